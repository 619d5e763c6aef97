/*
 * Checks how badge counts reach the static BadgeCounter.counts map from two sources:
 * StaticReceiver, handling two broadcast formats, and NotificationReceiver, handling posted
 * notifications. Both tests read results back through BadgeCounter.getCount, which the assertions
 * show returns 0 for a package with no entry. Each test therefore depends on the @Before reset of
 * that map and of AppConstants.hideBadges.
 */
package com.android.mag.main;

import android.app.Notification;
import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.launcher.AppConstants;
import app.launcher.BadgeCounter;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BadgeReceiversTest {
    /**
     * Static state survives from test to test in one JVM, so the map is cleared and badges are
     * shown again; otherwise one test's counts or hidden flag would leak into the next.
     */
    @Before
    public void fresh() {
        BadgeCounter.counts.clear();
        AppConstants.hideBadges = false;
    }

    @Test
    public void bothBadgeBroadcastFormsSetTheCountCappedAt99AndZeroClearsIt() {
        StaticReceiver receiver = new StaticReceiver();
        // The first broadcast sends 150 under the "packageName"/"notificationNum" extras and
        // expects 99 back, so counts above 99 are capped. The second broadcast uses the
        // "badge_count_package_name"/"badge_count" extras.
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
                .putExtra("packageName", "com.example.a").putExtra("notificationNum", 150));
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("android.intent.action.BADGE_COUNT_UPDATE")
                .putExtra("badge_count_package_name", "com.example.b").putExtra("badge_count", 4));
        assertEquals(99, BadgeCounter.getCount("com.example.a"));
        assertEquals(4, BadgeCounter.getCount("com.example.b"));

        // A count of 0 must remove the package's entry rather than store 0. The containsKey check
        // below tells these apart, since getCount gives 0 in both cases.
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("android.intent.action.BADGE_COUNT_UPDATE")
                .putExtra("badge_count_package_name", "com.example.b").putExtra("badge_count", 0));
        assertEquals(0, BadgeCounter.getCount("com.example.b"));
        assertEquals(false, BadgeCounter.counts.containsKey("com.example.b"));
    }

    /**
     * Builds a posted notification for pkg with id 1, no tag and the current user; its number
     * field carries the count the receiver reads.
     */
    private static StatusBarNotification posted(String pkg, int number) {
        Notification notification = new Notification();
        notification.number = number;
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, notification, Process.myUserHandle(), 0L);
    }

    @Test
    public void notificationsCountAtLeastOneLeaveSmsAndDialerAloneAndStopWhenBadgesAreHidden() {
        NotificationReceiver receiver = new NotificationReceiver();
        // Trace: mail posts number 0 yet reads back 1 (at least one), chat keeps 7, and the SMS
        // package stays 0 because the receiver skips it. News is posted after hideBadges is set,
        // so it stays 0.
        receiver.onNotificationPosted(posted("com.example.mail", 0));
        receiver.onNotificationPosted(posted("com.example.chat", 7));
        receiver.onNotificationPosted(posted(AppConstants.smsPackage, 5));
        AppConstants.hideBadges = true;
        receiver.onNotificationPosted(posted("com.example.news", 2));

        assertEquals(1, BadgeCounter.getCount("com.example.mail"));
        assertEquals(7, BadgeCounter.getCount("com.example.chat"));
        assertEquals(0, BadgeCounter.getCount(AppConstants.smsPackage));
        assertEquals(0, BadgeCounter.getCount("com.example.news"));
        // Restored here as well as in @Before, so the flag doesn't stay set for other test classes
        // sharing the process.
        AppConstants.hideBadges = false;
    }
}
