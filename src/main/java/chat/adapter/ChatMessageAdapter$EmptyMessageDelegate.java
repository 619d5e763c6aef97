/*
 * Supplies the view holder and bind callbacks for chat items shown with the empty-message layout
 * inside a BaseMultiItemAdapter. onCreate inflates the layout once per holder. Both onBind
 * overloads cast their arguments and forward to the bind methods, so everything shown comes from
 * the layout itself.
 */
package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.bean.ChatMessage;
import com.bridevan.ospark.databinding.ItemChatMsgEmptyBinding;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMessageAdapter$EmptyMessageDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener {
    public void bindEmptyMessage(ChatMessageAdapter.EmptyViewHolder holder, int position, ChatMessage it) {
        // Only the holder is checked. The position and message are unused, so a null message is
        // accepted and a rebind changes nothing in the view.
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    /**
     * Payload binds go straight to the BaseMultiItemAdapter.OnMultiItemAdapterListener default.
     */
    public void bindEmptyMessageWithPayloads(ChatMessageAdapter.EmptyViewHolder holder, int position, ChatMessage it, List<Object> list) {
        BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(holder, position, it, list);
    }

    @Override
    public ChatMessageAdapter.EmptyViewHolder onCreate(Context context, ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");

        // attachToParent is false because RecyclerView attaches the item view itself; the parent
        // only supplies layout parameters.
        ItemChatMsgEmptyBinding msgEmptyBinding = ItemChatMsgEmptyBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(msgEmptyBinding, "inflate(...)");
        return new ChatMessageAdapter.EmptyViewHolder(msgEmptyBinding);
    }

    /**
     * The casts here and in the three-argument onBind expect a holder created by onCreate.
     */
    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int i, Object obj, List list) {
        bindEmptyMessageWithPayloads((ChatMessageAdapter.EmptyViewHolder) viewHolder,i, (ChatMessage) obj,list);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int i, Object obj) {
        bindEmptyMessage((ChatMessageAdapter.EmptyViewHolder) viewHolder, i, (ChatMessage) obj);
    }
}
