/*
 * Shows an outbound and an optional inbound flight leg as two cards in one scroll view, with a
 * sticky toolbar for each leg, and animates the screen in and out from a list screen that
 * implements DetailsFromAnimationViewFinder. The presenter pushes data through visualizeData, and
 * every scroll event runs updateBasedOnScroll, which places both toolbars and sets the close
 * icon's alpha and the scroller icon's rotation. The enter animation starts from a one-shot
 * pre-draw listener once the layout has been measured. animInOut pairs the small flight views on
 * the host screen with this screen's large views by sorted position, slides them between the two
 * spots, and fades or slides every other view.
 */
package net.brasaro.flights.bookingdetails.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.animation.DetailsFromAnimationViewFinder;
import net.brasaro.flights.bookingdetails.dagger.BookingDetailsComponent;
import net.brasaro.flights.bookingdetails.model.TransitionParameters;
import net.brasaro.flights.bookingdetails.module.DetailsModule;
import net.brasaro.flights.bookingdetails.parameter.DetailParams;
import net.brasaro.flights.bookingdetails.presenter.DetailsPresenter;
import net.brasaro.flights.bookingdetails.utils.ViewUtil;
import net.brasaro.flights.bookingdetails.view.v2.common.DetailedFlightViewLarge;
import net.brasaro.flights.bookingdetails.view.v2.details.DetailsCardView;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.util.logging.SLOG;

public class DetailsFragment extends GoFragmentBase implements ObservableScrollViewCallbacks {

    /**
     * Used as the log tag for animation failures.
     */
    public static final String TAG = DetailsFragment.class.getSimpleName();
    private static final String KEY_PARAMETERS = "key_params";
    private static final String KEY_PADDING_TOP = "key_padding_top";
    private static final String KEY_LEG_NUMBER = "key_leg_number";
    /**
     * Animation timings in milliseconds: the base duration, the extra start delay for delayed
     * phases, and the stagger added per paired flight view.
     */
    private static final long ANIM_DURATION = 400;
    private static final long ANIM_DELAY = 200;
    private static final long ANIM_DELAY_PORTION = 30;

    @Inject
    DetailsPresenter presenter;

    private View mScrollerIcon;
    private DetailsCardView mInboundCard;
    private DetailsCardView mOutboundCard;
    private ObservableScrollView mDetailsScrollView;
    private ViewGroup mRootView;
    private View mBackground;
    private View mInboundToolbarHolder;
    private View mOutboundToolbarHolder;
    private View mInboundToolbarCloseIcon;
    private View mLegSeparator;

