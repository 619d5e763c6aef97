/*
 * Opens an existing SQLite file, MLData.db, under the app data directory and answers read-only
 * lookups against its cats, pkgs and version tables. A lazily created shared instance opens the
 * connection once and keeps it in a static field. After that first construction, db is null when
 * the file is missing or fails to open. Each query method checks for that and then returns an
 * empty result: a null cursor, an empty map or version 0. No tables are created here, so the file
 * must already hold them.
 */
package app.usage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.launcher.AppConstants;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class MlDataStore {
    /**
     * Declared volatile so the double-checked locking in getInstance never hands out a reference
     * to a half-built object.
     */
    public static volatile MlDataStore instance;
    /**
     * Static connection shared by every caller. Null means no data is available, and each query
     * method tests it before touching the database.
     */
    public static SQLiteDatabase db;

    public abstract static class CatColumns {
        /**
         * The column order here is the column order of the cursor returned by queryCats.
         */
        public static String columns[] = { "id","cat", "sort"};
    }

    public abstract static class VersionColumns {
        public static String columns[] = { "code"};
    }

    public MlDataStore() {
        // The exists check is needed because OPEN_READWRITE without the create flag makes
        // openDatabase fail on a missing file. The catch turns any failed open into db staying
        // null rather than an exception.
        File dbFile = new File(AppConstants.DATA_DIR + "MLData.db");
        if (dbFile.exists()) {
            try {
                db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
                return;
            } catch (Exception ignored) {
                db = null;
            }
        }
    }

    public static MlDataStore getInstance() {
        // The first check avoids locking on every call. The second, taken inside the lock, stops
        // two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (MlDataStore.class) {
                if (instance == null) {
                    instance = new MlDataStore();
                }
            }
        }
        return instance;
    }


    /**
     * Returns every cats row ordered by sort, highest first. The caller must close the cursor. The
     * method returns null when no database is open.
     */
    public Cursor queryCats() {
        if (db != null) {
            return db.query(
                    "cats",                                  // Table to query
                    MlDataStore.CatColumns.columns,          // Columns to return
                    null,                                    // The columns to check for the WHERE clause
                    null,                                    // The values for the WHERE clause
                    null,                                    // Don't group the rows
                    null,                                    // Don't filter by row groups
                    "sort DESC",                             // The sort order
                    null                                     // No row limit
            );
        } else {
            return null;
        }
    }

    /**
     * Maps each given package name to its category from the pkgs table. Names with no row are
     * simply absent from the map. If pkgs holds several rows for one name, the last one read wins.
     * Lookups are split into chunks of 500 so each query binds at most 500 parameters, staying
     * under SQLite's limit on bound parameters.
     */
    public HashMap getCategories(List Packages) {
        HashMap Categories = new HashMap();
        if (db != null) {
            if (Packages != null && !Packages.isEmpty()) {
                int chunkSize = 500;
                for (int i = 0; i < Packages.size(); i += chunkSize) {
                    // The last chunk may be short. For example, 1200 packages give chunks at i =
                    // 0, 500 and 1000 of sizes 500, 500 and 200.
                    int currentChunkSize = Math.min(i + chunkSize, Packages.size()) - i;
                    // Sized for one '?' plus one ',' per package, which is the most the loop
                    // appends.
                    StringBuilder placeholders = new StringBuilder(currentChunkSize * 2);
                    String[] packageChunk = new String[currentChunkSize];

                    for(int j = 0; j < currentChunkSize; ++j) {
                        if (j > 0) {
                            placeholders.append(',');
                        }

                        placeholders.append('?');
                        // Elements must be Strings, or this cast throws ClassCastException.
                        packageChunk[j] = (String)Packages.get(i + j);
                    }

                    String query = "pkg IN (" + placeholders + ")";
                    // Try-with-resources closes each chunk's cursor before the next chunk is
                    // queried.
                    try (Cursor cursor = db.query("pkgs", new String[]{"pkg", "cat"}, query, packageChunk, (String)null, (String)null, (String)null)) {
                        int pkgIndex = cursor.getColumnIndex("pkg");
                        int catIndex = cursor.getColumnIndex("cat");

                        while(cursor.moveToNext()) {
                            String packageName = cursor.getString(pkgIndex);
                            String category = cursor.getString(catIndex);
                            Categories.put(packageName, category);
                        }
                    }
                }
            }
        }
        return Categories;
    }

    /**
     * Reads the code column of the first row of the version table. It returns 0 when no database
     * is open or the table is empty.
     */
    public int getVersion() {
        int vrs = 0;
        if (db != null) {
            try (Cursor cursor =  db.query(
                    "version",
                    MlDataStore.VersionColumns.columns,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
            )) {
                if (cursor.moveToFirst()) {
                    vrs = cursor.getInt(0);
                }
            }
        }
        return vrs;
    }
}
