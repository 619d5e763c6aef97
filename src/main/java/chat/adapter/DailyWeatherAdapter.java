/*
 * Fills a list of daily weather rows, one for each WeatherDailyData, showing the weekday, an icon
 * and a high/low temperature string. Holders inflate their own layout through the default-argument
 * constructor, and each bind writes straight into the holder's binding views.
 */
package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.bean.WeatherDailyData;
import com.bridevan.ospark.databinding.ItemChatMsgToolsDailyWeatherBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter4.BaseQuickAdapter;

public final class DailyWeatherAdapter extends BaseQuickAdapter {
    public DailyWeatherAdapter() {
        super();
    }

    @Override
    public DailyWeatherViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Mask 2 marks the binding argument as omitted, so the delegating constructor inflates the
        // row from parent and the null passed for the binding is ignored.
        return new DailyWeatherViewHolder(parent, null, 2, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindDailyWeather((DailyWeatherViewHolder) holder, position, (WeatherDailyData) item);
    }

    public void bindDailyWeather(DailyWeatherViewHolder holder, int position, WeatherDailyData data) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item returns early, leaving whatever a recycled holder showed last.
        if (data == null) {
            return;
        }
        holder.getBinding().weekdayTvDailyWeatherItem.setText(data.getWeekday());
        // An icon resource of 0 is treated as no icon, and the background is then cleared.
        if (data.getIconResource() != 0) {
            holder.getBinding().iconImgDailyWeatherItem.setBackgroundResource(data.getIconResource());
        } else {
            holder.getBinding().iconImgDailyWeatherItem.setBackground(null);
        }
        // Builds "high°/low°"; for a high of 25 and a low of 18, the text is "25°/18°".
        holder.getBinding().temperatureTvDailyWeatherItem.setText(data.getHigh() + "\u00b0/" + data.getLow() + "\u00b0");
    }

    public static final class DailyWeatherViewHolder extends RecyclerView.ViewHolder {
        public final ItemChatMsgToolsDailyWeatherBinding binding;

        public final ItemChatMsgToolsDailyWeatherBinding getBinding() {
            return this.binding;
        }

        public DailyWeatherViewHolder(ViewGroup parent, ItemChatMsgToolsDailyWeatherBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        // Inflates the binding from the parent when it is not passed in.
        public DailyWeatherViewHolder(ViewGroup parent, ItemChatMsgToolsDailyWeatherBinding binding, int mask, DefaultConstructorMarker marker) {
            // With mask 2, (2 & 2) != 0, so the layout is inflated; with mask 0, the given binding
            // is used as it is.
            this(parent, (mask & 2) != 0 ? ItemChatMsgToolsDailyWeatherBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false) : binding);
        }
    }
}
