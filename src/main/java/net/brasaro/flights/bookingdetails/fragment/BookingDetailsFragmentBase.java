/*
 * Base fragment for booking details screens. It reads BookingDetailsParameters from its arguments
 * and gets its presenter and helpers injected through a fragment-scoped component that each
 * subclass builds. It forwards lifecycle, menu, share and passenger events to that presenter,
 * while subclasses supply the view and abstract hooks such as processItinerary and
 * refreshPollingState. Every error dialog targets this fragment and is shown under one shared
 * fragment tag, and each carries a string key that onErrorAcknowledge and onErrorCancel map back
 * to presenter actions or to closing the page. The presenter's watchdog runs only between onResume
 * and onPause, and polling is cancelled when the view is destroyed.
 */
package net.brasaro.flights.bookingdetails.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.presenter.BookingDetailsPresenter;
import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.go.collaboration.fragment.CollabShareDialog;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.dialog.ErrorDialogFragment;
import net.brasaro.go.core.util.ColorInterpolator;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.platform.flights.analytics.ShareAnalyticsExtenrsionDataProvider;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.fragment.dialog.PassengerInformationDialog;
import net.brasaro.platform.flights.parameter.BookingDetailsParameters;
import net.brasaro.platform.flights.parameter.MultiTicketParameters;

