/*
 * Shows the summary screen of a booking before it is placed. It fills the layout with the
 * provider, the outbound and optional inbound itinerary, passengers, fares, payment, terms and
 * total price, and forwards every user action and lifecycle event to an injected presenter. The
 * presenter calls back through the view methods to update sections, dim or restore the book
 * button, show dialogs or open child screens for passengers, payment, fares and processing. Those
 * child screens report back through onActivityResult, which adopts any returned price handler and
 * then routes the extras to the presenter by request code. onCreate must attach the view and set
 * the booking id before presenter.onCreate runs.
 */
package net.brasaro.facilitatedbooking.ui.summary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.Card;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.CardBuilder;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import net.brasaro.facilitatedbooking.data.api.FacilitatedBookingApiModule;
import net.brasaro.facilitatedbooking.data.DaggerApplicationComponent;
import net.brasaro.facilitatedbooking.data.FaBPriceHandler;
import net.brasaro.facilitatedbooking.data.PriceHandler;
import net.brasaro.facilitatedbooking.data.api.v3.model.BookingInformation;
import net.brasaro.facilitatedbooking.data.api.v3.model.BookingWrapper;
import net.brasaro.facilitatedbooking.data.api.v3.model.Fares;
import net.brasaro.facilitatedbooking.data.api.v3.model.Status;
import net.brasaro.facilitatedbooking.data.model.FaBSummaryRow;
import net.brasaro.facilitatedbooking.ui.FaBTotemActivity;
import net.brasaro.facilitatedbooking.ui.FacilitatedBookingAlertDialogFragment;
import net.brasaro.facilitatedbooking.ui.FacilitatedBookingBaseActivity;
import net.brasaro.facilitatedbooking.ui.FacilitatedBookingConfirmAlertDialogFragment;
import net.brasaro.facilitatedbooking.ui.FacilitatedBookingProgressDialogFragment;
import net.brasaro.facilitatedbooking.ui.FacilitatedBookingTotemBottomSheetDialogFragment;
import net.brasaro.facilitatedbooking.ui.fares.FacilitatedBookingFaresActivity;
import net.brasaro.facilitatedbooking.ui.processing.FacilitatedBookingProcessingActivity;
import net.brasaro.facilitatedbooking.util.CustomClickSpannable;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.data.TotemParent;
import net.brasaro.totem.android.lib.data.event.TotemActionEvent;
import net.brasaro.totem.android.lib.data.model.TotemDataModel;
import net.brasaro.totem.android.lib.util.exceptions.TotemException;

/**
 * The screen acts as the presenter's view, receives dismiss and confirm callbacks from its own
 * alert dialogs, and passes Totem errors to the presenter.
 */
