package chat.adapter;

import markdown.adapter.MultiTypeAdapter;

import ll.h_2;

/**
 * Subclasses share two view types, 0 and 1, readable through Companion.getPrimaryType and
 * getSecondaryType.
 */
public abstract class BaseItemAdapter extends MultiTypeAdapter {
    public static final int TYPE_PRIMARY = 0;
    public static final int TYPE_SECONDARY = 1;
    public static final Companion Companion = new Companion(null);

    protected BaseItemAdapter() {
        super(null);
    }

    public static final class Companion {
        public Companion(h_2 defaultConstructorMarker) {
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
