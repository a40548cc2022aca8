/*
 * Shows a five-smiley rating popover, then hands the chosen rating to a positive or negative
 * follow-up fragment and reports it as product feedback. After the holder is first measured, the
 * smileys are sized to fit and added as views, and `setState` applies the current state. `mState`
 * moves through NO_SMILEY_ON_SCREEN, ONE_SMILEY_ON_SCREEN (only the last smiley peeks in at the
 * right), ALL_SMILEYS_ROLLED_IN (all smileys roll in over a shader and a revealed background) and
 * CLOSED. A rating tap adds a follow-up fragment to the parent's child fragment manager, with this
 * fragment as its target, and that fragment calls back into the public `on…` methods. Those
 * methods send feedback, remove the follow-up and call `navigateOut`, which removes this fragment
 * after an exit animation once a rating exists. `mState` and `mLastSetRatio` are saved and
 * restored, so a recreated fragment resumes at the same step.
 */
package net.brasaro.flights.dayview.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.Component;
import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.flights.dayview.R;
import net.brasaro.flights.dayview.analytics.FlightsDayviewAnalyticsProperties;
import net.brasaro.flights.dayview.configuration.DayViewConfigurationProvider;
import net.brasaro.flights.dayview.dagger.DayViewComponent;
import net.brasaro.flights.dayview.util.feedback.FirebaseFeedbackHandler;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.platform.apprating.AppRater;
import net.brasaro.platform.flights.builder.AppInviteHelper;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.util.feedback.ParseFeedbackHandler;

public class NpsFragment extends GoFragmentBase implements View.OnClickListener {
    public static final String TAG = NpsFragment.class.getSimpleName();
    /**
     * Argument key for the container view id where the follow-up fragments are added.
     */
    private static final String KEY_NPS_HOLDER_ID = "nps_holder_id";
    private static final String KEY_STATE = "key_state";
    private static final String KEY_LAST_SET_RATIO = "key_last_set_ratio";
    /**
     * Durations are in milliseconds, as used by the view animators and `postDelayed`.
     */
    private static final long DURATION_SMILEY_UNIT = 100;
    private static final long DURATION_FIRST_SMILEY = 500;
    private static final long DURATION_RIPPLE = 500;
    private static final long DURATION_OUT_ANIM = 500;
    /**
     * Degrees of spin per smiley step; smileys further from the right spin by more multiples of
     * this.
     */
    private static final int ROTATION_UNIT = 90;

    /**
     * State codes held in `mState`, saved in the bundle and reported to analytics through
     * `toAnalyticsName`.
     */
    private static final int NO_SMILEY_ON_SCREEN = 0;
    private static final int ONE_SMILEY_ON_SCREEN = 1;
    private static final int ALL_SMILEYS_ROLLED_IN = 2;
    private static final int CLOSED = 3;

    @Inject
    NewNavigationExperimentationHandler mNewNavigationExperimentationHandler;
    @Inject
    ParseFeedbackHandler mParseFeedbackHandler;
    @Inject
    FirebaseFeedbackHandler mFirebaseFeedbackHandler;
    @Inject
    AppRater mAppRater;
    @Inject
    DayViewConfigurationProvider mDayViewConfigurationProvider;
    @Inject
    AppInviteHelper mAppInviteHelper;
    @Inject
    FlightsPlatformConfigurationProvider mFlightsPlatformConfigurationProvider;

    /**
     * View fields are bound in `onCreateView`; the shader is the tappable area outside the
     * popover.
     */
    View mShader;
    ViewGroup mSmileyHolder;
    View mSmileyBg;

    /**
     * Smileys in left-to-right order, filled by `addSmileys` after the first measure; the last
     * entry is the one shown alone in the one-smiley state.
     */
    private List<View> mSmileys = new ArrayList<>();
    private int mSmileyOriginalRightMargin;
    private int mSmileyBottomPopoverHorizontalMargin;
    private int mSmileySize;
    private int mPaddingSize;

