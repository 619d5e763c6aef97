/*
 * Receives Firebase Cloud Messaging pushes and shows a notification only when the data payload
 * carries a "link". On a new registration token it stores the token in app preferences and, when a
 * feature flag is on, asks the uploader to send it.
 */
package com.bridevan.ospark.service;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.core.AppConstants;
import app.core.AppPreferences;
import notification.NotificationHelper;

public class MessagingService extends FirebaseMessagingService {

  @Override public void onMessageReceived(RemoteMessage remoteMessage) {
    // This is called when data or notification message has arrived.
    Map<String, String> data = remoteMessage.getData();
    String link = null;
    if (data != null) {
      link = data.get("link");
    }

    // Empty defaults let a data-only message still produce a notification, with a blank title and
    // body.
    String title = "";
    String message = "";
    RemoteMessage.Notification remoteNotification = remoteMessage.getNotification();
    if (remoteNotification != null) {
      title = remoteNotification.getTitle()!=null ? remoteNotification.getTitle() : "";
      message = remoteNotification.getBody()!=null ? remoteNotification.getBody() : "";
    }

    // Messages without a link are dropped, even when they carry a title and body.
    if (!TextUtils.isEmpty(link)) {
      // Masking keeps only the low 31 bits of the clock, so the id is always a non-negative int.
      int notificationId = (int) (System.currentTimeMillis() & 0x7fffffffL);
      NotificationHelper.getInstance(getApplicationContext()).showPushMessage(notificationId, title, message, link);
    }
  }

  @Override public void onNewToken(String token) {
    super.onNewToken(token);

    // Empty tokens are neither stored nor uploaded.
    if (!TextUtils.isEmpty(token)) {
      AppPreferences.getInstance(getApplicationContext()).setFcmToken(token);
      if(AppConstants.featureFlag) {
        PushTokenUploader.Companion.getInstance(getApplicationContext()).uploadPushToken();
      }
    }
  }
}
