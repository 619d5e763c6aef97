/*
 * Creates and binds image upload cells: onCreate inflates the image layout into an
 * ImageViewHolder, and onBind loads the entry's local file as the thumbnail and shows or hides the
 * progress bar from its upload flag, by the same rule FileItemDelegate uses.
 */
package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bridevan.ospark.common.bean.UploadFileResultData;
import com.bridevan.ospark.databinding.ItemAskInputUploadImageLayoutBinding;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import app.util2.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ImageItemDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener<UploadFileResultData, AskInputUploadAdapter.ImageViewHolder> {
    @Override
    public AskInputUploadAdapter.ImageViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemAskInputUploadImageLayoutBinding binding = ItemAskInputUploadImageLayoutBinding.
                inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new AskInputUploadAdapter.ImageViewHolder(binding);
    }

    @Override
    public void onBind(AskInputUploadAdapter.ImageViewHolder holder, int position, UploadFileResultData data) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null entry skips binding entirely.
        if (data==null) return;
        // The thumbnail is loaded from the local path, the same field FileItemDelegate splits for
        // a name.
        holder.getBinding().iconImgImageItem.loadImage(data.getLocalPath());
        // 0 shows the loading bar; any other value hides it.
        if (data.isUploading() == 0) {
            ProgressBar progressBar = holder.getBinding().loadingImageItem;
            Intrinsics.checkNotNullExpressionValue(progressBar, "loadingImageItem");
            ViewUtils.show(progressBar);
        } else {
            ProgressBar progressBar = holder.getBinding().loadingImageItem;
            Intrinsics.checkNotNullExpressionValue(progressBar, "loadingImageItem");
            ViewUtils.gone(progressBar);
        }
    }
}
