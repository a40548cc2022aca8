/*
 * Fades a view in or out after a delay and notifies the nested start or end listener;
 * implementations supply the animation itself.
 */
package net.brasaro.showcase;

import android.view.View;

public interface IAnimationFactory {
    void fadeInView(View view, long delay, IAnimationFactory.AnimationStartListener animationStartListener);

    void fadeOutView(View view, long delay, IAnimationFactory.AnimationEndListener animationEndListener);

    public interface AnimationStartListener {
        void onAnimationStart();
    }

    public interface AnimationEndListener {
        void onAnimationEnd();
    }
}
