/*
 * An error list that carries an upper limit, maxSize. canAddError is true while size is below that
 * limit. add itself does not enforce the limit.
 */
package markup.parser;

import java.util.ArrayList;

public class ParseErrorList extends ArrayList {
    public ParseErrorList(final int initialCapacity, final int maxSize) {
        super(initialCapacity);
        this.maxSize = maxSize;
    }
    public final int maxSize;
    public boolean canAddError() {
        return size() < maxSize;
    }
    /**
     * Capacity and limit are both zero, so canAddError is always false.
     */
    public static ParseErrorList noTracking() {
        return new ParseErrorList(0, 0);
    }
}
