/*
 * Turns CalendarEventItem entries into schedule rows for a RecyclerView, starting from an empty
 * list held by the base adapter. The base adapter calls onCreateViewHolder, which gets an inflated
 * row binding through the mask constructor. It then calls onBindViewHolder, which passes each
 * holder and item to bindEvent to fill in the title, time, location and timeline dot.
 */
package schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.bridevan.ospark.common.bean.CalendarEventItem;
import com.bridevan.ospark.databinding.ItemScheduleDayEventBinding;

import app.ids.AppStrings;
import app.ids.DrawableIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import com.chad.library.adapter4.BaseQuickAdapter;

import app.common.DateFormatHelper;

import androidx.core.content.ContextCompat;

public final class ScheduleDayEventAdapter extends BaseQuickAdapter<CalendarEventItem, ScheduleDayEventAdapter.ScheduleDayEventViewHolder> {
    public ScheduleDayEventAdapter() {
        super(new ArrayList<>());
    }

    public void bindEvent(ScheduleDayEventViewHolder holder, int position, CalendarEventItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item returns before any view is touched.
        if (item == null) {
            return;
        }
        holder.getBinding().titleTvScheduleEvent.setText(item.getTitle());
        // All-day events show the localized all-day label; other events show their start and end
        // as a range formatted by DateFormatHelper.
        holder.getBinding().timeTvScheduleEvent.setText(item.getAllDay()
                ? ContextCompat.getString(getContext(), AppStrings.allDay)
                : DateFormatHelper.instance.formatTimeRange(item.getStart(), item.getEnd()));
        String location = item.getLocation();
        boolean isLocationEmpty = location == null || StringsKt.isBlank(location);
        // 8 and 0 are View.GONE and View.VISIBLE, so a null or whitespace-only location removes
        // the whole location row from the layout.
        holder.getBinding().locationLlScheduleEvent.setVisibility(isLocationEmpty ? 8 : 0);
        if (!isLocationEmpty) {
            holder.getBinding().locationTvScheduleEvent.setText(item.getLocation());
        }
        holder.getBinding().timelineDotViewScheduleEvent.setBackgroundResource(DrawableIds.timelineDot);
    }

    @Override
    public ScheduleDayEventViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // A null binding with mask 2 makes the mask constructor inflate one: 2 & 2 is 2, not 0, so
        // inflate runs. The context argument is only null-checked.
        return new ScheduleDayEventViewHolder(parent, null, 2, null);
    }

    @Override
    public void onBindViewHolder(ScheduleDayEventViewHolder holder, int position, CalendarEventItem item) {
        bindEvent(holder, position, item);
    }

    public static final class ScheduleDayEventViewHolder extends RecyclerView.ViewHolder {
        public final ItemScheduleDayEventBinding binding;

        // Inflates a new binding when bit 2 of the mask marks it as omitted
        public ScheduleDayEventViewHolder(ViewGroup parent, ItemScheduleDayEventBinding binding, int assignedIndex, DefaultConstructorMarker markerArg) {
            // attachToParent is false because the RecyclerView attaches the row itself.
            this(parent, (assignedIndex & 2) != 0 ? ItemScheduleDayEventBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false) : binding);
        }

        public ScheduleDayEventViewHolder(ViewGroup parent, ItemScheduleDayEventBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final ItemScheduleDayEventBinding getBinding() {
            return this.binding;
        }
    }
}
