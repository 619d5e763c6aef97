package app.intent;

import android.content.Intent;

/**
 * Small interface for callers that need startActivity-compatible launch behavior.
 */
public interface ActivityLauncher {
    /**
     * IntentLauncher only calls startActivityForResult; startActivity is for other callers.
     */
    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);
}
