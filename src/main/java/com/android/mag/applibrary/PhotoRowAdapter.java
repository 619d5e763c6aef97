/*
 * Adapts a list of AppCategory to grid tiles. Each holder builds its four app slots once, two per
 * row, and wires the shared click and long-click listeners to them; binding then only fills or
 * hides those slots and re-sets the tile's click. The app in a slot travels as the slot's tag,
 * because the shared listeners receive nothing but the view.
 */
package com.android.mag.applibrary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridevan.launcher.R;

import java.util.ArrayList;

import app.launcher.AppConstants;
import app.launcher.BitmapUtils;
import model.AppCategory;
import model.AppEntry;
import model.AppInfo;

/**
 * The Categories tiles: each shows the first four apps of its category (a tap launches one, a long
 * press drags it) and its title; a tap elsewhere on the tile opens the whole category.
 */
public class PhotoRowAdapter extends RecyclerView.Adapter<PhotoRowAdapter.TileHolder> {
    /** Told which tile was tapped; position is the category's index in the list set. */
    public interface OnRowClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;
    private final OnRowClickListener rowClickListener;
    /**
     * Starts empty, so the count is 0 until setItems runs; setItems keeps the caller's list rather
     * than a copy.
     */
    private ArrayList<AppCategory> items = new ArrayList<>();

    public PhotoRowAdapter(Context context, View.OnClickListener clickListener,
                           View.OnLongClickListener longClickListener, OnRowClickListener rowClickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.rowClickListener = rowClickListener;
    }

    public void setItems(ArrayList<AppCategory> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public TileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TileHolder(LayoutInflater.from(context).inflate(R.layout.item_category_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TileHolder holder, int position) {
        AppCategory category = items.get(position);
        holder.title.setText(category.title);
        // A null entry list counts as zero apps: all four slots hide and only the title shows.
        int size = category.entries == null ? 0 : category.entries.size();
        for (int i = 0; i < holder.slots.length; i++) {
            // With six entries, slots 0 to 3 show the first four apps and the rest are not shown;
            // with two, slots 0 and 1 show and slots 2 and 3 are hidden.
            if (i < size) {
                AppInfo info = ((AppEntry) category.entries.get(i)).info;
                holder.icons[i].setImageBitmap(BitmapUtils.loadIcon(info.iconKey, AppConstants.defaultIcon));
                holder.labels[i].setText(info.label);
                // This tag is how the shared click and long-click listeners, which get only the
                // view, know which app the slot holds.
                holder.slots[i].setTag(info);
                holder.slots[i].setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the slot's share of the row, so a tile with one
                // app still shows it at half the row width.
                holder.slots[i].setVisibility(View.INVISIBLE);
            }
        }
        // The position is read at tap time, not captured at bind time, so a moved tile reports its
        // current index; it can be RecyclerView.NO_POSITION (-1) while the item is being removed.
        holder.itemView.setOnClickListener(v -> rowClickListener.onItemClick(v, holder.getBindingAdapterPosition()));
    }

    public class TileHolder extends RecyclerView.ViewHolder {
        /**
         * Parallel arrays: index i holds slot i, its icon and its label.
         */
        public final View[] slots = new View[4];
        public final ImageView[] icons = new ImageView[4];
        public final TextView[] labels = new TextView[4];
        public final TextView title;

        public TileHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tile_title);
            LinearLayout[] rows = {itemView.findViewById(R.id.tile_row_top), itemView.findViewById(R.id.tile_row_bottom)};
            for (int i = 0; i < slots.length; i++) {
                // i / 2 puts slots 0 and 1 in the top row and slots 2 and 3 in the bottom row.
                View slot = LayoutInflater.from(context).inflate(R.layout.app_item, rows[i / 2], false);
                // Width 0 with weight 1 splits each row evenly between its two slots.
                slot.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                // Listeners are attached once here, since slot views are reused on every bind and
                // only their tags change.
                slot.setOnClickListener(clickListener);
                slot.setOnLongClickListener(longClickListener);
                rows[i / 2].addView(slot);
                slots[i] = slot;
                icons[i] = slot.findViewById(R.id.app_icon);
                labels[i] = slot.findViewById(R.id.app_label);
            }
        }
    }
}
