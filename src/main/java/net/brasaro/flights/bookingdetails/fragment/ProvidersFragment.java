/*
 * Shows the booking partners for an itinerary in a sheet that slides up over a dimmed background,
 * can be dragged, and is dismissed by popping the back stack once it reaches the bottom. onCreate
 * checks that the serialized parameters are present and injects through a view-scoped component
 * built from them. onCreateView binds the views and registers pre-draw listeners that wait for
 * real sizes before creating the touch interceptor and starting the entry animation. setParams
 * fills the partner rows and summary, and scrollUiTo is the single callback that moves the sheet,
 * fades the background, shows or hides the toolbar and triggers dismissal.
 */
package net.brasaro.flights.bookingdetails.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout;
import com.brasaro.sdk.flightssdk.model.DetailedCarrier;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;

import java.util.List;

import javax.inject.Inject;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.dagger.BookingDetailsComponent;
import net.brasaro.flights.bookingdetails.interpolator.SnappyInterpolator;
import net.brasaro.flights.bookingdetails.module.ProvidersModule;
import net.brasaro.flights.bookingdetails.parameter.ProvidersParameters;
import net.brasaro.flights.bookingdetails.presenter.ProvidersPresenter;
import net.brasaro.flights.bookingdetails.utils.PricingOptionUtil;
import net.brasaro.flights.bookingdetails.utils.TranslatingTouchInterceptorListener;
import net.brasaro.flights.bookingdetails.view.PartnerCallback;
import net.brasaro.flights.bookingdetails.view.PartnerView;
import net.brasaro.flights.bookingdetails.view.v2.providers.BoardingPassStackView;
import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.platform.flights.parameter.PassengerConfig;
import net.brasaro.platform.flights.util.GoPluralsUtil;

/**
 * Shows the list of the Providers by which they can book the flight
 */

public class ProvidersFragment extends GoFragmentBase implements TranslatingTouchInterceptorListener.UiUpdateListener, PartnerCallback {

    /**
     * newInstance stores the parameters under this key; onCreate and createViewScopedComponent
     * both read them back from the arguments.
     */
    private static final String KEY_PARAMETERS = "key_params";
    public static final String TAG = ProvidersFragment.class.getSimpleName();

    @Inject
    ProvidersPresenter presenter;

    @Inject
    PricingOptionUtil mPricingOptionUtil;

    private LinearLayout mProvidersHolder;
    private TextView mTotalPricesForTextView;

    /**
     * Resolved from the activity in onCreate; onPartnerSelected checks it for null before
     * forwarding.
     */
    PartnerCallback mPartnerCallback;
    private View mRootView;

    private View mScrollShadow;
    private ScrollView mScrollView;
    /**
     * Stays null until the first pre-draw in which the scroll wrapper has a non-zero size, which
     * is why animOut and onDestroyView test it.
     */
    private TranslatingTouchInterceptorListener mTranslatingTouchInterceptorListener;
    private TouchInterceptionFrameLayout mTouchInterceptionFrameLayout;
    private View mBackgroundView;
    private BoardingPassStackView mBoardingPassStackView;

    private Toolbar mToolbar;
    private View mToolbarShadow;
    /**
     * Last requested toolbar state; updateToolbarVisibility compares against it and starts an
     * animation only when the state changes.
     */
    private boolean mToolbarVisibility;
    private int mToolbarSnapDuration;

