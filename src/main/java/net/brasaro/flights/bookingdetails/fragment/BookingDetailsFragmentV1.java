/*
 * Drives a flight booking-details screen with a collapsing header over a scrollable detail list,
 * fills both from presenter data as price polling progresses, and routes booking and passenger
 * taps. onCreateView inflates and wires the views, registers this view with the presenter, shows
 * the static trip information and starts polling. The presenter then calls back through
 * processItinerary, refreshPollingState, setComplete, onPollRestart and changeWatched.
 * setDynamicHeaderContent and setAnimationParameters write the shared header geometry fields, and
 * the scroll callback reads them on every scroll to move, scale and fade header parts. The watched
 * state is shown with a circular reveal or an alpha fade, plus an animated status bar colour.
 */
package net.brasaro.flights.bookingdetails.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.brasaro.sdk.flightssdk.model.enums.BookingItemPollingStatus;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.BookingItemV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.activity.BookingDetailsActivity;
import net.brasaro.flights.bookingdetails.activity.MultiTicketActivity;
import net.brasaro.flights.bookingdetails.analytics.core.BookingDetailsAnalyticsProperties;
import net.brasaro.flights.bookingdetails.dagger.BookingDetailsComponent;
import net.brasaro.flights.bookingdetails.module.BookingDetailsModule;
import net.brasaro.flights.bookingdetails.view.JourneyDetailsView;
import net.brasaro.flights.bookingdetails.view.PartnerDetailsView;
import net.brasaro.flights.bookingdetails.view.SelfTransferWarningView;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.instrumentation.event.InstrumentationEvent;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.core.view.GoButton;
import net.brasaro.go.core.view.GoTextView;
import net.brasaro.platform.flights.fragment.dialog.PassengerInformationDialog;
import net.brasaro.platform.flights.parameter.BookingDetailsParameters;
import net.brasaro.platform.flights.parameter.MultiTicketParameters;

public class BookingDetailsFragmentV1 extends BookingDetailsFragmentBase {
    /**
     * Spacer whose height setDynamicHeaderContent keeps equal to headerHeight, so the content laid
     * out after it leaves room for the overlaid header.
     */
    View headerPlaceHolder;

    /**
     * Inflated from part_booking_toolbar and inserted into mHeaderRoot; the scroll callback moves
     * it up as the list scrolls.
     */
    private View headerView;
    /**
     * Receives the same translationY as headerView, so the shadow stays at the header's bottom
     * edge.
     */
    private View headerShadow;

    /**
     * Set as the support action bar; its child views fade out and are disabled as the header
     * collapses.
     */
    Toolbar toolbar;
    /**
     * Given a LayoutTransition of type CHANGING, so size changes of its children, such as the info
     * text expanding, animate.
     */
    LinearLayout slidingWrapperLayout;
    ViewGroup mHeaderRoot;

    /**
     * Spins from onCreateView until refreshPollingState or processItinerary hides it;
     * onPollRestart shows it again.
     */
    ProgressWheel mDetailProgress;
    /**
     * Holds the localized important-information HTML and toggles between 4 lines and
     * Integer.MAX_VALUE lines on click.
     */
    GoTextView mInfoTextView;

    ObservableScrollView mDetailScrollView;

    JourneyDetailsView mJourneyDetailsView;
    PartnerDetailsView mPartnerDetailsView;

    private SelfTransferWarningView mSelfTransferWarningView;
    private View mSelfTransferWarningDivider;

    /**
     * These dividers are shown or hidden by setDividerVisibility, based on which detail sections
     * are visible; bookInfoFader stays visible while the info text is collapsed.
     */
    View importantInfoDivider;
    View partnerDetailsDivider;
    View bookInfoFader;

    /**
     * Show the adult, child and infant counts from mPassengerConfigurationProvider, written by
     * setPassengerText.
     */
    TextView adultsTextView;
    TextView childrenTextView;
    TextView infantsTextView;

    /**
     * Header texts; mLocationText and mPriceTextView are also moved by the scroll callback, and
     * the dates and agency text fade during the first stage.
     */
    TextView mPriceTextView;
    TextView mCabinClassTextView;
    TextView mDateTextArrival;
    TextView mDateTextDeparture;
    TextView mLocationText;
    TextView mAgency;
    RelativeLayout mPassengers;
    LinearLayout mPassengersInnerHolder;
    ProgressWheel mPriceProgress;
    /**
     * Shown only when the first pricing option's status is ESTIMATED; its height is then added to
     * the header height.
     */
    FrameLayout mEstimatedBox;
    /**
     * Natural height of mEstimatedBox, measured once in onCreateView at mContentWidth, so the
     * header can grow by it before the box is ever laid out.
     */
    private int mEstimatedBoxHeight;

    /**
     * Of the three buttons, mBookButton is visible once polling has finished and
     * mBookButtonDisabled before that. mBookButtonWatched fades in over them while the flight is
     * watched.
     */
    GoButton mBookButton;
    GoButton mBookButtonWatched;
    GoButton mBookButtonDisabled;

