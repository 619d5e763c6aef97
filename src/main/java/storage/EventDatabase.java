package storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.json.JsonArray2;
import app.json.JsonObject2;

/**
 * Events waiting for upload: table events(uuid, data, time), data being one event's JSON.
 * The process-wide instance is created by its first user (EventReporter).
 */
public final class EventDatabase extends SQLiteOpenHelper {
    public static volatile EventDatabase instance;
    public final SQLiteDatabase database;

    public EventDatabase(Context context) {
        super(context.getApplicationContext(), "report_events.db", null, 1);
        database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS events (uuid TEXT PRIMARY KEY, data TEXT NOT NULL, time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Takes every stored event out of the table, oldest first; a row that is not JSON is dropped. */
    public synchronized JsonArray2 readAll() {
        JsonArray2 events = new JsonArray2();
        database.beginTransaction();
        try (Cursor cursor = database.rawQuery("SELECT data FROM events ORDER BY time", null)) {
            while (cursor.moveToNext()) {
                try {
                    events.add(new JsonObject2(cursor.getString(0)));
                } catch (org.json.JSONException ignored) {
                }
            }
            database.delete("events", null, null);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return events;
    }

    /** Time of the oldest stored event, or now when there is none. */
    public long oldestTime() {
        try (Cursor cursor = database.rawQuery("SELECT MIN(time) FROM events", null)) {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        }
        return System.currentTimeMillis();
    }
}
