/*
 * Creates and binds the updates-section header row, which EmailListAdapter registers as view type
 * 2 and which opens or closes a run of grouped updates cards. onCreate inflates the layout into an
 * UpdatesHeaderHolder, and bindHeader copies the entry's description into its text view. The other
 * callbacks only forward to the interface defaults.
 */
package com.bridevan.ospark.ui.email;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.databinding.ItemEmailInboxUpdatesHeaderBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter4.BaseMultiItemAdapter;

public final class UpdatesHeaderDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener {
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
        bindHeaderWithPayloads((EmailListAdapter.UpdatesHeaderHolder) holder, i, (EmailListEntry) obj, list);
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
    public EmailListAdapter.UpdatesHeaderHolder onCreate(Context context, ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemEmailInboxUpdatesHeaderBinding binding = ItemEmailInboxUpdatesHeaderBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new EmailListAdapter.UpdatesHeaderHolder(binding);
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
        bindHeader((EmailListAdapter.UpdatesHeaderHolder) holder, i, (EmailListEntry) obj);
    }

    /**
     * Only UpdatesHeader entries write text; any other entry leaves the description from the
     * holder's previous bind unchanged.
     */
    public void bindHeader(EmailListAdapter.UpdatesHeaderHolder holder, int i, EmailListEntry item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (item instanceof EmailListEntry.UpdatesHeader) {
            holder.getBinding().descTvUpdatesHeader.setText(((EmailListEntry.UpdatesHeader) item).getDescription());
        }
    }

    /**
     * Payload binds go to the interface default; this header has no partial update of its own.
     */
    public void bindHeaderWithPayloads(EmailListAdapter.UpdatesHeaderHolder holder, int i, EmailListEntry item, List<Object> payloads) {
        BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(holder, i, item, payloads);
    }
}
