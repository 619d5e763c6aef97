/*
 * Shows image styles as cards with a name, an icon and a stroke that marks the selected style, on
 * a BaseQuickAdapter list that starts empty. Each holder inflates its own
 * ItemImageStyleLayoutBinding, and onBindViewHolder casts the holder and item before passing them
 * to bindItem. Selection is read from each ImageStyleData's isSelect flag at bind time, so a flag
 * change shows only once the affected items are rebound.
 */
package app.ui.adapters;

import java.util.ArrayList;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.bean.ImageStyleData;
import com.bridevan.ospark.databinding.ItemImageStyleLayoutBinding;

import app.ids.ColorRes;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class ImageStyleAdapter extends BaseQuickAdapter {
    public static final class ImageStyleHolder extends RecyclerView.ViewHolder {
        public final ItemImageStyleLayoutBinding binding;

        public ImageStyleHolder(ViewGroup parent, ItemImageStyleLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        // Inflates a new binding when bit 2 of mask is set
        public ImageStyleHolder(ViewGroup parent, ItemImageStyleLayoutBinding itemImageStyleLayoutBinding, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this(parent, (mask & 2) != 0 ? ItemImageStyleLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false) : itemImageStyleLayoutBinding);
        }

        public final ItemImageStyleLayoutBinding getBinding() {
            return this.binding;
        }
    }

    public ImageStyleAdapter() {
        super(new ArrayList<>());
    }

    /**
     * A null item skips the whole bind. The icon URL is passed to loadUrl whatever its content.
     */
    public void bindItem(ImageStyleHolder holder, int position, ImageStyleData item) {
        if (item == null) {
            return;
        }
        holder.getBinding().nameTvImageStyleItem.setText(item.getName());
        holder.getBinding().iconImgImageStyleItem.loadUrl(item.getIconUrl());
        // Both branches set the stroke color, because a recycled card may still carry the selected
        // color from its last item. Unselected cards get android's transparent color.
        if (item.isSelect()) {
            holder.getBinding().getRoot().setStrokeColor(ContextCompat.getColor(getContext(), ColorRes.selectedStroke));
        } else {
            holder.getBinding().getRoot().setStrokeColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        }
    }

    @Override
    public ImageStyleHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ImageStyleHolder(parent, null, 2, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindItem((ImageStyleHolder) holder, position, (ImageStyleData) item);
    }
}
