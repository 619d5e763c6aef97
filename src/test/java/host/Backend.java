package host;

import server.BackendServer;

/**
 * The backend stand-in for the app under test: started once per JVM on a free port of this machine, before any
 * test (BackendListener, named in the pom's surefire configuration), its address handed to the app through the
 * ospark.server setting that config.AppConfig reads. Robolectric loads these classes again in its sandbox, so the
 * one running server is kept in the system properties and reached from there.
 */
public final class Backend {
    private static final String INSTANCE = "ospark.server.instance";

    public static synchronized String ensureStarted() throws Exception {
        String url = System.getProperty("ospark.server");
        if (url == null) {
            BackendServer server = new BackendServer();
            url = server.start(0);
            System.getProperties().put(INSTANCE, server);
            System.setProperty("ospark.server", url);
        }
        return url;
    }

    /** Payloads the analytics upload has accepted so far. */
    public static int analyticsUploads() throws Exception {
        return (Integer) call("analyticsUploads");
    }

    /** Seconds of speech a user may send per day. */
    public static void setSpeechLimitSeconds(int seconds) throws Exception {
        Object server = System.getProperties().get(INSTANCE);
        server.getClass().getMethod("setSpeechLimitSeconds", int.class).invoke(server, seconds);
    }

    /** Chat messages a user may send per day. */
    public static void setChatLimit(int messages) throws Exception {
        Object server = System.getProperties().get(INSTANCE);
        server.getClass().getMethod("setChatLimit", int.class).invoke(server, messages);
    }

    private static Object call(String method) throws Exception {
        Object server = System.getProperties().get(INSTANCE);
        return server.getClass().getMethod(method).invoke(server);
    }

    private Backend() {
    }
}
