/*
 * Shows music effects as cards with a title, a cover, a selection stroke and, for items with a
 * video URL, a play icon that reflects playback. The adapter tracks one playing slot in
 * selectedPosition and playing. updatePlayState changes the slot and calls notifyItemChanged so
 * only the affected cards rebind, and bindItem reads the slot to pick the icon. Each holder wraps
 * a newly inflated ItemMusicEffectLayoutBinding.
 */
package app.ui.adapters;

import java.util.ArrayList;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.bean.MusicEffectData;
import com.bridevan.ospark.databinding.ItemMusicEffectLayoutBinding;

import app.ids.ColorRes;
import app.res.DrawableRes;

import app.util2.ViewUtils;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class MusicEffectAdapter extends BaseQuickAdapter {
    /**
     * Adapter position of the tracked item, or -1 for none. bindItem compares it with the bind
     * position, so it refers to the current list order.
     */
    public int selectedPosition = -1;
    /**
     * Matters only for the item at selectedPosition; every other item gets the idle icon.
     */
    public boolean playing;

    public static final class MusicEffectHolder extends RecyclerView.ViewHolder {
        public final ItemMusicEffectLayoutBinding binding;

        public MusicEffectHolder(ViewGroup parent, ItemMusicEffectLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        // Inflates a new binding when bit 2 of mask is set
        public MusicEffectHolder(ViewGroup parent, ItemMusicEffectLayoutBinding itemMusicEffectLayoutBinding, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this(parent, (mask & 2) != 0 ? ItemMusicEffectLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false) : itemMusicEffectLayoutBinding);
        }

        public final ItemMusicEffectLayoutBinding getBinding() {
            return this.binding;
        }
    }

    public MusicEffectAdapter() {
        super(new ArrayList<>());
    }

    public void bindItem(MusicEffectHolder holder, int position, MusicEffectData item) {
        if (item == null) {
            return;
        }
        holder.getBinding().nameTvMusicEffectItem.setText(item.getTitle());
        if (!StringsKt.isBlank(item.getCoverImageUrl())) {
            holder.getBinding().iconImgMusicEffectItem.loadUrl(item.getCoverImageUrl());
        } else {
            // A blank cover URL still calls loadUrl, with an empty string instead of the item's
            // value.
            holder.getBinding().iconImgMusicEffectItem.loadUrl("");
        }
        if (!StringsKt.isBlank(item.getVideoUrl())) {
            AppCompatImageView playIconImgMusicEffectItem = holder.getBinding().playIconImgMusicEffectItem;
            ViewUtils.show(playIconImgMusicEffectItem);
            // With selectedPosition 2 and playing true, the item at position 2 gets the playing
            // icon and all others get the idle icon.
            boolean isPlaying = position == this.selectedPosition && this.playing;
            holder.getBinding().playIconImgMusicEffectItem.setImageResource(isPlaying ? DrawableRes.playingIcon : DrawableRes.idleIcon);
        } else {
            AppCompatImageView playIconImgMusicEffectItem = holder.getBinding().playIconImgMusicEffectItem;
            ViewUtils.gone(playIconImgMusicEffectItem);
        }
        if (item.isSelect()) {
            holder.getBinding().getRoot().setStrokeColor(ContextCompat.getColor(getContext(), ColorRes.selectedStroke));
        } else {
            holder.getBinding().getRoot().setStrokeColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        }
    }

    @Override
    public MusicEffectHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new MusicEffectHolder(parent, null, 2, null);
    }

    /**
     * From -1 to position 3, only 3 is notified. From 3 to 5, 3 and then 5 are notified. Passing
     * -1 from 3 notifies 3 and leaves no item playing. Keeping position 3 and flipping isPlaying
     * notifies 3 from the second check and again from the third.
     */
    public final void updatePlayState(int position, boolean isPlaying) {
        int previousPosition = this.selectedPosition;
        boolean previousPlaying = this.playing;
        this.selectedPosition = position;
        this.playing = isPlaying;
        if (previousPosition != -1 && previousPosition != this.selectedPosition) {
            notifyItemChanged(previousPosition);
        }
        if (this.selectedPosition != -1) {
            notifyItemChanged(this.selectedPosition);
        }
        if (previousPosition == this.selectedPosition && previousPlaying != isPlaying && this.selectedPosition != -1) {
            notifyItemChanged(this.selectedPosition);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindItem((MusicEffectHolder) holder, position, (MusicEffectData) item);
    }
}
