package sdk;

import android.app.Application;

/**
 * The first call of MainApplication.onCreate, for an SDK bundled with the app. The tree holds no
 * SDK that needs setting up here, so there is nothing to do.
 */
public final class SdkBootstrap {
    private SdkBootstrap() {
    }

    public static void initialize(Application application, boolean debug) {
    }
}
