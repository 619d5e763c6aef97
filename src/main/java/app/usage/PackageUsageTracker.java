/*
 * Records each app launch as a row in PackageUse and ranks packages by that history. recordLaunch
 * first prunes rows older than 30 days, then stores the package, the launch time and the local
 * minute of day. getRankedPackages picks the current time-of-day window and counts launches per
 * package that fall in that window on any retained day. It also counts launches from the last two
 * days and each package's latest launch time. The two counts are turned into shares, blended 0.7
 * to 0.3, and the packages are sorted. The connection is borrowed from UsageDbManager and shared
 * with it.
 */
package app.usage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class PackageUsageTracker {
    /**
     * 30 days is 2,592,000,000 ms. That exceeds the int range, so the long literals are what keep
     * the product from overflowing.
     */
    private static final long MONTH_IN_MILLIS = 30L * 24L * 60L * 60L * 1000L;
    private static final long TWO_DAYS_IN_MILLIS = 2L * 24L * 60L * 60L * 1000L;

    /**
     * The two weights sum to 1, and each share lies between 0 and 1, so every final score falls in
     * the range 0 to 1.
     */
    private static final double WEIGHT_BUCKET = 0.7d;
    private static final double WEIGHT_RECENCY = 0.3d;

    public static PackageUsageTracker instance = null;
    /**
     * Borrowed from UsageDbManager's shared connection. It is not opened or closed here.
     */
    public final SQLiteDatabase db;

    public PackageUsageTracker(Context context) {
        UsageDbManager manager = UsageDbManager.getInstance(context);
        db = manager.getDatabase();
    }

    //singleton pattern to get only one instance
    public static PackageUsageTracker getInstance(Context context) {
        // The context is only used on the first call. Later calls return the existing instance
        // whatever context they pass.
        if (instance == null)
            instance = new PackageUsageTracker(context);
        return instance;
    }

    //delete data older than month to keep it clean.
    public final void deleteOlderThan(long now) {
        // Only rows strictly older than the threshold are removed. A row exactly 30 days old is
        // kept.
        long threshold = now - MONTH_IN_MILLIS;
        db.delete(
                "PackageUse",
                "launch_time < ?",
                new String[]{String.valueOf(threshold)}
        );
    }

    /**
     * Removes every stored launch of the package. Null or empty names are ignored.
     */
    public void deletePackage(String pkg) {
        if (TextUtils.isEmpty(pkg))
            return;
        db.delete(
                "PackageUse",
                "pkg = ? ",
                new String[]{pkg}
        );
    }

    //get current bucket window
    public final TimeWindow currentWindow() {
        // Maps the local minute of day (0 to 1439) to a fixed window with inclusive bounds. Any
        // minute outside the five daytime ranges, that is 22:00 to 5:59, falls through to the
        // night window 1320 to 359. Its start exceeds its end, so it is flagged as crossing
        // midnight.
        int minute = minuteOfDay(System.currentTimeMillis());

        if (minute >= 6 * 60 && minute <= 9 * 60 + 59) {
            //morning
            return new TimeWindow(360, 599, false);
        }

        if (minute >= 10 * 60 && minute <= 11 * 60 + 59) {
            //late morning
            return new TimeWindow(600, 719, false);
        }

        if (minute >= 12 * 60 && minute <= 13 * 60 + 59) {
            //noon
            return new TimeWindow(720, 839, false);
        }

        if (minute >= 14 * 60 && minute <= 17 * 60 + 59) {
            //afternoon
            return new TimeWindow(840, 1079, false);
        }

        if (minute >= 18 * 60 && minute <= 21 * 60 + 59) {
            //evening
            return new TimeWindow(1080, 1319, false);
        }

        //night
        return new TimeWindow(1320, 359, true);
    }

    /**
     * Uses the device's default time zone. For example, 14:35 gives 14 * 60 + 35 = 875, which
     * lands in the afternoon window 840 to 1079.
     */
    public final int minuteOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    /**
     * Worked example: window counts are A = 3 and B = 1 (total 4), and two-day counts are A = 1
     * and B = 3 (total 4). A scores 0.7 * 0.75 + 0.3 * 0.25 = 0.6 and B scores 0.7 * 0.25 + 0.3 *
     * 0.75 = 0.4, so A is ranked first. The result holds only package name strings.
     */
    public ArrayList getRankedPackages() {
        TimeWindow window = currentWindow();
        HashMap windowCounts = countInWindow(window);
        long now = System.currentTimeMillis();
        HashMap recentCounts = countSince(now - TWO_DAYS_IN_MILLIS);
        HashMap lastLaunchTimes = lastLaunchTimes();

        int windowTotal = totalCount(windowCounts);
        int recentTotal = totalCount(recentCounts);

        // Union of both count maps. A package whose only launches are outside the current window
        // and older than two days is left out of the result entirely.
        HashSet packageSet = new HashSet();
        packageSet.addAll(windowCounts.keySet());
        packageSet.addAll(recentCounts.keySet());

        ArrayList<ScoredPackage> scoredPackages = new ArrayList<>();
        Iterator<String> iterator = packageSet.iterator();

        while (iterator.hasNext()) {
            String packageName = iterator.next();
            double bucketProbability;

            // The zero-total guard avoids dividing by zero when no launches fall in the window.
            // The package then gets no share from this term.
            if (windowTotal > 0) {
                Integer count = (Integer) windowCounts.get(packageName);
                int launches = count == null ? 0 : count.intValue();
                bucketProbability = (double) launches / windowTotal;
            } else {
                bucketProbability = 0d;
            }

            double recencyProbability;
            if (recentTotal > 0) {
                Integer count = (Integer) recentCounts.get(packageName);
                int launches = count == null ? 0 : count.intValue();
                recencyProbability = (double) launches / recentTotal;
            } else {
                recencyProbability = 0d;
            }

            double finalScore = WEIGHT_BUCKET * bucketProbability + WEIGHT_RECENCY * recencyProbability;

            // lastLaunchTimes covers all retained rows, so each package in the set normally has an
            // entry. A missing one defaults to 0 and sorts last among equal scores.
            Long lastLaunchTime = (Long) lastLaunchTimes.get(packageName);
            long lastLaunch = lastLaunchTime == null ? 0L : lastLaunchTime.longValue();

            scoredPackages.add(new ScoredPackage(packageName, finalScore, lastLaunch));
        }

        // Orders by higher score first, then by more recent last launch, then by package name
        // ascending, so equal scores still give a stable, repeatable order.
        scoredPackages.sort((left, right) -> {
            int scoreCompare = Double.compare(right.score, left.score);
            if (scoreCompare != 0)
                return scoreCompare;

            int launchCompare = Long.compare(right.lastLaunch, left.lastLaunch);
            if (launchCompare != 0)
                return launchCompare;

            return left.pkg.compareTo(right.pkg);
        });

        ArrayList orderedPackages = new ArrayList();
        for (int scoredPackageIndex = 0; scoredPackageIndex < scoredPackages.size(); scoredPackageIndex++)
            orderedPackages.add(scoredPackages.get(scoredPackageIndex).pkg);

        return orderedPackages;
    }

    public void recordLaunch(String pkg) {
        if (TextUtils.isEmpty(pkg))
            return;

        // The same timestamp is used for both pruning and the inserted row.
        long now = System.currentTimeMillis();

        //delete data older than a month
        deleteOlderThan(now);

        //insert data to database
        ContentValues values = new ContentValues();
        values.put("pkg", pkg);
        values.put("launch_time", now);
        // Storing the minute of day lets countInWindow filter by time of day with no date
        // arithmetic.
        values.put("minute_of_day", minuteOfDay(now));
        db.insert("PackageUse", null, values);
    }

    /**
     * Groups the PackageUse rows matching selection by pkg and returns each package name mapped to
     * its row count as an Integer.
     */
    public final HashMap countByPackage(String selection, String[] selectionArgs) {
        HashMap counts = new HashMap();
        Cursor cursor = null;

        try {
            cursor = db.query(
                    "PackageUse",
                    new String[]{"pkg", "count(*) as cnt"},
                    selection,
                    selectionArgs,
                    "pkg",
                    null,
                    null
            );
            // moveToFirst returns false on an empty result, leaving the map empty.
            if (cursor.moveToFirst()) {
                int pkgIndex = cursor.getColumnIndex("pkg");
                int cntIndex = cursor.getColumnIndex("cnt");
                do {
                    String packageName = cursor.getString(pkgIndex);
                    int count = cursor.getInt(cntIndex);
                    counts.put(packageName, Integer.valueOf(count));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return counts;
    }

    /**
     * Latest launch_time per package over all rows still stored, with no time filter.
     */
    public final HashMap lastLaunchTimes() {
        HashMap lastLaunches = new HashMap();
        Cursor cursor = null;

        try {
            cursor = db.query(
                    "PackageUse",
                    new String[]{"pkg", "max(launch_time) as last_time"},
                    null,
                    null,
                    "pkg",
                    null,
                    null
            );
            if (cursor.moveToFirst()) {
                int pkgIndex = cursor.getColumnIndex("pkg");
                int timeIndex = cursor.getColumnIndex("last_time");
                do {
                    String packageName = cursor.getString(pkgIndex);
                    long lastLaunch = cursor.getLong(timeIndex);
                    lastLaunches.put(packageName, Long.valueOf(lastLaunch));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return lastLaunches;
    }

    public final HashMap countSince(long threshold) {
        return countByPackage(
                "launch_time >= ?",
                new String[]{String.valueOf(threshold)}
        );
    }

    public final HashMap countInWindow(TimeWindow window) {
        String selection;
        String[] selectionArgs;

        // For the night window 1320 to 359, a row at minute 30 (00:30) matches through the second
        // test and a row at 1400 through the first. Joining them with AND would match nothing.
        if (window.crossesMidnight) {
            selection = "minute_of_day >= ? OR minute_of_day <= ?";
            selectionArgs = new String[]{
                    String.valueOf(window.startMinute),
                    String.valueOf(window.endMinute)
            };
        } else {
            selection = "minute_of_day >= ? AND minute_of_day <= ?";
            selectionArgs = new String[]{
                    String.valueOf(window.startMinute),
                    String.valueOf(window.endMinute)
            };
        }

        return countByPackage(selection, selectionArgs);
    }

    /**
     * Sums the counts in the map, which must be Integer values such as those countByPackage
     * produces. An empty map gives 0.
     */
    public final int totalCount(HashMap counts) {
        int total = 0;
        Iterator iterator = counts.entrySet().iterator();
        while (iterator.hasNext())
            total += ((Integer) ((Map.Entry) iterator.next()).getValue()).intValue();
        return total;
    }

    /**
     * Carries the blended score plus the last launch time, which serves as the first tiebreak when
     * sorting.
     */
    public static class ScoredPackage {
        public final String pkg;
        public final double score;
        public final long lastLaunch;

        public ScoredPackage(String pkg, double score, long lastLaunch) {
            this.pkg = pkg;
            this.score = score;
            this.lastLaunch = lastLaunch;
        }
    }

    /**
     * Both bounds are inclusive minutes of day. When crossesMidnight is true, startMinute is
     * greater than endMinute.
     */
    public static class TimeWindow {
        public final int startMinute;
        public final int endMinute;
        public final boolean crossesMidnight;

        public TimeWindow(int startMinute, int endMinute, boolean crossesMidnight) {
            this.startMinute = startMinute;
            this.endMinute = endMinute;
            this.crossesMidnight = crossesMidnight;
        }
    }
}
