/*
 * Shows categories as titled rows, each holding a nested grid of agents, and turns a tap on any
 * agent into one call to a shared listener. bindItem gives a row's inner RecyclerView an
 * AgentGridAdapter the first time that view is bound, then submits the category's agents on every
 * bind. Taps in the inner grid go to dispatchAgentClick, which passes the tapped AgentData to the
 * listener.
 */
package app.ui.adapters;

import java.util.ArrayList;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.bean.AgentData;
import com.bridevan.ospark.common.bean.CategorizedAgentData;
import com.bridevan.ospark.databinding.ItemCategoryAgentBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class CategorizedAgentAdapter extends BaseQuickAdapter {
    /**
     * Read when a tap happens, not when a row is bound, so a listener set or replaced after
     * binding still receives later taps. While it is null, taps are dropped.
     */
    public Function1 listener;

    public static final class CategorizedAgentHolder extends RecyclerView.ViewHolder {

        public final ItemCategoryAgentBinding binding;

        public CategorizedAgentHolder(ViewGroup parent, ItemCategoryAgentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        // Inflates a new binding when bit 2 of mask is set
        public CategorizedAgentHolder(ViewGroup parent, ItemCategoryAgentBinding itemCategoryAgentBinding, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this(parent, (mask & 2) != 0 ? ItemCategoryAgentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false) : itemCategoryAgentBinding);
        }

        public final ItemCategoryAgentBinding getBinding() {
            return this.binding;
        }
    }

    public CategorizedAgentAdapter() {
        super(new ArrayList<>());
    }

    public void bindItem(CategorizedAgentHolder holder, int position, CategorizedAgentData item) {
        if (item != null) {
            holder.getBinding().titleTvCategoryAgentItem.setText(item.getDisplayName());
            // Turns off nested scrolling for the inner grid, so scroll gestures go to the
            // enclosing list.
            holder.getBinding().agentsRlvCategoryAgentItem.setNestedScrollingEnabled(false);
            // The inner adapter stays on the view when the holder is recycled. It is therefore
            // created and wired to the click handler only once per row view, and later binds only
            // replace its list.
            if (holder.getBinding().agentsRlvCategoryAgentItem.getAdapter() == null) {
                BaseQuickAdapter adapter = new AgentGridAdapter();
                adapter.setOnItemClickListener((clickedAdapter, view, clickedPosition) -> dispatchAgentClick(this, clickedAdapter, view, clickedPosition));
                holder.getBinding().agentsRlvCategoryAgentItem.setAdapter(adapter);
            }
            RecyclerView.Adapter rvAdapter = holder.getBinding().agentsRlvCategoryAgentItem.getAdapter();
            // If the inner view holds any adapter other than an AgentGridAdapter, the agents are
            // not submitted.
            AgentGridAdapter gridAdapter = rvAdapter instanceof AgentGridAdapter ? (AgentGridAdapter) rvAdapter : null;
            if (gridAdapter != null) {
                gridAdapter.submitList(item.getAgents());
            }
        }
    }

    public final void setListener(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public CategorizedAgentHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new CategorizedAgentHolder(parent, null, 2, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindItem((CategorizedAgentHolder) holder, position, (CategorizedAgentData) item);
    }

    public static final void dispatchAgentClick(CategorizedAgentAdapter owner, BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the inner adapter that reported the click, not from this adapter's
        // list of categories.
        AgentData agent = (AgentData) adapter.getItem(position);
        if (agent != null) {
            Function1 listener = owner.listener;
            if (listener != null) {
                listener.invoke(agent);
            }
        }
    }
}
