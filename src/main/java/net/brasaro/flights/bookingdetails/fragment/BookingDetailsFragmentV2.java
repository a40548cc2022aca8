/*
 * Builds the second booking-details screen: onCreateView inflates the layout, wires the toolbar,
 * the book button, and the summary and action cards, then attaches the presenter and starts price
 * polling. The presenter drives the screen afterwards through the view callbacks here: polling
 * restart and completion, booking parameters, itinerary updates and watched state. Views that
 * implement BookingPriceListener or BookingWatchedFlightsListener are collected once from the view
 * tree, and each matching callback fans out to them. Taps on the outbound or inbound leg and the
 * providers request add overlay fragments onto the activity content, keyed by tag so only one of
 * each exists.
 */
package net.brasaro.flights.bookingdetails.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brasaro.sdk.flightssdk.model.DetailedCarrier;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.activity.BookingDetailsActivity;
import net.brasaro.flights.bookingdetails.animation.DetailsFromAnimationViewFinder;
import net.brasaro.flights.bookingdetails.animation.DetailsFromAnimationViewFinderImpl;
import net.brasaro.flights.bookingdetails.dagger.BookingDetailsComponent;
import net.brasaro.flights.bookingdetails.model.TransitionParameters;
import net.brasaro.flights.bookingdetails.module.BookingDetailsModule;
import net.brasaro.flights.bookingdetails.parameter.DetailParams;
import net.brasaro.flights.bookingdetails.parameter.ProvidersParameters;
import net.brasaro.flights.bookingdetails.view.v2.BookingPriceListener;
import net.brasaro.flights.bookingdetails.view.v2.BookingWatchedFlightsListener;
import net.brasaro.flights.bookingdetails.view.v2.summary.ActionsCardView;
import net.brasaro.flights.bookingdetails.view.v2.summary.GoodToKnowCardView;
import net.brasaro.flights.bookingdetails.view.v2.summary.SummaryCardView;
import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.instrumentation.event.InstrumentationEvent;
import net.brasaro.go.core.view.GoButton;
import net.brasaro.go.core.view.GoTextView;
import net.brasaro.platform.flights.fragment.dialog.PassengerInformationDialog;
import net.brasaro.platform.flights.parameter.BookingDetailsParameters;
import net.brasaro.platform.flights.parameter.PassengerConfig;

/**
 * Second version of the Booking details fragment
 */
public class BookingDetailsFragmentV2 extends BookingDetailsFragmentBase implements DetailsFromAnimationViewFinder {

    /**
     * Book-button views. The holder is optional in the layout and is null-checked before use. The
     * price text view is filled both from booking parameters and from live itineraries.
     */
    private GoButton mBookButton;
    private View mBookButtonHolder;
    private ViewGroup mRoot;
    private GoodToKnowCardView mGoodToKnowCardView;

