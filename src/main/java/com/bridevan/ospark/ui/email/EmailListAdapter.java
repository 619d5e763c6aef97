/*
 * Drives an email inbox RecyclerView that mixes five row kinds in one list of EmailListEntry: an
 * important-section header (type 0), important cards (1), an updates-section header (2), updates
 * cards (3) and month headers (4). The constructor registers one listener per view type, and the
 * onItemViewType callback picks the listener for each position from the entry's own getViewType.
 * Header rows are bound by separate delegate classes. The two card kinds are bound by inline
 * listeners that call back into bindImportantCard, bindUpdatesCard and updateCardBackground on the
 * adapter. Taps leave through three nullable callback fields set by the host, and a null field
 * makes the matching tap do nothing.
 */
package com.bridevan.ospark.ui.email;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.DateFormatHelper;
import app.ids.ColorRes;
import app.ids.DrawableIds;
import app.util2.ToastUtils;
import app.util2.ViewUtils;

import com.bridevan.ospark.common.bean.EmailListItemData;
import com.bridevan.ospark.databinding.ItemEmailInboxImportantCardBinding;
import com.bridevan.ospark.databinding.ItemEmailInboxImportantHeaderBinding;
import com.bridevan.ospark.databinding.ItemEmailInboxUpdatesCardBinding;
import com.bridevan.ospark.databinding.ItemEmailInboxUpdatesHeaderBinding;
import com.bridevan.ospark.databinding.ItemSpamMonthHeaderBinding;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter4.BaseMultiItemAdapter;


/**
 * getViewType values are used directly as the keys registered in the constructor, so each entry
 * kind has to report the key of the listener meant to draw it.
 */
public final class EmailListAdapter extends BaseMultiItemAdapter<EmailListEntry> {

    /**
     * Called with the card's current adapter position and its email when the got-it area of an
     * important card is tapped; null means taps there do nothing.
     */
    public Function2<Integer, EmailListItemData, Unit> gotItClickListener;

    /**
     * Receives the email when the body of an important or updates card is tapped; null disables
     * row taps for both card kinds.
     */
    public Function1<EmailListItemData, Unit> itemClickListener;

    /**
     * Receives the email when the reply area of an important card is tapped; updates cards have no
     * reply hook.
     */
    public Function1<EmailListItemData, Unit> replyClickListener;

    /**
     * Wraps an inflated important-card binding; its root becomes the itemView that RecyclerView
     * recycles, so one binding is reused for many emails and each bind must overwrite every view
     * it touches.
     */
    public static final class ImportantCardHolder extends RecyclerView.ViewHolder {
        public final ItemEmailInboxImportantCardBinding binding;

