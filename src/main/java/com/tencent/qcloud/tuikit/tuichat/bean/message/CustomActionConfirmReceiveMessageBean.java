/*
 * Keeps only the payload's text. When the message has no custom data the text is left as it was,
 * which is null for a new bean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/**
 * 已确认消息: its text.
 */
public class CustomActionConfirmReceiveMessageBean extends TUIMessageBean {
    private String text;

    @Override
    protected void onProcessMessage(V2TIMMessage message) {
        BaseMessage payload = BaseMessage.of(message);
        if (payload != null) {
            text = payload.text;
        }
    }

    public String getText() {
        return text;
    }
}
