/*
 * Shows a list of AgentData entries as rows with a display name and an icon, on a BaseQuickAdapter
 * that starts from an empty ArrayList. onCreateViewHolder wraps a newly inflated
 * ItemAgentFragmentLayoutBinding in an AgentFragmentHolder. onBindViewHolder casts the generic
 * holder and item and passes them to bindItem, which fills the views.
 */
package app.ui.adapters;

import java.util.ArrayList;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.bean.AgentData;
import com.bridevan.ospark.databinding.ItemAgentFragmentLayoutBinding;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class AgentFragmentAdapter extends BaseQuickAdapter {
    /**
     * Keeps the inflated binding so that bindItem can reach the name text and the icon view on
     * every rebind without looking them up again.
     */
    public static final class AgentFragmentHolder extends RecyclerView.ViewHolder {
        public final ItemAgentFragmentLayoutBinding binding;

        public AgentFragmentHolder(ViewGroup parent, ItemAgentFragmentLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        // Inflates a new binding when bit 2 of mask is set
        public AgentFragmentHolder(ViewGroup parent, ItemAgentFragmentLayoutBinding itemAgentFragmentLayoutBinding, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this(parent, (mask & 2) != 0 ? ItemAgentFragmentLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false) : itemAgentFragmentLayoutBinding);
        }

        public final ItemAgentFragmentLayoutBinding getBinding() {
            return this.binding;
        }
    }

    public AgentFragmentAdapter() {
        super(new ArrayList<>());
    }

    /**
     * A null item leaves the holder untouched, so a recycled row keeps what it showed before. A
     * non-blank icon string goes to the image view's loadUrl. A blank one, such as "  ", takes the
     * clearing branch.
     */
    public void bindItem(AgentFragmentHolder holder, int position, AgentData item) {
        if (item != null) {
            holder.getBinding().nameTvAgentFrag.setText(item.getDisplayName());
            if (!StringsKt.isBlank(item.getIcon())) {
                holder.getBinding().iconImgItemAgentFrag.loadUrl(item.getIcon());
            } else {
                // A recycled cell would otherwise keep the previous agent's icon.
                Glide.with(holder.itemView).clear(holder.getBinding().iconImgItemAgentFrag);
            }
        }
    }

    @Override
    public AgentFragmentHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // Mask 2 has bit 2 set, so the null binding argument is never used. Each call inflates its
        // own row layout, not attached to parent.
        return new AgentFragmentHolder(parent, null, 2, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        // The casts throw ClassCastException unless the holder came from onCreateViewHolder and the item is an
        // AgentData or null.
        bindItem((AgentFragmentHolder) holder, position, (AgentData) item);
    }
}
