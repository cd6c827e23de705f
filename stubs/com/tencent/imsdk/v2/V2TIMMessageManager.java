package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM SDK's message manager. There is no IM server here: a modification is kept
 * in {@link #modifiedMessages} and completes at once with the message as changed, or
 * with the error that a test sets in {@link #nextErrorCode}.
 */
public class V2TIMMessageManager {
    public final List<V2TIMMessage> modifiedMessages = new ArrayList<>();
    /** When not 0, the next modification fails with this code, as on a network error. */
    public int nextErrorCode;

    public void modifyMessage(V2TIMMessage message, V2TIMCompleteCallback<V2TIMMessage> callback) {
        int code = nextErrorCode;
        nextErrorCode = 0;
        if (code == 0) {
            modifiedMessages.add(message);
        }
        if (callback != null) {
            // The callback runs before modifyMessage returns. The SDK calls it later, once the
            // server answers.
            callback.onComplete(code, code == 0 ? "" : "modify failed: " + code, message);
        }
    }
}
