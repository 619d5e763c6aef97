/*
 * Builds and binds chat items that show a tool to-do card inside a BaseMultiItemAdapter. onCreate
 * inflates the card and wraps it in a ToolsTodoViewHolder. The three-argument onBind fills the
 * header from the message's tool arguments, then hands the output steps to the holder's own nested
 * adapter, which renders the list as child items.
 */
package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.bean.ChatMessage;
import com.bridevan.ospark.databinding.ItemChatMsgToolsTodoBinding;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMessageAdapter$TodoMessageDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener {
    public void bindTodoMessage(ChatMessageAdapter.ToolsTodoViewHolder holder, int position, ChatMessage chatMessage) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item returns before any view is touched, leaving the previous binding in place.
        if (chatMessage == null) {
            return;
        }
        // The title and argument views live in an included header binding,
        // toolsTitleToolsTodoItem, and not directly on the card binding.
        holder.getBinding().toolsTitleToolsTodoItem.titleTvToolsMsgItem.setText(chatMessage.getToolsArguments().getToolsCardTitle());
        holder.getBinding().toolsTitleToolsTodoItem.argumentTvToolsMsgItem.setText(chatMessage.getToolsArguments().getToolsCardTitleContent());
        holder.getBinding().listTitleTvToolsTodoItem.setText(chatMessage.getToolsArguments().getToolsCardListTitle());

        // submitList replaces the nested adapter's items on every bind, so steps from a recycled
        // holder's earlier message do not carry over. Both tool arguments and output arguments
        // must be non-null here.
        holder.getTodoAdapter().submitList(chatMessage.getToolsOutputArguments().getSteps());
    }

    /**
     * Payload binds go straight to the BaseMultiItemAdapter.OnMultiItemAdapterListener default.
     */
    public void bindTodoMessageWithPayloads(ChatMessageAdapter.ToolsTodoViewHolder holder, int i, ChatMessage chatMessage, List<Object> list) {
        BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(holder, i, chatMessage, list);
    }

    @Override
    public ChatMessageAdapter.ToolsTodoViewHolder onCreate(Context context, ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ItemChatMsgToolsTodoBinding inflate = ItemChatMsgToolsTodoBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ChatMessageAdapter.ToolsTodoViewHolder(inflate);
    }

    /**
     * The casts here and in the three-argument onBind expect a holder created by onCreate.
     */
    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int i, Object obj, List list) {
        bindTodoMessageWithPayloads((ChatMessageAdapter.ToolsTodoViewHolder) viewHolder,i, (ChatMessage) obj,list);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int i, Object obj) {
        bindTodoMessage((ChatMessageAdapter.ToolsTodoViewHolder) viewHolder, i, (ChatMessage) obj);
    }
}
