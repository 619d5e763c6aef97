/*
 * Renders a staggered-grid home feed of mixed card items, picking a view holder and a bind routine
 * from the integer view type that each CardItem reports. Each registered type inflates its own
 * view binding in onCreate. In onBind it unwraps the agent card, sets full or half span, fills
 * text, icons and images, and wires click listeners. Clicks leave through nullable callback fields
 * set by the host: a string action listener, a fallback handler that takes an action plus
 * alternate actions, a recent-agent listener and an empty-header listener. Span is set at bind
 * time and set again on attach, and the weather header is refreshed on attach and has its minute
 * tick cancelled on detach.
 */
package app.selronia;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.BaseMultiItemAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.bumptech.glide.Glide;
import app.ids.AppStrings;
import app.ids.ColorRes;
import app.ids.DrawableIds;
import ids.IconIds;
import app.imageload.ImageLoader;
import app.util2.ViewUtils;

import cn.framework.common.imageloader.YSNetImageView;

import com.bridevan.ospark.common.bean.AgentCardItem;
import com.bridevan.ospark.common.bean.AgentData;
import com.bridevan.ospark.common.bean.CommonCardButtonData;
import com.bridevan.ospark.common.bean.CommonCardData;
import com.bridevan.ospark.common.bean.CommonCardItemData;
import com.bridevan.ospark.databinding.ItemHomeEndMarkerBinding;
import com.bridevan.ospark.databinding.ItemHomeInboxBriefingCardItemBinding;
import com.bridevan.ospark.databinding.ItemHomeInboxHalfCardBinding;
import com.bridevan.ospark.databinding.ItemHomeMultimediaHalfCardBinding;
import com.bridevan.ospark.databinding.ItemHomeRichMediaHalfCardBinding;
import com.bridevan.ospark.databinding.ItemHomeScheduleCardItemBinding;
import com.bridevan.ospark.databinding.ItemHomeScheduleHalfCardBinding;
import com.bridevan.ospark.databinding.ItemHomeShoppingHalfCardBinding;
import com.bridevan.ospark.databinding.ItemHomeTranslateTextHalfCardBinding;
import com.bridevan.ospark.databinding.ItemHomeTravelCardItemBinding;
import com.bridevan.ospark.databinding.ItemHomeTravelHalfCardBinding;
import com.bridevan.ospark.databinding.ItemHomeUnifiedFillCardBinding;
import com.bridevan.ospark.databinding.ItemSelroNiaRecentAgentsBinding;
import com.bridevan.ospark.databinding.ItemSelroNiaWeatherHeaderBinding;
import com.bridevan.ospark.databinding.LayoutHomeInboxInfoItemBinding;
import com.bridevan.ospark.databinding.LayoutHomeScheduleInfoItemBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Multi-type adapter over CardItem. The constructor registers one listener per integer view type,
 * and each position is matched to a listener through the value its CardItem returns from
 * getViewType. The shared helpers further down (span, colour parsing, header text, card binders)
 * are public, so the anonymous listeners can call them through HomeCardAdapter.this.
 */
public final class HomeCardAdapter extends BaseMultiItemAdapter<CardItem> {

    /**
     * Holds connectorUrl, which the sync buttons of the inbox, schedule and travel half cards send
     * through actionListener.
     */
    public static final Companion Companion = new Companion();

    /**
     * Receives the action string of a tapped card, item button or sync button. Travel and shopping
     * buttons also fall back to it when fallbackActionHandler is null. While it is null, those
     * taps do nothing.
     */
    public Function1<String, Unit> actionListener;

    public Function0<Unit> headerClickListener;

    /**
     * Invoked when the blurred container around the recent-agents row is tapped; a null value
     * makes that tap a no-op.
     */
    public Function0<Unit> headerEmptyClickListener;

    /**
     * Receives the AgentData behind a tapped chip in the recent-agents row.
     */
    public Function1<AgentData, Unit> secondaryActionListener;
    /**
     * Receives an action together with a list of alternate actions. Travel buttons call it
     * whenever it is set, even with an empty list. The shopping button calls it only when the
     * button carries at least one fallback action.
     */
    public Function2<String, List<String>, Unit> fallbackActionHandler;

