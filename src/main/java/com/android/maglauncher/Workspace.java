/*
 * Stacks the page grid, which takes the spare height, over a 96dp hotseat grid. Both are filled
 * from the favorites rows of the hotseat container or screen 0. Each row becomes an icon or the
 * search bar, and CellGrid places it by the cellX, cellY and spanX of the ItemInfo stored as the
 * view's tag. Touch handling keeps the down point, a claimed-drag flag and a velocity tracker
 * across calls, so a rightward drag feeds the scene listener from down through release. A drop is
 * turned into a free page cell, given an id by the provider's call, stored as a new favorites row,
 * and then shown.
 */
package com.android.maglauncher;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Property;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.mag.selronia.SelroNiaTransitionController;
import com.bridevan.ospark.ui.search.GlobalSearchActivity;
import com.bridevan.ospark.ui.search.SearchBarShowView;

import java.net.URISyntaxException;

import app.launcher.DisplayUtils;
import config.AppConfig;
import kotlin.Unit;
import model.FavoritesTable;
import model.IconUtils;
import model.IdGenerator;
import model.ItemInfo;

/**
 * The home screen: one page of app icons on the grid (numRows x numColumns) above the hotseat row,
 * both read from the favorites table. A rightward drag is reported to the scene panel's listener
 * as progress (travel / AppConfig.transitionDistance) and released with its x velocity (px/s).
 */
public class Workspace extends LinearLayout implements DropZone {

    /** The axis a transition moves the hotseat along. */
    public enum WorkspaceAnimProperty {
        /**
         * Read through its Property by setDirectionTranslationAndAlpha, so the hotseat's
         * translation goes through View.TRANSLATION_X.
         */
        X(View.TRANSLATION_X);

        final Property<View, Float> property;

        WorkspaceAnimProperty(Property<View, Float> property) {
            this.property = property;
        }
    }

