/*
 * Renders podcast input-type tabs, each a layout with a name label, and marks the selected tab
 * with selected state and a bold typeface. Selection comes from each PodcastTabData's isSelect
 * flag, so moving it means updating those flags and rebinding the items. Holders wrap a newly
 * inflated TabPodcastInputTypeLayoutBinding, and onBindViewHolder casts the holder and item before
 * bindItem.
 */
package app.ui.adapters;

import java.util.ArrayList;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.bean.PodcastTabData;
import com.bridevan.ospark.databinding.TabPodcastInputTypeLayoutBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class PodcastTabAdapter extends BaseQuickAdapter {
    public static final class PodcastTabHolder extends RecyclerView.ViewHolder {
        public final TabPodcastInputTypeLayoutBinding binding;

        public PodcastTabHolder(ViewGroup parent, TabPodcastInputTypeLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        // Inflates a new binding when bit 2 of mask is set
        public PodcastTabHolder(ViewGroup parent, TabPodcastInputTypeLayoutBinding tabPodcastInputTypeLayoutBinding, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this(parent, (mask & 2) != 0 ? TabPodcastInputTypeLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false) : tabPodcastInputTypeLayoutBinding);
        }

        public final TabPodcastInputTypeLayoutBinding getBinding() {
            return this.binding;
        }
    }

    public PodcastTabAdapter() {
        super(new ArrayList<>());
    }

    public void bindItem(PodcastTabHolder holder, int position, PodcastTabData item) {
        if (item == null) {
            return;
        }
        // Selected state is set on both the tab layout and the label so the two views always
        // agree. Both branches write all three properties, so a recycled tab never keeps the look
        // of the previous tab.
        if (item.isSelect()) {
            holder.getBinding().tabLlPodcastInputTypeTab.setSelected(true);
            holder.getBinding().nameTvPodcastInputTypeTab.setSelected(true);
            holder.getBinding().nameTvPodcastInputTypeTab.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.getBinding().tabLlPodcastInputTypeTab.setSelected(false);
            holder.getBinding().nameTvPodcastInputTypeTab.setSelected(false);
            holder.getBinding().nameTvPodcastInputTypeTab.setTypeface(Typeface.DEFAULT);
        }
        // The label text is written after the styling, for every non-null item.
        holder.getBinding().nameTvPodcastInputTypeTab.setText(item.getTabName());
    }

    @Override
    public PodcastTabHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new PodcastTabHolder(parent, null, 2, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindItem((PodcastTabHolder) holder, position, (PodcastTabData) item);
    }
}