        public ImportantCardHolder(ItemEmailInboxImportantCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemEmailInboxImportantCardBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Wraps the important-section header binding created by ImportantHeaderDelegate.
     */
    public static final class ImportantHeaderHolder extends RecyclerView.ViewHolder {
        public final ItemEmailInboxImportantHeaderBinding binding;

        public ImportantHeaderHolder(ItemEmailInboxImportantHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemEmailInboxImportantHeaderBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Wraps the month header binding created by SpamMonthHeaderDelegate.
     */
    public static final class SpamMonthHeaderHolder extends RecyclerView.ViewHolder {
        public final ItemSpamMonthHeaderBinding binding;

        public SpamMonthHeaderHolder(ItemSpamMonthHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemSpamMonthHeaderBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Wraps an updates-card binding; its itemView background is replaced on each bind by
     * updateCardBackground.
     */
    public static final class UpdatesCardHolder extends RecyclerView.ViewHolder {
        public final ItemEmailInboxUpdatesCardBinding binding;

        public UpdatesCardHolder(ItemEmailInboxUpdatesCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemEmailInboxUpdatesCardBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Wraps the updates-section header binding created by UpdatesHeaderDelegate.
     */
    public static final class UpdatesHeaderHolder extends RecyclerView.ViewHolder {
        public final ItemEmailInboxUpdatesHeaderBinding binding;

        public UpdatesHeaderHolder(ItemEmailInboxUpdatesHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemEmailInboxUpdatesHeaderBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Registers view types 0 to 4 and then the type resolver; addItemType returns the adapter,
     * which lets the calls chain.
     */
    public EmailListAdapter() {
        super();
        // Types 1 and 3 use inline listeners that reach the callback fields and bind helpers
        // through EmailListAdapter.this, while the header types use standalone delegates.
        // updateCardBackground relies on 0, 2 and 4 being header keys, so renumbering them means
        // updating its type sets too.
        addItemType(0, new ImportantHeaderDelegate()).addItemType(1, new BaseMultiItemAdapter.OnMultiItemAdapterListener() {
            // The position passed on is the holder's adapter position looked up at tap time.
            public static final void dispatchGotItClick(EmailListAdapter emailListAdapter, int i, EmailListItemData emailListItemData, View view) {
                Function2<Integer, EmailListItemData, Unit> gotItClickListener = emailListAdapter.getGotItClickListener();
                if (gotItClickListener != null) {
                    gotItClickListener.invoke(Integer.valueOf(i), emailListItemData);
                }
            }

            // Reads the listener field at tap time rather than at bind time, so a listener set or
            // cleared after the row was bound still takes effect.
            public static final void dispatchItemClick(EmailListAdapter emailListAdapter, EmailListItemData emailListItemData, View view) {
                Function1<EmailListItemData, Unit> itemClickListener = emailListAdapter.getItemClickListener();
                if (itemClickListener != null) {
                    itemClickListener.invoke(emailListItemData);
                }
            }

            // Same null-checked lookup at tap time as the item dispatch, applied to the reply
            // callback.
            public static final void dispatchReplyClick(EmailListAdapter emailListAdapter, EmailListItemData emailListItemData, View view) {
                Function1<EmailListItemData, Unit> replyClickListener = emailListAdapter.getReplyClickListener();
                if (replyClickListener != null) {
                    replyClickListener.invoke(emailListItemData);
                }
            }

            // The lifecycle and span overrides in this listener only forward to the interface
            // defaults and add no behaviour of their own.
            @Override
            public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
                BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onViewAttachedToWindow(holder);
            }

            @Override
            public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
                BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onViewDetachedFromWindow(holder);
            }

            // The casts assume this listener only sees holders from its own onCreate and entries
            // taken from the adapter's list.
            @Override
            public void onBind(RecyclerView.ViewHolder holder, int i, Object obj, List list) {
                bindItemWithPayloads((ImportantCardHolder) holder, i, (EmailListEntry) obj, list);
            }

            @Override
            public boolean isFullSpanItem(int i) {
                return BaseMultiItemAdapter.OnMultiItemAdapterListener.super.isFullSpanItem(i);
            }

            // Inflates with the RecyclerView as parent so layout params resolve, but with
            // attachToRoot false because RecyclerView attaches item views itself; the inflate
            // result is checked non-null before being wrapped.
            @Override
            public ImportantCardHolder onCreate(Context context, ViewGroup parent, int i) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(parent, "parent");
                ItemEmailInboxImportantCardBinding binding = ItemEmailInboxImportantCardBinding.inflate(LayoutInflater.from(context), parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new ImportantCardHolder(binding);
            }

            @Override
            public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
                return BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onFailedToRecycleView(holder);
            }

            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onViewRecycled(holder);
            }

            @Override
            public void onBind(RecyclerView.ViewHolder holder, int i, Object obj) {
                bindItem((ImportantCardHolder) holder, i, (EmailListEntry) obj);
            }

            // Binds only ImportantCard entries, and any other entry leaves the holder as it was.
            // The position parameter is not used. All three click listeners are set again on every
            // bind, replacing those left from the email this holder showed before recycling, so
            // each tap reports the email currently on screen.
            public void bindItem(ImportantCardHolder holder, final int i, EmailListEntry item) {
                Intrinsics.checkNotNullParameter(holder, "holder");
                if (item instanceof EmailListEntry.ImportantCard) {
                    final EmailListItemData email = ((EmailListEntry.ImportantCard) item).getEmail();
                    EmailListAdapter.this.bindImportantCard(holder.getBinding(), email);
                    holder.itemView.setOnClickListener(view -> dispatchItemClick(EmailListAdapter.this, email, view));
                    holder.getBinding().gotItLlImportantCard.setOnClickListener(view -> {
                        // RecyclerView reports NO_POSITION for a holder whose item was removed or
                        // is waiting for a layout pass, so such taps are dropped and the listener
                        // never receives -1.
                        int position = holder.getBindingAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            dispatchGotItClick(EmailListAdapter.this, position, email, view);
                        }
                    });
                    holder.getBinding().replyLlImportantCard.setOnClickListener(view -> dispatchReplyClick(EmailListAdapter.this, email, view));
                }
            }

            // Hands payload binds to the interface default; this card has no payload-specific
            // partial update.
            public void bindItemWithPayloads(ImportantCardHolder holder, int i, EmailListEntry item, List<Object> payloads) {
                BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(holder, i, item, payloads);
            }
        }).addItemType(2, new UpdatesHeaderDelegate()).addItemType(3, new BaseMultiItemAdapter.OnMultiItemAdapterListener() {
            // Same null-checked item dispatch as for important cards; updates cards expose no
            // got-it or reply hooks.
            private static final void dispatchItemClick(EmailListAdapter emailListAdapter, EmailListItemData emailListItemData, View view) {
                Function1<EmailListItemData, Unit> itemClickListener = emailListAdapter.getItemClickListener();
                if (itemClickListener != null) {
                    itemClickListener.invoke(emailListItemData);
                }
            }

            @Override
            public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
                BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onViewAttachedToWindow(holder);
            }

            @Override
            public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
                BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onViewDetachedFromWindow(holder);
            }

            // The casts assume only holders from this listener's onCreate and entries from the
            // adapter's list reach here.
            @Override
            public void onBind(RecyclerView.ViewHolder holder, int i, Object obj, List list) {
                bindItemWithPayloads((UpdatesCardHolder) holder, i, (EmailListEntry) obj, list);
            }

            @Override
            public boolean isFullSpanItem(int i) {
                return BaseMultiItemAdapter.OnMultiItemAdapterListener.super.isFullSpanItem(i);
            }

            // Inflates against the parent without attaching, as RecyclerView attaches item views
            // itself.
            @Override
            public UpdatesCardHolder onCreate(Context context, ViewGroup parent, int i) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(parent, "parent");
                ItemEmailInboxUpdatesCardBinding binding = ItemEmailInboxUpdatesCardBinding.inflate(LayoutInflater.from(context), parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new UpdatesCardHolder(binding);
            }

            @Override
            public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
                return BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onFailedToRecycleView(holder);
            }

            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onViewRecycled(holder);
            }

            @Override
            public void onBind(RecyclerView.ViewHolder holder, int i, Object obj) {
                bindItem((UpdatesCardHolder) holder, i, (EmailListEntry) obj);
            }

            // Binds only UpdatesCard entries. Unlike the important card, it uses the bind position
            // i to choose the card background, so the shape reflects the neighbours as they stood
            // when this row was last bound.
            public void bindItem(UpdatesCardHolder holder, int i, EmailListEntry item) {
                Intrinsics.checkNotNullParameter(holder, "holder");
                if (item instanceof EmailListEntry.UpdatesCard) {
                    final EmailListItemData email = ((EmailListEntry.UpdatesCard) item).getEmail();
                    EmailListAdapter.this.bindUpdatesCard(holder.getBinding(), email);
                    holder.itemView.setOnClickListener(view -> dispatchItemClick(EmailListAdapter.this, email, view));
                    // Runs on every bind because a recycled holder still carries the background
                    // shape of the row it showed before.
                    EmailListAdapter.this.updateCardBackground(holder, i);
                }
            }

            // Payload binds go to the interface default with no partial update of their own.
            public void bindItemWithPayloads(UpdatesCardHolder holder, int i, EmailListEntry item, List<Object> payloads) {
                BaseMultiItemAdapter.OnMultiItemAdapterListener.super.onBind(holder, i, item, payloads);
            }
        }).addItemType(4, new SpamMonthHeaderDelegate()).onItemViewType((i, list) -> resolveItemType$lambda$0(i, list));
    }

