/*
 * Provides the view holder and binding for chat items that show a tool script card in a
 * BaseMultiItemAdapter. onCreate inflates the script card layout, and both onBind overloads cast
 * the holder and item before forwarding. The three-argument path fills the title and argument text
 * from the message's tool arguments, and the script body from its tool output arguments.
 */
package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.bean.ChatMessage;
import com.bridevan.ospark.databinding.ItemChatMsgToolsScriptBinding;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMessageAdapter$ScriptMessageDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener {
    public void bindScriptMessage(ChatMessageAdapter.ToolsScriptViewHolder holder, int position, ChatMessage chatMessage) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item leaves the recycled holder showing whatever it was last bound with.
        if (chatMessage == null) {
            return;
        }
        // Both argument objects are dereferenced without checks, so a message of this type needs
        // getToolsArguments and getToolsOutputArguments to return non-null values.
        holder.getBinding().titleTvToolsScriptItem.setText(chatMessage.getToolsArguments().getToolsCardTitle());
        holder.getBinding().argumentTvToolsScriptItem.setText(chatMessage.getToolsArguments().getToolsCardTitleContent());
        holder.getBinding().scriptContentTvToolsScriptItem.setText(chatMessage.getToolsOutputArguments().getScript());
    }

    /**
     * Payload binds go straight to the BaseMultiItemAdapter.OnMultiItemAdapterListener default.
     */
    public void bindScriptMessageWithPayloads(ChatMessageAdapter.ToolsScriptViewHolder holder, int i, ChatMessage chatMessage, List<Object> list) {
        BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(holder, i, chatMessage, list);
    }

    @Override
    public ChatMessageAdapter.ToolsScriptViewHolder onCreate(Context context, ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The view is not attached to the parent here; RecyclerView adds it when the holder is
        // laid out.
        ItemChatMsgToolsScriptBinding inflate = ItemChatMsgToolsScriptBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ChatMessageAdapter.ToolsScriptViewHolder(inflate);
    }

    /**
     * The casts here and in the three-argument onBind expect a holder created by onCreate.
     */
    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int i, Object obj, List list) {
        bindScriptMessageWithPayloads((ChatMessageAdapter.ToolsScriptViewHolder) viewHolder,i, (ChatMessage) obj,list);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int i, Object obj) {
        bindScriptMessage((ChatMessageAdapter.ToolsScriptViewHolder) viewHolder, i, (ChatMessage) obj);
    }
}
