/*
 * Builds a starting launcher layout from the installed apps. Priority maps of wanted package names
 * are filled from platform resolution (default SMS, dialer, camera, browser, gallery, market link
 * and alarm handlers) and fixed names. Every user profile's activity list is then walked to pick
 * the matches. SMS, dialer, camera and browser matches become hotseat rows sorted by priority; the
 * rest, with the market and settings apps slotted at fixed positions, fill the bottom two rows of
 * workspace screen 0. Each row goes through the ContentResolver into FavoritesTable with an id
 * from IdGenerator, and a search widget row is added last.
 */
package app.launcher;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Telephony;
import android.text.TextUtils;

import com.android.maglauncher.GridInfo;
import com.android.maglauncher.LauncherApp;

import compat.AppDataSource;
import compat.AppEntry;
import compat.UserProfile;
import compat.UserProfileManager;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import model.AppInfo;
import model.FavoritesTable;
import model.IconUtils;
import model.IdGenerator;
import model.WorkspaceScreensTable;

public class FavoritesPopulator {
    /**
     * Created by getInstance on first request and reused afterwards, so the context given to that
     * first call is the one every later caller gets.
     */
    public static FavoritesPopulator instance ;

    public final Context context;
    public final AppDataSource appDataSource;
    public final UserProfileManager userProfiles;
    public final GridInfo grid;

    /**
     * Default-locale collator created once and reused by compareLabels for every title comparison.
     */
    public final java.text.Collator collator;
    /**
     * populateFavorites appends the package of every activity it visits across all profiles, so a
     * package with several activities appears more than once and repeated runs keep adding.
     */
    public final java.util.ArrayList addedPackages;

    public FavoritesPopulator(Context context) {
        this.addedPackages = new ArrayList();
        this.context = context;
        this.appDataSource = AppDataSource.getInstance(context);
        this.userProfiles = UserProfileManager.getInstance(context);
        // The grid is read once here and handed to every AppInfo built during population.
        this.grid = LauncherApp.getInstance().getGridInfo();
        this.collator = java.text.Collator.getInstance();
    }

    public static FavoritesPopulator getInstance(Context context ) {
        if (instance == null ) {
            instance = new FavoritesPopulator(context);
        }
        return instance;
    }

    /**
     * Labels that start with a letter or digit sort ahead of those that don't (an empty label
     * counts as not); e.g. "Maps" vs "#Tools" gives -1 without the collator, while "Maps" vs
     * "Clock" is left to the collator.
     */
    public final int compareLabels(String s, String s2) {
        int n = s.length() > 0 && Character.isLetterOrDigit(s.codePointAt(0)) ? 1 : 0;
        int n2 = s2.length() > 0 && Character.isLetterOrDigit(s2.codePointAt(0)) ? 1 : 0;
        if (n != 0 && n2 == 0) {
            return -1;
        }
        if (n == 0 && n2 != 0) {
            return 1;
        }
        return this.collator.compare(s, s2);
    }