    int mState = NO_SMILEY_ON_SCREEN;
    private int mNpsHolderId;
    /**
     * Last rating chosen: 0 means none yet, 1 to 5 for a known smiley, and -1 for an unmatched
     * view id. `navigateOut` branches on the 0 case.
     */
    private int mLastSetRatio;
    /**
     * Action to run once when the popover closes; it is cleared after it runs so it cannot fire
     * twice.
     */
    private Runnable mRunOnNpsClose;

    public static NpsFragment newInstance(int npsHolderId) {
        Bundle args = new Bundle();
        NpsFragment fragment = new NpsFragment();
        args.putInt(KEY_NPS_HOLDER_ID, npsHolderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder id is required, so a fragment built without `newInstance` fails here at
        // creation.
        if (!getArguments().containsKey(KEY_NPS_HOLDER_ID)) {
            throw new RuntimeException("Argument not found" + KEY_NPS_HOLDER_ID);
        }
        mNpsHolderId = getArguments().getInt(KEY_NPS_HOLDER_ID);

        // Both margins feed the translation helpers used to park the last smiley at the right edge
        // or fully off screen.
        mSmileyOriginalRightMargin = getResources().getDimensionPixelSize(R.dimen.smiley_original_right_padding);
        mSmileyBottomPopoverHorizontalMargin = getResources().getDimensionPixelSize(R.dimen.smiley_bottom_popover_horizontal_margin);

        // The restored state is applied visually only after layout, when the pre-draw listener
        // calls `setState`.
        if (savedInstanceState != null) {
            mState = savedInstanceState.getInt(KEY_STATE, mState);
            mLastSetRatio = savedInstanceState.getInt(KEY_LAST_SET_RATIO, mLastSetRatio);
        }

        ((NpsFragmentComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.fragment_nps_rating, null);

        mSmileyBg = root.findViewById(R.id.smileyBg);
        mShader = root.findViewById(R.id.shader);
        // Tapping outside the smileys either falls back to the one-smiley state or closes,
        // depending on whether a rating exists.
        mShader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateOut();
            }
        });

        final int paddingDefaultSize = getResources().getDimensionPixelSize(R.dimen.smiley_default_padding_between_smileys);
        final int smileyDefaultSize = getResources().getDimensionPixelSize(R.dimen.smiley_default_size);
        final int horizontalMargin = getResources().getDimensionPixelSize(R.dimen.smiley_bottom_popover_horizontal_margin);
        final int[] smileyDrawables = new int[]{R.drawable.nps_smiley_1, R.drawable.nps_smiley_2, R.drawable.nps_smiley_3, R.drawable.nps_smiley_4, R.drawable.nps_smiley_5};
        mSmileyHolder = (ViewGroup) root.findViewById(R.id.smileyHolder);

        // With the new navigation, the holder gets a bottom margin of `verticalPadding`. The
        // background height becomes panel height minus holder bottom margin plus that padding.
        if (mNewNavigationExperimentationHandler.isNewNavigationEnabled()) {
            int verticalPadding = getResources().getDimensionPixelSize(R.dimen.vertical_padding);
            ((FrameLayout.LayoutParams) mSmileyHolder.getLayoutParams()).bottomMargin = verticalPadding;
            int smileyBgHeight = getResources().getDimensionPixelSize(R.dimen.nps_bottom_panel_height)
                            - getResources().getDimensionPixelSize(R.dimen.smileyHolderBottomMargin) + verticalPadding;
            ((FrameLayout.LayoutParams) mSmileyBg.getLayoutParams()).height = smileyBgHeight;
        }

        // Sizing needs the holder's real width, so it runs on the first pre-draw pass where the
        // width is known.
        mSmileyHolder.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Wait until the holder has been measured
                if (mSmileyHolder == null || mSmileyHolder.getWidth() == 0) {
                    return false;
                }
                // Removed at once so the smileys are added only one time.
                mSmileyHolder.getViewTreeObserver().removeOnPreDrawListener(this);

