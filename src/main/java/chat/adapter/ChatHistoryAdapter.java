package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.bean.ChatHistoryData;
import com.bridevan.ospark.databinding.ItemChatHistoryBinding;
import com.bridevan.ospark.databinding.ItemChatHistoryTitleBinding;

import markdown.adapter.MultiTypeAdapter;

import app.ids.AppStrings;

import ll.h_2;
import ll.n_2;

import lo.b0_2;

/**
 * A list mixing date title rows and chat rows. Each item's getItemType() picks the delegate, so it
 * must return TYPE_TITLE or TYPE_CHAT_ITEM.
 */
public final class ChatHistoryAdapter extends MultiTypeAdapter {
    public static final Companion Companion = new Companion(null);
    public static final int TYPE_CHAT_ITEM = 0;
    public static final int TYPE_TITLE = 1;

    public static final class Companion {
        public Companion() { }

        public Companion(h_2 defaultConstructorMarker) {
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
        super(null, 1, null);

        registerDelegate(TYPE_TITLE, new ChatHistoryTitleDelegate()).
                registerDelegate(TYPE_CHAT_ITEM, new MultiTypeAdapter.ItemDelegate<ChatHistoryData, ChatItemViewHolder>() {
            @Override
            public ChatItemViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
                n_2.e(context, "context");
                n_2.e(parent, "parent");
                ItemChatHistoryBinding binding = ItemChatHistoryBinding.inflate(LayoutInflater.from(context), parent, false);
                n_2.d(binding, "inflate(...)");
                return new ChatItemViewHolder(binding);
            }

            @Override
            public void bindItem(ChatItemViewHolder holder, int position, ChatHistoryData data) {
                n_2.e(holder, "holder");
                // A null item returns before any view is set, so a recycled row keeps its old
                // contents.
                if (data == null) {
                    return;
                }
                // When this check fails, loadImage is not called, and a recycled row keeps its
                // earlier icon.
                if (!b0_2.k0(data.getAgentIcon())) {
                    holder.getBinding().iconImgChatHistoryItem.loadImage(data.getAgentIcon());
                }
                // A null title, or one that fails this check, shows the untitled string, read
                // through the adapter's context.
                if (data.getTitle() == null || b0_2.k0(data.getTitle())) {
                    holder.getBinding().chatTitleTvChatHistoryItem.setText(ChatHistoryAdapter.this.getContext().getString(AppStrings.untitledChat));
                } else {
                    holder.getBinding().chatTitleTvChatHistoryItem.setText(data.getTitle());
                }
                // The updated-at value is shown exactly as stored, with no formatting here.
                holder.getBinding().timeTvChatHistoryItem.setText(data.getUpdatedAt());

            }
        });

        // Every item, title rows included, must be ChatHistoryData, or this cast throws
        // ClassCastException.
        setViewTypeResolver((position, list) -> {
            n_2.e(list, "list");
            return ((ChatHistoryData) list.get(position)).getItemType();
        });
    }

    public static final class TitleViewHolder extends RecyclerView.e0_2 {
        public final ItemChatHistoryTitleBinding binding;
        public TitleViewHolder(ItemChatHistoryTitleBinding viewBinding) {
            super(viewBinding.getRoot());
            n_2.e(viewBinding, "viewBinding");
            this.binding = viewBinding;
        }

        public final ItemChatHistoryTitleBinding getBinding() {
            return this.binding;
        }
    }

    public static final class ChatItemViewHolder extends RecyclerView.e0_2 {
        public final ItemChatHistoryBinding binding;

        public ChatItemViewHolder(ItemChatHistoryBinding viewBinding) {
            super(viewBinding.getRoot());
            n_2.e(viewBinding, "viewBinding");
            this.binding = viewBinding;
        }

        public final ItemChatHistoryBinding getBinding() {
            return this.binding;
        }
    }
}
