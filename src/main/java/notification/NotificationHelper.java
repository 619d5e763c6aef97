/*
 * Posts two kinds of Android notifications through one shared instance: reminders on a "reminder"
 * channel and push messages on a "push_message" channel, both opening MainActivity when tapped.
 * Each path creates its channel and caches its NotificationManager on first use, so no setup call
 * is needed before posting. Failures in either method are caught and printed, not thrown to the
 * caller.
 */
package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.bridevan.ospark.ui.main.MainActivity;

import app.ids.AppStrings;
import res.IconIds;

public class NotificationHelper {
    /**
     * Volatile so the unlocked read in getInstance sees a fully built object that another thread
     * published.
     */
    public static volatile NotificationHelper instance;
    /**
     * Built on the first reminder and reused; later calls change only its title, so the icon,
     * auto-cancel and tap intent keep their first values.
     */
    public NotificationCompat.Builder reminderBuilder;
    public NotificationManager reminderManager;
    public NotificationManager pushManager;
    public final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is stored, and later callers get that same instance. The
     * second null check inside the lock stops two threads that both saw null from each creating a
     * helper.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    public void showReminder(int notificationId, String title) {
        try {
            if (reminderBuilder == null) {
                Intent intent = new Intent(context, MainActivity.class);
                // Request code 0 and FLAG_CANCEL_CURRENT apply only when the builder is first
                // made, because this block is skipped afterwards.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
                reminderBuilder = new NotificationCompat.Builder(context, "reminder")
                        .setSmallIcon(IconIds.notificationIcon)
                        .setAutoCancel(true);
                reminderBuilder.setContentIntent(pendingIntent);
            }
            reminderBuilder.setContentTitle(title).setContentText("The game is heating up!🔥🏆");
            if (reminderManager == null) {
                NotificationChannel channel = new NotificationChannel("reminder", "reminder", NotificationManager.IMPORTANCE_DEFAULT);
                reminderManager = context.getSystemService(NotificationManager.class);
                reminderManager.createNotificationChannel(channel);
            }
            // Posting an id that is already showing replaces that notification.
            reminderManager.notify(notificationId, reminderBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPushMessage(int notificationId, String title, String text, String link) {
        try {
            if (pushManager == null) {
                NotificationChannel channel = new NotificationChannel("push_message", "Push Message", NotificationManager.IMPORTANCE_DEFAULT);
                pushManager = context.getSystemService(NotificationManager.class);
                pushManager.createNotificationChannel(channel);
            }

            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("link", link != null ? link : "");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The notificationId request code gives each id its own PendingIntent;
            // FLAG_UPDATE_CURRENT swaps in the new extra, so two pushes with id 7 both open with
            // the second link.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // A null or empty title falls back to the default title string; text falls back to an
            // empty string.
            String finalTitle = (title == null || title.isEmpty()) ? context.getString(AppStrings.defaultNotificationTitle) : title;
            String finalText = (text == null || text.isEmpty()) ? "" : text;

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "push_message")
                    .setSmallIcon(IconIds.notificationIcon)
                    .setContentTitle(finalTitle)
                    .setContentText(finalText)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            pushManager.notify(notificationId, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
