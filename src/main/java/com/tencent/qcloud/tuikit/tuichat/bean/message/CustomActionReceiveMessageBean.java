/*
 * Copies the payload's text, businessID (as link) and contentVo into fields. With no custom data
 * they keep their previous values, which are null on a new bean. A payload without contentVo
 * leaves getContentVo returning null, so callers that read its status must check first.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/**
 * 待确认消息: text, the link (the payload's businessID) and its status.
 */
public class CustomActionReceiveMessageBean extends TUIMessageBean {
    private String text;
    private String link;
    private BaseMessage.ContentVo contentVo;

    @Override
    protected void onProcessMessage(V2TIMMessage message) {
        BaseMessage payload = BaseMessage.of(message);
        if (payload != null) {
            text = payload.text;
            link = payload.businessID;
            contentVo = payload.contentVo;
        }
    }

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }

    public BaseMessage.ContentVo getContentVo() {
        return contentVo;
    }
}
