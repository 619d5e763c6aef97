package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bridevan.ospark.common.bean.UploadFileResultData;
import com.bridevan.ospark.databinding.ItemAskInputUploadImageLayoutBinding;

import markdown.adapter.MultiTypeAdapter;

import app.util2.ViewUtils;

import ll.n_2;

public final class ImageItemDelegate implements MultiTypeAdapter.ItemDelegate<UploadFileResultData, AskInputUploadAdapter.ImageViewHolder> {
    @Override
    public AskInputUploadAdapter.ImageViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        n_2.e(context, "context");
        n_2.e(parent, "parent");
        ItemAskInputUploadImageLayoutBinding binding = ItemAskInputUploadImageLayoutBinding.
                inflate(LayoutInflater.from(context), parent, false);
        n_2.d(binding, "inflate(...)");
        return new AskInputUploadAdapter.ImageViewHolder(binding);
    }

    @Override
    public void bindItem(AskInputUploadAdapter.ImageViewHolder holder, int position, UploadFileResultData data) {
        n_2.e(holder, "holder");
        if (data==null) return;
        // The local path is passed as it is, without a null check.
        holder.getBinding().iconImgImageItem.loadImage(data.getLocalPath());
        // The spinner shows only when isUploading() is 0; any other value hides it, the same rule
        // as FileItemDelegate.
        if (data.isUploading() == 0) {
            ProgressBar progressBar = holder.getBinding().loadingImageItem;
            n_2.d(progressBar, "loadingImageItem");
            ViewUtils.show(progressBar);
        } else {
            ProgressBar progressBar = holder.getBinding().loadingImageItem;
            n_2.d(progressBar, "loadingImageItem");
            ViewUtils.gone(progressBar);
        }
    }
}
