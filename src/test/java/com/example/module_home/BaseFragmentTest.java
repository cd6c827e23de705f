/*
 * Hosts Page, a minimal BaseFragment, in a plain AppCompatActivity. It checks the counted loading
 * overlay, the error layout's retry and removal after updateThis, plus the helpers for the
 * clipboard, contract HTML, tabs and orientation.
 */
package com.example.module_home;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.http.BasePresenter;
import com.example.http.BaseView;
import com.example.module_home.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /** A fragment built on BaseFragment, with the web page's layout and no presenter. */
    public static class Page extends BaseFragment<BaseView, BasePresenter<BaseView>> {
        int getDataCalls;

        @Override public int getLayoutId() { return R.layout.activity_web; }
        @Override public void initListener() { }
        @Override public void initView() { }
        @Override public void getData() { getDataCalls++; }
        @Override public BasePresenter<BaseView> createPresenter() { return null; }
        @Override public BaseView createViewModule() { return null; }
    }

    private AppCompatActivity activity;
    private final Page page = new Page();

    @Before
    public void addPage() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before each test
        // starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    }

    @Test
    public void loadingIsCountedErrorLayoutRetriesAndRelayoutSurvivesDestroy() {
        page.showLoading();
        page.showLoading();
        page.hideLoading();
        shadowOf(Looper.getMainLooper()).idle();
        // Loading is counted: two shows and one hide leave the count at 1, so the overlay stays
        // visible.
        assertEquals(View.VISIBLE, page.rl_loading.getVisibility());
        page.showError("x");
        shadowOf(Looper.getMainLooper()).idle();
        // showError hides the overlay even though one show is still outstanding.
        assertEquals(View.GONE, page.rl_loading.getVisibility());

        page.showErrorLayout();
        assertEquals(View.VISIBLE, page.cl_error_layout.getVisibility());
        page.btn_update.performClick();
        assertEquals(View.GONE, page.cl_error_layout.getVisibility());
        // One getData from when the fragment was created plus one from the retry.
        assertEquals(2, page.getDataCalls);

        page.updateThis();
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // Idling after removal runs whatever updateThis posted; the test fails if that work throws
        // on the destroyed fragment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clipboardContractTabAndOrientation() {
        assertTrue(page.copyStr("课程编号 42"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // copyStr puts the text in as the first item of the primary clip.
        assertEquals("课程编号 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        String html = page.getContract("<p>条款</p>");
        assertTrue(html.startsWith("<!DOCTYPE html>"));
        // getContract wraps the HTML fragment in a full document.
        assertTrue(html.contains("<p>条款</p>"));

        TabLayout tabs = new TabLayout(activity);
        TabLayout.Tab tab = tabs.newTab().setText("作业");
        page.setTab(tab);
        // setTab gives the tab a TextView custom view carrying the tab's text.
        assertEquals("作业", ((TextView) tab.getCustomView()).getText().toString());

        page.fullScreen();
        // fullScreen asks the host activity for landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }
}
