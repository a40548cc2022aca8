/*
 * Fades a view's alpha from 0 to 1 or from 1 to 0 with an ObjectAnimator after a start delay. It
 * reports the start of a fade-in or the end of a fade-out to the caller's listener.
 */
package net.brasaro.showcase;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Alpha fades of FADE_DURATION ms that start after the given delay.
 */
public class AnimationFactory implements IAnimationFactory {

    public static final long FADE_DURATION = 300;

    @Override
    public void fadeInView(View view, long delay, final AnimationStartListener animationStartListener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        animator.setStartDelay(delay);
        animator.setDuration(FADE_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Fires once the start delay has passed, so a caller can keep the view hidden
                // until then.
                animationStartListener.onAnimationStart();
            }
        });
        animator.start();
    }

    @Override
    public void fadeOutView(View view, long delay, final AnimationEndListener animationEndListener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        animator.setStartDelay(delay);
        animator.setDuration(FADE_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Called when the fade finishes, and also after a cancel, since an ObjectAnimator
                // reports an end after a cancel.
                animationEndListener.onAnimationEnd();
            }
        });
        animator.start();
    }
}
