package transport;

/** The default view throttle: in memory only, with no worker of its own. */
public final class NullViewCache extends ViewThrottle {
    public static final NullViewCache instance = new NullViewCache();
}
