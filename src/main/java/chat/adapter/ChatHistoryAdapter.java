/*
 * Shows the chat history list as date heading rows mixed with chat rows. Each entry's getItemType
 * picks the layout: ChatHistoryTitleDelegate binds heading rows, and an inline delegate binds chat
 * rows with the agent icon, a title and the update time. The two view holders only keep their
 * bindings for these delegates.
 */
package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.bean.ChatHistoryData;
import com.bridevan.ospark.databinding.ItemChatHistoryBinding;
import com.bridevan.ospark.databinding.ItemChatHistoryTitleBinding;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import app.ids.AppStrings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class ChatHistoryAdapter extends BaseMultiItemAdapter {
    public static final Companion Companion = new Companion(null);
    /**
     * getItemType on each entry must return one of these codes, since the onItemViewType lambda
     * passes it straight through as the view type.
     */
    public static final int TYPE_CHAT_ITEM = 0;
    public static final int TYPE_TITLE = 1;

    public static final class Companion {
        public Companion() { }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final int getTitleType() {
            return ChatHistoryAdapter.TYPE_TITLE;
        }

        public final int getChatItemType() {
            return ChatHistoryAdapter.TYPE_CHAT_ITEM;
        }
    }

    public ChatHistoryAdapter() {
        super();

        addItemType(TYPE_TITLE, new ChatHistoryTitleDelegate()).
                addItemType(TYPE_CHAT_ITEM, new BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatHistoryData, ChatItemViewHolder>() {
            @Override
            public ChatItemViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(parent, "parent");
                ItemChatHistoryBinding binding = ItemChatHistoryBinding.inflate(LayoutInflater.from(context), parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new ChatItemViewHolder(binding);
            }

            @Override
            public void onBind(ChatItemViewHolder holder, int position, ChatHistoryData data) {
                Intrinsics.checkNotNullParameter(holder, "holder");
                // With no entry the row is left as it is.
                if (data == null) {
                    return;
                }
                // The icon is loaded only when its text is non-blank; otherwise the image view
                // keeps its current content.
                if (!StringsKt.isBlank(data.getAgentIcon())) {
                    holder.getBinding().iconImgChatHistoryItem.loadImage(data.getAgentIcon());
                }
                // The null check comes first so isBlank never sees null; a null, empty or
                // whitespace-only title such as "  " shows the untitled-chat string from the app's
                // resources.
                if (data.getTitle() == null || StringsKt.isBlank(data.getTitle())) {
                    holder.getBinding().chatTitleTvChatHistoryItem.setText(ChatHistoryAdapter.this.getContext().getString(AppStrings.untitledChat));
                } else {
                    holder.getBinding().chatTitleTvChatHistoryItem.setText(data.getTitle());
                }
                // The update time is shown exactly as the entry holds it, with no formatting here.
                holder.getBinding().timeTvChatHistoryItem.setText(data.getUpdatedAt());

            }
        });

        // Reads the type from the entry at the adapter position, so the list must hold
        // ChatHistoryData; any other element fails the cast.
        onItemViewType((position, list) -> {
            Intrinsics.checkNotNullParameter(list, "list");
            return ((ChatHistoryData) list.get(position)).getItemType();
        });
    }

    public static final class TitleViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatHistoryTitleBinding binding;
        public TitleViewHolder(ItemChatHistoryTitleBinding viewBinding) {
            super(viewBinding.getRoot());
            Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
            this.binding = viewBinding;
        }

        public final ItemChatHistoryTitleBinding getBinding() {
            return this.binding;
        }
    }

    public static final class ChatItemViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatHistoryBinding binding;

        public ChatItemViewHolder(ItemChatHistoryBinding viewBinding) {
            super(viewBinding.getRoot());
            Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
            this.binding = viewBinding;
        }

        public final ItemChatHistoryBinding getBinding() {
            return this.binding;
        }
    }
}
