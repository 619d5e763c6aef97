/*
 * Creates and binds the important-section header row, which EmailListAdapter registers as view
 * type 0. onCreate inflates the header layout into an ImportantHeaderHolder, and bindHeader writes
 * the entry's count into it as decimal text. The other lifecycle callbacks only forward to the
 * interface defaults.
 */
package com.bridevan.ospark.ui.email;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.databinding.ItemEmailInboxImportantHeaderBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter4.BaseMultiItemAdapter;

public final class ImportantHeaderDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener {
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int i, Object obj, List list) {
        // Casts assume only holders created by onCreate below arrive here; any other holder throws
        // ClassCastException.
        bindHeaderWithPayloads((EmailListAdapter.ImportantHeaderHolder) holder, i, (EmailListEntry) obj, list);
    }

    @Override
    public boolean isFullSpanItem(int i) {
        return BaseMultiItemAdapter.OnMultiItemAdapterListener.super.isFullSpanItem(i);
    }

    /**
     * Inflates against the parent without attaching, because RecyclerView attaches item views
     * itself; the inflate result is checked non-null before being wrapped.
     */
    @Override
    public EmailListAdapter.ImportantHeaderHolder onCreate(Context context, ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemEmailInboxImportantHeaderBinding binding = ItemEmailInboxImportantHeaderBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new EmailListAdapter.ImportantHeaderHolder(binding);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onViewRecycled(holder);
    }

    /**
     * Full binds go to bindHeader with the same holder and entry casts as the payload path.
     */
    @Override
    public void onBind(RecyclerView.ViewHolder holder, int i, Object obj) {
        bindHeader((EmailListAdapter.ImportantHeaderHolder) holder, i, (EmailListEntry) obj);
    }

    /**
     * Entries other than ImportantHeader leave the view unchanged. The count is shown through
     * String.valueOf, so 0 appears as "0" with no special empty case.
     */
    public void bindHeader(EmailListAdapter.ImportantHeaderHolder holder, int i, EmailListEntry item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (item instanceof EmailListEntry.ImportantHeader) {
            holder.getBinding().countTvImportantHeader.setText(String.valueOf(((EmailListEntry.ImportantHeader) item).getCount()));
        }
    }

    /**
     * Payload binds go to the interface default; this header has no partial update of its own.
     */
    public void bindHeaderWithPayloads(EmailListAdapter.ImportantHeaderHolder holder, int i, EmailListEntry item, List<Object> payloads) {
        BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(holder, i, item, payloads);
    }
}
