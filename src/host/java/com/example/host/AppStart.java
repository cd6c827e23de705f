/*
 * Runs one scenario, chosen by the command-line arguments, inside a Robolectric test so that
 * Android classes work in a plain JVM. main passes the arguments through the start.args system
 * property and runs this class with JUnitCore. start reads them back and either binds a chat row
 * or starts WebActivity from a built Intent. It then drives the main looper and the web engine's
 * callbacks by hand, may tap a button, and prints what the screen shows. The api.base.url property
 * is read later by HttpManager, so it must be set before the activity starts.
 */
package com.example.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;



import com.example.module_home.R;
import com.example.module_home.activity.WebActivity;
import com.example.module_home.utils.UploadFileUtils;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomActionConfirmReceiveMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomActionReceiveMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomActionConfirmReceiveMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomActionReceiveMessageHolder;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part (Android's, here Robolectric's): starts WebActivity from an Intent built from the
 * command line, or makes and binds a chat message row, and prints what the screen then shows.
 * <pre>
 * url URL [TITLE]
 * contact ID NICKNAME [--api BASE_URL] [--grant] [--tap chat|phone]
 * row action|confirm PAYLOAD_JSON [--self] [--tap]
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    public static void main(String[] args) {
        // Set before JUnitCore runs, since Robolectric reads its settings when the runner sets up
        // the test environment.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // A system property holds one string, so the arguments are joined with newlines here and
        // split again in start; an argument that contains a newline comes back as two.
        System.setProperty("start.args", String.join("\n", args));
        // The test is run through JUnit rather than called directly, because only
        // RobolectricTestRunner provides the Android environment that start needs.
        Result result = new JUnitCore().run(AppStart.class);
        result.getFailures().forEach(f -> System.out.println("error: " + f.getTrace()));
        // The exit status is 1 for any failure, including the IllegalArgumentException thrown for
        // an unknown mode.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // With no arguments the property is empty, split gives one empty string, and that mode
        // falls through to the IllegalArgumentException.
        List<String> args = Arrays.asList(System.getProperty("start.args", "").split("\n"));
        String mode = args.get(0);
        if (mode.equals("row")) {
            row(args);
            return;
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        if (mode.equals("url")) {
            // Screens start WebActivity from an activity of the app.
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            // The three-argument start takes the title before the url, so TITLE (args[2]) is
            // passed ahead of URL (args[1]).
            if (args.size() > 2) WebActivity.Companion.start(caller, args.get(2), args.get(1));
            else WebActivity.Companion.start(caller, args.get(1));
            // Robolectric records the start request instead of launching it; the recorded Intent
            // is consumed here and used to build the real WebActivity below.
            intent = shadowOf(app).getNextStartedActivity();
        } else if (mode.equals("contact")) {
            // Index 0 is the mode, so only a flag found later counts, and its value is the
            // argument after it.
            int api = args.indexOf("--api");
            // Set before the activity is built, so the first HttpManager.getApiService call the
            // screen makes uses this base URL.
            if (api > 0) System.setProperty("api.base.url", args.get(api + 1));
            if (args.contains("--grant")) shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE);
            ContactItemBean contact = new ContactItemBean();
            contact.setId(args.get(1));
            contact.setNickName(args.get(2));
            intent = new Intent(app, WebActivity.class).putExtra("data", contact);
        } else {
            throw new IllegalArgumentException("mode: url, contact or row");
        }
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        android.webkit.WebView web = activity.getWebView();
        // Waits at most 50 × 100 ms, about five seconds, and stops as soon as the WebView has a
        // URL or a toast has appeared. Each pass idles the main looper so that results posted back
        // from background work are delivered.
        for (int i = 0; i < 50 && shadowOf(web).getLastLoadedUrl() == null && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String loaded = shadowOf(web).getLastLoadedUrl();
        if (loaded != null) {
            // The web engine's part: the page loads, reports its title (its url, as a page without
            // a title does) and finishes.
            shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
            shadowOf(web).getWebChromeClient().onReceivedTitle(web, loaded);
            shadowOf(web).getWebViewClient().onPageFinished(web, loaded);
        }
        int tap = args.indexOf("--tap");
        if (tap > 0) {
            // Any value other than chat taps the phone button.
            activity.findViewById(args.get(tap + 1).equals("chat") ? R.id.btn_chat : R.id.btn_phone).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("title: " + ((TextView) activity.findViewById(R.id.tv_title)).getText());
        System.out.println("loaded url: " + shadowOf(web).getLastLoadedUrl());
        System.out.println("script: " + shadowOf(web).getLastEvaluatedJavascript());
        System.out.println("bottom bar: " + (activity.findViewById(R.id.cl_bottom).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // The url mode already consumed WebActivity's own Intent, so this is only an activity the
        // screen started afterwards, such as one started by a tap.
        Intent started = shadowOf(app).getNextStartedActivity();
        if (started != null) {
            System.out.println("started: " + started.getAction() + " " + started.getDataString() + " " + started.getExtras());
            // UploadFileUtils has one instance for the process, so a number the screen stored
            // there is read back here.
            System.out.println("incoming number: " + UploadFileUtils.getInstance().getIncomingNumbers());
        }
    }

    /**
     * Binds one custom message row without an activity. The payload JSON becomes the message's
     * custom data; action picks CustomActionReceiveMessageBean with its holder and confirm picks
     * the confirm pair. The holder's views are read back after layoutVariableViews.
     */
    private void row(List<String> args) {
        Application app = RuntimeEnvironment.getApplication();
        V2TIMMessage message = new V2TIMMessage();
        message.setCustomElem(new V2TIMCustomElem());
        message.getCustomElem().setData(args.get(2).getBytes(StandardCharsets.UTF_8));
        message.setSelf(args.contains("--self"));
        boolean action = args.get(1).equals("action");
        TUIMessageBean bean = action ? new CustomActionReceiveMessageBean() : new CustomActionConfirmReceiveMessageBean();
        bean.setV2TIMMessage(message);
        FrameLayout itemView = new FrameLayout(app);
        MessageContentHolder holder = action ? new CustomActionReceiveMessageHolder(itemView)
                : new CustomActionConfirmReceiveMessageHolder(itemView);
        holder.layoutVariableViews(bean, 0);
        System.out.println("text: " + ((TextView) itemView.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tv_content)).getText());
        if (!action) return;
        TextView button = itemView.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.btn_action);
        System.out.println("button: " + button.getText() + " ("
                + (button.getCurrentTextColor() == Color.parseColor("#FF999999") ? "grey" : "highlighted") + ")");
        if (args.contains("--tap")) {
            button.performClick();
            System.out.println("payload: " + new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
            // Reports whether the tap put this message into the message manager's modifiedMessages
            // list.
            System.out.println("modifyMessage asked: " + V2TIMManager.getMessageManager().modifiedMessages.contains(message));
        }
    }
}
