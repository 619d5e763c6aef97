/*
 * Keeps the launcher's in-memory app list and groups it into drawer categories: a suggested list,
 * a recent list, and stored or per-app categories. addApps and addAppsAsync build sorted AppEntry
 * items while holding the apps lock. Then loadCategories, on the shared executor, reads category
 * rows and per-package assignments from MlDataStore, files each app, drops empty groups and puts
 * suggested and recent in front. removeApps prunes the list and the categories, and refreshIfStale
 * rebuilds suggestions once enough time has passed; each path ends in notifyChanged. init must run
 * first, because it sets the context, usage tracker, collator and transliterator that the other
 * methods use.
 */
package app.drawer;

import android.content.Context;
import android.database.Cursor;
import android.icu.text.Collator;
import android.icu.text.RuleBasedCollator;
import android.icu.text.Transliterator;
import android.icu.util.ULocale;
import android.text.TextUtils;
import android.util.Log;

import com.bridevan.launcher.R;

import app.launcher.DisplayUtils;
import app.launcher.ExecutorManager;

import app.usage.MlDataStore;
import app.usage.PackageUsageTracker;

import model.AppCategory;
import model.AppEntry;

import model.AppInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;

public class AppDrawerModel {
    /**
     * Published through double-checked locking in getInstance. It is volatile so that a thread
     * seeing a non-null reference also sees the fully constructed object.
     */
    private static volatile AppDrawerModel instance;

    /**
     * Master list of AppEntry, sorted by nameComparator. Writers and copyApps hold its monitor,
     * and loadCategories also takes its snapshot under it.
     */
    private final ArrayList apps = new ArrayList();
    private final AppCategory suggestedCategory = new AppCategory();
    private final AppCategory recentCategory = new AppCategory();
    /**
     * Published drawer groups, replaced as a whole at the end of loadCategories. Right after a
     * load, index 0 is suggested and index 1 is recent.
     */
    private final ArrayList categories = new ArrayList();
    /**
     * Maps a category key to a string resource id and is filled in init. A key not found here gets
     * its raw key as its title.
     */
    private final HashMap categoryTitleIds = new HashMap();

    /**
     * Set while a loadCategories task runs. A second load that starts meanwhile returns at once
     * without calling its listener.
     */
    private boolean loading = false;
    private boolean refreshing = false;

    private long lastRefreshTime = 0;                                 // timestamp of last suggestion refresh

    /**
     * Orders entries by sortName through the ICU collator built in init, so it cannot be used
     * before init.
     */
    private final Comparator nameComparator =
            (Comparator<AppEntry>) (a1, a2) -> this.collator.compare(a1.sortName, a2.sortName);

    /**
     * Newest launch comes first. An entry without info counts as time 0 and sorts last, e.g. times
     * 500, 0 and 900 are ordered 900, 500, 0.
     */
    private final Comparator recentComparator = (Comparator<AppEntry>) (a1, a2) -> {
        long time1 = a1.info != null ? a1.info.lastLaunchTime : 0;
        long time2 = a2.info != null ? a2.info.lastLaunchTime : 0;
        return Long.compare(time2, time1);
    };

    private PackageUsageTracker usageRepository;

    private Context context;
    private Collator collator;
    private Transliterator transliterator;
    private Runnable changeListener;

    private AppDrawerModel() {
    }

