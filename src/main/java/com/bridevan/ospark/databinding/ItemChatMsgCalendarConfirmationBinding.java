/*
 * Binds the calendar confirmation card chat item layout: fourteen directly looked-up views plus a
 * nested binding for an included tools title. Either inflate overload inflates the layout and
 * hands the LinearLayout root to bind. bind checks each required id in a fixed order and stops at
 * the first missing one by calling bindError, which throws. When all ids are present, the tools
 * title view is wrapped by ItemChatMsgToolsBinding.bind and everything goes positionally into the
 * private constructor, so each field of a built instance holds a non-null value.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

/**
 * 日历确认卡片项目布局
 * 对应布局文件: item_chat_msg_calendar_confirmation.xml
 * <p>
 * 包含: Tools标题、标题、时间行、地点行、重复行、提醒行、确认按钮、编辑按钮
 */
public final class ItemChatMsgCalendarConfirmationBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to LinearLayout; a root of any other type makes bind throw
     * ClassCastException.
     */
    private final LinearLayout rootView;

    /**
     * The card container is the first id bind checks, so a missing card is reported before any
     * other missing view.
     */
    public final LinearLayout calendarConfirmCardLlToolsCalendarConfirmationItem;

    /**
     * Row containers and their text views come in pairs for datetime, location, reminder and
     * repeat; each is looked up separately, so a layout must declare both ids of every pair.
     */
    public final LinearLayout calendarDatetimeRowLlToolsCalendarConfirmationItem;

    public final AppCompatTextView calendarDatetimeTvToolsCalendarConfirmationItem;

    public final LinearLayout calendarLocationRowLlToolsCalendarConfirmationItem;

    public final AppCompatTextView calendarLocationTvToolsCalendarConfirmationItem;

    public final LinearLayout calendarReminderRowLlToolsCalendarConfirmationItem;

    public final AppCompatTextView calendarReminderTvToolsCalendarConfirmationItem;

    public final LinearLayout calendarRepeatRowLlToolsCalendarConfirmationItem;

    public final AppCompatTextView calendarRepeatTvToolsCalendarConfirmationItem;

    /**
     * The title text has no row container of its own among the bound views, unlike the four detail
     * lines.
     */
    public final AppCompatTextView calendarTitleTvToolsCalendarConfirmationItem;

    /**
     * The confirm and edit controls likewise each have a container and a text view, both required
     * by bind.
     */
    public final LinearLayout confirmLlToolsCalendarConfirmationItem;

    public final AppCompatTextView confirmTvToolsCalendarConfirmationItem;

    public final LinearLayout editLlToolsCalendarConfirmationItem;

    public final AppCompatTextView editTvToolsCalendarConfirmationItem;

    /**
     * A nested binding rather than a view: its views are reached through the
     * ItemChatMsgToolsBinding built in bind from the view found under the tools title id.
     */
    public final ItemChatMsgToolsBinding toolsTitleToolsCalendarConfirmationItem;

    /**
     * No parent is given, so the root carries no parent-derived layout params and stays detached.
     */
    public static ItemChatMsgCalendarConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChatMsgCalendarConfirmationBinding inflate(LayoutInflater inflater,
                                                                  ViewGroup parent, boolean attachToParent) {
        // Supplying parent without attaching gives the root layout params from that parent; the
        // manual addView below then needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.item_chat_msg_calendar_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Fifteen view parameters are assigned positionally, and many share the types LinearLayout or
     * AppCompatTextView. The call in bind must therefore list them in exactly this order, or
     * fields would silently receive the wrong views.
     */
    private ItemChatMsgCalendarConfirmationBinding(LinearLayout rootView,
                                                     LinearLayout calendarConfirmCardLl,
                                                     LinearLayout calendarDatetimeRowLl,
                                                     AppCompatTextView calendarDatetimeTv,
                                                     LinearLayout calendarLocationRowLl,
                                                     AppCompatTextView calendarLocationTv,
                                                     LinearLayout calendarReminderRowLl,
                                                     AppCompatTextView calendarReminderTv,
                                                     LinearLayout calendarRepeatRowLl,
                                                     AppCompatTextView calendarRepeatTv,
                                                     AppCompatTextView calendarTitleTv,
                                                     LinearLayout confirmLl,
                                                     AppCompatTextView confirmTv,
                                                     LinearLayout editLl,
                                                     AppCompatTextView editTv,
                                                     ItemChatMsgToolsBinding toolsTitle) {
        this.rootView = rootView;
        this.calendarConfirmCardLlToolsCalendarConfirmationItem = calendarConfirmCardLl;
        this.calendarDatetimeRowLlToolsCalendarConfirmationItem = calendarDatetimeRowLl;
        this.calendarDatetimeTvToolsCalendarConfirmationItem = calendarDatetimeTv;
        this.calendarLocationRowLlToolsCalendarConfirmationItem = calendarLocationRowLl;
        this.calendarLocationTvToolsCalendarConfirmationItem = calendarLocationTv;
        this.calendarReminderRowLlToolsCalendarConfirmationItem = calendarReminderRowLl;
        this.calendarReminderTvToolsCalendarConfirmationItem = calendarReminderTv;
        this.calendarRepeatRowLlToolsCalendarConfirmationItem = calendarRepeatRowLl;
        this.calendarRepeatTvToolsCalendarConfirmationItem = calendarRepeatTv;
        this.calendarTitleTvToolsCalendarConfirmationItem = calendarTitleTv;
        this.confirmLlToolsCalendarConfirmationItem = confirmLl;
        this.confirmTvToolsCalendarConfirmationItem = confirmTv;
        this.editLlToolsCalendarConfirmationItem = editLl;
        this.editTvToolsCalendarConfirmationItem = editTv;
        this.toolsTitleToolsCalendarConfirmationItem = toolsTitle;
    }

    /**
     * Lookups run in the order written, each searching the children of view rather than view
     * itself. Only the first absent id is reported, so a layout missing several views surfaces
     * them one failure at a time.
     */
    public static ItemChatMsgCalendarConfirmationBinding bind(View view) {
        int id;
        id = ResourceIds.calendar_confirm_card_ll_tools_calendar_confirmation_item; // calendarConfirmCardLlToolsCalendarConfirmationItem
        LinearLayout calendarConfirmCardLl = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (calendarConfirmCardLl == null) return bindError(view, id);

        id = ResourceIds.calendar_datetime_row_ll_tools_calendar_confirmation_item; // calendarDatetimeRowLlToolsCalendarConfirmationItem
        LinearLayout calendarDatetimeRowLl = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (calendarDatetimeRowLl == null) return bindError(view, id);

        id = ResourceIds.calendar_datetime_tv_tools_calendar_confirmation_item; // calendarDatetimeTvToolsCalendarConfirmationItem
        AppCompatTextView calendarDatetimeTv = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (calendarDatetimeTv == null) return bindError(view, id);

        id = ResourceIds.calendar_location_row_ll_tools_calendar_confirmation_item; // calendarLocationRowLlToolsCalendarConfirmationItem
        LinearLayout calendarLocationRowLl = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (calendarLocationRowLl == null) return bindError(view, id);

        id = ResourceIds.calendar_location_tv_tools_calendar_confirmation_item; // calendarLocationTvToolsCalendarConfirmationItem
        AppCompatTextView calendarLocationTv = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (calendarLocationTv == null) return bindError(view, id);

        id = ResourceIds.calendar_reminder_row_ll_tools_calendar_confirmation_item; // calendarReminderRowLlToolsCalendarConfirmationItem
        LinearLayout calendarReminderRowLl = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (calendarReminderRowLl == null) return bindError(view, id);

        id = ResourceIds.calendar_reminder_tv_tools_calendar_confirmation_item; // calendarReminderTvToolsCalendarConfirmationItem
        AppCompatTextView calendarReminderTv = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (calendarReminderTv == null) return bindError(view, id);

        id = ResourceIds.calendar_repeat_row_ll_tools_calendar_confirmation_item; // calendarRepeatRowLlToolsCalendarConfirmationItem
        LinearLayout calendarRepeatRowLl = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (calendarRepeatRowLl == null) return bindError(view, id);

        id = ResourceIds.calendar_repeat_tv_tools_calendar_confirmation_item; // calendarRepeatTvToolsCalendarConfirmationItem
        AppCompatTextView calendarRepeatTv = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (calendarRepeatTv == null) return bindError(view, id);

        id = ResourceIds.calendar_title_tv_tools_calendar_confirmation_item; // calendarTitleTvToolsCalendarConfirmationItem
        AppCompatTextView calendarTitleTv = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (calendarTitleTv == null) return bindError(view, id);

        id = ResourceIds.confirm_ll_tools_calendar_confirmation_item; // confirmLlToolsCalendarConfirmationItem
        LinearLayout confirmLl = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (confirmLl == null) return bindError(view, id);

        id = ResourceIds.confirm_tv_tools_calendar_confirmation_item; // confirmTvToolsCalendarConfirmationItem
        AppCompatTextView confirmTv = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (confirmTv == null) return bindError(view, id);

        id = ResourceIds.edit_ll_tools_calendar_confirmation_item; // editLlToolsCalendarConfirmationItem
        LinearLayout editLl = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (editLl == null) return bindError(view, id);

        id = ResourceIds.edit_tv_tools_calendar_confirmation_item; // editTvToolsCalendarConfirmationItem
        AppCompatTextView editTv = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        // Reaching this check means thirteen of the fourteen direct lookups succeeded; a missing
        // edit text is reported here before the tools title is even searched.
        if (editTv == null) return bindError(view, id);

        // The tools title is fetched as an untyped View because it is not stored directly; only
        // its nested binding is kept.
        id = ResourceIds.tools_title_tools_calendar_confirmation_item; // toolsTitleToolsCalendarConfirmationItem
        View toolsView = ViewBindings.findChildViewById(view, id);
        if (toolsView == null) return bindError(view, id);
        // Binding the included view is delegated to ItemChatMsgToolsBinding and happens only after
        // every other id has been found.
        ItemChatMsgToolsBinding toolsTitle = ItemChatMsgToolsBinding.bind(toolsView);

        // Arguments follow the constructor's parameter order one for one, ending with the nested
        // tools binding.
        return new ItemChatMsgCalendarConfirmationBinding((LinearLayout) view,
                calendarConfirmCardLl, calendarDatetimeRowLl, calendarDatetimeTv,
                calendarLocationRowLl, calendarLocationTv, calendarReminderRowLl, calendarReminderTv,
                calendarRepeatRowLl, calendarRepeatTv, calendarTitleTv, confirmLl, confirmTv,
                editLl, editTv, toolsTitle);
    }

    /**
     * Typed to return the binding only so bind can write return bindError(...); it always throws
     * NullPointerException with the id's package:type/name from getResourceName.
     */
    private static ItemChatMsgCalendarConfirmationBinding bindError(View view, int id) {
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
