package com.tencent.imsdk.v2;

/**
 * Stand-in for the IM SDK's custom element: the message's custom data.
 */
public class V2TIMCustomElem {
    /**
     * The SDK's element also holds a description and an extension.
     */
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
