package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bridevan.ospark.common.bean.UploadFileResultData;
import com.bridevan.ospark.databinding.ItemAskInputUploadFileLayoutBinding;

import markdown.adapter.MultiTypeAdapter;

import java.util.List;

import app.util2.ViewUtils;

import ll.n_2;

import lo.b0_2;

import app.util3.r_2;

public final class FileItemDelegate implements MultiTypeAdapter.ItemDelegate<UploadFileResultData, AskInputUploadAdapter.FileViewHolder> {
    @Override
    public AskInputUploadAdapter.FileViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        n_2.e(context, "context");
        n_2.e(parent, "parent");
        ItemAskInputUploadFileLayoutBinding binding = ItemAskInputUploadFileLayoutBinding
                .inflate(LayoutInflater.from(context), parent, false);
        n_2.d(binding, "inflate(...)");
        return new AskInputUploadAdapter.FileViewHolder(binding);
    }

    @Override
    public void bindItem(AskInputUploadAdapter.FileViewHolder holder, int position, UploadFileResultData data) {
        n_2.e(holder, "holder");
        if (data == null) return;
        // When the path is null or fails this check, the name text is not reset, and a recycled
        // holder keeps its earlier name.
        if (data.getLocalPath()!=null && !b0_2.k0(data.getLocalPath())) {
            // show the last segment of the local path as the file name
            List<String> split = b0_2.K0(data.getLocalPath(), new String[]{"/"}, false, 0, 6, null);
            if (!split.isEmpty()) {
                holder.getBinding().nameTvFileItem.setText(split.get(r_2.n(split)));
            }
        }

        // The spinner shows only when isUploading() returns 0; any other value hides it.
        if (data.isUploading() == 0) {
            ProgressBar progressBar = holder.getBinding().loadingFileItem;
            n_2.d(progressBar, "loadingFileItem");
            ViewUtils.show(progressBar);
        } else {
            ProgressBar progressBar = holder.getBinding().loadingFileItem;
            n_2.d(progressBar, "loadingFileItem");
            ViewUtils.gone(progressBar);
        }
    }
}