    /**
     * Coloured layer behind the header that is revealed or faded in when the flight is watched.
     */
    View mWatchedFlightColorView;
    /**
     * Read from the "booking_width" argument and defaulting to the display width; stays 0 if there
     * are no arguments. It is used to measure the estimated box and to size the journey view.
     */
    private int mContentWidth;

    /**
     * 4 while the info text is collapsed, Integer.MAX_VALUE while expanded; the analytics provider
     * reports it as expanded only when it equals Integer.MAX_VALUE.
     */
    private int currentLines;

    /**
     * Full header height in pixels: the max-height dimen (the two-line one for open jaw) plus the
     * estimated-box height and the toolbar height.
     */
    private int headerHeight;
    /**
     * Scroll distance over which the dates and agency text fade from alpha 1 to 0.
     */
    private int firstStage;
    /**
     * Scroll distance up to which the location text stays fixed on screen; the end stage runs from
     * here until the header is fully collapsed.
     */
    private int secondStage;
    /**
     * Most negative translationY of the header. It works out to minHeight minus (maxHeight +
     * headerHeightInc) because the box and toolbar terms cancel; for example maxHeight 200 and
     * minHeight 80 give -120.
     */
    private int minHeaderTranslation;
    /**
     * The 14dp top margin of the location text converted to pixels; it is added below the toolbar
     * height.
     */
    private float locationTopInPixels;
    /**
     * Measured in the first pre-draw pass and 0 until then, so scroll updates before the first
     * draw centre the text slightly off.
     */
    private float locationTextHeight;
    /**
     * Default action bar height in pixels; it is part of the header height and the location text's
     * top margin.
     */
    private float toolbarSize;
    /**
     * Horizontal shift applied to the location text at full collapse, scaled by end-stage
     * progress.
     */
    private int moveLocationX;
    /**
     * True when the presenter reports an open-jaw trip. The location text then has a second line
     * from leg index 1, and the taller two-line header dimens are used.
     */
    private boolean openJaw;

