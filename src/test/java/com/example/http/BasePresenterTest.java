/*
 * Drives BasePresenter through an anonymous subclass attached to a BaseView that records each call
 * as text. The tests compare that recorded sequence with what each response rule should do.
 */
package com.example.http;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import rx.Observable;
import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {
    private final List<String> calls = new ArrayList<>();
    private final BasePresenter<BaseView> presenter = new BasePresenter<BaseView>() {
    };

    {
        // This is an instance initializer, so each test's fresh instance starts attached and with
        // an empty record.
        presenter.attachView(new BaseView() {
            @Override public void showLoading() { calls.add("showLoading"); }
            @Override public void hideLoading() { calls.add("hideLoading"); }
            @Override public void showError(String msg) { calls.add("error " + msg); }
            @Override public void showError(int msgId) { calls.add("error #" + msgId); }
            @Override public void showErrorLayout() { calls.add("errorLayout"); }
        });
    }

    private static Response<String> error(String body) {
        // Response.error needs a non-2xx code; the body carries the JSON the presenter reads a
        // message from.
        return Response.error(404, ResponseBody.create(MediaType.parse("application/json"), body));
    }

    @Test
    public void responseRules() {
        assertTrue(presenter.isSucc(Response.success("ok")));
        assertFalse(presenter.isSucc(error("{\"message\":\"无权限\"}")));
        assertFalse(presenter.isSucc(error("{}")));
        // Trace: each isSucc call hides loading first. The error with a message shows that
        // message, and the one with {} falls back to the error_msg string.
        assertEquals(List.of("hideLoading", "hideLoading", "error 无权限", "hideLoading", "error #" + R.string.error_msg), calls);

        calls.clear();
        assertFalse(presenter.isSuccResponse(error("{}")));
        assertFalse(presenter.onSucc(Response.success(null)));
        assertTrue(presenter.onSucc(Response.success("body")));
        // A failing isSuccResponse shows only the error layout, onSucc with a null body shows
        // error_msg, and onSucc with a body hides loading.
        assertEquals(List.of("errorLayout", "error #" + R.string.error_msg, "hideLoading"), calls);

        presenter.detachView();
        // Once the view is detached, isSucc rejects even a successful response.
        assertFalse(presenter.isSucc(Response.success("ok")));
    }

    @Test
    public void subscriptionDeliversOnMainThread() {
        List<Thread> threads = new ArrayList<>();
        presenter.addIOSubscription(Observable.fromCallable(Thread::currentThread), new Subscriber<Thread>() {
            @Override public void onCompleted() { }
            @Override public void onError(Throwable e) { }
            @Override public void onNext(Thread worker) {
                threads.add(worker);
                threads.add(Thread.currentThread());
            }
        });
        // Up to 50 rounds of 20 ms: the worker's result is posted to the main looper, which
        // Robolectric runs only when it is idled.
        for (int i = 0; i < 50 && threads.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try { Thread.sleep(20); } catch (InterruptedException ignored) { }
        }
        assertNotSame(Looper.getMainLooper().getThread(), threads.get(0));
        assertSame(Looper.getMainLooper().getThread(), threads.get(1));
    }

    @Test
    public void updateListenerAndSixtySecondDebounce() {
        presenter.updateResponseListener(() -> calls.add("update"));
        presenter.updateResponse();
        assertEquals(List.of("update"), calls);
        // The first click passes and an immediate second one is refused.
        assertTrue(presenter.isNotFastClick());
        assertFalse(presenter.isNotFastClick());
    }
}
