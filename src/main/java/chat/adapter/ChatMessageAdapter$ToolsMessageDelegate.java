/*
 * Creates and binds the plain tool card for chat items in a BaseMultiItemAdapter, which shows only
 * a title and an argument line. onCreate inflates the layout into a ToolsViewHolder. Both onBind
 * overloads cast their arguments to that holder and to ChatMessage before forwarding to the bind
 * methods, and only the three-argument path writes text.
 */
package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.bean.ChatMessage;
import com.bridevan.ospark.databinding.ItemChatMsgToolsBinding;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMessageAdapter$ToolsMessageDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener {
    public void bindToolsMessage(ChatMessageAdapter.ToolsViewHolder holder, int position, ChatMessage chatMessage) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Null items are skipped, so the card keeps the text of its previous binding.
        if (chatMessage == null) {
            return;
        }
        // Both lines come from getToolsArguments, which is called twice and must not return null
        // for this item type.
        holder.getBinding().titleTvToolsMsgItem.setText(chatMessage.getToolsArguments().getToolsCardTitle());
        holder.getBinding().argumentTvToolsMsgItem.setText(chatMessage.getToolsArguments().getToolsCardTitleContent());
    }

    /**
     * Payload binds go straight to the BaseMultiItemAdapter.OnMultiItemAdapterListener default.
     */
    public void bindToolsMessageWithPayloads(ChatMessageAdapter.ToolsViewHolder holder, int i, ChatMessage chatMessage, List<Object> list) {
        BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(holder, i, chatMessage, list);
    }

    @Override
    public ChatMessageAdapter.ToolsViewHolder onCreate(Context context, ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Passing false for attachToParent lets RecyclerView attach the view; the parent is only
        // used for layout parameters.
        ItemChatMsgToolsBinding inflate = ItemChatMsgToolsBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ChatMessageAdapter.ToolsViewHolder(inflate);
    }

    /**
     * The casts here and in the three-argument onBind expect a holder created by onCreate.
     */
    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int i, Object obj, List list) {
        bindToolsMessageWithPayloads((ChatMessageAdapter.ToolsViewHolder) viewHolder,i, (ChatMessage) obj,list);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int i, Object obj) {
        bindToolsMessage((ChatMessageAdapter.ToolsViewHolder) viewHolder, i, (ChatMessage) obj);
    }
}
