/*
 * Broadcast receiver that sets an app's badge count from either of two intent actions. Each action
 * carries the package name and the count under its own pair of extra keys.
 */
package com.android.mag.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.launcher.BadgeCounter;

public class StaticReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String pkg = "";
        // Other actions are ignored. A missing count extra defaults to 0, which sets that app's
        // badge to 0.
        if (action.equals("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")) {
            pkg = intent.getStringExtra("packageName");
            int notificationNum = intent.getIntExtra("notificationNum", 0);
            // An empty or missing package name is ignored.
            if (!TextUtils.isEmpty(pkg)) {
                BadgeCounter.setCount(pkg, notificationNum);
            }
        } else if (action.equals("android.intent.action.BADGE_COUNT_UPDATE")) {
            pkg = intent.getStringExtra("badge_count_package_name");
            int badgeCount = intent.getIntExtra("badge_count", 0);
            // Same rule for the second action's extras: the count is stored only when a package
            // name is present.
            if (!TextUtils.isEmpty(pkg)) {
                BadgeCounter.setCount(pkg, badgeCount);
            }
        }
    }
}
