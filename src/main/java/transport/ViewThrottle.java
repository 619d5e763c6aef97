package transport;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * When each VIEW event id was last stored; EventReporter stores the same id at most once per
 * window. executor is the throttle's own worker, if it has one; shutdown stops it.
 */
public class ViewThrottle {
    /** The window EventReporter applies, 30 seconds. */
    public static final long WINDOW_MS = 30_000L;
    public final Map<String, Long> lastTimes = new ConcurrentHashMap<>();
    public ExecutorService executor;

    /** Forgets ids whose window has passed, so the map holds only what still throttles. */
    public void prune() {
        long now = System.currentTimeMillis();
        lastTimes.values().removeIf(time -> now - time >= WINDOW_MS);
    }

    /** Forgets every id. */
    public void flush() {
        lastTimes.clear();
    }
}
