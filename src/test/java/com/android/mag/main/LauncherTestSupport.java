/*
 * Test helpers that reset the launcher's static singletons, install fake apps in Robolectric's
 * package manager, start the app's HOME activity and drive it. A test calls freshProcess first,
 * optionally installApp and agreePrivacy, then start. start resolves and builds the activity and
 * then settles. drag and find act on and inspect the view tree, and stop tears the activity down.
 * settle is the common wait point: start and drag both end with it, so callers see the results of
 * background work and posted UI updates.
 */
package com.android.mag.main;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.drawer.AppDrawerModel;
import app.launcher.AppConstants;
import app.launcher.AppPreferences;
import app.launcher.BadgeCounter;
import app.launcher.FavoritesPopulator;
import app.usage.PackageUsageTracker;
import app.usage.UsageDbManager;
import config.AppConfig;
import floatwindow2.FloatManager;

import static org.robolectric.Shadows.shadowOf;

/** Starts the home screen as Android would (HOME intent) on a fresh process state, with apps installed. */
public final class LauncherTestSupport {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private LauncherTestSupport() {
    }

    /** Drops what a previous test's process left in the launcher's singletons. */
    public static void freshProcess() throws Exception {
        // The drawer model's instance field is reached through reflection with setAccessible, so
        // resetting it works whatever the field's access. Nulling it lets the next lookup build a
        // new model.
        java.lang.reflect.Field model = AppDrawerModel.class.getDeclaredField("instance");
        model.setAccessible(true);
        model.set(null, null);
        PackageUsageTracker.instance = null;
        UsageDbManager.instance = null;
        FavoritesPopulator.instance = null;
        AppPreferences.instance = null;
        app.core.AppPreferences.instance = null;
        BadgeCounter.counts.clear();
        // Reset to false so that a later assertion that the guide is shown reflects only the
        // current start.
        AppConstants.showPrivacyGuide = false;
        FloatManager.floatViews.clear();
    }

    public static void agreePrivacy() {
        // Stores the current privacy version as agreed; tests that call this expect the launcher
        // to start without the first-run privacy guide.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setPrivacyAgreeVersionCode(AppConfig.currentPrivacyVersion);
    }

    public static void installApp(String pkg, String label) throws Exception {
        // Uses CATEGORY_UNDEFINED when a test doesn't care about the app's category.
        installApp(pkg, label, ApplicationInfo.CATEGORY_UNDEFINED);
    }

    /** Installs an app of the category whose MAIN/LAUNCHER activity is pkg/.Main, labelled label. */
    public static void installApp(String pkg, String label, int category) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.category = category;
        // The activity shares the package's ApplicationInfo, so label and category resolve the
        // same from either one.
        ActivityInfo activity = new ActivityInfo();
        activity.name = pkg + ".Main";
        activity.packageName = pkg;
        activity.nonLocalizedLabel = label;
        activity.exported = true;
        activity.applicationInfo = info.applicationInfo;
        // Registers the package, then the activity, then a MAIN/LAUNCHER filter on the component
        // pkg/pkg.Main, so queries for launchable apps return it. MainLauncherTest adds further
        // filters to the same component name.
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(pkg, activity.name), filter);
    }

    /** The manifest's HOME activity, started by its HOME intent. */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> start() throws Exception {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves the HOME intent, restricted to this app's package, to get the declared
        // activity's class name, so tests follow the manifest rather than naming the class. A null
        // resolution would throw here.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(home, 0).activityInfo.name;
        Class<Activity> type = (Class<Activity>) Class.forName(name);
        // setup() runs the activity through create, start, post-create, resume and visible. The
        // HOME intent is kept, with the class set explicitly, so the activity sees the intent
        // Android would send.
        ActivityController<Activity> controller = Robolectric.buildActivity(type, home.setClassName(RuntimeEnvironment.getApplication(), name)).setup();
        settle();
        return controller;
    }

    /** Lets the launcher's worker threads and the main looper (animations, posts) finish. */
    public static void settle() {
        // Twenty rounds, each a real 50 ms sleep for worker threads (about one second in all)
        // followed by advancing the main looper 600 ms so delayed posts and animations run.
        // Workers may post to the main looper after any round, so the looper is idled again each
        // time.
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked so the helpers need no throws clause.
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
    }

    public static void stop(ActivityController<Activity> controller) {
        // Walks the activity through pause, stop and destroy, so each test ends with the activity
        // destroyed as a real close would.
        controller.pause().stop().destroy();
    }

    /** A finger drag across the window from (x1, y1) to (x2, y2) in ten steps of 10 ms. */
    public static void drag(android.app.Activity activity, float x1, float y1, float x2, float y2) {
        // All events share one down time; event times step 10 ms per move, and the up comes 110 ms
        // after the down.
        long down = android.os.SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 10; i++) {
            // Positions interpolate linearly. For a drag from x 100 to 900, step 5 lands at 100 +
            // 800*5/10 = 500, and step 10 lands exactly on the end point.
            activity.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 10, android.view.MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
        }
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 110, android.view.MotionEvent.ACTION_UP, x2, y2, 0));
        settle();
    }

    /** Every visible view of the tree of the given class. */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // isShown requires the view and all its ancestors to be visible, so views inside hidden
        // containers are skipped even when they are of the requested type. Results come
        // depth-first, parent before children, which fixed-order assertions such as the dock
        // titles rely on.
        if (type.isInstance(root) && root.isShown()) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
