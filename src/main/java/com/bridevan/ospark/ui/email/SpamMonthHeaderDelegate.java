/*
 * Creates and binds the month header row, which EmailListAdapter registers as view type 4 and
 * which also marks group boundaries for updates-card backgrounds. onCreate inflates the layout
 * into a SpamMonthHeaderHolder, and bindHeader copies the entry's month label into its text view.
 * The remaining callbacks forward to the interface defaults.
 */
package com.bridevan.ospark.ui.email;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.databinding.ItemSpamMonthHeaderBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter4.BaseMultiItemAdapter;

public final class SpamMonthHeaderDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener {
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
        bindHeaderWithPayloads((EmailListAdapter.SpamMonthHeaderHolder) holder, i, (EmailListEntry) obj, list);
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
    public EmailListAdapter.SpamMonthHeaderHolder onCreate(Context context, ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemSpamMonthHeaderBinding binding = ItemSpamMonthHeaderBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new EmailListAdapter.SpamMonthHeaderHolder(binding);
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
        bindHeader((EmailListAdapter.SpamMonthHeaderHolder) holder, i, (EmailListEntry) obj);
    }

    /**
     * Only MonthHeader entries write text; any other entry leaves the label from the holder's
     * previous bind. The label is shown exactly as the entry supplies it.
     */
    public void bindHeader(EmailListAdapter.SpamMonthHeaderHolder holder, int i, EmailListEntry item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (item instanceof EmailListEntry.MonthHeader) {
            holder.getBinding().tvSpamMonthHeader.setText(((EmailListEntry.MonthHeader) item).getMonthLabel());
        }
    }

    /**
     * Payload binds go to the interface default; this header has no partial update of its own.
     */
    public void bindHeaderWithPayloads(EmailListAdapter.SpamMonthHeaderHolder holder, int i, EmailListEntry item, List<Object> payloads) {
        BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(holder, i, item, payloads);
    }
}
