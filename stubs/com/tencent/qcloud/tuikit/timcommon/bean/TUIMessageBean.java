package com.tencent.qcloud.tuikit.timcommon.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Stand-in for the chat UI kit's message bean. The kit hands a bean its message through
 * {@link #setV2TIMMessage}, which lets the subclass read its fields in {@link #onProcessMessage}.
 */
public abstract class TUIMessageBean {
    private V2TIMMessage v2TIMMessage;

    public void setV2TIMMessage(V2TIMMessage message) {
        this.v2TIMMessage = message;
        onProcessMessage(message);
    }

    protected void onProcessMessage(V2TIMMessage message) {
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public boolean isSelf() {
        return v2TIMMessage != null && v2TIMMessage.isSelf();
    }
}
