/*
 * Keeps a process-wide cached list of connector entries backed by AppPreferences. getItems loads
 * it lazily on first use, and update replaces the cache with a copy before persisting the given
 * list.
 */
package connector;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.core.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectorStore {

    public static final ConnectorStore INSTANCE = new ConnectorStore();

    public static List cachedItems;

    public static List getItems(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // If load leaves the cache null, every later call reads preferences again.
        if (cachedItems == null) {
            load(context);
        }
        // Returns the cached list itself, so a caller that changes it changes what later callers
        // see.
        return cachedItems;
    }

    public static void load(Context context) {
        cachedItems = AppPreferences.getInstance(context).getServerTools();
    }

    public static void setCache(ArrayList list) {
        // Copied so that later edits to the caller's list don't reach the cache.
        cachedItems = new ArrayList(list);
    }

    public static void saveToDatabase(Context context, ArrayList list) {
        AppPreferences.getInstance(context).setServerTools(list);
    }

    public static void update(Context context, ArrayList newList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(newList, "newList");
        setCache(newList);
        saveToDatabase(context, newList);
    }
}
