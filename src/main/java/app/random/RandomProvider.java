/*
 * Base for sources of bounded random ints, with a process-wide provider built by RandomFactory.
 * DefaultRandom forwards each nextInt2 call to that shared provider at call time, so
 * defaultProvider and sharedProvider draw from the same source.
 */
package app.random;

import java.io.Serializable;

import platform.RandomFactory;

import internal.DefaultConstructorMarker;

public abstract class RandomProvider {
    public static final DefaultRandom defaultProvider = new DefaultRandom(null);
    public static final RandomProvider sharedProvider = RandomFactory.instance.create();

    public static final class DefaultRandom extends RandomProvider implements Serializable {
        public DefaultRandom(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public DefaultRandom() {
        }

        @Override
        public int nextInt2(int bound) {
            return getShared().nextInt2(bound);
        }
    }

    public static final RandomProvider getShared() {
        return sharedProvider;
    }

    public abstract int nextInt2(int i);
}
