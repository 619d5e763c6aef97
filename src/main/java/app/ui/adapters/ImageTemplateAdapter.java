/*
 * Lays out image templates as cards whose cover height comes from each item. Each card has a name,
 * and templates with a positive duration also show an audio tag and a formatted time. The
 * BaseQuickAdapter list starts empty. onCreateViewHolder inflates a fresh
 * ItemImageTemplateLayoutBinding per holder, and onBindViewHolder casts and hands off to bindItem.
 */
package app.ui.adapters;

import java.util.ArrayList;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.bean.ImageTemplates;
import com.bridevan.ospark.databinding.ItemImageTemplateLayoutBinding;

import app.common.DateFormatHelper;

import app.util2.ViewUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class ImageTemplateAdapter extends BaseQuickAdapter {
    public static final class ImageTemplateHolder extends RecyclerView.ViewHolder {
        public final ItemImageTemplateLayoutBinding binding;

        public ImageTemplateHolder(ViewGroup parent, ItemImageTemplateLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        // Inflates a new binding when bit 2 of mask is set
        public ImageTemplateHolder(ViewGroup parent, ItemImageTemplateLayoutBinding itemImageTemplateLayoutBinding, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this(parent, (mask & 2) != 0 ? ItemImageTemplateLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false) : itemImageTemplateLayoutBinding);
        }

        public final ItemImageTemplateLayoutBinding getBinding() {
            return this.binding;
        }
    }

    public ImageTemplateAdapter() {
        super(new ArrayList<>());
    }

    public void bindItem(ImageTemplateHolder holder, int position, ImageTemplates item) {
        if (item != null) {
            // Edits the cover's existing layout params and sets them back. Only the height
            // changes, so the width from the layout stays, and setLayoutParams makes the view take
            // the new height.
            ViewGroup.LayoutParams layoutParams = holder.getBinding().coverImgTemplateItem.getLayoutParams();
            layoutParams.height = item.getCoverViewHeight();
            holder.getBinding().coverImgTemplateItem.setLayoutParams(layoutParams);
            holder.getBinding().coverImgTemplateItem.loadUrl(item.getCoverImage());
            holder.getBinding().nameTvTemplateItem.setText(item.getName());
            // A duration such as 95.0 shows the audio tag and a time text formatted by
            // DateFormatHelper. Null, 0.0 or a negative value takes the hiding path below. The
            // early return stops the hiding calls from undoing the show.
            Double duration = item.getDuration();
            if (duration != null && duration.doubleValue() > 0.0d) {
                AppCompatImageView audioTagImgTemplateItem = holder.getBinding().audioTagImgTemplateItem;
                ViewUtils.show(audioTagImgTemplateItem);
                AppCompatTextView timeTvTemplateItem = holder.getBinding().timeTvTemplateItem;
                ViewUtils.show(timeTvTemplateItem);
                holder.getBinding().timeTvTemplateItem.setText(DateFormatHelper.instance.formatHoursMinutes(duration));
                return;
            }
            // Both views are hidden explicitly so that a recycled card which had a duration does
            // not keep showing them.
            AppCompatImageView audioTagImgTemplateItem = holder.getBinding().audioTagImgTemplateItem;
            ViewUtils.gone(audioTagImgTemplateItem);
            AppCompatTextView timeTvTemplateItem = holder.getBinding().timeTvTemplateItem;
            ViewUtils.gone(timeTvTemplateItem);
        }
    }

    @Override
    public ImageTemplateHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ImageTemplateHolder(parent, null, 2, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindItem((ImageTemplateHolder) holder, position, (ImageTemplates) item);
    }
}