    /**
     * Rows and columns come from the process-wide GridInfo; the hotseat is a single row with the
     * same column count.
     */
    public final CellGrid page;
    public final CellGrid hotseat;
    private SelroNiaTransitionController.HorizontalScrollListener selroNiaListener;
    /**
     * Android's scaled touch slop in pixels; a drag must travel further than this to the right
     * before it is claimed.
     */
    private final float touchSlop;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, the origin from which dx and the vertical
     * travel are measured.
     */
    private float downX;
    private float downY;
    private boolean horizontalDrag;
    /**
     * Obtained on the first event of a gesture and recycled and nulled at up or cancel, so each
     * gesture starts with a fresh tracker.
     */
    private VelocityTracker velocityTracker;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        GridInfo grid = LauncherApp.getInstance().getGridInfo();
        page = new CellGrid(context, grid.numRows, grid.numColumns);
        hotseat = new CellGrid(context, 1, grid.numColumns);
        // Height 0 with weight 1 gives the page whatever height the fixed hotseat leaves.
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(hotseat, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 96f)));
    }

    /** Shows the items of screen 0 and the hotseat (each dock app on its own screen) as the favorites table holds them. */
    public void bindFavorites() {
        // Both grids are cleared first, so binding again does not leave duplicate icons.
        page.removeAllViews();
        hotseat.removeAllViews();
        // Hotseat rows match whatever their screen value is; all other rows must be on screen 0.
        try (Cursor cursor = getContext().getContentResolver().query(FavoritesTable.CONTENT_URI, null,
                FavoritesTable.CONTAINER + "=? OR " + FavoritesTable.SCREEN + "=?",
                new String[]{String.valueOf(ItemInfo.CONTAINER_HOTSEAT), "0"}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                ItemInfo item = new ItemInfo();
                item.id = cursor.getLong(cursor.getColumnIndexOrThrow(FavoritesTable.ID));
                item.container = cursor.getLong(cursor.getColumnIndexOrThrow(FavoritesTable.CONTAINER));
                // Forced to 0 even for hotseat rows, whose stored screen may hold another value.
                item.screenId = 0;
                item.cellX = cursor.getInt(cursor.getColumnIndexOrThrow(FavoritesTable.CELL_X));
                item.cellY = cursor.getInt(cursor.getColumnIndexOrThrow(FavoritesTable.CELL_Y));
                item.spanX = cursor.getInt(cursor.getColumnIndexOrThrow(FavoritesTable.SPAN_X));
                // Search widget rows need only their cells, so title, icon and intent are not read
                // for them.
                if (cursor.getInt(cursor.getColumnIndexOrThrow(FavoritesTable.ITEM_TYPE)) == ItemInfo.ITEM_TYPE_SEARCH_WIDGET) {
                    addSearchBar(item);
                    continue;
                }
                item.title = cursor.getString(cursor.getColumnIndexOrThrow(FavoritesTable.TITLE));
                byte[] icon = cursor.getBlob(cursor.getColumnIndexOrThrow(FavoritesTable.ICON));
                item.iconBitmap = icon == null ? null : BitmapFactory.decodeByteArray(icon, 0, icon.length);
                try {
                    // If parsing the intent string fails, or the string is null, the exception
                    // drops the row and nothing is shown for it.
                    item.intent = Intent.parseUri(cursor.getString(cursor.getColumnIndexOrThrow(FavoritesTable.INTENT)), 0);
                } catch (URISyntaxException | NullPointerException e) {
                    continue;
                }
                addItem(item);
            }
        }
    }

    /**
     * CellGrid reads each child's tag as its ItemInfo to measure, lay out and test occupancy, so
     * any view added here has to carry its item as tag.
     */
    public BubbleTextView addItem(ItemInfo item) {
        BubbleTextView icon = new BubbleTextView(getContext());
        icon.applyFromAppInfo(item);
        // The context must be a Launcher, because the cast throws for any other context.
        icon.setOnClickListener((Launcher) getContext());
        (item.container == ItemInfo.CONTAINER_HOTSEAT ? hotseat : page).addView(icon);
        return icon;
    }

    /** The search widget row: a search bar that opens global search as the App Library's does. */
    private void addSearchBar(ItemInfo item) {
        SearchBarShowView bar = new SearchBarShowView(getContext());
        // The tag lets CellGrid place the bar by the row's cellX, cellY and spanX like any icon.
        bar.setTag(item);
        bar.setOnBarClick(() -> {
            // The bar and the mic differ only in the boolean passed to
            // GlobalSearchActivity.createIntent.
            getContext().startActivity(GlobalSearchActivity.createIntent(getContext(), false));
            // The click callbacks are Kotlin functions returning Unit, so each lambda hands back
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        bar.setOnMicClick(() -> {
            getContext().startActivity(GlobalSearchActivity.createIntent(getContext(), true));
            return Unit.INSTANCE;
        });
        page.addView(bar);
    }

    /** Re-reads the badge of every icon of the package. */
    public void updateBadges(String packageName) {
        for (CellGrid grid : new CellGrid[]{page, hotseat}) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                View child = grid.getChildAt(i);
                // Only icons are checked, so the search bar's tag is never read here; packageName
                // must not be null.
                if (child instanceof BubbleTextView && packageName.equals(((ItemInfo) child.getTag()).getPackageName())) {
                    ((BubbleTextView) child).applyBadge();
                }
            }
        }
    }

    /** The home screen holds no folders, so none is ever open. */
    public View getOpenFolder() {
        return null;
    }

    public void applyTransition(float translation, float alpha) {
        setContentTranslationAndAlpha(translation, alpha);
    }

    public void applyPropertyTransition(WorkspaceAnimProperty property, float translation, float alpha) {
        setDirectionTranslationAndAlpha(property, translation, alpha);
    }

    /** Moves the page sideways and fades it. */
    public void setContentTranslationAndAlpha(float translation, float alpha) {
        // Only the page moves; the hotseat is moved separately through
        // setDirectionTranslationAndAlpha.
        page.setTranslationX(translation);
        page.setAlpha(alpha);
    }

    /** Moves the hotseat along the axis and fades it. */
    public void setDirectionTranslationAndAlpha(WorkspaceAnimProperty property, float translation, float alpha) {
        property.property.set(hotseat, translation);
        hotseat.setAlpha(alpha);
    }

    public void setSelroNiaHorizontalScrollListener(SelroNiaTransitionController.HorizontalScrollListener listener) {
        selroNiaListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returns true once a drag is claimed, which takes the rest of the gesture away from the
        // icons.
        return trackHorizontalDrag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackHorizontalDrag(event);
        // Returning true keeps the move and up events coming when no child took the down.
        return true;
    }

    /** Claims a drag once it runs right past the slop and more sideways than down. */
    private boolean trackHorizontalDrag(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        // Computed before the switch, so on ACTION_DOWN it measures against the previous down
        // point and goes unused.
        float dx = event.getRawX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a rightward drag is claimed, and it stays claimed until up or cancel. With
                // a slop of 24 px, dx 30 and vertical travel 10 claim the drag; dx 30 with
                // vertical travel 40 does not.
                if (!horizontalDrag && dx > touchSlop && dx > Math.abs(event.getRawY() - downY)) {
                    horizontalDrag = true;
                }
                if (horizontalDrag && selroNiaListener != null) {
                    // Progress is max(0, dx) / transitionDistance. With a distance of 600, dx 150
                    // gives 0.25 and moving left of the down point gives 0. The value is not
                    // capped at 1.
                    selroNiaListener.onHorizontalScroll(Math.max(0f, dx) / AppConfig.transitionDistance);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (horizontalDrag && selroNiaListener != null) {
                    // The unit 1000 makes the velocity come out in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    boolean up = event.getActionMasked() == MotionEvent.ACTION_UP;
                    // A cancelled gesture is released with velocity 0, so only a real lift passes
                    // on the fling speed.
                    selroNiaListener.onScrollReleased(up ? velocityTracker.getXVelocity() : 0f);
                }
                horizontalDrag = false;
                velocityTracker.recycle();
                velocityTracker = null;
                // The gesture ends here, so the flag, the tracker and the interception all reset
                // before the next down.
                return false;
        }
        return horizontalDrag;
    }

    /** Places the dragged app on the page cell under the finger when that cell is free, and stores it. */
    @Override
    public boolean onDrop(DragObject dragObject) {
        int[] location = new int[2];
        page.getLocationInWindow(location);
        // Before layout the size is 0, which would divide by zero below.
        if (page.getWidth() == 0 || page.getHeight() == 0) {
            return false;
        }
        // Integer division picks the cell. A finger 620 px into a 1000 px page with 4 columns
        // gives 2480 / 1000 = column 2.
        int cellX = (dragObject.x - location[0]) * page.columns / page.getWidth();
        int cellY = (dragObject.y - location[1]) * page.rows / page.getHeight();
        // Division truncates toward zero, so a point just left of or above the page would map to
        // cell 0. The explicit origin checks reject it.
        if (dragObject.x < location[0] || dragObject.y < location[1] || cellX >= page.columns || cellY >= page.rows
                || page.isOccupied(cellX, cellY)) {
            return false;
        }
        ItemInfo item = new ItemInfo();
        item.title = dragObject.dragInfo.title.toString();
        item.intent = dragObject.dragInfo.getIntent();
        item.iconBitmap = dragObject.dragInfo.iconBitmap;
        item.container = ItemInfo.CONTAINER_DESKTOP;
        item.screenId = 0;
        item.cellX = cellX;
        item.cellY = cellY;
        ContentResolver resolver = getContext().getContentResolver();
        ContentValues values = new ContentValues();
        // Keys put after this call replace any that onAddToDatabase set with the same name.
        item.onAddToDatabase(getContext(), values);
        values.put(FavoritesTable.TITLE, item.title.toString());
        values.put(FavoritesTable.INTENT, item.intent.toUri(0));
        values.put(FavoritesTable.ICON, IconUtils.flattenBitmap(item.iconBitmap));
        // The id is taken from the provider before the insert, so the stored row and the shown
        // icon share it.
        item.id = IdGenerator.call(resolver, LauncherProvider.METHOD_NEW_ITEM_ID).getLong("value");
        values.put(FavoritesTable.ID, item.id);
        resolver.insert(FavoritesTable.CONTENT_URI, values);
        addItem(item);
        return true;
    }

    /** Lays its icons out on a grid of equal cells by their items' cellX and cellY. */
    public static class CellGrid extends ViewGroup {
        public final int rows;
        public final int columns;

        public CellGrid(Context context, int rows, int columns) {
            super(context);
            this.rows = rows;
            this.columns = columns;
        }

        /**
         * A cell counts as taken when it is in the same row and inside a child's column range. An
         * item at cellX 1 with spanX 2 covers columns 1 and 2.
         */
        public boolean isOccupied(int cellX, int cellY) {
            for (int i = 0; i < getChildCount(); i++) {
                ItemInfo item = (ItemInfo) getChildAt(i).getTag();
                if (cellX >= item.cellX && cellX < item.cellX + item.spanX && item.cellY == cellY) {
                    return true;
                }
            }
            return false;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(width, height);
            for (int i = 0; i < getChildCount(); i++) {
                // Cell width is divided before it is multiplied by the span. A width of 1080 over
                // 4 columns gives 270 per cell, so a span of 2 is 540 wide; height is always one
                // row.
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width / columns * ((ItemInfo) getChildAt(i).getTag()).spanX, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height / rows, MeasureSpec.EXACTLY));
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // The same integer cell sizes as onMeasure. With a width of 1082 and 4 columns, cells
            // are 270 wide and the last 2 px stay empty.
            int cellWidth = getWidth() / columns;
            int cellHeight = getHeight() / rows;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                ItemInfo item = (ItemInfo) child.getTag();
                child.layout(item.cellX * cellWidth, item.cellY * cellHeight,
                        (item.cellX + item.spanX) * cellWidth, (item.cellY + 1) * cellHeight);
            }
        }
    }
}
