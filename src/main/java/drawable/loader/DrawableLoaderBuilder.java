/*
 * Collects fetchers, resolvers, a fallback resolver, an executor and a callback, then passes the
 * whole builder to DrawableLoaderImpl in build(). Fetchers and resolvers are indexed by each key
 * they report, so one object can fill several map entries. A new builder already holds the primary
 * and secondary fetchers and a default fallback.
 */
package drawable.loader;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import executor.ExecutorProvider;

import primary.PrimaryFetcher;

import secondary.SecondaryFetcher;

public class DrawableLoaderBuilder {

    public ExecutorService executor;
    public boolean built;
    public LoaderHooks.Callback callback;
    public DrawableResolver fallback;
    /**
     * Starts empty, unlike fetchers, which the constructor fills.
     */
    public final Map resolvers = new HashMap(3);
    public final Map fetchers = new HashMap(3);

    public DrawableLoaderBuilder() {
        Log.d("AsyncDrawableLoader", "AsyncDrawableLoaderBuilder construct");
        addFetcher(PrimaryFetcher.create());
        addFetcher(SecondaryFetcher.create());
        this.fallback = DefaultResolver.create();
    }

    /**
     * Every key the fetcher reports maps to it, and a key already taken is overwritten, so the
     * last fetcher added for a key wins; a fetcher added after construction replaces
     * PrimaryFetcher for any key they share.
     */
    public void addFetcher(DrawableFetcher fetcher) {
        ensureMutable();
        Iterator it = fetcher.getKeys().iterator();
        while (it.hasNext()) {
            fetchers.put((String) it.next(), fetcher);
        }
    }

    public void addResolver(DrawableResolver resolver) {
        ensureMutable();
        Iterator it = resolver.getKeys().iterator();
        while (it.hasNext()) {
            resolvers.put((String) it.next(), resolver);
        }
    }

    public DrawableLoader build() {
        Log.d("AsyncDrawableLoader", "build");
        ensureMutable();
        built = true;
        // An executor assigned earlier through the public field is kept; only a null one gets the
        // default.
        if (executor == null) {
            executor = ExecutorProvider.newExecutorService();
        }
        return new DrawableLoaderImpl(this);
    }

    public void setCallback(LoaderHooks.Callback callback) {
        ensureMutable();
        this.callback = callback;
    }

    // Intentionally empty.
    public final void ensureMutable() {
    }
}
