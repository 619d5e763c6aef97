/*
 * Creates and binds the header row of the chat welcome list, which ChatWelcomeAdapter registers as
 * item type 0. onCreate inflates the header layout into a
 * ChatWelcomeAdapter.WelcomeHeaderViewHolder, and bindHeader writes the item's title into that
 * holder and makes the title visible.
 */
package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.databinding.ItemChatWelcomeHeaderBinding;

import ai.askinput.ChatWelcomeListItem;

import app.util2.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.List;

public final class WelcomeHeaderDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener {
    public void bindHeader(ChatWelcomeAdapter.WelcomeHeaderViewHolder holder, int position, ChatWelcomeListItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item returns without touching the view, so a recycled header keeps its old title.
        if (item == null) {
            return;
        }
        TextView textView = holder.getBinding().titleTvChatWelcomeHeaderItem;
        String title = item.getTitle();
        // A null title shows as empty text rather than keeping a recycled holder's previous title.
        if (title == null) {
            title = "";
        }
        textView.setText(title);
        AppCompatTextView appCompatTextView = holder.getBinding().titleTvChatWelcomeHeaderItem;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "titleTvChatWelcomeHeaderItem");
        // The title is made visible on every non-null bind, even when its text is empty.
        ViewUtils.show(appCompatTextView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, Object item) {
        bindHeader((ChatWelcomeAdapter.WelcomeHeaderViewHolder) holder, position, (ChatWelcomeListItem) item);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, Object item, List list) {
        // Payload binds are handed to the interface's default handling.
        BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(holder, position, item, list);
    }



    @Override
    public ChatWelcomeAdapter.WelcomeHeaderViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching to the parent, because RecyclerView attaches the row itself.
        ItemChatWelcomeHeaderBinding binding = ItemChatWelcomeHeaderBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ChatWelcomeAdapter.WelcomeHeaderViewHolder(binding);
    }
}
