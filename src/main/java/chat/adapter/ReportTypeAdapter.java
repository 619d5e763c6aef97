package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.bean.ReportTypeData;
import com.bridevan.ospark.databinding.ItemReportTypeBinding;

import com.chad.library.adapter4.BaseQuickAdapter;

import app.ids.DrawableIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for report type rows. The row background shows whether the item is selected, and the
 * label shows the item's code.
 */
public final class ReportTypeAdapter extends BaseQuickAdapter<ReportTypeData, ReportTypeAdapter.ReportTypeViewHolder> {
    public ReportTypeAdapter() {
        super();
    }

    /**
     * A null item leaves the holder untouched, so a recycled row keeps whatever the previous item
     * set.
     */
    public void bindReportType(ReportTypeViewHolder reportTypeViewHolder, int position, ReportTypeData reportTypeData) {
        Intrinsics.checkNotNullParameter(reportTypeViewHolder, "holder");
        if (reportTypeData != null){
            // Both branches set a background, so a recycled row never keeps the other state's
            // drawable.
            if (reportTypeData.isSelect()) {
                reportTypeViewHolder.getBinding().getRoot().setBackgroundResource(DrawableIds.chat_bg_item_report_type_select);
            } else {
                reportTypeViewHolder.getBinding().getRoot().setBackgroundResource(DrawableIds.chat_bg_item_report_type);
            }
            reportTypeViewHolder.getBinding().typeTvReportTypeItem.setText(reportTypeData.getCode());
        }
    }

    @Override
    public ReportTypeViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Mask 2 makes the holder inflate its own binding.
        return new ReportTypeViewHolder(viewGroup, null, 2, null);
    }

    @Override
    public void onBindViewHolder(ReportTypeViewHolder holder, int position, ReportTypeData item) {
        bindReportType(holder, position, item);
    }

    public static final class ReportTypeViewHolder extends RecyclerView.ViewHolder {
        public final ItemReportTypeBinding binding;

        /**
         * Only bit 2 of mask is read. When it is set, the passed binding is ignored. The inflate
         * call passes false because RecyclerView attaches item views itself.
         */
        public ReportTypeViewHolder(ViewGroup viewGroup, ItemReportTypeBinding itemReportTypeBinding, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Inflates a new binding when none was passed
            this(viewGroup, (mask & 2) != 0 ? ItemReportTypeBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false) : itemReportTypeBinding);
        }

        public final ItemReportTypeBinding getBinding() {
            return this.binding;
        }

        public ReportTypeViewHolder(ViewGroup viewGroup, ItemReportTypeBinding itemReportTypeBinding) {
            super(itemReportTypeBinding.getRoot());
            // The binding root becomes itemView. Java requires this call first, so getRoot() runs
            // before the checks below.
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            Intrinsics.checkNotNullParameter(itemReportTypeBinding, "binding");
            this.binding = itemReportTypeBinding;
        }
    }
}
