package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.bean.ToolsArrayData;
import com.bridevan.ospark.databinding.ItemChatMsgToolsWebSearchBinding;

import com.chad.library.adapter4.BaseQuickAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for web search result rows. Each row shows the result's favicon and snippet.
 */
public final class WebSearchAdapter extends BaseQuickAdapter<ToolsArrayData, WebSearchAdapter.WebSearchViewHolder> {
    public WebSearchAdapter() {
        super();
    }

    public void bindWebSearch(WebSearchViewHolder webSearchViewHolder, int position, ToolsArrayData toolsArrayData) {
        Intrinsics.checkNotNullParameter(webSearchViewHolder, "holder");
        // A null item leaves the holder untouched, so a recycled row keeps the previous icon and
        // snippet.
        if (toolsArrayData != null){
            // Icon and text are both set on every bind, so no field leaks from a recycled row.
            ItemChatMsgToolsWebSearchBinding iconBinding = webSearchViewHolder.getBinding();
            iconBinding.iconImgWebSearchItem.loadImage(toolsArrayData.getFavicon());
            ItemChatMsgToolsWebSearchBinding textBinding = webSearchViewHolder.getBinding();
            textBinding.desTvWebSearchItem.setText(toolsArrayData.getSnippet());
        }
    }

    @Override
    public WebSearchViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Mask 2 makes the holder inflate its own binding.
        return new WebSearchViewHolder(viewGroup, null, 2, null);
    }

    @Override
    public void onBindViewHolder(WebSearchViewHolder holder, int position, ToolsArrayData item) {
        bindWebSearch(holder, position, item);
    }

    public static final class WebSearchViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatMsgToolsWebSearchBinding binding;

        /**
         * Only bit 2 of mask is read. When it is set, the passed binding is ignored. The inflate
         * call passes false because RecyclerView attaches item views itself.
         */
        public WebSearchViewHolder(ViewGroup viewGroup, ItemChatMsgToolsWebSearchBinding itemChatMsgToolsWebSearchBinding, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Inflates a new binding when none was passed
            this(viewGroup, (mask & 2) != 0 ? ItemChatMsgToolsWebSearchBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false) : itemChatMsgToolsWebSearchBinding);
        }

        public final ItemChatMsgToolsWebSearchBinding getBinding() {
            return this.binding;
        }

        public WebSearchViewHolder(ViewGroup viewGroup, ItemChatMsgToolsWebSearchBinding itemChatMsgToolsWebSearchBinding) {
            super(itemChatMsgToolsWebSearchBinding.getRoot());
            // The binding root becomes itemView. This call must come first, so getRoot() runs
            // before the checks below.
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            Intrinsics.checkNotNullParameter(itemChatMsgToolsWebSearchBinding, "binding");
            this.binding = itemChatMsgToolsWebSearchBinding;
        }
    }
}
