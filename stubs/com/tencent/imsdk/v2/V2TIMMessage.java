package com.tencent.imsdk.v2;

/**
 * Stand-in for the IM SDK's message: its custom element and whether the user sent it.
 */
public class V2TIMMessage {
    private V2TIMCustomElem customElem;
    private boolean self;

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public void setCustomElem(V2TIMCustomElem customElem) {
        this.customElem = customElem;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }
}
