/*
 * When an animation ends, the listener detaches itself and restarts the animator with zero
 * duration and a ResetInterpolator.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import helpers.ResetInterpolator;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    @Override
    public final void onAnimationEnd(Animator animator) {
        // The listener is removed first because the zero-length restart ends at once and would
        // otherwise call this method again, looping.
        animator.removeListener(this);
        animator.setDuration(0);
        animator.setInterpolator(new ResetInterpolator());
        animator.start();
    }
}
