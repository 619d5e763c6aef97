/*
 * Feeds a RecyclerView with one row per connector group, each row holding two fixed slots that
 * show the group's first and second connector items. setGroups swaps in a new group list and
 * triggers a full rebind; onCreateViewHolder inflates the group layout and hands the shared click
 * callbacks and lookup maps to a ConnectorViewHolder, and onBindViewHolder passes that holder the
 * group at its position. Inside the holder, an item with accounts gets the bound layout, which
 * lists each account with an unbind control and has an add-account control. An item without
 * accounts gets the unbound layout, which reacts to a tap anywhere. Clicks change no data here;
 * they only call onConnectClick or onUnbindClick with the bound item and account.
 */
package connector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ids.DrawableIds;
import app.ids.ProviderDrawableIds;
import app.ids.ResourceIds;
import app.ids.LayoutIds;
import app.ids.AppStrings;

public final class ConnectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keyed by ConnectorUiItem.getProvider(); providers not listed fall back to the default
     * connector icon.
     */
    public static final Map<String, Integer> iconMap;

    /**
     * Keyed by ConnectorUiItem.getId(), mapping the four known ids to string resources; any other
     * id falls back to the Google mail label.
     */
    public static final Map<String, Integer> labelMap;

    /**
     * Called with the item when an unbound row, or the add-account control of a bound row, is
     * tapped.
     */
    public final Function1<? super ConnectorUiItem, Unit> onConnectClick;

    /**
     * Called with the account and its item when that account's unbind control is tapped.
     */
    public final Function2<? super ConnectorAccount, ? super ConnectorUiItem, Unit> onUnbindClick;

    /**
     * Starts empty so getItemCount returns 0 before setGroups is first called.
     */
    public List<ConnectorGroupList> groups = CollectionsKt.emptyList();

    public static final Companion Companion = new Companion(null);

    static {
        Map<String, Integer> mapOf = MapsKt.mapOf(TuplesKt.to("google_mail", Integer.valueOf(AppStrings.GOOGLE_MAIL_LABEL)), TuplesKt.to("google_calendar", Integer.valueOf(AppStrings.GOOGLE_CALENDAR_LABEL)), TuplesKt.to("microsoft_mail", Integer.valueOf(AppStrings.MICROSOFT_MAIL_LABEL)), TuplesKt.to("microsoft_calendar", Integer.valueOf(AppStrings.MICROSOFT_CALENDAR_LABEL)));
        labelMap = mapOf;
        iconMap = MapsKt.mapOf(TuplesKt.to("google", Integer.valueOf(ProviderDrawableIds.ic_google)), TuplesKt.to("microsoft", Integer.valueOf(ProviderDrawableIds.ic_microsoft)));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    public ConnectorAdapter(Function1<? super ConnectorUiItem, Unit> onConnectClick, Function2<? super ConnectorAccount, ? super ConnectorUiItem, Unit> onUnbindClick) {
        Intrinsics.checkNotNullParameter(onConnectClick, "onConnectClick");
        Intrinsics.checkNotNullParameter(onUnbindClick, "onUnbindClick");
        this.onConnectClick = onConnectClick;
        this.onUnbindClick = onUnbindClick;
    }

    /**
     * The list is kept by reference, not copied. notifyDataSetChanged rebinds every visible row,
     * so later edits to the list show only after another setGroups call or notification.
     */
    public final void setGroups(List<ConnectorGroupList> groups) {
        Intrinsics.checkNotNullParameter(groups, "groups");
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.groups.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Every row uses the same layout, which is what makes the unchecked cast in
        // onBindViewHolder hold.
        return 0;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with the parent so that layout parameters apply, but not attached, because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_connector_group, parent, false);
        Intrinsics.checkNotNull(view);
        // Both maps are the shared static ones, so all holders look up the same labels and icons.
        return new ConnectorViewHolder(view, this.onConnectClick, this.onUnbindClick, labelMap, iconMap);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((ConnectorViewHolder) holder).bindGroup(this.groups.get(position));
    }

    /**
     * Holds one group row; its two FrameLayout slots are found once here and refilled on each
     * bind.
     */
    public static final class ConnectorViewHolder extends RecyclerView.ViewHolder {

        public final LayoutInflater inflater;

        public final Map<String, Integer> nameMap;

        public final Map<String, Integer> iconMap;

        public final FrameLayout slot1;

        public final FrameLayout slot2;

        public final Function1<? super ConnectorUiItem, Unit> onConnectClick;

        public final Function2<? super ConnectorAccount, ? super ConnectorUiItem, Unit> onUnbindClick;

        public ConnectorViewHolder(View itemView, Function1<? super ConnectorUiItem, Unit> onConnectClick, Function2<? super ConnectorAccount, ? super ConnectorUiItem, Unit> onUnbindClick, Map<String, Integer> nameMap, Map<String, Integer> iconMap) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            Intrinsics.checkNotNullParameter(onConnectClick, "onConnectClick");
            Intrinsics.checkNotNullParameter(onUnbindClick, "onUnbindClick");
            Intrinsics.checkNotNullParameter(nameMap, "nameMap");
            Intrinsics.checkNotNullParameter(iconMap, "iconMap");
            this.onConnectClick = onConnectClick;
            this.onUnbindClick = onUnbindClick;
            this.nameMap = nameMap;
            this.iconMap = iconMap;
            this.slot1 = (FrameLayout) itemView.findViewById(ResourceIds.connector_slot_1);
            this.slot2 = (FrameLayout) itemView.findViewById(ResourceIds.connector_slot_2);
            this.inflater = LayoutInflater.from(itemView.getContext());
        }

        public final void bindGroup(ConnectorGroupList group) {
            Intrinsics.checkNotNullParameter(group, "group");
            // Holders are recycled, so whatever a previous group put into the slots is removed
            // first. Without this, a rebind would stack a second item view on top of the old one.
            this.slot1.removeAllViews();
            this.slot2.removeAllViews();
            FrameLayout frameLayout = this.slot1;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "slot1");
            // getOrNull yields null past the end, so a group with one item leaves slot 2 empty and
            // an empty group leaves both slots empty; items beyond index 1 are never shown.
            bindSlot(frameLayout, (ConnectorUiItem) CollectionsKt.getOrNull(group.getItems(), 0));
            FrameLayout frameLayout2 = this.slot2;
            Intrinsics.checkNotNullExpressionValue(frameLayout2, "slot2");
            bindSlot(frameLayout2, (ConnectorUiItem) CollectionsKt.getOrNull(group.getItems(), 1));
        }

        /**
         * A null item leaves the slot as bindGroup cleared it. Otherwise hasAccounts chooses
         * between the bound and unbound layouts, and the chosen view is bound before it is added
         * to the slot.
         */
        public final void bindSlot(FrameLayout frameLayout, ConnectorUiItem connectorUiItem) {
            if (connectorUiItem == null) {
                return;
            }
            if (connectorUiItem.hasAccounts()) {
                View viewInflate = this.inflater.inflate(LayoutIds.item_connector_bound, frameLayout, false);
                Intrinsics.checkNotNull(viewInflate);
                bindFilledItem(viewInflate, connectorUiItem);
                frameLayout.addView(viewInflate);
                return;
            }
            View viewInflate2 = this.inflater.inflate(LayoutIds.item_connector_unbound, frameLayout, false);
            Intrinsics.checkNotNull(viewInflate2);
            bindEmptyItem(viewInflate2, connectorUiItem);
            frameLayout.addView(viewInflate2);
        }

        public final void bindFilledItem(View view, ConnectorUiItem connectorUiItem) {
            TextView textView = (TextView) view.findViewById(ResourceIds.connector_name);
            // An id missing from nameMap, such as one outside the four keys, shows the Google mail
            // label instead.
            String string = view.getContext().getString(this.nameMap.get(connectorUiItem.getId()) != null ? this.nameMap.get(connectorUiItem.getId()).intValue() : AppStrings.GOOGLE_MAIL_LABEL);
            textView.setText(string);
            ((ImageView) view.findViewById(ResourceIds.connector_icon)).setImageResource(this.iconMap.get(connectorUiItem.getProvider()) != null ? this.iconMap.get(connectorUiItem.getProvider()).intValue() : DrawableIds.ic_connector_default);
            ViewGroup viewGroup = (ViewGroup) view.findViewById(ResourceIds.account_container);
            // Cleared before the loop so that the container holds exactly one row per account in
            // the item, in list order.
            viewGroup.removeAllViews();
            Iterator it = connectorUiItem.getAccounts().iterator();
            while (it.hasNext()) {
                ConnectorAccount account = (ConnectorAccount) it.next();
                // Each row's unbind listener captures this iteration's account, so tapping the
                // second row unbinds the second account, not the last one in the loop.
                View viewInflate = this.inflater.inflate(LayoutIds.item_connector_account, viewGroup, false);
                Intrinsics.checkNotNull(viewInflate);
                ((TextView) viewInflate.findViewById(ResourceIds.account_email)).setText(account.getEmail());
                ((ImageView) viewInflate.findViewById(ResourceIds.account_unbind)).setOnClickListener(clicked -> bindFilledItem$lambda$2$lambda$0(this, account, connectorUiItem, clicked));
                viewGroup.addView(viewInflate);
            }
            // The add-account control reuses onConnectClick, the same callback an unbound row
            // triggers, so connecting a further account and connecting the first one follow one
            // path.
            view.findViewById(ResourceIds.add_account).setOnClickListener(clicked -> bindFilledItem$lambda$2$lambda$1(this, connectorUiItem, clicked));
        }

        public static final void bindFilledItem$lambda$2$lambda$0(ConnectorViewHolder connectorViewHolder, ConnectorAccount connectorAccount, ConnectorUiItem connectorUiItem, View it) {
            // Passes the account first and its connector item second, matching the Function2
            // parameter order of onUnbindClick.
            connectorViewHolder.onUnbindClick.invoke(connectorAccount, connectorUiItem);
        }

        public static final void bindFilledItem$lambda$2$lambda$1(ConnectorViewHolder connectorViewHolder, ConnectorUiItem connectorUiItem, View it) {
            connectorViewHolder.onConnectClick.invoke(connectorUiItem);
        }

        /**
         * Uses the same label and icon fallbacks as bindFilledItem but shows no accounts.
         */
        public final void bindEmptyItem(View view, ConnectorUiItem connectorUiItem) {
            TextView textView = (TextView) view.findViewById(ResourceIds.connector_name);
            String string = view.getContext().getString(this.nameMap.get(connectorUiItem.getId()) != null ? this.nameMap.get(connectorUiItem.getId()).intValue() : AppStrings.GOOGLE_MAIL_LABEL);
            textView.setText(string);
            ((ImageView) view.findViewById(ResourceIds.connector_icon)).setImageResource(this.iconMap.get(connectorUiItem.getProvider()) != null ? this.iconMap.get(connectorUiItem.getProvider()).intValue() : DrawableIds.ic_connector_default);
            // The listener is set on the whole inflated view, so a tap anywhere in the unbound row
            // starts a connection for this item.
            view.setOnClickListener(clicked -> bindEmptyItem$lambda$5$lambda$4(this, connectorUiItem, clicked));
        }

        public static final void bindEmptyItem$lambda$5$lambda$4(ConnectorViewHolder connectorViewHolder, ConnectorUiItem connectorUiItem, View it) {
            connectorViewHolder.onConnectClick.invoke(connectorUiItem);
        }
    }
}
