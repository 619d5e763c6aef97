/*
 * Shows video effects as cards with a title, a thumbnail, a stroke that marks the selected item,
 * and a play icon that appears only when the item has a video URL. Unlike MusicEffectAdapter it
 * keeps no playback state, and no icon image is set here. Holders wrap a newly inflated
 * ItemVideoEffectLayoutBinding, and onBindViewHolder casts the holder and item before calling
 * bindItem.
 */
package app.ui.adapters;

import java.util.ArrayList;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.bean.VideoEffectData;
import com.bridevan.ospark.databinding.ItemVideoEffectLayoutBinding;

import app.ids.ColorRes;

import app.util2.ViewUtils;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class VideoEffectAdapter extends BaseQuickAdapter {
    public static final class VideoEffectHolder extends RecyclerView.ViewHolder {
        public final ItemVideoEffectLayoutBinding binding;

        public VideoEffectHolder(ViewGroup parent, ItemVideoEffectLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        // Inflates a new binding when bit 2 of mask is set
        public VideoEffectHolder(ViewGroup parent, ItemVideoEffectLayoutBinding itemVideoEffectLayoutBinding, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this(parent, (mask & 2) != 0 ? ItemVideoEffectLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false) : itemVideoEffectLayoutBinding);
        }

        public final ItemVideoEffectLayoutBinding getBinding() {
            return this.binding;
        }
    }

    public VideoEffectAdapter() {
        super(new ArrayList<>());
    }

    /**
     * Returns at once for a null item. Otherwise each view is written in both cases: title,
     * thumbnail, play icon visibility and stroke. As a result, nothing from an earlier item shows
     * on a recycled card.
     */
    public void bindItem(VideoEffectHolder holder, int position, VideoEffectData item) {
        if (item == null) {
            return;
        }
        holder.getBinding().titleTvVideoEffectItem.setText(item.getTitle());
        if (!StringsKt.isBlank(item.getCoverImageUrl())) {
            holder.getBinding().thumbnailImgVideoEffectItem.loadUrl(item.getCoverImageUrl());
        } else {
            // A blank cover URL still goes through loadUrl, with an empty string.
            holder.getBinding().thumbnailImgVideoEffectItem.loadUrl("");
        }
        if (!StringsKt.isBlank(item.getVideoUrl())) {
            AppCompatImageView playIconImgVideoEffectItem = holder.getBinding().playIconImgVideoEffectItem;
            ViewUtils.show(playIconImgVideoEffectItem);
        } else {
            AppCompatImageView playIconImgVideoEffectItem = holder.getBinding().playIconImgVideoEffectItem;
            ViewUtils.gone(playIconImgVideoEffectItem);
        }
        // Selected cards get the selectedStroke color, and all others get android's transparent
        // color.
        if (item.isSelect()) {
            holder.getBinding().getRoot().setStrokeColor(ContextCompat.getColor(getContext(), ColorRes.selectedStroke));
        } else {
            holder.getBinding().getRoot().setStrokeColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        }
    }

    @Override
    public VideoEffectHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new VideoEffectHolder(parent, null, 2, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindItem((VideoEffectHolder) holder, position, (VideoEffectData) item);
    }
}
