package core;

import android.animation.AnimatorSet;

/** Source of the animator sets the launcher's sheet and scene transitions run. */
public final class AnimatorSetProvider {
    private AnimatorSetProvider() {
    }

    public static AnimatorSet createAnimatorSet() {
        return new AnimatorSet();
    }
}
