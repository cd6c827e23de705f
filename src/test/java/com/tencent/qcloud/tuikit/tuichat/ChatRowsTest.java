/*
 * Binds the two custom chat row holders to IM messages whose custom element carries a JSON payload
 * as UTF-8 bytes. One FrameLayout per test serves as the message area of each holder, so the row
 * views are looked up in it after binding. The action row is checked in its pending and confirmed
 * states and on tap. A tap rewrites the payload's status through V2TIMManager's message manager,
 * and a failed modify leaves the payload as it was. The confirm row only shows the payload's text.
 */
package com.tencent.qcloud.tuikit.tuichat;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomActionConfirmReceiveMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomActionReceiveMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomActionConfirmReceiveMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomActionReceiveMessageHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatRowsTest {
    /**
     * JUnit creates a new test instance per test, so each test gets a fresh row.
     */
    private final FrameLayout row = new FrameLayout(RuntimeEnvironment.getApplication());
    /**
     * Built once per test on the first bind, because the holder's constructor inflates its layout
     * into row. A second holder would add a second set of views, and findViewById would still find
     * the first.
     */
    private CustomActionReceiveMessageHolder actionHolder;

    private static V2TIMMessage message(String payload, boolean self) {
        V2TIMMessage message = new V2TIMMessage();
        message.setCustomElem(new V2TIMCustomElem());
        message.getCustomElem().setData(payload.getBytes(StandardCharsets.UTF_8));
        message.setSelf(self);
        return message;
    }

    /**
     * setV2TIMMessage calls onProcessMessage, so the bean reads the payload as soon as the message
     * is set.
     */
    private TextView bindAction(V2TIMMessage message) {
        CustomActionReceiveMessageBean bean = new CustomActionReceiveMessageBean();
        bean.setV2TIMMessage(message);
        if (actionHolder == null) {
            actionHolder = new CustomActionReceiveMessageHolder(row);
        }
        // Position 0 is arbitrary; the row content depends only on the bean.
        actionHolder.layoutVariableViews(bean, 0);
        return row.findViewById(R.id.btn_action);
    }

    private String text() {
        return ((TextView) row.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void pendingMessageFromOthersIsConfirmedByTapUnlessTheModifyFails() {
        // status "1" in contentVo marks the message as pending; the test expects the text field to
        // show as the row content.
        String pending = "{\"businessID\":\"L7\",\"text\":\"请确认\",\"contentVo\":{\"status\":\"1\"}}";
        V2TIMMessage message = message(pending, false);
        TextView button = bindAction(message);
        assertEquals("请确认", text());
        assertEquals("待确认", button.getText().toString());
        assertEquals(Color.WHITE, button.getCurrentTextColor());
        // Only the next modifyMessage fails, with this code; the manager then resets nextErrorCode
        // to 0.
        V2TIMManager.getMessageManager().nextErrorCode = 6014;
        button.performClick();
        // After the failed modify the payload still has status 1 byte for byte, and a toast must
        // have been shown.
        assertEquals(pending, new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // This tap meets no error, so status becomes "2" while the key order and other fields stay
        // the same.
        button.performClick();
        assertEquals("{\"businessID\":\"L7\",\"text\":\"请确认\",\"contentVo\":{\"status\":\"2\"}}",
                new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
        assertTrue(V2TIMManager.getMessageManager().modifiedMessages.contains(message));
    }

    @Test
    public void confirmedAndOwnMessagesAreGrey() {
        TextView confirmed = bindAction(message("{\"businessID\":\"L8\",\"contentVo\":{\"status\":\"2\"}}", false));
        assertEquals("已确认", confirmed.getText().toString());
        // Confirmed messages show grey text instead of the white of a pending one.
        assertEquals(0xFF999999, confirmed.getCurrentTextColor());

        // A payload with no contentVo still shows as pending; being one's own message makes the
        // button grey.
        V2TIMMessage own = message("{\"businessID\":\"L9\",\"text\":\"mine\"}", true);
        TextView button = bindAction(own);
        assertEquals("待确认", button.getText().toString());
        assertEquals(0xFF999999, button.getCurrentTextColor());
        // The manager's list is shared through V2TIMManager, so its size is compared before and
        // after rather than its contents.
        int modified = V2TIMManager.getMessageManager().modifiedMessages.size();
        button.performClick();
        // Tapping one's own pending message must modify nothing.
        assertEquals(modified, V2TIMManager.getMessageManager().modifiedMessages.size());
    }

    @Test
    public void confirmRowShowsItsTextAndNothingForOtherBeans() {
        CustomActionConfirmReceiveMessageBean bean = new CustomActionConfirmReceiveMessageBean();
        bean.setV2TIMMessage(message("{\"text\":\"已确认收到\"}", false));
        CustomActionConfirmReceiveMessageHolder holder = new CustomActionConfirmReceiveMessageHolder(row);
        holder.layoutVariableViews(bean, 0);
        assertEquals("已确认收到", text());
        // Any bean that is not a confirm bean must clear the text rather than keep the previous
        // row's text.
        holder.layoutVariableViews(new TUIMessageBean() {
        }, 0);
        assertEquals("", text());
    }
}
