package storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.json.JsonArray2;

/**
 * Uploads that failed: table uploadFailed(data, time), data being the JSON array of the batches
 * that were sent together. They go out again with the next upload.
 */
public final class FailureDatabase extends SQLiteOpenHelper {
    public static volatile FailureDatabase instance;
    public final SQLiteDatabase database;

    public FailureDatabase(Context context) {
        super(context.getApplicationContext(), "report_failed.db", null, 1);
        database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS uploadFailed (data TEXT NOT NULL, time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Takes every failed batch out of the table, as one array, oldest first. */
    public synchronized JsonArray2 readAll() {
        JsonArray2 batches = new JsonArray2();
        database.beginTransaction();
        try (Cursor cursor = database.rawQuery("SELECT data FROM uploadFailed ORDER BY time", null)) {
            while (cursor.moveToNext()) {
                try {
                    JsonArray2 stored = new JsonArray2(cursor.getString(0));
                    for (int i = 0; i < stored.length(); i++) {
                        batches.add(stored.get(i));
                    }
                } catch (org.json.JSONException ignored) {
                }
            }
            database.delete("uploadFailed", null, null);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return batches;
    }
}
