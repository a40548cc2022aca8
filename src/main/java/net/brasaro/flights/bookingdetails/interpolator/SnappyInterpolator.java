/*
 * Cubic ease-out that returns (t-1)^3+1, so 0 maps to 0, 0.5 to 0.875 and 1 to 1, moving fast and
 * then settling.
 */
package net.brasaro.flights.bookingdetails.interpolator;

import android.view.animation.Interpolator;

public class SnappyInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {

        t = t - 1.0f;
        return t * t * t + 1.0f;
    }
}
