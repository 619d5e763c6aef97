/*
 * Abstract base for two-type multi-item adapters: it fixes the primary and secondary type codes,
 * exposes them through Companion, and hands out item ids from one static counter.
 */
package chat.adapter;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseItemAdapter extends BaseMultiItemAdapter {
    public static final int TYPE_PRIMARY = 0;
    public static final int TYPE_SECONDARY = 1;
    public static final Companion Companion = new Companion(null);
    private static final AtomicLong NEXT_ID = new AtomicLong();

    /** A fresh display id for an item (1, 2, 3 … for the life of the process). */
    public static long nextId() {
        // incrementAndGet is atomic, so concurrent callers each get a distinct value, and the
        // static counter is shared by every subclass instance.
        return NEXT_ID.incrementAndGet();
    }

    protected BaseItemAdapter() {
        super(null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() { }

        public final int getPrimaryType() {
            return TYPE_PRIMARY;
        }

        public final int getSecondaryType() {
            return TYPE_SECONDARY;
        }
    }
}
