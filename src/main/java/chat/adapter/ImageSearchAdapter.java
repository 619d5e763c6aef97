/*
 * Shows a list of image search results, one image per ToolsArrayData item, using a
 * BaseQuickAdapter. onCreateViewHolder builds each holder through the defaulting constructor,
 * which inflates the item layout from the parent's context. onBindViewHolder casts the item and
 * loads its url into the holder's image view, and loading is the only thing a bind does.
 */
package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.bean.ToolsArrayData;
import com.bridevan.ospark.databinding.ItemChatMsgToolsImageSearchBinding;

import com.chad.library.adapter4.BaseQuickAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageSearchAdapter extends BaseQuickAdapter {

    public ImageSearchAdapter() {
        super();
    }

    public final void bindImageSearchItem(ImageSearchViewHolder holder, int i, ToolsArrayData toolsArrayData) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item leaves the image view showing whatever it last loaded.
        if (toolsArrayData != null) {
            holder.getBinding().iconImgImageSearchItem.load(toolsArrayData.getUrl());
        }
    }

    @Override
    public ImageSearchViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Mask 2 marks the binding as omitted, and 2 & 2 is nonzero, so a new binding is inflated.
        // The null binding argument and the context parameter go unused.
        return new ImageSearchViewHolder(viewGroup, null, 2, null);
    }

    public static final class ImageSearchViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatMsgToolsImageSearchBinding binding;

        public ImageSearchViewHolder(ViewGroup parent, ItemChatMsgToolsImageSearchBinding itemChatMsgToolsImageSearchBinding) {
            super(itemChatMsgToolsImageSearchBinding.getRoot());
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(itemChatMsgToolsImageSearchBinding, "binding");

            this.binding = itemChatMsgToolsImageSearchBinding;
        }

        // Inflates a new binding when bit 2 of the mask marks it as omitted
        public ImageSearchViewHolder(ViewGroup parent, ItemChatMsgToolsImageSearchBinding itemChatMsgToolsImageSearchBinding, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // The parent's own context is used for inflation, and attachToParent is false so
            // RecyclerView attaches the root itself.
            this(parent, (i & 2) != 0? ItemChatMsgToolsImageSearchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false) : itemChatMsgToolsImageSearchBinding);
        }

        public final ItemChatMsgToolsImageSearchBinding getBinding() {
            return this.binding;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindImageSearchItem((ImageSearchViewHolder) holder, position, (ToolsArrayData) item);
    }
}
