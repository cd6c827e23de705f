package com.tencent.imsdk.v2;

/**
 * Stand-in for the IM SDK (not served by any registry): only what the app calls.
 */
public class V2TIMManager {
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }
}
