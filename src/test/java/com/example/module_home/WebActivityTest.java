/*
 * Drives WebActivity under Robolectric with no server: each test builds the activity from an
 * Intent, usually with only a "url" extra. The tests then call the WebView's WebChromeClient and
 * WebViewClient callbacks by hand through the shadow, because no real page loads. Checks cover the
 * Companion start helpers and their debounce, title and progress display, back navigation, and
 * when the token is injected. They also cover popup windows and the three ways the file chooser
 * dialog can answer the page.
 */
package com.example.module_home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.http.utils.InfoUtils;
import com.example.module_home.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private WebActivity start(Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the WebView and its
        // clients are in place when this returns.
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private WebActivity startUrl(String url) {
        return start(new Intent().putExtra("url", url));
    }

    @Test
    public void startLoadsUrlWithTitleAndIgnoresSecondStartWithinDebounce() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Waits 1.1 s so the first start() lies outside any debounce window. The second call, made
        // at once, is expected to start nothing.
        Thread.sleep(1100);
        WebActivity.Companion.start(caller, "Given", "https://example.org/a");
        WebActivity.Companion.start(caller, "https://example.org/b");
        ShadowActivity shadowCaller = shadowOf(caller);
        Intent intent = shadowCaller.getNextStartedActivity();
        // Only one Intent was started: the second start() within the window was dropped.
        assertNull(shadowCaller.getNextStartedActivity());

        WebActivity activity = start(intent);
        WebView web = activity.getWebView();
        assertEquals("https://example.org/a", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Page title");
        // A title passed to start() stays even after the page reports its own title.
        assertEquals("Given", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // Without a title extra, the title from onReceivedTitle is shown instead.
        WebActivity untitled = startUrl("https://example.org/c");
        shadowOf(untitled.getWebView()).getWebChromeClient().onReceivedTitle(untitled.getWebView(), "Page title");
        assertEquals("Page title", ((TextView) untitled.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void progressShowsUntilHundred() {
        WebActivity activity = startUrl("https://example.org/");
        WebChromeClient chrome = shadowOf(activity.getWebView()).getWebChromeClient();
        ProgressBar bar = activity.findViewById(R.id.progress_bar);
        // Below 100 the bar is visible and holds the value; at 100 it is expected to be hidden.
        chrome.onProgressChanged(activity.getWebView(), 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        chrome.onProgressChanged(activity.getWebView(), 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void backGoesBackInHistoryElseFinishes() {
        WebActivity activity = startUrl("https://example.org/");
        ShadowWebView web = shadowOf(activity.getWebView());
        // setCanGoBack only sets what the shadow reports. With history, the back button must call
        // goBack once and leave the activity running; without history it finishes.
        web.setCanGoBack(true);
        activity.findViewById(R.id.btn_back).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tokenGoesOnlyToTheH5SiteOverHttps() {
        // The token is read from this static field, so it is set before any onPageFinished call.
        InfoUtils.TOKEN = "t0ken";
        WebActivity activity = startUrl("https://example.org/");
        WebView web = activity.getWebView();
        // Three pages show the rule. A foreign host gets no script, and the H5 host over plain
        // http gets none. Only https on h5.uat.webapp.example gets window.getAppToken with the
        // token.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://example.org/");
        // Null means no script has been evaluated on this WebView yet.
        assertNull(shadowOf(web).getLastEvaluatedJavascript());
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://h5.uat.webapp.example/home");
        assertNull(shadowOf(web).getLastEvaluatedJavascript());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://h5.uat.webapp.example/home");
        assertEquals("window.getAppToken('t0ken')", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void newWindowLoadsInTheSameWebView() {
        WebActivity activity = startUrl("https://example.org/");
        WebView web = activity.getWebView();
        // The Message needs a target Handler, and its obj carries the WebViewTransport that
        // onCreateWindow is expected to fill with a popup WebView.
        Message message = Message.obtain(new android.os.Handler(Looper.getMainLooper()));
        WebView.WebViewTransport transport = web.new WebViewTransport();
        message.obj = transport;
        // Returning true tells the WebView the new-window request was handled.
        assertTrue(shadowOf(web).getWebChromeClient().onCreateWindow(web, false, true, message));
        WebView popup = transport.getWebView();
        // The popup's client must take over the load (return true) and send the URL to the main
        // WebView instead of loading it itself.
        assertTrue(shadowOf(popup).getWebViewClient().shouldOverrideUrlLoading(popup, "https://example.org/popup"));
        assertEquals("https://example.org/popup", shadowOf(web).getLastLoadedUrl());
    }

    /** Opens the page's file chooser and returns what the page receives. */
    private List<Uri[]> chooseFile(WebActivity activity) {
        // Every answer is collected in a list, so a test can check that the page was answered
        // exactly once. FileChooserParams is passed as null, so the activity must not need it.
        List<Uri[]> answers = new ArrayList<>();
        ValueCallback<Uri[]> callback = answers::add;
        shadowOf(activity.getWebView()).getWebChromeClient().onShowFileChooser(activity.getWebView(), callback, null);
        // The activity is expected to show its own choice dialog rather than start a picker at
        // once.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return answers;
    }

    @Test
    public void fileUploadAnswersThePageOnce() {
        WebActivity activity = startUrl("https://example.org/");
        List<Uri[]> answers = chooseFile(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_open_file_select).performClick();
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        // The album button starts a GET_CONTENT picker for a result.
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        Uri picked = Uri.parse("content://media/images/7");
        // receiveResult matches the started Intent and hands the result to the activity's
        // onActivityResult.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // Idles the main looper so that any work posted while handling the result runs before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertArrayEquals(new Uri[]{picked}, answers.get(0));
        // The dialog is dismissed once the page has been answered.
        assertFalse(dialog.isShowing());

        // A new list each round, so each count covers only the callback of that round.
        answers = chooseFile(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_open_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The camera Intent carries an EXTRA_OUTPUT content Uri from the app's FileProvider. The
        // result comes back with null data, as camera apps may return none when given
        // EXTRA_OUTPUT, so the page must receive that output Uri.
        Uri output = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("com.example.module_home.fileprovider", output.getAuthority());
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertArrayEquals(new Uri[]{output}, answers.get(0));

        answers = chooseFile(activity);
        // Cancel must still answer, with an empty array rather than nothing, because the page
        // cannot open the chooser again until it gets an answer.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertEquals(0, answers.get(0).length);
    }
}
