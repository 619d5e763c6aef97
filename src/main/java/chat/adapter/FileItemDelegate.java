/*
 * Creates and binds non-image upload cells, each showing a file name taken from the entry's local
 * path and a progress bar driven by its upload flag.
 */
package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bridevan.ospark.common.bean.UploadFileResultData;
import com.bridevan.ospark.databinding.ItemAskInputUploadFileLayoutBinding;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.List;

import app.util2.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

public final class FileItemDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener<UploadFileResultData, AskInputUploadAdapter.FileViewHolder> {
    @Override
    public AskInputUploadAdapter.FileViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemAskInputUploadFileLayoutBinding binding = ItemAskInputUploadFileLayoutBinding
                .inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new AskInputUploadAdapter.FileViewHolder(binding);
    }

    @Override
    public void onBind(AskInputUploadAdapter.FileViewHolder holder, int position, UploadFileResultData data) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null entry leaves the cell as it is.
        if (data == null) return;
        if (data.getLocalPath()!=null && !StringsKt.isBlank(data.getLocalPath())) {
            // show the last segment of the local path as the file name
            List<String> split = StringsKt.split(data.getLocalPath(), new String[]{"/"}, false, 0);
            if (!split.isEmpty()) {
                holder.getBinding().nameTvFileItem.setText(split.get(CollectionsKt.getLastIndex(split)));
            }
        }

        // An isUploading value of 0 shows the progress bar; any other value hides it through
        // ViewUtils.gone.
        if (data.isUploading() == 0) {
            ProgressBar progressBar = holder.getBinding().loadingFileItem;
            Intrinsics.checkNotNullExpressionValue(progressBar, "loadingFileItem");
            ViewUtils.show(progressBar);
        } else {
            ProgressBar progressBar = holder.getBinding().loadingFileItem;
            Intrinsics.checkNotNullExpressionValue(progressBar, "loadingFileItem");
            ViewUtils.gone(progressBar);
        }
    }
}
