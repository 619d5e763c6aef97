package com.bridevan.ospark.ui.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.bridevan.ospark.common.bean.ChatMessage
import com.bridevan.ospark.common.bean.SendButtonState
import com.bridevan.ospark.common.bean.UpDataChatMsgContent
import com.bridevan.ospark.common.bean.WelcomeRecommendedTemplatesData
import kotlinx.coroutines.flow.FlowCollector
import app.core.UploadLimits

class ChatFragment {
    class FragmentGetter
    /**
     * 获取 Fragment 实例
     */
        (private val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment {
            return this.fragment
        }
    }

    /**
     * ViewModelStoreOwner 获取器
     */
    class StoreOwnerGetter(private val ownerProducer: () -> ViewModelStoreOwner) :
        () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner {
            return this.ownerProducer.invoke()
        }
    }

    /**
     * ViewModel Store 获取器
     */
    class StoreGetter(private val owner: Lazy<ViewModelStoreOwner>) :
        () -> ViewModelStore {
        /**
         * The owner is held as a Lazy, so its producer runs on first access only and every later
         * call reads the same owner's store.
         */
        override fun invoke(): ViewModelStore {
            return this.owner.value.viewModelStore
        }
    }


    class ExtrasGetter(
        private val extrasProducer: (() -> CreationExtras)?,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : () -> CreationExtras {
        /**
         * Caller-supplied extras win only when the producer exists and returns non-null. Otherwise
         * the owner's default extras are used, and CreationExtras.Empty when the owner has no
         * default factory.
         */
        override fun invoke(): CreationExtras {
            if (extrasProducer != null) {
                val invoke: CreationExtras? = this.extrasProducer.invoke()
                if (invoke != null) {
                    return invoke
                }
            }
            val value = this.owner.value
            val hasDefaultViewModelProviderFactory =
                if (value is HasDefaultViewModelProviderFactory) value else null
            if (hasDefaultViewModelProviderFactory != null) {
                return hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
            }
            return CreationExtras.Empty
        }
    }

    class LazyStoreOwnerGetter(private val ownerProducer: () -> ViewModelStoreOwner) :
        () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner {
            return this.ownerProducer.invoke()
        }
    }

    class LazyStoreGetter(private val owner: Lazy<ViewModelStoreOwner>) :
        () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return this.owner.value.viewModelStore
        }
    }

    class LazyFactoryGetter
    /**
     * 默认 ViewModel 工厂获取器
     */
        (private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>) :
        () -> ViewModelProvider.Factory {
        // The owner's own default factory comes first. The fragment's default factory is used when
        // the owner does not implement HasDefaultViewModelProviderFactory.
        override fun invoke(): ViewModelProvider.Factory {
            val value = this.owner.value
            if (value is HasDefaultViewModelProviderFactory) {
                var result = (value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
                if (result != null) {
                    return result
                }
            }
            return this.fragment.defaultViewModelProviderFactory
        }
    }

    class LazyExtrasGetter(
        private val extrasProducer: (() -> CreationExtras)?,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : () -> CreationExtras {
        /**
         * Same precedence as ExtrasGetter: a non-null result from the producer, then the owner's
         * default extras, then CreationExtras.Empty.
         */
        override fun invoke(): CreationExtras {
            // 首先检查用户自定义的创建参数
            if (this.extrasProducer != null) {
                var invoke: CreationExtras? = this.extrasProducer.invoke()
                val it: CreationExtras? = invoke
                if (it != null) {
                    return it
                }
            }
            // 否则使用所有者提供的默认参数
            val value = this.owner.value
            var result = if ((value is HasDefaultViewModelProviderFactory)) (value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras else null
            return result ?: CreationExtras.Empty
        }
    }

    /**
     * 观察文本更新流
     */
    private suspend fun observeTitle() {
        // collect suspends until the flow completes, so each observe function needs its own
        // coroutine or the ones after it never start.
        this.getViewModel().e0().collect(TitleCollector(this))
    }

    class TitleCollector(private val fragment: ChatFragment) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            onTitleReceived(value)
        }


        private suspend fun onTitleReceived(title: String) {
            // The flags are set only after the draft text is in place, so anything reading them
            // sees the filled input.
            fragment.setDraftText(title)
            UploadLimits.inputFilled = true
            UploadLimits.inputChanged = true
        }
    }


    private suspend fun observeMessages() {
        this.getViewModel().m0().collect(MessagesCollector(this))
    }

    class MessagesCollector(private val fragment: ChatFragment) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            onMessagesReceived(value)
        }

        /**
         * Each emitted string is treated as an error: loading ends, the last message is marked
         * failed, sending is disabled, and the string is shown as the toast text.
         */
        private suspend fun onMessagesReceived(messages: String) {
            // 禁用加载状态
            fragment.chatMessageAdapter.disableLoading()
            // 标记最后一条消息为失败
            fragment.chatMessageAdapter.markLastMessageFailed()
            // 更新发送按钮状态
            fragment.onSendButtonStateChanged(SendButtonState.DISABLED)
            // 显示错误消息
            fragment.showToastMessage(messages)
        }
    }

    private suspend fun observeActions() {
        this.getViewModel().y0().collect(ActionCollector(this))
    }

    /**
     * 观察动作流
     */
    class ActionCollector(private val fragment: ChatFragment) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            onActionReceived(value)
        }

        private suspend fun onActionReceived(action: String) {
            fragment.handleActionReply(action)
        }
    }

    private suspend fun observeReplies() {
        this.getViewModel().x0().collect(ReplyCollector(this))
    }

    /**
     * 观察回复流
     */
    class ReplyCollector(private val fragment: ChatFragment) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            onReplyReceived(value)
        }

        private suspend fun onReplyReceived(reply: String) {
            // Replies go through the same handler as actions, so both flows share one display
            // path.
            fragment.handleActionReply(reply = reply)
        }
    }


    private suspend fun observeList() {
        this.getViewModel().s0().collect(ListCollector(this))
    }

    /**
     * 观察列表流
     */
    class ListCollector(private val fragment: ChatFragment) : FlowCollector<List<*>> {
        override suspend fun emit(value: List<*>) {
            onListReceived(value)
        }

        private suspend fun onListReceived(list: List<*>) {
            fragment.updateListItems(list)
        }
    }


    private suspend fun observeTemplates() {
        this.getViewModel().t0().collect(TemplatesCollector(this))
    }

    /**
     * 观察欢迎模板流
     */
    class TemplatesCollector(private val fragment: ChatFragment) :
        FlowCollector<WelcomeRecommendedTemplatesData> {
        override suspend fun emit(value: WelcomeRecommendedTemplatesData) {
            onTemplatesReceived(value)
        }

        private suspend fun onTemplatesReceived(data: WelcomeRecommendedTemplatesData) {
            fragment.showWelcomeTemplates(data.title, data.list)
        }
    }

    private suspend fun observeChatMessages() {
        this.getViewModel().d0().collect(ChatMessageCollector(this))
    }

    /**
     * 观察聊天消息流
     */
    class ChatMessageCollector(private val fragment: ChatFragment) : FlowCollector<ChatMessage> {
        override suspend fun emit(value: ChatMessage) {
            onChatMessageReceived(value)
        }

        private suspend fun onChatMessageReceived(message: ChatMessage) {
            // The item is added before scrolling so the scroll target includes the new message;
            // with auto-scroll off, the list stays where the user left it.
            fragment.chatMessageAdapter.addItem(message)
            if (fragment.isAutoScrollEnabled()) {
                fragment.scrollToLatest()
            }
        }
    }

    private suspend fun observeContent() {
        this.getViewModel().f0().collect(ContentCollector(this))
    }

    class ContentCollector(private val fragment: ChatFragment) : FlowCollector<UpDataChatMsgContent> {
        override suspend fun emit(value: UpDataChatMsgContent) {
           onContentUpdated(value)
        }


        private suspend fun onContentUpdated(content: UpDataChatMsgContent) {
            // The recycler view is passed along with each content chunk, so appended markdown is
            // rendered in the current binding's list.
            fragment.chatMessageAdapter
                .appendMarkdownContent(content, fragment.getBinding().chatRecyclerView)
            // This runs on every content update, so the list keeps following streamed text while
            // auto-scroll is on.
            if (fragment.isAutoScrollEnabled()) {
                fragment.scrollToBottom(false)
            }
        }
    }

}
