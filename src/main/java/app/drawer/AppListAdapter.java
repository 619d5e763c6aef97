/*
 * Shows one category in a RecyclerView: a header row at position 0 with up to four of the
 * category's apps, then one row per entry of a separate items list. setData swaps both and redraws
 * everything. Positions after the header map to items by subtracting getHeaderCount. Every app
 * view, whether in the header or in a row, carries its AppInfo as its tag and shares the click and
 * long-click listeners passed in, which can read that tag.
 */
package app.drawer;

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

import app.launcher.AppConstants;
import app.launcher.BitmapUtils;

import model.AppCategory;
import model.AppEntry;

import model.AppInfo;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;

    private AppCategory category;
    /**
     * Starts empty so getItemCount works before setData is called.
     */
    private ArrayList items = new ArrayList();

    public int getHeaderCount() {
        return 1;
    }

    public AppListAdapter(Context context,
                          View.OnClickListener clickListener,
                          View.OnLongClickListener longClickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    /**
     * Keeps the caller's list itself, and null becomes an empty list. The header reads
     * category.entries rather than items, so the two may differ.
     */
    public void setData(AppCategory category, ArrayList items) {
        this.category = category;
        this.items = items == null ? new ArrayList() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Adds one for the header. For example, 3 items give 4 rows, with positions 1 to 3 showing
        // items 0 to 2.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 0;   // header
        return 1;   // app item
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.category_header, parent, false);
            return new CategoryViewHolder(view);
        }
        View view = LayoutInflater.from(context)
                .inflate(R.layout.app_item, parent, false);
        return new AppViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            
            int size = 0;

            if (category != null) {
                if (category.entries != null) {
                    size = category.entries.size();
                }
            }

            // The header shows up to four apps of the category
            for (int i = 0; i < 4; i++) {
                if (i < size) {
                    AppInfo info = ((AppEntry) category.entries.get(i)).info;
                    categoryHolder.itemIcons[i].setImageBitmap(BitmapUtils.loadIcon(info.iconKey,
                            AppConstants.defaultIcon));

                    categoryHolder.itemLabels[i].setText(info.label);
                    // The tag is what the shared click listeners receive along with the view.
                    categoryHolder.itemViews[i].setTag(info);
                    categoryHolder.itemViews[i].setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the slot's space, so the filled slots keep their width and
                    // place.
                    categoryHolder.itemViews[i].setVisibility(View.INVISIBLE);
                }
            }

            // A category with no entries hides the whole header with GONE.
            categoryHolder.itemView.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        } else {
            AppViewHolder appHolder = (AppViewHolder) holder;

            int indexInList = position - getHeaderCount();
            AppInfo app = ((AppEntry) items.get(indexInList)).info;

            // Load Icon
            appHolder.icon.setImageBitmap(BitmapUtils.loadIcon(app.iconKey,
                    AppConstants.defaultIcon));

            appHolder.label.setText(app.label);

            appHolder.itemView.setTag(app);
        }
    }

    /**
     * Built once per header holder: four app_item views go into app_row, each with width 0 and
     * weight 1, so they share the row equally.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public View[] itemViews = new View[4];
        public ImageView[] itemIcons = new ImageView[4];
        public TextView[] itemLabels = new TextView[4];

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            
            LinearLayout container = itemView.findViewById(R.id.app_row);
            for (int i = 0; i < 4; i++) {
                View itemView2 = LayoutInflater.from(context)
                    .inflate(R.layout.app_item, container, false);
                
                itemView2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                
                itemView2.setOnClickListener(clickListener);
                itemView2.setOnLongClickListener(longClickListener);
                
                container.addView(itemView2);

                this.itemViews[i] = itemView2;
                this.itemIcons[i] = itemView2.findViewById(R.id.app_icon);
                this.itemLabels[i] = itemView2.findViewById(R.id.app_label);
            }
        }
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            label = itemView.findViewById(R.id.app_label);

            // Listeners are set once at creation; binding only updates the tag, icon and label.
            itemView.setOnClickListener(clickListener);
            itemView.setOnLongClickListener(longClickListener);
        }
    }
}
