/*
 * Routes image-loader callbacks for one text item back to its adapter. A cleared load triggers a
 * long click on the item view, and a failed load hands its url to the adapter's image click
 * callback. A started load opens the web view screen with the given link. The adapter, position
 * and holder are fixed when the listener is built.
 */
package chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bridevan.ospark.web.YSWebviewActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import ui.image.loader.ImageLoadListener;

public final class ChatMessageAdapter$MessageActionListener implements ImageLoadListener {

    public final ChatMessageAdapter adapter;
    /**
     * Captured at construction and never updated, so every callback reports this value.
     */
    public final int position;
    public final ChatMessageAdapter.TextViewHolder holder;

    public ChatMessageAdapter$MessageActionListener(ChatMessageAdapter chatMessageAdapter, int i, ChatMessageAdapter.TextViewHolder textViewHolder) {
        this.adapter = chatMessageAdapter;
        this.position = i;
        this.holder = textViewHolder;
    }

    @Override
    public void onLoadCleared() {
        holder.itemView.performLongClick();
    }

    @Override
    public void onLoadFailed(String url) {
        Function3 itemCallback;
        Intrinsics.checkNotNullParameter(url, "imageUrl");

        // With no callback registered, the failure is ignored.
        if ((itemCallback = adapter.getImageClickListener()) == null) {
            return;
        }
        List<String> arrayList = new ArrayList<>();
        arrayList.add(url);
        // Arguments are the item position, index 0 and a one-element list, e.g. position 3 with
        // [url].
        itemCallback.invoke(position, 0, arrayList);
    }

    @Override
    public void onLoadStarted(String linkUrl) {
        Intrinsics.checkNotNullParameter(linkUrl, "linkUrl");

        Context context = adapter.getContext();
        Intent intent = new Intent(context, YSWebviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", linkUrl);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
