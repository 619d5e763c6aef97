/*
 * Creates and binds the date heading rows in the chat history list: onCreate inflates the title
 * layout into a TitleViewHolder, and onBind writes the entry's month-day text into it.
 */
package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bridevan.ospark.common.bean.ChatHistoryData;
import com.bridevan.ospark.databinding.ItemChatHistoryTitleBinding;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ChatHistoryTitleDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatHistoryData, ChatHistoryAdapter.TitleViewHolder> {

    @Override
    public ChatHistoryAdapter.TitleViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemChatHistoryTitleBinding binding = ItemChatHistoryTitleBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ChatHistoryAdapter.TitleViewHolder(binding);
    }

    @Override
    public void onBind(ChatHistoryAdapter.TitleViewHolder holder, int position, ChatHistoryData data) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null entry skips binding and leaves the heading unchanged.
        if (data==null) return;
        // The text is shown as the entry already formats it; nothing is parsed here.
        holder.getBinding().monthDayTvChatHistoryTitleItem.setText(data.getMonthDayStr());
    }
}
