/*
 * Bottom-sheet activity hosting a ChatFragment in "email_agent" mode, built from a title, question
 * text and optional attachments in the intent extras. Chat errors are shown as toasts.
 * getContentFragment stores the fragment in chatFragment, and onPreInit reads that field to attach
 * the error listener. The listener is therefore attached only if getContentFragment has run before
 * onPreInit.
 */
package com.bridevan.ospark.ui.email

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ids.AppStrings
import com.bridevan.ospark.common.base.BottomSheetActivity
import com.bridevan.ospark.common.bean.UploadFileResultData
import com.bridevan.ospark.ui.chat.ChatFragment

/**
 * 邮件 AI 助手 BottomSheet 容器。
 *
 * 它复用 [ChatFragment] 的聊天实现，只负责提供底部弹层容器、错误回传和调用入口。
 */
class MailAgentActivity : BottomSheetActivity() {

    companion object {
        /**
         * One shared launcher for all callers.
         */
        val launcher = MailAgentLauncher()
    }

    private var chatFragment: ChatFragment? = null

    override fun onPreInit() {
        super.onPreInit()
        // If chatFragment is still null, no error listener is attached.
        chatFragment?.setErrorListener { msg -> forwardMessage(msg) }
    }

    override fun getContentFragment(): Fragment {
        return buildChatFragment().also { chatFragment = it }
    }

    private fun buildChatFragment(): ChatFragment {
        val extras = intent?.extras ?: Bundle()
        // With no "chat_title" extra, the localized default agent title is used.
        val title = extras.getString("chat_title") ?: getString(AppStrings.emailAgentTitle)
        val askContent = extras.getString("ask_content") ?: ""

        return ChatFragment.newInstance(
            chatType = "email_agent",
            askContent = askContent,
            chatTitle = title,
            attachments = getAttachments(extras)
        )
    }

    private fun forwardMessage(msg: String) {
        showToast(msg)
    }

    @Suppress("DEPRECATION")
    private fun getAttachments(bundle: Bundle): ArrayList<UploadFileResultData>? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelableArrayList("chat_attachment", UploadFileResultData::class.java)
        } else {
            bundle.getParcelableArrayList("chat_attachment")
        }
    }

    /**
     * 启动器，统一封装邮件助手详情页的 Intent 组装。
     */
    class MailAgentLauncher {
        fun start(context: Context, chatTitle: String? = null, askContent: String = "") {
            val intent = Intent(context, MailAgentActivity::class.java)
            val bundle = Bundle()
            // A null title leaves the extra out, so the activity uses its default title.
            // ask_content is always written, as "" by default.
            if (chatTitle != null) bundle.putString("chat_title", chatTitle)
            bundle.putString("ask_content", askContent)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
