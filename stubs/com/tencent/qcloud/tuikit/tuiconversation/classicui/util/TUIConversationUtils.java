package com.tencent.qcloud.tuikit.tuiconversation.classicui.util;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

/**
 * Stand-in for the chat UI kit's conversation helper. The kit's chat screen is not here: this hands
 * Android the Intent for it, carrying the conversation's id and title.
 */
public class TUIConversationUtils {
    public static final String ACTION_CHAT = "com.tencent.qcloud.tuikit.tuichat.action.CHAT";

    public static void startChatActivity(ConversationInfo conversationInfo) {
        Context context = ActivityThread.currentApplication();
        Intent intent = new Intent(ACTION_CHAT);
        intent.putExtra("chatId", conversationInfo.getId());
        intent.putExtra("chatName", conversationInfo.getTitle());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
