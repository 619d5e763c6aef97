/*
 * Lists the user's attached files in a chat message, one row per UploadFileResultData, using a
 * BaseQuickAdapter. onCreateViewHolder inflates the row layout into a MineFileViewHolder.
 * onBindViewHolder casts holder and item, then bindFileItem sets the divider, name and progress
 * indicator. Each visibility is set on both branches, so recycled rows do not keep state from a
 * previous item.
 */
package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.bean.UploadFileResultData;
import com.bridevan.ospark.databinding.ItemChatMsgAttachmentMineFileBinding;

import com.chad.library.adapter4.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

import app.util2.ViewUtils;

public final class MineFileAdapter extends BaseQuickAdapter {

    public MineFileAdapter() {
        super();
    }

    public final void bindFileItem(MineFileViewHolder holder, int i, UploadFileResultData fileResultData) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item returns before any view is updated.
        if (fileResultData == null) {
            return;
        }
        // The divider is hidden on the first row and shown on every other one, e.g. position 0 has
        // no divider while positions 1 and 2 each show one.
        if (i == 0) {
            View dividerViewItem = holder.getBinding().dividerViewItem;
            Intrinsics.checkNotNullExpressionValue(dividerViewItem, "dividerViewItem");
            ViewUtils.gone(dividerViewItem);
        } else {
            View dividerViewItem2 = holder.getBinding().dividerViewItem;
            Intrinsics.checkNotNullExpressionValue(dividerViewItem2, "dividerViewItem");
            ViewUtils.show(dividerViewItem2);
        }
        holder.getBinding().nameTvAttachmentImageMsgItem.setText(fileResultData.getName());
        // isUploading returns a number here. A value of 0 shows the progress bar and any other
        // value hides it, e.g. 0 shows it and 1 hides it.
        if (fileResultData.isUploading() == 0) {
            ProgressBar loadingAttachmentImageMsgItem = holder.getBinding().loadingAttachmentImageMsgItem;
            Intrinsics.checkNotNullExpressionValue(loadingAttachmentImageMsgItem, "loadingAttachmentImageMsgItem");
            ViewUtils.show(loadingAttachmentImageMsgItem);
        } else {
            ProgressBar loadingAttachmentImageMsgItem2 = holder.getBinding().loadingAttachmentImageMsgItem;
            Intrinsics.checkNotNullExpressionValue(loadingAttachmentImageMsgItem2, "loadingAttachmentImageMsgItem");
            ViewUtils.gone(loadingAttachmentImageMsgItem2);
        }
    }

    @Override
    public MineFileViewHolder onCreateViewHolder(Context context, ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false; RecyclerView adds the root view to the list itself.
        ItemChatMsgAttachmentMineFileBinding inflate = ItemChatMsgAttachmentMineFileBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
        );
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new MineFileViewHolder(inflate);
    }

    public static final class MineFileViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the row's view references for the holder's lifetime; its root is the view passed
         * to super.
         */
        public final ItemChatMsgAttachmentMineFileBinding binding;

        public MineFileViewHolder(ItemChatMsgAttachmentMineFileBinding itemChatMsgAttachmentMineFileBinding) {
            super(itemChatMsgAttachmentMineFileBinding.getRoot());
            this.binding = itemChatMsgAttachmentMineFileBinding;
        }

        public final ItemChatMsgAttachmentMineFileBinding getBinding() {
            return this.binding;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindFileItem((MineFileViewHolder) holder,position, (UploadFileResultData) item);
    }
}