    /**
     * Each map below ties a package name to a priority where higher sorts earlier; the SMS,
     * dialer, camera and browser maps feed the hotseat, otherAppsMap feeds the workspace.
     */
    public void populateFavorites() {
        final int numRows = com.android.maglauncher.LauncherApp.getInstance().getDeviceProfile().numRows;
        final int numColumns = com.android.maglauncher.LauncherApp.getInstance().getDeviceProfile().numColumns;
        // Stays null when no default SMS app is set, which the lookup loop treats as nothing to
        // match; isEmpty covers both null and "".
        HashMap defaultSmsMap = null;
        final String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(this.context);
        if (!TextUtils.isEmpty((CharSequence)defaultSmsPackage)) {
             defaultSmsMap = new HashMap();
            defaultSmsMap.put(defaultSmsPackage, 6);
        }
        final PackageManager packageManager = this.context.getPackageManager();
        HashMap dialerMap = new HashMap();
         String name = null;
        // resolveActivity gives null when nothing handles DIAL, leaving dialerMap empty; the
        // camera lookup below works the same way.
        final ComponentName dialerComponent = new Intent("android.intent.action.DIAL").resolveActivity(packageManager);
        if (dialerComponent != null) {
            name = dialerComponent.getPackageName();
        }
        if (!TextUtils.isEmpty((CharSequence)name)) {
            dialerMap.put(name, 5);
        }
        HashMap cameraMap = new HashMap();
         java.lang.String cameraPackage = null;
        final ComponentName cameraComponent = new Intent("android.media.action.IMAGE_CAPTURE").resolveActivity(packageManager);
        if (cameraComponent != null) {
            cameraPackage = cameraComponent.getPackageName();
        }
        if (!TextUtils.isEmpty((CharSequence)cameraPackage)) {
            cameraMap.put(cameraPackage, 4);
        }
          HashMap defaultBrowserMap = new HashMap();
        // The fixed browser package gets 3 and the resolved browser 2; if they are the same
        // package the later put leaves 2.
        defaultBrowserMap.put("com.android.chrome", 3);
        final ResolveInfo browserInfo = packageManager.resolveActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.baidu.com")), 65536);
        String browserPackage = null;
        if (browserInfo != null) {
            final ActivityInfo activityInfo = browserInfo.activityInfo;
            if (activityInfo != null) {
                browserPackage = browserInfo.activityInfo.packageName;
            }
        }
        if (!TextUtils.isEmpty((CharSequence)browserPackage)) {
            defaultBrowserMap.put(browserPackage, 2);
        }
       HashMap otherAppsMap = new HashMap();

        String galleryPackage = null;
        // The gallery handler gets 60, the highest value in otherAppsMap.
        final ResolveInfo galleryInfo = packageManager.resolveActivity(new Intent("android.intent.action.PICK", android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 65536);
        if (galleryInfo != null) {
            final ActivityInfo galleryActivity = galleryInfo.activityInfo;
            galleryPackage = null;
            if (galleryActivity != null) {
                galleryPackage = galleryInfo.activityInfo.packageName;
            }
        }
        if (!TextUtils.isEmpty((CharSequence)galleryPackage)) {
            otherAppsMap.put(galleryPackage, 60);
        }
        String singlePackageName = null;
        // The package answering a market details link later becomes marketApp and is placed by
        // index, not by its priority of 39.
        final ResolveInfo marketInfo = packageManager.resolveActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.mag.launcher")), 65536);
        if (marketInfo != null) {
            final ActivityInfo marketActivity = marketInfo.activityInfo;
            singlePackageName = null;
            if (marketActivity != null) {
                singlePackageName = marketInfo.activityInfo.packageName;
            }
        }
        if (!TextUtils.isEmpty((CharSequence)singlePackageName)) {
            otherAppsMap.put(singlePackageName, 39);
        }
        // Settings is also held out of sorting and placed by index, so its stored 40 does not
        // affect its position.
        otherAppsMap.put("com.android.settings", 40);
         name = null;
        final ComponentName alarmComponent = new Intent("android.intent.action.SET_ALARM").resolveActivity(packageManager);
        if (alarmComponent != null) {
            name = alarmComponent.getPackageName();
        }
        if (!TextUtils.isEmpty((CharSequence)name)) {
            otherAppsMap.put(name, 41);
        }
        // Fixed package names with priorities 51–59; a put replaces any earlier value, so a
        // resolved gallery, market or alarm package that also appears here takes the value given
        // here.
        otherAppsMap.put("com.tencent.mm", 59);
        otherAppsMap.put("com.ss.android.ugc.aweme", 58);
        otherAppsMap.put("com.ss.android.ugc.aweme.lite", 58);
        otherAppsMap.put("com.sina.weibo", 57);
        otherAppsMap.put("com.taobao.taobao", 56);
        otherAppsMap.put("com.jingdong.app.mall", 56);
        otherAppsMap.put("com.autonavi.minimap", 55);
        otherAppsMap.put("com.baidu.BaiduMap", 55);
        otherAppsMap.put("com.eg.android.AlipayGphone", 54);
        otherAppsMap.put("com.tencent.mobileqq", 53);
        otherAppsMap.put("com.netease.cloudmusic", 52);
        otherAppsMap.put("com.tencent.qqmusic", 52);
        otherAppsMap.put("com.google.android.googlequicksearchbox", 59);
        otherAppsMap.put("com.google.android.youtube", 58);
        otherAppsMap.put("com.ss.android.ugc.trill", 57);
        otherAppsMap.put("com.twitter.android", 56);
        otherAppsMap.put("com.instagram.android", 55);
        otherAppsMap.put("org.telegram.messenger", 55);
        otherAppsMap.put("com.facebook.katana", 54);
        otherAppsMap.put("com.google.android.gm", 53);
        otherAppsMap.put("com.spotify.music", 52);
        otherAppsMap.put("com.amazon.mShop.android.shopping", 51);

        List<AppEntry> apps;
        List<UserProfile> profiles;
        Iterator<UserProfile> iterator;

        AppInfo appInfo = null;
        AppInfo marketApp = null;
        AppInfo settingsApp = null;
        ArrayList<AppInfo> favoriteAppList = new ArrayList<>();
        ArrayList<AppInfo> remainAppList = new ArrayList<>();

        profiles = userProfiles.getUserProfiles();
        for (iterator=profiles.iterator(); iterator.hasNext();) {
            UserProfile userProfile = iterator.next();

            // Profiles with no activities are skipped; quiet mode is read once per profile and
            // passed to each AppInfo.
            apps = this.appDataSource.getActivityList(null, userProfile);
            if (apps == null || apps.isEmpty()) {
                continue;
            }
            final boolean quietMode = this.userProfiles.isQuietModeEnabled(userProfile);
            for (int i = 0; i < apps.size(); i++) {
                final AppEntry appEntry = apps.get(i);
                 String packageName =  appEntry.getComponentName().getPackageName();
                this.addedPackages.add(packageName);
                // The else-if chain gives each activity to at most one map, in the order SMS,
                // dialer, camera, browser, then the rest. Each hotseat map is nulled after its
                // first hit, so favoriteAppList holds at most four entries. Only one browser is
                // taken: whichever of the two browser packages the walk meets first. Later
                // activities with an already consumed package fall through to the next maps.
                if (defaultSmsMap != null && defaultSmsMap.containsKey(packageName)) {
                    appInfo = new AppInfo(this.context, appEntry, userProfile, this.grid, quietMode);
                    appInfo.priority = (int) defaultSmsMap.get(packageName);
                    favoriteAppList.add(appInfo);
                    defaultSmsMap.clear();
                    defaultSmsMap = null;
                } else if (dialerMap != null && dialerMap.containsKey(packageName)) {
                    appInfo = new AppInfo(this.context, appEntry, userProfile, this.grid, quietMode);
                    appInfo.priority = (int)dialerMap.get(packageName);
                    favoriteAppList.add(appInfo);
                    dialerMap.clear();
                    dialerMap = null;
                } else if (cameraMap != null && cameraMap.containsKey(packageName)) {
                    appInfo = new AppInfo(this.context, appEntry, userProfile, this.grid, quietMode);
                    appInfo.priority = (int)cameraMap.get(packageName);
                    favoriteAppList.add(appInfo);
                    cameraMap.clear();
                    cameraMap = null;
                } else if (defaultBrowserMap != null && defaultBrowserMap.containsKey(packageName)) {
                    appInfo = new AppInfo(this.context, appEntry, userProfile, this.grid, quietMode);
                    appInfo.priority = (int)defaultBrowserMap.get(packageName);
                    favoriteAppList.add(appInfo);
                    defaultBrowserMap.clear();
                    defaultBrowserMap = null;
                } else if (otherAppsMap.containsKey(packageName)) {
                    appInfo = new AppInfo(this.context, appEntry, userProfile, this.grid, quietMode);
                    appInfo.priority = (int)otherAppsMap.get(packageName);
                    // Settings is tested before the market package, so a market handler that
                    // resolves to the settings package stays settingsApp.
                    if (packageName.equals("com.android.settings")) {
                        settingsApp = appInfo;
                    } else if (packageName.equals(singlePackageName)) {
                        marketApp = appInfo;
                    } else {
                        remainAppList.add(appInfo);
                    }
                    otherAppsMap.remove(packageName);
                }
            }
        }
        int favoriteCount = favoriteAppList.size();

        ContentValues contentValues;
        if (favoriteCount > 0) {
            // Sorts by descending priority, giving SMS (6), dialer (5), camera (4), then the
            // browser (3 or 2).
            Collections.sort(favoriteAppList, new Comparator() {
                public int compareAppInfo (AppInfo info1, AppInfo info2) {
                    int priority1 = info1.priority;
                    int priority2 = info2.priority;

                    if (priority1 > priority2)
                        return -1;

                    if (priority1 < priority2)
                        return 1;

                    return -1;
                }

                @Override
                public int compare(Object o1, Object o2) {
                    return compareAppInfo((AppInfo)o1, (AppInfo)o2);
                }
            });
            final ContentResolver contentResolver = this.context.getContentResolver();
            // favorites go to the hotseat, at most one row
            for (int t = 0; t < favoriteCount && t < numColumns; ++t) {
                 // Hotseat rows use container -101, row 0 and column t, with screenId repeating t.
                 // With numColumns 4 all four possible favorites fit; with 3 columns the browser,
                 // lowest in priority, is left out.
                 appInfo = (AppInfo)favoriteAppList.get(t);
                appInfo.container = -101L;
                appInfo.cellX = t;
                appInfo.cellY = 0;
                appInfo.screenId = t;
                contentValues = new ContentValues();
                // onAddToDatabase fills the base columns first; title, intent URI, flattened icon
                // and _id are put afterwards, so these values stand in the inserted row.
                appInfo.onAddToDatabase(this.context, contentValues);
                contentValues.put("title", (String)appInfo.title);
                contentValues.put("intent", appInfo.getIntent().toUri(0));
                contentValues.put("icon", IconUtils.flattenBitmap(appInfo.iconBitmap));
                // A fresh id is fetched for each row and kept on appInfo as well as written to the
                // row.
                appInfo.id = IdGenerator.call(contentResolver, "generate_new_item_id").getLong("value");
                contentValues.put("_id", appInfo.id);
                contentResolver.insert(FavoritesTable.CONTENT_URI, contentValues);
            }
        }


        // Higher priority comes first, and ties are broken by compareLabels through compareItems;
        // e.g. two apps both at 56 are ordered by title.
        Collections.sort(remainAppList, new Comparator() {
            public int compareAppInfo (AppInfo info1, AppInfo info2) {
                int priority1 = info1.priority;
                int priority2 = info2.priority;

                if (priority1 > priority2)
                    return -1;

                if (priority1 < priority2)
                    return 1;

                return compareItems(FavoritesPopulator.this, (String) info1.title, (String) info2.title);
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareAppInfo((AppInfo)o1, (AppInfo)o2);
            }
        });

        // The market app goes to index 6 when more than six apps are already in the list,
        // otherwise to the end; settings then goes to index 7 by the same rule. E.g. with 10
        // sorted apps they land at 6 and 7, making 12; with 4 apps they land at 4 and 5.
        int size = remainAppList.size();
        /*app Market remain at index 6 */
        if (marketApp != null) {
            if (size > 6) {
                remainAppList.add(6, marketApp);
            } else {
                remainAppList.add(marketApp);
            }
            // size follows the list length, so the settings check and the placement loop count the
            // inserted items.
            size += 1;
        }

        /*system settings remain index 7*/
        if (settingsApp != null) {
            if (size > 7) {
                remainAppList.add(7, settingsApp);
            } else {
                remainAppList.add(settingsApp);
            }
            size += 1;
        }

        // remaining apps fill the last two rows of the first workspace screen
        final int startRow = numRows -2;
        // E.g. 5 rows and 4 columns give startIndex 12 and cellsPerScreen 20: p 0–7 fill cells
        // 12–19 (rows 3 and 4), and p 8 reaches index 20, screen 1, and ends the loop. At most 2 ×
        // numColumns apps are placed and any others get no row.
        final int startIndex = startRow * numColumns;
        final int cellsPerScreen = numRows * numColumns;
        ContentResolver contentResolver = this.context.getContentResolver();

        contentValues = new ContentValues();
        // Inserts a WorkspaceScreensTable row with _id 0 and rank 0, the screen used by every
        // workspace row below and by the search widget.
        contentValues.put("_id", 0);
        contentValues.put("screenRank", 0);
        contentResolver.insert(WorkspaceScreensTable.CONTENT_URI, contentValues);
        for (int p = 0; p < size; ++p) {
            final int index = startIndex + p;
            final int screen = index / cellsPerScreen;
            if (screen > 0) {
                break;
            }
            final int cell = index % cellsPerScreen;
            final int row = cell / numColumns;
            appInfo = (AppInfo)remainAppList.get(p);
            appInfo.container = -100L;
            // cell - row * numColumns is the column, the same as cell % numColumns; container -100
            // is used for these workspace rows against -101 for the hotseat.
            appInfo.cellX = cell - row * numColumns;
            appInfo.cellY = row;
            appInfo.screenId = screen;
            ContentValues contentValues2 = new ContentValues();
            appInfo.onAddToDatabase(this.context, contentValues2);
            contentValues2.put("title", (String)appInfo.title);
            contentValues2.put("intent", appInfo.getIntent().toUri(0));
            contentValues2.put("icon", IconUtils.flattenBitmap(appInfo.iconBitmap));
            appInfo.id = IdGenerator.call(contentResolver, "generate_new_item_id").getLong("value");
            contentValues2.put("_id", appInfo.id);
            contentResolver.insert(FavoritesTable.CONTENT_URI, contentValues2);
        }

        addSearchWidget();
    }

    /**
     * Static bridge that lets the anonymous comparator reach compareLabels on the enclosing
     * instance.
     */
    public static int compareItems(FavoritesPopulator populator, String str1, String str2) {
        return populator.compareLabels(str1, str2);
    }

    /**
     * Adds one widget row at screen 0, cell (0,0), spanning 4 columns by 1 row, with itemType 4
     * and appWidgetId -1, and names the provider as a package/class string. Because the app rows
     * sit in the hotseat and the bottom two workspace rows, it shares no row with them when
     * numRows is greater than 2.
     */
    public final void addSearchWidget() {
        ContentResolver contentResolver = this.context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", IdGenerator.call(contentResolver, "generate_new_item_id").getLong("value"));
        contentValues.put("container",-100);
        contentValues.put("screen",0);
        contentValues.put("cellX", 0);
        contentValues.put("cellY", 0);
        contentValues.put("spanX", Integer.valueOf(4));
        contentValues.put("spanY", 1);
        contentValues.put("itemType", Integer.valueOf(4));
        contentValues.put("appWidgetId", Integer.valueOf(-1));
        contentValues.put("appWidgetProvider", "com.mag.launcher/" + "com.android.mag.widget.SearchWidgetProvider");
        contentResolver.insert(FavoritesTable.CONTENT_URI, contentValues);
    }
}
