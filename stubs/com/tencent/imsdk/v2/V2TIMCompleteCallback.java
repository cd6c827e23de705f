package com.tencent.imsdk.v2;

/**
 * Stand-in for the IM SDK's completion callback.
 */
public interface V2TIMCompleteCallback<T> {
    void onComplete(int code, String desc, T result);
}
