/*
 * Hands out random request codes that are unique among the codes currently held. A released code
 * can be handed out again. Both methods are synchronized on the class.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class RequestCodeAllocator {

    public static final List usedRequestCodes = new ArrayList();
    public static final Random random = new Random();

    public static synchronized int obtainRequestCode(int max) {
        while (true) {
            // Codes are drawn from [min, max). For max 30000 the range is [20000, 30000); for max
            // 1000 it is [500, 1000). max must be at least 1, because nextInt needs a positive
            // bound. 1025 is never returned.
            int min = max > 20000 ? max - 10000 : max / 2;
            int value = random.nextInt(max - min) + min;
            if (value != 1025 && !usedRequestCodes.contains(value)) {
                usedRequestCodes.add(value);
                return value;
            }
        }
    }

    public static synchronized void releaseRequestCode(int code) {
        // Integer.valueOf makes this call List.remove(Object), so it deletes the code by value,
        // not the element at that index.
        usedRequestCodes.remove(Integer.valueOf(code));
    }

}
