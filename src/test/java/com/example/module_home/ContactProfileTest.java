/*
 * Tests the contact-profile mode of WebActivity against a local HdApiServer that reads
 * stubs/hdapi/contacts.json. Each test starts the server on a free port and puts its URL in the
 * api.base.url system property; both are undone after the test. The profile helper builds the
 * activity with a ContactItemBean in the "data" extra. It then waits until either a page URL was
 * loaded or a toast appeared, and the test's assertions run on whatever the screen holds at that
 * point.
 */
package com.example.module_home;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.example.module_home.activity.WebActivity;
import com.example.module_home.utils.UploadFileUtils;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

import hdapi.HdApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactProfileTest {
    private HdApiServer backend;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the OS pick any free port, and baseUrl reports the port actually taken.
        backend = new HdApiServer(0, "stubs/hdapi/contacts.json");
        // System properties are JVM-wide, so this is set before any activity is built and cleared
        // in stopBackend so it cannot reach other test classes.
        System.setProperty("api.base.url", backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("api.base.url");
    }

    /** Starts the profile of a contact and waits for the backend's answer to reach the screen. */
    private WebActivity profile(String id, String nickName) throws InterruptedException {
        ContactItemBean contact = new ContactItemBean();
        contact.setId(id);
        contact.setNickName(nickName);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("data", contact)).setup().get();
        // Polls at most 50 times at 100 ms each, about 5 s, and idles the main looper each round
        // so work posted to the main thread by the request's callback runs. shownToastCount counts
        // every toast since the test began, so a toast from an earlier profile() call in the same
        // test would end this wait at once.
        for (int i = 0; i < 50 && shadowOf(activity.getWebView()).getLastLoadedUrl() == null
                && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns even when neither a URL nor a toast arrived in time; the caller's assertions
        // then fail rather than this helper.
        return activity;
    }

    @Test
    public void knownContactsLoadTheirOwnPages() throws Exception {
        WebActivity activity = profile("1001", "Alice");
        // The expected page URL ends in the contact id, so 1001 and 1002 must give different
        // pages.
        assertEquals("https://h5.uat.webapp.example/residence/1001", shadowOf(activity.getWebView()).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_bottom).getVisibility());
        assertEquals("https://h5.uat.webapp.example/residence/1002",
                shadowOf(profile("1002", "Bob").getWebView()).getLastLoadedUrl());
    }

    @Test
    public void unknownContactShowsTheBackendMessage() throws Exception {
        WebActivity activity = profile("404", "Nobody");
        // Matches HdApiServer's 404 body "用户不存在: " + id exactly, so the app is expected to show
        // the server's message text.
        assertEquals("用户不存在: 404", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity.getWebView()).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_bottom).getVisibility());
    }

    @Test
    public void stoppedBackendShowsErrorMsg() throws Exception {
        // With the server stopped before the request, the connection fails and the toast is
        // expected to be the http module's generic error_msg string.
        backend.stop();
        profile("1001", "Alice");
        assertEquals(RuntimeEnvironment.getApplication().getString(com.example.http.R.string.error_msg),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chatButtonOpensTheConversation() throws Exception {
        WebActivity activity = profile("1001", "Alice");
        // Waits 1.1 s before clicking, the same gap WebActivityTest leaves before a debounced
        // start(), so the click falls outside any debounce window.
        Thread.sleep(1100);
        activity.findViewById(R.id.btn_chat).performClick();
        // TUIConversationUtils starts the chat Intent from the application context, so the Intent
        // is read from the application's shadow, not the activity's.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("1001", chat.getStringExtra("chatId"));
        assertEquals("Alice", chat.getStringExtra("chatName"));
    }

    @Test
    public void phoneButtonDialsOnlyWithThePermission() throws Exception {
        WebActivity activity = profile("1002", "Bob");
        Thread.sleep(1100);
        activity.findViewById(R.id.btn_phone).performClick();
        // Without CALL_PHONE, PermissionRequester calls onDenied and no call Intent is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // A second 1.1 s gap, so the repeated click on the same button is not dropped as too soon
        // after the first.
        Thread.sleep(1100);
        activity.findViewById(R.id.btn_phone).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number is not part of the request, so it must come from the backend's record for
        // 1002.
        assertEquals("tel:13800001002", call.getDataString());
        assertEquals("13800001002", UploadFileUtils.getInstance().getIncomingNumbers());
    }
}
