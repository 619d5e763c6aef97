/*
 * Keeps a static map from a string key to a badge count capped at 99, and posts a
 * BadgeChangedEvent for that key on the default EventBus whenever a stored count changes or is
 * removed.
 */
package app.launcher;

import com.android.mag.eventbus.BadgeChangedEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public abstract class BadgeCounter {
    public static final HashMap counts = new HashMap();


    public static int getCount(String userObject) {
        // A key with no entry reports 0, the same as a cleared count.
        Integer v = (Integer) counts.get(userObject);
        if (v == null) {
            return 0;
        }
        return v;
    }

    public static void setCount(String userObject, int cnt) {
        // Counts of zero or below remove the entry rather than storing it.
        if (cnt < 1) {
            clearCount(userObject);
        } else {
            int cnt1 = Math.min(cnt, 99);
            // The event fires only when the capped value differs; e.g. setting 150 over a stored
            // 99 caps to 99 and posts nothing.
            if (getCount(userObject) != cnt1) {
                counts.put(userObject, cnt1);
                EventBus.getDefault().post(new BadgeChangedEvent(userObject));
            }
        }
    }

    public static void clearCount(String userObject) {
        if (counts.containsKey(userObject)) {
            counts.remove(userObject);
            EventBus.getDefault().post(new BadgeChangedEvent(userObject));
        }
    }
}