    /**
     * Mirrors a default-argument call. Bit 64 (1 << 6) in the mask marks the seventh value,
     * extraView, as omitted and nulls it, while other bits and the trailing Object are not read.
     * bindImportantCard passes mask 64, so important cards recolor four views only.
     */
    public static void applyCardTextColorsWithDefaults$default(EmailListAdapter emailListAdapter, Context context, boolean read, TextView titleView, TextView subtitleView, TextView timeView, TextView fromView, TextView extraView, int mask, Object obj) {
        if ((mask & 64) != 0) {
            extraView = null;
        }
        emailListAdapter.applyCardTextColors(context, read, titleView, subtitleView, timeView, fromView, extraView);
    }

    /**
     * Picks read or unread colors for four card texts plus an optional fifth. Read cards get the
     * strong read color on the title and the weak one on subtitle, time and sender. Unread cards
     * get the strong unread color on both title and subtitle, so the snippet stands out only while
     * unread. The optional view gets the strong color of either state and is skipped when null.
     */
    public final void applyCardTextColors(Context context, boolean read, TextView titleView, TextView subtitleView, TextView timeView, TextView fromView, TextView extraView) {
        if (read) {
            titleView.setTextColor(ContextCompat.getColor(context, ColorRes.textReadStrong));
            subtitleView.setTextColor(ContextCompat.getColor(context, ColorRes.textReadWeak));
            timeView.setTextColor(ContextCompat.getColor(context, ColorRes.textReadWeak));
            fromView.setTextColor(ContextCompat.getColor(context, ColorRes.textReadWeak));
            if (extraView != null) {
                extraView.setTextColor(ContextCompat.getColor(context, ColorRes.textReadStrong));
                return;
            }
            return;
        }
        titleView.setTextColor(ContextCompat.getColor(context, ColorRes.textUnreadStrong));
        subtitleView.setTextColor(ContextCompat.getColor(context, ColorRes.textUnreadStrong));
        timeView.setTextColor(ContextCompat.getColor(context, ColorRes.textUnreadWeak));
        fromView.setTextColor(ContextCompat.getColor(context, ColorRes.textUnreadWeak));
        if (extraView != null) {
            extraView.setTextColor(ContextCompat.getColor(context, ColorRes.textUnreadStrong));
        }
    }