    private boolean mIsWatchedStatusBarAnimationEnabled;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Enable status bar animation only in smartphone/small tablet layouts
        mIsWatchedStatusBarAnimationEnabled = !CoreUiUtil.isBigTabletLayout(activity);
    }

    /**
     * Stores whether the partner list is expanded; onCreateView reads the same "booking_partner"
     * key back when a saved state exists.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("booking_partner", mPartnerDetailsView.isExpanded());
    }

    /**
     * mContentWidth is read before super.onCreate and before injection, using the display width
     * when "booking_width" is absent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            mContentWidth = arguments.getInt("booking_width", width);
        }

        super.onCreate(savedInstanceState);
        ((BookingDetailsFragmentBase.BookingDetailsFragmentBaseComponent) getViewScopedComponent()).inject(this);
    }

    /**
     * Builds the whole view tree before touching the presenter. takeView, setBookingInformation
     * and startPolling come last because setBookingInformation writes to the header views and the
     * geometry fields set up above.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the custom tabs service early, so the later startBrowser call on a book tap can
        // use it.
        mCustomTabsHandler.bindCustomTabsService(getActivity());
        // Inflated without a parent, so the fragment root's XML layout params are not resolved
        // against the container.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_booking, null);

        toolbar = rootView.findViewById(R.id.activityToolbar);
        slidingWrapperLayout = rootView.findViewById(R.id.slidingWrapperLayout);
        mHeaderRoot = rootView.findViewById(R.id.booking_header_holder);
        headerShadow = rootView.findViewById(R.id.booking_header_shadow);
        mDetailProgress = rootView.findViewById(R.id.bookingProgress);
        mInfoTextView = rootView.findViewById(R.id.bookInfoTitleText);

        mDetailScrollView = rootView.findViewById(R.id.detailScroll);

        mJourneyDetailsView = rootView.findViewById(R.id.journeyDetails);
        mPartnerDetailsView = rootView.findViewById(R.id.partnerDetails);
        // The pricing util must be set before setPartners is called in processItinerary.
        mPartnerDetailsView.setPricingOptionUtil(mPricingOptionUtil);

        importantInfoDivider = rootView.findViewById(R.id.importantInfoDivider);
        partnerDetailsDivider = rootView.findViewById(R.id.partnerDetailsDivider);

        bookInfoFader = rootView.findViewById(R.id.bookInfoFader);

        headerPlaceHolder = rootView.findViewById(R.id.headerPlaceHolder);

        mSelfTransferWarningView = rootView.findViewById(R.id.selfTransferWarningView);
        mSelfTransferWarningDivider = rootView.findViewById(R.id.selfTransferWarningDivider);
        mSelfTransferWarningView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelfTransferPopup();
            }
        });

        // The host activity must extend GoActivityBase for the toolbar to become the support
        // action bar.
        GoActivityBase goActivityBase = (GoActivityBase) getActivity();
        goActivityBase.setSupportActionBar(toolbar);
        ActionBar ab = goActivityBase.getSupportActionBar();
        if (ab != null) {
            // An empty title keeps the action bar from drawing text over the header's own location
            // text.
            ab.setTitle("");
            ab.setDisplayHomeAsUpEnabled(true);
        }

        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        slidingWrapperLayout.setLayoutTransition(layoutTransition);
        // Scrolls the text back to the top on every touch and consumes only ACTION_MOVE.
        // LinkMovementMethod therefore cannot scroll the clipped text, while down and up events
        // still reach links and the click listener.
        mInfoTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextView widget = (TextView) v;
                widget.scrollTo(0, 0);
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });

        // The HTML is parsed so embedded links become spans, which LinkMovementMethod makes
        // clickable.
        mInfoTextView.setText(Html.fromHtml(mLocalizationManager.getLocalizedString(R.string.booking_importantinformation)));
        mInfoTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Starts collapsed at 4 lines with the fader shown, the same state a click returns to from
        // expanded.
        currentLines = 4;
        mInfoTextView.setMaxLines(currentLines);
        bookInfoFader.setVisibility(View.VISIBLE);

        mInfoTextView.setAnalyticsContextProvider(new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> map) {
                map.put(BookingDetailsAnalyticsProperties.BookingInfoExpanded, currentLines == Integer.MAX_VALUE);
            }
        });
        mInfoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanded goes to 4 lines with the fader visible; collapsed goes to unlimited
                // lines with the fader INVISIBLE, so it keeps its layout space.
                boolean open = currentLines == Integer.MAX_VALUE;
                bookInfoFader.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
                currentLines = open ? 4 : Integer.MAX_VALUE;
                mInfoTextView.setMaxLines(currentLines);
            }
        });

        // Restores the partner expansion saved in onSaveInstanceState before the callback is
        // attached.
        if (savedInstanceState != null) {
            mPartnerDetailsView.setExpanded(savedInstanceState.getBoolean("booking_partner"));
        }
        mPartnerDetailsView.setPartnerCallback(this);

        toolbarSize = getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
        // Provisional geometry with openJaw false and no increments; setDynamicHeaderContent
        // recomputes it once the trip parameters are read.
        setAnimationParameters(openJaw, 0, 0);

        // Inflated with mHeaderRoot only to build layout params, and not attached; it is added at
        // index 0 after the scroll callback is set.
        headerView = inflater.inflate(R.layout.part_booking_toolbar, mHeaderRoot, false);

        int contentWidth = mContentWidth;
        // EXACTLY at the content width; the estimated box below is measured with a raw 0 height
        // spec, which is UNSPECIFIED, to get its natural wrapped height.
        int contentWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY);

        adultsTextView = headerView.findViewById(R.id.adult_text);
        childrenTextView = headerView.findViewById(R.id.child_text);
        infantsTextView = headerView.findViewById(R.id.infant_text);

        mPriceTextView = headerView.findViewById(R.id.bookPriceText);
        mDateTextArrival = headerView.findViewById(R.id.bookDateTextArrival);
        mDateTextDeparture = headerView.findViewById(R.id.bookDateTextDeparture);
        mDateTextDeparture.measure(0, 0);

        mEstimatedBox = headerView.findViewById(R.id.estimatedBox);
        mWatchedFlightColorView = headerView.findViewById(R.id.watchedFlightColorView);
        mEstimatedBox.measure(contentWidthMeasureSpec, 0);
        // Captured now because the box starts hidden, and the value is needed later to enlarge the
        // header when a price turns out estimated.
        mEstimatedBoxHeight = mEstimatedBox.getMeasuredHeight();

        mCabinClassTextView = headerView.findViewById(R.id.cabinclass_text);
        mLocationText = headerView.findViewById(R.id.bookLocationText);
        // Runs once after the first layout: pivots the text at its left edge and vertical centre,
        // so scaling shrinks it toward the left without moving its centre. It also records its
        // height for the translation maths, then unregisters itself.
        mLocationText.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    public boolean onPreDraw() {
                        mLocationText.setPivotX(0);
                        locationTextHeight = mLocationText.getHeight();
                        mLocationText.setPivotY(locationTextHeight / 2);

                        mLocationText.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
        mAgency = headerView.findViewById(R.id.agencyText);
        mPassengers = headerView.findViewById(R.id.passenger_holder);
        mPassengersInnerHolder = headerView.findViewById(R.id.passenger_innen_holder);
        mPriceProgress = headerView.findViewById(R.id.priceProgess);
        // Both spinners run until polling finishes; refreshPollingState and processItinerary hide
        // them.
        mPriceProgress.spin();
        mDetailProgress.spin();

        mBookButton = headerView.findViewById(R.id.bookButton);
        mBookButtonDisabled = headerView.findViewById(R.id.bookButtonDisabled);
        mBookButtonWatched = headerView.findViewById(R.id.bookButtonWatched);

        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) mLocationText
                .getLayoutParams();
        // The location text sits 14dp below the toolbar. For example, at density 3 with a 168px
        // toolbar, 14dp is 42px and the top margin becomes 210px.
        float LOCATION_MARGIN_TOP = 14;
        locationTopInPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LOCATION_MARGIN_TOP, getResources().getDisplayMetrics());
        int top = (int) (toolbarSize + locationTopInPixels);
        relativeParams.topMargin = top;
        mLocationText.setLayoutParams(relativeParams);

        mPassengers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPassengerButtonClicked();
            }
        });

        mBookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBookButtonClicked();
            }
        });

        // Both active book buttons share the base class's analytics provider, so taps from either
        // report the same context.
        mBookButton.setAnalyticsContextProvider(getBookButtonExtensionAnalyticsDataProvider());

        mBookButtonWatched.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBookButtonClicked();
            }
        });

        mBookButtonWatched.setAnalyticsContextProvider(getBookButtonExtensionAnalyticsDataProvider());

        mDetailScrollView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, final boolean firstScroll, boolean dragging) {

                // The header follows the scroll 1:1 until it hits minHeaderTranslation. With a
                // minimum of -120, scrollY 50 gives -50, and scrollY 300 stays at -120.
                int currentHeaderTranslation = Math.max(minHeaderTranslation, -scrollY);

                // Main header translation
                headerView.setTranslationY(currentHeaderTranslation);

                // Translation also applied to the header shadow
                headerShadow.setTranslationY(currentHeaderTranslation);

                // Progress in [0.0, 1.0] from the second stage until the header is fully collapsed
                float endStageProgress = Math.min(Math.max(0f,
                        ((float) scrollY - secondStage) / (-minHeaderTranslation - secondStage)), 1f);
                // The toolbar children fade only in the end stage; for example, with secondStage
                // 60 and minHeaderTranslation -120, scrollY 90 gives progress 0.5 and alpha 0.5.
                float toolbarAlpha = 1f - endStageProgress;
                // The first and second stage ratios are capped at 1. With firstStage 40, scrollY
                // 20 gives 0.5, so the dates and agency text have alpha 0.5.
                float firstStageProgress = Math.min(1f, (float) scrollY / firstStage);
                float secondStageProgress = Math.min(1f, (float) scrollY / secondStage);
                float secondaryTextAlpha = Math.max(0f, 1f - firstStageProgress);

                // Moves the location text towards the vertical center of the toolbar
                float locationTranslation = Math.min(secondStage, scrollY)
                        + (-minHeaderTranslation - secondStage
                        - (toolbarSize / 2f + locationTopInPixels + locationTextHeight / 2f)) * endStageProgress;

                // Half of the extra height of the two-line (open jaw) header
                float openJawExtraHeight = openJaw
                        ? (getResources().getDimensionPixelOffset(R.dimen.booking_toolbar_maxHeightTwoLine)
                        - getResources().getDimensionPixelOffset(R.dimen.booking_toolbar_maxHeight)) / 2f
                        : 0f;

                // The open-jaw term lifts the two-line text by up to half the extra height as
                // scrolling reaches secondStage, then lets it back down as the end stage
                // completes.
                mLocationText.setTranslationY(locationTranslation
                        - openJawExtraHeight * (secondStageProgress - endStageProgress));
                mLocationText.setTranslationX(moveLocationX * endStageProgress);

                // Location text shrinks as the header collapses
                float locationScale = (24f - (openJaw ? 10 : 4) * endStageProgress) / 24f;
                mLocationText.setScaleX(locationScale);
                mLocationText.setScaleY(locationScale);

                // The price follows the location text, plus a downward shift that grows during the
                // end stage in open-jaw headers.
                mPriceTextView.setTranslationY(openJawExtraHeight * endStageProgress + locationTranslation);

                mDateTextArrival.setAlpha(secondaryTextAlpha);
                mDateTextDeparture.setAlpha(secondaryTextAlpha);
                mAgency.setAlpha(secondaryTextAlpha);

                // Each toolbar child except ImageButtons and any entry with the toolbar's own id
                // fades with the toolbar. It is disabled once alpha is 0.5 or lower, so nearly
                // invisible actions cannot be tapped.
                for (View v : getAllChildren(toolbar)) {
                    if (v != null && v.getId() != R.id.activityToolbar) {
                        // Some buttons may not alpha
                        if (v instanceof ImageButton) {
                            continue;
                        }
                        if (toolbarAlpha > 0.5) {
                            v.setEnabled(true);
                        } else {
                            v.setEnabled(false);
                        }
                        v.setAlpha(toolbarAlpha);
                    }
                }
            }

            @Override
            public void onDownMotionEvent() {

            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
            }
        });

        // Index 0 makes the header the first child of mHeaderRoot, so it is drawn beneath any
        // siblings declared in the layout.
        mHeaderRoot.addView(headerView, 0);

        // Default label until processItinerary picks between the go-to-site and check-price texts.
        String bookText = mLocalizationManager.getLocalizedString(R.string.common_gotositebuttontitlecaps);
        mBookButton.setText(bookText);
        mBookButtonWatched.setText(bookText);
        mBookButtonDisabled.setText(bookText);

        // The presenter needs this view attached before setBookingInformation asks it for
        // parameters and before polling results arrive.
        presenter.takeView(this);
        setBookingInformation();
        presenter.startPolling(false);

        return rootView;
    }

    /**
     * Returns the screen to its loading state: it resets button labels and clears the partner and
     * journey lists. It then forces the price and detail spinners visible after
     * refreshPollingState, regardless of the state that call applied.
     */
    @Override
    public void onPollRestart() {
        String bookText = mLocalizationManager.getLocalizedString(R.string.common_gotositebuttontitlecaps);
        mBookButton.setText(bookText);
        mBookButtonWatched.setText(bookText);
        mBookButtonDisabled.setText(bookText);
        refreshPollingState();

        mPartnerDetailsView.clearPartners();
        mJourneyDetailsView.clearJourneys();
        setDividerVisibility();

        mAgency.setVisibility(View.INVISIBLE);
        mPriceTextView.setVisibility(View.INVISIBLE);
        mPriceProgress.setVisibility(View.VISIBLE);
        mDetailProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Locale.ENGLISH keeps the counts in ASCII digits whatever the device locale is.
     */
    @Override
    public void setPassengerText() {
        adultsTextView.setText(String.format(Locale.ENGLISH, "%d", mPassengerConfigurationProvider.getAdultsNumber()));
        childrenTextView.setText(String.format(Locale.ENGLISH, "%d", mPassengerConfigurationProvider.getChildrenNumber()));
        infantsTextView.setText(String.format(Locale.ENGLISH, "%d", mPassengerConfigurationProvider.getInfantsNumber()));
    }

    /**
     * Applies the final polling state, then reports items as ready on the instrumentation bus.
     */
    @Override
    public void setComplete() {
        refreshPollingState();

        mInstrumentationEventBus.sendEvent(new InstrumentationEvent("Items Ready"));
    }

    /**
     * setDynamicHeaderContent runs first because it sets openJaw, which decides whether the
     * location text gets a second line from leg index 1. Open-jaw trips therefore need at least
     * two detailed legs.
     */
    @Override
    public void setBookingInformation() {
        BookingDetailsParameters params = presenter.getParameters();

        setDynamicHeaderContent(params, false);
        setPassengerText();
        mLocationText.setText(
                mLocalizationManager.getComplexString(R.string.common_separator, new String[]{
                        params.getDetailedFlightLegs().get(0).getOrigin().getId(),
                        params.getDetailedFlightLegs().get(0).getDestination().getId()}
                ) +
                        (openJaw ? "\n" + mLocalizationManager.getComplexString(R.string.common_separator, new String[]{
                                params.getDetailedFlightLegs().get(1).getOrigin().getId(),
                                params.getDetailedFlightLegs().get(1).getDestination().getId()}
                        ) : "")
        );

        // The departure date is always written. The arrival date is set only for trips with an
        // inbound leg; otherwise it keeps whatever text it already had.
        if (!params.hasInbound()) {
            mDateTextDeparture.setText(mLocalizationManager.getLocalizedDate(params.getOutboundDepartureDate(), R.string.common_datepattern_month_text_day_weekday));
        } else {
            mDateTextDeparture.setText(mLocalizationManager.getLocalizedDate(params.getOutboundDepartureDate(), R.string.common_datepattern_month_text_day_weekday));
            mDateTextArrival.setText(mLocalizationManager.getLocalizedDate(params.getInboundDepartureDate(), R.string.common_datepattern_month_text_day_weekday));
        }
    }

    /**
     * Acts only on a completed itinerary with at least one pricing option. The first option is the
     * featured price, and the remaining options become the partner list.
     */
    @Override
    public void processItinerary(ItineraryV3 itinerary, boolean completed) {
        if (completed && itinerary != null && !itinerary.getPricingOptions().isEmpty()) {

            if (mPriceTextView.getVisibility() != View.VISIBLE) {
                mPriceTextView.setVisibility(View.VISIBLE);
                mAgency.setVisibility(View.VISIBLE);
            }
            PricingOptionV3 pricingOption = itinerary.getPricingOptions().get(0);
            final String price = mPricingOptionUtil.getPriceString(pricingOption);
            mPriceTextView.setText(price);
            String text;
            // A null or empty price string switches every book button to the check-price label
            // instead of go-to-site.
            if (price != null && !"".equals(price)) {
                text = mLocalizationManager.getLocalizedString(R.string.common_gotositebuttontitlecaps);
            } else {
                text = mLocalizationManager.getLocalizedString(R.string.booking_checkprice);
            }

            mBookButton.setText(text);
            mBookButtonWatched.setText(text);
            mBookButtonDisabled.setText(text);
            if (mPriceProgress.getVisibility() != View.GONE) {
                mPriceProgress.setVisibility(View.GONE);
                mDetailProgress.setVisibility(View.GONE);
            }
            // An ESTIMATED status on the featured option shows the estimated box and grows the
            // header by its measured height.
            setDynamicHeaderContent(presenter.getParameters(), BookingItemPollingStatus.ESTIMATED.equals(pricingOption.getStatus()));
            if (!presenter.isMultiTicketOption(presenter.getSelectedBookingOption())) {
                // The copy lets index 0 be dropped for the partner list without changing the
                // itinerary's own list.
                ArrayList<PricingOptionV3> otherAgents = new ArrayList<>();
                otherAgents.addAll(itinerary.getPricingOptions());
                otherAgents.remove(0);
                mPartnerDetailsView.setPartners(otherAgents);
                SpannableStringBuilder ssb;
                String agentName = pricingOption.createAgentNamesString();
                // Facilitated options, or options whose agent names string equals the fixed
                // literal, show a checkmark. The ImageSpan replaces the single placeholder space
                // at index 0.
                if (pricingOption.isFacilitated() || agentName.equals("via Skyscanner")) {
                    ssb = new SpannableStringBuilder(" ");

                    ImageSpan is = new ImageSpan(getContext(), R.drawable.checkmark_dark_icon_test, ImageSpan.ALIGN_BOTTOM);
                    ssb.setSpan(is, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(mLocalizationManager.getLocalizedString(R.string.booking_bookonskyscanner));
                    mAgency.setText(ssb);
                } else {
                    // Other agents get a book-via text, with a second mobile-friendly line when
                    // the option reports it.
                    mAgency.setText(mLocalizationManager.getLocalizedString(R.string.booking_bookviaprovider, new String[]{agentName}) + (pricingOption.isMobileFriendly() ? "\n" + mLocalizationManager.getLocalizedString(R.string.booking_mobilefriendlypartner) : ""));
                }
                mAgency.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_secondary));
            } else {
                // Multi-ticket options get a warning colour and icon. The icon covers the first of
                // two spaces, and the second space leaves a gap before the text.
                SpannableStringBuilder ssb;
                ssb = new SpannableStringBuilder("  ");
                mAgency.setTextColor(ContextCompat.getColor(getContext(), R.color.yellow_500));

                ImageSpan is = new ImageSpan(getContext(), R.drawable.warning_dark_icon_test, ImageSpan.ALIGN_BOTTOM);
                ssb.setSpan(is, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // With several agents a generic multiple-providers text is shown; otherwise the
                // first booking item's agent name goes into the text.
                if (presenter.isMultipleAgentMultiTicketSelected()) {
                    ssb.append(mLocalizationManager.getLocalizedString(R.string.common_multipleproviders));
                } else {
                    ssb.append(mLocalizationManager.getLocalizedString(R.string.booking_multiplebookingsviaprovider, new String[]{pricingOption.getBookingItems().get(0).getAgent().getName()}));
                }

                mAgency.setText(ssb);
            }

            // The journey width is the content width minus padding on both sides; for example,
            // 1080 minus 2 × 48 gives 984.
            mJourneyDetailsView.setJourney(itinerary, presenter.getParameters(), mContentWidth - getResources().getDimensionPixelOffset(R.dimen.horizontal_padding) * 2);
            setDividerVisibility();
            // setDataModel reports whether the warning ended up shown, and the divider above it
            // follows that result.
            boolean isSelfTransferShown = mSelfTransferWarningView.setDataModel(pricingOption.isNonProtected());
            mSelfTransferWarningDivider.setVisibility(isSelfTransferShown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Updates the menu item only once it exists. The header changes need the watched button,
     * colour view and toolbar. With animation, Lollipop and later use a circular reveal from the
     * star action's view if it is found, and older versions fade.
     */
    @Override
    public void changeWatched(boolean pIsEnabled, final boolean pWatchedActive, boolean withAnimation) {
        SLOG.d("BookingDetailsFragment", "changeWatched " + pIsEnabled + "" + pWatchedActive + withAnimation);
        if (mWatchedMenuItem != null) {
            mWatchedMenuItem.setVisible(pIsEnabled);
            mWatchedMenuItem.setTitle(mLocalizationManager.getLocalizedString(pWatchedActive ? R.string.boards_removewatched : R.string.booking_addtowatched));
            mWatchedMenuItem.setIcon(pWatchedActive ? R.drawable.ic_star_full_white : R.drawable.ic_star_empty_white);
        }

        if (mBookButtonWatched != null && mWatchedFlightColorView != null && toolbar != null) {
            if (withAnimation) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    View watchButton = toolbar.findViewById(R.id.menu_book_watch_flight);
                    if (watchButton != null) {
                        animateWatchedWithCircular(mWatchedFlightColorView, watchButton, pWatchedActive);
                    }
                } else {
                    animateWatchedWithAlpha(mWatchedFlightColorView, pWatchedActive);
                }

                // Starting from the opposite alpha means the 500ms fade, after a 150ms delay,
                // always runs the full range in the requested direction.
                mBookButtonWatched.setAlpha(pWatchedActive ? 0.0f : 1.0f);
                mBookButtonWatched.animate().alpha(pWatchedActive ? 1.0f : 0.0f).setDuration(500).setStartDelay(150).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (mBookButtonWatched != null) {
                            mBookButtonWatched.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mBookButtonWatched != null) {
                            mBookButtonWatched.setVisibility(pWatchedActive ? View.VISIBLE : View.INVISIBLE);
                        }
                    }
                }).start();

                animateStatusBar(pIsEnabled, pWatchedActive);
            } else {
                // Without animation, every change is applied at once, including the final status
                // bar colour.
                setWatchedColorOnStatusBar(pIsEnabled, pWatchedActive);
                mBookButtonWatched.setVisibility(pWatchedActive ? View.VISIBLE : View.INVISIBLE);
                mWatchedFlightColorView.setAlpha(pWatchedActive ? 1.0f : 0.0f);
                mWatchedFlightColorView.setVisibility(pWatchedActive ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * Each view is null-checked so this can run before onCreateView has bound them. The "Booking
     * loaded" event is sent on every call that sees polling finished, so it can repeat.
     */
    @Override
    public void refreshPollingState() {
        boolean pollFinished = presenter.hasPollingFinished();
        if (mDetailProgress != null) {
            mDetailProgress.setVisibility(pollFinished ? View.GONE : View.VISIBLE);
        }
        if (mPriceProgress != null) {
            mPriceProgress.setVisibility(pollFinished ? View.GONE : View.VISIBLE);
        }
        if (mPassengers != null) {
            mPassengers.setEnabled(pollFinished);
        }
        if (mBookButton != null) {
            mBookButton.setVisibility(pollFinished ? View.VISIBLE : View.GONE);
        }
        if (mBookButtonDisabled != null) {
            mBookButtonDisabled.setVisibility(pollFinished ? View.GONE : View.VISIBLE);
        }
        if (pollFinished) {
            mInstrumentationEventBus.sendEvent(new InstrumentationEvent("Booking loaded"));
        }
    }

    @Override
    protected BookingDetailsFragmentBase.BookingDetailsFragmentBaseComponent createViewScopedComponent(CoreComponent appComponent,
                                                                                                       ActivityComponentBase activityComponentBase) {
        return DaggerBookingDetailsFragmentBase_BookingDetailsFragmentBaseComponent.builder()
                .bookingDetailsComponent((BookingDetailsComponent) appComponent)
                .bookingDetailsActivityComponent((BookingDetailsActivity.BookingDetailsActivityComponent) activityComponentBase)
                .bookingDetailsModule(new BookingDetailsModule(mParameters))
                .build();
    }

    /**
     * Does nothing without a selected option that has booking items. Multi-ticket options open
     * MultiTicketActivity with the option and flight legs. Single tickets use the first booking
     * item's deep link, through the native facilitated flow when the config flag is on, else
     * through custom tabs.
     */
    private void onBookButtonClicked() {
        PricingOptionV3 pricingOption = presenter.getSelectedBookingOption();
        if (pricingOption == null || pricingOption.getBookingItems() == null
                || pricingOption.getBookingItems().size() == 0) {
            return;
        }

        boolean isMultiTicketEnabled = presenter.isMultiTicketOption(pricingOption);

        if (isMultiTicketEnabled) {
            presenter.onBookButtonTapped(false, null, null);

            MultiTicketParameters multiTicketparams = new MultiTicketParameters(pricingOption, presenter.getParameters().getDetailedFlightLegs());
            Intent intent = MultiTicketActivity.createIntent(getActivity(), multiTicketparams);
            startActivity(intent);
        } else {
            BookingItemV3 bookingItem = pricingOption.getBookingItems().get(0);
            String url = bookingItem.getDeepLinkUrl();
            // The agent name is passed only when the booking item has an agent; otherwise null is
            // sent.
            presenter.onBookButtonTapped(true, url, bookingItem.getAgent() != null ? bookingItem.getAgent().getName() : null);

            if (bookingItem.isFacilitated() && mBookingDetailsConfigurationProvider.isFeatureEnabled(R.string.config_fab_native_enabled)) {
                super.startFacilitatedBooking(url);
            } else {
                mCustomTabsHandler.startBrowser(getActivity(), url);
            }
        }
    }

    private void onPassengerButtonClicked() {
        // The target fragment lets the dialog send its result back here, with request code 0.
        PassengerInformationDialog dialog = PassengerInformationDialog.newInstance(null);
        dialog.setTargetFragment(this, 0);
        dialog.show(getActivity().getSupportFragmentManager(), "PassengerDialog");
    }

    /**
     * importantInfoDivider shows when either the journey or the partner section is visible.
     * partnerDetailsDivider shows only when both are visible; with only partners visible, just
     * importantInfoDivider appears.
     */
    private void setDividerVisibility() {
        if (mJourneyDetailsView.getVisibility() == View.VISIBLE) {
            importantInfoDivider.setVisibility(View.VISIBLE);
            partnerDetailsDivider.setVisibility(mPartnerDetailsView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        } else {
            partnerDetailsDivider.setVisibility(View.GONE);
            importantInfoDivider.setVisibility(mPartnerDetailsView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Applies the watched colour only when the item is both enabled and active, and only on
     * Lollipop or later, outside big-tablet layouts.
     */
    private void setWatchedColorOnStatusBar(boolean pIsEnabled, boolean pWatchedActive) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getActivity() != null && getActivity().getWindow() != null && mIsWatchedStatusBarAnimationEnabled) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), (pIsEnabled && pWatchedActive) ? R.color.watched_tag : R.color.blue_700));
        }
    }

    /**
     * Blends the two colours in CIE LCh space at pOffset. The big-tablet check is left to its
     * caller, animateStatusBar.
     */
    private void setStatusBarColor(int pFrom, int pTo, float pOffset) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setStatusBarColor(mColorInterpolator.interpolateCieLch(pFrom, pTo, pOffset));
        }
    }

    /**
     * Recomputes openJaw and the cabin class text, shows or hides the estimated box, then resizes
     * the header and its placeholder to the new headerHeight. headerHeightInc is always 0 here.
     */
    private void setDynamicHeaderContent(BookingDetailsParameters parameters, boolean estimated) {
        openJaw = presenter.isOpenJaw(parameters);
        int headerHeightInc = 0;
        int bottomIncrease = 0;

        CabinClass cabinClass = parameters.getSearchConfig().getCabinClass();
        mCabinClassTextView.setText(super.getLocalizedCabinClass(cabinClass));

        if (estimated) {
            bottomIncrease = mEstimatedBoxHeight;
            mEstimatedBox.setVisibility(View.VISIBLE);
        } else {
            mEstimatedBox.setVisibility(View.GONE);
        }

        setAnimationParameters(openJaw, headerHeightInc, bottomIncrease);

        // modify Layout for header height
        ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
        layoutParams.height = headerHeight;
        headerView.setLayoutParams(layoutParams);

        // adjust space needed for header
        ViewGroup.LayoutParams layoutPseudoView = headerPlaceHolder.getLayoutParams();
        layoutPseudoView.height = headerHeight;
        headerPlaceHolder.setLayoutParams(layoutPseudoView);
    }

    private void setAnimationParameters(boolean openJaw, int headerHeightInc, int bottomIncrease) {
        // Example: a 200px max height, a 40px estimated box and a 168px toolbar give a
        // headerHeight of 408.
        headerHeight = (int) (getResources().getDimensionPixelSize(openJaw ? R.dimen.booking_toolbar_maxHeightTwoLine : R.dimen.booking_toolbar_maxHeight) + headerHeightInc + bottomIncrease + toolbarSize);

        firstStage = getResources().getDimensionPixelOffset(R.dimen.booking_toolbar_firstStage);

        secondStage = getResources().getDimensionPixelOffset(openJaw ? R.dimen.booking_toolbar_secondStageTwoLine : R.dimen.booking_toolbar_secondStage) + headerHeightInc;

        // The box and toolbar terms cancel those in headerHeight, so the collapse distance depends
        // only on max height, min height and headerHeightInc.
        minHeaderTranslation = (int) (-headerHeight + getResources().getDimensionPixelOffset(R.dimen.booking_toolbar_minHeight) + bottomIncrease + toolbarSize);
        moveLocationX = getResources().getDimensionPixelOffset(R.dimen.booking_toolbar_moveLocationX);
    }

    /**
     * Blends the status bar from its current colour to the target over 500ms after a 150ms delay,
     * matching the watched button fade.
     */
    private void animateStatusBar(boolean pIsEnabled, boolean pWatchedActive) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getActivity() != null && getActivity().getWindow() != null && mIsWatchedStatusBarAnimationEnabled) {
            final int pColorFrom = getActivity().getWindow().getStatusBarColor();
            final int pColorTo = ContextCompat.getColor(getContext(), (pIsEnabled && pWatchedActive) ? R.color.watched_tag : R.color.blue_700);
            ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
            anim.setDuration(500);
            anim.setStartDelay(150);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setStatusBarColor(pColorFrom, pColorTo, animation.getAnimatedFraction());
                }
            });
            anim.start();
        }
    }

    /**
     * Makes the view visible for the fade, and leaves it INVISIBLE at the end when it is not
     * watched.
     */
    private void animateWatchedWithAlpha(final View pViewHolder, final boolean pWatchedActive) {
        pViewHolder.animate().alpha(pWatchedActive ? 1.0f : 0.0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                pViewHolder.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                pViewHolder.setVisibility(pWatchedActive ? View.VISIBLE : View.INVISIBLE);
            }
        }).start();
    }

    /**
     * A true out value grows the reveal from 0 to maxRadius; false shrinks it back. The reveal is
     * centred on the star action view's centre, converted into this view's coordinates.
     */
    @SuppressLint("NewApi")
    private void animateWatchedWithCircular(final View pViewHolder, final View pViewAnimationFrom, final boolean out) {
        // Starting hidden when revealing keeps the view invisible through the 150ms start delay;
        // starting visible when hiding lets the shrink begin from a full view.
        pViewHolder.setVisibility(out ? View.INVISIBLE : View.VISIBLE);
        // Resets alpha because an earlier alpha fade may have left the view at 0.
        pViewHolder.setAlpha(1.0f);
        int[] viewPos = new int[2];
        int[] targetPos = new int[2];
        pViewHolder.getLocationOnScreen(viewPos);
        pViewAnimationFrom.getLocationOnScreen(targetPos);
        int width = pViewHolder.getWidth();
        int height = pViewHolder.getHeight();
        int sideX = targetPos[0] - viewPos[0];
        int sideY = targetPos[1] - viewPos[1];

        int x = width - sideX;
        int y = height - sideY;
        // The radius reaches the farthest corner. For a 1000×300 view with the button offset (900,
        // 50), x is 900 and y is 250, giving a radius of about 934.
        x = Math.max(x, sideX);
        y = Math.max(y, sideY);

        int maxRadius = (int) (Math.sqrt(x * x + y * y));

        Animator anim = ViewAnimationUtils.createCircularReveal(pViewHolder, sideX + (pViewAnimationFrom.getWidth() / 2), sideY + (pViewAnimationFrom.getHeight() / 2), out ? 0 : maxRadius, out ? maxRadius : 0);
        anim.setDuration(500);
        anim.setStartDelay(150);

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                pViewHolder.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                pViewHolder.setVisibility(out ? View.VISIBLE : View.INVISIBLE);
            }
        });
        anim.start();
    }
}
