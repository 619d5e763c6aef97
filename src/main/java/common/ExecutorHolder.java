package common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The analytics client's worker: one background thread, so stored events, uploads and the config
 * fetch never run at the same time. Callers create the holder on first use.
 */
public final class ExecutorHolder {
    public static volatile ExecutorHolder instance;
    public final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "event-report");
        thread.setDaemon(true);
        return thread;
    });
}
