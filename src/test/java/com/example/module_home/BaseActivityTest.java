/*
 * Checks BaseActivity through Screen, a minimal subclass using the web page's layout, which each
 * test builds fresh. The tests cover the loading and error views, registration in AppManager,
 * window styling, and the helper classes and static checks that BaseActivity offers.
 */
package com.example.module_home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.http.BasePresenter;
import com.example.http.BaseView;
import com.example.http.utils.AppManager;
import com.example.module_home.activity.WebActivity;
import com.example.module_home.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen built on BaseActivity, with the web page's layout and no presenter. */
    public static class Screen extends BaseActivity<BaseView, BasePresenter<BaseView>> {
        /**
         * Counts getData calls, so a retry shows up as one more than the call made during setup.
         */
        int getDataCalls;

        @Override public void initListener() { }
        @Override public void initView() { }
        @Override public void getData() { getDataCalls++; }
        @Override public BasePresenter<BaseView> createPresenter() { return null; }
        @Override public BaseView createViewModule() { return null; }
        @Override public int getLayoutId() { return R.layout.activity_web; }
        @Override public boolean isDarkFont() { return true; }
        @Override public boolean isImmersion() { return false; }
    }

    /**
     * setup runs the full start sequence, which calls getData once before any test.
     */
    private final Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

    @Test
    public void loadingErrorsAndRetry() throws Exception {
        screen.showLoading();
        assertEquals(View.VISIBLE, screen.rl_loading.getVisibility());
        screen.hideLoading();
        assertEquals(View.GONE, screen.rl_loading.getVisibility());

        screen.showError("出错了");
        assertEquals("出错了", ShadowToast.getTextOfLatestToast());
        screen.showError(com.example.http.R.string.error_msg);
        assertEquals(screen.getString(com.example.http.R.string.error_msg), ShadowToast.getTextOfLatestToast());
        screen.showLoading();
        // Settles pending main-thread work so that the background call starts from a visible
        // overlay.
        shadowOf(Looper.getMainLooper()).idle();
        FutureTask<Void> callback = new FutureTask<>(() -> screen.showError(com.example.http.R.string.error_msg), null);
        new Thread(callback).start();
        // get waits until showError has run on the other thread. Idling afterwards delivers
        // anything it posted to the main thread, and the overlay is then gone.
        callback.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.rl_loading.getVisibility());

        screen.showErrorLayout();
        assertEquals(View.VISIBLE, screen.cl_error_layout.getVisibility());
        screen.btn_update.performClick();
        assertEquals(View.GONE, screen.cl_error_layout.getVisibility());
        // One getData from setup plus one from the retry button.
        assertEquals(2, screen.getDataCalls);
    }

    @Test
    public void appManagerHoldsLiveActivities() throws Exception {
        // Reads the private static stack by reflection to see which activities AppManager holds.
        Field field = AppManager.class.getDeclaredField("activityStack");
        field.setAccessible(true);
        List<?> live = (List<?>) field.get(null);
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        assertTrue(live.contains(controller.get()));
        // Destroying the activity removes it from the stack.
        controller.pause().stop().destroy();
        assertFalse(live.contains(controller.get()));
    }

    @Test
    public void immersionBarStylesOnlyScreensThatAskForIt() {
        Activity web = Robolectric.buildActivity(WebActivity.class,
                new android.content.Intent().putExtra("url", "https://example.org/")).setup().get();
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // Masking with the flag isolates that one bit. WebActivity asks for immersion and gets it;
        // Screen returns false from isImmersion and does not.
        assertEquals(flag, web.getWindow().getDecorView().getSystemUiVisibility() & flag);
        assertEquals(0, screen.getWindow().getDecorView().getSystemUiVisibility() & flag);
    }

    @Test
    public void adapterTimerImageAndNavigationBar() {
        Fragment first = new Fragment(), second = new Fragment();
        BaseActivity<?, ?>.MyAdapter adapter = screen.new MyAdapter(screen.getSupportFragmentManager(),
                Arrays.asList(first, second), Arrays.asList("课程", "作业"));
        assertEquals(2, adapter.getCount());
        assertSame(second, adapter.getItem(1));
        assertEquals("作业", adapter.getPageTitle(1));

        TextView code = new TextView(screen);
        // The timer runs 3000 ms with 1000 ms ticks. After the first tick the text shows a
        // single-digit countdown and the view can't be clicked; idling 4 s passes the end and
        // restores the prompt.
        screen.new TimerCount(3000, 1000, code).start();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(code.getText().toString().matches("\\ds后重新获取"));
        assertFalse(code.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("获取验证码", code.getText().toString());

        Bitmap source = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, png);
        // A 3×2 PNG sent through a base64 data URL comes back with the same size, so the prefix is
        // accepted.
        Bitmap decoded = screen.updateImage("data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        assertEquals(3, decoded.getWidth());
        assertEquals(2, decoded.getHeight());

        int id = screen.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        // The result matches the platform's config_showNavigationBar setting.
        assertEquals(screen.getResources().getBoolean(id), screen.checkDeviceHasNavigationBar(screen));
        assertTrue(BaseActivity.isNavigationBarExist(screen));
        screen.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // With FLAG_FULLSCREEN on the window, the same activity reports no navigation bar.
        assertFalse(BaseActivity.isNavigationBarExist(screen));
    }

    @Test
    public void clickDebounceIsShared() throws Exception {
        // Waits out the click window first, so that a click recorded elsewhere in this process
        // can't make the first check fail.
        Thread.sleep(1100);
        assertTrue(BaseActivity.isNotFastClick());
        assertFalse(BaseActivity.isNotFastClick());
        // isNotFastProceed still passes right after a refused click, so it keeps its own timing.
        assertTrue(BaseActivity.isNotFastProceed());
    }
}
