package model;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * One item of the home screen as the launcher's favorites table stores it: where it sits
 * (container -100 the workspace, -101 the hotseat; screen, cell) and what it opens.
 */
public class ItemInfo {
    public static final int CONTAINER_DESKTOP = -100;
    public static final int CONTAINER_HOTSEAT = -101;
    public static final int ITEM_TYPE_APPLICATION = 0;
    public static final int ITEM_TYPE_SEARCH_WIDGET = 4;

    public long id = -1;
    public int itemType = ITEM_TYPE_APPLICATION;
    public long container = -1;
    public long screenId = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public CharSequence title;
    public Intent intent;
    public Bitmap iconBitmap;

    public Intent getIntent() {
        return intent;
    }

    /** The package the item opens, or null. */
    public String getPackageName() {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getPackageName();
    }

    /** Writes the position columns; the caller adds title, intent, icon and _id. */
    public void onAddToDatabase(Context context, ContentValues values) {
        values.put(FavoritesTable.ITEM_TYPE, itemType);
        values.put(FavoritesTable.CONTAINER, container);
        values.put(FavoritesTable.SCREEN, screenId);
        values.put(FavoritesTable.CELL_X, cellX);
        values.put(FavoritesTable.CELL_Y, cellY);
        values.put(FavoritesTable.SPAN_X, spanX);
        values.put(FavoritesTable.SPAN_Y, 1);
    }
}
