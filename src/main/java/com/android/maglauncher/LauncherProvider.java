/*
 * Serves every query, insert, update and delete on the table named by the uri's last path segment,
 * passing the caller's selection, values and order through to SQLite unchanged. The database
 * helper is built in onCreate, and the file opens only when the first operation asks for it. call
 * hands out new favourite ids from an in-memory counter. The counter is seeded once from the
 * largest favorites _id and then grows by one per call, under the provider's lock.
 */
package com.android.maglauncher;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;

import model.FavoritesTable;

/**
 * The launcher's store of home-screen items: tables favorites and workspaceScreens (the table is
 * the uri's last segment), and the call "generate_new_item_id".
 */
public class LauncherProvider extends ContentProvider {
    public static final String METHOD_NEW_ITEM_ID = "generate_new_item_id";

    private SQLiteOpenHelper helper;
    /**
     * -1 means the counter has not yet been read from the database; call seeds it on its first use
     * and keeps it in memory after that.
     */
    private long maxItemId = -1;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "launcher.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // appWidgetId falls back to -1 for rows inserted without it, such as plain app
                // icons.
                db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY, title TEXT, intent TEXT,"
                        + " container INTEGER, screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER,"
                        + " spanY INTEGER, itemType INTEGER, appWidgetId INTEGER NOT NULL DEFAULT -1,"
                        + " appWidgetProvider TEXT, icon BLOB)");
                db.execSQL("CREATE TABLE workspaceScreens (_id INTEGER PRIMARY KEY, screenRank INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No GROUP BY or HAVING is applied, so a query returns the table's rows filtered by the
        // selection and sorted by sortOrder.
        return helper.getReadableDatabase().query(uri.getLastPathSegment(), projection, selection, selectionArgs,
                null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(uri.getLastPathSegment(), null, values);
        // SQLiteDatabase.insert returns -1 on failure, which becomes a null uri. Otherwise the new
        // row id is appended, so id 7 on a favorites uri yields that uri with a trailing segment
        // of 7.
        return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(uri.getLastPathSegment(), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(uri.getLastPathSegment(), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * synchronized keeps two callers from reading the same counter value and getting the same id.
     */
    @Override
    public synchronized Bundle call(String method, String arg, Bundle extras) {
        if (!METHOD_NEW_ITEM_ID.equals(method)) {
            return null;
        }
        if (maxItemId < 0) {
            // IFNULL turns the MAX of an empty table into 0, so the first id handed out is 1. A
            // table whose largest _id is 12 yields 13.
            maxItemId = DatabaseUtils.longForQuery(helper.getReadableDatabase(),
                    "SELECT IFNULL(MAX(_id), 0) FROM " + FavoritesTable.TABLE_NAME, null);
        }
        Bundle result = new Bundle();
        result.putLong("value", ++maxItemId);
        return result;
    }
}
