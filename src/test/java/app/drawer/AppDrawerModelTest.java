/*
 * Builds AppInfo objects for three installed apps, two with an ApplicationInfo category and one
 * without. It hands them to AppDrawerModel.addAppsAsync and waits for the completion callback. It
 * then checks the order of the drawer's categories and how many entries each holds.
 */
package app.drawer;

import android.content.pm.ApplicationInfo;
import android.os.Process;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import compat.AppDataSource;
import compat.AppEntry;
import compat.UserProfile;
import model.AppCategory;
import model.AppInfo;

import static com.android.mag.main.LauncherTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppDrawerModelTest {
    @Before
    public void fresh() throws Exception {
        freshProcess();
    }

    @Test
    public void withoutCategoryDataAppsAreGroupedByTheirOwnCategoryAfterSuggestedAndRecent() throws Exception {
        installApp("com.example.game", "Game One", ApplicationInfo.CATEGORY_GAME);
        installApp("com.example.social", "Social One", ApplicationInfo.CATEGORY_SOCIAL);
        // Installed without a category, so the expected result puts it under OTHERS.
        installApp("com.example.plain", "Plain One");
        ArrayList<AppInfo> apps = new ArrayList<>();
        UserProfile user = new UserProfile(Process.myUserHandle());
        for (String pkg : List.of("com.example.game", "com.example.social", "com.example.plain")) {
            // Takes the first launchable activity that AppDataSource lists for the package and the
            // current user.
            AppEntry entry = AppDataSource.getInstance(RuntimeEnvironment.getApplication()).getActivityList(pkg, user).get(0);
            apps.add(new AppInfo(RuntimeEnvironment.getApplication(), entry, user, null, false));
        }
        AppDrawerModel model = AppDrawerModel.getInstance();
        model.init(RuntimeEnvironment.getApplication());
        CountDownLatch loaded = new CountDownLatch(1);

        // The load runs asynchronously. Its callback counts the latch down, and the await below
        // fails the test if that takes more than 10 seconds.
        model.addAppsAsync(apps, loaded::countDown);

        assertTrue(loaded.await(10, TimeUnit.SECONDS));
        List<String> keys = new ArrayList<>();
        for (Object category : model.getCategories()) {
            AppCategory group = (AppCategory) category;
            // SUGGEST_APPS is keyed without a size, so its entry count is not part of the check.
            // Every other group reads as key:size.
            keys.add(group.key.equals("SUGGEST_APPS") ? group.key : group.key + ":" + group.entries.size());
        }
        // Suggested comes first, then recent holding all 3 apps, then one group per category: the
        // game, the social app, and the uncategorised app under OTHERS.
        assertEquals(List.of("SUGGEST_APPS", "RECENT_APPS:3", "GAME:1", "SOCIAL:1", "OTHERS:1"), keys);
    }
}
