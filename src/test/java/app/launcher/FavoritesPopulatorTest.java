/*
 * Installs four apps, runs FavoritesPopulator once and reads back every row it wrote to the
 * favorites provider in insertion order. It checks each row's title, cell and item type.
 */
package app.launcher;

import android.content.ContentResolver;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import model.FavoritesTable;

import static com.android.mag.main.LauncherTestSupport.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FavoritesPopulatorTest {
    @Before
    public void fresh() throws Exception {
        freshProcess();
    }

    @Test
    public void popularAppsFillTheLastTwoRowsByPrioritySettingsAfterThemAndTheSearchWidgetTheTopRow() throws Exception {
        installApp("com.android.settings", "Settings");
        installApp("com.spotify.music", "Music");
        installApp("com.tencent.mm", "Chat");
        // This app is not expected in any row: only the three named apps and the titleless item
        // appear below.
        installApp("com.example.other", "Other");

        FavoritesPopulator.getInstance(RuntimeEnvironment.getApplication()).populateFavorites();

        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        List<String> rows = new ArrayList<>();
        // Sorting by _id gives the order in which populateFavorites inserted the rows.
        try (Cursor c = resolver.query(FavoritesTable.CONTENT_URI, null, null, null, "_id")) {
            while (c.moveToNext()) {
                rows.add(c.getString(c.getColumnIndex("title")) + "@" + c.getInt(c.getColumnIndex("cellX")) + ","
                        + c.getInt(c.getColumnIndex("cellY")) + " type " + c.getInt(c.getColumnIndex("itemType")));
            }
        }
        // Chat, Music and Settings take cells 0, 1 and 2 of cellY 3 in that order, all as itemType
        // 0. The last row has no title and sits at (0,0) as itemType 4.
        assertEquals(List.of("Chat@0,3 type 0", "Music@1,3 type 0", "Settings@2,3 type 0", "null@0,0 type 4"), rows);
    }
}
