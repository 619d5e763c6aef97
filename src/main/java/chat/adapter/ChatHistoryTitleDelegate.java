package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bridevan.ospark.common.bean.ChatHistoryData;
import com.bridevan.ospark.databinding.ItemChatHistoryTitleBinding;

import markdown.adapter.MultiTypeAdapter;

import ll.n_2;

/**
 * Binds date header rows of the history list. A title row shows only getMonthDayStr() from its
 * ChatHistoryData.
 */
public final class ChatHistoryTitleDelegate implements MultiTypeAdapter.ItemDelegate<ChatHistoryData, ChatHistoryAdapter.TitleViewHolder> {

    @Override
    public ChatHistoryAdapter.TitleViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        n_2.e(context, "context");
        n_2.e(parent, "parent");
        ItemChatHistoryTitleBinding binding = ItemChatHistoryTitleBinding.inflate(LayoutInflater.from(context), parent, false);
        n_2.d(binding, "inflate(...)");
        return new ChatHistoryAdapter.TitleViewHolder(binding);
    }

    @Override
    public void bindItem(ChatHistoryAdapter.TitleViewHolder holder, int position, ChatHistoryData data) {
        n_2.e(holder, "holder");
        // A null item leaves the previous header text in place.
        if (data==null) return;
        holder.getBinding().monthDayTvChatHistoryTitleItem.setText(data.getMonthDayStr());
    }
}
