/*
 * Fills a grid of agent cells, each with a display name and an icon, from a list of AgentData held
 * by BaseQuickAdapter that starts empty. onCreateViewHolder inflates an
 * ItemCategoryAgentGridListBinding into an AgentGridHolder, and onBindViewHolder casts and
 * forwards to bindItem. CategorizedAgentAdapter uses this adapter as the inner list of each
 * category row and feeds it through submitList.
 */
package app.ui.adapters;

import java.util.ArrayList;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.bean.AgentData;
import com.bridevan.ospark.databinding.ItemCategoryAgentGridListBinding;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class AgentGridAdapter extends BaseQuickAdapter {
    /**
     * Holds the cell binding so that each bind reuses views that were already found.
     */
    public static final class AgentGridHolder extends RecyclerView.ViewHolder {

        public final ItemCategoryAgentGridListBinding binding;

        public AgentGridHolder(ViewGroup parent, ItemCategoryAgentGridListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        // Inflates a new binding when bit 2 of mask is set
        public AgentGridHolder(ViewGroup parent, ItemCategoryAgentGridListBinding itemCategoryAgentGridListBinding, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this(parent, (mask & 2) != 0 ? ItemCategoryAgentGridListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false) : itemCategoryAgentGridListBinding);
        }

        public final ItemCategoryAgentGridListBinding getBinding() {
            return this.binding;
        }
    }

    public AgentGridAdapter() {
        super(new ArrayList<>());
    }

    /**
     * Does nothing for a null item. Otherwise the name is set first. A blank icon string makes
     * Glide clear the image view instead of starting a load.
     */
    public void bindItem(AgentGridHolder holder, int position, AgentData item) {
        if (item != null) {
            holder.getBinding().nameTvCategoryAgentGridListItem.setText(item.getDisplayName());
            if (!StringsKt.isBlank(item.getIcon())) {
                holder.getBinding().iconImgItemCategoryAgentGridListItem.loadUrl(item.getIcon());
            } else {
                // A recycled cell would otherwise keep the previous agent's icon.
                Glide.with(holder.itemView).clear(holder.getBinding().iconImgItemCategoryAgentGridListItem);
            }
        }
    }

    @Override
    public AgentGridHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // Bit 2 of mask 2 is set, so each holder gets its own newly inflated cell and the null
        // argument is dropped.
        return new AgentGridHolder(parent, null, 2, null);
    }

    /**
     * A holder or item of any other type fails its cast with ClassCastException. A null item
     * passes the cast and stops at bindItem's null check.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindItem((AgentGridHolder) holder, position, (AgentData) item);
    }
}
