package helpers;

import android.animation.TimeInterpolator;

/** Holds an animation at its start: every fraction maps to 0. */
public final class ResetInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return 0f;
    }
}