    /**
     * legNumber 1 makes the enter animation start from the inbound card and scroll to it first;
     * any other value starts from the outbound leg.
     */
    public static DetailsFragment newInstance(DetailParams parameters, int paddingTop, int legNumber) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_PARAMETERS, parameters);
        args.putInt(KEY_PADDING_TOP, paddingTop);
        args.putInt(KEY_LEG_NUMBER, legNumber);
        DetailsFragment fragment = new DetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setParams(DetailParams params) {
        presenter.setParams(params);
    }

    /**
     * Leg 0 fills the outbound card and leg 1 the inbound card; any further legs are ignored. With
     * null legs nothing changes. With an empty list the inbound views are hidden.
     */
    public void visualizeData(DetailParams params) {
        List<DetailedFlightLeg> legs = params.getLegs();
        if (legs != null) {
            if (legs.size() > 0) {
                mOutboundCard.setLeg(legs.get(0), 0);
            }
            if (legs.size() > 1) {
                mInboundCard.setLeg(legs.get(1), 1);
            }
            updateView(legs.size() > 1);
        }
    }

    /**
     * Hiding the inbound toolbar also switches updateBasedOnScroll into its single-leg branch,
     * which pins the outbound toolbar at y 0.
     */
    private void updateView(boolean hasInbound) {
        mInboundCard.setVisibility(hasInbound ? View.VISIBLE : View.GONE);
        mInboundToolbarHolder.setVisibility(hasInbound ? View.VISIBLE : View.GONE);
        mLegSeparator.setVisibility(hasInbound ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The check runs before super.onCreate, so a fragment without parameters fails at once
        // rather than during injection. createViewScopedComponent reads the same argument.
        if (!getArguments().containsKey(KEY_PARAMETERS)) {
            throw new IllegalArgumentException("DetailsFragment must have parameter:" + KEY_PARAMETERS);
        }
        super.onCreate(savedInstanceState);
        ((DetailsFragmentComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The top padding from the arguments shifts all content below whatever the host draws
        // above this fragment.
        mRootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.fragment_details, null);
        mRootView.setPadding(0, getArguments().getInt(KEY_PADDING_TOP), 0, 0);

        // initToolbar must run before updateBasedOnScroll, because that method reads the toolbar
        // and icon fields it assigns.
        initToolbar();

        mLegSeparator = mRootView.findViewById(R.id.legSeparator);
        mBackground = mRootView.findViewById(R.id.background);
        mOutboundCard = (DetailsCardView) mRootView.findViewById(R.id.details_outbound_card);
        mInboundCard = (DetailsCardView) mRootView.findViewById(R.id.details_inbound_card);
        mDetailsScrollView = (ObservableScrollView) mRootView.findViewById(R.id.details_scrollview);

        mDetailsScrollView.setScrollViewCallbacks(this);
        updateBasedOnScroll(mDetailsScrollView.getCurrentScrollY());

        // A saved state means the fragment is being restored, so it is shown in place without the
        // enter animation.
        final boolean shouldAnimateIn = savedInstanceState == null;
        mRootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Until the toolbar has a height the layout is not measured yet, so toolbar
                // offsets and view positions would be wrong. The listener stays registered and
                // lets this frame draw.
                if (mOutboundToolbarHolder.getHeight() == 0) {
                    return true;
                }
                // Positions are final now, so the listener removes itself and runs only once.
                mRootView.getViewTreeObserver().removeOnPreDrawListener(this);
                updateBasedOnScroll(mDetailsScrollView.getCurrentScrollY());
                if (shouldAnimateIn) {
                    int legNumber = getArguments().getInt(KEY_LEG_NUMBER);
                    if (legNumber == 1) {
                        mDetailsScrollView.scrollVerticallyTo(mInboundCard.getTop());
                    }
                    animIn(legNumber);
                }

                // Returning false cancels this frame when animating in, so the views are not drawn
                // once at their final spots before animInOut sets their start translations and
                // alpha.
                return !shouldAnimateIn;
            }
        });

        // The presenter is attached only after all view fields are bound, since it may call
        // visualizeData, which uses the cards.
        presenter.takeView(this);

        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached here so it no longer calls into views that are being
        // destroyed.
        presenter.dropView(this);
    }

    @Override
    protected int getNameId() {
        return R.string.analytics_name_screen_trip_details;
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        updateBasedOnScroll(scrollY);
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    /**
     * Runs only when the target fragment can supply the small views. Any exception is logged, so a
     * failed transition leaves the screen shown without animation, and the toolbars are placed
     * again afterwards.
     */
    private void animIn(int legNumber) {
        if (getTargetFragment() != null && getTargetFragment() instanceof DetailsFromAnimationViewFinder) {
            try {
                animInOut(true, legNumber);
            } catch (Exception e) {
                SLOG.w(TAG, "UnSuccessful animIn " + legNumber, e);
            }
            updateBasedOnScroll(mDetailsScrollView.getCurrentScrollY());
        }
    }

    /**
     * With no suitable target fragment the back stack is popped at once. The delayed pop further
     * down covers the animated case: ANIM_DURATION + ANIM_DELAY = 600 ms, which matches the
     * delayed 400 ms fade. Exceptions from popping, for example when the activity is already gone,
     * are swallowed.
     */
    public void animOut() {
        if (getTargetFragment() == null || !(getTargetFragment() instanceof DetailsFromAnimationViewFinder)) {
            try {
                getActivity().getSupportFragmentManager().popBackStack();
            } catch (Exception e) {
            }
        }
        try {
            // The leg to animate back is whichever card is in view now, not the leg the screen
            // opened with.
            animInOut(false, getActiveLegNumber());
        } catch (Exception e) {
            SLOG.w(TAG, "UnSuccessful animOut", e);
        }
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    getActivity().getSupportFragmentManager().popBackStack();
                } catch (Exception e) {
                }
            }
        }, ANIM_DURATION + ANIM_DELAY);
    }

    /**
     * animFlightViews pairs the small and large lists by index, so both are sorted into the same
     * visual order first. Small views are ordered by y, then by x for views on the same row. Large
     * views are ordered by y only, because they are stacked.
     */
    private void animInOut(boolean in, int legNumber) {
        DetailsFromAnimationViewFinder targetFragment = ((DetailsFromAnimationViewFinder) getTargetFragment());
        List<TransitionParameters> animatingSmallViews = targetFragment.getAnimatingSmallViews(legNumber);

        List<TransitionParameters> animatingLargeViews = getLargeFlightAndStopViews(legNumber);

        //order views by y increasing and x increasing
        Collections.sort(animatingSmallViews, new Comparator<TransitionParameters>() {
            @Override
            public int compare(TransitionParameters lhs, TransitionParameters rhs) {
                return Integer.compare(lhs.getViewLocationY(), rhs.getViewLocationY()) == 0 ?
                        Integer.compare(lhs.getViewLocationX(), rhs.getViewLocationX()) :
                        Integer.compare(lhs.getViewLocationY(), rhs.getViewLocationY());
            }
        });

        //order views by y increasing
        Collections.sort(animatingLargeViews, new Comparator<TransitionParameters>() {
            @Override
            public int compare(TransitionParameters lhs, TransitionParameters rhs) {
                return Integer.compare(lhs.getViewLocationY(), rhs.getViewLocationY());
            }
        });

        //reset the previous view translation
        if (!in) {
            // Small views that are not animating may still hold translations from an earlier
            // transition. They are zeroed so they are drawn at their layout spots while the screen
            // fades out.
            for (TransitionParameters transitionParameters : targetFragment.getNonAnimatingSmallViews(legNumber)) {
                transitionParameters.getView().setTranslationX(0);
                transitionParameters.getView().setTranslationY(0);
            }
        }

        // Toolbar translations are refreshed before animToolbar reads them to pick which toolbar
        // to slide.
        updateBasedOnScroll(mDetailsScrollView.getCurrentScrollY());
        // animToolbar and animPlaneIcon remove their views from this list, so those views slide
        // instead of fading. That is why both run before alphaAnimViews.
        List<View> alphaViews = getNotLargeFlightViewTopmostViewGroups(animatingLargeViews);

        animToolbar(alphaViews, in);

        animPlaneIcon(alphaViews, in);

        // On API 21 and above each non-flight branch fades on its own. Older versions fade only
        // the background and the scroll view as whole blocks.
        if (Build.VERSION.SDK_INT >= 21) {
            alphaAnimViews(alphaViews,in);
        } else {
            if (in) {
                mBackground.setAlpha(0f);
                mDetailsScrollView.setAlpha(0f);
            }
            mBackground.animate().alpha(in ? 1f : 0f)
                    .setDuration(ANIM_DURATION).setInterpolator(new AccelerateDecelerateInterpolator()).start();
            mDetailsScrollView.animate().alpha(in ? 1f : 0f)
                    .setDuration(ANIM_DURATION).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        }

        ViewGroup rootView = targetFragment.getHostRootView();
        // Without a host root view the flight views do not move, and only the fades and slides
        // above take place.
        if (rootView != null) {
            animFlightViews(rootView, animatingSmallViews, animatingLargeViews, in);
        }
    }

    /**
     * The scroller icon slides down from one icon height above its place when entering, and back
     * up when leaving.
     */
    private void animPlaneIcon(List<View> alphaViews, boolean in) {
        alphaViews.remove(mScrollerIcon);
        if (in) {
            mScrollerIcon.setTranslationY(-mScrollerIcon.getHeight());
        }
        mScrollerIcon.animate().translationY(in ? 0 : -mScrollerIcon.getHeight())
                .setDuration(ANIM_DURATION).setInterpolator(new AccelerateDecelerateInterpolator()).start();
    }

    private void animToolbar(List<View> alphaViews, boolean in) {
        View toolbarView;
        // A toolbar counts as the visible one when its translationY lies within plus or minus
        // Float.MIN_VALUE, which in effect means zero. The outbound toolbar is checked first. If
        // neither is at rest, no toolbar slides and both stay in the fade list.
        if (-Float.MIN_VALUE <= mOutboundToolbarHolder.getTranslationY() && mOutboundToolbarHolder.getTranslationY() <= Float.MIN_VALUE) {
            toolbarView = mOutboundToolbarHolder;
        } else if (-Float.MIN_VALUE <= mInboundToolbarHolder.getTranslationY() && mInboundToolbarHolder.getTranslationY() <= Float.MIN_VALUE) {
            toolbarView = mInboundToolbarHolder;
        } else {
            toolbarView = null;
        }

        if (toolbarView != null) {
            alphaViews.remove(toolbarView);
            if (in) {
                toolbarView.setTranslationY(-toolbarView.getHeight());
            }
            toolbarView.animate().translationY(in ? 0 : -toolbarView.getHeight())
                    .setDuration(ANIM_DURATION).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        }
    }

    /**
     * Entering, the background fades in at once and the other views wait ANIM_DELAY. Leaving, the
     * other views fade at once and the background waits ANIM_DELAY, so it goes last. On the way
     * in, every view starts from alpha 0.
     */
    @TargetApi(21)
    private void alphaAnimViews(List<View> alphaViews, boolean in) {
        for (int i = 0; i < alphaViews.size(); i++) {
            View v = alphaViews.get(i);
            if (in) {
                v.setAlpha(0f);
            }

            ViewPropertyAnimator animator = v
                    .animate()
                    .alpha(in ? 1f : 0f)
                    .setDuration(ANIM_DURATION)
                    .setInterpolator(new AccelerateDecelerateInterpolator());
            if (in && v != mBackground || !in && v == mBackground) {
                animator.setStartDelay(ANIM_DELAY);
            }
            animator.start();
        }
    }

    private void animFlightViews(ViewGroup hosterRootView, List<TransitionParameters> smallViews, List<TransitionParameters> largeViews, boolean in) {
        // The lists are paired by index, so unequal counts cannot be matched. The RuntimeException
        // is caught and logged by animIn or animOut.
        if (smallViews.size() != largeViews.size()) {
            throw new RuntimeException("smallViews size != largeView size");
        }

        for (int i = 0; i < smallViews.size(); i++) {

            TransitionParameters largeTransitionParameters = largeViews.get(i);
            TransitionParameters smallTransitionParameters = smallViews.get(i);

            final View largeView = largeTransitionParameters.getView();
            final View smallView = smallTransitionParameters.getView();

            // Clipping is turned off up to each root so the views stay visible while they are
            // translated outside their parents' bounds.
            ViewUtil.setAllParentsClip(largeView, mRootView, false);
            ViewUtil.setAllParentsClip(smallView, hosterRootView, false);

            // The offset is the gap between the two views' untranslated positions. Example: small
            // at x 100 with translation 0 and large at x 40 with translation 0 give an offset of
            // 60. Entering, the large view moves +60 to sit over the small one, and the small view
            // moves to -60, which is where the large view ends.
            float largeViewOffsetX = smallTransitionParameters.getViewLocationX() - smallView.getTranslationX() - (largeTransitionParameters.getViewLocationX() - largeView.getTranslationX());
            float largeViewOffsetY = smallTransitionParameters.getViewLocationY() - smallView.getTranslationY() - (largeTransitionParameters.getViewLocationY() - largeView.getTranslationY());

            if (in) {
                largeView.setTranslationX(largeViewOffsetX);
                largeView.setTranslationY(largeViewOffsetY);
                smallView.setTranslationX(0);
                smallView.setTranslationY(0);
                // The large view stays invisible until its animator starts, so it does not show
                // over the small view before the move begins.
                largeView.setVisibility(View.INVISIBLE);
            }

            ViewPropertyAnimator smallViewAnimator = smallView.animate().setDuration(ANIM_DURATION)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .translationX(in ? -largeViewOffsetX : 0)
                    .translationY(in ? -largeViewOffsetY : 0);
            // Each pair starts 30 ms after the one before it. Leaving, the stagger adds to the 200
            // ms delay, so pair 3 starts at 200 + 90 = 290 ms.
            smallViewAnimator.setStartDelay((in ? 0 : ANIM_DELAY) + ANIM_DELAY_PORTION * i);

            final ViewPropertyAnimator largeViewAnimator = largeView.animate().setDuration(ANIM_DURATION)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .translationX(in ? 0 : largeViewOffsetX)
                    .translationY(in ? 0 : largeViewOffsetY);
            largeViewAnimator.setStartDelay((in ? 0 : ANIM_DELAY) + ANIM_DELAY_PORTION * i);

            Animator circularRevealAnim = null;
            if (Build.VERSION.SDK_INT >= 21) {
                // The reveal is centred on the top-left corner (0, 0), so its radius is the full
                // diagonal: hypot(w/2, h/2) * 2. A 300 x 400 view gives hypot(150, 200) * 2 = 500.
                float radius = (float) Math.floor(Math.hypot(largeView.getWidth() / 2d, largeView.getHeight() / 2d) * 2d);
                float startRadius = in ? 0 : radius;
                float endRadius = in ? radius : 0;
                circularRevealAnim = ViewAnimationUtils.createCircularReveal(largeView,
                        0, 0,
                        startRadius, endRadius);
                circularRevealAnim.setDuration(ANIM_DURATION);
                if (!in) {
                    circularRevealAnim.setStartDelay(ANIM_DELAY);
                }
            }

            if (in) {
                final Animator finalCircularRevealAnim = circularRevealAnim;
                // The large animator is started from the small animator's start action, so both
                // begin together after the small view's stagger delay. On API 21 and above, the
                // large view becomes visible and the reveal starts only when the large animator
                // itself starts.
                smallViewAnimator.withStartAction(new Runnable() {
                    @Override
                    public void run() {
                        if (finalCircularRevealAnim != null) {
                            largeViewAnimator.withStartAction(new Runnable() {
                                @Override
                                public void run() {
                                    largeView.setVisibility(View.VISIBLE);
                                    finalCircularRevealAnim.start();
                                }
                            });
                        } else {
                            largeView.setVisibility(View.VISIBLE);
                        }
                        largeViewAnimator.start();
                    }
                });
            } else {
                if (circularRevealAnim != null) {
                    // The large view is hidden whether the shrinking reveal ends or is cancelled,
                    // so it never stays visible at full size.
                    circularRevealAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            largeView.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            largeView.setVisibility(View.INVISIBLE);
                        }
                    });
                    circularRevealAnim.start();
                }

                // Without a reveal, on older APIs, the large view is hidden when its slide back
                // over the small view ends.
                largeViewAnimator.withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        largeView.setVisibility(View.INVISIBLE);
                    }
                });
                largeViewAnimator.start();
            }
            smallViewAnimator.start();
        }

    }

    /**
     * Collects the large views of one leg from this layout by tag, for example
     * "tag_flight_large_view1" for leg 1. The result is empty before the root view exists.
     */
    private List<TransitionParameters> getLargeFlightAndStopViews(int legNumber) {
        List<TransitionParameters> result = new ArrayList<>();
        if (mRootView != null) {
            ViewUtil.collectTransitionParametersForViewsWithTag(mRootView, result, (Object) ("tag_flight_large_view" + legNumber));
        }
        return result;
    }

    /**
     * @return the topmost view groups of all the views except the large flight and stop views.
     */
    @TargetApi(21)
    private List<View> getNotLargeFlightViewTopmostViewGroups(List<TransitionParameters> largeViewTransitionsParams) {

        //collect all the large views from the details view
        List<View> largeViews = new ArrayList<>();
        // Each large view is cast to ViewGroup below, so large views are expected to be view
        // groups.
        for (TransitionParameters largeViewTransitionsParam : largeViewTransitionsParams) {
            largeViews.add(largeViewTransitionsParam.getView());
        }

        //collect all the parents of the large views till the root view
        Set<View> safeViewSet = new HashSet<>();
        // The root is added first because the climb below stops at the root and never adds it.
        safeViewSet.add(mRootView);
        // Walks from each large view up to the root, marking every view on the way, the large view
        // included, as one that must not fade as a whole.
        for (int i = 0; i < largeViews.size(); i++) {
            View view = largeViews.get(i);
            ViewGroup actualView = (ViewGroup) view;
            while (actualView != mRootView) {
                safeViewSet.add(actualView);
                actualView = (ViewGroup) actualView.getParent();
            }
        }

        List<View> safeViewsWithoutLargeViews = new ArrayList<>();
        for (View safeView : safeViewSet) {
            // Large views are dropped so their own children are not collected and faded with them.
            if (!largeViews.contains(safeView)) {
                safeViewsWithoutLargeViews.add(safeView);
            }
        }

        List<View> result = new ArrayList<>();
        // Returns the children of each marked ancestor that are not marked themselves. For root →
        // scroll → card → large, that gives root's other children, scroll's other children and
        // card's other children. Each view has one parent, so nothing is added twice, and the
        // order follows HashSet iteration.
        for (View safeView : safeViewsWithoutLargeViews) {
            if (safeView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) safeView;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    if (!safeViewSet.contains(viewGroup.getChildAt(i))) {
                        result.add(viewGroup.getChildAt(i));
                    }
                }
            } else {
                result.add(safeView);
            }
        }

        return result;
    }

    /**
     * Returns 1 when the inbound card's top on screen is above the scroll view's height, meaning
     * it has scrolled into view, and 0 otherwise.
     */
    public int getActiveLegNumber() {
        int[] inboundLocation = new int[2];
        mInboundCard.getLocationOnScreen(inboundLocation);

        if (inboundLocation[1] >= mDetailsScrollView.getHeight()) {
            return 0;
        }
        return 1;
    }

    private void updateBasedOnScroll(int scrollY) {
        // With two legs, the inbound toolbar follows the top of the inbound card and sticks at y
        // 0. The outbound toolbar is pushed up by it. Example: toolbar height 100, card y 800,
        // scroll 750 put the inbound toolbar at 50 and the outbound one at -50.
        if (mInboundToolbarHolder.getVisibility() == View.VISIBLE) {

            float inboundDesiredPosY = mInboundCard.getY() - scrollY;
            if (inboundDesiredPosY < 0) {
                mOutboundToolbarHolder.setY(-mOutboundToolbarHolder.getHeight());
                mInboundToolbarHolder.setY(0);
            } else {
                mInboundToolbarHolder.setY(inboundDesiredPosY);
                if (inboundDesiredPosY < mOutboundToolbarHolder.getHeight()) {
                    mOutboundToolbarHolder.setY(inboundDesiredPosY - mOutboundToolbarHolder.getHeight());
                } else {
                    mOutboundToolbarHolder.setY(0);
                }
            }

            // The close icon's alpha and the scroller icon's rotation follow how far the inbound
            // toolbar has covered the outbound one. At y 50 with height 100, the alpha is 1 - 0.5
            // = 0.5 and the rotation is -90 degrees. At y 0 or less they are 1 and -180.
            if (mInboundToolbarHolder.getY() < 0) {
                mInboundToolbarCloseIcon.setAlpha(1);
                mScrollerIcon.setRotation(-180);
            } else if (mInboundToolbarHolder.getY() < mOutboundToolbarHolder.getHeight()) {
                float alpha = 1;
                float ratio = mInboundToolbarHolder.getY() / mOutboundToolbarHolder.getHeight();
                alpha = alpha - ratio;
                mInboundToolbarCloseIcon.setAlpha(alpha);
                mScrollerIcon.setRotation(-180f * alpha);
            } else {
                mInboundToolbarCloseIcon.setAlpha(0);
                mScrollerIcon.setRotation(0);
            }

        } else {
            // With one leg, the outbound toolbar stays pinned at the top.
            mOutboundToolbarHolder.setY(0);
        }
    }

    private void initToolbar() {
        mOutboundToolbarHolder = mRootView.findViewById(R.id.toolbarOutbound);
        mInboundToolbarHolder = mRootView.findViewById(R.id.toolbarInbound);

        // Both close icons share this listener, so closing from either toolbar runs the same exit
        // animation.
        View.OnClickListener toolbarExitListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animOut();
            }
        };
        View outboundToolbarCloseIcon = mRootView.findViewById(R.id.toolbarCloseIconOutbound);
        outboundToolbarCloseIcon.setOnClickListener(toolbarExitListener);

        mInboundToolbarCloseIcon = mRootView.findViewById(R.id.toolbarCloseIconInbound);
        mInboundToolbarCloseIcon.setOnClickListener(toolbarExitListener);

        mScrollerIcon = mRootView.findViewById(R.id.scrollerIcon);
        mScrollerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInboundToolbarHolder != null) {
                    // A resting inbound toolbar means the inbound card has reached the top, so the
                    // icon scrolls back to the start. Otherwise it scrolls down to the inbound
                    // card.
                    if (-Float.MIN_VALUE <= mInboundToolbarHolder.getTranslationY() && mInboundToolbarHolder.getTranslationY() <= Float.MIN_VALUE) {
                        //scroll to top
                        mDetailsScrollView.smoothScrollTo(0, 0);
                    } else {
                        //scroll to inbound
                        if (mInboundCard != null) {
                            mDetailsScrollView.smoothScrollTo(0, mInboundCard.getTop());
                        }
                    }

                }

            }
        });

        ((TextView) mRootView.findViewById(R.id.toolbarTitleOutbound))
                .setText(mLocalizationManager.getLocalizedString(R.string.booking_outbound_details));
        ((TextView) mRootView.findViewById(R.id.toolbarTitleInbound))
                .setText(mLocalizationManager.getLocalizedString(R.string.booking_inbound_details));
    }


    /**
     * Dagger generates DaggerDetailsFragment_DetailsFragmentComponent from this interface. Besides
     * the fragment, it also injects DetailedFlightViewLarge views.
     */
    @FragmentScope
    @dagger.Component(dependencies = BookingDetailsComponent.class, modules = DetailsModule.class)
    public interface DetailsFragmentComponent extends FragmentComponent<DetailsFragment> {
        void inject(DetailedFlightViewLarge view);
    }

    @Override
    protected DetailsFragmentComponent createViewScopedComponent(CoreComponent appComponent, final ActivityComponentBase activityComponentBase) {
        // appComponent must be a BookingDetailsComponent or the cast fails. DetailsModule gets the
        // DetailParams passed in newInstance.
        return DaggerDetailsFragment_DetailsFragmentComponent.builder()
                .bookingDetailsComponent((BookingDetailsComponent) appComponent)
                .detailsModule(new DetailsModule((DetailParams) getArguments().get(KEY_PARAMETERS)))
                .build();
    }
}
