package com.tencent.qcloud.tuikit.timcommon.classicui.widget.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/**
 * Stand-in for the chat UI kit's message row. The item view is the row's message area: the
 * subclass's variable layout is inflated into it before the subclass looks up its views.
 */
public abstract class MessageContentHolder {
    public ViewGroup msgArea;

    public MessageContentHolder(View itemView) {
        if (itemView instanceof ViewGroup) {
            msgArea = (ViewGroup) itemView;
            LayoutInflater.from(itemView.getContext()).inflate(getVariableLayout(), msgArea, true);
        }
    }

    public abstract int getVariableLayout();

    public abstract void layoutVariableViews(TUIMessageBean msg, int position);
}