    /**
     * Registers twenty type listeners (100, 101, 0 and 2 through 18), then installs the view-type
     * resolver. Any view type used by the data must appear in this list to get a holder.
     */
    public HomeCardAdapter() {
        // The backing list starts empty; items arrive later through the base adapter.
        super(new ArrayList());
        // Type 100, the weather header. Its content is driven from onViewAttachedToWindow and
        // onViewDetachedFromWindow, not from onBind.
        addItemType(100, new BaseMultiItemAdapter.OnMultiItemAdapterListener<CardItem, WeatherHeaderHolder>() {
            @Override
            public WeatherHeaderHolder onCreate(Context context, ViewGroup parent, int viewType) {
                // attachToParent is false because RecyclerView attaches item views itself; passing
                // the parent still lets the layout's root params be inflated.
                ItemSelroNiaWeatherHeaderBinding binding = ItemSelroNiaWeatherHeaderBinding.inflate(LayoutInflater.from(context), parent, false);
                return new WeatherHeaderHolder(binding);
            }

            @Override
            public void onBind(WeatherHeaderHolder holder, int i, CardItem item) {
                // The weather header is refreshed when its holder gets attached.
            }
        });
        // Type 101, a full-width horizontal row of recent-agent chips.
        addItemType(101, new BaseMultiItemAdapter.OnMultiItemAdapterListener<CardItem, RecentAgentsHolder>() {
            @Override
            public RecentAgentsHolder onCreate(Context context, ViewGroup parent, int viewType) {
                ItemSelroNiaRecentAgentsBinding binding = ItemSelroNiaRecentAgentsBinding.inflate(LayoutInflater.from(context), parent, false);
                // The 12 dp corner radius is applied once per created holder, since it does not
                // depend on the bound item.
                binding.allBlurContainerSelroNiaRecentAgents.setCornerRadius(ViewUtils.dpToPx(context, 12.0f));
                return new RecentAgentsHolder(binding);
            }

            // Tap on the row container; it goes to the empty-header callback, not to
            // actionListener.
            private static final void bind$lambda$0(HomeCardAdapter this$0, View view) {
                Function0<Unit> headerEmptyClickListener = this$0.getHeaderEmptyClickListener();
                if (headerEmptyClickListener != null) {
                    headerEmptyClickListener.invoke();
                }
            }

            // Reads the agent at the tapped position from the chip adapter captured when it was
            // created. It forwards the agent only when one is found and a listener is set.
            public static final void bind$lambda$2$lambda$1(RecentAgentChipAdapter this_apply, HomeCardAdapter this$0, BaseQuickAdapter adapter, View view, int i) {
                AgentData agentData = (AgentData) this_apply.getItem(i);
                if (agentData != null) {
                    Function1<AgentData, Unit> secondaryActionListener = this$0.getSecondaryActionListener();
                    if (secondaryActionListener != null) {
                        secondaryActionListener.invoke(agentData);
                    }
                }
            }

            @Override
            public void onBind(RecentAgentsHolder holder, int i, CardItem item) {
                CardItem.RecentAgentsEntry recentAgentsEntry;
                // A position that reports type 101 but holds another CardItem subtype is left
                // unbound, not cast.
                if (item instanceof CardItem.RecentAgentsEntry) {
                    recentAgentsEntry = (CardItem.RecentAgentsEntry) item;
                } else {
                    recentAgentsEntry = null;
                }
                if (recentAgentsEntry == null) {
                    return;
                }
                HomeCardAdapter homeCardAdapter = HomeCardAdapter.this;
                View itemView = holder.itemView;
                // The chip row spans every column regardless of the item's own flags.
                homeCardAdapter.applyFullSpan(itemView, true);
                holder.getBinding().allBlurContainerSelroNiaRecentAgents.setOnClickListener(view -> bind$lambda$0(HomeCardAdapter.this, view));
                RecyclerView recentAgentsRlvSelroNiaRecentAgents = holder.getBinding().recentAgentsRlvSelroNiaRecentAgents;
                // Orientation 0 is horizontal. A new manager is set on every bind, replacing the
                // one from any earlier bind of this recycled holder.
                recentAgentsRlvSelroNiaRecentAgents.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), 0, false));
                // A recycled holder already carries a chip adapter. Reusing it keeps exactly one
                // click listener attached and lets submitList update the existing chips.
                RecyclerView.Adapter currentAdapter = recentAgentsRlvSelroNiaRecentAgents.getAdapter();
                RecentAgentChipAdapter recentAgentChipAdapter = null;
                if (currentAdapter instanceof RecentAgentChipAdapter) {
                    recentAgentChipAdapter = (RecentAgentChipAdapter) currentAdapter;
                }
                RecentAgentChipAdapter recentAgentChipAdapter2 = recentAgentChipAdapter;
                if (recentAgentChipAdapter2 == null) {
                    // First bind of this holder: create the chip adapter and hook its item clicks
                    // before attaching it to the list.
                    recentAgentChipAdapter2 = new RecentAgentChipAdapter();
                    final HomeCardAdapter homeCardAdapter2 = HomeCardAdapter.this;
                    final RecentAgentChipAdapter recentAgentChipAdapter3 = recentAgentChipAdapter2;
                    recentAgentChipAdapter2.setOnItemClickListener((contentAdapter, view, position) -> bind$lambda$2$lambda$1(recentAgentChipAdapter3, homeCardAdapter2, contentAdapter, view, position));
                    recentAgentsRlvSelroNiaRecentAgents.setAdapter(recentAgentChipAdapter2);
                }
                // Replaces the chips with this entry's agents. The same path runs for a new
                // adapter and a reused one.
                recentAgentChipAdapter2.submitList(recentAgentsEntry.getAgents());
            }
        });
        // Type 2, the inbox briefing card: a header with an optional badge, then up to four
        // message rows, or a no-data title and description when there are none.
        addItemType(2, new BaseMultiItemAdapter.OnMultiItemAdapterListener<CardItem, InboxBriefingHolder>() {
            @Override
            public InboxBriefingHolder onCreate(Context context, ViewGroup parent, int viewType) {
                ItemHomeInboxBriefingCardItemBinding binding = ItemHomeInboxBriefingCardItemBinding.inflate(LayoutInflater.from(context), parent, false);
                return new InboxBriefingHolder(binding);
            }

            // Whole-card tap sends the card's action without checking whether it is blank.
            private static final void bind$lambda$0(HomeCardAdapter homeCardAdapter, AgentCardItem agentCardItem, View view) {
                Function1<String, Unit> actionListener = homeCardAdapter.getActionListener();
                if (actionListener != null) {
                    actionListener.invoke(agentCardItem.getAction());
                }
            }

            // Row button tap sends the row's own action; blank actions are dropped here rather
            // than passed on.
            public static final void bind$lambda$3(CommonCardItemData commonCardItemData, HomeCardAdapter homeCardAdapter, View view) {
                if (!StringsKt.isBlank(commonCardItemData.getAction())) {
                    Function1<String, Unit> actionListener = homeCardAdapter.getActionListener();
                    if (actionListener != null) {
                        actionListener.invoke(commonCardItemData.getAction());
                    }
                }
            }

            @Override
            public void onBind(InboxBriefingHolder holder, int i, CardItem item) {
                // agentItemOf returns null for anything that is not an AgentCardEntry, and the
                // bind stops before touching the views.
                final AgentCardItem agentItemOfAdapter = HomeCardAdapter.this.agentItemOf(item);
                if (agentItemOfAdapter == null) {
                    return;
                }
                final HomeCardAdapter homeCardAdapter = HomeCardAdapter.this;
                View itemView = holder.itemView;
                // isFill decides whether the card spans all columns or sits in one column.
                homeCardAdapter.applyFullSpan(itemView, agentItemOfAdapter.isFill());
                CommonCardData data = agentItemOfAdapter.getData();
                // Uses the card's header text, or the agent-type label when the header text is
                // blank.
                holder.getBinding().inboxTitleTvHomeHeaderItem.setText(HomeCardAdapter.this.headerTextOf(agentItemOfAdapter));
                holder.getBinding().inboxIconImgHomeHeaderItem.setImageResource(data.getIconResId());
                // Visibility 0 is VISIBLE and 8 is GONE. The badge appears only for non-blank
                // badge text, and it is hidden again explicitly so a recycled holder loses an old
                // badge.
                if (!StringsKt.isBlank(data.getBadgeText())) {
                    holder.getBinding().inboxImportantCountImgHomeHeaderItem.setVisibility(0);
                    holder.getBinding().inboxImportantCountImgHomeHeaderItem.setText(data.getBadgeText());
                } else {
                    holder.getBinding().inboxImportantCountImgHomeHeaderItem.setVisibility(8);
                }
                holder.getBinding().getRoot().setOnClickListener(view -> bind$lambda$0(homeCardAdapter, agentItemOfAdapter, view));
                LayoutInflater layoutInflaterFrom = LayoutInflater.from(holder.itemView.getContext());
                ViewGroup inboxInfoLlHomeHeaderItem = holder.getBinding().inboxInfoLlHomeHeaderItem;
                // At most the first four items are shown; for example, a card with six items
                // renders rows for items 0 to 3.
                List briefingItems = CollectionsKt.take(data.getItems(), 4);
                // The row container and the no-data texts are exclusive: an empty list shows the
                // no-data title and description, otherwise only the rows.
                boolean zIsEmpty = briefingItems.isEmpty();
                holder.getBinding().inboxInfoLlHomeHeaderItem.setVisibility(zIsEmpty ? 8 : 0);
                holder.getBinding().noDataTitleTvHomeHeaderItem.setText(data.getTitle());
                holder.getBinding().noDataDesTvHomeHeaderItem.setText(data.getDescription());
                holder.getBinding().noDataTitleTvHomeHeaderItem.setVisibility(zIsEmpty ? 0 : 8);
                holder.getBinding().noDataDesTvHomeHeaderItem.setVisibility(zIsEmpty ? 0 : 8);
                // Holders are recycled, so rows from the previous bind must be dropped before new
                // ones are added. Without this step rows would pile up on every rebind.
                inboxInfoLlHomeHeaderItem.removeAllViews();
                if (!zIsEmpty) {
                    int i2 = 0;
                    for (Object obj : briefingItems) {
                        int i3 = i2 + 1;
                        // Index guard; with at most four items the index cannot go negative, so
                        // this branch is not reached.
                        if (i2 < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        final CommonCardItemData commonCardItemData = (CommonCardItemData) obj;
                        // Inflated against the container so layout attributes resolve, but
                        // attached later through addView with explicit params.
                        LayoutHomeInboxInfoItemBinding layoutHomeInboxInfoItemBindingInflate = LayoutHomeInboxInfoItemBinding.inflate(layoutInflaterFrom, inboxInfoLlHomeHeaderItem, false);
                        // The sender avatar is loaded through the view's own loadAvatar, with the
                        // item's avatar value passed as is.
                        layoutHomeInboxInfoItemBindingInflate.inboxInfoIconImgHomeHeaderItem.loadAvatar(commonCardItemData.getFromAvatar());
                        layoutHomeInboxInfoItemBindingInflate.inboxInfoTitleTvHomeHeaderItem.setText(commonCardItemData.getTitle());
                        layoutHomeInboxInfoItemBindingInflate.inboxInfoNameTvHomeHeaderItem.setText(commonCardItemData.getSenderName());
                        layoutHomeInboxInfoItemBindingInflate.inboxInfoTimeTvHomeHeaderItem.setText(commonCardItemData.getTimeText());
                        // A blank action text hides the row button. The text is still set, so a
                        // hidden button holds an empty or blank label.
                        boolean zK0 = StringsKt.isBlank(commonCardItemData.getActionText());
                        layoutHomeInboxInfoItemBindingInflate.inboxInfoBtnTvHomeHeaderItem.setVisibility(zK0 ? 8 : 0);
                        layoutHomeInboxInfoItemBindingInflate.inboxInfoBtnTvHomeHeaderItem.setText(commonCardItemData.getActionText());
                        // A parseable button text colour wins; otherwise the colour resource is
                        // applied, which also resets a colour left by an earlier bind.
                        Integer colorOrNull = HomeCardAdapter.this.parseColorOrNull(commonCardItemData.getButtonTextColor());
                        if (colorOrNull != null) {
                            layoutHomeInboxInfoItemBindingInflate.inboxInfoBtnTvHomeHeaderItem.setTextColor(colorOrNull.intValue());
                        } else {
                            layoutHomeInboxInfoItemBindingInflate.inboxInfoBtnTvHomeHeaderItem.setTextColor(ContextCompat.getColor(HomeCardAdapter.this.getContext(), ColorRes.card_button_text));
                        }
                        // A parseable background colour becomes a pill-shaped drawable; otherwise
                        // the default button drawable is restored.
                        Integer colorOrNull2 = HomeCardAdapter.this.parseColorOrNull(commonCardItemData.getButtonColor());
                        if (colorOrNull2 != null) {
                            View viewInboxInfoBtnTvHomeHeaderItem = layoutHomeInboxInfoItemBindingInflate.inboxInfoBtnTvHomeHeaderItem;
                            Context context = holder.itemView.getContext();
                            viewInboxInfoBtnTvHomeHeaderItem.setBackground(homeCardAdapter.createRoundedBackground(context, colorOrNull2.intValue()));
                        } else {
                            layoutHomeInboxInfoItemBindingInflate.inboxInfoBtnTvHomeHeaderItem.setBackgroundResource(DrawableIds.bg_card_button);
                        }
                        layoutHomeInboxInfoItemBindingInflate.inboxInfoBtnTvHomeHeaderItem.setOnClickListener(view -> bind$lambda$3(commonCardItemData, homeCardAdapter, view));
                        // Width MATCH_PARENT (-1) and height WRAP_CONTENT (-2) inside the vertical
                        // row container.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                        // Rows after the first get a 20 dp top gap; at density 3.0 that is 60 px,
                        // and the first row has none.
                        if (i2 > 0) {
                            Context context2 = holder.itemView.getContext();
                            layoutParams.topMargin = homeCardAdapter.dpToPx(context2, 20.0f);
                        }
                        inboxInfoLlHomeHeaderItem.addView(layoutHomeInboxInfoItemBindingInflate.getRoot(), layoutParams);
                        i2 = i3;
                    }
                }
            }
        });
        // Type 3, the compact inbox card with an optional sync prompt.
        addItemType(3, new BaseMultiItemAdapter.OnMultiItemAdapterListener<CardItem, InboxHalfHolder>() {
            @Override
            public InboxHalfHolder onCreate(Context context, ViewGroup parent, int viewType) {
                ItemHomeInboxHalfCardBinding binding = ItemHomeInboxHalfCardBinding.inflate(LayoutInflater.from(context), parent, false);
                return new InboxHalfHolder(binding);
            }

            // Sync tap sends the connector URL from Companion instead of the card's own action.
            private static final void bind$lambda$2(HomeCardAdapter homeCardAdapter, View view) {
                Function1<String, Unit> actionListener = homeCardAdapter.getActionListener();
                if (actionListener != null) {
                    actionListener.invoke(HomeCardAdapter.Companion.connectorUrl());
                }
            }

            public static final void bind$lambda$3(HomeCardAdapter homeCardAdapter, AgentCardItem agentCardItem, View view) {
                Function1<String, Unit> actionListener = homeCardAdapter.getActionListener();
                if (actionListener != null) {
                    actionListener.invoke(agentCardItem.getAction());
                }
            }

            @Override
            public void onBind(InboxHalfHolder holder, int i, CardItem item) {
                final AgentCardItem agentItemOfAdapter = HomeCardAdapter.this.agentItemOf(item);
                if (agentItemOfAdapter == null) {
                    return;
                }
                HomeCardAdapter homeCardAdapter = HomeCardAdapter.this;
                View itemView = holder.itemView;
                homeCardAdapter.applyFullSpan(itemView, agentItemOfAdapter.isFill());
                holder.getBinding().iconImgInboxHalfCardItem.setImageResource(agentItemOfAdapter.getData().getIconResId());
                holder.getBinding().nameTvInboxHalfCardItem.setText(HomeCardAdapter.this.headerTextOf(agentItemOfAdapter));
                holder.getBinding().titleTvInboxHalfCardItem.setText(agentItemOfAdapter.getData().getTitle());
                holder.getBinding().desTvInboxHalfCardItem.setText(agentItemOfAdapter.getData().getDescription());
                // The description line is collapsed when blank, so the title can take its space.
                holder.getBinding().desTvInboxHalfCardItem.setVisibility(StringsKt.isBlank(agentItemOfAdapter.getData().getDescription()) ? 8 : 0);
                // The sync prompt shows only while the card data says no email account is bound.
                holder.getBinding().syncTvInboxHalfCardItem.setVisibility(agentItemOfAdapter.getData().getHasBoundEmailAccount() ? 8 : 0);
                final HomeCardAdapter homeCardAdapter2 = HomeCardAdapter.this;
                holder.getBinding().syncTvInboxHalfCardItem.setOnClickListener(view -> bind$lambda$2(homeCardAdapter2, view));
                final HomeCardAdapter homeCardAdapter3 = HomeCardAdapter.this;
                // Whole-card tap sends the card's action; the sync button has its own listener, so
                // tapping it sends the connector URL.
                holder.itemView.setOnClickListener(view -> bind$lambda$3(homeCardAdapter3, agentItemOfAdapter, view));
            }
        });
        // Type 4, the schedule card: the same header, badge, four-row cap and no-data swap as the
        // inbox briefing card, but with time, location and a divider per row.
        addItemType(4, new BaseMultiItemAdapter.OnMultiItemAdapterListener<CardItem, ScheduleCardHolder>() {
            @Override
            public ScheduleCardHolder onCreate(Context context, ViewGroup parent, int viewType) {
                ItemHomeScheduleCardItemBinding binding = ItemHomeScheduleCardItemBinding.inflate(LayoutInflater.from(context), parent, false);
                return new ScheduleCardHolder(binding);
            }

            private static final void bind$lambda$0(HomeCardAdapter homeCardAdapter, AgentCardItem agentCardItem, View view) {
                Function1<String, Unit> actionListener = homeCardAdapter.getActionListener();
                if (actionListener != null) {
                    actionListener.invoke(agentCardItem.getAction());
                }
            }

            // Row button tap; blank row actions are ignored.
            private static final void bind$lambda$3(CommonCardItemData commonCardItemData, HomeCardAdapter homeCardAdapter, View view) {
                if (!StringsKt.isBlank(commonCardItemData.getAction())) {
                    Function1<String, Unit> actionListener = homeCardAdapter.getActionListener();
                    if (actionListener != null) {
                        actionListener.invoke(commonCardItemData.getAction());
                    }
                }
            }

            @Override
            public void onBind(ScheduleCardHolder holder, int i, CardItem item) {
                final AgentCardItem agentItemOfAdapter = HomeCardAdapter.this.agentItemOf(item);
                if (agentItemOfAdapter == null) {
                    return;
                }
                final HomeCardAdapter homeCardAdapter = HomeCardAdapter.this;
                View itemView = holder.itemView;
                homeCardAdapter.applyFullSpan(itemView, agentItemOfAdapter.isFill());
                CommonCardData data = agentItemOfAdapter.getData();
                holder.getBinding().scheduleTitleTvHomeHeaderItem.setText(HomeCardAdapter.this.headerTextOf(agentItemOfAdapter));
                holder.getBinding().scheduleIconImgHomeHeaderItem.setImageResource(data.getIconResId());
                if (!StringsKt.isBlank(data.getBadgeText())) {
                    holder.getBinding().scheduleBadgeTvHomeHeaderItem.setVisibility(0);
                    holder.getBinding().scheduleBadgeTvHomeHeaderItem.setText(data.getBadgeText());
                } else {
                    holder.getBinding().scheduleBadgeTvHomeHeaderItem.setVisibility(8);
                }
                holder.getBinding().getRoot().setOnClickListener(view -> bind$lambda$0(homeCardAdapter, agentItemOfAdapter, view));
                LayoutInflater layoutInflaterFrom = LayoutInflater.from(holder.itemView.getContext());
                ViewGroup scheduleInfoLlHomeHeaderItem = holder.getBinding().scheduleInfoLlHomeHeaderItem;
                // Caps the schedule at four entries, the same rule as the inbox briefing card.
                List scheduleItems = CollectionsKt.take(data.getItems(), 4);
                boolean zIsEmpty = scheduleItems.isEmpty();
                holder.getBinding().scheduleInfoLlHomeHeaderItem.setVisibility(zIsEmpty ? 8 : 0);
                holder.getBinding().noDataTitleTvHomeHeaderItem.setText(data.getTitle());
                holder.getBinding().noDataDesTvHomeHeaderItem.setText(data.getDescription());
                holder.getBinding().noDataTitleTvHomeHeaderItem.setVisibility(zIsEmpty ? 0 : 8);
                holder.getBinding().noDataDesTvHomeHeaderItem.setVisibility(zIsEmpty ? 0 : 8);
                // Clears rows left over from the previous bind of this recycled holder.
                scheduleInfoLlHomeHeaderItem.removeAllViews();
                if (!zIsEmpty) {
                    int i2 = 0;
                    for (Object obj : scheduleItems) {
                        int i3 = i2 + 1;
                        if (i2 < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        final CommonCardItemData commonCardItemData = (CommonCardItemData) obj;
                        LayoutHomeScheduleInfoItemBinding layoutHomeScheduleInfoItemBindingInflate = LayoutHomeScheduleInfoItemBinding.inflate(layoutInflaterFrom, scheduleInfoLlHomeHeaderItem, false);
                        // All-day entries show the localized all-day string instead of a start
                        // time.
                        layoutHomeScheduleInfoItemBindingInflate.scheduleInfoTimeTvHomeHeaderItem.setText(commonCardItemData.getAllDay()
                                ? ContextCompat.getString(HomeCardAdapter.this.getContext(), AppStrings.all_day) : commonCardItemData.getStartTimeText());
                        layoutHomeScheduleInfoItemBindingInflate.scheduleInfoTitleTvHomeHeaderItem.setText(commonCardItemData.getTitle());
                        String location = commonCardItemData.getLocation();
                        // The location shows only when it is present and not blank; otherwise the
                        // row collapses that line.
                        if (location != null && !StringsKt.isBlank(location)) {
                            layoutHomeScheduleInfoItemBindingInflate.scheduleInfoLocationTvHomeHeaderItem.setText(commonCardItemData.getLocation());
                            layoutHomeScheduleInfoItemBindingInflate.scheduleInfoLocationTvHomeHeaderItem.setVisibility(0);
                        } else {
                            layoutHomeScheduleInfoItemBindingInflate.scheduleInfoLocationTvHomeHeaderItem.setVisibility(8);
                        }
                        boolean zK0 = StringsKt.isBlank(commonCardItemData.getActionText());
                        layoutHomeScheduleInfoItemBindingInflate.scheduleInfoBtnTvHomeHeaderItem.setVisibility(zK0 ? 8 : 0);
                        layoutHomeScheduleInfoItemBindingInflate.scheduleInfoBtnTvHomeHeaderItem.setText(commonCardItemData.getActionText());
                        // Button text colour and background follow the same parse-or-default rule
                        // as the inbox rows.
                        Integer colorOrNull = HomeCardAdapter.this.parseColorOrNull(commonCardItemData.getButtonTextColor());
                        if (colorOrNull != null) {
                            layoutHomeScheduleInfoItemBindingInflate.scheduleInfoBtnTvHomeHeaderItem.setTextColor(colorOrNull.intValue());
                        } else {
                            layoutHomeScheduleInfoItemBindingInflate.scheduleInfoBtnTvHomeHeaderItem.setTextColor(ContextCompat.getColor(HomeCardAdapter.this.getContext(), ColorRes.card_button_text));
                        }
                        Integer colorOrNull2 = HomeCardAdapter.this.parseColorOrNull(commonCardItemData.getButtonColor());
                        if (colorOrNull2 != null) {
                            View viewScheduleInfoBtnTvHomeHeaderItem = layoutHomeScheduleInfoItemBindingInflate.scheduleInfoBtnTvHomeHeaderItem;
                            Context context = holder.itemView.getContext();
                            viewScheduleInfoBtnTvHomeHeaderItem.setBackground(homeCardAdapter.createRoundedBackground(context, colorOrNull2.intValue()));
                        } else {
                            layoutHomeScheduleInfoItemBindingInflate.scheduleInfoBtnTvHomeHeaderItem.setBackgroundResource(DrawableIds.bg_card_button);
                        }
                        layoutHomeScheduleInfoItemBindingInflate.scheduleInfoBtnTvHomeHeaderItem.setOnClickListener(view -> bind$lambda$3(commonCardItemData, homeCardAdapter, view));
                        // The divider is hidden under the last row only; with three items, index 2
                        // equals the last index 2, so rows 0 and 1 keep their dividers.
                        layoutHomeScheduleInfoItemBindingInflate.scheduleInfoDividingLlHomeHeaderItem.setVisibility(i2 == CollectionsKt.getLastIndex(scheduleItems) ? 8 : 0);
                        // Added without extra params, so the row keeps the params it got from
                        // inflating against the container, with no top margin.
                        scheduleInfoLlHomeHeaderItem.addView(layoutHomeScheduleInfoItemBindingInflate.getRoot());
                        i2 = i3;
                    }
                }
            }
        });
        // Type 5, the compact schedule card. It has a plan button and a sync prompt, and the title
        // gets fewer lines when both show.
        addItemType(5, new BaseMultiItemAdapter.OnMultiItemAdapterListener<CardItem, ScheduleHalfHolder>() {
            @Override
            public ScheduleHalfHolder onCreate(Context context, ViewGroup parent, int viewType) {
                ItemHomeScheduleHalfCardBinding binding = ItemHomeScheduleHalfCardBinding.inflate(LayoutInflater.from(context), parent, false);
                return new ScheduleHalfHolder(binding);
            }

            // Sync tap sends the connector URL.
            public static final void bind$lambda$2(HomeCardAdapter homeCardAdapter, View view) {
                Function1<String, Unit> actionListener = homeCardAdapter.getActionListener();
                if (actionListener != null) {
                    actionListener.invoke(HomeCardAdapter.Companion.connectorUrl());
                }
            }

            // Plan tap sends the card's action unchecked, like the whole-card tap.
            private static final void bind$lambda$3(HomeCardAdapter homeCardAdapter, AgentCardItem agentCardItem, View view) {
                Function1<String, Unit> actionListener = homeCardAdapter.getActionListener();
                if (actionListener != null) {
                    actionListener.invoke(agentCardItem.getAction());
                }
            }

            public static final void bind$lambda$4(HomeCardAdapter homeCardAdapter, AgentCardItem agentCardItem, View view) {
                Function1<String, Unit> actionListener = homeCardAdapter.getActionListener();
                if (actionListener != null) {
                    actionListener.invoke(agentCardItem.getAction());
                }
            }

            @Override
            public void onBind(ScheduleHalfHolder holder, int i, CardItem item) {
                final AgentCardItem agentItemOfAdapter = HomeCardAdapter.this.agentItemOf(item);
                if (agentItemOfAdapter == null) {
                    return;
                }
                HomeCardAdapter homeCardAdapter = HomeCardAdapter.this;
                View itemView = holder.itemView;
                homeCardAdapter.applyFullSpan(itemView, agentItemOfAdapter.isFill());
                holder.getBinding().iconImgScheduleHalfCardItem.setImageResource(agentItemOfAdapter.getData().getIconResId());
                holder.getBinding().nameTvScheduleHalfCardItem.setText(HomeCardAdapter.this.headerTextOf(agentItemOfAdapter));
                holder.getBinding().titleTvScheduleHalfCardItem.setText(agentItemOfAdapter.getData().getTitle());
                // The title collapses when blank.
                holder.getBinding().titleTvScheduleHalfCardItem.setVisibility(StringsKt.isBlank(agentItemOfAdapter.getData().getTitle()) ? 8 : 0);
                // The sync prompt shows only while no calendar account is bound.
                holder.getBinding().syncTvScheduleHalfCardItem.setVisibility(agentItemOfAdapter.getData().getHasBoundCalendarAccount() ? 8 : 0);
                // Visibility has to be set before counting, because the count reads the views'
                // current state.
                List<AppCompatTextView> actionViews = CollectionsKt.listOf(holder.getBinding().planTvScheduleHalfCardItem, holder.getBinding().syncTvScheduleHalfCardItem);
                // Number of visible action views decides how many lines the title may use.
                int i2 = 0;
                if (actionViews != null && !actionViews.isEmpty()) {
                    Iterator<AppCompatTextView> it = actionViews.iterator();
                    int i3 = 0;
                    while (it.hasNext()) {
                        // Counts the views whose visibility is 0 (VISIBLE); the overflow guard
                        // cannot trigger with two views.
                        if (it.next().getVisibility() == 0 && (i3 = i3 + 1) < 0) {
                            CollectionsKt.throwCountOverflow();
                        }
                    }
                    i2 = i3;
                }
                // Two visible actions leave room for one title line, otherwise two. For example,
                // with a calendar bound the sync prompt is gone, the count is at most 1, and the
                // title gets two lines.
                holder.getBinding().titleTvScheduleHalfCardItem.setMaxLines(i2 >= 2 ? 1 : 2);
                final HomeCardAdapter homeCardAdapter2 = HomeCardAdapter.this;
                holder.getBinding().syncTvScheduleHalfCardItem.setOnClickListener(view -> bind$lambda$2(homeCardAdapter2, view));
                final HomeCardAdapter homeCardAdapter3 = HomeCardAdapter.this;
                holder.getBinding().planTvScheduleHalfCardItem.setOnClickListener(view -> bind$lambda$3(homeCardAdapter3, agentItemOfAdapter, view));
                final HomeCardAdapter homeCardAdapter4 = HomeCardAdapter.this;
                holder.itemView.setOnClickListener(view -> bind$lambda$4(homeCardAdapter4, agentItemOfAdapter, view));
            }
        });
        // Type 6, a unified fill card. bindUnifiedFillCard hides the end icon for this card type.
        addItemType(6, new BaseMultiItemAdapter.OnMultiItemAdapterListener<CardItem, UnifiedFillHalfHolder>() {
            @Override
            public UnifiedFillHalfHolder onCreate(Context context, ViewGroup parent, int viewType) {
                ItemHomeUnifiedFillCardBinding binding = ItemHomeUnifiedFillCardBinding.inflate(LayoutInflater.from(context), parent, false);
                return new UnifiedFillHalfHolder(binding);
            }

            private static final void bind$lambda$0(HomeCardAdapter homeCardAdapter, AgentCardItem agentCardItem, View view) {
                Function1<String, Unit> actionListener = homeCardAdapter.getActionListener();
                if (actionListener != null) {
                    actionListener.invoke(agentCardItem.getAction());
                }
            }

            @Override
            public void onBind(UnifiedFillHalfHolder holder, int i, CardItem item) {
                final AgentCardItem agentItemOfAdapter = HomeCardAdapter.this.agentItemOf(item);
                if (agentItemOfAdapter == null) {
                    return;
                }
                HomeCardAdapter homeCardAdapter = HomeCardAdapter.this;
                View itemView = holder.itemView;
                homeCardAdapter.applyFullSpan(itemView, agentItemOfAdapter.isFill());
                // Shared binder for the unified fill layout, also used by types 8, 10, 12 and 14,
                // each with its own holder class.
                HomeCardAdapter.this.bindUnifiedFillCard(holder.getBinding(), agentItemOfAdapter);
                final HomeCardAdapter homeCardAdapter2 = HomeCardAdapter.this;
                holder.itemView.setOnClickListener(view -> bind$lambda$0(homeCardAdapter2, agentItemOfAdapter, view));
            }
        });
        // Type 7, the translate card: a header plus primary and secondary text lines, with no
        // visibility rules.
        addItemType(7, new BaseMultiItemAdapter.OnMultiItemAdapterListener<CardItem, TranslateTextHolder>() {
            @Override
            public TranslateTextHolder onCreate(Context context, ViewGroup parent, int viewType) {
                ItemHomeTranslateTextHalfCardBinding binding = ItemHomeTranslateTextHalfCardBinding.inflate(LayoutInflater.from(context), parent, false);
                return new TranslateTextHolder(binding);
            }

            private static final void bind$lambda$0(HomeCardAdapter homeCardAdapter, AgentCardItem agentCardItem, View view) {
                Function1<String, Unit> actionListener = homeCardAdapter.getActionListener();
                if (actionListener != null) {
                    actionListener.invoke(agentCardItem.getAction());
                }
            }

            @Override
            public void onBind(TranslateTextHolder holder, int i, CardItem item) {
                final AgentCardItem agentItemOfAdapter = HomeCardAdapter.this.agentItemOf(item);
                if (agentItemOfAdapter == null) {
                    return;
                }
                HomeCardAdapter homeCardAdapter = HomeCardAdapter.this;
                View itemView = holder.itemView;
                homeCardAdapter.applyFullSpan(itemView, agentItemOfAdapter.isFill());
                CommonCardData data = agentItemOfAdapter.getData();
                holder.getBinding().translateTextHeaderIconImgHomeHeaderItem.setImageResource(data.getIconResId());
                holder.getBinding().translateTextHeaderTitleTvHomeHeaderItem.setText(HomeCardAdapter.this.headerTextOf(agentItemOfAdapter));
                // The card title is the primary line and the description the secondary line; both
                // are set even when blank.
                holder.getBinding().translateTextPrimaryTvHomeHeaderItem.setText(data.getTitle());
                holder.getBinding().translateTextSecondaryTvHomeHeaderItem.setText(data.getDescription());
                final HomeCardAdapter homeCardAdapter2 = HomeCardAdapter.this;
                holder.itemView.setOnClickListener(view -> bind$lambda$0(homeCardAdapter2, agentItemOfAdapter, view));
            }
        });
        // Type 8, bound through the shared unified fill binder.
        addItemType(8, new BaseMultiItemAdapter.OnMultiItemAdapterListener<CardItem, UnifiedFillHolder>() {
            @Override
            public UnifiedFillHolder onCreate(Context context, ViewGroup parent, int viewType) {
                ItemHomeUnifiedFillCardBinding binding = ItemHomeUnifiedFillCardBinding.inflate(LayoutInflater.from(context), parent, false);
                return new UnifiedFillHolder(binding);
            }

            private static final void bind$lambda$0(HomeCardAdapter homeCardAdapter, AgentCardItem agentCardItem, View view) {
                Function1<String, Unit> actionListener = homeCardAdapter.getActionListener();
                if (actionListener != null) {
                    actionListener.invoke(agentCardItem.getAction());
                }
            }

            @Override
            public void onBind(UnifiedFillHolder holder, int i, CardItem item) {
                final AgentCardItem agentItemOfAdapter = HomeCardAdapter.this.agentItemOf(item);
                if (agentItemOfAdapter == null) {
                    return;
                }
                HomeCardAdapter homeCardAdapter = HomeCardAdapter.this;
                View itemView = holder.itemView;
                homeCardAdapter.applyFullSpan(itemView, agentItemOfAdapter.isFill());
                HomeCardAdapter.this.bindUnifiedFillCard(holder.getBinding(), agentItemOfAdapter);
                final HomeCardAdapter homeCardAdapter2 = HomeCardAdapter.this;
                holder.itemView.setOnClickListener(view -> bind$lambda$0(homeCardAdapter2, agentItemOfAdapter, view));
            }
        });
        // Type 9, the rich media card without a play overlay.
        addItemType(9, new BaseMultiItemAdapter.OnMultiItemAdapterListener<CardItem, RichMediaHolder>() {
            @Override
            public RichMediaHolder onCreate(Context context, ViewGroup parent, int viewType) {
                ItemHomeRichMediaHalfCardBinding binding = ItemHomeRichMediaHalfCardBinding.inflate(LayoutInflater.from(context), parent, false);
                return new RichMediaHolder(binding);
            }

            public static final void bind$lambda$0(HomeCardAdapter homeCardAdapter, AgentCardItem agentCardItem, View view) {
                Function1<String, Unit> actionListener = homeCardAdapter.getActionListener();
                if (actionListener != null) {
                    actionListener.invoke(agentCardItem.getAction());
                }
            }

            @Override
            public void onBind(RichMediaHolder holder, int i, CardItem item) {
                final AgentCardItem agentItemOfAdapter = HomeCardAdapter.this.agentItemOf(item);
                if (agentItemOfAdapter == null) {
                    return;
                }
                HomeCardAdapter homeCardAdapter = HomeCardAdapter.this;
                View itemView = holder.itemView;
                homeCardAdapter.applyFullSpan(itemView, agentItemOfAdapter.isFill());
                CommonCardData data = agentItemOfAdapter.getData();
                holder.getBinding().richMediaIconImgHomeHeaderItem.setImageResource(data.getIconResId());
                // This card uses the raw header text, without the agent-label fallback of
                // headerTextOf.
                holder.getBinding().richMediaTagTvHomeHeaderItem.setText(data.getHeaderText());
                holder.getBinding().richMediaTitleTvHomeHeaderItem.setText(data.getTitle());
                // The play icon is hidden for type 9 and shown for type 11, which shares this
                // layout.
                holder.getBinding().richMediaPlayIconImgHomeHeaderItem.setVisibility(8);
                // The cover is requested only for a non-blank URL; a blank URL leaves the image
                // view as it is.
                if (!StringsKt.isBlank(data.getImageUrl())) {
                    ImageLoader.loadImage(HomeCardAdapter.this.getContext(), data.getImageUrl(), holder.getBinding().richMediaCoverImgHomeHeaderItem);
                }
                final HomeCardAdapter homeCardAdapter2 = HomeCardAdapter.this;
                holder.itemView.setOnClickListener(view -> bind$lambda$0(homeCardAdapter2, agentItemOfAdapter, view));
            }
        });
        // Type 10, bound through the shared unified fill binder.
        addItemType(10, new BaseMultiItemAdapter.OnMultiItemAdapterListener<CardItem, UnifiedFillTravelHolder>() {
            @Override
            public UnifiedFillTravelHolder onCreate(Context context, ViewGroup parent, int viewType) {
                ItemHomeUnifiedFillCardBinding binding = ItemHomeUnifiedFillCardBinding.inflate(LayoutInflater.from(context), parent, false);
                return new UnifiedFillTravelHolder(binding);
            }

            private static final void bind$lambda$0(HomeCardAdapter homeCardAdapter, AgentCardItem agentCardItem, View view) {
                Function1<String, Unit> actionListener = homeCardAdapter.getActionListener();
                if (actionListener != null) {
                    actionListener.invoke(agentCardItem.getAction());
                }
            }

            @Override
            public void onBind(UnifiedFillTravelHolder holder, int i, CardItem item) {
                final AgentCardItem agentItemOfAdapter = HomeCardAdapter.this.agentItemOf(item);
                if (agentItemOfAdapter == null) {
                    return;
                }
                HomeCardAdapter homeCardAdapter = HomeCardAdapter.this;
                View itemView = holder.itemView;
                homeCardAdapter.applyFullSpan(itemView, agentItemOfAdapter.isFill());
                HomeCardAdapter.this.bindUnifiedFillCard(holder.getBinding(), agentItemOfAdapter);
                final HomeCardAdapter homeCardAdapter2 = HomeCardAdapter.this;
                holder.itemView.setOnClickListener(view -> bind$lambda$0(homeCardAdapter2, agentItemOfAdapter, view));
            }
        });
        // Type 11, the rich media card with a play icon over the cover.
        addItemType(11, new BaseMultiItemAdapter.OnMultiItemAdapterListener<CardItem, RichMediaCoverHolder>() {
            @Override
            public RichMediaCoverHolder onCreate(Context context, ViewGroup parent, int viewType) {
                ItemHomeRichMediaHalfCardBinding binding = ItemHomeRichMediaHalfCardBinding.inflate(LayoutInflater.from(context), parent, false);
                return new RichMediaCoverHolder(binding);
            }

            private static final void bind$lambda$0(HomeCardAdapter homeCardAdapter, AgentCardItem agentCardItem, View view) {
                Function1<String, Unit> actionListener = homeCardAdapter.getActionListener();
                if (actionListener != null) {
                    actionListener.invoke(agentCardItem.getAction());
                }
            }

            @Override
            public void onBind(RichMediaCoverHolder holder, int i, CardItem item) {
                final AgentCardItem agentItemOfAdapter = HomeCardAdapter.this.agentItemOf(item);
                if (agentItemOfAdapter == null) {
                    return;
                }
                HomeCardAdapter homeCardAdapter = HomeCardAdapter.this;
                View itemView = holder.itemView;
                homeCardAdapter.applyFullSpan(itemView, agentItemOfAdapter.isFill());
                CommonCardData data = agentItemOfAdapter.getData();
                holder.getBinding().richMediaIconImgHomeHeaderItem.setImageResource(data.getIconResId());
                holder.getBinding().richMediaTagTvHomeHeaderItem.setText(data.getHeaderText());
                holder.getBinding().richMediaTitleTvHomeHeaderItem.setText(data.getTitle());
                // The icon resource is set on each bind, then made visible, since the view is
                // shared with the type 9 layout.
                holder.getBinding().richMediaPlayIconImgHomeHeaderItem.setImageResource(IconIds.ic_play);
                holder.getBinding().richMediaPlayIconImgHomeHeaderItem.setVisibility(0);
                if (!StringsKt.isBlank(data.getImageUrl())) {
                    ImageLoader.loadImage(HomeCardAdapter.this.getContext(), data.getImageUrl(), holder.getBinding().richMediaCoverImgHomeHeaderItem);
                }
                final HomeCardAdapter homeCardAdapter2 = HomeCardAdapter.this;
                holder.itemView.setOnClickListener(view -> bind$lambda$0(homeCardAdapter2, agentItemOfAdapter, view));
            }
        });
        // Type 12, bound through the shared unified fill binder.
        addItemType(12, new BaseMultiItemAdapter.OnMultiItemAdapterListener<CardItem, UnifiedFillCompactHolder>() {
            @Override
            public UnifiedFillCompactHolder onCreate(Context context, ViewGroup parent, int viewType) {
                ItemHomeUnifiedFillCardBinding binding = ItemHomeUnifiedFillCardBinding.inflate(LayoutInflater.from(context), parent, false);
                return new UnifiedFillCompactHolder(binding);
            }

            private static final void bind$lambda$0(HomeCardAdapter homeCardAdapter, AgentCardItem agentCardItem, View view) {
                Function1<String, Unit> actionListener = homeCardAdapter.getActionListener();
                if (actionListener != null) {
                    actionListener.invoke(agentCardItem.getAction());
                }
            }

            @Override
            public void onBind(UnifiedFillCompactHolder holder, int i, CardItem item) {
                final AgentCardItem agentItemOfAdapter = HomeCardAdapter.this.agentItemOf(item);
                if (agentItemOfAdapter == null) {
                    return;
                }
                HomeCardAdapter homeCardAdapter = HomeCardAdapter.this;
                View itemView = holder.itemView;
                homeCardAdapter.applyFullSpan(itemView, agentItemOfAdapter.isFill());
                HomeCardAdapter.this.bindUnifiedFillCard(holder.getBinding(), agentItemOfAdapter);
                final HomeCardAdapter homeCardAdapter2 = HomeCardAdapter.this;
                holder.itemView.setOnClickListener(view -> bind$lambda$0(homeCardAdapter2, agentItemOfAdapter, view));
            }
        });
        // Type 13, the multimedia card; bindMultimediaCard loads a sharp cover and a blurred
        // backdrop.
        addItemType(13, new BaseMultiItemAdapter.OnMultiItemAdapterListener<CardItem, MultimediaCoverHolder>() {
            @Override
            public MultimediaCoverHolder onCreate(Context context, ViewGroup parent, int viewType) {
                ItemHomeMultimediaHalfCardBinding binding = ItemHomeMultimediaHalfCardBinding.inflate(LayoutInflater.from(context), parent, false);
                return new MultimediaCoverHolder(binding);
            }

            private static final void bind$lambda$0(HomeCardAdapter homeCardAdapter, AgentCardItem agentCardItem, View view) {
                Function1<String, Unit> actionListener = homeCardAdapter.getActionListener();
                if (actionListener != null) {
                    actionListener.invoke(agentCardItem.getAction());
                }
            }

            @Override
            public void onBind(MultimediaCoverHolder holder, int i, CardItem item) {
                final AgentCardItem agentItemOfAdapter = HomeCardAdapter.this.agentItemOf(item);
                if (agentItemOfAdapter == null) {
                    return;
                }
                HomeCardAdapter homeCardAdapter = HomeCardAdapter.this;
                View itemView = holder.itemView;
                homeCardAdapter.applyFullSpan(itemView, agentItemOfAdapter.isFill());
                HomeCardAdapter.this.bindMultimediaCard(holder.getBinding(), agentItemOfAdapter);
                final HomeCardAdapter homeCardAdapter2 = HomeCardAdapter.this;
                holder.itemView.setOnClickListener(view -> bind$lambda$0(homeCardAdapter2, agentItemOfAdapter, view));
            }
        });
        // Type 14, bound through the shared unified fill binder.
        addItemType(14, new BaseMultiItemAdapter.OnMultiItemAdapterListener<CardItem, UnifiedFillWideHolder>() {
            @Override
            public UnifiedFillWideHolder onCreate(Context context, ViewGroup parent, int viewType) {
                ItemHomeUnifiedFillCardBinding binding = ItemHomeUnifiedFillCardBinding.inflate(LayoutInflater.from(context), parent, false);
                return new UnifiedFillWideHolder(binding);
            }

            private static final void bind$lambda$0(HomeCardAdapter homeCardAdapter, AgentCardItem agentCardItem, View view) {
                Function1<String, Unit> actionListener = homeCardAdapter.getActionListener();
                if (actionListener != null) {
                    actionListener.invoke(agentCardItem.getAction());
                }
            }

            @Override
            public void onBind(UnifiedFillWideHolder holder, int i, CardItem item) {
                final AgentCardItem agentItemOfAdapter = HomeCardAdapter.this.agentItemOf(item);
                if (agentItemOfAdapter == null) {
                    return;
                }
                HomeCardAdapter homeCardAdapter = HomeCardAdapter.this;
                View itemView = holder.itemView;
                homeCardAdapter.applyFullSpan(itemView, agentItemOfAdapter.isFill());
                HomeCardAdapter.this.bindUnifiedFillCard(holder.getBinding(), agentItemOfAdapter);
                final HomeCardAdapter homeCardAdapter2 = HomeCardAdapter.this;
                holder.itemView.setOnClickListener(view -> bind$lambda$0(homeCardAdapter2, agentItemOfAdapter, view));
            }
        });
        // Type 15, the same multimedia layout and binder as type 13.
        addItemType(15, new BaseMultiItemAdapter.OnMultiItemAdapterListener<CardItem, MultimediaHolder>() {
            @Override
            public MultimediaHolder onCreate(Context context, ViewGroup parent, int viewType) {
                ItemHomeMultimediaHalfCardBinding binding = ItemHomeMultimediaHalfCardBinding.inflate(LayoutInflater.from(context), parent, false);
                return new MultimediaHolder(binding);
            }

            private static final void bind$lambda$0(HomeCardAdapter homeCardAdapter, AgentCardItem agentCardItem, View view) {
                Function1<String, Unit> actionListener = homeCardAdapter.getActionListener();
                if (actionListener != null) {
                    actionListener.invoke(agentCardItem.getAction());
                }
            }

            @Override
            public void onBind(MultimediaHolder holder, int i, CardItem item) {
                final AgentCardItem agentItemOfAdapter = HomeCardAdapter.this.agentItemOf(item);
                if (agentItemOfAdapter == null) {
                    return;
                }
                HomeCardAdapter homeCardAdapter = HomeCardAdapter.this;
                View itemView = holder.itemView;
                homeCardAdapter.applyFullSpan(itemView, agentItemOfAdapter.isFill());
                HomeCardAdapter.this.bindMultimediaCard(holder.getBinding(), agentItemOfAdapter);
                final HomeCardAdapter homeCardAdapter2 = HomeCardAdapter.this;
                holder.itemView.setOnClickListener(view -> bind$lambda$0(homeCardAdapter2, agentItemOfAdapter, view));
            }
        });
        // Type 16, the travel card with up to two action buttons. Their text and action come from
        // explicit buttons first, then from the card's action text, then from its items.
        addItemType(16, new BaseMultiItemAdapter.OnMultiItemAdapterListener<CardItem, TravelCardHolder>() {
            @Override
            public TravelCardHolder onCreate(Context context, ViewGroup parent, int viewType) {
                ItemHomeTravelCardItemBinding binding = ItemHomeTravelCardItemBinding.inflate(LayoutInflater.from(context), parent, false);
                return new TravelCardHolder(binding);
            }

            public static final void bind$lambda$0(HomeCardAdapter homeCardAdapter, AgentCardItem agentCardItem, View view) {
                Function1<String, Unit> actionListener = homeCardAdapter.getActionListener();
                if (actionListener != null) {
                    actionListener.invoke(agentCardItem.getAction());
                }
            }

            // Right button tap. A blank action does nothing. A set fallbackActionHandler receives
            // the action plus the button's fallback list, or an empty list when there is no button
            // or list, and stops there. Only without a handler does actionListener get the action.
            public static final void bind$lambda$11$lambda$10(String action, CommonCardButtonData commonCardButtonData, HomeCardAdapter homeCardAdapter, View view) {
                if (!StringsKt.isBlank(action)) {
                    List fallbackActions;
                    if (commonCardButtonData == null || (fallbackActions = commonCardButtonData.getFallbackActions()) == null) {
                        fallbackActions = CollectionsKt.emptyList();
                    }
                    Function2<String, List<String>, Unit> fallbackActionHandler = homeCardAdapter.getFallbackActionHandler();
                    if (fallbackActionHandler != null) {
                        fallbackActionHandler.invoke(action, fallbackActions);
                        return;
                    }
                    Function1<String, Unit> actionListener = homeCardAdapter.getActionListener();
                    if (actionListener != null) {
                        actionListener.invoke(action);
                    }
                }
            }

            // Falls back to the card's own action when the button has none.
            public static final void bind$lambda$11$lambda$8(String action, AgentCardItem agentCardItem, CommonCardButtonData commonCardButtonData, HomeCardAdapter homeCardAdapter, View view) {
                // An empty result from both the button action and the card action ends the tap
                // with no callback.
                if (StringsKt.isBlank(action)) {
                    if (!StringsKt.isBlank(agentCardItem.getAction())) {
                        action = agentCardItem.getAction();
                    } else {
                        action = "";
                    }
                }
                if (!StringsKt.isBlank(action)) {
                    List fallbackActions;
                    // A missing button or a null fallback list becomes an empty list, so the
                    // handler never receives null.
                    if (commonCardButtonData == null || (fallbackActions = commonCardButtonData.getFallbackActions()) == null) {
                        fallbackActions = CollectionsKt.emptyList();
                    }
                    Function2<String, List<String>, Unit> fallbackActionHandler = homeCardAdapter.getFallbackActionHandler();
                    if (fallbackActionHandler != null) {
                        fallbackActionHandler.invoke(action, fallbackActions);
                        return;
                    }
                    Function1<String, Unit> actionListener = homeCardAdapter.getActionListener();
                    if (actionListener != null) {
                        actionListener.invoke(action);
                    }
                }
            }

            @Override
            public void onBind(TravelCardHolder holder, int i, CardItem item) {
                final AgentCardItem agentItemOfAdapter = HomeCardAdapter.this.agentItemOf(item);
                if (agentItemOfAdapter == null) {
                    return;
                }
                HomeCardAdapter homeCardAdapter = HomeCardAdapter.this;
                View itemView = holder.itemView;
                homeCardAdapter.applyFullSpan(itemView, agentItemOfAdapter.isFill());
                CommonCardData data = agentItemOfAdapter.getData();
                holder.getBinding().travelIconImgHomeHeaderItem.setImageResource(data.getIconResId());
                holder.getBinding().travelTitleTvHomeHeaderItem.setText(HomeCardAdapter.this.headerTextOf(agentItemOfAdapter));
                holder.getBinding().travelMainTitleTvHomeHeaderItem.setText(data.getTitle());
                holder.getBinding().travelSubtitleTvHomeHeaderItem.setText(data.getDescription());
                holder.getBinding().travelSubtitleTvHomeHeaderItem.setVisibility(StringsKt.isBlank(data.getDescription()) ? 8 : 0);
                // The badge shows only for non-blank badge text.
                if (StringsKt.isBlank(data.getBadgeText())) {
                    holder.getBinding().travelBadgeTvHomeHeaderItem.setVisibility(8);
                } else {
                    holder.getBinding().travelBadgeTvHomeHeaderItem.setVisibility(0);
                    holder.getBinding().travelBadgeTvHomeHeaderItem.setText(data.getBadgeText());
                }
                // Only buttons with non-blank text count, so a leading blank button moves the next
                // one into the left slot.
                Iterable buttons = data.getButtons();
                ArrayList arrayList = new ArrayList();
                for (Object obj : buttons) {
                    if (!StringsKt.isBlank(((CommonCardButtonData) obj).getText())) {
                        arrayList.add(obj);
                    }
                }
                // getOrNull yields null when fewer than one or two usable buttons exist, which
                // sends each slot down its fallback path.
                final CommonCardButtonData commonCardButtonData = (CommonCardButtonData) CollectionsKt.getOrNull(arrayList, 0);
                final CommonCardButtonData commonCardButtonData2 = (CommonCardButtonData) CollectionsKt.getOrNull(arrayList, 1);
                // Items with a non-blank action text are the candidates for filling slots that
                // have no explicit button.
                Iterable items = data.getItems();
                ArrayList arrayList2 = new ArrayList();
                for (Object obj2 : items) {
                    if (!StringsKt.isBlank(((CommonCardItemData) obj2).getActionText())) {
                        arrayList2.add(obj2);
                    }
                }
                // Without explicit buttons, the card's action text and then its items fill the two buttons.
                String leftText;
                // Left text is the first button's text; otherwise the card's action text;
                // otherwise the first candidate item's action text; otherwise empty. Example: no
                // buttons, blank card action text, candidate items A and B, so the left shows A's
                // action text.
                if (commonCardButtonData == null || (leftText = commonCardButtonData.getText()) == null) {
                    if (!StringsKt.isBlank(data.getActionText())) {
                        leftText = data.getActionText();
                    } else {
                        CommonCardItemData firstItem = (CommonCardItemData) CollectionsKt.firstOrNull(arrayList2);
                        if (firstItem != null) {
                            leftText = firstItem.getActionText();
                        } else {
                            leftText = null;
                        }
                        if (leftText == null) {
                            leftText = "";
                        }
                    }
                }
                String leftAction;
                // The left action tracks the left text's source: a button action, or the card's
                // own action when the card action text was used, or the first candidate item's
                // action. If the button has text but a null action, the card-level fallback is
                // used for the action only.
                if (commonCardButtonData == null || (leftAction = commonCardButtonData.getAction()) == null) {
                    if (!StringsKt.isBlank(data.getActionText())) {
                        leftAction = agentItemOfAdapter.getAction();
                    } else {
                        CommonCardItemData firstItem = (CommonCardItemData) CollectionsKt.firstOrNull(arrayList2);
                        if (firstItem != null) {
                            leftAction = firstItem.getAction();
                        } else {
                            leftAction = null;
                        }
                        if (leftAction == null) {
                            leftAction = "";
                        }
                    }
                }
                String rightText;
                // When the card action text took the left slot, the first candidate item moves to
                // the right; otherwise the second candidate does. Example: card action text
                // present with items A and B, so left shows that text and right shows A; without
                // it, left shows A and right shows B.
                if (commonCardButtonData2 == null || (rightText = commonCardButtonData2.getText()) == null) {
                    CommonCardItemData rightItem = (CommonCardItemData) (!StringsKt.isBlank(data.getActionText())
                            ? CollectionsKt.firstOrNull(arrayList2) : CollectionsKt.getOrNull(arrayList2, 1));
                    if (rightItem != null) {
                        rightText = rightItem.getActionText();
                    } else {
                        rightText = null;
                    }
                    if (rightText == null) {
                        rightText = "";
                    }
                }
                String rightAction;
                // Picks the same item as the right text, so the right label and its action come
                // from one item.
                if (commonCardButtonData2 == null || (rightAction = commonCardButtonData2.getAction()) == null) {
                    String itemAction = null;
                    CommonCardItemData rightItem = (CommonCardItemData) (!StringsKt.isBlank(data.getActionText())
                            ? CollectionsKt.firstOrNull(arrayList2) : CollectionsKt.getOrNull(arrayList2, 1));
                    if (rightItem != null) {
                        itemAction = rightItem.getAction();
                    }
                    rightAction = itemAction != null ? itemAction : "";
                }
                // Backgrounds and text colours are reset on every bind, so a recycled holder does
                // not keep styling from elsewhere.
                holder.getBinding().travelLeftBtnLlHomeHeaderItem.setBackground(ContextCompat.getDrawable(HomeCardAdapter.this.getContext(), DrawableIds.bg_travel_left_button));
                holder.getBinding().travelRightBtnLlHomeHeaderItem.setBackground(ContextCompat.getDrawable(HomeCardAdapter.this.getContext(), DrawableIds.bg_travel_right_button));
                holder.getBinding().travelLeftBtnTvHomeHeaderItem.setTextColor(ContextCompat.getColor(HomeCardAdapter.this.getContext(), ColorRes.card_button_text));
                holder.getBinding().travelRightBtnTvHomeHeaderItem.setTextColor(ContextCompat.getColor(HomeCardAdapter.this.getContext(), ColorRes.card_button_text));
                holder.getBinding().travelLeftBtnTvHomeHeaderItem.setText(leftText);
                // A button with blank text is collapsed, though its click listener is still set.
                holder.getBinding().travelLeftBtnLlHomeHeaderItem.setVisibility(StringsKt.isBlank(leftText) ? 8 : 0);
                final HomeCardAdapter homeCardAdapter2 = HomeCardAdapter.this;
                final String leftClickAction = leftAction;
                // The left listener also gets the card and the first button, so a blank action can
                // fall back to the card action and fallback actions come from that button.
                holder.getBinding().travelLeftBtnLlHomeHeaderItem.setOnClickListener(view -> bind$lambda$11$lambda$8(leftClickAction, agentItemOfAdapter, commonCardButtonData, homeCardAdapter2, view));
                holder.getBinding().travelRightBtnTvHomeHeaderItem.setText(rightText);
                holder.getBinding().travelRightBtnLlHomeHeaderItem.setVisibility(StringsKt.isBlank(rightText) ? 8 : 0);
                final HomeCardAdapter homeCardAdapter3 = HomeCardAdapter.this;
                final String rightClickAction = rightAction;
                // The right listener gets only the second button; unlike the left, it has no
                // card-action fallback when its action is blank.
                holder.getBinding().travelRightBtnLlHomeHeaderItem.setOnClickListener(view -> bind$lambda$11$lambda$10(rightClickAction, commonCardButtonData2, homeCardAdapter3, view));
                final HomeCardAdapter homeCardAdapter4 = HomeCardAdapter.this;
                holder.itemView.setOnClickListener(view -> bind$lambda$0(homeCardAdapter4, agentItemOfAdapter, view));
            }
        });
        // Type 17, the compact travel card with plan and sync actions.
        addItemType(17, new BaseMultiItemAdapter.OnMultiItemAdapterListener<CardItem, TravelHalfHolder>() {
            @Override
            public TravelHalfHolder onCreate(Context context, ViewGroup parent, int viewType) {
                ItemHomeTravelHalfCardBinding binding = ItemHomeTravelHalfCardBinding.inflate(LayoutInflater.from(context), parent, false);
                return new TravelHalfHolder(binding);
            }

            // Sync tap sends the connector URL.
            public static final void bind$lambda$2(HomeCardAdapter homeCardAdapter, View view) {
                Function1<String, Unit> actionListener = homeCardAdapter.getActionListener();
                if (actionListener != null) {
                    actionListener.invoke(HomeCardAdapter.Companion.connectorUrl());
                }
            }

            // Plan tap sends the card action only when it is not blank; the whole-card tap below
            // does not check.
            public static final void bind$lambda$3(AgentCardItem agentCardItem, HomeCardAdapter homeCardAdapter, View view) {
                if (!StringsKt.isBlank(agentCardItem.getAction())) {
                    Function1<String, Unit> actionListener = homeCardAdapter.getActionListener();
                    if (actionListener != null) {
                        actionListener.invoke(agentCardItem.getAction());
                    }
                }
            }

            public static final void bind$lambda$4(HomeCardAdapter homeCardAdapter, AgentCardItem agentCardItem, View view) {
                Function1<String, Unit> actionListener = homeCardAdapter.getActionListener();
                if (actionListener != null) {
                    actionListener.invoke(agentCardItem.getAction());
                }
            }

            @Override
            public void onBind(TravelHalfHolder holder, int i, CardItem item) {
                final AgentCardItem agentItemOfAdapter = HomeCardAdapter.this.agentItemOf(item);
                if (agentItemOfAdapter == null) {
                    return;
                }
                HomeCardAdapter homeCardAdapter = HomeCardAdapter.this;
                View itemView = holder.itemView;
                homeCardAdapter.applyFullSpan(itemView, agentItemOfAdapter.isFill());
                holder.getBinding().iconImgTravelHalfCardItem.setImageResource(agentItemOfAdapter.getData().getIconResId());
                holder.getBinding().nameTvTravelHalfCardItem.setText(HomeCardAdapter.this.headerTextOf(agentItemOfAdapter));
                holder.getBinding().titleTvTravelHalfCardItem.setText(agentItemOfAdapter.getData().getTitle());
                holder.getBinding().titleTvTravelHalfCardItem.setVisibility(StringsKt.isBlank(agentItemOfAdapter.getData().getTitle()) ? 8 : 0);
                // The sync prompt's visibility is driven by the email-account flag of the card
                // data.
                holder.getBinding().syncTvTravelHalfCardItem.setVisibility(agentItemOfAdapter.getData().getHasBoundEmailAccount() ? 8 : 0);
                final HomeCardAdapter homeCardAdapter2 = HomeCardAdapter.this;
                holder.getBinding().syncTvTravelHalfCardItem.setOnClickListener(view -> bind$lambda$2(homeCardAdapter2, view));
                final HomeCardAdapter homeCardAdapter3 = HomeCardAdapter.this;
                holder.getBinding().planTvTravelHalfCardItem.setOnClickListener(view -> bind$lambda$3(agentItemOfAdapter, homeCardAdapter3, view));
                final HomeCardAdapter homeCardAdapter4 = HomeCardAdapter.this;
                holder.itemView.setOnClickListener(view -> bind$lambda$4(homeCardAdapter4, agentItemOfAdapter, view));
            }
        });
        // Type 18, the shopping card. All of its views and clicks, including the root click, are
        // set by bindShoppingCard.
        addItemType(18, new BaseMultiItemAdapter.OnMultiItemAdapterListener<CardItem, ShoppingHalfHolder>() {
            @Override
            public ShoppingHalfHolder onCreate(Context context, ViewGroup parent, int viewType) {
                ItemHomeShoppingHalfCardBinding binding = ItemHomeShoppingHalfCardBinding.inflate(LayoutInflater.from(context), parent, false);
                return new ShoppingHalfHolder(binding);
            }

            @Override
            public void onBind(ShoppingHalfHolder holder, int i, CardItem item) {
                final AgentCardItem agentItemOfAdapter = HomeCardAdapter.this.agentItemOf(item);
                if (agentItemOfAdapter == null) {
                    return;
                }
                HomeCardAdapter homeCardAdapter = HomeCardAdapter.this;
                View itemView = holder.itemView;
                homeCardAdapter.applyFullSpan(itemView, agentItemOfAdapter.isFill());
                HomeCardAdapter.this.bindShoppingCard(holder.getBinding(), agentItemOfAdapter);
            }
        });
        // Type 0, the end marker, which only needs to span every column.
        addItemType(0, new BaseMultiItemAdapter.OnMultiItemAdapterListener<CardItem, EndMarkerHolder>() {
            @Override
            public EndMarkerHolder onCreate(Context context, ViewGroup parent, int viewType) {
                ItemHomeEndMarkerBinding binding = ItemHomeEndMarkerBinding.inflate(LayoutInflater.from(context), parent, false);
                return new EndMarkerHolder(binding);
            }

            @Override
            public void onBind(EndMarkerHolder holder, int i, CardItem item) {
                HomeCardAdapter homeCardAdapter = HomeCardAdapter.this;
                View itemView = holder.itemView;
                homeCardAdapter.applyFullSpan(itemView, true);
            }
        });
        // Resolves each position's view type by asking its CardItem.
        onItemViewType((position, list) -> itemTypeAt(position, list));
    }

    /**
     * Reads the view type straight from the list; a position outside the list throws from
     * List.get.
     */
    private static final int itemTypeAt(int i, List list) {
        return ((CardItem) list.get(i)).getViewType();
    }

    /**
     * Unwraps the agent card from an AgentCardEntry. Any other subtype, or null, gives null, and
     * callers treat that as nothing to bind.
     */
    public final AgentCardItem agentItemOf(CardItem cardItem) {
        CardItem.AgentCardEntry agentCardEntry;
        if (cardItem instanceof CardItem.AgentCardEntry) {
            agentCardEntry = (CardItem.AgentCardEntry) cardItem;
        } else {
            agentCardEntry = null;
        }
        if (agentCardEntry != null) {
            return agentCardEntry.getCard();
        }
        return null;
    }

    /**
     * Sets whether an item spans all staggered-grid columns. Existing staggered params are changed
     * in place. Any other params are replaced with new MATCH_PARENT by WRAP_CONTENT params, which
     * drops margins or sizes held by the old ones.
     */
    public final void applyFullSpan(View view, boolean z) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(z);
            return;
        }
        StaggeredGridLayoutManager.LayoutParams layoutParams2 = new StaggeredGridLayoutManager.LayoutParams(-1, -2);
        layoutParams2.setFullSpan(z);
        view.setLayoutParams(layoutParams2);
    }

    /**
     * Fills the header icon, the raw header text and the title, then hands the image URL to
     * loadRecordCover.
     */
    public final void bindMultimediaCard(ItemHomeMultimediaHalfCardBinding itemHomeMultimediaHalfCardBinding, AgentCardItem agentCardItem) {
        Context context = itemHomeMultimediaHalfCardBinding.getRoot().getContext();
        CommonCardData data = agentCardItem.getData();
        itemHomeMultimediaHalfCardBinding.agentIconImgMultimediaHomeHeaderItem.setImageResource(data.getIconResId());
        itemHomeMultimediaHalfCardBinding.agentNameTvMultimediaHomeHeaderItem.setText(data.getHeaderText());
        itemHomeMultimediaHalfCardBinding.titleTvMultimediaHomeHeaderItem.setText(data.getTitle());
        loadRecordCover(context, itemHomeMultimediaHalfCardBinding, data.getImageUrl());
    }

    /**
     * Trims the URL and returns for a blank one, leaving both image views as they were. Otherwise
     * it loads the sharp cover at once and posts the blur load, so the blur view usually has its
     * measured size by the time it runs.
     */
    public final void loadRecordCover(Context context, ItemHomeMultimediaHalfCardBinding itemHomeMultimediaHalfCardBinding, String str) {
        final String imageUrl = StringsKt.trim(str).toString();
        if (StringsKt.isBlank(imageUrl)) {
            return;
        }
        ImageLoader.loadImage(context, imageUrl, itemHomeMultimediaHalfCardBinding.recordCoverImgMultimediaHomeHeaderItem);
        final ImageFilterView imageFilterView = itemHomeMultimediaHalfCardBinding.blurImgMultimediaHomeHeaderItem;
        final HomeCardAdapter homeCardAdapter = this;
        imageFilterView.post(() -> loadRecordCover$lambda$12(imageFilterView, context, homeCardAdapter, imageUrl));
    }

    // Loads a blurred copy of the cover sized to the view; load failures are ignored.
    public static final void loadRecordCover$lambda$12(ImageFilterView this_apply, Context context, HomeCardAdapter this$0, String imageUrl) {
        // A width of 0 means the view is not laid out yet, so the screen width is used; for
        // example, a 1080 px wide display asks for a 1080 px image.
        Integer measuredWidth = this_apply.getWidth();
        if (measuredWidth.intValue() <= 0) {
            measuredWidth = null;
        }
        int targetWidth;
        if (measuredWidth != null) {
            targetWidth = measuredWidth;
        } else {
            targetWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        Integer measuredHeight = this_apply.getHeight();
        Integer heightOrNull = null;
        if (measuredHeight.intValue() > 0) {
            heightOrNull = measuredHeight;
        }
        // An unknown height becomes Integer.MIN_VALUE, which is Glide's Target.SIZE_ORIGINAL,
        // keeping the source height.
        int targetHeight = heightOrNull != null ? heightOrNull.intValue() : Integer.MIN_VALUE;
        try {
            // The application context keeps the request from being tied to the host screen's
            // lifecycle. The URL is built for the target width, center-cropped, then blurred with
            // radius 50 at sampling factor 4.
            Glide.with(context.getApplicationContext()).load(YSNetImageView.buildSizedUrl(imageUrl, targetWidth)).override(targetWidth, targetHeight)
                    .transform(new CenterCrop(), new BlurTransformation(50, 4)).into(this_apply);
        } catch (Throwable th) {
        }
    }

    /**
     * Shows and wires the shopping action button, or hides it when there is no usable button.
     */
    public final void bindShoppingButton(ItemHomeShoppingHalfCardBinding itemHomeShoppingHalfCardBinding, final AgentCardItem agentCardItem, final CommonCardButtonData commonCardButtonData) {
        final AppCompatTextView appCompatTextView = itemHomeShoppingHalfCardBinding.btnTvShoppingHalfCardItem;
        // The listener is cleared as well as hidden, so a recycled holder cannot fire the click of
        // an earlier card.
        if (commonCardButtonData == null) {
            appCompatTextView.setVisibility(8);
            appCompatTextView.setOnClickListener(null);
            return;
        }
        appCompatTextView.setVisibility(0);
        appCompatTextView.setText(commonCardButtonData.getText());
        final HomeCardAdapter homeCardAdapter = this;
        appCompatTextView.setOnClickListener(view -> bindShoppingButton$lambda$17$lambda$16(commonCardButtonData, homeCardAdapter, agentCardItem, view));
    }

    /**
     * Shopping button tap. It uses the button action, or the card action when that is blank, and a
     * still-blank action ends the tap. With no fallback actions only actionListener is tried.
     * Otherwise fallbackActionHandler gets the action and list, and actionListener is the backup.
     */
    public static final void bindShoppingButton$lambda$17$lambda$16(CommonCardButtonData button, HomeCardAdapter this$0, AgentCardItem item, View view) {
        String action = button.getAction();
        if (StringsKt.isBlank(action)) {
            action = item.getAction();
        }
        String str = action;
        if (StringsKt.isBlank(str)) {
            return;
        }
        List<String> fallbackActions = button.getFallbackActions();
        if (fallbackActions.isEmpty()) {
            Function1<String, Unit> actionListener = this$0.actionListener;
            if (actionListener != null) {
                actionListener.invoke(str);
                return;
            }
            return;
        }
        Function2<String, List<String>, Unit> chatInvokeCallback = this$0.fallbackActionHandler;
        if (chatInvokeCallback != null) {
            chatInvokeCallback.invoke(str, fallbackActions);
            return;
        }
        Function1<String, Unit> actionListener2 = this$0.actionListener;
        if (actionListener2 != null) {
            actionListener2.invoke(str);
        }
    }

    /**
     * Shows one of three status groups: tracking, target met, or idle for any other status. It
     * then fills that group's views, binds the first button with visible text and sets the root
     * click.
     */
    public final void bindShoppingCard(final ItemHomeShoppingHalfCardBinding itemHomeShoppingHalfCardBinding, final AgentCardItem agentCardItem) {
        final CommonCardData data = agentCardItem.getData();
        itemHomeShoppingHalfCardBinding.iconImgShoppingHalfCardItem.setImageResource(data.getIconResId());
        itemHomeShoppingHalfCardBinding.nameTvShoppingHalfCardItem.setText(headerTextOf(agentCardItem));
        // Trimmed and lower-cased with Locale.ROOT so the match is case-insensitive in any locale;
        // for example " Tracking " becomes "tracking".
        String status = StringsKt.trim(data.getStatus()).toString().toLowerCase(Locale.ROOT);
        boolean zA = Objects.equals(status, "tracking");
        boolean zA2 = Objects.equals(status, "target_met");
        // Idle covers every other status, including blank; exactly one of the three groups ends up
        // visible.
        boolean z = (zA || zA2) ? false : true;
        itemHomeShoppingHalfCardBinding.idleGroupShoppingHalfCardItem.setVisibility(z ? 0 : 8);
        itemHomeShoppingHalfCardBinding.trackingGroupShoppingHalfCardItem.setVisibility(zA ? 0 : 8);
        itemHomeShoppingHalfCardBinding.targetMetGroupShoppingHalfCardItem.setVisibility(zA2 ? 0 : 8);
        if (z) {
            itemHomeShoppingHalfCardBinding.titleTvShoppingHalfCardItem.setText(data.getTitle());
            final AppCompatTextView appCompatTextView = itemHomeShoppingHalfCardBinding.titleTvShoppingHalfCardItem;
            // The tag joins title and description with a NUL character. The posted check compares
            // it, so a callback from an earlier bind of this recycled view does nothing.
            final String str = data.getTitle() + (char) 0 + data.getDescription();
            appCompatTextView.setTag(str);
            // Posted because the line count is only known after the title has been laid out.
            appCompatTextView.post(() -> bindShoppingCard$lambda$24(appCompatTextView, str, data, itemHomeShoppingHalfCardBinding));
        }
        if (zA) {
            itemHomeShoppingHalfCardBinding.trackingTitleTvShoppingHalfCardItem.setText(data.getTitle());
            itemHomeShoppingHalfCardBinding.trackingIconImgShoppingHalfCardItem.setImageResource(IconIds.ic_shopping_tracking);
            // Each count line is the label, a colon and the number, for example a label plus ":3".
            itemHomeShoppingHalfCardBinding.trackingCommodityTvShoppingHalfCardItem.setText(data.getTrackingText() + ":" + data.getTrackingCount());
            itemHomeShoppingHalfCardBinding.trackingOverdueTvShoppingHalfCardItem.setText(data.getExpiredText() + ":" + data.getExpiredCount());
        }
        if (zA2) {
            itemHomeShoppingHalfCardBinding.targetMetTitleTvShoppingHalfCardItem.setText(data.getTitle());
            itemHomeShoppingHalfCardBinding.targetMetCurrentPriceTvShoppingHalfCardItem.setText(data.getCurrentPrice());
            itemHomeShoppingHalfCardBinding.targetMetTargetPriceTvShoppingHalfCardItem.setText(data.getTargetPrice());
            final String imageUrl = StringsKt.trim(data.getImageUrl()).toString();
            if (!StringsKt.isBlank(imageUrl)) {
                // The placeholder drawable is passed for both drawable arguments of the loader; a
                // blank URL shows the placeholder directly.
                ImageLoader.loadImageWithSize(itemHomeShoppingHalfCardBinding.getRoot().getContext(), imageUrl, itemHomeShoppingHalfCardBinding.targetMetIconImgShoppingHalfCardItem, DrawableIds.ic_image_placeholder, DrawableIds.ic_image_placeholder);
            } else {
                itemHomeShoppingHalfCardBinding.targetMetIconImgShoppingHalfCardItem.setImageResource(DrawableIds.ic_image_placeholder);
            }
        }
        // The first button with visible text, if any.
        Iterator<CommonCardButtonData> it = data.getButtons().iterator();
        Object firstButton;
        do {
            if (!it.hasNext()) {
                firstButton = null;
                break;
            }
            firstButton = it.next();
        } while (StringsKt.isBlank(((CommonCardButtonData) firstButton).getText()));
        // Passing null when no button has visible text makes bindShoppingButton hide the button.
        bindShoppingButton(itemHomeShoppingHalfCardBinding, agentCardItem, (CommonCardButtonData) firstButton);
        final HomeCardAdapter homeCardAdapter = this;
        // Root tap sends the card action only when it is not blank.
        itemHomeShoppingHalfCardBinding.getRoot().setOnClickListener(view -> bindShoppingCard$lambda$25(agentCardItem, homeCardAdapter, view));
    }

    // Shows the description only while the card still shows this title and it fits on one line.
    public static final void bindShoppingCard$lambda$24(AppCompatTextView this_apply, String tagSnapshot, CommonCardData data, ItemHomeShoppingHalfCardBinding this_apply$1) {
        // The tag changed because the title view was bound to another card, so this result is
        // dropped.
        if (!Objects.equals(this_apply.getTag(), tagSnapshot)) {
            return;
        }
        boolean z = true;
        // Exactly one laid-out line is required; a line count of 0, before layout, counts as not
        // fitting and hides the description.
        if (this_apply.getLineCount() != 1 || StringsKt.isBlank(data.getDescription())) {
            z = false;
        }
        this_apply$1.desTvShoppingHalfCardItem.setVisibility(z ? 0 : 8);
        if (z) {
            this_apply$1.desTvShoppingHalfCardItem.setText(data.getDescription());
        } else {
            // The hidden description is also emptied so old text cannot reappear.
            this_apply$1.desTvShoppingHalfCardItem.setText("");
        }
    }

    public static final void bindShoppingCard$lambda$25(AgentCardItem item, HomeCardAdapter this$0, View view) {
        if (!StringsKt.isBlank(item.getAction())) {
            Function1<String, Unit> actionListener = this$0.actionListener;
            if (actionListener != null) {
                actionListener.invoke(item.getAction());
            }
        }
    }

    /**
     * Binds the shared unified fill layout: icon, title, and a subtitle that collapses when blank.
     * The end image is hidden for card type 6 and loaded from a non-blank URL for the other types.
     */
    public final void bindUnifiedFillCard(ItemHomeUnifiedFillCardBinding itemHomeUnifiedFillCardBinding, AgentCardItem agentCardItem) {
        CommonCardData data = agentCardItem.getData();
        itemHomeUnifiedFillCardBinding.unifiedFillIconImgHomeHeaderItem.setImageResource(data.getIconResId());
        itemHomeUnifiedFillCardBinding.unifiedFillTitleTvHomeHeaderItem.setText(data.getTitle());
        String description = data.getDescription();
        itemHomeUnifiedFillCardBinding.unifiedFillSubtitleTvHomeHeaderItem.setText(data.getDescription());
        itemHomeUnifiedFillCardBinding.unifiedFillSubtitleTvHomeHeaderItem.setVisibility(StringsKt.isBlank(description) ? 8 : 0);
        // Card type 6 is the only case that hides the end icon; for the others, a blank URL leaves
        // the shown end icon with whatever it held before.
        boolean z = agentCardItem.getCardType() == 6;
        itemHomeUnifiedFillCardBinding.unifiedFillEndIconImgHomeHeaderItem.setVisibility(!z ? 0 : 8);
        if (z || StringsKt.isBlank(data.getImageUrl())) {
            return;
        }
        itemHomeUnifiedFillCardBinding.unifiedFillEndIconImgHomeHeaderItem.loadUrl(data.getImageUrl());
    }

    /**
     * Builds a filled rectangle (shape 0) with a 100 dp corner radius. That radius is larger than
     * half the height of a short button, so both ends come out fully round.
     */
    public final GradientDrawable createRoundedBackground(Context context, int i) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadius(dpToPx(context, 100.0f));
        gradientDrawable.setColor(i);
        return gradientDrawable;
    }

    /**
     * Converts dp to pixels and rounds half up; for example 20 dp at density 2.625 is 52.5, plus
     * 0.5 gives 53.5, truncated to 53.
     */
    public final int dpToPx(Context context, float f) {
        return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    // Returns null for blank or unparsable input; bare 6- or 8-digit values get a leading '#'.
    public final Integer parseColorOrNull(String str) {
        // After trimming, empty input returns null before any parse is tried.
        String str2 = StringsKt.trim(str).toString();
        if (str2.length() == 0) {
            return null;
        }
        Integer color;
        try {
            // "#ff0000" is parsed as given and "ff0000" becomes "#ff0000". "abc" has length 3 and
            // yields null without parsing. An unknown value such as "#zz" throws inside parseColor
            // and the catch turns it into null.
            color = StringsKt.startsWith(str2, "#", false) ? Integer.valueOf(Color.parseColor(str2))
                    : str2.length() != 6 && str2.length() != 8 ? null : Integer.valueOf(Color.parseColor("#" + str2));
        } catch (Throwable th) {
            color = null;
        }
        return color;
    }

    /**
     * Non-blank header text wins; otherwise the agent type string is mapped to a fixed English
     * label.
     */
    public final String headerTextOf(AgentCardItem agentCardItem) {
        String headerText = agentCardItem.getData().getHeaderText();
        if (StringsKt.isBlank(headerText)) {
            return agentTypeLabel(agentCardItem.getAgent());
        }
        return headerText;
    }

    /**
     * Maps known agent type strings to short English labels; any other string gives an empty
     * label.
     */
    public final String agentTypeLabel(String str) {
        switch (str) {
            case "email_agent":
                return "Inbox";
            case "image_agent":
                return "Image";
            case "travel_agent":
                return "Travel";
            case "translate_agent":
                return "Translate";
            case "podcast_agent":
                return "Podcast";
            case "shopping_agent":
                return "Shopping";
            case "calendar_agent":
                return "Task";
            case "video_agent":
                return "Video";
            case "music_agent":
                return "Music";
            default:
                break;
        }
        return "";
    }

    public final Function1<String, Unit> getActionListener() {
        return this.actionListener;
    }

    public final Function0<Unit> getHeaderEmptyClickListener() {
        return this.headerEmptyClickListener;
    }

    public final Function1<AgentData, Unit> getSecondaryActionListener() {
        return this.secondaryActionListener;
    }

    public final Function2<String, List<String>, Unit> getFallbackActionHandler() {
        return this.fallbackActionHandler;
    }

    /**
     * Runs each time an item view is attached, after binding. It recomputes span from isFullWidth
     * and refreshes the weather header.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        final int position = holder.getBindingAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, for a holder whose item was removed or not yet laid out;
        // there is nothing to look up.
        if (position == -1) {
            return;
        }
        final CardItem cardItem = (CardItem) getItem(position);
        if (cardItem == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        StaggeredGridLayoutManager.LayoutParams layoutParams2 = null;
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            layoutParams2 = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
        }
        // Only staggered-grid params can carry full span, so a holder under another layout manager
        // is left alone, weather refresh included.
        if (layoutParams2 == null) {
            return;
        }
        // This overrides the span set at bind time with the item's isFullWidth flag.
        layoutParams2.setFullSpan(cardItem.isFullWidth());
        if (holder instanceof WeatherHeaderHolder) {
            // Redraws the weather header and schedules its periodic update while it is on screen.
            WeatherHeaderBinder.INSTANCE.rebindAndSchedule(((WeatherHeaderHolder) holder).getBinding());
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof WeatherHeaderHolder) {
            WeatherHeaderBinder weatherHeaderBinder = WeatherHeaderBinder.INSTANCE;
            LinearLayout root = ((WeatherHeaderHolder) holder).getBinding().getRoot();
            weatherHeaderBinder.cancelMinuteTick(root);
        }
        super.onViewDetachedFromWindow(holder);
    }

    public final void setActionListener(Function1<String, Unit> actionListener) {
        this.actionListener = actionListener;
    }

    public final void setHeaderEmptyClickListener(Function0<Unit> actionCallback) {
        this.headerEmptyClickListener = actionCallback;
    }

    public final void setSecondaryActionListener(Function1<AgentData, Unit> secondaryActionListener) {
        this.secondaryActionListener = secondaryActionListener;
    }

    public final void setFallbackActionHandler(Function2<String, List<String>, Unit> chatInvokeCallback) {
        this.fallbackActionHandler = chatInvokeCallback;
    }

    public final void setHeaderClickListener(Function0<Unit> actionCallback) {
        this.headerClickListener = actionCallback;
    }

    /**
     * Stateless holder for the connector URL constant.
     */
    public static final class Companion {
        public Companion() {
        }

        public final String connectorUrl() {
            return "ospark://connector";
        }
    }

    /**
     * Holds the weather header binding that the attach and detach callbacks pass to
     * WeatherHeaderBinder.
     */
    public static final class WeatherHeaderHolder extends RecyclerView.ViewHolder {

        public final ItemSelroNiaWeatherHeaderBinding binding;

        public WeatherHeaderHolder(ItemSelroNiaWeatherHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemSelroNiaWeatherHeaderBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Keeps the recent-agents binding so onBind can reach the blur container and the chip list
     * without view lookups.
     */
    public static final class RecentAgentsHolder extends RecyclerView.ViewHolder {

        public final ItemSelroNiaRecentAgentsBinding binding;

        public RecentAgentsHolder(ItemSelroNiaRecentAgentsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemSelroNiaRecentAgentsBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Keeps the inbox briefing binding; its row container is rebuilt on each bind.
     */
    public static final class InboxBriefingHolder extends RecyclerView.ViewHolder {

        public final ItemHomeInboxBriefingCardItemBinding binding;

        public InboxBriefingHolder(ItemHomeInboxBriefingCardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemHomeInboxBriefingCardItemBinding getBinding() {
            return this.binding;
        }
    }

    public static final class InboxHalfHolder extends RecyclerView.ViewHolder {

        public final ItemHomeInboxHalfCardBinding binding;

        public InboxHalfHolder(ItemHomeInboxHalfCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemHomeInboxHalfCardBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Keeps the schedule card binding; like the inbox briefing holder, its rows are rebuilt on
     * each bind.
     */
    public static final class ScheduleCardHolder extends RecyclerView.ViewHolder {

        public final ItemHomeScheduleCardItemBinding binding;

        public ScheduleCardHolder(ItemHomeScheduleCardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemHomeScheduleCardItemBinding getBinding() {
            return this.binding;
        }
    }

    public static final class ScheduleHalfHolder extends RecyclerView.ViewHolder {

        public final ItemHomeScheduleHalfCardBinding binding;

        public ScheduleHalfHolder(ItemHomeScheduleHalfCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemHomeScheduleHalfCardBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * One of five holder classes around the same unified fill binding. Each is registered under
     * its own view type (6, 8, 10, 12 or 14).
     */
    public static final class UnifiedFillHolder extends RecyclerView.ViewHolder {

        public final ItemHomeUnifiedFillCardBinding binding;

        public UnifiedFillHolder(ItemHomeUnifiedFillCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemHomeUnifiedFillCardBinding getBinding() {
            return this.binding;
        }
    }

    public static final class UnifiedFillHalfHolder extends RecyclerView.ViewHolder {

        public final ItemHomeUnifiedFillCardBinding binding;

        public UnifiedFillHalfHolder(ItemHomeUnifiedFillCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemHomeUnifiedFillCardBinding getBinding() {
            return this.binding;
        }
    }

    public static final class TranslateTextHolder extends RecyclerView.ViewHolder {

        public final ItemHomeTranslateTextHalfCardBinding binding;

        public TranslateTextHolder(ItemHomeTranslateTextHalfCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemHomeTranslateTextHalfCardBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Shares the multimedia binding with MultimediaHolder; type 13 uses this one and type 15 the
     * other.
     */
    public static final class MultimediaCoverHolder extends RecyclerView.ViewHolder {

        public final ItemHomeMultimediaHalfCardBinding binding;

        public MultimediaCoverHolder(ItemHomeMultimediaHalfCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemHomeMultimediaHalfCardBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Shares the rich media binding with RichMediaHolder; type 11 shows the play icon and type 9
     * hides it.
     */
    public static final class RichMediaCoverHolder extends RecyclerView.ViewHolder {

        public final ItemHomeRichMediaHalfCardBinding binding;

        public RichMediaCoverHolder(ItemHomeRichMediaHalfCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemHomeRichMediaHalfCardBinding getBinding() {
            return this.binding;
        }
    }

    public static final class TravelHalfHolder extends RecyclerView.ViewHolder {

        public final ItemHomeTravelHalfCardBinding binding;

        public TravelHalfHolder(ItemHomeTravelHalfCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemHomeTravelHalfCardBinding getBinding() {
            return this.binding;
        }
    }

    public static final class UnifiedFillTravelHolder extends RecyclerView.ViewHolder {

        public final ItemHomeUnifiedFillCardBinding binding;

        public UnifiedFillTravelHolder(ItemHomeUnifiedFillCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemHomeUnifiedFillCardBinding getBinding() {
            return this.binding;
        }
    }

    public static final class TravelCardHolder extends RecyclerView.ViewHolder {

        public final ItemHomeTravelCardItemBinding binding;

        public TravelCardHolder(ItemHomeTravelCardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemHomeTravelCardItemBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Keeps the shopping binding that bindShoppingCard and bindShoppingButton fill.
     */
    public static final class ShoppingHalfHolder extends RecyclerView.ViewHolder {

        public final ItemHomeShoppingHalfCardBinding binding;

        public ShoppingHalfHolder(ItemHomeShoppingHalfCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemHomeShoppingHalfCardBinding getBinding() {
            return this.binding;
        }
    }

    public static final class MultimediaHolder extends RecyclerView.ViewHolder {

        public final ItemHomeMultimediaHalfCardBinding binding;

        public MultimediaHolder(ItemHomeMultimediaHalfCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemHomeMultimediaHalfCardBinding getBinding() {
            return this.binding;
        }
    }

    public static final class UnifiedFillWideHolder extends RecyclerView.ViewHolder {

        public final ItemHomeUnifiedFillCardBinding binding;

        public UnifiedFillWideHolder(ItemHomeUnifiedFillCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemHomeUnifiedFillCardBinding getBinding() {
            return this.binding;
        }
    }

    public static final class RichMediaHolder extends RecyclerView.ViewHolder {

        public final ItemHomeRichMediaHalfCardBinding binding;

        public RichMediaHolder(ItemHomeRichMediaHalfCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemHomeRichMediaHalfCardBinding getBinding() {
            return this.binding;
        }
    }

    public static final class UnifiedFillCompactHolder extends RecyclerView.ViewHolder {

        public final ItemHomeUnifiedFillCardBinding binding;

        public UnifiedFillCompactHolder(ItemHomeUnifiedFillCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemHomeUnifiedFillCardBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * The end marker keeps its binding but has no getter, since its bind only sets full span on
     * the item view.
     */
    public static final class EndMarkerHolder extends RecyclerView.ViewHolder {

        public final ItemHomeEndMarkerBinding binding;

        public EndMarkerHolder(ItemHomeEndMarkerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
