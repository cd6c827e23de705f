/*
 * Binds a chat row for a CustomActionReceiveMessageBean: its text plus a status button whose label
 * and colours depend on whether contentVo.status equals "2". Messages sent by others get a click
 * handler. It writes a JSON payload with status "2" into the message's custom element and submits
 * it through the IM SDK's modifyMessage, putting the old bytes back if that call reports a
 * non-zero code. Each binding sets the label, colours and listener again, so a reused row keeps
 * none of them from an earlier message.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.bean.message.BaseMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomActionReceiveMessageBean

/**
 * 自定义文本消息模板
 */
class CustomActionReceiveMessageHolder(itemView: View?) : MessageContentHolder(itemView) {

    var btn_action: TextView? = itemView?.findViewById(R.id.btn_action)
    var tv_content: TextView? = itemView?.findViewById(R.id.tv_content)

    override fun getVariableLayout(): Int {
        return R.layout.custom_action_receive_message_view_holder
    }

    override fun layoutVariableViews(msg: TUIMessageBean?, position: Int) {
        msgArea?.setPadding(0, 0, 0, 0)
        val messageBean = msg as? CustomActionReceiveMessageBean
        tv_content?.text = messageBean?.text
        // A null bean, a null contentVo or any other status, such as "1", counts as unconfirmed
        // and gives the pending label.
        val isConfirmed = messageBean?.contentVo?.status == "2"
        if (isConfirmed){
            btn_action?.text = "已确认"
        }else{
            btn_action?.text = "待确认"
        }
        // Own messages always use the grey style and drop any click listener of an earlier binding.
        if (msg?.isSelf == true){
            btn_action?.setOnClickListener(null)
            btn_action?.setTextColor(Color.parseColor("#FF999999"))
            btn_action?.setBackgroundResource(com.tencent.qcloud.tuikit.timcommon.R.drawable.chat_action_receive_no_bg_light)
        }else{
            if (isConfirmed){
                btn_action?.setTextColor(Color.parseColor("#FF999999"))
                btn_action?.setBackgroundResource(com.tencent.qcloud.tuikit.timcommon.R.drawable.chat_action_receive_no_bg_light)
            }else{
                btn_action?.setTextColor(Color.parseColor("#FFFFFFFF"))
                btn_action?.setBackgroundResource(com.tencent.qcloud.tuikit.timcommon.R.drawable.chat_action_receive_yes_bg_light)
            }
            // Attached for confirmed and pending rows alike; it uses the messageBean captured by
            // this binding.
            btn_action?.setOnClickListener {
                val payload = BaseMessage()
                // A fresh payload is built that carries businessID and text over, with the new status.
                payload.businessID = messageBean?.link
                payload.text = messageBean?.text
                payload.contentVo = BaseMessage.ContentVo()
                payload.contentVo.status = "2"
                // Gson writes the payload as JSON, and Kotlin's toByteArray encodes it as UTF-8
                // for the custom element's data.
                val newMessage = Gson().toJson(payload).toByteArray()
                // The local message is changed before the modify call is sent, and restored if it
                // fails; the button text only changes when the row is bound again.
                val oldMessage = messageBean?.v2TIMMessage?.customElem?.data
                messageBean?.v2TIMMessage?.customElem?.data = newMessage
                V2TIMManager.getMessageManager().modifyMessage(messageBean?.v2TIMMessage){ code: Int, desc: String?, _: V2TIMMessage? ->
                    if (code != 0) {
                        messageBean?.v2TIMMessage?.customElem?.data = oldMessage
                        // it is the clicked button, so its context is used to show the SDK's error
                        // description.
                        Toast.makeText(it.context, desc, Toast.LENGTH_SHORT).show()
                    }
                }
            }

        }
    }

}
