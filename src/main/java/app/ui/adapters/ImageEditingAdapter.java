/*
 * Binds a list of AgentParamsConfigOptionsData options, each shown as an icon with a name, on a
 * BaseQuickAdapter that starts from an empty list. Each holder gets a newly inflated
 * ItemImageEditingLayoutBinding, and onBindViewHolder casts the holder and item before bindItem
 * fills them. Unlike the other adapters here, the icon is loaded through ImageLoader.loadImage
 * with the adapter's context, not through a loadUrl method on the view.
 */
package app.ui.adapters;

import java.util.ArrayList;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.bean.AgentParamsConfigOptionsData;
import com.bridevan.ospark.databinding.ItemImageEditingLayoutBinding;

import app.imageload.ImageLoader;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class ImageEditingAdapter extends BaseQuickAdapter {
    public static final class ImageEditingHolder extends RecyclerView.ViewHolder {
        public final ItemImageEditingLayoutBinding binding;

        public ImageEditingHolder(ViewGroup parent, ItemImageEditingLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        // Inflates a new binding when bit 2 of mask is set
        public ImageEditingHolder(ViewGroup parent, ItemImageEditingLayoutBinding itemImageEditingLayoutBinding, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this(parent, (mask & 2) != 0 ? ItemImageEditingLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false) : itemImageEditingLayoutBinding);
        }

        public final ItemImageEditingLayoutBinding getBinding() {
            return this.binding;
        }
    }

    public ImageEditingAdapter() {
        super(new ArrayList<>());
    }

    /**
     * Returns early on a null item, leaving a reused row as it was. Otherwise both the icon and
     * the name are rewritten, so nothing carries over from an earlier item.
     */
    public void bindItem(ImageEditingHolder holder, int position, AgentParamsConfigOptionsData item) {
        if (item == null) {
            return;
        }
        String icon = item.getIcon();
        // The null test comes first, so the check only sees a non-null string. When either test
        // fails, the image view is cleared.
        if (icon != null && !StringsKt.isBlank(icon)) {
            // Passes the adapter's context rather than the item view's. getIcon is read a second
            // time for the load itself.
            Context context = getContext();
            String iconUrl = item.getIcon();
            ImageLoader.loadImage(context, iconUrl, holder.getBinding().iconImageEditingItem);
        } else {
            holder.getBinding().iconImageEditingItem.setImageDrawable(null);
        }
        holder.getBinding().nameImageEditingItem.setText(item.getName());
    }

    @Override
    public ImageEditingHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ImageEditingHolder(parent, null, 2, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindItem((ImageEditingHolder) holder, position, (AgentParamsConfigOptionsData) item);
    }
}
