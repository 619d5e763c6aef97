/*
 * Names the favorites table's content URI and column names, so provider calls and ContentValues
 * agree on them. ItemInfo.onAddToDatabase writes its position columns under these keys, and
 * IdGenerator calls the provider through CONTENT_URI.
 */
package model;

import android.net.Uri;

/** The launcher provider's table of home-screen items (com.android.maglauncher.LauncherProvider). */
public final class FavoritesTable {
    public static final String AUTHORITY = "com.bridevan.ospark.launcher.settings";
    public static final String TABLE_NAME = "favorites";
    /**
     * WorkspaceScreensTable builds its URI from the same AUTHORITY, so changing it moves both
     * tables.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);

    public static final String ID = "_id";
    public static final String TITLE = "title";
    public static final String INTENT = "intent";
    /**
     * Holds ItemInfo's CONTAINER_DESKTOP (-100) or CONTAINER_HOTSEAT (-101).
     */
    public static final String CONTAINER = "container";
    public static final String SCREEN = "screen";
    public static final String CELL_X = "cellX";
    public static final String CELL_Y = "cellY";
    public static final String SPAN_X = "spanX";
    public static final String SPAN_Y = "spanY";
    public static final String ITEM_TYPE = "itemType";
    public static final String APPWIDGET_ID = "appWidgetId";
    public static final String APPWIDGET_PROVIDER = "appWidgetProvider";
    public static final String ICON = "icon";

    /**
     * No instances; the class only carries constants.
     */
    private FavoritesTable() {
    }
}
