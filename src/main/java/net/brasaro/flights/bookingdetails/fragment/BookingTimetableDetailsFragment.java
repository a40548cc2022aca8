/*
 * Shows the timetable booking screen for one selected itinerary: one horizontally scrolling list
 * of departure times per leg, plus a price, a passengers card, a good-to-know card, share and
 * watch actions, and a book button. The search config and carrier go in as fragment arguments and
 * are also handed to the Dagger module that supplies the presenter. After onCreateView the
 * presenter gets the view through takeView and then drives it through bindModel, bindPassengers,
 * the navigate methods and the popup and error methods. User actions go straight back to the
 * presenter. The millesec timestamp is shared by onResume, leg clicks and scrolling, and limits
 * how often scroll events are reported.
 */
package net.brasaro.flights.bookingdetails.fragment;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.flightssdk.model.DetailedCarrier;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.enums.BookingItemPollingStatus;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.activity.BookingTimetableDetailsActivity;
import net.brasaro.flights.bookingdetails.animation.DetailsFromAnimationViewFinder;
import net.brasaro.flights.bookingdetails.animation.DetailsFromAnimationViewFinderImpl;
import net.brasaro.flights.bookingdetails.dagger.BookingDetailsComponent;
import net.brasaro.flights.bookingdetails.listcell.model.BookingTimetableFlightItem;
import net.brasaro.flights.bookingdetails.model.TransitionParameters;
import net.brasaro.flights.bookingdetails.model.timetable.BookingTimetableLegModel;
import net.brasaro.flights.bookingdetails.model.timetable.BookingTimetableModel;
import net.brasaro.flights.bookingdetails.model.timetable.BookingTimetableStateModel;
import net.brasaro.flights.bookingdetails.module.BookingTimetableDetailsModule;
import net.brasaro.flights.bookingdetails.parameter.DetailParams;
import net.brasaro.flights.bookingdetails.parameter.ProvidersParameters;
import net.brasaro.flights.bookingdetails.presenter.BookingTimetableDetailsPresenter;
import net.brasaro.flights.bookingdetails.view.PartnerCallback;
import net.brasaro.flights.bookingdetails.view.timetable.TimetableLegView;
import net.brasaro.flights.bookingdetails.view.v2.common.PassengersView;
import net.brasaro.flights.bookingdetails.view.v2.common.PriceView;
import net.brasaro.flights.bookingdetails.view.v2.summary.ActionsCardView;
import net.brasaro.flights.bookingdetails.view.v2.summary.GoodToKnowCardView;
import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.go.collaboration.fragment.CollabShareDialog;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.dialog.ErrorDialogFragment;
import net.brasaro.go.core.view.GoTextView;
import net.brasaro.platform.flights.analytics.ShareAnalyticsExtenrsionDataProvider;
import net.brasaro.platform.flights.fragment.dialog.PassengerInformationDialog;
import net.brasaro.platform.flights.parameter.MultiTicketParameters;
import net.brasaro.platform.flights.parameter.PassengerConfig;
import net.brasaro.platform.flights.parameter.SearchConfig;

/**
 * Acts as the presenter's view, the source of views for the details transition animation, the
 * partner callback and the target of the passenger dialog. Booking, refresh and multi-ticket
 * handling from the common base are all routed to the presenter.
 */
public class BookingTimetableDetailsFragment extends BookingDetailsFragmentCommonBase implements DetailsFromAnimationViewFinder, BookingTimetableDetailsPresenter.View, PartnerCallback, PassengerInformationDialog.PassengerInformationsCallback {

    /**
     * Fragment tag built from the class name, so callers can find this fragment in a
     * FragmentManager.
     */
    public static final String TAG = BookingTimetableDetailsFragment.class.getName();

    /**
     * Argument keys read back in onCreate; both values must be present or onCreate throws.
     */
    public static final String KEY_SEARCH_CONFIG = "KEY_SEARCH_CONFIG";
    public static final String KEY_DETAILED_CARRIER = "KEY_DETAILED_CARRIER";

    /**
     * Set by inject in onCreate. Every view callback and lifecycle hook after that forwards to it.
     */
    @Inject
    BookingTimetableDetailsPresenter mPresenter;

