/*
 * Binds important-email cards, one for each EmailListItemData, with subject, snippet, sender, a
 * formatted date, the sender's avatar, an optional suggestion section and action buttons. Each
 * bind shows or hides the suggestion section and the got-it button from the item's data, and
 * reinstalls click handlers that carry that item. Taps go through two static handlers, which look
 * up the adapter's got-it and reply listener fields at tap time and pass them the card's data.
 * While a field is null, its handler does nothing.
 */
package chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.ospark.common.bean.EmailListItemData;
import com.bridevan.ospark.databinding.ItemEmailInboxImportantCardBinding;

import app.common.DateFormatHelper;
import app.util2.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.chad.library.adapter4.BaseQuickAdapter;

public final class ImportantEmailAdapter extends BaseQuickAdapter {
    /**
     * Receives the card's EmailListItemData when its got-it button is tapped; only important cards
     * get that handler.
     */
    public Function1 gotItClickListener;
    /**
     * Receives the card's EmailListItemData when reply is tapped; every card bound with non-null
     * data gets this handler.
     */
    public Function1 replyClickListener;

    public ImportantEmailAdapter() {
        super();
    }

    public final void setGotItClickListener(Function1 gotItClickListener) {
        this.gotItClickListener = gotItClickListener;
    }

    public final void setReplyClickListener(Function1 replyClickListener) {
        this.replyClickListener = replyClickListener;
    }

    @Override
    public ImportantEmailViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Mask 2 makes the holder inflate its own card layout from parent; the null binding
        // argument is ignored.
        return new ImportantEmailViewHolder(parent, null, 2, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindImportantCard((ImportantEmailViewHolder) holder, position, (EmailListItemData) item);
    }