public class FacilitatedBookingSummaryActivity extends FacilitatedBookingBaseActivity
        implements FacilitatedBookingAlertDialogFragment.DismissListener,
        FacilitatedBookingConfirmAlertDialogFragment.AlertClickEvent,
        FaBSummaryView,
        TotemParent {

    /**
     * Template whose {id} placeholder bind replaces with the provider id; the result then goes
     * through FacilitatedBookingApiModule.serverUrl before Glide loads it.
     */
    static final String PROVIDER_IMAGE_URL = "https://cdn.example/images/facilitated_booking/{id}.png";
    /**
     * Request codes are used both for startActivityForResult and as the switch keys in
     * onActivityResult; the passenger and payment codes are also handed to the Totem screen's
     * intent.
     */
    public static final int REQUEST_CODE_PASSENGER = 100;
    public static final int REQUEST_CODE_BILLING_PAYMENT = 101;
    private static final int REQUEST_CODE_FARES = 102;
    private static final int REQUEST_CODE_PROCESSING = 103;

    /**
     * Intent extra keys shared by the factory methods and by onCreate and onNewIntent.
     */
    private static final String BOOKING_ID = "booking_id";
    private static final String KILL_ACTIVITY = "kill_activity";

    /**
     * Injected by Dagger only when no presenter was retained across a configuration change; it
     * stays null on the kill path.
     */
    @Inject
    FaBSummaryPresenter presenter;

    private ViewGroup root;

    private Button bookButton;
    private Button titleDetailsButton;
    private Button itineraryDetailsButton;

    private TextView titleTextView;
    private TextView outboundTimeTextView;
    private TextView outboundDateTextView;
    private TextView outboundAirportTextView;
    private TextView outboundStopsDurationTextView;
    private TextView inboundTimeTextView;
    private TextView inboundDateTextView;
    private TextView inboundAirportTextView;
    private TextView inboundStopsDurationTextView;
    private TextView termsTextView;
    private TextView totalPrice;

    private TextView paymentDescriptionTextView;
    private TextView paymentSubDescriptionTextView;
    private TextView paymentPriceTextView;

    private CheckBox termsCheckBox;

    private RecyclerView passengersRecyclerView;
    private RecyclerView faresRecyclerView;

    private View paymentLayout;
    private View faresLayout;
    private View inboundContainer;
    private ImageView providerImageView;
    private ImageView faresIconImageView;
    private ImageView paymentIconImageView;

    /**
     * Set true in onSaveInstanceState and reset in onResume, so onDestroy can tell a recreation
     * (state saved, not resumed since) from a real exit. For example, a rotation saves state, so
     * the retained presenter is not destroyed.
     */
    private boolean destroyedBySystem = false;

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, activities above an existing summary are cleared; depending on
     * launch mode the instance receives this intent through onCreate or onNewIntent, and both
     * check KILL_ACTIVITY and finish.
     */
    public static Intent killIntent(Context context) {
        Intent killIntent = new Intent(context, FacilitatedBookingSummaryActivity.class);
        killIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        killIntent.putExtra(KILL_ACTIVITY, true);
        return killIntent;
    }

    /**
     * The booking id stored here is read in onCreate and given to the presenter before
     * presenter.onCreate.
     */
    public static Intent newIntent(Context context, String bookingId, String bookingCallbackUrl) {
        Intent summaryIntent = new Intent(context, FacilitatedBookingSummaryActivity.class);
        summaryIntent.putExtra(BOOKING_ID, bookingId);
        summaryIntent.putExtra("fab_deeplink_url", bookingCallbackUrl);

        return summaryIntent;
    }

    /**
     * Dialog dismissals go to the presenter with the dialog's id so it can decide the follow-up.
     */
    @Override
    public void onDismissAlert(int id) {
        presenter.onDismissAlert(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fab_activity_summary);
        setTitle("");
        getSupportActionBar().setLogo(R.drawable.fab_skyscanner_logo);

        // The kill path finishes before any view lookup or injection, so the presenter remains
        // null; onDestroy guards against that.
        if (getIntent().getBooleanExtra(KILL_ACTIVITY, false)) {
            finish();
        } else {

            // A retained presenter keeps its state across the configuration change; only when
            // there is none does a new component build and inject a fresh one.
            if (getLastCustomNonConfigurationInstance() != null) {
                presenter = (FaBSummaryPresenter) getLastCustomNonConfigurationInstance();
            } else {
                DaggerApplicationComponent.builder().build().inject(this);
            }

            root = (ViewGroup) findViewById(R.id.fab_summary_root);

            titleTextView = (TextView) findViewById(R.id.fab_title_text_view);
            providerImageView = (ImageView) findViewById(R.id.fab_provider_logo_image_view);
            titleDetailsButton = (Button) findViewById(R.id.fab_title_details_button);
            itineraryDetailsButton = (Button) findViewById(R.id.fab_itinerary_information_button);
            outboundTimeTextView = (TextView) findViewById(R.id.fab_outbound_time_text_view);
            outboundDateTextView = (TextView) findViewById(R.id.fab_outbound_date_text_view);
            outboundAirportTextView = (TextView) findViewById(R.id.fab_outbound_title_text_view);
            outboundStopsDurationTextView = (TextView) findViewById(R.id.fab_outbound_duration_stops_text_view);
            inboundTimeTextView = (TextView) findViewById(R.id.fab_inbound_time_text_view);
            inboundDateTextView = (TextView) findViewById(R.id.fab_inbound_date_text_view);
            inboundAirportTextView = (TextView) findViewById(R.id.fab_inbound_title_text_view);
            inboundStopsDurationTextView = (TextView) findViewById(R.id.fab_inbound_duration_stops_text_view);
            inboundContainer = findViewById(R.id.fab_inbound_itinerary_layout);
            passengersRecyclerView = (RecyclerView) findViewById(R.id.fab_passengers_recycler_view);
            faresLayout = findViewById(R.id.fab_fares_layout);
            faresIconImageView = (ImageView) findViewById(R.id.fab_fares_icon_image_view);
            paymentLayout = findViewById(R.id.fab_payment_layout);
            paymentDescriptionTextView = (TextView) findViewById(R.id.fab_payment_description_text_view);
            paymentSubDescriptionTextView = (TextView) findViewById(R.id.fab_payment_sub_description_text_view);
            paymentPriceTextView = (TextView) findViewById(R.id.fab_payment_price_text_view);
            paymentIconImageView = (ImageView) findViewById(R.id.fab_payment_icon_image_view);
            termsCheckBox = (CheckBox) findViewById(R.id.fab_terms_check_box);
            termsTextView = (TextView) findViewById(R.id.fab_terms_text_view);
            bookButton = (Button) findViewById(R.id.fab_book_button);
            totalPrice = (TextView) findViewById(R.id.fab_summary_total_price_text_view);
            faresRecyclerView = (RecyclerView) findViewById(R.id.fab_fares_recycler_view);

            // Labels are set from translationManager keys, so no layout text is relied on for
            // these titles.
            TextView totalPriceLabel = (TextView) findViewById(R.id.fab_summary_total_price_label_text_view);
            totalPriceLabel.setText(translationManager.getLocalisedString("FAB_TotalPriceTitle"));

            TextView passengersTitleLabel = (TextView) findViewById(R.id.fab_passengers_title_text_view);
            passengersTitleLabel.setText(translationManager.getLocalisedString("FAB_PassengersTitle"));

            TextView baggageTitleLabel = (TextView) findViewById(R.id.fab_baggage_title_text_view);
            baggageTitleLabel.setText(translationManager.getLocalisedString("FAB_BaggageTitle"));

            TextView faresAndBaggageTitleLabel = (TextView) findViewById(R.id.fab_fares_title_text_view);
            faresAndBaggageTitleLabel.setText(translationManager.getLocalisedString("FAB_FaresTitle"));

            TextView paymentTitleLabel = (TextView) findViewById(R.id.fab_payment_title_text_view);
            paymentTitleLabel.setText(translationManager.getLocalisedString("FAB_PaymentTitle"));

            bookButton.setText(translationManager.getLocalisedString("FAB_BookButton"));
            titleDetailsButton.setText(translationManager.getLocalisedString("FAB_MoreDetailsButton"));
            itineraryDetailsButton.setText(translationManager.getLocalisedString("FAB_FullItineraryButton"));

            // Each RecyclerView needs its own layout manager, since a manager can be attached to
            // only one list; auto-measure lets each list size itself to its rows inside the
            // surrounding layout.
            RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
            manager.setAutoMeasureEnabled(true);
            passengersRecyclerView.setLayoutManager(manager);

            RecyclerView.LayoutManager faresManager = new LinearLayoutManager(this);
            faresManager.setAutoMeasureEnabled(true);
            faresRecyclerView.setLayoutManager(faresManager);

            // The price handler saved under "FaBPriceHandler" is restored before the presenter
            // starts, so bind keeps it rather than building a new one from the booking summary.
            if (savedInstanceState != null && savedInstanceState.getParcelable("FaBPriceHandler") != null) {
                setPriceHandler((PriceHandler) savedInstanceState.getParcelable("FaBPriceHandler"));
            }

            // Order matters: the view must be attached and the booking id set before
            // presenter.onCreate, which may call back into this view.
            presenter.attachView(this);
            presenter.setBookingId(getIntent().getStringExtra(BOOKING_ID));
            presenter.onCreate();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // need to kill the activity if a new intent has the kill parameter
        if (intent.getBooleanExtra(KILL_ACTIVITY, false)) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing the flag here means that saving state and then returning (leaving the app and
        // coming back, say) does not stop a later real finish from destroying the presenter.
        destroyedBySystem = false;
        presenter.onResume();
    }

    @Override
    protected void onDestroy() {

        // The presenter is null when onCreate took the kill path, because finishing in onCreate
        // goes straight to onDestroy.
        if (presenter != null) {
            presenter.detachView();

            // Only destroy presenter when we destroy the activity without destroying the object internally.
            if (!destroyedBySystem) {
                presenter.onDestroy();
            }
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back navigation happens only when the presenter calls goBack; it
        // may show the leave alert instead.
        presenter.onBackPressed();
    }

    @Override
    public void onAlertClickEvent(boolean leave) {
        // The leave flag is the button chosen in the confirm dialog opened by showLeaveAlert.
        presenter.onLeaveAlertClick(leave);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Marks that the activity may be recreated, so onDestroy keeps the presenter alive; the
        // handler is cast because the bundle needs the parcelable FaBPriceHandler type.
        destroyedBySystem = true;
        outState.putParcelable("FaBPriceHandler", ((FaBPriceHandler) getPriceHandler()));
        super.onSaveInstanceState(outState);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // The object returned here is what getLastCustomNonConfigurationInstance gives back in the
        // next onCreate.
        return presenter;
    }

    @Override
    public void onTotemError(TotemException e) {
        presenter.onTotemError(e);
    }

    @Override
    public void goBack() {
        // Calls super directly because this class's onBackPressed forwards to the presenter;
        // calling that override would send the request straight back to the presenter again.
        super.onBackPressed();
    }

    @Override
    public void displayLoading(String loadingTitle) {
        FacilitatedBookingProgressDialogFragment.show(this, loadingTitle);
    }

    @Override
    public void stopLoading() {
        // Looks up the progress dialog by the "PROGRESS_DIALOG" tag; when none is showing, nothing
        // happens.
        FacilitatedBookingProgressDialogFragment progressDialogFragment = (FacilitatedBookingProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("PROGRESS_DIALOG");
        if (progressDialogFragment != null) {
            progressDialogFragment.dismiss();
        }
    }

    @Override
    public void displayError(String errorTitle) {
        super.displayError(errorTitle);
    }

    @Override
    public boolean isErrorDisplayed() {
        // An error counts as displayed while a fragment tagged "MESSAGE_DIALOG" is in the fragment
        // manager.
        return getSupportFragmentManager().findFragmentByTag("MESSAGE_DIALOG") != null;
    }

    @Override
    public void bind(BookingWrapper bookingWrapper) {

        // Layout changes made during this call, such as hiding the inbound container, are animated
        // as one transition.
        TransitionManager.beginDelayedTransition(root);

        // A handler that was already set (restored or returned by a child screen) is kept; only
        // the first bind builds one from the summary's currency and price.
        if (getPriceHandler() == null) {
            setPriceHandler(new FaBPriceHandler(bookingWrapper.getBookingInformation().getBookingSummary().getCurrency(), bookingWrapper.getBookingInformation().getBookingSummary().getPrice().doubleValue()));
        }

        String imageUrl = FacilitatedBookingApiModule.serverUrl(PROVIDER_IMAGE_URL.replace("{id}", bookingWrapper.getBookingInformation().getProviderInformation().getId()));
        Glide.with(this).load(imageUrl).into(providerImageView);

        // Outer list index 0 is the outbound journey and index 1 the inbound one; each inner list
        // holds that journey's legs in order.
        List<List<BookingInformation.Leg>> legs = bookingWrapper.getBookingInformation().getBookingSummary().getLegs();

        List<BookingInformation.Leg> outbound = legs.get(0);

        String outboundDepartAirport;
        String outboundArriveAirport;
        String outboundDepartDate;
        String outboundDepartTime;
        String outboundArriveTime;
        String outboundTravelTime = "";
        String outboundStopsText;

        // The time format follows the device's 12/24-hour setting and the date pattern is the
        // locale's best fit for the "dd MMMM, EEEE" skeleton. Both use zero offset, so a time and
        // its date come from the same UTC rendering of each Date rather than from the device zone.
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(this);
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat outboundFormat = new SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "dd MMMM, EEEE"), Locale.getDefault());
        outboundFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        // With several legs, the departure comes from the first leg and the arrival from the last.
        // The number shown is one less than the leg count: two legs give "1 " followed by the FAB_Stops text, in
        // red. A single leg shows FAB_Direct in green.
        if (outbound.size() > 1) {
            BookingInformation.Leg outboundFirstLeg = outbound.get(0);
            BookingInformation.Leg outboundLastLeg = outbound.get(outbound.size() - 1);

            outboundDepartAirport = outboundFirstLeg.getFromAirportIata();
            outboundArriveAirport = outboundLastLeg.getToAirportIata();

            outboundDepartDate = outboundFormat.format(outboundFirstLeg.getDepDatetime());
            outboundDepartTime = timeFormat.format(outboundFirstLeg.getDepDatetime());
            outboundArriveTime = timeFormat.format(outboundLastLeg.getArrDatetime());

            outboundStopsText = (outbound.size() - 1) + " " + translationManager.getLocalisedString("FAB_Stops");

            outboundStopsDurationTextView.setTextColor(getResources().getColor(R.color.red500));
        } else {
            // A single leg supplies both airports and both times.
            BookingInformation.Leg outboundLeg = outbound.get(0);

            outboundDepartAirport = outboundLeg.getFromAirportIata();
            outboundArriveAirport = outboundLeg.getToAirportIata();

            outboundDepartDate = outboundFormat.format(outboundLeg.getDepDatetime());
            outboundDepartTime = timeFormat.format(outboundLeg.getDepDatetime());
            outboundArriveTime = timeFormat.format(outboundLeg.getArrDatetime());

            // With outboundTravelTime still empty, the text is a space followed by FAB_Direct.
            outboundStopsText = outboundTravelTime + " " + translationManager.getLocalisedString("FAB_Direct");
            outboundStopsDurationTextView.setTextColor(getResources().getColor(R.color.green500));
        }

        outboundDateTextView.setText(outboundDepartDate);
        outboundTimeTextView.setText(outboundDepartTime + " - " + outboundArriveTime);
        outboundAirportTextView.setText(outboundDepartAirport + " - " + outboundArriveAirport);
        outboundStopsDurationTextView.setText(outboundStopsText);


        // The inbound journey follows the same rules as the outbound one, using legs.get(1); any
        // journey lists after index 1 are not shown.
        if (legs.size() > 1) {
            String inboundDepartAirport;
            String inboundArriveAirport;
            String inboundDepartDate;
            String inboundDepartTime;
            String inboundArriveTime;
            String inboundTravelTime = "";
            String inboundStopsText;

            List<BookingInformation.Leg> inbound = legs.get(1);
            // For example, three inbound legs give departure data from leg 0, arrival data from
            // leg 2, and a text of "2 " plus FAB_Stops in red.
            if (inbound.size() > 1) {
                BookingInformation.Leg inboundFirstLeg = inbound.get(0);
                BookingInformation.Leg inboundLastLeg = inbound.get(inbound.size() - 1);

                inboundDepartAirport = inboundFirstLeg.getFromAirportIata();
                inboundArriveAirport = inboundLastLeg.getToAirportIata();

                // The inbound date reuses the outbound date formatter, so both dates share one
                // pattern and zone.
                inboundDepartDate = outboundFormat.format(inboundFirstLeg.getDepDatetime());
                inboundDepartTime = timeFormat.format(inboundFirstLeg.getDepDatetime());
                inboundArriveTime = timeFormat.format(inboundLastLeg.getArrDatetime());

                inboundStopsText = inboundTravelTime + (inbound.size() - 1) + " " + translationManager.getLocalisedString("FAB_Stops");

                inboundStopsDurationTextView.setTextColor(getResources().getColor(R.color.red500));
            } else {
                BookingInformation.Leg inboundLeg = inbound.get(0);

                inboundDepartAirport = inboundLeg.getFromAirportIata();
                inboundArriveAirport = inboundLeg.getToAirportIata();

                inboundDepartDate = outboundFormat.format(inboundLeg.getDepDatetime());
                inboundDepartTime = timeFormat.format(inboundLeg.getDepDatetime());
                inboundArriveTime = timeFormat.format(inboundLeg.getArrDatetime());

                inboundStopsText = inboundTravelTime + " " + translationManager.getLocalisedString("FAB_Direct");
                inboundStopsDurationTextView.setTextColor(getResources().getColor(R.color.green500));
            }

            inboundDateTextView.setText(inboundDepartDate);
            inboundTimeTextView.setText(inboundDepartTime + " - " + inboundArriveTime);
            inboundAirportTextView.setText(inboundDepartAirport + " - " + inboundArriveAirport);
            inboundStopsDurationTextView.setText(inboundStopsText);

        } else if (legs.size() == 1) {
            // Make the inbound itinerary not visible if it's only one trip
            inboundContainer.setVisibility(View.GONE);
        }

        // The passenger adapter starts empty; rows arrive later through updatePassengers, which
        // relies on this adapter already being set.
        List<FaBSummaryRow> passengersData = new ArrayList<>();

        passengersRecyclerView.setAdapter(new FaBPassengersRecyclerViewAdapter(passengersData, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is the row's position among the list's current child views and is what
                // the presenter receives as the passenger index.
                int index = passengersRecyclerView.indexOfChild(v);
                presenter.onPassengerClick(index);
            }
        }));

        // The provider name replaces the {name} placeholder in the localised title.
        titleTextView.setText(translationManager.getLocalisedString("FAB_ProviderInfoTitle").replace("{name}", bookingWrapper.getBookingInformation().getProviderInformation().getName()));

        // Terms form one spannable text: the localised intro, then each term key on its own line
        // as a clickable span whose link is the map value.
        if (bookingWrapper.getPayment().getTerms() != null && bookingWrapper.getPayment().getTerms().size() > 0) {

            // Get formatted Terms Text and URL links
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(translationManager.getLocalisedString("FAB_TermsMessage"));
            // start tracks where the next key begins. With a 20-character intro, the first key
            // "T&C" gets a newline (start 21), is spanned over 21 to 24, and leaves start at 24.
            // With an empty intro, the first key gets no leading newline.
            int start = spannableStringBuilder.length();
            for (Map.Entry<String, String> entry : bookingWrapper.getPayment().getTerms().entrySet()) {
                if (start > 0) {
                    spannableStringBuilder.append("\n");
                    start++;
                }
                spannableStringBuilder.append(entry.getKey());
                // A click sends the span's URL to the presenter instead of opening it here; the
                // presenter may then call goToUrl.
                CustomClickSpannable clickSpannable = new CustomClickSpannable(entry.getValue(), "", getResources().getColor(R.color.stratus)) {
                    @Override
                    public void onClick(View widget) {
                        presenter.onTermsUrlClicked(getUrl());
                    }
                };
                spannableStringBuilder.setSpan(clickSpannable, start, start + entry.getKey().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                start = start + entry.getKey().length();
            }
            termsTextView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
            // LinkMovementMethod is what lets the click spans in the TextView receive taps.
            termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // getPriceHandler is non-null at this point because a missing one was created at the start
        // of bind.
        totalPrice.setText(getPriceHandler().getFormattedTotalPrice());

        // Each bind replaces the previous listeners, since a view holds one click listener; every
        // action is handed to the presenter.
        bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onBookButtonClick();
            }
        });

        faresLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onFaresClick();
            }
        });

        paymentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onPaymentClick();
            }
        });

        titleDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onDetailsClick();
            }
        });

        itineraryDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onItineraryClick();
            }
        });

        // Every checked change goes to the presenter, which holds the acceptance state used when
        // booking.
        termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.onTermsChecked(isChecked);
            }
        });
    }

    @Override
    public void showItinerary(String totemConfig) {
        // Opens the itinerary in a Totem bottom sheet built from the presenter's config JSON.
        FacilitatedBookingTotemBottomSheetDialogFragment.show(this, "Itinerary", totemConfig);
    }

    @Override
    public void showDetails(String name, String id, String url, String supportUrl, String bookDirectLink) {
        FaBProviderInfoBottomSheet.show(this, name, id, url, supportUrl, bookDirectLink);
    }

    @Override
    public void goToAddPassenger(String title, String buttonTitle, int passengerPosition, String totemConfig) {
        // The passenger position and the current price handler go to the Totem screen;
        // onActivityResult later reads the "index" extra to tell the presenter which passenger was
        // edited.
        Intent passengerIntent = FaBTotemActivity.newIntent(this, title, buttonTitle, totemConfig, getPriceHandler(), REQUEST_CODE_PASSENGER, passengerPosition);
        startActivityForResult(passengerIntent, REQUEST_CODE_PASSENGER);
    }

    @Override
    public void goToAddPayment(String title, String buttonTitle, String totemConfig) {
        Intent paymentIntent = FaBTotemActivity.newIntent(this, title, buttonTitle, totemConfig, getPriceHandler(), REQUEST_CODE_BILLING_PAYMENT);
        startActivityForResult(paymentIntent, REQUEST_CODE_BILLING_PAYMENT);
    }

    @Override
    public void goToFares(Fares fares, int selectedFareIndex) {
        // The fares screen gets the fares, the current selection and the price handler; its chosen
        // index returns under "selected_fare_index".
        Intent faresIntent = FacilitatedBookingFaresActivity.newInstance(this, fares, selectedFareIndex, getPriceHandler());
        startActivityForResult(faresIntent, REQUEST_CODE_FARES);
    }

    @Override
    public void updatePassengers(List<FaBSummaryRow> newPassengersData) {
        ((FaBPassengersRecyclerViewAdapter) passengersRecyclerView.getAdapter()).setData(newPassengersData);
        // The passenger adapter must already exist, so the presenter has to call this only after
        // bind.
        passengersRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void updateFareSummary(List<FaBPriceBreakdownRow> priceBreakdownRows, int faresIconResource) {
        // The fares adapter is created on the first update and reused afterwards, with only its
        // data swapped.
        if (faresRecyclerView.getAdapter() == null) {
            faresRecyclerView.setAdapter(new FaBPriceBreakdownRecyclerViewAdapter(priceBreakdownRows));
        } else {
            ((FaBPriceBreakdownRecyclerViewAdapter) faresRecyclerView.getAdapter()).setData(priceBreakdownRows);
            faresRecyclerView.getAdapter().notifyDataSetChanged();
        }
        faresIconImageView.setImageResource(faresIconResource);
    }

    @Override
    public void updatePaymentSummary(String paymentDescription, String paymentSubDescription, String paymentPrice, int paymentIconResource) {

        // Each field is shown and set only when its value is non-empty; an empty value leaves that
        // view's text and visibility as they were, so a field once shown stays visible.
        if (!TextUtils.isEmpty(paymentDescription)) {
            paymentDescriptionTextView.setVisibility(View.VISIBLE);
            paymentDescriptionTextView.setText(paymentDescription);
        }

        if (!TextUtils.isEmpty(paymentSubDescription)) {
            paymentSubDescriptionTextView.setVisibility(View.VISIBLE);
            paymentSubDescriptionTextView.setText(paymentSubDescription);
        }

        if (!TextUtils.isEmpty(paymentPrice)) {
            paymentPriceTextView.setVisibility(View.VISIBLE);
            paymentPriceTextView.setText(paymentPrice);
        }

        paymentIconImageView.setImageResource(paymentIconResource);
    }

    @Override
    public void updatePriceText(String totalPriceText) {
        totalPrice.setText(totalPriceText);
    }

    @Override
    public void enableBook() {
        // Only opacity changes; the click listener stays attached, so onBookButtonClick still
        // receives taps while the button looks disabled.
        bookButton.setAlpha(1.f);
    }

    @Override
    public void disableBook() {
        bookButton.setAlpha(.5f);
    }

    @Override
    public void goToProcessing(String bookingId, String providerName) {
        Intent processingIntent = FacilitatedBookingProcessingActivity.newIntent(this, bookingId, providerName);
        // The processing screen's outcome returns as a "status" parcel or a "cancelled" flag,
        // handled in onActivityResult.
        startActivityForResult(processingIntent, REQUEST_CODE_PROCESSING);
    }

    @Override
    public void showLeaveAlert() {
        // The user's choice in this dialog comes back through onAlertClickEvent as the leave flag.
        FacilitatedBookingConfirmAlertDialogFragment.show(this, translationManager.getLocalisedString("FAB_LeaveAlertTitle"),
                translationManager.getLocalisedString("FAB_LeaveAlertMessage"), translationManager.getLocalisedString("FAB_LeaveAlertStayButton"), translationManager.getLocalisedString("FAB_LeaveAlertLeaveButton"));
    }

    @Override
    public void displayIncompleteFormMessage(String incompleteFormTitle, String incompleteFormMessage, String incompleteFormOkButton) {
        new MaterialDialog.Builder(this)
                .title(incompleteFormTitle)
                .content(incompleteFormMessage)
                .contentLineSpacing(1.5f)
                .positiveText(incompleteFormOkButton)
                .show();
    }

    @Override
    public void displayError(String errorTitle, String errorMessage, String errorButton, int type) {
        // When this alert is dismissed, the dialog reports through onDismissAlert, which forwards
        // to the presenter.
        FacilitatedBookingAlertDialogFragment.show(this, errorTitle, errorMessage, errorButton, type);
    }

    @Override
    public void goToUrl(String url) {
        // Opens the URL in whatever app handles an implicit view intent.
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        viewIntent.setData(Uri.parse(url));
        startActivity(viewIntent);
    }

    @Override
    public void tokenize(String token, String cardNumber, String expiryDate) {
        try {
            // BraintreeFragment.newInstance rejects an invalid client token with
            // InvalidArgumentException, which is reported to the presenter as a tokenization
            // failure.
            BraintreeFragment braintreeFragment = BraintreeFragment.newInstance(this, token);
            CardBuilder cardBuilder = new CardBuilder()
                    .cardNumber(cardNumber)
                    .expirationDate(expiryDate);
            Card.tokenize(braintreeFragment, cardBuilder);

            // The nonce arrives asynchronously; only its string form is passed to the presenter.
            braintreeFragment.addListener(new PaymentMethodNonceCreatedListener() {
                @Override
                public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
                    presenter.onTokenizationSuccess(paymentMethodNonce.getNonce());
                }
            });
        } catch (InvalidArgumentException e) {
            presenter.onTokenizationFail(e);
        }
    }

    @Override
    protected void networkStateChanged(boolean isOffline) {
        // Connectivity changes from the base class go to the presenter, which decides how the
        // screen reacts.
        presenter.onNetworkStateChanged(isOffline);
    }

    @Override
    protected boolean onActionEvent(TotemActionEvent totemActionEvent) {
        // Returning false leaves Totem action events unconsumed by this screen.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen may return an updated price handler; it is adopted before dispatch,
        // whatever the request code.
        if (data != null && data.hasExtra("price_handler")) {
            PriceHandler priceHandler = (PriceHandler) data.getParcelableExtra("price_handler");
            if (priceHandler != null) {
                setPriceHandler(priceHandler);
            }
        }
        // Routing depends only on the request code and which extras are present; the result code
        // is not read.
        switch (requestCode) {
            case REQUEST_CODE_PASSENGER:
                if (data != null && data.hasExtra("totem_data")) {
                    // The Totem form values come back as a serialised HashMap and are copied into
                    // a new TotemDataModel for the presenter.
                    TotemDataModel result = new TotemDataModel();
                    result.putAll((HashMap) data.getSerializableExtra("totem_data"));
                    // A missing "index" extra defaults to passenger 0.
                    int index = data.getIntExtra("index", 0);
                    String configJson = data.getStringExtra("totem_config");
                    presenter.onAddPassengerResult(index, result, configJson);
                }
                break;
            case REQUEST_CODE_BILLING_PAYMENT:
                if (data != null && data.hasExtra("totem_data")) {
                    TotemDataModel result = new TotemDataModel();
                    result.putAll((HashMap) data.getSerializableExtra("totem_data"));
                    String configJson = data.getStringExtra("totem_config");
                    presenter.onAddPaymentResult(result, configJson);
                }
                break;
            case REQUEST_CODE_FARES:
                if (data != null && data.hasExtra("selected_fare_index")) {
                    presenter.onFaresResult(data.getIntExtra("selected_fare_index", 0));
                }
                break;
            case REQUEST_CODE_PROCESSING:
                // A returned status goes to the presenter; otherwise a true "cancelled" flag
                // closes this summary as well.
                if (data != null && data.hasExtra("status")) {
                    Status status = (Status) data.getParcelableExtra("status");
                    presenter.onProcessingResult(status);
                } else if (data != null && data.hasExtra("cancelled")) {
                    boolean cancelled = data.getBooleanExtra("cancelled", false);
                    if (cancelled) {
                        finish();
                    }
                }
                break;
        }
    }
}
