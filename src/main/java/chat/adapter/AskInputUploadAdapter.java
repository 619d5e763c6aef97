/*
 * Drives a multi-type list of upload entries followed by one trailing add cell. The constructor
 * ties each type code to a delegate, and each entry's card type picks the file or image layout.
 * getItemCount reports one position more than the list holds, and getItemViewType maps that extra
 * last position to TYPE_ADD, so the add cell always comes after the uploads. The three view
 * holders only keep their generated bindings for the delegates to fill.
 */
package chat.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.bean.UploadFileResultData;
import com.bridevan.ospark.databinding.ItemAskInputUploadAddLayoutBinding;
import com.bridevan.ospark.databinding.ItemAskInputUploadFileLayoutBinding;
import com.bridevan.ospark.databinding.ItemAskInputUploadImageLayoutBinding;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AskInputUploadAdapter extends BaseMultiItemAdapter<UploadFileResultData> {

    public static final class Companion {
        public Companion() { }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final int getAddViewType() {
            return AskInputUploadAdapter.TYPE_ADD;
        }
    }

    public static final Companion Companion = new Companion(null);
    /**
     * These codes must match what getCardType returns on each entry, since that value alone picks
     * the delegate; TYPE_ADD is also produced for the position past the data.
     */
    public static final int TYPE_FILE = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_ADD = 2;

    public AskInputUploadAdapter() {
        super();

        // Each registration ties a type code to the delegate that inflates and binds cells of that
        // type.
        addItemType(TYPE_FILE, new FileItemDelegate()).
                addItemType(TYPE_IMAGE, new ImageItemDelegate()).
                addItemType(TYPE_ADD, new AddItemDelegate());

        onItemViewType((position, list) -> {
            Intrinsics.checkNotNullParameter(list, "list");
            UploadFileResultData data = list.get(position);
            return data.getCardType();
        });
    }

    @Override
    protected int getItemCount(List<? extends UploadFileResultData> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // With two uploads the list holds positions 0 and 1, the count is 3, and position 2 is the
        // add cell; an empty list still gives 1, so the add cell shows alone.
        return super.getItemCount(items) + 1; // plus one for add view
    }

    @Override
    protected int getItemViewType(int position, List<? extends UploadFileResultData> items) {
        Intrinsics.checkNotNullParameter(items, "list");
        // Positions inside the list use the entry's own card type, and the one position beyond it,
        // equal to size, becomes the add cell: size 2 and position 2 give TYPE_ADD.
        if (position < items.size()) {
            return items.get(position).getCardType();
        } else {
            return TYPE_ADD;
        }
    }

    public static final class FileViewHolder extends RecyclerView.ViewHolder {
        public final ItemAskInputUploadFileLayoutBinding binding;
        public FileViewHolder(ItemAskInputUploadFileLayoutBinding viewBinding) {
            super(viewBinding.getRoot());
            Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
            this.binding = viewBinding;
        }

        public final ItemAskInputUploadFileLayoutBinding getBinding() {
            return this.binding;
        }
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ItemAskInputUploadImageLayoutBinding binding;
        public ImageViewHolder(ItemAskInputUploadImageLayoutBinding viewBinding) {
            super(viewBinding.getRoot());
            Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
            this.binding = viewBinding;
        }

        public final ItemAskInputUploadImageLayoutBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Has no getter, only the public binding field; AddItemDelegate reads nothing from it.
     */
    public static final class AddViewHolder extends RecyclerView.ViewHolder {
        public final ItemAskInputUploadAddLayoutBinding binding;
        public AddViewHolder(ItemAskInputUploadAddLayoutBinding viewBinding) {
            super(viewBinding.getRoot());
            Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
            this.binding = viewBinding;
        }
    }
}
