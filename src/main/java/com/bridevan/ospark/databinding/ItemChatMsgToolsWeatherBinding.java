/*
 * Wraps an inflated weather tool card and exposes twelve required child views: eight text views,
 * one icon image, one daily-temperature RecyclerView, one CardView and one inner ConstraintLayout.
 * The inflate overloads create the layout and delegate to bind. bind looks up each child by id in
 * the order of the fields, stops at the first one it cannot find, and reports that id by name.
 * Only when all twelve are present does it call the private constructor, so every public field of
 * a returned instance is non-null and is never reassigned.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatMsgToolsWeatherBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. Its ConstraintLayout type comes from the cast in
     * bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView argumentTvToolsWeatherItem;

    @NonNull
    public final AppCompatTextView conditionTvToolsWeatherItem;

    /**
     * Only the view reference is stored; this class sets no adapter or layout manager on the list.
     */
    @NonNull
    public final RecyclerView dailyTemperatureRlvToolsWeatherItem;

    @NonNull
    public final AppCompatTextView highTemperatureTvToolsWeatherItem;

    @NonNull
    public final AppCompatImageView iconImgToolsWeatherItem;

    @NonNull
    public final AppCompatTextView locationTvToolsWeatherItem;

    @NonNull
    public final AppCompatTextView lowTemperatureTvToolsWeatherItem;

    /**
     * The CardView and the inner ConstraintLayout below are held as plain containers. bind checks
     * only that they exist with these types.
     */
    @NonNull
    public final CardView temperatureCardViewToolsWeatherItem;

    @NonNull
    public final ConstraintLayout temperatureClToolsWeatherItem;

    @NonNull
    public final AppCompatTextView temperatureTvToolsWeatherItem;

    @NonNull
    public final AppCompatTextView temperatureUnitTvToolsWeatherItem;

    @NonNull
    public final AppCompatTextView titleTvToolsWeatherItem;

    @NonNull
    public static ItemChatMsgToolsWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attach yields a detached root whose layout params do not come from
        // any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatMsgToolsWeatherBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to derive layout params, and attaching happens afterwards by
        // addView. Because of this, attachToParent true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.item_chat_msg_tools_weather, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The constructor is private, so instances come only from bind, which passes it twelve
     * children it has already checked for null.
     */
    private ItemChatMsgToolsWeatherBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull AppCompatTextView argumentTvToolsWeatherItem,
                                           @NonNull AppCompatTextView conditionTvToolsWeatherItem,
                                           @NonNull RecyclerView dailyTemperatureRlvToolsWeatherItem,
                                           @NonNull AppCompatTextView highTemperatureTvToolsWeatherItem,
                                           @NonNull AppCompatImageView iconImgToolsWeatherItem,
                                           @NonNull AppCompatTextView locationTvToolsWeatherItem,
                                           @NonNull AppCompatTextView lowTemperatureTvToolsWeatherItem,
                                           @NonNull CardView temperatureCardViewToolsWeatherItem,
                                           @NonNull ConstraintLayout temperatureClToolsWeatherItem,
                                           @NonNull AppCompatTextView temperatureTvToolsWeatherItem,
                                           @NonNull AppCompatTextView temperatureUnitTvToolsWeatherItem,
                                           @NonNull AppCompatTextView titleTvToolsWeatherItem) {
        this.rootView = rootView;
        this.argumentTvToolsWeatherItem = argumentTvToolsWeatherItem;
        this.conditionTvToolsWeatherItem = conditionTvToolsWeatherItem;
        this.dailyTemperatureRlvToolsWeatherItem = dailyTemperatureRlvToolsWeatherItem;
        this.highTemperatureTvToolsWeatherItem = highTemperatureTvToolsWeatherItem;
        this.iconImgToolsWeatherItem = iconImgToolsWeatherItem;
        this.locationTvToolsWeatherItem = locationTvToolsWeatherItem;
        this.lowTemperatureTvToolsWeatherItem = lowTemperatureTvToolsWeatherItem;
        this.temperatureCardViewToolsWeatherItem = temperatureCardViewToolsWeatherItem;
        this.temperatureClToolsWeatherItem = temperatureClToolsWeatherItem;
        this.temperatureTvToolsWeatherItem = temperatureTvToolsWeatherItem;
        this.temperatureUnitTvToolsWeatherItem = temperatureUnitTvToolsWeatherItem;
        this.titleTvToolsWeatherItem = titleTvToolsWeatherItem;
    }

    @NonNull
    public static ItemChatMsgToolsWeatherBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error code below. At that
        // point id still holds the resource id of the view that was not found.
        missingId: {
            id = ResourceIds.argument_tv_tools_weather_item;
            // findChildViewById is generic, so a view with this id that is not an
            // AppCompatTextView throws ClassCastException at this assignment instead of reaching
            // the null check.
            AppCompatTextView argumentTvToolsWeatherItem = ViewBindings.findChildViewById(rootView, id);
            if (argumentTvToolsWeatherItem == null) {
                break missingId;
            }

            id = ResourceIds.condition_tv_tools_weather_item;
            AppCompatTextView conditionTvToolsWeatherItem = ViewBindings.findChildViewById(rootView, id);
            if (conditionTvToolsWeatherItem == null) {
                break missingId;
            }

            // The lookups run in alphabetical order of the field names, not in layout order. That
            // order decides which id is reported when several views are missing.
            id = ResourceIds.daily_temperature_rlv_tools_weather_item;
            RecyclerView dailyTemperatureRlvToolsWeatherItem = ViewBindings.findChildViewById(rootView, id);
            if (dailyTemperatureRlvToolsWeatherItem == null) {
                break missingId;
            }

            id = ResourceIds.high_temperature_tv_tools_weather_item;
            AppCompatTextView highTemperatureTvToolsWeatherItem = ViewBindings.findChildViewById(rootView, id);
            if (highTemperatureTvToolsWeatherItem == null) {
                break missingId;
            }

            id = ResourceIds.icon_img_tools_weather_item;
            AppCompatImageView iconImgToolsWeatherItem = ViewBindings.findChildViewById(rootView, id);
            if (iconImgToolsWeatherItem == null) {
                break missingId;
            }

            id = ResourceIds.location_tv_tools_weather_item;
            AppCompatTextView locationTvToolsWeatherItem = ViewBindings.findChildViewById(rootView, id);
            if (locationTvToolsWeatherItem == null) {
                break missingId;
            }

            id = ResourceIds.low_temperature_tv_tools_weather_item;
            AppCompatTextView lowTemperatureTvToolsWeatherItem = ViewBindings.findChildViewById(rootView, id);
            if (lowTemperatureTvToolsWeatherItem == null) {
                break missingId;
            }

            id = ResourceIds.temperature_card_view_tools_weather_item;
            CardView temperatureCardViewToolsWeatherItem = ViewBindings.findChildViewById(rootView, id);
            if (temperatureCardViewToolsWeatherItem == null) {
                break missingId;
            }

            id = ResourceIds.temperature_cl_tools_weather_item;
            // A type mismatch here would surface as ClassCastException. Only a view that is
            // entirely absent ends in the NullPointerException below.
            ConstraintLayout temperatureClToolsWeatherItem = ViewBindings.findChildViewById(rootView, id);
            if (temperatureClToolsWeatherItem == null) {
                break missingId;
            }

            id = ResourceIds.temperature_tv_tools_weather_item;
            AppCompatTextView temperatureTvToolsWeatherItem = ViewBindings.findChildViewById(rootView, id);
            if (temperatureTvToolsWeatherItem == null) {
                break missingId;
            }

            id = ResourceIds.temperature_unit_tv_tools_weather_item;
            AppCompatTextView temperatureUnitTvToolsWeatherItem = ViewBindings.findChildViewById(rootView, id);
            if (temperatureUnitTvToolsWeatherItem == null) {
                break missingId;
            }

            // This is the last check. Passing it means all twelve children exist with the expected
            // types.
            id = ResourceIds.title_tv_tools_weather_item;
            AppCompatTextView titleTvToolsWeatherItem = ViewBindings.findChildViewById(rootView, id);
            if (titleTvToolsWeatherItem == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
            return new ItemChatMsgToolsWeatherBinding((ConstraintLayout) rootView,
                    argumentTvToolsWeatherItem, conditionTvToolsWeatherItem, dailyTemperatureRlvToolsWeatherItem,
                    highTemperatureTvToolsWeatherItem, iconImgToolsWeatherItem, locationTvToolsWeatherItem,
                    lowTemperatureTvToolsWeatherItem, temperatureCardViewToolsWeatherItem, temperatureClToolsWeatherItem,
                    temperatureTvToolsWeatherItem, temperatureUnitTvToolsWeatherItem, titleTvToolsWeatherItem);
        }
        // For example, if only the CardView is absent, every earlier lookup succeeds, id ends as
        // temperature_card_view_tools_weather_item, and the thrown message ends with that entry
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