    public void bindImportantCard(ImportantEmailViewHolder holder, int position, final EmailListItemData data) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Null data returns early, leaving a recycled card's previous content and handlers in
        // place.
        if (data == null) {
            return;
        }
        TextView subjectTvImportantCard = holder.getBinding().subjectTvImportantCard;
        String subject = data.getSubject();
        // Null subject, snippet and sender become empty strings, so a recycled card does not keep
        // the previous email's text in those fields.
        if (subject == null) {
            subject = "";
        }
        subjectTvImportantCard.setText(subject);
        TextView subtitleTvImportantCard = holder.getBinding().subtitleTvImportantCard;
        String snippet = data.getSnippet();
        if (snippet == null) {
            snippet = "";
        }
        subtitleTvImportantCard.setText(snippet);
        TextView fromTvImportantCard = holder.getBinding().fromTvImportantCard;
        String fromAddr = data.getFromAddr();
        if (fromAddr == null) {
            fromAddr = "";
        }
        fromTvImportantCard.setText(fromAddr);
        // The date goes through DateFormatHelper.formatDateWithTodayLabel, and loading the avatar
        // is left to the avatar view's loadAvatar.
        holder.getBinding().timeTvImportantCard.setText(DateFormatHelper.INSTANCE.formatDateWithTodayLabel(data.getDate()));
        holder.getBinding().avatarImgImportantCard.loadAvatar(data.getFromAvatar());
        String suggest = data.getSuggest();
        // A null or whitespace-only suggestion hides the suggestion row, its text and its divider.
        // All three are shown again otherwise, which a recycled card needs after it has been
        // hidden.
        if (suggest == null || StringsKt.isBlank(suggest)) {
            LinearLayout suggestLlImportantCard = holder.getBinding().suggestLlImportantCard;
            Intrinsics.checkNotNullExpressionValue(suggestLlImportantCard, "suggestLlImportantCard");
            ViewUtils.gone(suggestLlImportantCard);
            AppCompatTextView suggestTvImportantCard = holder.getBinding().suggestTvImportantCard;
            Intrinsics.checkNotNullExpressionValue(suggestTvImportantCard, "suggestTvImportantCard");
            ViewUtils.gone(suggestTvImportantCard);
            View snippetDividerImportantCard = holder.getBinding().snippetDividerImportantCard;
            Intrinsics.checkNotNullExpressionValue(snippetDividerImportantCard, "snippetDividerImportantCard");
            ViewUtils.gone(snippetDividerImportantCard);
        } else {
            LinearLayout suggestLlImportantCard = holder.getBinding().suggestLlImportantCard;
            Intrinsics.checkNotNullExpressionValue(suggestLlImportantCard, "suggestLlImportantCard");
            ViewUtils.show(suggestLlImportantCard);
            AppCompatTextView suggestTvImportantCard = holder.getBinding().suggestTvImportantCard;
            Intrinsics.checkNotNullExpressionValue(suggestTvImportantCard, "suggestTvImportantCard");
            ViewUtils.show(suggestTvImportantCard);
            holder.getBinding().suggestTvImportantCard.setText(data.getSuggest());
            View snippetDividerImportantCard = holder.getBinding().snippetDividerImportantCard;
            Intrinsics.checkNotNullExpressionValue(snippetDividerImportantCard, "snippetDividerImportantCard");
            ViewUtils.show(snippetDividerImportantCard);
        }
        // Only important cards show the got-it button and the reply divider.
        if (data.isImportant()) {
            LinearLayout gotItLlImportantCard = holder.getBinding().gotItLlImportantCard;
            Intrinsics.checkNotNullExpressionValue(gotItLlImportantCard, "gotItLlImportantCard");
            ViewUtils.show(gotItLlImportantCard);
            View replyDividerImportantCard = holder.getBinding().replyDividerImportantCard;
            Intrinsics.checkNotNullExpressionValue(replyDividerImportantCard, "replyDividerImportantCard");
            ViewUtils.show(replyDividerImportantCard);
            LinearLayout gotItLlImportantCard1 = holder.getBinding().gotItLlImportantCard;
            Intrinsics.checkNotNullExpressionValue(gotItLlImportantCard1, "gotItLlImportantCard");
            // The listener is replaced on each bind, so the lambda captures this card's data, not
            // the data the holder was last bound to.
            ViewUtils.setThrottledClickListener(gotItLlImportantCard1, 0L, view -> handleGotItClick(this, data, (View) view), 1, null);
        } else {
            LinearLayout gotItLlImportantCard = holder.getBinding().gotItLlImportantCard;
            Intrinsics.checkNotNullExpressionValue(gotItLlImportantCard, "gotItLlImportantCard");
            ViewUtils.gone(gotItLlImportantCard);
            View replyDividerImportantCard = holder.getBinding().replyDividerImportantCard;
            Intrinsics.checkNotNullExpressionValue(replyDividerImportantCard, "replyDividerImportantCard");
            ViewUtils.gone(replyDividerImportantCard);
            // The button is hidden and also detached from its handler, so a recycled holder's old
            // got-it lambda cannot send an earlier card's data.
            holder.getBinding().gotItLlImportantCard.setOnClickListener(null);
        }
        LinearLayout replyLlImportantCard = holder.getBinding().replyLlImportantCard;
        Intrinsics.checkNotNullExpressionValue(replyLlImportantCard, "replyLlImportantCard");
        // The reply handler is installed for every bound card, whether or not it is important.
        ViewUtils.setThrottledClickListener(replyLlImportantCard, 0L, view -> handleReplyClick(this, data, (View) view), 1, null);
    }

    /**
     * Used by the got-it lambda. It reads the field at call time and returns Unit as Kotlin's
     * Function1 expects; the view argument is only checked for null.
     */
    public static final Unit handleGotItClick(ImportantEmailAdapter adapter, EmailListItemData data, View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        Function1 gotItClickListener = adapter.gotItClickListener;
        if (gotItClickListener != null) {
            gotItClickListener.invoke(data);
        }
        return Unit.INSTANCE;
    }

    /**
     * Used by the reply lambda, in the same way as handleGotItClick, with replyClickListener.
     */
    public static final Unit handleReplyClick(ImportantEmailAdapter adapter, EmailListItemData data, View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        Function1 replyClickListener = adapter.replyClickListener;
        if (replyClickListener != null) {
            replyClickListener.invoke(data);
        }
        return Unit.INSTANCE;
    }

    /**
     * Wraps one inflated important-email card binding.
     */
    public static final class ImportantEmailViewHolder extends RecyclerView.ViewHolder {
        public final ItemEmailInboxImportantCardBinding binding;

        public final ItemEmailInboxImportantCardBinding getBinding() {
            return this.binding;
        }

        public ImportantEmailViewHolder(ViewGroup parent, ItemEmailInboxImportantCardBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        // Inflates the binding from the parent when it is not passed in.
        public ImportantEmailViewHolder(ViewGroup parent, ItemEmailInboxImportantCardBinding binding, int mask, DefaultConstructorMarker marker) {
            // With mask 2, (2 & 2) != 0, so the card layout is inflated from parent; any other
            // mask without bit 2 uses the given binding.
            this(parent, (mask & 2) != 0 ? ItemEmailInboxImportantCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false) : binding);
        }
    }
}