    /**
     * Maps a list position to its entry's view type, which the base adapter uses to choose a
     * registered listener; list.get throws if the position is outside the list.
     */
    private static final int resolveItemType$lambda$0(int i, List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        return ((EmailListEntry) list.get(i)).getViewType();
    }

    /**
     * Chooses one of four backgrounds so that runs of updates cards draw as one grouped block:
     * first and last gives bgCardSingle, first only gives bgCardTop, last only gives bgCardBottom,
     * and neither gives bgCardMiddle. Example list [2, 3, 3, 4]: index 1 follows a type 2 header,
     * so it is first, and it is followed by a card, so it is not last, giving bgCardTop. Index 2
     * follows a card and comes before a type 4 header, giving bgCardBottom.
     */
    public final void updateCardBackground(UpdatesCardHolder updatesCardHolder, int i) {
        List items = getItems();
        // A card opens a group at the top of the list or right after a header.
        boolean isFirst;
        if (i != 0) {
            // Only types 2 and 4 count as a group start here, and type 0 is not in this set.
            // getOrNull gives null for a missing neighbour and contains(null) is false, so in that
            // case the card counts as not first.
            List headerTypes = CollectionsKt.listOf(new Integer[]{2, 4});
            EmailListEntry previous = (EmailListEntry) CollectionsKt.getOrNull(items, i - 1);
            isFirst = CollectionsKt.contains(headerTypes, previous != null ? Integer.valueOf(previous.getViewType()) : null);
        } else {
            isFirst = true;
        }
        // It closes the group at the end of the list or right before a header.
        boolean isLast;
        if (i != CollectionsKt.getLastIndex(items)) {
            // The end set also holds type 0, so a card followed directly by the important-section
            // header closes its group.
            List boundaryTypes = CollectionsKt.listOf(new Integer[]{2, 4, 0});
            EmailListEntry next = (EmailListEntry) CollectionsKt.getOrNull(items, i + 1);
            isLast = CollectionsKt.contains(boundaryTypes, next != null ? Integer.valueOf(next.getViewType()) : null);
        } else {
            isLast = true;
        }
        // A lone card between headers, as in [2, 3, 4], has both flags true and gets bgCardSingle.
        updatesCardHolder.itemView.setBackgroundResource(isFirst ? isLast ? DrawableIds.bgCardSingle : DrawableIds.bgCardTop : isLast ? DrawableIds.bgCardBottom : DrawableIds.bgCardMiddle);
    }

    public final Function2<Integer, EmailListItemData, Unit> getGotItClickListener() {
        return this.gotItClickListener;
    }

    public final Function1<EmailListItemData, Unit> getItemClickListener() {
        return this.itemClickListener;
    }

    public final Function1<EmailListItemData, Unit> getReplyClickListener() {
        return this.replyClickListener;
    }

    /**
     * Each setter replaces the callback outright; passing null makes the matching tap do nothing
     * because every dispatch checks for null.
     */
    public final void setGotItClickListener(Function2<Integer, EmailListItemData, Unit> gotItClickListener) {
        this.gotItClickListener = gotItClickListener;
    }

