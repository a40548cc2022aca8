/*
 * Looks up the tagged small flight views under the root view passed to the constructor, for the
 * details transition. Each lookup builds a new list and lets ViewUtil fill it from that root, so
 * empty results come back as empty lists. The animating lookup uses the requested leg's tag and
 * the non-animating lookup uses the other leg's tag.
 */
package net.brasaro.flights.bookingdetails.animation;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.flights.bookingdetails.model.TransitionParameters;
import net.brasaro.flights.bookingdetails.utils.ViewUtil;

/**
 * Animation view finder that uses the tag_flight_small_view tags to find the small views under the root view.
 */
public class DetailsFromAnimationViewFinderImpl implements DetailsFromAnimationViewFinder {

    private ViewGroup mRootView;

    public DetailsFromAnimationViewFinderImpl(ViewGroup rootView) {
        mRootView = rootView;
    }

    @Override
    public List<TransitionParameters> getAnimatingSmallViews(int legNumber) {
        List<TransitionParameters> views = new ArrayList<>();
        // The tag is the constant plus the leg number, so leg 1 looks for views tagged
        // "tag_flight_small_view1".
        ViewUtil.collectTransitionParametersForViewsWithTag(mRootView, views, TAG_FLIGHT_SMALL_VIEW + legNumber);
        return views;
    }

    @Override
    public List<TransitionParameters> getNonAnimatingSmallViews(int legNumber) {
        // Only leg 0 maps to suffix 1; every other number, not just 1, maps to suffix 0.
        List<TransitionParameters> views = new ArrayList<>();
        // the non animating views belong to the other leg
        ViewUtil.collectTransitionParametersForViewsWithTag(
            mRootView,
            views,
            DetailsFromAnimationViewFinder.TAG_FLIGHT_SMALL_VIEW + (legNumber == 0 ? 1 : 0));

        return views;
    }


    @Override
    public ViewGroup getHostRootView() {
        // Always null here, which the interface allows.
        return null;
    }

}
