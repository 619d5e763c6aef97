/*
 * Binds chat items that carry a weather tool card in a BaseMultiItemAdapter. onCreate inflates the
 * weather layout into a ToolsWeatherViewHolder. On bind, the title and argument lines always come
 * from the tool arguments. The temperature card is filled from the output's WeatherData and shown,
 * or hidden when there is no weather data. Because holders are recycled, each data-dependent
 * property is reset before it is set, so a card does not keep a background, icon, daily list or
 * visibility from an earlier message.
 */
package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.bean.ChatMessage;
import com.bridevan.ospark.common.bean.WeatherData;
import com.bridevan.ospark.databinding.ItemChatMsgToolsWeatherBinding;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.List;

import app.ids.AppStrings;

import kotlin.jvm.internal.Intrinsics;

import app.util2.ViewUtils;

import app.ids.DrawableIds;

public final class ChatMessageAdapter$WeatherMessageDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener {
    public void bindWeatherMessage(ChatMessageAdapter.ToolsWeatherViewHolder holder, int position, ChatMessage chatMessage) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null message changes nothing, including the card's visibility from the previous bind.
        if (chatMessage != null) {
            holder.getBinding().titleTvToolsWeatherItem.setText(chatMessage.getToolsArguments().getToolsCardTitle());
            holder.getBinding().argumentTvToolsWeatherItem.setText(chatMessage.getToolsArguments().getToolsCardTitleContent());
            WeatherData data = chatMessage.getToolsOutputArguments().getWeatherData();
            if (data != null) {
                Context context = holder.itemView.getContext();
                ItemChatMsgToolsWeatherBinding toolsMsgItemBinding = holder.getBinding();
                // The default background is applied first, so when getCardBgResource returns 0 the
                // card still gets a background and does not keep one from an earlier binding.
                toolsMsgItemBinding.temperatureClToolsWeatherItem.setBackgroundResource(DrawableIds.weatherCardBg);
                if (data.getCardBgResource() != 0) {
                    toolsMsgItemBinding.temperatureClToolsWeatherItem.setBackgroundResource(data.getCardBgResource());
                }
                // The icon is cleared first and replaced only when the resource id is nonzero.
                toolsMsgItemBinding.iconImgToolsWeatherItem.setBackgroundResource(0);
                if (data.getConditionIconResource() != 0) {
                    toolsMsgItemBinding.iconImgToolsWeatherItem.setBackgroundResource(data.getConditionIconResource());
                }
                toolsMsgItemBinding.conditionTvToolsWeatherItem.setText(data.getCondition());
                // The temperature number is converted with String.valueOf and shown apart from its
                // unit, which has its own view.
                toolsMsgItemBinding.temperatureTvToolsWeatherItem.setText(String.valueOf(data.getTemperature()));
                toolsMsgItemBinding.temperatureUnitTvToolsWeatherItem.setText(data.getTemperatureUnit());
                toolsMsgItemBinding.locationTvToolsWeatherItem.setText(data.getLocation());
                // Low and high values are converted with String.valueOf and passed as the format
                // argument of a string resource, e.g. a low of 12 is inserted as "12".
                toolsMsgItemBinding.lowTemperatureTvToolsWeatherItem.setText(
                        context.getString(AppStrings.weatherLowTemperature,
                                String.valueOf(data.getLow()))
                );
                toolsMsgItemBinding.highTemperatureTvToolsWeatherItem.setText(
                        context.getString(AppStrings.weatherHighTemperature,
                                String.valueOf(data.getHigh()))
                );

                // The daily entries go to the holder's nested adapter and replace whatever list it
                // held.
                holder.getDailyTemperatureAdapter().submitList(data.getDaily());

                CardView temperatureCardViewToolsWeatherItem = toolsMsgItemBinding.temperatureCardViewToolsWeatherItem;
                Intrinsics.checkNotNullExpressionValue(temperatureCardViewToolsWeatherItem, "temperatureCardViewToolsWeatherItem");
                // The card is shown explicitly because a recycled holder may have had it set to
                // gone.
                ViewUtils.show(temperatureCardViewToolsWeatherItem);
                // Returning here keeps the gone call below for messages without weather data only.
                return;
            }
            CardView temperatureCardViewToolsWeatherItem2 = holder.getBinding().temperatureCardViewToolsWeatherItem;
            Intrinsics.checkNotNullExpressionValue(temperatureCardViewToolsWeatherItem2, "temperatureCardViewToolsWeatherItem");
            // Without weather data the card is removed from layout, while the title and argument
            // text stay visible.
            ViewUtils.gone(temperatureCardViewToolsWeatherItem2);
        }
    }

    /**
     * Payload binds go straight to the BaseMultiItemAdapter.OnMultiItemAdapterListener default.
     */
    public void bindWeatherMessageWithPayloads(ChatMessageAdapter.ToolsWeatherViewHolder holder, int i, ChatMessage chatMessage, List<Object> list) {
        BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(holder, i, chatMessage, list);
    }

    @Override
    public ChatMessageAdapter.ToolsWeatherViewHolder onCreate(Context context, ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ItemChatMsgToolsWeatherBinding inflate = ItemChatMsgToolsWeatherBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ChatMessageAdapter.ToolsWeatherViewHolder(inflate);
    }

    /**
     * The casts here and in the three-argument onBind expect a holder created by onCreate.
     */
    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int i, Object obj, List list) {
        bindWeatherMessageWithPayloads((ChatMessageAdapter.ToolsWeatherViewHolder) viewHolder,i, (ChatMessage) obj,list);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int i, Object obj) {
        bindWeatherMessage((ChatMessageAdapter.ToolsWeatherViewHolder) viewHolder, i, (ChatMessage) obj);
    }
}
