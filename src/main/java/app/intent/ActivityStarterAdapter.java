package app.intent;

import android.app.Activity;
import android.content.Intent;

/**
 * Adapts an {@link Activity} to the smaller launcher contract used by {@link IntentLauncher}.
 */
public final class ActivityStarterAdapter implements ActivityLauncher {

    public final Activity activity;

    /**
     * Every call is forwarded unchanged to this activity, so request codes come back to its
     * onActivityResult.
     */
    public ActivityStarterAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
