/*
 * Shows WeatherDailyData items as RecyclerView rows on top of BaseQuickAdapter. onCreateViewHolder
 * builds a DailyWeatherViewHolder whose item binding is inflated from the parent. onBindViewHolder
 * casts the holder and item, then passes them to bindWeatherItem. bindWeatherItem writes the
 * weekday, icon, temperature range, condition and date into that binding's views.
 */
package app.ui.adapters;

import java.util.ArrayList;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.bean.WeatherDailyData;
import com.bridevan.ospark.databinding.ItemWeatherAgentDailyWeatherBinding;

import com.chad.library.adapter4.BaseQuickAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WeatherDailyAdapter extends BaseQuickAdapter {

    public WeatherDailyAdapter() {
        // The backing item list starts out as an empty ArrayList.
        super(new ArrayList<>());
    }

    public void bindWeatherItem(DailyWeatherViewHolder dailyWeatherViewHolder, int i, WeatherDailyData weatherDailyData) {
        Intrinsics.checkNotNullParameter(dailyWeatherViewHolder, "holder");
        // A null item skips every setter, so a recycled row keeps the text and icon it showed
        // before.
        if (weatherDailyData != null) {
            dailyWeatherViewHolder.getBinding().weekdayTvDailyWeatherItem.setText(weatherDailyData.getWeekday());
            // Zero means no icon, and the background is then cleared.
            if (weatherDailyData.getIconResource() != 0) {
                dailyWeatherViewHolder.getBinding().iconImgDailyWeatherItem.setBackgroundResource(weatherDailyData.getIconResource());
            } else {
                dailyWeatherViewHolder.getBinding().iconImgDailyWeatherItem.setBackground(null);
            }
            // Joins high and low with degree signs: a high of 25 and a low of 18 give "25°/18°".
            dailyWeatherViewHolder.getBinding().temperatureTvDailyWeatherItem.setText(weatherDailyData.getHigh() + "°/" + weatherDailyData.getLow() + "°");
            dailyWeatherViewHolder.getBinding().conditionTvDailyWeatherItem.setText(weatherDailyData.getCondition());
            dailyWeatherViewHolder.getBinding().timeTvDailyWeatherItem.setText(weatherDailyData.getDateString());
        }
    }

    @Override
    public DailyWeatherViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Mask 2 marks the binding as omitted, so the delegating constructor inflates a fresh
        // binding from the parent.
        return new DailyWeatherViewHolder(viewGroup, null, 2, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i, Object item) {
        // Both casts are unchecked, so a holder or item of another type throws ClassCastException
        // here.
        bindWeatherItem((DailyWeatherViewHolder) holder, i, (WeatherDailyData) item);
    }

    public static final class DailyWeatherViewHolder extends RecyclerView.ViewHolder {
        /**
         * The binding is kept so that bindWeatherItem can reach the row's child views directly.
         */
        public final ItemWeatherAgentDailyWeatherBinding binding;

        // Inflates a new binding from the parent when bit 2 of the mask marks it as omitted.
        public DailyWeatherViewHolder(ViewGroup viewGroup, ItemWeatherAgentDailyWeatherBinding itemWeatherAgentDailyWeatherBinding, int i, DefaultConstructorMarker constructorMarker) {
            // Passing false to inflate leaves the new view unattached, because the RecyclerView
            // adds the row itself.
            this(viewGroup, (i & 2) != 0 ? ItemWeatherAgentDailyWeatherBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false) : itemWeatherAgentDailyWeatherBinding);
        }

        public final ItemWeatherAgentDailyWeatherBinding getBinding() {
            return this.binding;
        }

        public DailyWeatherViewHolder(ViewGroup viewGroup, ItemWeatherAgentDailyWeatherBinding itemWeatherAgentDailyWeatherBinding) {
            // The binding's root becomes itemView, and a null binding fails in getRoot before the
            // later null check runs.
            super(itemWeatherAgentDailyWeatherBinding.getRoot());
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            Intrinsics.checkNotNullParameter(itemWeatherAgentDailyWeatherBinding, "binding");
            this.binding = itemWeatherAgentDailyWeatherBinding;
        }
    }
}
