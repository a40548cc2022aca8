/*
 * Shared behaviour for booking details screens. It turns a chosen pricing option into navigation,
 * drives the facilitated booking flow, reacts to error dialog buttons and builds the book button
 * label. Subclasses supply flight legs, multi-ticket parameters, the facilitated booking start and
 * the search refresh through abstract methods. The collaborator fields must be filled before any
 * of these callbacks run. The facilitated flow shares state through the FacilitatedBooking
 * singleton: a delegate is registered when the flow starts and cleared on its exit paths, and a
 * browser tab is the fallback.
 */
package net.brasaro.flights.bookingdetails.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.BookingItemV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.facilitatedbooking.FacilitatedBooking;
import net.brasaro.facilitatedbooking.data.FacilitatedBookingDelegate;
import net.brasaro.facilitatedbooking.data.FacilitatedBookingResult;
import net.brasaro.facilitatedbooking.data.exceptions.FacilitatedBookingException;
import net.brasaro.facilitatedbooking.util.RxUtils;
import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.activity.BookingDetailsActivity;
import net.brasaro.flights.bookingdetails.activity.MultiTicketActivity;
import net.brasaro.flights.bookingdetails.configuration.BookingDetailsConfigurationProvider;
import net.brasaro.flights.bookingdetails.utils.BookingPluralUtil;
import net.brasaro.flights.bookingdetails.utils.PricingOptionUtil;
import net.brasaro.flights.bookingdetails.view.PartnerCallback;
import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.fragment.callback.BottomSheetDialogCallback;
import net.brasaro.go.core.fragment.dialog.ErrorDialogFragment;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.customtabs.CustomTabsHandler;
import net.brasaro.platform.flights.analytics.AirportAirlineExtendedDataProvider;
import net.brasaro.platform.flights.analytics.DeeplinkExtensionDataProvider;
import net.brasaro.platform.flights.analytics.FlightsErrorEvent;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.navigation.FlightsNavigationHelper;
import net.brasaro.platform.flights.parameter.MultiTicketParameters;
import net.brasaro.platform.view.TypefaceSpan;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Common base for booking details fragments, holding the shared partner selection,
 * facilitated booking, error dialog and book button handling.
 */
