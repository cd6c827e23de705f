/*
 * Binds a chat row that shows only the text of a CustomActionConfirmReceiveMessageBean, using the
 * layout named in getVariableLayout and no padding around the message area.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder

import android.view.View
import android.widget.TextView
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomActionConfirmReceiveMessageBean

/**
 * 自定义文本消息模板
 */
class CustomActionConfirmReceiveMessageHolder(itemView: View?) : MessageContentHolder(itemView) {

    /**
     * Looked up once at construction; stays null when itemView is null or has no view with this
     * id.
     */
    var tv_content: TextView? = itemView?.findViewById(R.id.tv_content)

    override fun getVariableLayout(): Int {
        return R.layout.custom_action_confirm_receive_message_view_holder
    }

    override fun layoutVariableViews(msg: TUIMessageBean?, position: Int) {
        msgArea?.setPadding(0, 0, 0, 0)
        val messageBean = msg as? CustomActionConfirmReceiveMessageBean
        tv_content?.text = messageBean?.text
    }

}
