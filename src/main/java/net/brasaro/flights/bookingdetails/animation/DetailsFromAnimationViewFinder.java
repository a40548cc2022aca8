package net.brasaro.flights.bookingdetails.animation;

import android.view.ViewGroup;

import java.util.List;

import net.brasaro.flights.bookingdetails.model.TransitionParameters;

/**
 * Finds the small flight views, tagged with {@link #TAG_FLIGHT_SMALL_VIEW} plus a leg number, that take part in the details transition.
 */
public interface DetailsFromAnimationViewFinder {

    /**
     * A view's full tag is this prefix followed by its leg number, for example
     * "tag_flight_small_view0" for leg 0 and "tag_flight_small_view1" for leg 1.
     */
    public String TAG_FLIGHT_SMALL_VIEW = "tag_flight_small_view";

    /**
     * Returns the small views that should be animated.
     *
     * @return the small views matching the {@code legNumber}. Can be empty, if nothing is found.
     * @see #getHostRootView()
     */
    List<TransitionParameters> getAnimatingSmallViews(int legNumber);

    /**
     * Similar to {@link #getAnimatingSmallViews(int) getAnimatingSmallViews}, but returns the small views that are not animated.
     *
     * @return the small views of the other leg than {@code legNumber}. Can be empty, if nothing is found.
     * @see #getHostRootView()
     */
    List<TransitionParameters> getNonAnimatingSmallViews(int legNumber);

    /**
     * The host root to which the animating small views are added during the animation. May be null.
     */
    ViewGroup getHostRootView();
}