public abstract class BookingDetailsFragmentCommonBase extends GoFragmentBase
        implements PartnerCallback,
        BottomSheetDialogCallback,
        ErrorDialogFragment.ErrorDialogCallback {

    /**
     * Tags that identify which error dialog was closed. onErrorAcknowledge and onErrorCancel
     * compare against these exact strings, so any other tag triggers nothing.
     */
    protected static final String KEY_ERROR_TIMEOUT = "error_timeout";
    protected static final String KEY_ERROR_NORESULT = "error_noresult";
    protected static final String KEY_ERROR_COMMON = "error_common";

    /**
     * Package-private and never assigned in this class, so code in this package must set them
     * before any method here runs; the members injector writes fields with these names.
     * mFaBDelegate is the exception: only subscribeToFacilitatedBooking sets it.
     */
    FlightsNavigationHelper mFlightsNavigationHelper;
    AppsFlyerHelper mAppsFlyerHelper;
    BookingDetailsConfigurationProvider mBookingDetailsConfigurationProvider;
    PricingOptionUtil mPricingOptionUtil;
    FlightsPlatformConfigurationProvider mFlightsPlatformConfigurationProvider;
    ExperimentManager mExperimentManager;
    CustomTabsHandler mCustomTabsHandler;
    FacilitatedBookingDelegate mFaBDelegate;
    BookingPluralUtil mBookingPluralUtil;

    @Override
    public void onDestroyView() {
        mCustomTabsHandler.unbindCustomTabsService(getActivity());
        super.onDestroyView();
    }

    /**
     * Several booking items open the multi-ticket screen. A single item starts native facilitated
     * booking when the option is facilitated and the config flag is on; otherwise its deep link
     * opens in a browser tab. The item list must not be empty, because get(0) would throw.
     */
    @Override
    public void onPartnerSelected(PricingOptionV3 pricingOption) {

        if (pricingOption.getBookingItems().size() > 1) {
            final MultiTicketParameters multiTicketParams = generateMultiticketParams(pricingOption);
            if (multiTicketParams != null) {
                final Intent intent = MultiTicketActivity.createIntent(getActivity(), multiTicketParams);
                startActivity(intent);
            } else {
                // If the subclass returns no parameters, no screen opens and the failure is only
                // logged as an error event.
                FlightsErrorEvent.create(
                        new RuntimeException("null multiticket params from: " + pricingOption),
                        getClass())
                        .log();
            }
        } else {
            final BookingItemV3 bookingItemV3 = pricingOption.getBookingItems().get(0);
            // This is logged before the branch, so the facilitated path and the browser path
            // report the same event.
            logF1Analytics(bookingItemV3);
            if (pricingOption.isFacilitated() && mBookingDetailsConfigurationProvider.isFeatureEnabled(R.string.config_fab_native_enabled)) {
                startFacilitatedBooking(bookingItemV3.getDeepLinkUrl());
            } else {
                mCustomTabsHandler.startBrowser(getActivity(), bookingItemV3.getDeepLinkUrl());
            }
        }
    }

    protected abstract MultiTicketParameters generateMultiticketParams(PricingOptionV3 pricingOption);

    /**
     * Sends an AppsFlyer event with Source set to BookByWebsite. It also sends a dispatcher event
     * carrying the deep link, the leg data and the agent name, which falls back to unknown when
     * the item has no agent.
     */
    private void logF1Analytics(BookingItemV3 bookingItemV3) {
        final Map<String, Object> params = new HashMap<>();
        params.put("Source", "BookByWebsite");
        mAppsFlyerHelper.sendEvent("F1 events", params);

        AnalyticsDispatcher.getInstance()
                .logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(), getString(R.string.analytics_name_event_f1),
                        new DeeplinkExtensionDataProvider(
                                new AirportAirlineExtendedDataProvider(getDetailedFLightLegs()),
                                bookingItemV3.getDeepLinkUrl(),
                                bookingItemV3.getAgent() != null ? bookingItemV3.getAgent().getName() : "unknown"));
    }

    protected abstract List<DetailedFlightLeg> getDetailedFLightLegs();

    protected abstract void startFacilitatedBooking(String deepLinkUrl);

    protected abstract void onRefreshSearch();

    /**
     * Shows an indeterminate loading dialog, registers a delegate on the FacilitatedBooking
     * singleton, then subscribes to the booking start; the caller owns the returned Subscription.
     * The anonymous delegate holds a reference to this fragment. Every delegate callback except
     * logAnalytics clears it from the singleton, as do the error path and a failed activity start.
     */
    public Subscription subscribeToFacilitatedBooking(final String url) {
        final MaterialDialog materialDialog = new MaterialDialog.Builder(getContext())
                .content(mLocalizationManager.getLocalizedString(R.string.common_loadingcaps))
                .progress(true, 0)
                .show();

        mFaBDelegate = new FacilitatedBookingDelegate() {
            @Override
            public void logAnalytics(final String analyticsName, final Map<String, String> map) {
                AnalyticsDispatcher.getInstance()
                        .logSpecial(AnalyticsEvent.EVENT, analyticsName, new ExtensionDataProvider() {
                            @Override
                            public void fillContext(Map<String, Object> context) {
                                // A null map is tolerated and leaves the analytics context
                                // unchanged.
                                if (map != null) {
                                    context.putAll(map);
                                }
                            }
                        });
            }

            @Override
            public void onComplete(FacilitatedBookingResult facilitatedBookingResult) {
                FacilitatedBooking.getInstance().setDelegate(null);
                goToHome();
            }

            @Override
            public void fallbackToWeb(final String url) {
                FacilitatedBooking.getInstance().setDelegate(null);
                // The browser is opened through a Runnable posted to the view. With no view or an
                // empty URL the delegate is still cleared, but nothing opens.
                if (getView() != null && !TextUtils.isEmpty(url)) {
                    getView().post(new Runnable() {
                        @Override
                        public void run() {
                            mCustomTabsHandler.startBrowser(getActivity(), url);
                        }
                    });
                }
            }

            @Override
            public void refreshSearch() {
                FacilitatedBooking.getInstance().setDelegate(null);
                onRefreshSearch();
            }
        };
        FacilitatedBooking.getInstance().setDelegate(mFaBDelegate);

        return RxUtils.async(
                FacilitatedBooking.getInstance().startFacilitatedBookingv3(url, getContext()))
                .subscribe(new Action1<Intent>() {
                    @Override
                    public void call(Intent output) {
                        // The dialog is dismissed only if the user has not already cancelled it.
                        if (materialDialog != null && !materialDialog.isCancelled()) {
                            materialDialog.dismiss();
                        }
                        // startActivity needs an attached fragment. When the fragment is detached
                        // the intent is dropped and the delegate stays registered.
                        if (isAdded()) {
                            try {
                                startActivity(output);
                            } catch (IllegalStateException e) {
                                // The booking screen could not be started, so release the delegate.
                                FacilitatedBooking.getInstance().setDelegate(null);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        FacilitatedBooking.getInstance().setDelegate(null);
                        if (materialDialog != null && !materialDialog.isCancelled()) {
                            materialDialog.dismiss();
                        }
                        // The fallback URL is taken from the exception, then from its direct
                        // cause, then from the original url. For example, a RuntimeException
                        // wrapping a FacilitatedBookingException with an empty url ends with the
                        // url argument.
                        String fallbackUrl = null;
                        if (throwable instanceof FacilitatedBookingException) {
                            fallbackUrl = ((FacilitatedBookingException) throwable).url;
                        } else if (throwable.getCause() instanceof FacilitatedBookingException) {
                            fallbackUrl = ((FacilitatedBookingException) throwable.getCause()).url;
                        }
                        if (TextUtils.isEmpty(fallbackUrl)) {
                            // In case the fallback throwable does not have the url.
                            fallbackUrl = url;
                        }

                        if (isAdded()) {
                            mCustomTabsHandler.startBrowser(getActivity(), fallbackUrl);
                        }
                    }
                });
    }

    /**
     * extraTag must not be null, because a switch on a String calls hashCode. A timeout returns to
     * search, a common error closes this screen, and a no-result or unknown tag does nothing.
     */
    @Override
    public void onErrorAcknowledge(String extraTag) {
        switch (extraTag) {
            case KEY_ERROR_TIMEOUT:
                final Intent intent = mFlightsNavigationHelper.createSearchIntent(getActivity());
                // CLEAR_TOP together with SINGLE_TOP reuses a search activity already in the back
                // stack and removes the activities above it, instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            case KEY_ERROR_COMMON:
                // A BookingDetailsActivity host gets its animated finish; any other host activity
                // is finished plainly.
                if (getActivity() instanceof BookingDetailsActivity) {
                    ((BookingDetailsActivity) getActivity()).finishWithAnimation();
                } else {
                    getActivity().finish();
                }
                break;
            case KEY_ERROR_NORESULT:
            default:
                break;
        }

    }

    @Override
    public void onErrorCancel(String extraTag) {
        // Cancelling a common or timeout error refreshes the search, and a no-result cancel does
        // nothing. A null tag throws here as well, from equals.
        if (extraTag.equals(KEY_ERROR_COMMON) || extraTag.equals(KEY_ERROR_TIMEOUT)) {
            onRefreshSearch();
        }
    }

    /**
     * Uses the same close logic as acknowledging a common error. getActivity must not be null.
     */
    public void closePage() {
        if (getActivity() instanceof BookingDetailsActivity) {
            ((BookingDetailsActivity) getActivity()).finishWithAnimation();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Runs when facilitated booking completes. The same two flags return to an existing home
     * activity and drop the screens above it.
     */
    public void goToHome() {
        Intent intent = mFlightsNavigationHelper.createHomeIntent(getActivity());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * The first pricing option is treated as the cheapest, so the label depends on the list's
     * order. With no options the count passed is zero, which shows the check-price text.
     */
    protected void bindBookButtonPriceView(TextView mBookButtonPriceView, ItineraryV3 itinerary) {
        if (!itinerary.getPricingOptions().isEmpty()) {
            final PricingOptionV3 itineraryCheapestPO = itinerary.getPricingOptions().get(0);
            setBookButtonPriceText(
                    mBookButtonPriceView,
                    itinerary.getPricingOptions().size(),
                    itineraryCheapestPO.createAgentNamesString(),
                    mPricingOptionUtil.getPriceString(itineraryCheapestPO),
                    itineraryCheapestPO.isFacilitated());
        } else {
            setBookButtonPriceText(mBookButtonPriceView, 0, "", "", false);
        }
    }

    /**
     * A null view is ignored and zero providers shows check price. Otherwise a facilitated option
     * shows the book-on text with no price, and one provider shows the price, a line break and the
     * book-via text. More providers show the plural deals text, and in the last two cases the
     * price is highlighted.
     */
    protected void setBookButtonPriceText(TextView bookButtonPriceTextView, int providersSize, String cheapestAgentName, String cheapestAgentPriceString, boolean isFacilitated) {
        if (bookButtonPriceTextView != null) {
            if (providersSize > 0) {

                if (isFacilitated) {
                    bookButtonPriceTextView.setText(mLocalizationManager.getLocalizedString(R.string.booking_bookonskyscanner));
                } else if (providersSize == 1) {
                    final String buttonText = cheapestAgentPriceString + "\n" + mLocalizationManager.getLocalizedString(R.string.booking_bookviaprovider, cheapestAgentName);
                    bookButtonPriceTextView.setText(createExtraPriceButtonSpannable(buttonText, cheapestAgentPriceString));
                } else {
                    // Several providers: show the deals text with the cheapest price highlighted.

                    String dealsText = mBookingPluralUtil.getDealsText(providersSize, cheapestAgentPriceString);

                    // Example: in a 40-character deals text with the price at index 25, 25 is
                    // greater than 20, so a line break goes before the price. A missing price
                    // gives -1 and leaves the text as is; replace changes every occurrence of the
                    // price.
                    int priceIndex = dealsText.indexOf(cheapestAgentPriceString);

                    if (priceIndex > dealsText.length() / 2) {
                        // in case the price goes too far in the sentence reposition it into a new line.
                        dealsText = dealsText.replace(cheapestAgentPriceString, "\n" + cheapestAgentPriceString);
                    }

                    bookButtonPriceTextView.setText(createExtraPriceButtonSpannable(dealsText, cheapestAgentPriceString));
                }
            } else {
                bookButtonPriceTextView.setText(mLocalizationManager.getLocalizedString(R.string.booking_checkprice));
            }
        }
    }

    /**
     * Styles only the first occurrence of partString, in white, at 1.2 times the size and in the
     * typeface named by R.string.roboto_medium. An empty part, or one not found, returns the text
     * unstyled. EXCLUSIVE_EXCLUSIVE keeps the style off text inserted at either edge.
     */
    private CharSequence createExtraPriceButtonSpannable(final String containerString, final String partString) {
        final SpannableString ss = new SpannableString(containerString);
        if (!TextUtils.isEmpty(partString)) {
            final int start = containerString.indexOf(partString);

            if (start >= 0) {
                final int end = start + partString.length();
                ss.setSpan(new ForegroundColorSpan(Color.WHITE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new RelativeSizeSpan(1.2f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new TypefaceSpan(getContext(), getResources().getString(R.string.roboto_medium)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }
}
