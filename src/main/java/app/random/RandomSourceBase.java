/*
 * Draws nextInt2 from the Random that getRandom supplies, in the range [0, bound).
 */
package app.random;

import java.util.Random;

public abstract class RandomSourceBase extends RandomProvider {
    public abstract Random getRandom();

    @Override
    public int nextInt2(int bound) {
        return getRandom().nextInt(bound);
    }
}