                // For example, holder 1000 and margin 20 give 960. With padding 16, the paddings
                // sum to 6*16 = 96. If the default size is 200, 96+1000 exceeds 960, so the size
                // shrinks to (960-96)/5 = 172. If the default size is 150, 96+750 fits, so the
                // padding grows to (960-750)/6 = 35.
                final int widthOfHolder = mSmileyHolder.getWidth() - horizontalMargin * 2;
                final int sumAllPaddings = paddingDefaultSize * (smileyDrawables.length + 1);
                final int smileySize;
                final int paddingSize;
                if (sumAllPaddings + smileyDefaultSize * smileyDrawables.length > widthOfHolder) {
                    smileySize = (widthOfHolder - sumAllPaddings) / smileyDrawables.length;
                    paddingSize = paddingDefaultSize;
                } else {
                    smileySize = smileyDefaultSize;
                    paddingSize = (widthOfHolder - smileyDefaultSize * smileyDrawables.length) / (smileyDrawables.length + 1);
                }
                mSmileySize = smileySize;
                mPaddingSize = paddingSize;
                // Views are added before `setState`, which reads `mSmileys`; in the
                // NO_SMILEY_ON_SCREEN state it also starts the first animation.
                addSmileys(mSmileyHolder, smileyDrawables, smileySize, paddingSize, horizontalMargin);
                setState();
                return false;
            }
        });

        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_STATE, mState);
        outState.putInt(KEY_LAST_SET_RATIO, mLastSetRatio);
    }

    @Override
    public void fillContext(Map<String, Object> context) {
        super.fillContext(context);
        // Each analytics event from this screen carries the current popover state.
        context.put(FlightsDayviewAnalyticsProperties.NpsSmileyState, toAnalyticsName(mState));
    }

    /**
     * CLOSED and any unknown code both map to "Closed".
     */
    private String toAnalyticsName(int state) {
        String name;
        switch (state) {
            case NO_SMILEY_ON_SCREEN:
                name = "NoSmileyOnScreen";
                break;
            case ONE_SMILEY_ON_SCREEN:
                name = "OneSmileyOnScreen";
                break;
            case ALL_SMILEYS_ROLLED_IN:
                name = "AllSmileysIn";
                break;
            default:
                name = "Closed";
        }
        return name;
    }

    @Override
    protected int getNameId() {
        return R.string.analytics_name_screen_nps;
    }

    @Override
    protected String getNavigationName() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Taps count only in these two states. In ONE_SMILEY_ON_SCREEN only the last smiley is
        // visible, and tapping it rolls in the rest.
        if (mState == ONE_SMILEY_ON_SCREEN) {
            nextState(v.getId());
            AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.TAPPED, getSelfParentPicker(), getString(R.string.analytics_name_nps_opening_smiley));
        } else if (mState == ALL_SMILEYS_ROLLED_IN) {
            // View ids equal the drawable resource ids, so the tapped id maps straight to a score.
            mLastSetRatio = getScoreForViewId(v.getId());
            
            // The extension provider reads `mLastSetRatio` when the event context is filled, so
            // the value set just above is the one logged.
            AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.TAPPED, getSelfParentPicker(),
                    getString(R.string.analytics_name_nps_rater_smiley), new ExtensionDataProvider() {
                        @Override
                        public void fillContext(Map<String, Object> context) {
                            context.put(FlightsDayviewAnalyticsProperties.NpsSmileyValue, mLastSetRatio);
                        }
                    });

            mAppRater.onRated();
            // The state stays ALL_SMILEYS_ROLLED_IN here; this branch of `nextState` only adds the
            // follow-up fragment.
            nextState(v.getId());
        }
    }

    /**
     * Called by the negative follow-up with the typed text. It reports the text with the stored
     * rating, thanks the user when attached, marks the app as rated and closes.
     */
    public void onNegativeFeedback(String negativeFeedback) {
        sendFeedback(negativeFeedback, mLastSetRatio);

        if (getActivity() != null) {
            Toast.makeText(getActivity(), mLocalizationManager.getLocalizedString(R.string.common_thanks), Toast.LENGTH_SHORT).show();
            hideKeyboard(mSmileyBg);
        }
        mAppRater.onRated();
        closeOpenedWithAnim();
    }

    /**
     * Unlike `onNegativeFeedback`, this shows no toast and does not mark the app as rated, but it
     * still reports whatever text was entered.
     */
    public void onNegativeTapout(String negativeFeedback) {
        if (getActivity() != null) {
            hideKeyboard(mSmileyBg);
        }
        sendFeedback(negativeFeedback, mLastSetRatio);
        closeOpenedWithAnim();
    }

    /**
     * Returns true when the back press was consumed. An open follow-up is closed after empty
     * feedback is sent; with all smileys shown, the popover steps back or closes through
     * `navigateOut`.
     */
    public boolean onBackPressed() {
        if (getActivity() != null) {
            if (getParentFragment().getChildFragmentManager().findFragmentByTag(NpsPositiveFragment.TAG) != null) {
                sendFeedback("", mLastSetRatio);
                closeOpenedWithAnim();
                return true;
            }
            if (getParentFragment().getChildFragmentManager().findFragmentByTag(NpsNegativeFragment.TAG) != null) {
                sendFeedback("", mLastSetRatio);
                closeOpenedWithAnim();
                return true;
            }
            if (mState == ALL_SMILEYS_ROLLED_IN) {
                navigateOut();
                return true;
            }
        }
        return false;
    }

    /**
     * Queues opening this app's store page to run at close time. If no app handles the market
     * scheme, it falls back to the web store URL.
     */
    public void onPositiveRateFeedback() {
        mRunOnNpsClose = new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && isAdded()) {
                    final String appPackageName = getActivity().getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            }
        };
        onPositiveFeedback();
    }

    /**
     * Queues an app-invite intent, started from the activity with request code 0, to run at close
     * time.
     */
    public void onPositiveAppShareFeedback() {
        mRunOnNpsClose = new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && isAdded()) {
                    getActivity().startActivityForResult(mAppInviteHelper.createIntent(getActivity(), mLocalizationManager), 0);
                }
            }
        };
        onPositiveFeedback();
    }

    /**
     * Positive dismissal without a choice: empty feedback is sent and the app is not marked as
     * rated.
     */
    public void onPositiveTapout() {
        sendFeedback("", mLastSetRatio);
        closeOpenedWithAnim();
    }

    /**
     * Shared by both positive choices, after `mRunOnNpsClose` has been set; `closeOpenedWithAnim`
     * runs that action.
     */
    private void onPositiveFeedback() {
        mAppRater.onRated();
        sendFeedback("", mLastSetRatio);
        closeOpenedWithAnim();
    }

    /**
     * Advances one step from the current state; `viewId` matters only for the rating step. The
     * follow-up is added with a tag so `onBackPressed` and `closeOpenedWithAnim` can find it. Its
     * target is this fragment so it can call back.
     */
    private void nextState(int viewId) {
        if (mState == NO_SMILEY_ON_SCREEN) {
            animateToOneSmileyState();
        } else if (mState == ONE_SMILEY_ON_SCREEN) {
            rollInAllSmilies();
        } else if (mState == ALL_SMILEYS_ROLLED_IN && getActivity() != null) {
            Fragment fragment;
            if (isPositive(viewId)) {
                fragment = NpsPositiveFragment.newInstance();
            } else {
                fragment = NpsNegativeFragment.newInstance();
            }
            String fragmentTag = isPositive(viewId) ? NpsPositiveFragment.TAG : NpsNegativeFragment.TAG;
            fragment.setTargetFragment(this, 0);

            getParentFragment().getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.nps_anim_in, 0)
                    .add(mNpsHolderId, fragment, fragmentTag)
                    .commit();
        }
    }

    /**
     * Applies the current state's visuals without animation, as after a layout or a restore. For
     * NO_SMILEY_ON_SCREEN it hides everything and then starts the animation to one smiley.
     */
    private void setState() {
        if (mState == NO_SMILEY_ON_SCREEN) {
            mShader.setVisibility(View.GONE);
            mSmileyBg.setVisibility(View.INVISIBLE);
            for (int i = 0; i < mSmileys.size(); i++) {
                mSmileys.get(i).setVisibility(View.INVISIBLE);
            }
            nextState(-1);
        } else if (mState == ONE_SMILEY_ON_SCREEN) {
            mShader.setVisibility(View.GONE);
            mSmileyBg.setVisibility(View.INVISIBLE);
            for (int i = 0; i < mSmileys.size() - 1; i++) {
                mSmileys.get(i).setVisibility(View.INVISIBLE);
            }
            // The last smiley is placed at its peek position at the right edge, matching where the
            // entry animation ends.
            View lastSmiley = mSmileys.get(mSmileys.size() - 1);
            lastSmiley.setVisibility(View.VISIBLE);
            lastSmiley.setRotation(0);
            lastSmiley.setTranslationX(getLastSmileyToRightTranslationX());
            lastSmiley.setAlpha(1f);
        } else if (mState == ALL_SMILEYS_ROLLED_IN) {
            mShader.setVisibility(View.VISIBLE);
            mSmileyBg.setVisibility(View.VISIBLE);
            for (int i = 0; i < mSmileys.size(); i++) {
                View smiley = mSmileys.get(i);
                smiley.setVisibility(View.VISIBLE);
                smiley.setRotation(0);
                smiley.setTranslationX(0);
                smiley.setAlpha(1f);
            }
        } else if (mState == CLOSED) {
            mShader.setVisibility(View.GONE);
            mSmileyBg.setVisibility(View.INVISIBLE);
            for (int i = 0; i < mSmileys.size(); i++) {
                mSmileys.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * From ALL_SMILEYS_ROLLED_IN, the first four smileys roll off to the right and the last spins
     * back to its peek spot while the background collapses. From any other state, the last smiley
     * slides in from fully off screen after 100 ms. It ends in ONE_SMILEY_ON_SCREEN in both cases.
     */
    private void animateToOneSmileyState() {
        if (mState != ONE_SMILEY_ON_SCREEN) {
            if (mState == ALL_SMILEYS_ROLLED_IN) {
                animateShader(true);

                final int width = mSmileyHolder.getWidth();
                for (int i = 0; i < mSmileys.size() - 1; i++) {
                    final View animatedView = mSmileys.get(i);
                    // For 5 smileys, index 0 spins 450° over 500 ms with no delay, and index 3
                    // spins 180° over 200 ms after a 150 ms delay.
                    animatedView.animate()
                            .translationX(width - animatedView.getLeft())
                            .rotation((mSmileys.size() - i) * ROTATION_UNIT)
                            .setStartDelay(i * (DURATION_SMILEY_UNIT / 2))
                            .setDuration(DURATION_SMILEY_UNIT * (mSmileys.size() - i))
                            .start();
                }
                View lastSmiley = mSmileys.get(mSmileys.size() - 1);
                // Starting at -360 and animating to 0 gives the last smiley one full backward
                // turn; it starts after 200 ms and runs for 200 ms.
                lastSmiley.setRotation(-360);
                lastSmiley.animate()
                        .translationX(getLastSmileyToRightTranslationX())
                        .rotation(0)
                        .setStartDelay(2 * (DURATION_SMILEY_UNIT))
                        .setDuration(2 * DURATION_SMILEY_UNIT)
                        .start();
                animateSmileyBg(lastSmiley, false);
            } else {
                for (int i = 0; i < mSmileys.size() - 1; i++) {
                    mSmileys.get(i).setVisibility(View.INVISIBLE);
                }
                final View animatedView = mSmileys.get(mSmileys.size() - 1);
                // The last smiley is shown only inside the delayed step, so it becomes visible
                // already placed off screen and never flashes at its layout position.
                animatedView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            View animatedSmiley = mSmileys.get(mSmileys.size() - 1);
                            animatedView.setVisibility(View.VISIBLE);
                            animatedSmiley.setTranslationX(getLastSmileyToTotalOffscreenTranslationX());
                            animatedSmiley.setRotation(ROTATION_UNIT);
                            animatedSmiley.animate()
                                    .translationX(getLastSmileyToRightTranslationX())
                                    .rotation(0)
                                    .alpha(1f)
                                    .setDuration(DURATION_FIRST_SMILEY)
                                    .start();
                        } catch (Exception e) {
                        }
                    }
                }, DURATION_SMILEY_UNIT);
            }
        }
        mState = ONE_SMILEY_ON_SCREEN;
    }

    /**
     * The shader is made visible first so the fade is seen either way. On fade out it ends GONE,
     * so it stops taking taps.
     */
    private void animateShader(final boolean out) {
        mShader.setVisibility(View.VISIBLE);
        mShader.animate().alpha(out ? 0 : 1)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (mShader != null) {
                            mShader.setVisibility(out ? View.GONE : View.VISIBLE);
                        }
                    }
                })
                .setDuration(DURATION_OUT_ANIM)
                .start();
    }

    /**
     * Every smiley starts stacked where the last one peeks, at holder width minus its width minus
     * the right padding, and unrolls to its layout position. For 5 smileys, index 0 spins 360°
     * over 500 ms after 50 ms, and index 4 has no spin, lasting 100 ms after 250 ms.
     */
    private void rollInAllSmilies() {
        final View lastSmiley = mSmileys.get(mSmileys.size() - 1);
        final int horizontalMargin = getResources().getDimensionPixelSize(R.dimen.smiley_original_right_padding);
        final int originalPositionFrom = (mSmileyHolder.getWidth() - lastSmiley.getWidth() - horizontalMargin);
        for (int i = 0; i < mSmileys.size(); i++) {
            final View animatedView = mSmileys.get(i);
            animatedView.setTranslationX(originalPositionFrom - animatedView.getLeft());
            animatedView.setRotation((mSmileys.size() - i - 1) * ROTATION_UNIT);
            animatedView.setVisibility(View.VISIBLE);
            animatedView.animate()
                    .translationX(0)
                    .rotation(0)
                    .setStartDelay((i + 1) * (DURATION_SMILEY_UNIT / 2))
                    .setDuration(DURATION_SMILEY_UNIT * (mSmileys.size() - i))
                    .start();
        }
        animateSmileyBg(lastSmiley, true);
        animateShader(false);
        mState = ALL_SMILEYS_ROLLED_IN;
    }

    /**
     * Without a rating the popover only shrinks back to the single peeking smiley; with one, it
     * closes for good.
     */
    private void navigateOut() {
        if (mLastSetRatio == 0) {
            animateToOneSmileyState();
        } else {
            completelyAnimEverythingOut();
        }
    }

    /**
     * CLOSED is set first, so `onClick` ignores taps during the exit. After the longest animation,
     * the queued action runs and this fragment is removed from the parent's child manager
     * immediately. Exceptions in that delayed step are swallowed.
     */
    private void completelyAnimEverythingOut() {
        mState = CLOSED;
        animateShader(true);
        final int width = mSmileyHolder.getWidth();

        for (int i = 0; i < mSmileys.size(); i++) {
            final View animatedView = mSmileys.get(i);
            animatedView.animate()
                    .translationX(width - animatedView.getLeft())
                    .rotation((mSmileys.size() - i) * ROTATION_UNIT)
                    .setStartDelay(i * (DURATION_SMILEY_UNIT / 2))
                    .setDuration(DURATION_SMILEY_UNIT * (mSmileys.size() - i))
                    .start();
        }
        View lastSmiley = mSmileys.get(mSmileys.size() - 1);
        animateSmileyBg(lastSmiley, false);

        mSmileyHolder.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mRunOnNpsClose != null) {
                        mRunOnNpsClose.run();
                        mRunOnNpsClose = null;
                    }
                    getParentFragment().getChildFragmentManager().beginTransaction()
                            .setCustomAnimations(0, android.R.anim.fade_out)
                            .remove(NpsFragment.this)
                            .commit();
                    getParentFragment().getChildFragmentManager().executePendingTransactions();
                } catch (Exception ignored) {
                }
            }
        }, getMaxOutAnimTime());
    }

    /**
     * Reveals or hides the background with a circle centred on its right edge, at the last
     * smiley's vertical centre. The radius reaches the farthest corner: for a 1000×300 background
     * with a smiley 100 below its top and 80 high, the centre is 140, deltaY is max(160,140) = 160
     * and the radius is sqrt(1000²+160²) ≈ 1012.
     */
    private void animateSmileyBg(View lastSmiley, final boolean in) {
        int[] locSmiley = new int[2];
        int[] locBg = new int[2];
        lastSmiley.getLocationOnScreen(locSmiley);
        mSmileyBg.getLocationOnScreen(locBg);
        mSmileyBg.setVisibility(View.VISIBLE);

        double centerYRelative = Math.abs(locSmiley[1] - locBg[1]) + lastSmiley.getHeight() / 2;
        double maxDeltaY = Math.max(mSmileyBg.getHeight() - centerYRelative, centerYRelative);
        int radius = (int) Math.sqrt(mSmileyBg.getWidth() * mSmileyBg.getWidth() + maxDeltaY * maxDeltaY);

        // Circular reveal needs API 21; older versions fade the alpha instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Animator anim = ViewAnimationUtils.createCircularReveal(mSmileyBg, mSmileyBg.getWidth(), (int) centerYRelative, in ? 0 : radius, in ? radius : 0);
            anim.setDuration(DURATION_RIPPLE);
            // A reveal clip does not persist after the animator finishes, so a hidden background
            // must be set INVISIBLE on end or cancel, or it would reappear.
            if (!in) {
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (mSmileyBg != null) {
                            mSmileyBg.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mSmileyBg != null) {
                            mSmileyBg.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
            anim.start();
        } else {
            mSmileyBg.animate()
                    .alpha(in ? 1 : 0)
                    .setDuration(DURATION_RIPPLE)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            if (mSmileyBg != null) {
                                mSmileyBg.setVisibility(in ? View.VISIBLE : View.INVISIBLE);
                            }
                        }
                    })
                    .start();
        }

    }

    /**
     * Runs any queued action and removes whichever follow-up fragments exist in one transaction,
     * executed at once. After the medium animation time it calls `navigateOut`. A follow-up only
     * exists after a rating sets `mLastSetRatio` to a nonzero value, so that call closes the
     * popover.
     */
    private void closeOpenedWithAnim() {
        try {
            if (getActivity() != null) {
                if (mRunOnNpsClose != null) {
                    // Cleared after running so the delayed removal in
                    // `completelyAnimEverythingOut` does not run it again.
                    mRunOnNpsClose.run();
                    mRunOnNpsClose = null;
                }

                Fragment npsPositiveFragment = getParentFragment().getChildFragmentManager().findFragmentByTag(NpsPositiveFragment.TAG);
                Fragment npsNegativeFragment = getParentFragment().getChildFragmentManager().findFragmentByTag(NpsNegativeFragment.TAG);
                FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
                ft.setCustomAnimations(0, R.anim.nps_anim_out);
                if (npsPositiveFragment != null) {
                    ft.remove(npsPositiveFragment);
                }
                if (npsNegativeFragment != null) {
                    ft.remove(npsNegativeFragment);
                }
                ft.commit();
                getParentFragment().getChildFragmentManager().executePendingTransactions();
            }

            // Posted even when detached from an activity, so the smileys still animate out.
            mShader.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        navigateOut();
                    } catch (Exception ignored) {
                    }
                }
            }, getResources().getInteger(android.R.integer.config_mediumAnimTime));
        } catch (Exception ignored) {
        }

    }

    /**
     * Row layout: space(padding+margin), then each smiley followed by space(padding), with the
     * margin added to the last space too. The total is 5×size + 6×padding + 2×margin, which
     * matches the width computed in the pre-draw listener up to integer rounding.
     */
    private void addSmileys(ViewGroup smileyHolder, int[] smileyDrawables, int smileySize, int paddingSize, int horizontalMargin) {
        addSpace(smileyHolder, paddingSize + horizontalMargin);
        for (int i = 0; i < smileyDrawables.length; i++) {
            addImageView(smileyHolder, smileyDrawables[i], smileySize);
            addSpace(smileyHolder, paddingSize + (i == smileyDrawables.length - 1 ? horizontalMargin : 0));
        }
    }

    private void addImageView(ViewGroup smileyHolder, int smileyDrawable, int smileySize) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(smileySize, smileySize));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(smileyDrawable);
        imageView.setOnClickListener(this);
        // The drawable id becomes the view id, which `isPositive` and `getScoreForViewId` use to
        // tell the smileys apart.
        imageView.setId(smileyDrawable);
        mSmileys.add(imageView);
        smileyHolder.addView(imageView);
    }

    private void addSpace(ViewGroup smileyHolder, int paddingSize) {
        Space space = new Space(getContext());
        // A fixed-width, 1-pixel-high spacer; only its width affects the row.
        space.setLayoutParams(new ViewGroup.LayoutParams(paddingSize, 1));
        smileyHolder.addView(space);
    }

    /**
     * Only the two rightmost smileys count as positive; any other id opens the negative follow-up.
     */
    private boolean isPositive(int viewId) {
        return viewId == R.drawable.nps_smiley_4 || viewId == R.drawable.nps_smiley_5;
    }

    private int getScoreForViewId(int id) {
        return id == R.drawable.nps_smiley_1 ? 1 :
                id == R.drawable.nps_smiley_2 ? 2 :
                        id == R.drawable.nps_smiley_3 ? 3 :
                                id == R.drawable.nps_smiley_4 ? 4 :
                                        id == R.drawable.nps_smiley_5 ? 5 :
                                                -1;
    }

    /**
     * Shifts from the off-screen spot back by one smiley size and the right margin. With margin
     * 20, size 172, padding 16 and right margin 24, that is 208 - 172 - 24 = 12 px right of its
     * layout position.
     */
    private int getLastSmileyToRightTranslationX() {
        return getLastSmileyToTotalOffscreenTranslationX() - mSmileySize - mSmileyOriginalRightMargin;
    }

    /**
     * The last smiley's left edge sits at holder width minus margin, padding and size. Adding
     * those three amounts moves it to the holder's right edge, fully off screen.
     */
    private int getLastSmileyToTotalOffscreenTranslationX() {
        return mSmileyBottomPopoverHorizontalMargin + mSmileySize + mPaddingSize;
    }

    /**
     * For 5 smileys this is max(500, 500) + 50 = 550 ms. That covers the longest smiley roll-out
     * (index 0: 0 delay + 500 ms) and the shader and ripple durations.
     */
    private long getMaxOutAnimTime() {
        return Math.max(DURATION_SMILEY_UNIT * mSmileys.size(), Math.max(DURATION_OUT_ANIM, DURATION_RIPPLE)) + 50;
    }

    /**
     * Feedback always goes to the Parse handler and also goes to Firebase when that feature flag
     * is on.
     */
    private void sendFeedback(String feedback, int rating) {
        if (mDayViewConfigurationProvider.isFeatureEnabled(R.string.feature_firebase_nps)) {
            mFirebaseFeedbackHandler.sendProductFeedback(feedback, rating);
        }
        mParseFeedbackHandler.sendProductFeedback(feedback, rating);
    }

    /**
     * Dagger component for this fragment, built on the day-view component and scoped to the
     * fragment.
     */
    @FragmentScope
    @Component(
            dependencies = DayViewComponent.class
    )
    public interface NpsFragmentComponent extends FragmentComponent<NpsFragment> {
    }

    @Override
    protected NpsFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponentBase) {
        // The app component passed in is cast to `DayViewComponent`, which this component depends
        // on.
        return DaggerNpsFragment_NpsFragmentComponent.builder().dayViewComponent((DayViewComponent) appComponent).build();
    }
}
