package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM SDK's message manager. There is no IM server here: a modification is kept
 * in {@link #modifiedMessages} and completes at once with the message as changed.
 */
public class V2TIMMessageManager {
    public final List<V2TIMMessage> modifiedMessages = new ArrayList<>();

    public void modifyMessage(V2TIMMessage message, V2TIMCompleteCallback<V2TIMMessage> callback) {
        modifiedMessages.add(message);
        if (callback != null) {
            callback.onComplete(0, "", message);
        }
    }
}
