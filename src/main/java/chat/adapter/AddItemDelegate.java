package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bridevan.ospark.common.bean.UploadFileResultData;
import com.bridevan.ospark.databinding.ItemAskInputUploadAddLayoutBinding;

import markdown.adapter.MultiTypeAdapter;

import ll.n_2;

/**
 * Delegate for the trailing add cell. Its layout needs no item data, so position and data are
 * ignored.
 */
public final class AddItemDelegate implements MultiTypeAdapter.ItemDelegate<UploadFileResultData, AskInputUploadAdapter.AddViewHolder> {

    @Override
    public AskInputUploadAdapter.AddViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        n_2.e(context, "context");
        n_2.e(parent, "parent");
        ItemAskInputUploadAddLayoutBinding binding = ItemAskInputUploadAddLayoutBinding
                .inflate(LayoutInflater.from(context), parent, false);
        n_2.d(binding, "inflate(...)");
        return new AskInputUploadAdapter.AddViewHolder(binding);
    }

    /**
     * Nothing is bound here, and the data argument may be null because the add cell has no backing
     * item.
     */
    @Override
    public void bindItem(AskInputUploadAdapter.AddViewHolder holder, int position, UploadFileResultData data) {
        n_2.e(holder, "holder");
    }
}