    public static AppDrawerModel getInstance() {
        if (instance == null) {
            synchronized (AppDrawerModel.class) {
                if (instance == null) {
                    instance = new AppDrawerModel();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the shared executor. Callers pass the live apps list, which is copied under its own
     * lock before any work, so later edits don't affect this pass.
     */
    public void loadCategories(final ArrayList sortedApps, final Runnable listener) {
        ExecutorManager.getInstance().executor.execute(() -> {
            final ArrayList snapshot;
            synchronized (apps) {
                snapshot = sortedApps != null ? new ArrayList(sortedApps) : null;
            }
            int length = snapshot != null ? snapshot.size() : 0;
            // An empty input, or a load already in progress, ends the task here and the listener
            // is not run.
            if (length == 0 || loading) return;

            try {
                loading = true;

                MlDataStore sqLiteDb = MlDataStore.getInstance();
                ArrayList categories = new ArrayList();
                AppCategory other = null;
                Cursor cursor = null;

                try {
                    // Each row gives a category key and a sort value. Rows keep cursor order;
                    // sortOrder is only stored and is not used to reorder them here.
                    cursor = sqLiteDb.queryCats();
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex("cat");
                        int sortIndex = cursor.getColumnIndex("sort");

                        do {
                            String key = cursor.getString(columnIndex);

                            AppCategory category = new AppCategory();
                            category.key = key;
                            category.sortOrder = cursor.getInt(sortIndex);
                            Integer titleResId = (Integer) categoryTitleIds.get(key);
                            if (titleResId != null) {
                                category.title = context.getResources().getString(titleResId);
                            } else {
                                category.title = key;
                            }

                            categories.add(category);
                            // Remembered so that apps with no matching category can fall back to
                            // it, and so that new categories can be inserted before it.
                            if (key.equals("OTHERS")) {
                                other = category;
                            }
                        } while (cursor.moveToNext());
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                // After this block OTHERS always exists; it is appended last when the stored rows
                // lack it.
                if (other == null) {
                    other = new AppCategory();
                    other.key = "OTHERS";
                    Integer titleResId = (Integer) categoryTitleIds.get(other.key);
                    if (titleResId != null) {
                        other.title = context.getResources().getString(titleResId);
                    } else {
                        other.title = other.key;
                    }
                    categories.add(other);
                }

                int catLength = categories.size();
                HashMap categoryByKeyMap = new HashMap();
                for (int i = 0; i < catLength; i++) {
                    AppCategory category = (AppCategory) categories.get(i);
                    categoryByKeyMap.put(category.key, category);
                }

                ArrayList packageNames = new ArrayList(length);
                for (int i = 0; i < length; i++) {
                    AppEntry entry = (AppEntry) snapshot.get(i);
                    packageNames.add(entry.info.componentName.getPackageName());
                }
                // Per-package category keys from storage. A package missing here, or mapped to an
                // empty key, falls back below.
                HashMap mlCategoryMap = sqLiteDb.getCategories(packageNames);

                // Stored category first, the app's own category otherwise, OTHERS as fallback
                for (int i = 0; i < length; i++) {
                    AppEntry entry = (AppEntry) snapshot.get(i);
                    AppInfo app = entry.info;

                    String packageName = app.componentName.getPackageName();
                    String categoryId = (String) mlCategoryMap.get(packageName);
                    if (TextUtils.isEmpty(categoryId)) {
                        // Converts the app's own category id to a key. A key that is neither
                        // stored nor present in categoryTitleIds ends up in OTHERS.
                        categoryId = DisplayUtils.getCategoryName(app.categoryId);
                    }

                    AppCategory category = (AppCategory) categoryByKeyMap.get(categoryId);
                    // Without category data, a category the app's own category names is made here.
                    if (category == null && !TextUtils.isEmpty(categoryId) && categoryTitleIds.containsKey(categoryId)) {
                        category = new AppCategory();
                        category.key = categoryId;
                        category.title = context.getResources().getString((Integer) categoryTitleIds.get(categoryId));
                        // Inserted just before OTHERS, wherever OTHERS sits, so OTHERS stays after
                        // every category made here. For example, [TOOLS, OTHERS] plus a new GAME
                        // becomes [TOOLS, GAME, OTHERS].
                        categories.add(categories.indexOf(other), category);
                        categoryByKeyMap.put(categoryId, category);
                    }
                    if (category == null) category = other;
                    if (category.entries == null) category.entries = new ArrayList();
                    category.entries.add(entry);
                }

                // Walks backwards so that removals don't shift indices not yet visited. Categories
                // that received no apps are dropped, OTHERS included.
                for (int i = categories.size() - 1; i >= 0; i--) {
                    AppCategory category = (AppCategory) categories.get(i);
                    if (category.entries == null) {
                        categories.remove(i);
                    }
                }

                // These are rebuilt from this.apps, not from sortedApps. Inserting both at index 0,
                // recent first, leaves suggested at 0 and recent at 1.
                updateSuggestedApps();
                updateRecentApps();
                categories.add(0, recentCategory);
                categories.add(0, suggestedCategory);
                // The published list is cleared and refilled in place, so anyone holding
                // getCategories sees the new groups without needing a new reference.
                this.categories.clear();
                this.categories.addAll(categories);

                notifyChanged(listener);
            } catch (Exception e) {
                // A failure is only logged and the listener is not run; loading is still reset by
                // finally.
                Log.e("Launcher", e.toString());
            } finally {
                loading = false;
            }
        });
    }

    /**
     * Rebuilds recentCategory.entries in place from a copy of apps, keeping the 12 most recently
     * launched. If sorting throws, the list ends up empty.
     */
    private void updateRecentApps() {
        int size = apps.size();
        if (size < 1)
            return;

        ArrayList newItems = new ArrayList();
        try {
            ArrayList recent = copyApps();
            recent.sort(recentComparator);
            if (recent.size() > 12) {
                // Clearing the subList view trims recent to its first 12 items.
                recent.subList(12, recent.size()).clear();
            }
            newItems.addAll(recent);
        } catch (Exception e) {
            Log.w("Exception", e.toString());
        }

        // Editing the existing list keeps the same object that categories and any adapter already
        // hold.
        recentCategory.entries.clear();
        recentCategory.entries.addAll(newItems);
    }

    /**
     * Fills suggestedCategory with up to 12 apps: packages in the tracker's ranked order first,
     * then random picks from all apps.
     */
    private void updateSuggestedApps() {
        // Stamped before the empty check, so refreshIfStale waits its full interval even when
        // there are no apps.
        lastRefreshTime = System.currentTimeMillis();

        ArrayList apps = copyApps();
        int count = apps.size();
        if (count < 1)
            return;

        HashSet seen = new HashSet();
        ArrayList suggested = new ArrayList();

        try {
            ArrayList ranked = usageRepository.getRankedPackages();
            
            // Keyed by package, so apps that share a package collapse to the last one in name
            // order. Ranked packages that are not installed find no entry and are skipped.
            HashMap entryMap = new HashMap(count);
            for (int i = 0; i < count; i++) {
                AppEntry entry = (AppEntry) apps.get(i);
                String packageName = entry.info.componentName.getPackageName();
                entryMap.put(packageName, entry);
            }

            int rankedCount = ranked.size();
            for (int i = 0; i < rankedCount; i++) {
                if (suggested.size() >= 12)
                    break;

                String pkg = (String) ranked.get(i);
                AppEntry entry = (AppEntry) entryMap.get(pkg);
                if (entry != null) {
                    suggested.add(entry);
                    seen.add(entry.info.componentName.getPackageName());
                }
            }
        } catch (Exception e) {
            // A failure here keeps whatever was ranked so far and still goes on to the random
            // fill.
            Log.w("Exception", e.toString());
        }

        // Fill the remaining slots with randomly picked apps
        int remaining = 12 - suggested.size();
        if (remaining > 0) {
            // There are never more draws than apps. For example, 5 apps and no ranked ones give
            // remaining 12 and needed 5.
            int needed = Math.min(remaining, count);
            Random rng = new Random();

            for (int i = 0; i < needed; i++) {
                // The remainder of nextInt can be negative, and abs brings it into 0..count-1. For
                // example, -7 % 5 is -2, which gives index 2.
                int rand = Math.abs(rng.nextInt() % count);
                AppEntry entry = (AppEntry) apps.get(rand);
                String packageName = entry.info.componentName.getPackageName();

                // A draw that hits a package already chosen adds nothing and is not repeated, so
                // the list can end with fewer than 12 apps.
                if (!seen.contains(packageName)) {
                    suggested.add(entry);
                    seen.add(packageName);
                }
            }
        }

        suggestedCategory.entries.clear();
        suggestedCategory.entries.addAll(suggested);
    }

    /**
     * Returns the live list that background tasks edit under its monitor; copyApps gives a
     * snapshot taken under that lock.
     */
    public ArrayList getApps() {
        return apps;
    }

    public ArrayList copyApps() {
        synchronized (apps) {
            return new ArrayList(apps);
        }
    }

    /**
     * Returns the live published list, which loadCategories refills in place and removeApps edits.
     */
    public ArrayList getCategories() {
        return categories;
    }

    public AppCategory getSuggestedCategory() {
        return suggestedCategory;
    }

    /**
     * Only the first call takes effect. The application context is kept instead of the caller's,
     * so the singleton does not hold an activity.
     */
    public void init(Context context) {
        if (this.context != null)
            return;
        
        this.context = context.getApplicationContext();
        usageRepository = PackageUsageTracker.getInstance(this.context);
        
        categoryTitleIds.put("TOOLS", R.string.category_tools);
        categoryTitleIds.put("SHOPPING", R.string.category_shopping);
        categoryTitleIds.put("HEALTH_AND_LIFE", R.string.category_health_and_life);
        categoryTitleIds.put("EDUCATION", R.string.category_education);
        categoryTitleIds.put("TRAVEL_AND_MAPS", R.string.category_travel_and_maps);
        categoryTitleIds.put("BUSINESS_AND_FINANCE", R.string.category_business_and_finance);
        categoryTitleIds.put("SOCIAL", R.string.category_social);
        categoryTitleIds.put("PRODUCTIVITY", R.string.category_productivity);
        categoryTitleIds.put("ART_AND_CREATIVITY", R.string.category_art_and_creativity);
        categoryTitleIds.put("GAME", R.string.category_game);
        categoryTitleIds.put("READINGS", R.string.category_readings);
        categoryTitleIds.put("ENTERTAINMENT", R.string.category_entertainment);
        categoryTitleIds.put("OTHERS", R.string.category_others);

        // Simplified Chinese collation, with OTHERS reorder codes applied when the collator is
        // rule based; nameComparator relies on it.
        collator = Collator.getInstance(ULocale.SIMPLIFIED_CHINESE);
        if (collator instanceof RuleBasedCollator) {
            ((RuleBasedCollator) collator).setReorderCodes(Collator.ReorderCodes.OTHERS);
        }
        // Turns labels into lowercase ASCII Latin text, which is handed to each AppEntry when it
        // is built.
        transliterator = Transliterator.getInstance("Any-Latin; Latin-ASCII; Lower");

        // Keys, titles and empty lists are set once here; later updates change only the contents
        // of these lists.
        suggestedCategory.key = "SUGGEST_APPS";
        suggestedCategory.title = this.context.getString(R.string.suggest_apps);
        suggestedCategory.entries = new ArrayList();

        recentCategory.key = "RECENT_APPS";
        recentCategory.title = this.context.getString(R.string.recent_apps);
        recentCategory.entries = new ArrayList();
    }

    public void recordLaunch(String packageName) {
        // The tracker write runs on the executor, off the caller's thread.
        ExecutorManager.getInstance().executor.execute(() -> {
            usageRepository.recordLaunch(packageName);
        });
    }

    /**
     * Runs the per-call listener, then the one from setChangeListener. Both run on whichever
     * background thread calls this.
     */
    private void notifyChanged(Runnable listener) {
        if (listener != null) {
            listener.run();
        }
        
        if (changeListener != null) {
            changeListener.run();
        }
    }

    /**
     * Appends to the current list instead of replacing it, re-sorts, then queues loadCategories as
     * a further executor task.
     */
    public void addApps(ArrayList newApps, Runnable listener) {
        ExecutorManager.getInstance().executor.execute(() -> {
            int length = newApps != null ? newApps.size() : 0;

            synchronized (apps) {
                for (int i = 0; i < length; i++) {
                    AppInfo app = (AppInfo) newApps.get(i);
                    AppEntry entry = new AppEntry(app, transliterator.transliterate(app.label.toString()));
                    apps.add(entry);
                }

                apps.sort(nameComparator);
            }

            loadCategories(apps, listener);
        });
    }

    /**
     * Deletes usage data for each removed package, prunes apps and every published category in
     * place, then notifies without reloading categories.
     */
    public void removeApps(ArrayList toRemove, Runnable listener) {
        ExecutorManager.getInstance().executor.execute(() -> {
            int length = toRemove != null ? toRemove.size() : 0;
            HashMap removedApps = new HashMap();

            for (int i = 0; i < length; i++) {
                String packageName = ((AppInfo) toRemove.get(i)).componentName.getPackageName();
                // Used as a set; the empty-string values are never read.
                removedApps.put(packageName, "");
                usageRepository.deletePackage(packageName);
            }

            synchronized (apps) {
                int appCount = apps.size();
                for (int i = 0; i < appCount; i++) {
                    AppEntry entry = (AppEntry) apps.get(i);
                    String packageName = entry.info.componentName.getPackageName();
                    if (removedApps.containsKey(packageName)) {
                        apps.remove(i);
                        // Stepping i and the count back after each removal revisits the index that
                        // now holds the next entry.
                        i--;
                        appCount--;
                    }
                }
            }
            
            int catCount = categories.size();
            for (int i = 0; i < catCount; i++) {
                AppCategory category = (AppCategory) categories.get(i);
                int numEntries = category.entries != null ? category.entries.size() : 0;
                for (int j = 0; j < numEntries; j++) {
                    AppEntry entry = (AppEntry) category.entries.get(j);
                    String packageName = entry.info.componentName.getPackageName();
                    if (removedApps.containsKey(packageName)) {
                        category.entries.remove(j);
                        j--;
                        numEntries--;
                    }
                }

                // Any group left empty is dropped from categories, suggested or recent included;
                // it comes back only with the next loadCategories.
                if (category.entries == null || category.entries.isEmpty()) {
                    categories.remove(i);
                    i--;
                    catCount--;
                }
            }
            
            notifyChanged(listener);
        });
    }

    /**
     * The interval check and the flag are read on the caller's thread, while the rebuild itself
     * runs on the executor.
     */
    public void refreshIfStale(Runnable listener) {
        long now = System.currentTimeMillis();
        long elapsed = now - lastRefreshTime;

        // Suggestions are refreshed at most every 15 minutes
        if (elapsed < 900000L || refreshing)
            return;
        
        // Set before queueing, so calls made before the task runs also return early; finally
        // clears it even on failure.
        refreshing = true;
        ExecutorManager.getInstance().executor.execute(() -> {
            try {
                updateSuggestedApps();
                notifyChanged(listener);
            } catch (Exception e) {
                Log.w("Exception", e.toString());
            } finally {
                refreshing = false;
            }
        });
    }

    /**
     * Unlike addApps, this replaces the whole list on a new thread, then hands it to
     * loadCategories.
     */
    public void addAppsAsync(ArrayList newApps, Runnable listener) {
        new Thread(() -> {
            int length = newApps != null ? newApps.size() : 0;

            synchronized (apps) {
                apps.clear();
                for (int i = 0; i < length; i++) {
                    AppInfo app = (AppInfo) newApps.get(i);
                    apps.add(new AppEntry(app, transliterator.transliterate(app.label.toString())));
                }

                apps.sort(nameComparator);
            }
            loadCategories(apps, listener);
        }).start();
    }

    /**
     * Holds a single listener across calls; a new one replaces the old, and null removes it.
     */
    public void setChangeListener(Runnable listener) {
        changeListener = listener;
    }
}