    public static ProvidersFragment newInstance(ProvidersParameters params) {

        Bundle args = new Bundle();
        args.putSerializable(KEY_PARAMETERS, params);

        ProvidersFragment fragment = new ProvidersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fails at creation rather than later, because createViewScopedComponent needs these
        // parameters to build ProvidersModule.
        if (!getArguments().containsKey(KEY_PARAMETERS)) {
            throw new IllegalArgumentException("ProvidersFragment must have parameter:" + KEY_PARAMETERS);
        }
        mPartnerCallback = getFragmentListener(getActivity(), PartnerCallback.class);
        // Injection runs after super.onCreate, so presenter and mPricingOptionUtil are still null
        // before this point.
        super.onCreate(savedInstanceState);
        ((ProvidersFragmentComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_booking_providers, null);

        // The platform's short animation time, used for toolbar snaps while the sheet is dragged;
        // the initial hide passes zero instead.
        mToolbarSnapDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

        mProvidersHolder = (LinearLayout) mRootView.findViewById(R.id.partnersHolder);

        mTotalPricesForTextView = (TextView) mRootView.findViewById(R.id.totalPricesForText);
        mScrollView = (ScrollView) mRootView.findViewById(R.id.scrollview);

        mToolbar = (Toolbar) mRootView.findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) mRootView.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(mLocalizationManager.getLocalizedString(R.string.booking_providers_title));
        mToolbarShadow = mRootView.findViewById(R.id.toolbarShadow);

        mBoardingPassStackView = (BoardingPassStackView) mRootView.findViewById(R.id.backgroundoardingPassStackView);

        mToolbar.setNavigationIcon(R.drawable.ic_close_light);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animOut();
            }
        });

        mBackgroundView = mRootView.findViewById(R.id.background);
        mBackgroundView.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                animOut();
            }
        });
        mScrollShadow = mRootView.findViewById(R.id.scrollShadow);

        mTouchInterceptionFrameLayout = (TouchInterceptionFrameLayout) mRootView.findViewById(R.id.scrollWrapper);
        // Reads the theme's action bar height, falling back to 0 when the attribute is absent; the
        // array is recycled once the value is read.
        final TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.actionBarSize});
        final int actionBarHeight = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();

        //We must have height set to start animations
        mTouchInterceptionFrameLayout.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Returning false cancels this frame's draw, so nothing shows in its final
                        // position while the wrapper is still unmeasured.
                        if (mTouchInterceptionFrameLayout.getHeight() == 0
                                || mTouchInterceptionFrameLayout.getWidth() == 0) {
                            return false;
                        }

                        mTouchInterceptionFrameLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Resting offset is twice the action bar height, capped at half the
                        // wrapper. For example, a 56px bar and a 900px wrapper give min(112, 450)
                        // = 112, while a 200px wrapper gives min(112, 100) = 100.
                        int snapY = Math.min(actionBarHeight * 2, mTouchInterceptionFrameLayout.getHeight() / 2);

                        // The listener is created before scrollUiTo below, because scrollUiTo
                        // reads its snapY.
                        mTranslatingTouchInterceptorListener = new TranslatingTouchInterceptorListener(
                                mScrollView,
                                ProvidersFragment.this,
                                snapY);
                        // Places the sheet one pixel short of the wrapper height so it starts just
                        // inside the bottom edge. scrollUiTo then aligns the shadow and
                        // background, and the sheet animates to 0 on big tablets or to snapY
                        // otherwise.
                        mScrollView.setTranslationY(mTouchInterceptionFrameLayout.getHeight() - 1);
                        scrollUiTo(mTouchInterceptionFrameLayout.getHeight() - 1);
                        mTranslatingTouchInterceptorListener.postAnimScrollTo(CoreUiUtil.isBigTabletLayout(getContext()) ? 0 : snapY);
                        mTouchInterceptionFrameLayout.setScrollInterceptionListener(mTranslatingTouchInterceptorListener);
                        // Skipping this frame means the first frame that is drawn already has the
                        // starting translations.
                        return false;
                    }
                }
        );

        //We must have height set to start animations
        mToolbar.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Drawing continues normally until the toolbar has been laid out.
                        if (mToolbar.getHeight() == 0) {
                            return true;
                        }

                        mToolbar.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Forcing the state to visible makes the following call see a change, so
                        // the toolbar is moved out of view instantly with zero duration.
                        mToolbarVisibility = true;
                        updateToolbarVisibilityWithoutAnimation(false);
                        return false;
                    }
                }
        );

        // Attached only after every view field is bound.
        presenter.takeView(this);

        return mRootView;
    }

    @Override
    protected int getNameId() {
        return R.string.analytics_name_screen_providers;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is recycled only if a sized pre-draw ever created it.
        presenter.dropView(this);

        if (mTranslatingTouchInterceptorListener != null) {
            mTranslatingTouchInterceptorListener.recycle();
        }
    }

    public void processBookingOptions(ItineraryV3 itinerary) {
        presenter.onBookingOptions(itinerary);
    }

    /**
     * Uses views bound in onCreateView, so it is valid only between onCreateView and
     * onDestroyView. topPadding pushes the whole content down, a null agents list leaves the rows
     * empty, and passengerConfig must not be null.
     */
    public void setParams(List<PricingOptionV3> agents, List<DetailedCarrier> carriers, int topPadding, PassengerConfig passengerConfig, CabinClass cabinClass) {
        mRootView.setPadding(mRootView.getPaddingLeft(), topPadding, mRootView.getPaddingRight(), mRootView.getPaddingBottom());

        mToolbar.setNavigationIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_close_white));
        mBoardingPassStackView.bindCarriers(carriers);


        mProvidersHolder.removeAllViews();

        int darkSeparatorColor = getResources().getColor(R.color.div_dark);
        int separatorHeight = CoreUiUtil.dpToPx(1, getContext());

        // Populate providers list
        if (agents != null) {
            View separator;
            // Each agent gets a 1dp dark separator above its PartnerView, so n agents produce 2n
            // children. This fragment is passed as the callback for each row.
            for (int i = 0; i < agents.size(); i++) {
                separator = new View(getContext());
                separator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, separatorHeight));
                separator.setBackgroundColor(darkSeparatorColor);
                mProvidersHolder.addView(separator);

                PricingOptionV3 sagent = agents.get(i);
                PartnerView partnerView = new PartnerView(getContext(), this, mPricingOptionUtil, true);
                partnerView.setPartner(sagent, 0);
                mProvidersHolder.addView(partnerView);
            }
        }

        mTotalPricesForTextView.setText(getSummaryText(
                passengerConfig.getAdults(),
                passengerConfig.getChildren(),
                passengerConfig.getInfants(),
                cabinClass));
    }

    public void animOut() {
        // Animating to the full scroll view height reaches the dismissal threshold in scrollUiTo.
        // When the view is unmeasured or has no listener yet, the back stack is popped directly.
        if (mScrollView.getHeight() != 0 && mTranslatingTouchInterceptorListener != null) {
            mTranslatingTouchInterceptorListener.postAnimScrollTo(mScrollView.getHeight());
        } else {
            // Any exception from popping is swallowed, including the NullPointerException raised
            // when the fragment is no longer attached to an activity.
            try {
                getActivity().getSupportFragmentManager().popBackStack();
            } catch (Exception ignore) {
            }//Do NOT crash
        }
    }

    @Override
    public void scrollUiTo(float scrollY) {
        mScrollView.setTranslationY(scrollY);
        mScrollShadow.setTranslationY(scrollY);
        mBackgroundView.setTranslationY(-mScrollView.getHeight() + scrollY);
        mBackgroundView.setAlpha(0.8f * (1f - (scrollY / ((float) mScrollView.getHeight()))));

        // The toolbar is shown only while the sheet sits above the snap point, such as at 0 on big
        // tablets or after dragging up, and is hidden at snapY or below.
        updateToolbarVisibilityWithAnimation(scrollY < mTranslatingTouchInterceptorListener.getSnapY());

        // The height check stops an unmeasured view from dismissing, since 0 >= 0 would otherwise
        // pop.
        if (mScrollView.getHeight() != 0 && scrollY >= mScrollView.getHeight()) {
            try {
                getActivity().getSupportFragmentManager().popBackStack();
            } catch (Exception ignore) {
            }//Do NOT crash
        }
    }

    @Override
    public void onPartnerSelected(PricingOptionV3 pricingOption) {
        if (mPartnerCallback != null) {
            mPartnerCallback.onPartnerSelected(pricingOption);
        }
    }

    private void updateToolbarVisibilityWithoutAnimation(boolean visible) {
        updateToolbarVisibility(visible, 0);
    }

    private void updateToolbarVisibilityWithAnimation(boolean visible) {
        updateToolbarVisibility(visible, mToolbarSnapDuration);
    }

    private void updateToolbarVisibility(boolean visible, int animationDuration) {
        if (mToolbarVisibility != visible) {
            // Hiding moves the toolbar up by its own height plus the shadow size, so the shadow
            // drawn below it leaves the screen too.
            final int translationY = visible ? 0 : -(mToolbar.getHeight() + getResources().getDimensionPixelSize(R.dimen.default_shadow_size));
            mToolbar.animate()
                    .translationY(translationY)
                    .setInterpolator(new SnappyInterpolator())
                    .setDuration(animationDuration)
                    .start();
            mToolbarShadow.animate()
                    .translationY(translationY)
                    .setInterpolator(new SnappyInterpolator())
                    .setDuration(animationDuration)
                    .start();
            // The state is recorded at once, so a repeated request made while the animation is
            // still running does nothing.
            mToolbarVisibility = visible;
        }
    }

    /**
     * Joins the non-zero passenger labels and the cabin label with ", ". For example, 2 adults, 0
     * children, 1 infant and ECONOMY give "<adults>, <infants>, <economy>". When all counts are
     * zero only the cabin label is written, and any other cabin value, including null, adds no
     * cabin label.
     */
    private String getSummaryText(int numberOfAdults,
                                  int numberOfChildren,
                                  int numberOfInfants,
                                  CabinClass cabinClass) {
        StringBuilder builder = new StringBuilder();
        boolean needComma = false;
        if (numberOfAdults != 0) {
            builder.append(GoPluralsUtil.getAdultsLabelCaps(mLocalizationManager, numberOfAdults));
            needComma = true;
        }
        if (numberOfChildren != 0) {
            if (needComma) {
                builder.append(", ");
            }
            builder.append(GoPluralsUtil.getChildrenLabelCaps(mLocalizationManager, numberOfChildren));
            needComma = true;
        }
        if (numberOfInfants != 0) {
            if (needComma) {
                builder.append(", ");
            }
            builder.append(GoPluralsUtil.getInfantsLabelCaps(mLocalizationManager, numberOfInfants));
            needComma = true;
        }
        // A separator goes before the cabin label whenever at least one passenger label has been
        // written.
        if (needComma) {
            builder.append(", ");
        }
        if (cabinClass == CabinClass.ECONOMY) {
            builder.append(mLocalizationManager.getLocalizedString(R.string.common_cabinclasseconomycaps));
        } else if (cabinClass == CabinClass.PREMIUMECONOMY) {
            builder.append(mLocalizationManager.getLocalizedString(R.string.common_cabinclasspremiumeconomycaps));
        } else if (cabinClass == CabinClass.BUSINESS) {
            builder.append(mLocalizationManager.getLocalizedString(R.string.common_cabinclassbusinesscaps));
        } else if (cabinClass == CabinClass.FIRST) {
            builder.append(mLocalizationManager.getLocalizedString(R.string.common_cabinclassfirstcaps));
        }
        return builder.toString();
    }

    @Override
    protected ProvidersFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponent) {
        // The app component is cast to BookingDetailsComponent, so any other type throws
        // ClassCastException. The module receives the parameters read from the fragment arguments.
        return DaggerProvidersFragment_ProvidersFragmentComponent
                .builder()
                .bookingDetailsComponent((BookingDetailsComponent) appComponent)
                .providersModule(new ProvidersModule((ProvidersParameters) getArguments().get(KEY_PARAMETERS)))
                .build();
    }

    /**
     * Besides the fragment itself, this component can also inject a BoardingPassStackView.
     */
    @FragmentScope
    public interface ProvidersFragmentComponent extends FragmentComponent<ProvidersFragment> {
        void inject(BoardingPassStackView boardingPassStackView);
    }

}
