/*
 * Opens the writable SQLite database mag.db through an open helper at schema version 2. The first
 * getInstance call builds the helper and opens the connection. Both are kept in static fields
 * shared by every caller, including PackageUsageTracker. onCreate builds the PackageUse table with
 * indexes on minute_of_day, launch_time and pkg, matching the filters and grouping the tracker's
 * queries use.
 */
package app.usage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UsageDbManager {
    public static UsageDbManager instance = null;
    public static UsageOpenHelper helper = null;
    public static SQLiteDatabase database = null;

    public UsageDbManager(Context context) {
        // Each construction replaces the static helper.
        helper = new UsageOpenHelper(context);
    }

    //singleton pattern to get only one instance.
    public static UsageDbManager getInstance(Context context) {
        //create instance if not one
        if (instance == null)
            instance = new UsageDbManager(context);

        //create the database if not exists
        if (database == null)
            database = helper.getWritableDatabase();

        return instance;
    }

    /**
     * Returns the shared static connection. It stays null until getInstance has run once.
     */
    public SQLiteDatabase getDatabase() {
        return database;
    }

    public static class UsageOpenHelper extends SQLiteOpenHelper {
        public UsageOpenHelper(Context context) {
            // Passes the database name and schema version 2 to the helper.
            super(context, "mag.db", null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase sqliteDatabase) {
            // Under SQLite's type affinity rules the declared type long gets NUMERIC affinity,
            // which still stores the millisecond timestamps as integers.
            String createTableSql = "create table if not exists PackageUse (" +
                    "id integer primary key autoincrement, " +
                    "pkg text not null," +
                    "launch_time long not null," +
                    "minute_of_day integer not null);";
            sqliteDatabase.execSQL(createTableSql);

            sqliteDatabase.execSQL(
                    "create index if not exists idx_package_use_minute on PackageUse(minute_of_day);"
            );
            sqliteDatabase.execSQL(
                    "create index if not exists idx_package_use_launch_time on PackageUse(launch_time);"
            );
            sqliteDatabase.execSQL(
                    "create index if not exists idx_package_use_pkg on PackageUse(pkg);"
            );
        }

        /**
         * The body is empty, so a database created at an older version opens at version 2 with its
         * tables unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
    }
}
