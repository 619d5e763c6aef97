/*
 * Lists the user's attached images in a chat message with a BaseQuickAdapter, sizing and scaling
 * each thumbnail before loading it. onCreateViewHolder inflates rows through the defaulting
 * MineImageViewHolder constructor. bindImageItem sets the divider, asks ThumbnailSizeResolver for
 * the view size, picks the scale type from centerCrop, chooses a source path and toggles the
 * progress bar. centerCrop is adapter-wide state read on every bind, so setCenterCrop affects rows
 * bound after the change. Rows already bound keep their old size and scale until rebound.
 */
package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import cn.framework.common.imageloader.YSNetImageView;

import com.bridevan.ospark.common.bean.UploadFileResultData;
import com.bridevan.ospark.databinding.ItemChatMsgAttachmentMineImageBinding;

import com.chad.library.adapter4.BaseQuickAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.common.ThumbnailSizeResolver;
import app.util2.ViewUtils;

public final class MineImageAdapter extends BaseQuickAdapter {

    /**
     * False by default, which gives FIT_CENTER scaling; the same value is also passed to the size
     * resolver.
     */
    public boolean centerCrop = false;

    public MineImageAdapter() {
        super();
    }

    public final void bindImageItem(MineImageViewHolder holder, int i, UploadFileResultData imageResultData) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (imageResultData == null) {
            return;
        }
        // Only position 0 hides the divider; every later row shows it.
        if (i == 0) {
            View dividerViewItem = holder.getBinding().dividerViewItem;
            Intrinsics.checkNotNullExpressionValue(dividerViewItem, "dividerViewItem");
            ViewUtils.gone(dividerViewItem);
        } else {
            View dividerViewItem2 = holder.getBinding().dividerViewItem;
            Intrinsics.checkNotNullExpressionValue(dividerViewItem2, "dividerViewItem");
            ViewUtils.show(dividerViewItem2);
        }
        ThumbnailSizeResolver resolver = ThumbnailSizeResolver.instance;
        Context context = holder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The resolver receives both the item and the crop flag, so the size can differ per image
        // and per mode.
        ThumbnailSizeResolver.Size defaultSize = resolver.resolveItemSize(context, imageResultData, centerCrop);

        YSNetImageView iconImgAttachmentMineImageMsgItem = holder.getBinding().iconImgAttachmentMineImageMsgItem;
        Intrinsics.checkNotNullExpressionValue(iconImgAttachmentMineImageMsgItem, "iconImgAttachmentMineImageMsgItem");

        ViewGroup.LayoutParams layoutParams = iconImgAttachmentMineImageMsgItem.getLayoutParams();
        // Layout params are written back only when width or height differs, since setLayoutParams
        // requests a new layout. For example, a resolved 240x180 on a view that is already 240x180
        // skips the call.
        if (layoutParams.width != defaultSize.getWidth() || layoutParams.height != defaultSize.getHeight()) {
            layoutParams.width = defaultSize.getWidth();
            layoutParams.height = defaultSize.getHeight();
            iconImgAttachmentMineImageMsgItem.setLayoutParams(layoutParams);
        }
        // The scale type is set on every bind, so a recycled view follows the current centerCrop
        // value.
        iconImgAttachmentMineImageMsgItem.setScaleType(centerCrop? ImageView.ScaleType.CENTER_CROP: ImageView.ScaleType.FIT_CENTER);
        // Prefer the local file, then the remote url, then the preview url
        String path = imageResultData.getLocalPath();
        // If StringsKt.isBlank holds for all three, the preview url is still loaded as it is.
        if (StringsKt.isBlank(path)) {
            path = imageResultData.getUrl();
            if (StringsKt.isBlank(path)) {
                path = imageResultData.getPreviewUrl();
            }
        }
        // load receives whichever path won the fallback, e.g. an empty local path and a non-blank
        // url loads the url.
        iconImgAttachmentMineImageMsgItem.load(path);

        // A value of 0 from isUploading shows the progress bar; anything else hides it.
        if (imageResultData.isUploading() == 0) {
            ProgressBar loadingAttachmentMineImageMsgItem = holder.getBinding().loadingAttachmentMineImageMsgItem;
            Intrinsics.checkNotNullExpressionValue(loadingAttachmentMineImageMsgItem, "loadingAttachmentMineImageMsgItem");
            ViewUtils.show(loadingAttachmentMineImageMsgItem);
        } else {
            ProgressBar loadingAttachmentMineImageMsgItem2 = holder.getBinding().loadingAttachmentMineImageMsgItem;
            Intrinsics.checkNotNullExpressionValue(loadingAttachmentMineImageMsgItem2, "loadingAttachmentMineImageMsgItem");
            ViewUtils.gone(loadingAttachmentMineImageMsgItem2);
        }
    }

    @Override
    public MineImageViewHolder onCreateViewHolder(Context context, ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Mask 2 marks the binding as omitted, so the null argument is replaced by a binding
        // inflated from the parent's context.
        return new MineImageViewHolder(parent, null, 2, null);
    }

    public static final class MineImageViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatMsgAttachmentMineImageBinding binding;

        public MineImageViewHolder(ViewGroup parent, ItemChatMsgAttachmentMineImageBinding itemChatMsgAttachmentMineImageBinding) {
            super(itemChatMsgAttachmentMineImageBinding.getRoot());
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(itemChatMsgAttachmentMineImageBinding, "binding");
            this.binding = itemChatMsgAttachmentMineImageBinding;
        }

        // Inflates a new binding when bit 2 of the mask marks it as omitted
        public MineImageViewHolder(ViewGroup parent, ItemChatMsgAttachmentMineImageBinding binding, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this(parent, (i & 2) != 0? ItemChatMsgAttachmentMineImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false) : binding);
        }

        public final ItemChatMsgAttachmentMineImageBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Changing the flag does not notify the adapter; views change only on their next bind.
     */
    public final void setCenterCrop(boolean centerCrop) {
        this.centerCrop = centerCrop;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindImageItem((MineImageViewHolder) holder,position, (UploadFileResultData) item);
    }
}