    /**
     * Filled once in onCreateView by walking the inflated tree. The polling and watched callbacks
     * loop over these lists, so they must be set before the presenter can call back.
     */
    List<BookingPriceListener> mPriceListenerViews;
    List<BookingWatchedFlightsListener> mWatchedFlightsListenerViews;

    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private ScrollView mSummaryScrollView;
    private SummaryCardView mSummaryCardView;
    private TextView mBookButtonPriceView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The custom-tabs service is bound to the hosting activity before any view work, so links
        // opened from this screen can use it.
        mCustomTabsHandler.bindCustomTabsService(getActivity());
        LayoutInflater localInflater = LayoutInflater.from(getContext());
        View localView = localInflater.inflate(R.layout.fragment_booking_v2, container, false);
        mRoot = (ViewGroup) localView.findViewById(R.id.rootLayout);
        mToolbar = (Toolbar) mRoot.findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) mRoot.findViewById(R.id.toolbarTitle);

        setSummaryToolbar();

        setupActionsView(mRoot);

        GoTextView bookInfoTitle = (GoTextView) localView.findViewById(R.id.bookInfoTitleText);
        bookInfoTitle.setMovementMethod(LinkMovementMethod.getInstance());
        // The localized string is parsed as HTML, and LinkMovementMethod is set so links inside it
        // respond to taps.
        bookInfoTitle.setText(Html.fromHtml(mLocalizationManager.getLocalizedString(R.string.booking_importantinformation)));

        mBookButton = (GoButton) mRoot.findViewById(R.id.book_button);
        mBookButtonHolder = mRoot.findViewById(R.id.bookButtonHolder);
        mBookButtonPriceView = (TextView) mRoot.findViewById(R.id.bookButtonPriceText);
        // One debounced listener is shared by the button, its holder and the summary price, so the
        // presenter receives every continue-booking tap through a single path.
        TimedDebouncingOnClickListener onContinueBookingClickListener = new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                presenter.onContinueBookingTapped();
            }
        };
        mBookButton.setOnClickListener(onContinueBookingClickListener);
        if (mBookButtonHolder != null) {
            mBookButtonHolder.setOnClickListener(onContinueBookingClickListener);
        }

        mSummaryScrollView = (ScrollView) mRoot.findViewById(R.id.summary_scrollview);
        mSummaryScrollView.setSmoothScrollingEnabled(true);
        mSummaryCardView = (SummaryCardView) mRoot.findViewById(R.id.summary_summary_card);
        mGoodToKnowCardView = (GoodToKnowCardView) mRoot.findViewById(R.id.summary_information_card);

        mSummaryCardView.setSelfTransferWarningClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelfTransferPopup();
            }
        });

        // Opens the passenger dialog aimed at the fragment tagged "BookingDetailsFragment", so
        // results go back to that fragment. Any exception from looking it up or showing the dialog
        // is caught and dropped, so a failure stays inside the click.
        mSummaryCardView.setPassengerOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    PassengerInformationDialog passengerDialog = PassengerInformationDialog.newInstance(null);
                    //noinspection ConstantConditions
                    passengerDialog.setTargetFragment((BookingDetailsFragmentBase) getActivity().getSupportFragmentManager().findFragmentByTag("BookingDetailsFragment"), 0);
                    passengerDialog.show(getActivity().getSupportFragmentManager(), "PassengerDialog");
                } catch (Exception ignored) {
                    //We do nothing
                }
            }
        });

        mSummaryCardView.setPriceOnClickListener(onContinueBookingClickListener);

        // Leg index 0 opens the details overlay on the outbound leg and 1 on the inbound leg;
        // navigateToDetailsView passes the index on to DetailsFragment.
        mSummaryCardView.setOutboundClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToDetailsView(0);
            }
        });

        mSummaryCardView.setInboundClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToDetailsView(1);
            }
        });

        //Add top padding
        mToolbar.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself on the first pre-draw, so the padding is
                        // added once and not on every frame. Example: a scroll top padding of 8
                        // with a toolbar top padding of 24 becomes 32. Returning true lets that
                        // frame draw.
                        mToolbar.getViewTreeObserver().removeOnPreDrawListener(this);
                        mSummaryScrollView.setPadding(mSummaryScrollView.getPaddingLeft(),
                                mSummaryScrollView.getPaddingTop() + mToolbar.getPaddingTop(), mSummaryScrollView.getPaddingRight(),
                                mSummaryScrollView.getPaddingBottom());
                        return true;
                    }
                });

        // Both lists are built before takeView, so callbacks from the presenter find them filled.
        mPriceListenerViews = findAllChildren(mRoot, BookingPriceListener.class);
        mWatchedFlightsListenerViews = findAllChildren(mRoot, BookingWatchedFlightsListener.class);

        // Steps after the view lists exist, in order: attach the view, set up the menu, fill the
        // cards from the stored parameters and passenger config, then start polling with false.
        presenter.takeView(this);
        presenter.onMenuCreated();
        setBookingInformation();
        setPassengerText();
        presenter.startPolling(false);
        return localView;
    }

    /**
     * The share tap uses the inherited shareListener. The watch tap goes to the presenter, which
     * later reports the state back through changeWatched.
     */
    private void setupActionsView(View rootView) {
        ActionsCardView actionsView = (ActionsCardView) rootView.findViewById(R.id.summary_actions_card);
        actionsView.setShareClickListener(shareListener);
        actionsView.setWatchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onWatchFlightClicked();
            }
        });
    }

    @Override
    public void refreshPollingState() {
        // Called after each restart and completion. The "Booking loaded" event is sent every time
        // the presenter reports polling finished, so it can fire more than once per screen.
        boolean pollFinished = presenter.hasPollingFinished();
        if (pollFinished) {
            mInstrumentationEventBus.sendEvent(new InstrumentationEvent("Booking loaded"));
        }
    }

    /**
     * Each collected price view is reset before the polling state is checked again.
     */
    @Override
    public void onPollRestart() {
        for (BookingPriceListener priceListener : mPriceListenerViews) {
            priceListener.onPollRestart();
        }
        refreshPollingState();
    }

    @Override
    public void setComplete() {
        for (BookingPriceListener priceListener : mPriceListenerViews) {
            priceListener.onComplete();
        }
        refreshPollingState();
    }

    @Override
    public void setPassengerText() {
        mSummaryCardView.setPassengerInformation(mPassengerConfigurationProvider);
    }

    @Override
    public void setBookingInformation() {
        // Cards are filled only when parameters exist and the presenter reports their detailed
        // legs as filled; otherwise nothing changes.
        BookingDetailsParameters putExtras = presenter.getParameters();
        if (putExtras != null && presenter.isDetaledLegsFilled(putExtras.getDetailedFlightLegs())) {
            mSummaryCardView.setParameters(putExtras);
            mGoodToKnowCardView.setParameters(putExtras);

            // With at least one agent, the button shows the agent count, the agent name (or ""
            // when absent) and the last price. The price is passed through
            // getCeilingLocalizedCurrencyAndAmount with true. With no agents, it gets 0 and empty
            // strings.
            if (putExtras.getAgentSize() > 0) {
                setBookButtonPriceText(
                        mBookButtonPriceView,
                        putExtras.getAgentSize(),
                        putExtras.getAgent().isPresent() ? putExtras.getAgent().get() : "",
                        mLocalizationManager.getCeilingLocalizedCurrencyAndAmount(putExtras.getLastPrice(), true), false);
            } else {
                setBookButtonPriceText(mBookButtonPriceView, 0, "", "", false);
            }
        }
    }

    @Override
    public void processItinerary(ItineraryV3 itinerary, boolean isComplete) {
        if (itinerary != null) {
            // Only the first pricing option feeds the summary card, so the itinerary is assumed to
            // carry at least one.
            PricingOptionV3 pricingOption = itinerary.getPricingOptions().get(0);
            mSummaryCardView.setData(itinerary, pricingOption.isNonProtected(), pricingOption.createAgentNamesString(), pricingOption.getStatus(), mPricingOptionUtil.getPriceString(pricingOption));
            if (getActivity() != null) {
                // Open overlays are found by tag and updated in place: providers get the new
                // booking options and details get the new legs. The instanceof checks guard
                // against another fragment holding the same tag.
                Fragment providers = getActivity().getSupportFragmentManager().findFragmentByTag(ProvidersFragment.TAG);
                if (providers != null && providers instanceof ProvidersFragment) {
                    ((ProvidersFragment) providers).processBookingOptions(itinerary);
                }

                Fragment detailsFragment = getActivity().getSupportFragmentManager().findFragmentByTag(DetailsFragment.TAG);
                if (detailsFragment != null && detailsFragment instanceof DetailsFragment) {
                    ((DetailsFragment) detailsFragment).setParams(new DetailParams(itinerary.getLegs()));
                }
            }

            mGoodToKnowCardView.setCurrentItinerary(itinerary);
            // Runs after the cards are updated, so the button price follows the same itinerary.
            bindBookButtonPriceView(mBookButtonPriceView, itinerary);
        }
    }

    @Override
    public void changeWatched(boolean pIsEnabled, boolean pWatchedActive, boolean withAnimation) {
        // The menu item may not exist yet, hence the null check. Its star is full when watched and
        // empty otherwise.
        if (mWatchedMenuItem != null) {
            mWatchedMenuItem.setIcon(pWatchedActive ? R.drawable.ic_star_full_white : R.drawable.ic_star_empty_white);
        }

        for (BookingWatchedFlightsListener watchedFlightsListener : mWatchedFlightsListenerViews) {
            watchedFlightsListener.changeWatched(pWatchedActive);
        }
    }

    /**
     * Recursively finds all descendant views that are instances of the supplied class.
     */
    public <T> List<T> findAllChildren(ViewGroup pRoot, Class<T> pClass) {
        // Children are visited from last to first, and a match is added before its own descendants
        // are searched, since a matching ViewGroup is still searched. Example: children A (a group
        // holding match a1) and match B give [B, a1]; if A also matched, [B, A, a1].
        List<T> views = new ArrayList<>();
        for (int localIndex = (pRoot.getChildCount() - 1); localIndex >= 0; localIndex--) {
            View localChild = pRoot.getChildAt(localIndex);
            if (localChild != null && pClass.isInstance(localChild)) {
                views.add(pClass.cast(localChild));
            }
            if (localChild instanceof ViewGroup) {
                views.addAll(findAllChildren((ViewGroup) localChild, pClass));
            }
        }
        return views;
    }

    private void setSummaryToolbar() {
        // Back navigation finishes with the activity's animation only when hosted by
        // BookingDetailsActivity. Exceptions are caught and ignored.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (getActivity() != null && getActivity() instanceof BookingDetailsActivity) {
                        ((BookingDetailsActivity) getActivity()).finishWithAnimation();
                    }
                } catch (Exception ignored) {
                    //We do nothing
                }
            }
        });
        mToolbarTitle.setText(mLocalizationManager.getLocalizedString(R.string.booking_summary_label));
        // The host is cast to GoActivityBase, so any other activity type fails here. The action
        // bar title is cleared because the title is shown in mToolbarTitle.
        GoActivityBase activity = (GoActivityBase) getActivity();
        activity.setSupportActionBar(mToolbar);
        ActionBar actionBar = activity.getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(getContext(), R.drawable.ic_back_light));
        }
    }

    @Override
    public List<TransitionParameters> getAnimatingSmallViews(int leg) {
        // A new finder over the summary card is built per call, so it reflects that card's current
        // views for the given leg.
        DetailsFromAnimationViewFinderImpl detailsFromAnimationViewFinder = new DetailsFromAnimationViewFinderImpl(this.mSummaryCardView);
        return detailsFromAnimationViewFinder.getAnimatingSmallViews(leg);
    }

    @Override
    public List<TransitionParameters> getNonAnimatingSmallViews(int leg) {
        DetailsFromAnimationViewFinderImpl detailsFromAnimationViewFinder = new DetailsFromAnimationViewFinderImpl(this.mSummaryCardView);
        return detailsFromAnimationViewFinder.getNonAnimatingSmallViews(leg);
    }

    @Override
    public ViewGroup getHostRootView() {
        return mRoot;
    }

    @Override
    protected BookingDetailsFragmentBaseComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponent) {
        // The app component must be a BookingDetailsComponent and the activity component a
        // BookingDetailsActivityComponent, or the casts throw. The module receives mParameters.
        return DaggerBookingDetailsFragmentBase_BookingDetailsFragmentBaseComponent.builder()
                .bookingDetailsComponent((BookingDetailsComponent) appComponent)
                .bookingDetailsActivityComponent((BookingDetailsActivity.BookingDetailsActivityComponent) activityComponent)
                .bookingDetailsModule(new BookingDetailsModule(mParameters))
                .build();
    }

    public void navigateToDetailsView(int leg) {
        // The tag lookup stops a second details overlay from being stacked when taps repeat.
        if (getActivity() != null && getActivity().getSupportFragmentManager().findFragmentByTag(DetailsFragment.TAG) == null) {
            DetailsFragment details;
            if (presenter.getItineraryV3() != null) {
                // Legs come from the presenter's live itinerary when one exists, otherwise from
                // the detailed legs in mParameters. The toolbar's top padding is passed so the
                // overlay can apply the same inset.
                details = DetailsFragment.newInstance(new DetailParams(presenter.getItineraryV3().getLegs()), mToolbar.getPaddingTop(), leg);
            } else {
                details = DetailsFragment.newInstance(new DetailParams(mParameters.getDetailedFlightLegs()), mToolbar.getPaddingTop(), leg);
            }

            details.setTargetFragment(this, 0);
            // Added on top of activityContent rather than replacing it, and put on the back stack
            // so Back removes it. commitAllowingStateLoss lets the commit go through even after
            // the activity has saved its state.
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_NONE)
                    .add(R.id.activityContent, details, DetailsFragment.TAG)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }

    public void navigateToProvidersView(List<PricingOptionV3> agents, List<DetailedCarrier> carriers, PassengerConfig passengerConfig, CabinClass cabinClass) {
        // Same single-instance guard, targeting and back-stack behavior as navigateToDetailsView,
        // with the agents, carriers, passenger config and cabin class packed into
        // ProvidersParameters.
        if (getActivity() != null && getActivity().getSupportFragmentManager().findFragmentByTag(ProvidersFragment.TAG) == null) {
            ProvidersFragment providers = ProvidersFragment.newInstance(new ProvidersParameters(
                    agents,
                    carriers,
                    mToolbar.getPaddingTop(),
                    passengerConfig,
                    cabinClass));
            providers.setTargetFragment(this, 0);

            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_NONE)
                    .add(R.id.activityContent, providers, ProvidersFragment.TAG)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }
}
