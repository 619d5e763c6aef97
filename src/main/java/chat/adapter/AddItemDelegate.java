/*
 * Supplies the view holder for the upload strip's add cell. onCreate inflates the add layout into
 * an AddViewHolder, and onBind binds nothing, so every add cell shows the same static layout
 * whatever entry or position it is given.
 */
package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bridevan.ospark.common.bean.UploadFileResultData;
import com.bridevan.ospark.databinding.ItemAskInputUploadAddLayoutBinding;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class AddItemDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener<UploadFileResultData, AskInputUploadAdapter.AddViewHolder> {

    @Override
    public AskInputUploadAdapter.AddViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing false leaves attaching to the RecyclerView, which adds the view itself; the
        // parent is given so the layout's params resolve against it.
        ItemAskInputUploadAddLayoutBinding binding = ItemAskInputUploadAddLayoutBinding
                .inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new AskInputUploadAdapter.AddViewHolder(binding);
    }

    @Override
    public void onBind(AskInputUploadAdapter.AddViewHolder holder, int position, UploadFileResultData data) {
        Intrinsics.checkNotNullParameter(holder, "holder");
    }
}
