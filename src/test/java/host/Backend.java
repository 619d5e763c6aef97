package host;

import server.BackendServer;

/**
 * The backend stand-in for the app under Robolectric: started once per JVM on a free port of this machine, its
 * address handed to the app through the ospark.server setting (read by config.AppConfig). Call before the
 * application starts, e.g. from a test class's @BeforeClass.
 */
public final class Backend {
    public static BackendServer server;

    public static synchronized String ensureStarted() throws Exception {
        String url = System.getProperty("ospark.server");
        if (url == null) {
            server = new BackendServer();
            url = server.start(0);
            System.setProperty("ospark.server", url);
        }
        return url;
    }

    private Backend() {
    }
}