public abstract class BookingDetailsFragmentBase extends BookingDetailsFragmentCommonBase
        implements PassengerInformationDialog.PassengerInformationsCallback {
    public static final int RESULT_COMMON_ERROR = 1;
    public static final int RESULT_NO_RESULT = 2;
    /**
     * Same key that onCreate reads with a string literal, so callers must store the parameters
     * under exactly this name.
     */
    public static final String KEY_BOOKING_PARAMETERS = "booking_parameters";
    public static final String KEY_BOOKING_WIDTH = "booking_width";
    public static final String KEY_PARTNER_STATE = "booking_partner";
    public static final String KEY_RESULT_OPTIONS = "options";
    public static final int MIN_INFO_LINES = 4;
    public static final int WATCHED_ANIM_START_DELAY = 150;
    public static final int WATCHED_ANIM_DURATION = 500;
    public static final String TAG = "BookingDetailsFragment";
    /**
     * These keys are passed to ErrorDialogFragment as tags and come back to onErrorAcknowledge and
     * onErrorCancel, which compare them as literal strings, so a changed value must also be
     * changed there.
     */
    private static final String KEY_ERROR_REMOVE_WATCHED = "error_remove_watched";
    private static final String KEY_ERROR_NORESULT_ROLLBACK = "error_noresult_rollback";
    private static final String KEY_ERROR_ALLFAILED = "error_all_failed";
    /**
     * Set only by inject in onCreate, so it stays null until super.onCreate has run.
     */
    BookingDetailsPresenter presenter;
    PassengerConfigurationProvider mPassengerConfigurationProvider;
    ColorInterpolator mColorInterpolator;
    protected MenuItem mWatchedMenuItem;
    protected TimedDebouncingOnClickListener shareListener;
    protected BookingDetailsParameters mParameters;
    protected FacebookAnalyticsHelper mFacebookAnalyticsHelper;

    @Override
    protected abstract BookingDetailsFragmentBaseComponent createViewScopedComponent(CoreComponent coreDependency, ActivityComponentBase activityModule);

    public abstract void onPollRestart();

    public abstract void processItinerary(ItineraryV3 itinerary, boolean flag);

    public abstract void setComplete();

    public abstract void setBookingInformation();

    public abstract void setPassengerText();

    public abstract void changeWatched(boolean first, boolean second, boolean third);

    public abstract void refreshPollingState();

    @Override
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onResume() {
        // The watchdog runs only while the fragment is resumed; the null check covers a resume
        // before injection has set the presenter.
        super.onResume();
        if(this.presenter != null) {
            this.presenter.startWatchdog();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if(this.presenter != null) {
            this.presenter.stopWatchdog();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The parameters are read before super.onCreate, and a fragment created without them fails
        // at once rather than later in the presenter.
        Bundle paramBundle = this.getArguments();
        if(paramBundle != null) {
            this.mParameters = (BookingDetailsParameters)paramBundle.getSerializable("booking_parameters");
        }

        if(this.mParameters == null) {
            throw new IllegalArgumentException("Booking Details must have parameters");
        } else {
            this.setHasOptionsMenu(true);
            // The presenter is read when the share action fires, not when the listener is built,
            // so it may be created here before injection sets the presenter.
            this.shareListener = new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    CollabShareDialog err = CollabShareDialog.newInstance(BookingDetailsFragmentBase.this.presenter.getCollabShareItem());
                    err.show(BookingDetailsFragmentBase.this.getChildFragmentManager(), CollabShareDialog.TAG);
                }
            };
            super.onCreate(savedInstanceState);
            ((BookingDetailsFragmentBase.BookingDetailsFragmentBaseComponent)this.getViewScopedComponent()).inject(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Detaching the view and stopping polling together means no poll result is delivered to a
        // view that no longer exists.
        this.presenter.dropView(this);
        this.presenter.cancelPolling();
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_booking, menu);
        // The watched item is stored before refreshPollingState runs, so the subclass hook can
        // update it during menu creation.
        this.mWatchedMenuItem = menu.findItem(R.id.menu_book_watch_flight);
        this.mWatchedMenuItem.setVisible(true);
        menu.findItem(R.id.menu_book_currency).setTitle(this.mLocalizationManager.getLocalizedString(R.string.common_changecurrency));
        menu.findItem(R.id.menu_book_share).setTitle(this.mLocalizationManager.getLocalizedString(R.string.common_shareflight));
        this.refreshPollingState();
        super.onCreateOptionsMenu(menu, inflater);
        // The presenter is told last, once every item exists and its titles are localized.
        this.presenter.onMenuCreated();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        final int itemId = item.getItemId();
        int analyticsNameForMenu = getAnalyticsNameForMenu(itemId);
        // The tap is logged before dispatch for every item that has an analytics name.
        if (analyticsNameForMenu != 0) {
            AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.TAPPED, this.getSelfParentPicker(), this.getString(analyticsNameForMenu));
        }
        // The overflow item only opens the submenu; it is consumed here after its tap has been
        // logged.
        if (item.getItemId() == R.id.menu_book_overflow_menu) {
            return true;
        } else if (item.getItemId() == R.id.menu_book_watch_flight) {
            this.presenter.onWatchFlightClicked();
        } else if (item.getItemId() == R.id.menu_book_currency) {
            this.startActivity(this.mFlightsNavigationHelper.createSettingsIntentForCurrency(this.getActivity()));
        } else if (item.getItemId() == R.id.menu_book_share) {
            this.mFacebookAnalyticsHelper.logEvent(this.getString(R.string.facebook_analytics_name_menu_booking_share));
            // The debouncing listener ignores rapid repeat taps, and its doClick never reads the
            // view, so passing null is enough to open the share dialog.
            this.shareListener.onClick(null);
        } else {
            // Item ids that are not matched fall through to the superclass, and
            // getAnalyticsNameForMenu returns 0 for them, so no tap is logged.
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    public void onPassengerInformationsDialogApplied(boolean passengerInfoChanged, CabinClass cabinClass) {
        // When the dialog reports no change, nothing is redrawn and the presenter is not told.
        if(passengerInfoChanged) {
            this.setPassengerText();
            this.presenter.onPassengersChanged();
        }

    }

    public void onErrorAcknowledge(String extraTag) {
        super.onErrorAcknowledge(extraTag);
        // The tag must not be null, because a switch on a null String throws NullPointerException.
        // Tags not listed here, such as error_common, error_timeout and error_all_failed, reach
        // only the superclass.
        switch (extraTag) {
            case "error_noresult":
                // A no-result error without a valid config to fall back on leaves the page.
                this.closePage();
                break;
            case "error_noresult_rollback":
                if (presenter != null)
                    this.presenter.rollBackConfig();
                break;
            case "error_remove_watched":
                if (presenter != null)
                    this.presenter.onRemoveWatchedAndClose();
                break;
        }
    }

    public void onErrorCancel(String extraTag) {
        super.onErrorCancel(extraTag);
        // Declining the combined no-result and watched dialog closes the page without removing the
        // watched flight.
        if(extraTag.equals("error_remove_watched")){
            this.closePage();
        }
    }

    @Override
    public int getNameId() {
        return R.string.analytics_name_screen_booking_details;
    }

    protected ExtensionDataProvider getBookButtonExtensionAnalyticsDataProvider() {
        return new ExtensionDataProvider() {
            // Price and agent names are read from the presenter each time the context is filled,
            // not when the provider is created; null or empty values leave their keys out.
            public void fillContext(Map<String, Object> context) {
                String bookingOptionPrice = BookingDetailsFragmentBase.this.presenter.getSelectedBookingOptionPrice();
                if(bookingOptionPrice != null && bookingOptionPrice.length() > 0) {
                    context.put("BookingOptionPrice", bookingOptionPrice);
                }

                String agentName = BookingDetailsFragmentBase.this.presenter.getSelectedBookingOptionAgents();
                if(agentName != null && agentName.length() > 0) {
                    context.put("BookingOptionAgentName", agentName);
                }

            }
        };
    }

    /**
     * Collects views recursively: a view that is not a ViewGroup yields a one-item list holding
     * itself, and a ViewGroup yields the results of recursing into each of its children.
     */
    protected ArrayList<View> getAllChildren(View v) {
        ArrayList allChildren;
        if(!(v instanceof ViewGroup)) {
            allChildren = new ArrayList();
            allChildren.add(v);
            return allChildren;
        } else {
            allChildren = new ArrayList();
            ViewGroup vg = (ViewGroup)v;

            for(int i = 0; i < vg.getChildCount(); ++i) {
                View child = vg.getChildAt(i);

                ArrayList list = new ArrayList();
                list.add(v);
                list.addAll(this.getAllChildren(child));
                allChildren.addAll(list);
            }

            return allChildren;
        }
    }

    protected int getAnalyticsNameForMenu(int itemId)
    {
        // 0 means the item has no analytics name, and onOptionsItemSelected then skips logging.
        return itemId ==  R.id.menu_book_overflow_menu ? R.string.analytics_name_menu_booking_overflow :
                itemId ==  R.id.menu_book_watch_flight ?  R.string.analytics_name_menu_booking_watch_flight :
                        itemId ==  R.id.menu_book_currency ? R.string.analytics_name_menu_booking_currency :
                                itemId ==  R.id.menu_book_share ? R.string.analytics_name_menu_booking_share :
                                        0;
    }

    protected void showSelfTransferPopup() {
        String title = this.mLocalizationManager.getLocalizedString(R.string.goodtoknow_selftransfer_title);
        String description = this.getResources().getString(R.string.booking_selftransferlongdescription);
        // Both Chinese script variants, zh-Hans and zh-Hant, collapse to zh in the help path;
        // every other language code is used unchanged.
        String faqUrl = "https://help.travelsearch.example/hc/" + this.mLocalizationManager.getSelectedLanguage().getLanguageCode().replace("zh-Hans", "zh").replace("zh-Hant", "zh") + "/articles/206028971?_ga=1.233392920.762680236.1444377160";
        // The help URL is passed twice as format arguments, and the result is rendered with
        // Html.fromHtml so that markup in the string shows as links.
        description = this.mLocalizationManager.getLocalizedString(R.string.booking_selftransferlongdescription, new String[]{faqUrl, faqUrl});
        (new MaterialDialog.Builder(this.getActivity())).title(title).content(Html.fromHtml(description)).positiveText(this.mLocalizationManager.getLocalizedString(R.string.common_okcaps)).build().show();
    }

    protected String getLocalizedCabinClass(CabinClass cabinClass) {
        // A null class and UNKNOWN both give an empty string; the FIRST case needs no break
        // because it is the last one.
        String localizedCabinClass = "";
        if(cabinClass != null) {
            switch(cabinClass) {
                case UNKNOWN:
                    break;
                case ECONOMY:
                    localizedCabinClass = this.mLocalizationManager.getLocalizedString(R.string.common_cabinclasseconomy);
                    break;
                case PREMIUMECONOMY:
                    localizedCabinClass = this.mLocalizationManager.getLocalizedString(R.string.common_cabinclasspremiumeconomy);
                    break;
                case BUSINESS:
                    localizedCabinClass = this.mLocalizationManager.getLocalizedString(R.string.common_cabinclassbusiness);
                    break;
                case FIRST:
                    localizedCabinClass = this.mLocalizationManager.getLocalizedString(R.string.common_cabinclassfirst);
            }
        }

        return localizedCabinClass;
    }

    public BookingDetailsPresenter getPresenter() {
        return this.presenter;
    }

    public void fillContext(Map<String, Object> context) {
        // The superclass fills its entries first, so the presenter's entries are added after them
        // and replace any with the same key.
        super.fillContext(context);
        this.presenter.fillAnalyticsContext(context);
    }

    protected void startFacilitatedBooking(String url) {
        this.presenter.startFacilitatedBooking(url);
    }

    public void showWatchedDescription() {
        // Nothing is shown while the fragment is detached. Only the positive button has a
        // callback, which adds the flight to watched through the presenter.
        if(this.getActivity() != null) {
            (new MaterialDialog.Builder(this.getActivity())).title(this.mLocalizationManager.getLocalizedString(R.string.watched_title)).content(this.mLocalizationManager.getLocalizedString(R.string.watched_description)).positiveText(this.mLocalizationManager.getLocalizedString(R.string.watched_addcaps)).negativeText(this.mLocalizationManager.getLocalizedString(R.string.watched_nocaps)).callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    BookingDetailsFragmentBase.this.presenter.onWatchFlightClicked();
                }
            }).show();
        }

    }

    public void showError(SkyException exception, boolean showWatchedError) {
        SLOG.d("BookingDetailsFragment", exception.toString());
        // Two not-found phrases in the server response body are treated as an expired itinerary
        // and routed to the no-result dialog; every other failure gets the generic polling error
        // with back and retry buttons.
        if(exception.getmResponseBody() != null && (exception.getmResponseBody().contains("booking itinerary not found") || exception.getmResponseBody().contains("Itinerary Not Found"))) {
            this.showNoValidResultError(showWatchedError);
        } else {
            ErrorDialogFragment err = ErrorDialogFragment.newInstance(this.mLocalizationManager, R.string.common_error_pollingerrordialogtitle, R.string.common_error_pollingerrordialogmessage, R.string.common_error_dialogbackcaps, R.string.common_error_dialogretrycaps, "error_common", R.string.analytics_name_error_common, true);
            err.setTargetFragment(this, 0);
            // Every error dialog is shown under this same tag, and hasErrorDialog looks it up.
            err.show(this.getActivity().getSupportFragmentManager(), "ErrorDialogFragment");
        }

    }

    public void showNoValidResultError(boolean showWatchedError) {
        ErrorDialogFragment errorDialog;
        // When the flight is watched, one dialog combines the no-result message and the watched
        // message on separate lines. Confirming removes the watched flight and closes the page,
        // and cancelling only closes it.
        if(showWatchedError) {
            errorDialog = ErrorDialogFragment.newInstance(this.mLocalizationManager.getLocalizedString(R.string.common_error_noresultsdialogtitle), this.mLocalizationManager.getLocalizedString(R.string.common_error_noresultsdialogmessagenew) + System.getProperty("line.separator") + this.mLocalizationManager.getLocalizedString(R.string.common_error_watcheddialogmessage), this.mLocalizationManager.getLocalizedString(R.string.common_error_noresultsandwatcheddialogactioncaps), this.mLocalizationManager.getLocalizedString(R.string.common_cancelcaps), "error_remove_watched", this.getResources().getString(R.string.analytics_name_error_watched_and_no_valid_result), true);
        } else {
            // With a valid earlier config, acknowledging rolls back to it instead of closing the
            // page; for example, hasValidConfig true gives the tag error_noresult_rollback.
            String btnKey = this.presenter.hasValidConfig() ? "error_noresult_rollback" : "error_noresult";
            errorDialog = ErrorDialogFragment.newInstance(this.mLocalizationManager, R.string.common_error_noresultsdialogtitle, R.string.common_error_noresultsdialogmessagenew, R.string.common_okcaps, btnKey, R.string.analytics_name_error_no_valid_result, true);
        }

        errorDialog.setTargetFragment(this, 0);
        errorDialog.show(this.getActivity().getSupportFragmentManager(), "ErrorDialogFragment");
    }

    public void showAllFailedError() {
        // onErrorAcknowledge here does not handle the error_all_failed tag, so acknowledging it
        // reaches only the superclass.
        ErrorDialogFragment err = ErrorDialogFragment.newInstance(this.mLocalizationManager, R.string.common_error_failedprovidertitle, R.string.common_error_failedprovidermessage, R.string.common_okcaps, "error_all_failed", R.string.analytics_name_error_all_failed, true);
        err.setTargetFragment(this, 0);
        err.show(this.getActivity().getSupportFragmentManager(), "ErrorDialogFragment");
    }

    public void showTimeOutError() {
        ErrorDialogFragment err = ErrorDialogFragment.newInstance(this.mLocalizationManager, R.string.common_error_timeoutdialogtitle, R.string.common_error_timeoutdialogmessage, R.string.common_error_dialognewsearchcaps, R.string.common_error_dialogrefreshcaps, "error_timeout", R.string.analytics_name_error_timeout, true);
        err.setTargetFragment(this, 0);
        err.show(this.getActivity().getSupportFragmentManager(), "ErrorDialogFragment");
    }

    public boolean hasErrorDialog() {
        // Returns false while detached; otherwise it checks the activity's fragment manager for
        // the shared ErrorDialogFragment tag that every show method uses.
        return this.getActivity() != null && this.isAdded()?this.getActivity().getSupportFragmentManager().findFragmentByTag("ErrorDialogFragment") != null:false;
    }

    public void getShareContent(Intent intent, String packageName, String appName) {
        this.presenter.getShareContent(intent, packageName, appName);
    }

    public void shareViaTapped(String appName) {
        // The event is logged with the chosen app name and the ids of the search's origin and
        // destination places.
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.TAPPED, this.getSelfParentPicker(), this.getString(R.string.analytics_name_share_via_item), new ShareAnalyticsExtenrsionDataProvider(appName, this.presenter.getSearchConfig().getOriginPlace().getId(), this.presenter.getSearchConfig().getDestinationPlace().getId()));
    }

    protected MultiTicketParameters generateMultiticketParams(PricingOptionV3 pricingOption) {
        // Pairs the chosen pricing option with the presenter's detailed flight legs, not with this
        // fragment's mParameters.
        return new MultiTicketParameters(pricingOption, this.presenter.getParameters().getDetailedFlightLegs());
    }

    protected void onRefreshSearch() {
        this.presenter.restartPolling(true);
    }

    protected List<DetailedFlightLeg> getDetailedFLightLegs() {
        return this.presenter.getParameters().getDetailedFlightLegs();
    }

    /**
     * The cast in onCreate needs each subclass's component to have this type, so it can inject a
     * BookingDetailsFragmentBase.
     */
    @FragmentScope
    public interface BookingDetailsFragmentBaseComponent extends FragmentComponent<BookingDetailsFragmentBase> {
    }
}