    public final void setItemClickListener(Function1<EmailListItemData, Unit> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final void setReplyClickListener(Function1<EmailListItemData, Unit> replyClickListener) {
        this.replyClickListener = replyClickListener;
    }

    /**
     * Fills every view of an important card from one email and resets whatever a recycled holder
     * may still show from its previous email. The sender address goes through
     * ToastUtils.sanitizeText and the date through DateFormatHelper's short date-time format
     * before display.
     */
    public final void bindImportantCard(ItemEmailInboxImportantCardBinding itemEmailInboxImportantCardBinding, EmailListItemData emailListItemData) {
        itemEmailInboxImportantCardBinding.subjectTvImportantCard.setText(emailListItemData.getSubject());
        itemEmailInboxImportantCardBinding.subtitleTvImportantCard.setText(emailListItemData.getSnippet());
        itemEmailInboxImportantCardBinding.fromTvImportantCard.setText(ToastUtils.sanitizeText(emailListItemData.getFromAddr()));
        itemEmailInboxImportantCardBinding.timeTvImportantCard.setText(DateFormatHelper.INSTANCE.formatDateTimeShort(emailListItemData.getDate()));
        itemEmailInboxImportantCardBinding.avatarImgImportantCard.loadAvatar(emailListItemData.getFromAvatar());
        Context context = itemEmailInboxImportantCardBinding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        boolean read = emailListItemData.isRead();
        AppCompatTextView subjectTvImportantCard = itemEmailInboxImportantCardBinding.subjectTvImportantCard;
        Intrinsics.checkNotNullExpressionValue(subjectTvImportantCard, "subjectTvImportantCard");
        AppCompatTextView subtitleTvImportantCard = itemEmailInboxImportantCardBinding.subtitleTvImportantCard;
        Intrinsics.checkNotNullExpressionValue(subtitleTvImportantCard, "subtitleTvImportantCard");
        AppCompatTextView timeTvImportantCard = itemEmailInboxImportantCardBinding.timeTvImportantCard;
        Intrinsics.checkNotNullExpressionValue(timeTvImportantCard, "timeTvImportantCard");
        AppCompatTextView fromTvImportantCard = itemEmailInboxImportantCardBinding.fromTvImportantCard;
        Intrinsics.checkNotNullExpressionValue(fromTvImportantCard, "fromTvImportantCard");
        // With mask 64 the suggestion text is not passed as the optional view, so read state does
        // not recolor it on important cards.
        applyCardTextColorsWithDefaults$default(this, context, read, subjectTvImportantCard, subtitleTvImportantCard, timeTvImportantCard, fromTvImportantCard, null, 64, null);
        String suggest = emailListItemData.getSuggest();
        // A suggestion shows only when it is non-null and not blank, so a value of only spaces
        // hides the row, the text and the divider together. Both branches set all three views
        // because recycled holders keep the visibility from their last email.
        if (suggest != null && !StringsKt.isBlank(suggest)) {
            LinearLayout suggestLlImportantCard = itemEmailInboxImportantCardBinding.suggestLlImportantCard;
            Intrinsics.checkNotNullExpressionValue(suggestLlImportantCard, "suggestLlImportantCard");
            ViewUtils.show(suggestLlImportantCard);
            AppCompatTextView suggestTvImportantCard = itemEmailInboxImportantCardBinding.suggestTvImportantCard;
            Intrinsics.checkNotNullExpressionValue(suggestTvImportantCard, "suggestTvImportantCard");
            ViewUtils.show(suggestTvImportantCard);
            itemEmailInboxImportantCardBinding.suggestTvImportantCard.setText(emailListItemData.getSuggest());
            View snippetDividerImportantCard = itemEmailInboxImportantCardBinding.snippetDividerImportantCard;
            Intrinsics.checkNotNullExpressionValue(snippetDividerImportantCard, "snippetDividerImportantCard");
            ViewUtils.show(snippetDividerImportantCard);
        } else {
            LinearLayout suggestLlImportantCard = itemEmailInboxImportantCardBinding.suggestLlImportantCard;
            Intrinsics.checkNotNullExpressionValue(suggestLlImportantCard, "suggestLlImportantCard");
            ViewUtils.gone(suggestLlImportantCard);
            AppCompatTextView suggestTvImportantCard = itemEmailInboxImportantCardBinding.suggestTvImportantCard;
            Intrinsics.checkNotNullExpressionValue(suggestTvImportantCard, "suggestTvImportantCard");
            ViewUtils.gone(suggestTvImportantCard);
            View snippetDividerImportantCard = itemEmailInboxImportantCardBinding.snippetDividerImportantCard;
            Intrinsics.checkNotNullExpressionValue(snippetDividerImportantCard, "snippetDividerImportantCard");
            ViewUtils.gone(snippetDividerImportantCard);
        }
    }

    /**
     * Binds an updates card the same way as bindImportantCard, but toggles a suggestion icon and
     * text with no divider, and sets visibility before colors.
     */
    public final void bindUpdatesCard(ItemEmailInboxUpdatesCardBinding itemEmailInboxUpdatesCardBinding, EmailListItemData emailListItemData) {
        itemEmailInboxUpdatesCardBinding.subjectTvUpdatesCard.setText(emailListItemData.getSubject());
        itemEmailInboxUpdatesCardBinding.subtitleTvUpdatesCard.setText(emailListItemData.getSnippet());
        itemEmailInboxUpdatesCardBinding.fromTvUpdatesCard.setText(ToastUtils.sanitizeText(emailListItemData.getFromAddr()));
        itemEmailInboxUpdatesCardBinding.timeTvUpdatesCard.setText(DateFormatHelper.INSTANCE.formatDateTimeShort(emailListItemData.getDate()));
        itemEmailInboxUpdatesCardBinding.avatarImgUpdatesCard.loadAvatar(emailListItemData.getFromAvatar());
        String suggest = emailListItemData.getSuggest();
        if (suggest != null && !StringsKt.isBlank(suggest)) {
            ImageFilterView suggestImgUpdatesCard = itemEmailInboxUpdatesCardBinding.suggestImgUpdatesCard;
            Intrinsics.checkNotNullExpressionValue(suggestImgUpdatesCard, "suggestImgUpdatesCard");
            ViewUtils.show(suggestImgUpdatesCard);
            AppCompatTextView suggestTvUpdatesCard = itemEmailInboxUpdatesCardBinding.suggestTvUpdatesCard;
            Intrinsics.checkNotNullExpressionValue(suggestTvUpdatesCard, "suggestTvUpdatesCard");
            ViewUtils.show(suggestTvUpdatesCard);
            itemEmailInboxUpdatesCardBinding.suggestTvUpdatesCard.setText(emailListItemData.getSuggest());
        } else {
            ImageFilterView suggestImgUpdatesCard = itemEmailInboxUpdatesCardBinding.suggestImgUpdatesCard;
            Intrinsics.checkNotNullExpressionValue(suggestImgUpdatesCard, "suggestImgUpdatesCard");
            ViewUtils.gone(suggestImgUpdatesCard);
            AppCompatTextView suggestTvUpdatesCard = itemEmailInboxUpdatesCardBinding.suggestTvUpdatesCard;
            Intrinsics.checkNotNullExpressionValue(suggestTvUpdatesCard, "suggestTvUpdatesCard");
            ViewUtils.gone(suggestTvUpdatesCard);
        }
        Context context = itemEmailInboxUpdatesCardBinding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        boolean read = emailListItemData.isRead();
        AppCompatTextView subjectTvUpdatesCard = itemEmailInboxUpdatesCardBinding.subjectTvUpdatesCard;
        Intrinsics.checkNotNullExpressionValue(subjectTvUpdatesCard, "subjectTvUpdatesCard");
        AppCompatTextView subtitleTvUpdatesCard = itemEmailInboxUpdatesCardBinding.subtitleTvUpdatesCard;
        Intrinsics.checkNotNullExpressionValue(subtitleTvUpdatesCard, "subtitleTvUpdatesCard");
        AppCompatTextView timeTvUpdatesCard = itemEmailInboxUpdatesCardBinding.timeTvUpdatesCard;
        Intrinsics.checkNotNullExpressionValue(timeTvUpdatesCard, "timeTvUpdatesCard");
        AppCompatTextView fromTvUpdatesCard = itemEmailInboxUpdatesCardBinding.fromTvUpdatesCard;
        Intrinsics.checkNotNullExpressionValue(fromTvUpdatesCard, "fromTvUpdatesCard");
        // Here the suggestion text is passed as the optional view, so it takes the strong color of
        // the card's read state, even when it is hidden.
        applyCardTextColors(context, read, subjectTvUpdatesCard, subtitleTvUpdatesCard, timeTvUpdatesCard, fromTvUpdatesCard, itemEmailInboxUpdatesCardBinding.suggestTvUpdatesCard);
    }
}
