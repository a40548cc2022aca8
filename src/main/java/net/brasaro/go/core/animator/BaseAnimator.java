package net.brasaro.go.core.animator;

import android.animation.TimeAnimator;

/**
 * Abstract base class of Animator class
 */
public abstract class BaseAnimator implements TimeAnimator.TimeListener {

    /**
     * Moves to the focused or unfocused state. When immediate is true it jumps straight there
     * without animating.
     */
    public abstract void animateFocus(boolean focused, boolean immediate);
}
