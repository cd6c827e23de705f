/*
 * Gson maps the payload's JSON keys businessID, text and contentVo.status onto the public fields;
 * any key the JSON lacks stays null.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Payload of the custom messages, carried as JSON in the message's custom element data.
 */
public class BaseMessage {
    public String businessID;
    public String text;
    public ContentVo contentVo;

    public static class ContentVo {
        public String status;
    }

    /**
     * The payload of a message, or null when it has no custom data.
     */
    static BaseMessage of(V2TIMMessage message) {
        if (message == null || message.getCustomElem() == null || message.getCustomElem().getData() == null) {
            return null;
        }
        // Malformed JSON makes Gson throw JsonSyntaxException rather than return null.
        return new Gson().fromJson(new String(message.getCustomElem().getData()), BaseMessage.class);
    }
}
