/*
 * Notification listener that turns each posted notification into a badge count for its app, unless
 * notifications or badges are hidden. SMS and dialer notifications, and those without a package
 * name, are ignored.
 */
package com.android.mag.main;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import app.launcher.AppConstants;
import app.launcher.BadgeCounter;

public class NotificationReceiver extends NotificationListenerService {
	/**
	 * Monitor app sending notifications
	 */
	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		super.onNotificationPosted(sbn);

		if (AppConstants.hideNotifications || AppConstants.hideBadges) {
			return;
		}

		String pkg = sbn.getPackageName();

		// Notification.number is the count the app reports; 0 or less becomes 1, so an unnumbered
		// notification still shows a badge of 1.
		int count = sbn.getNotification().number;
		boolean pkgAllowed = false;
		if (TextUtils.isEmpty(pkg)) {
			return;
		}
		if (pkg.equals(AppConstants.smsPackage)) {
			return;
		}
		if (pkg.equals(AppConstants.dialerPackage)) {
			return;
		}
		pkgAllowed = true;
		if (pkgAllowed) {
			if (count <= 0) {
				count = 1;
			}
			BadgeCounter.setCount(pkg, count);
		}
	}
}