    /**
     * Replaced in bindPassengers with the config that carries the new passenger counts, so later
     * analytics use the current value.
     */
    private SearchConfig mSearchConfig;
    private DetailedCarrier mDetailedCarrier;

    private ViewGroup mRootView;
    private ViewGroup mTimetableLegViewHolder;
    private GoodToKnowCardView mGoodToKnowCardView;
    private PriceView mPriceView;
    private PassengersView mPassengersView;
    private TextView mBookButtonPriceView;
    private ActionsCardView mActionsView;
    private TextView mToolbarTitle;

    /**
     * Created the first time a leg view is needed and shared by all TimetableLegView instances, so
     * their inner lists reuse item views across legs.
     */
    private RecyclerView.RecycledViewPool mRecycledViewPool;

    /**
     * Puts both values in the arguments bundle instead of fields, because Android restores
     * fragment arguments when it recreates the fragment.
     */
    public static BookingTimetableDetailsFragment newInstance(final SearchConfig searchConfig,
                                                              final DetailedCarrier detailedCarrier) {
        BookingTimetableDetailsFragment fragment = new BookingTimetableDetailsFragment();

        final Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SEARCH_CONFIG, searchConfig);
        bundle.putSerializable(KEY_DETAILED_CARRIER, detailedCarrier);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Time in milliseconds of the last resume, leg click or reported scroll. The scroll listener
     * compares against it so horizontal scrolling reports at most once per second.
     */
    long millesec;

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a resume that arrives before injection has set the presenter.
        if (mPresenter != null) {
            mPresenter.startWatchdog();
        }
        // Restarting the clock here means any scroll within one second of resuming is not
        // reported.
        millesec = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.stopWatchdog();
        }
    }

    //region lifecycle

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The arguments are read before super.onCreate and before the component is requested.
        // createViewScopedComponent builds the module from mSearchConfig and mDetailedCarrier, so
        // both must already be set by then.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            mDetailedCarrier = (DetailedCarrier) bundle.getSerializable(KEY_DETAILED_CARRIER);
            mSearchConfig = (SearchConfig) bundle.getSerializable(KEY_SEARCH_CONFIG);
        }
        // Fails fast when newInstance was bypassed or an argument was null, instead of building a
        // presenter without its inputs.
        if (mDetailedCarrier == null || mSearchConfig == null) {
            throw new IllegalArgumentException("Booking Details must have parameters");
        }
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        ((BookingTimetableDetailsFragmentComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Binds the custom tabs service early so the browser is ready if a partner page is later
        // opened from this screen.
        mCustomTabsHandler.bindCustomTabsService(getActivity());

        // Inflated with a null parent, so the layout root's own layout params are not resolved
        // against the container.
        mRootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.fragment_timetable_booking, null);
        mTimetableLegViewHolder = mRootView.findViewById(R.id.timetableLegViewHolder);
        mGoodToKnowCardView = mRootView.findViewById(R.id.summary_information_card);
        mToolbarTitle = setupSummaryToolbar(mRootView);
        // Must run before setupBookButton, which attaches its click listener to mPriceView, which
        // is found here.
        setupPriceAndPassengerView(mRootView);
        setupBookButton(mRootView);
        setupInfoText(mRootView);
        setupActionsView(mRootView);

        // Called last, so every view field is already assigned if the presenter binds data right
        // away.
        mPresenter.takeView(this);

        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter before the views are torn down, so it does not bind into
        // destroyed views.
        mPresenter.dropView(this);
        super.onDestroyView();
    }

    //endregion

    //region analytics

    @Override
    protected int getNameId() {
        return R.string.analytics_name_screen_booking_timetable_details;
    }

    @Override
    public void fillContext(final Map<String, Object> context) {
        // Analytics context values come from the presenter, which holds the booking state.
        mPresenter.fillAnalyticsContext(context);
    }

    //endregion

    //region setup views

    private void setupInfoText(View view) {
        GoTextView infoTextView = view.findViewById(R.id.bookInfoTitleText);
        // The link movement method makes links in the HTML text tappable.
        infoTextView.setMovementMethod(LinkMovementMethod.getInstance());
        infoTextView.setText(Html.fromHtml(mLocalizationManager.getLocalizedString(R.string.booking_importantinformation)));
    }

    private void setupBookButton(View view) {
        mBookButtonPriceView = view.findViewById(R.id.bookButtonPriceText);
        // One debounced listener is shared by the button holder, the price view and the book
        // button, so a quick tap on any of them triggers a single continue-booking call.
        TimedDebouncingOnClickListener onContinueBookingClickListener = new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mPresenter.onContinueBookingTapped();
            }
        };
        view.findViewById(R.id.bookButtonHolder).setOnClickListener(onContinueBookingClickListener);
        mPriceView.setOnClickListener(onContinueBookingClickListener);
        view.findViewById(R.id.book_button).setOnClickListener(onContinueBookingClickListener);
    }

    private TextView setupSummaryToolbar(View view) {
        Toolbar navigationToolbar = view.findViewById(R.id.toolbar);
        TextView toolbarTitle = view.findViewById(R.id.toolbarTitle);

        // Up navigation finishes the activity. Any exception, such as a null activity after
        // detach, is swallowed.
        navigationToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    getActivity().finish();
                } catch (Exception ignored) {
                }
            }
        });

        navigationToolbar.setBackgroundColor(getResources().getColor(R.color.blue_500));

        // The cast requires the host to be a GoActivityBase. Any other activity throws
        // ClassCastException.
        GoActivityBase appCompatActivity = (GoActivityBase) getActivity();
        appCompatActivity.setSupportActionBar(navigationToolbar);

        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            // The action bar title is blanked because the title is shown in the separate
            // toolbarTitle TextView, which is returned for setUpToolbarTitle.
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(getContext(), R.drawable.ic_back_light));
        }
        return toolbarTitle;
    }

    /**
     * Share and watch taps are only reported to the presenter. It decides what to show and calls
     * back into popupShareDialog or bindModel.
     */
    private void setupActionsView(View view) {
        mActionsView = view.findViewById(R.id.summary_actions_card);
        mActionsView.setShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onShareClicked();
            }
        });
        mActionsView.setWatchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onWatchFlightClicked();
            }
        });
    }

    private void setupPriceAndPassengerView(View view) {
        mPriceView = view.findViewById(R.id.priceView);

        mPassengersView = view.findViewById(R.id.passengersView);
        // Opens the passenger dialog with no arguments. Setting this fragment as its target routes
        // the result to onPassengerInformationsDialogApplied.
        mPassengersView.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                PassengerInformationDialog dialog = PassengerInformationDialog.newInstance(null);
                // The FragmentManager is taken from the clicked view's context, which must be a
                // ContextWrapper whose base context is a FragmentActivity, or the casts fail.
                FragmentManager fm = ((FragmentActivity) ((ContextWrapper) view.getContext()).getBaseContext()).getSupportFragmentManager();
                dialog.setTargetFragment(BookingTimetableDetailsFragment.this, 0);
                dialog.show(fm, "PassengerDialog");
            }
        });
    }

    //endregion

    //region bind model

    public void setUpToolbarTitle() {
        mToolbarTitle.setText(mLocalizationManager.getLocalizedString(R.string.booking_timetabletitle));
    }

    /**
     * All of the state model, its timetable model and the leg list must be non-null to bind.
     * Otherwise only the leg views are cleared, and the price, actions and cards keep their last
     * content. Leg views are added or removed first, because binding fetches each leg view by its
     * leg index.
     */
    public void bindModel(final BookingTimetableStateModel bookingTimetableStateModel) {
        if (bookingTimetableStateModel != null && bookingTimetableStateModel.getBookingTimetableModel() != null && bookingTimetableStateModel.getBookingTimetableModel().getTimetableLegModels() != null) {
            addRemoveTimetableLegViews(bookingTimetableStateModel.getBookingTimetableModel());
            bindTimetableLegViews(bookingTimetableStateModel.getBookingTimetableModel());
            bindPriceView(bookingTimetableStateModel);
            bindWatched(bookingTimetableStateModel.getBookingTimetableModel().isWatched());
            bindGoodToKnowItems(bookingTimetableStateModel.getBookingTimetableModel().getSelectedItinerary());
            bindBookButtonPriceView(mBookButtonPriceView, bookingTimetableStateModel.getBookingTimetableModel().getSelectedItinerary());
        } else {
            mTimetableLegViewHolder.removeAllViews();
        }
    }

    private void bindGoodToKnowItems(ItineraryV3 selectedItinerary) {
        mGoodToKnowCardView.setCurrentItinerary(selectedItinerary);
    }

    private void bindWatched(boolean isWatched) {
        mActionsView.changeWatched(isWatched);
    }

    /**
     * Replaces the search config with one holding the new counts. The passengers card shows those
     * counts together with the cabin class taken from the updated config.
     */
    public void bindPassengers(PassengerConfig passengerConfig) {
        mSearchConfig = mSearchConfig.changePassengerInfo(passengerConfig.getAdults(),
                passengerConfig.getChildren(),
                passengerConfig.getInfants());
        mPassengersView.bindData(passengerConfig.getAdults(), passengerConfig.getChildren(), passengerConfig.getInfants(), mSearchConfig.getCabinClass());
    }

    /**
     * Uses the first pricing option of the selected itinerary, so the selected itinerary must not
     * be null. While polling, the status shown is always PENDING. With options present, the
     * booking item count is passed along and the multi-booking flag is set when there are two or
     * more items, for example 2 items gives count 2 and true. With no options it shows an empty
     * agent name, a null price and count, and FAILED unless polling.
     */
    private void bindPriceView(BookingTimetableStateModel bookingTimetableStateModel) {
        PricingOptionV3 minPricePricingOption = null;
        List<PricingOptionV3> pricingOptions = bookingTimetableStateModel.getBookingTimetableModel().getSelectedItinerary().getPricingOptions();
        if (!pricingOptions.isEmpty()) {
            minPricePricingOption = pricingOptions.get(0);
        }

        if (minPricePricingOption != null) {
            final String agentName = minPricePricingOption.createAgentNamesString();
            final int amountBookingItems = minPricePricingOption.getBookingItems().size();

            mPriceView.bindData(agentName,
                    bookingTimetableStateModel.isPolling() ? BookingItemPollingStatus.PENDING : minPricePricingOption.getStatus(),
                    mPricingOptionUtil.getPriceString(minPricePricingOption),
                    amountBookingItems,
                    amountBookingItems > 1,
                    minPricePricingOption.isFacilitated()
            );
        } else {
            mPriceView.bindData("",
                    bookingTimetableStateModel.isPolling() ? BookingItemPollingStatus.PENDING : BookingItemPollingStatus.FAILED,
                    null,
                    null,
                    false,
                    false
            );
        }
    }

    /**
     * Resizes the holder so its child count matches the leg count, trimming from the end or
     * appending. For example, 3 children and 2 legs removes the child at index 2, while 1 child
     * and 3 legs adds two new views. Existing views are kept so they can be rebound in place.
     */
    private void addRemoveTimetableLegViews(final BookingTimetableModel bookingTimetableModel) {
        while (mTimetableLegViewHolder.getChildCount() > bookingTimetableModel.getTimetableLegModels().size()) {
            mTimetableLegViewHolder.removeViewAt(mTimetableLegViewHolder.getChildCount() - 1);
        }
        while (bookingTimetableModel.getTimetableLegModels().size() > mTimetableLegViewHolder.getChildCount()) {
            if (mRecycledViewPool == null) {
                mRecycledViewPool = new RecyclerView.RecycledViewPool();
            }
            final TimetableLegView timetableLegView = new TimetableLegView(mTimetableLegViewHolder.getContext(), mRecycledViewPool);
            // Full width and wrapped height, so the legs stack in the holder with each taking its
            // own height.
            timetableLegView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mTimetableLegViewHolder.addView(timetableLegView);
        }
    }

    /**
     * Pairs each leg model with the child view at the same index, which addRemoveTimetableLegViews
     * has just matched in count.
     */
    private void bindTimetableLegViews(final BookingTimetableModel bookingTimetableModel) {
        for (int i = 0; i < bookingTimetableModel.getTimetableLegModels().size(); i++) {
            final BookingTimetableLegModel bookingTimetableLegModel = bookingTimetableModel.getTimetableLegModels().get(i);
            final TimetableLegView timetableLegView = (TimetableLegView) mTimetableLegViewHolder.getChildAt(i);

            // A final copy of the loop index for the anonymous listeners, which report which leg
            // was acted on.
            final int legNumber = i;
            timetableLegView.setOnFlightClickedListener(new RecyclerViewAdapter.OnItemClickedListener() {
                @Override
                public void onItemClicked(final View v, final Object data, final int position) {
                    BookingTimetableFlightItem bookingTimetableFlightItem = (BookingTimetableFlightItem) data;
                    mPresenter.onLegClicked(bookingTimetableFlightItem.getFlightLeg(), legNumber);
                    // A tap also resets the scroll clock, so scrolling that comes right after a
                    // time is picked is not reported as well.
                    millesec = System.currentTimeMillis();
                }
            });
            timetableLegView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Reports only horizontal movement, and only when more than 1000 ms have
                    // passed since millesec. For example, a tap at time t, a scroll at t+400 that
                    // is ignored and a scroll at t+1200 that is reported and restarts the clock.
                    if (dx != 0 && ((System.currentTimeMillis() - millesec) > 1000)) {
                        mPresenter.onTimesOfLegScrolled(legNumber);
                        millesec = System.currentTimeMillis();
                    }
                }
            });
            // The third argument handles taps on the leg's detail area, which opens the detail
            // view for that leg through the presenter.
            timetableLegView.bindData(bookingTimetableLegModel, legNumber, new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    mPresenter.onLegDetailClicked(legNumber);
                }
            });
        }
    }

    //endregion

    //region implements DetailsFromAnimationViewFinder

    @Override
    public List<TransitionParameters> getAnimatingSmallViews(final int legNumber) {
        // A new finder is built over the leg holder on each call, so it always reads the leg views
        // as they are at that moment.
        return new DetailsFromAnimationViewFinderImpl(mTimetableLegViewHolder).getAnimatingSmallViews(legNumber);
    }

    @Override
    public List<TransitionParameters> getNonAnimatingSmallViews(final int legNumber) {
        return new DetailsFromAnimationViewFinderImpl(mTimetableLegViewHolder).getNonAnimatingSmallViews(legNumber);
    }

    @Override
    public ViewGroup getHostRootView() {
        return mRootView;
    }

    //endregion

    //region navigation

    public void navigateToDetailsView(final ItineraryV3 itineraryV3, final int changingLegIndex) {
        // Does nothing when detached or when a details fragment is already showing, so repeated
        // taps do not stack copies.
        if (getActivity() == null || getActivity().getSupportFragmentManager().findFragmentByTag(DetailsFragment.TAG) != null) {
            return;
        }

        final DetailParams detailParams = new DetailParams(itineraryV3.getLegs());
        // The leg list comes from the given itinerary. The changing leg index tells the details
        // screen which leg is affected.
        DetailsFragment detailsFragment = DetailsFragment.newInstance(detailParams, 0, changingLegIndex);
        detailsFragment.setTargetFragment(this, 0);

        // Added over the current content instead of replacing it, and put on the back stack so
        // Back returns to the timetable. commitAllowingStateLoss lets the commit go through after
        // the state is saved, at the cost of losing it on restore.
        getActivity().getSupportFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_NONE)
                .add(R.id.activityContent, detailsFragment, DetailsFragment.TAG)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public void navigateToProvidersView(List<PricingOptionV3> pricingOptions, List<DetailedCarrier> carriers, PassengerConfig passengerConfig, CabinClass cabinClass) {
        // Uses the same guard and the same add-to-back-stack pattern as navigateToDetailsView,
        // keyed on the providers fragment tag.
        if (getActivity() == null || getActivity().getSupportFragmentManager().findFragmentByTag(ProvidersFragment.TAG) != null) {
            return;
        }

        final ProvidersParameters providersParameters = new ProvidersParameters(
                pricingOptions,
                carriers,
                0,
                passengerConfig,
                cabinClass
        );
        final ProvidersFragment providersFragment = ProvidersFragment.newInstance(providersParameters);
        providersFragment.setTargetFragment(this, 0);

        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_NONE)
                .add(R.id.activityContent, providersFragment, ProvidersFragment.TAG)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    //endregion

    //region handle user actions

    @Override
    protected MultiTicketParameters generateMultiticketParams(PricingOptionV3 pricingOptionV3) {
        return mPresenter.generateMultiticketParams(pricingOptionV3);
    }

    @Override
    protected void onRefreshSearch() {
        mPresenter.onRestartSearch();
    }

    @Override
    protected void startFacilitatedBooking(final String redirectUrl) {
        mPresenter.startFacilitatedBooking(redirectUrl);
    }

    @Override
    protected List<DetailedFlightLeg> getDetailedFLightLegs() {
        // Null when the presenter has no selected itinerary yet.
        return mPresenter.getSelectedItinerary() != null ? mPresenter.getSelectedItinerary().getLegs() : null;
    }

    /**
     * The changing leg index must be a valid index into the itinerary's legs, because its
     * departure time goes into the message. Leg 0 uses the normal text and any other leg uses the
     * inverse text. Only the positive button has an action, which accepts the given itinerary in
     * place of the current one. The negative button just closes the dialog.
     */
    public void popupNotValidCombination(final ItineraryV3 itineraryV3, final int changingLegIndex) {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        final String title = mLocalizationManager.getLocalizedString(R.string.booking_timetablenotavailablecombinationalerttitle);
        final Date departureDate = itineraryV3.getLegs().get(changingLegIndex).getDepartureDate();
        final String centerText = mLocalizationManager.getLocalizedString(
                changingLegIndex == 0
                        ? R.string.booking_timetablenotavailablecombinationalerttext
                        : R.string.booking_timetablenotavailablecombinationalerttextinverse,
                mLocalizationManager.getLocalizedTime(departureDate));
        final String positiveText = mLocalizationManager.getLocalizedString(R.string.booking_timetablenotavailablecombinationalertoption2caps);
        final String negativeText = mLocalizationManager.getLocalizedString(R.string.booking_timetablenotavailablecombinationalertoption1caps);

        new MaterialDialog.Builder(getActivity())
                .title(title)
                .content(Html.fromHtml(centerText))
                .positiveText(positiveText)
                .negativeText(negativeText)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(final MaterialDialog dialog) {
                        mPresenter.onOverrideSelectedItineraryBecauseOfNotAvailableCombination(itineraryV3);
                    }
                }).show();
    }

    /**
     * A single-button notice that only dismisses; nothing is sent back to the presenter.
     */
    public void popupNotAvailableTicket() {
        final String title = mLocalizationManager.getLocalizedString(R.string.booking_timetablenotavailabletimealerttitle);
        final String centerText = mLocalizationManager.getLocalizedString(R.string.booking_timetablenotavailabletimealerttext);
        final String positiveText = mLocalizationManager.getLocalizedString(R.string.booking_timetablenotavailabletimealertconfirmationcaps);

        new MaterialDialog.Builder(getActivity())
                .title(title)
                .content(Html.fromHtml(centerText))
                .positiveText(positiveText)
                .show();
    }

    public void showListPricesError(final SkyException exception) {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        // The error_common extra tag comes back to onErrorAcknowledge when the user confirms. This
        // dialog offers back and retry buttons.
        final ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(
                mLocalizationManager,
                R.string.common_error_pollingerrordialogtitle,
                R.string.common_error_pollingerrordialogmessage,
                R.string.common_error_dialogbackcaps,
                R.string.common_error_dialogretrycaps,
                "error_common",
                R.string.analytics_name_error_common,
                true);

        errorDialogFragment.setTargetFragment(this, 0);
        errorDialogFragment.show(getActivity().getSupportFragmentManager(), "ErrorDialogFragment");
    }

    public void showBookingPollError() {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        // Has a single OK button. Its error_noresult tag matches no case in onErrorAcknowledge, so
        // confirming only closes the dialog.
        final ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(
                mLocalizationManager,
                R.string.common_error_noresultsdialogtitle,
                R.string.common_error_noresultsdialogmessagenew,
                R.string.common_okcaps,
                "error_noresult",
                R.string.analytics_name_error_no_valid_result,
                true);

        errorDialogFragment.setTargetFragment(this, 0);
        errorDialogFragment.show(getActivity().getSupportFragmentManager(), "ErrorDialogFragment");
    }

    public void showTimeOutError() {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        // The error_timeout tag makes onErrorAcknowledge start a new search when the user
        // confirms.
        final ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(
                mLocalizationManager,
                R.string.common_error_timeoutdialogtitle,
                R.string.common_error_timeoutdialogmessage,
                R.string.common_error_dialognewsearchcaps,
                R.string.common_error_dialogrefreshcaps,
                "error_timeout",
                R.string.analytics_name_error_timeout,
                true);

        errorDialogFragment.setTargetFragment(this, 0);
        errorDialogFragment.show(getActivity().getSupportFragmentManager(), "ErrorDialogFragment");
    }

    /**
     * Always restarts the search, whatever the changed flag and cabin class are.
     */
    @Override
    public void onPassengerInformationsDialogApplied(final boolean isChanged, final CabinClass cabinClass) {
        onRefreshSearch();
    }

    @Override
    public void onErrorAcknowledge(final String extraTag) {
        switch (extraTag) {
            case "error_timeout":
                // CLEAR_TOP together with SINGLE_TOP brings an existing search activity to the
                // front and finishes the activities above it, including this one, instead of
                // starting a second copy.
                final Intent intent = mFlightsNavigationHelper.createSearchIntent(getActivity());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            case "error_common":
                // Do nothing
                break;
        }
    }

    @Override
    public void onErrorCancel(final String extraTag) {
        // Do nothing
    }

    public void popupShareDialog() {
        // Shown in the child fragment manager, so the dialog belongs to this fragment. The share
        // item comes from the presenter.
        CollabShareDialog shareDialog = CollabShareDialog.newInstance(mPresenter.getCollabShareItem());
        shareDialog.show(getChildFragmentManager(), CollabShareDialog.TAG);
    }

    @Override
    public void getShareContent(Intent intent, String packageName, String appName) {
        mPresenter.getShareContent(intent, packageName, appName);
    }

    @Override
    public void shareViaTapped(String appName) {
        // Origin and destination ids come from the current mSearchConfig, and the app name from
        // the chosen share target.
        AnalyticsDispatcher.getInstance().logSpecial(
                AnalyticsEvent.TAPPED,
                getSelfParentPicker(),
                getString(R.string.analytics_name_share_via_item),
                new ShareAnalyticsExtenrsionDataProvider(appName,
                        mSearchConfig.getOriginPlace().getId(),
                        mSearchConfig.getDestinationPlace().getId()));
    }

    //endregion

    //region dagger

    @Override
    protected BookingTimetableDetailsFragmentComponent createViewScopedComponent(CoreComponent coreComponent, ActivityComponentBase activityComponentBase) {
        // Casts the core and activity components to the types this component depends on, so the
        // host must provide exactly these. The module receives the search config and carrier read
        // in onCreate.
        return DaggerBookingTimetableDetailsFragment_BookingTimetableDetailsFragmentComponent.builder()
                .bookingDetailsComponent((BookingDetailsComponent) coreComponent)
                .bookingTimetableDetailsActivityComponent((BookingTimetableDetailsActivity.BookingTimetableDetailsActivityComponent) activityComponentBase)
                .bookingTimetableDetailsModule(new BookingTimetableDetailsModule(mSearchConfig, mDetailedCarrier))
                .build();
    }

    /**
     * Fragment-scoped component whose inject fills the presenter field. It depends on the booking
     * details and timetable activity components for its bindings.
     */
    @FragmentScope
    @dagger.Component(dependencies = {BookingDetailsComponent.class, BookingTimetableDetailsActivity.BookingTimetableDetailsActivityComponent.class}, modules = BookingTimetableDetailsModule.class)
    public interface BookingTimetableDetailsFragmentComponent extends FragmentComponent<BookingTimetableDetailsFragment> {
    }

    //endregion
}
