/*
 * Starts the first usable intent from a list for a result, falling back to a default intent.
 * Unresolvable intents are first removed from the caller's list in place, so the list must be
 * modifiable; if none remain, IntentFactory.createDefaultIntent() is added. The remaining intents
 * are tried in order with startActivityForResult until one does not throw, and the optional
 * fallback runs between failed attempts.
 */
package app.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.List;

import app.util.CollectionUtils;
import app.util.IntentFactory;

/**
 * Starts intents for an activity-like context with fallback handling.
 */
public abstract class IntentLauncher {
    /**
     * Wraps the Activity so it serves as both the resolve context and the launcher.
     */
    public static void startIntents(Activity activity, List<Intent> intents, int requestCode) {
        startIntents(activity, new ActivityStarterAdapter(activity), intents, requestCode);
    }

    public static void startIntents(Context context, ActivityLauncher activityLauncher, List<Intent> intents, int requestCode) {
        startIntentsWithFallback(context, activityLauncher, intents, requestCode, null);
    }

    /**
     * Example: for [A unresolvable, B, C], A is removed, B throws, the fallback runs because C
     * remains, then C starts and the loop stops.
     */
    public static void startIntentsWithFallback(Context context, ActivityLauncher activityLauncher, List<Intent> intents, int requestCode, Runnable fallback) {
        for (Iterator<Intent> iterator = intents.iterator(); iterator.hasNext(); ) {
            Intent intent = iterator.next();
            if (!CollectionUtils.isResolvable(context, intent)) iterator.remove();
        }

        if (intents.isEmpty()) intents.add(IntentFactory.createDefaultIntent());

        for (Iterator<Intent> iterator = intents.iterator(); iterator.hasNext(); ) {
            Intent intent = iterator.next();
            if (intent == null) continue;
            try {
                activityLauncher.startActivityForResult(intent, requestCode);
                break;
            } catch (Exception ex) {
                ex.printStackTrace();
                // The fallback runs only when another intent follows, so nothing runs after the
                // last one fails.
                if (iterator.hasNext() && fallback != null) fallback.run();
            }
        }
    }
}
