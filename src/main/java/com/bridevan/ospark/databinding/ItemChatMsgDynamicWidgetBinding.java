/*
 * Binds the error text and widget container of the dynamic widget chat item layout to typed
 * fields. The inflate overloads inflate the layout and pass the root to bind. bind finds the error
 * text and then the container by id, and throws via bindError at the first missing one. Otherwise
 * it wraps both with the ConstraintLayout root.
 */
package com.bridevan.ospark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ResourceIds;

/**
 * 动态 Widget 渲染项目布局
 * 对应布局文件: item_chat_msg_dynamic_widget.xml
 * <p>
 * 包含: errorTvDynamicWidgetItem (错误提示), widgetContainerDynamicWidgetItem (Widget 容器)
 */
public final class ItemChatMsgDynamicWidgetBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AppCompatTextView errorTvDynamicWidgetItem;

    /**
     * Declared as LinearLayout, so the view under this id must be one or bind throws
     * ClassCastException on the cast.
     */
    public final LinearLayout widgetContainerDynamicWidgetItem;

    public static ItemChatMsgDynamicWidgetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChatMsgDynamicWidgetBinding inflate(LayoutInflater inflater,
                                                          ViewGroup parent, boolean attachToParent) {
        // Parent provides layout params only; attachToParent true needs a non-null parent for the
        // addView below.
        View root = inflater.inflate(LayoutIds.item_chat_msg_dynamic_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ItemChatMsgDynamicWidgetBinding(ConstraintLayout rootView,
                                              AppCompatTextView errorTv,
                                              LinearLayout widgetContainer) {
        this.rootView = rootView;
        this.errorTvDynamicWidgetItem = errorTv;
        this.widgetContainerDynamicWidgetItem = widgetContainer;
    }

    /**
     * The error text is checked first, so a layout missing both views reports the error text id.
     */
    public static ItemChatMsgDynamicWidgetBinding bind(View view) {
        int id;
        id = ResourceIds.error_tv_dynamic_widget_item; // errorTvDynamicWidgetItem
        AppCompatTextView errorTv = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (errorTv == null) {
            return bindError(view, id);
        }

        id = ResourceIds.widget_container_dynamic_widget_item; // widgetContainerDynamicWidgetItem
        LinearLayout widgetContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (widgetContainer == null) {
            return bindError(view, id);
        }

        return new ItemChatMsgDynamicWidgetBinding((ConstraintLayout) view, errorTv, widgetContainer);
    }

    /**
     * Always throws NullPointerException naming the id; the return type just lets bind return its
     * call.
     */
    private static ItemChatMsgDynamicWidgetBinding bindError(View view, int id) {
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
