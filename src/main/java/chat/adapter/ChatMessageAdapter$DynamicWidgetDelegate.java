/*
 * Turns a chat message that carries a dynamic widget into a list row. onCreate inflates the row
 * binding, and onBind runs renderDynamicWidget. That method reads the widget JSON from the tool
 * output arguments, or from the tool arguments when the output gives none, parses it into a
 * WidgetNode tree and renders it into the row's container. With no JSON the row shows placeholder
 * text picked by status code. A parse error empties the container and shows the error message.
 * Actions from a rendered widget go to the adapter's widgetActionListener together with the
 * message id.
 */
package chat.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.gson.JsonObject;
import com.bridevan.ospark.common.bean.ChatMessage;
import com.bridevan.ospark.common.bean.ToolsArgumentsKt;
import com.bridevan.ospark.databinding.ItemChatMsgDynamicWidgetBinding;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.util2.ViewUtils;
import app.ui.node.WidgetNode;
import app.ui.node.YogaWidgetAction;
import ui.yoga.YogaWidgetNodeParser;
import ui.widget.layout.WidgetRenderer;
import app.ui.action.WidgetEventHandler;

/**
 * Delegate for dynamic-widget messages (cardType 17): the widget JSON of the tool call is parsed and
 * rendered into the card; the widget's actions reach the adapter's widgetActionListener.
 */
public final class ChatMessageAdapter$DynamicWidgetDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMessage, ChatMessageAdapter.DynamicWidgetViewHolder> {
    /**
     * The owning adapter. Its widgetActionListener is read on every bind, and the container is
     * passed to its matchFirstChildWidth after each render.
     */
    private final ChatMessageAdapter adapter;

    public ChatMessageAdapter$DynamicWidgetDelegate(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public ChatMessageAdapter.DynamicWidgetViewHolder onCreate(Context context, ViewGroup parent, int i2) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemChatMsgDynamicWidgetBinding viewBinding = ItemChatMsgDynamicWidgetBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
        return new ChatMessageAdapter.DynamicWidgetViewHolder(viewBinding);
    }

    @Override
    public void onBind(ChatMessageAdapter.DynamicWidgetViewHolder dynamicWidgetViewHolder, int i2, ChatMessage chatMessage) {
        Intrinsics.checkNotNullParameter(dynamicWidgetViewHolder, "holder");
        renderDynamicWidget(dynamicWidgetViewHolder, chatMessage);
    }

    /**
     * Payload binds are not handled here; they go to the interface's default onBind.
     */
    @Override
    public void onBind(ChatMessageAdapter.DynamicWidgetViewHolder dynamicWidgetViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
        bindDynamicWidgetWithPayloads(dynamicWidgetViewHolder, i2, chatMessage, list);
    }

    public void bindDynamicWidgetWithPayloads(ChatMessageAdapter.DynamicWidgetViewHolder dynamicWidgetViewHolder, int i2, ChatMessage chatMessage, List<?> list) {
        BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(dynamicWidgetViewHolder, i2, chatMessage, list);
    }

    /**
     * The listener gets the action, the merged payload and the message id, in that order. The id
     * is null when the message id was blank.
     */
    public static final void dispatchWidgetAction(Function3 widgetListener, String str, YogaWidgetAction action, JsonObject merged) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(merged, "merged");
        widgetListener.invoke(action, merged, str);
    }

    public final void renderDynamicWidget(ChatMessageAdapter.DynamicWidgetViewHolder holder, ChatMessage item) {
        if (item == null) {
            return;
        }
        // The output arguments win. The tool arguments are read only when the output yields null.
        String json3 = ToolsArgumentsKt.extractDynamicWidgetJson(item.getToolsOutputArguments());
        String widgetJson = json3 == null ? ToolsArgumentsKt.extractDynamicWidgetJson(item.getToolsArguments()) : json3;
        // For null or blank JSON, status code 2 shows the "empty" text and any other code shows
        // "generating". The container is emptied so a reused row keeps no earlier widget.
        if (widgetJson == null || StringsKt.isBlank(widgetJson)) {
            holder.getBinding().widgetContainerDynamicWidgetItem.removeAllViews();
            AppCompatTextView errorTv = holder.getBinding().errorTvDynamicWidgetItem;
            Intrinsics.checkNotNullExpressionValue(errorTv, "errorTvDynamicWidgetItem");
            ViewUtils.show(errorTv);
            holder.getBinding().errorTvDynamicWidgetItem.setText(item.getStatusCode() == 2 ? "Dynamic UI data is empty" : "Dynamic UI is generating...");
            return;
        }
        WidgetNode node = null;
        Throwable errorOrNull = null;
        // Throwable is caught, so any failure inside the parser becomes the card's error text
        // instead of breaking the bind.
        try {
            node = YogaWidgetNodeParser.INSTANCE.parseWidgetTree(widgetJson);
        } catch (Throwable e) {
            errorOrNull = e;
        }
        if (errorOrNull == null) {
            LinearLayout selector = holder.getBinding().widgetContainerDynamicWidgetItem;
            Intrinsics.checkNotNullExpressionValue(selector, "widgetContainerDynamicWidgetItem");
            String id = item.getId();
            boolean idBlank = StringsKt.isBlank(id);
            WidgetEventHandler dispatcher = null;
            // A blank id is passed on as null rather than as an empty string.
            if (idBlank) {
                id = null;
            }
            final Function3 callback = adapter.widgetActionListener;
            // Without a listener the renderer gets a null handler.
            if (callback != null) {
                final String widgetMessageId = id;
                // The listener and id are held in final locals, so the lambda keeps the values
                // from this bind. A listener set later is not seen by widgets already rendered.
                dispatcher = (action, merged) -> dispatchWidgetAction(callback, widgetMessageId, action, merged);
            }
            WidgetRenderer.INSTANCE.render(node, selector, dispatcher);
            adapter.matchFirstChildWidth(selector);
            AppCompatTextView errorTv = holder.getBinding().errorTvDynamicWidgetItem;
            Intrinsics.checkNotNullExpressionValue(errorTv, "errorTvDynamicWidgetItem");
            // The error text is hidden after a successful render, because a reused row may still
            // be showing it.
            ViewUtils.gone(errorTv);
        }
        // Failure path. The message is shown on the card and logged, with "unknown" standing in
        // for a null message.
        if (errorOrNull != null) {
            holder.getBinding().widgetContainerDynamicWidgetItem.removeAllViews();
            AppCompatTextView errorTv = holder.getBinding().errorTvDynamicWidgetItem;
            Intrinsics.checkNotNullExpressionValue(errorTv, "errorTvDynamicWidgetItem");
            ViewUtils.show(errorTv);
            TextView selector = holder.getBinding().errorTvDynamicWidgetItem;
            String message1 = errorOrNull.getMessage();
            selector.setText("Dynamic UI parse failed: " + (message1 == null ? "unknown" : message1));
            String message2 = errorOrNull.getMessage();
            Log.w("ChatMessageAdapter", "Render dynamic widget failed: " + (message2 != null ? message2 : "unknown"));
        }
    }
}
