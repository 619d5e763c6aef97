/*
 * Creates and binds the message row of the chat welcome list, which ChatWelcomeAdapter registers
 * as item type 1. onCreate inflates the message layout into a WelcomeMessageViewHolder, and
 * bindMessage copies the item's message text into it.
 */
package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.databinding.ItemChatWelcomeMessageBinding;

import ai.askinput.ChatWelcomeListItem;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.List;

public final class WelcomeMessageDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener {
    public void bindMessage(ChatWelcomeAdapter.WelcomeMessageViewHolder holder, int position, ChatWelcomeListItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item returns without touching the view, so a recycled row keeps its old text.
        if (item == null) {
            return;
        }
        TextView textView = holder.getBinding().messageTvChatWelcomeMessageItem;
        String message = item.getMessage();
        // A null message is shown as empty text, which clears any text left in a recycled holder.
        if (message == null) {
            message = "";
        }
        textView.setText(message);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, Object item) {
        bindMessage((ChatWelcomeAdapter.WelcomeMessageViewHolder) holder, position, (ChatWelcomeListItem) item);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, Object item, List list) {
        // Payload binds are handed to the interface's default handling.
        BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(holder, position, item, list);
    }



    @Override
    public ChatWelcomeAdapter.WelcomeMessageViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching to the parent, because RecyclerView attaches the row itself.
        ItemChatWelcomeMessageBinding binding = ItemChatWelcomeMessageBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ChatWelcomeAdapter.WelcomeMessageViewHolder(binding);
    }
}
