package net.brasaro.foundation.listener;

import android.view.View;

import net.brasaro.foundation.util.TimedGate;

/**
 * Subclasses implement doClick instead of onClick; clicks arriving within getMinDelay() of the
 * last accepted click are dropped silently.
 */
public abstract class TimedDebouncingOnClickListener implements View.OnClickListener {

    private TimedGate mTimedGate;

    public TimedDebouncingOnClickListener() {
        // getMinDelay() runs inside this constructor, before subclass fields are initialized, so
        // overrides must not depend on instance state.
        mTimedGate = new TimedGate(getMinDelay());
    }

    /**
     * Override in subclasses to change the default delay.
     *
     * @return The minimum delay between two clicks in milliseconds.
     */
    protected long getMinDelay() {
        return TimedGate.MIN_DELAY_MS;
    }

    @Override
    public final void onClick(View view) {
        if (mTimedGate.canEnter()) {
            doClick(view);
        }
    }

    /**
     * Use this method instead of {@link android.view.View.OnClickListener#onClick(View)}
     *
     * @see android.view.View.OnClickListener#onClick(View)
     */
    public abstract void doClick(View view);

}
