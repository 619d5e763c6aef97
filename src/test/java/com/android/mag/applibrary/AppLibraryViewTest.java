/*
 * Starts the launcher with three apps installed and privacy agreed, then swipes up to open the App
 * Library. From there the tests check that the library lists apps in name order and launches them,
 * and that a category tile opens its category. They also check that the search bar opens global
 * search with voice off, and that a long press drags an app onto the workspace and stores it. Each
 * test ends with stop(controller).
 */
package com.android.mag.applibrary;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bridevan.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.android.mag.main.LauncherTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppLibraryViewTest {
    @Before
    public void fresh() throws Exception {
        freshProcess();
        installApp("com.example.zeta", "Zeta Notes");
        installApp("com.example.alpha", "Alpha Maps");
        installApp("com.example.mango", "Mango Music");
        // Privacy is agreed before start() so the launcher opens straight onto the home screen
        // used by openLibrary.
        agreePrivacy();
    }

    /** Swipes up from low on the home screen; the App Library ends fully shown. */
    private static Activity openLibrary(ActivityController<Activity> controller) {
        Activity launcher = controller.get();
        View root = launcher.findViewById(R.id.launcher_root);
        // Drags at the horizontal centre from 80% to 20% of the root's height. An alpha of exactly
        // 1 shows that the opening animation has finished.
        drag(launcher, root.getWidth() / 2f, root.getHeight() * 0.8f, root.getWidth() / 2f, root.getHeight() * 0.2f);
        View library = launcher.findViewById(R.id.app_library);
        assertEquals(View.VISIBLE, library.getVisibility());
        assertEquals(1f, library.getAlpha(), 0f);
        return launcher;
    }

    @Test
    public void aSwipeUpShowsTheInstalledAppsSortedAndATapStartsOne() throws Exception {
        ActivityController<Activity> controller = start();
        Activity launcher = openLibrary(controller);
        RecyclerView allApps = launcher.findViewById(R.id.V);

        List<String> names = new ArrayList<>();
        View mango = null;
        // Child 0 is left out of the scan; only the children from index 1 on are read as app rows.
        for (int i = 1; i < allApps.getChildCount(); i++) {
            TextView label = allApps.getChildAt(i).findViewById(R.id.app_label);
            names.add(label.getText().toString());
            if (label.getText().toString().equals("Mango Music")) mango = allApps.getChildAt(i);
        }
        // Other installed apps may appear too, so only containment is required. The failure
        // message prints the names found.
        assertTrue(names.toString(), names.containsAll(List.of("Alpha Maps", "Mango Music", "Zeta Notes")));
        List<String> sorted = new ArrayList<>(names);
        sorted.sort(String.CASE_INSENSITIVE_ORDER);
        // The whole scanned list must already be in case-insensitive order.
        assertEquals(sorted, names);

        mango.performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        // The launch intent names the package's Main activity.
        assertEquals("com.example.mango.Main", started.getComponent().getClassName());
        stop(controller);
    }

    @Test
    public void aCategoryTileOpensThatCategory() throws Exception {
        ActivityController<Activity> controller = start();
        Activity launcher = openLibrary(controller);

        ((ViewPager2) launcher.findViewById(R.id.n)).setCurrentItem(1, false);
        settle();
        RecyclerView tiles = launcher.findViewById(R.id.categories_list);
        // Takes the last tile in the list; the variable name is kept as it stands.
        View others = tiles.getChildAt(tiles.getChildCount() - 1);
        String title = ((TextView) others.findViewById(R.id.tile_title)).getText().toString();
        others.performClick();
        settle();

        assertEquals(View.VISIBLE, launcher.findViewById(R.id.R).getVisibility());
        assertEquals(title, ((TextView) launcher.findViewById(R.id.category_title)).getText().toString());
        // The opened category must list 4 apps.
        assertEquals(4, ((RecyclerView) launcher.findViewById(R.id.apps_list)).getAdapter().getItemCount());
        stop(controller);
    }

    @Test
    public void theSearchBarOpensGlobalSearch() throws Exception {
        ActivityController<Activity> controller = start();
        Activity launcher = openLibrary(controller);

        launcher.findViewById(R.id.e0).performClick();

        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.bridevan.ospark.ui.search.GlobalSearchActivity", started.getComponent().getClassName());
        // The default passed is true, so this passes only if the extra is present and set to
        // false.
        assertFalse(started.getBooleanExtra("extra_auto_start_voice", true));
        stop(controller);
    }

    @Test
    public void aLongPressDragsTheAppOntoAFreeWorkspaceCell() throws Exception {
        ActivityController<Activity> controller = start();
        Activity launcher = openLibrary(controller);
        RecyclerView allApps = launcher.findViewById(R.id.V);
        View mango = null;
        for (int i = 1; i < allApps.getChildCount(); i++) {
            TextView label = allApps.getChildAt(i).findViewById(R.id.app_label);
            if (label.getText().toString().equals("Mango Music")) mango = allApps.getChildAt(i);
        }

        // The long press starts the drag. The MOVE and UP events below then move it and drop it.
        mango.performLongClick();
        View workspace = launcher.findViewById(R.id.workspace);
        long now = android.os.SystemClock.uptimeMillis();
        // Row 0 holds the search bar: the drop lands on cell (0, 1).
        com.android.maglauncher.Workspace.CellGrid page = ((com.android.maglauncher.Workspace) workspace).page;
        // Half a row into row 1: with a 1000-pixel page of 5 rows, y = 300, inside the 200 to 400
        // band. x = 10 falls in column 0.
        float y = page.getHeight() * 1.5f / page.rows;
        launcher.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_MOVE, 10, y, 0));
        launcher.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10, android.view.MotionEvent.ACTION_UP, 10, y, 0));
        settle();

        // The drop closes the library, and the workspace then shows exactly one icon, Mango Music.
        assertEquals(View.INVISIBLE, launcher.findViewById(R.id.app_library).getVisibility());
        List<String> icons = new ArrayList<>();
        for (TextView icon : find(workspace, com.android.maglauncher.BubbleTextView.class)) icons.add(icon.getText().toString());
        assertEquals(List.of("Mango Music"), icons);
        // The drop is also stored as a favorites row at cellX 0 and cellY 1.
        try (android.database.Cursor stored = launcher.getContentResolver().query(model.FavoritesTable.CONTENT_URI, null,
                "title=? AND cellX=0 AND cellY=1", new String[]{"Mango Music"}, null)) {
            assertEquals(1, stored.getCount());
        }
        stop(controller);
    }
}
