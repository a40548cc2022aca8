/*
 * Hosts the car hire day view: it works out which search to show, starts polling for quotes, and
 * sends the polled results to the list fragment while the header fragment edits the search. On
 * creation it takes the search form data from saved state, from the launching intent, or from
 * storage through the initial-search-config handler. Submitting the form, or choosing to restart
 * after an error, runs a search that resets the list's poll and timeout state and logs an
 * analytics event. The cancellation token from the latest search is kept so that polling is
 * cancelled when the activity is destroyed. Choosing a quote group opens the quote screen for a
 * result, and a result that says not to restart sends the user back to the parent activity.
 */
package attachment.carhire.dayview.UI.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentTransaction;

import attachment.carhire.dayview.R;
import attachment.carhire.dayview.UI.fragment.CarHireCalendarFragment;
import attachment.carhire.dayview.UI.fragment.CarHireDayViewCalendarFragment;
import attachment.carhire.dayview.UI.fragment.CarHireDayViewHeaderFragment;
import attachment.carhire.dayview.UI.fragment.CarHireDayViewListFragment;
import attachment.carhire.dayview.configuration.CarHireDayViewConfiguration;
import attachment.carhire.dayview.core.analytics.CarHireDayViewAnalyticsHelper;
import attachment.carhire.dayview.di.CarHireAttachmentDayViewComponent;

import com.brasaro.attachment.carhire.platform.UI.activity.CarHireBaseActivity;
import com.brasaro.attachment.carhire.platform.UI.fragment.CarHireErrorHandlingBaseFragment;
import com.brasaro.attachment.carhire.platform.core.analytics.CarHireErrorEvent;
import com.brasaro.attachment.carhire.platform.core.dayviewinit.CarHireDayViewInitialSearchConfigHandler;
import com.brasaro.attachment.carhire.platform.core.polling.CarHireCancellationToken;
import com.brasaro.attachment.carhire.platform.core.polling.CarHirePollingDataHandler;
import com.brasaro.attachment.carhire.platform.core.polling.PollingDataHandlerListener;
import com.brasaro.attachment.carhire.platform.core.util.CarHireSearchFormUtil;
import com.brasaro.attachment.carhire.platform.core.viewmodel.CarHireSearchFormData;
import com.brasaro.sdk.carhiresdk.internal.clients.model.CarHireSearchConfig;
import com.brasaro.sdk.carhiresdk.model.quotes.CarHireQueryResult;
import com.brasaro.sdk.carhiresdk.model.quotes.Group;
import com.brasaro.sdk.common.error.SkyErrorType;
import com.brasaro.sdk.common.error.SkyException;

import java.util.Map;

import javax.inject.Inject;

import dagger.Component;
import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.datahandler.general.SharedPrefsStringStorage;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.platform.analytics.core.ErrorTypes;
import net.brasaro.platform.datahandler.dayviewinit.DayViewInitDataHandler;

public class CarHireDayViewActivity extends CarHireBaseActivity implements CarHireDayViewHeaderFragment.Listener, CarHireDayViewListFragment.Listener, CarHireErrorHandlingBaseFragment.Listener {

    public static final String TAG = CarHireDayViewActivity.class.getSimpleName();
    /**
     * Bundle key for the search config in saved state; the form data itself uses the literal
     * "KEY_CARHIRE_SEARCH_FORM_DATA" key.
     */
    public static final String KEY_CARHIRE_CONFIG = "KEY_CARHIRE_CONFIG";
    /**
     * Read from the quote screen's result intent in onActivityResult; only an explicit false leads
     * back to the parent.
     */
    private static final String KEY_IS_RESTART_SEARCH = "KEY_IS_RESTART_SEARCH";
    private static final String KEY_IS_BEFORE_SEARCH = "KEY_IS_BEFORE_SEARCH";
    /**
     * Request code passed with the quote activity launch and checked again in onActivityResult.
     */
    public static final int QUOTE_ACTIVITY_REQUEST_CODE = 1;

    @Inject
    CarHirePollingDataHandler mCarHirePollingDataHandler;
    @Inject
    CarHireDayViewAnalyticsHelper mCarHireDayViewAnalyticsHelper;
    @Inject
    CarHireDayViewConfiguration mCarHireDayViewConfiguration;
    @Inject
    SharedPreferencesProvider mSharedPreferencesProvider;
    @Inject
    DayViewInitDataHandler mDayViewInitDataHandler;
    /**
     * Built in onCreate from injected collaborators rather than injected itself, so it is null
     * until initCarHireSearchFormDataJsonStorage has run.
     */
    private CarHireDayViewInitialSearchConfigHandler mCarHireDayViewInitialSearchConfigHandler;

    private CarHireSearchFormData mCarHireSearchFormData = null;
    /**
     * Derived from the form data whenever that comes from an intent or a submitted form. It stays
     * null when the form data is loaded from storage, so no search can run until one is submitted.
     */
    private CarHireSearchConfig mSearchConfig = null;
    /**
     * Replaced by each search and used only by cancelPolling.
     */
    private CarHireCancellationToken mToken;
    private CarHireDayViewHeaderFragment mCarHireDayViewHeaderFragment;
    private CarHireDayViewListFragment mCarHireDayViewListFragment;

    /**
     * Becomes false on the first search and is saved across recreation, which lets onCreate tell a
     * rotation after a search from one before it.
     */
    private boolean mIsBeforeSearch = true;

    @Override
    protected void inject() {
        // The cast requires the view-scoped component to be the nested Dagger component built in
        // createViewScopedComponent.
        CarHireAttachmentDayViewActivityComponent carHireAttachmentDayViewActivityComponent = (CarHireAttachmentDayViewActivityComponent) getViewScopedComponent();
        carHireAttachmentDayViewActivityComponent.inject(this);
    }

    public static Intent newIntentWithoutSearchFormData(Context context) {
        return new Intent(context, CarHireDayViewActivity.class);
    }

    public static Intent newIntentWithSearchFormData(Context context, CarHireSearchFormData carHireSearchFormData) {
        Intent intent = newIntentWithoutSearchFormData(context);
        intent.putExtra("KEY_CARHIRE_SEARCH_FORM_DATA", carHireSearchFormData);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the branches below because the storage-loading branch calls the handler this
        // creates. It also reads the injected provider and configuration, so those must already be
        // set.
        initCarHireSearchFormDataJsonStorage();

        setContentView(R.layout.carhire_activity_dayview);
        // The restoring branch is checked before this flag, so intent data is used only on a fresh
        // start and saved state always wins.
        boolean isSearchConfigFilledOutIntent = getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("KEY_CARHIRE_SEARCH_FORM_DATA");
        boolean isAfterSearchAndRotation = false;

        if (savedInstanceState != null) {
            mCarHireSearchFormData = savedInstanceState.getParcelable("KEY_CARHIRE_SEARCH_FORM_DATA");
            mSearchConfig = savedInstanceState.getParcelable(KEY_CARHIRE_CONFIG);
            mIsBeforeSearch = savedInstanceState.getBoolean(KEY_IS_BEFORE_SEARCH);
            // True only when the saved activity had already searched. A fresh launch with intent
            // data therefore shows the header without starting a search here.
            isAfterSearchAndRotation = !mIsBeforeSearch;
        } else if (isSearchConfigFilledOutIntent) {
            if (getIntent().getExtras().containsKey("KEY_CARHIRE_SEARCH_FORM_DATA")) {
                mCarHireSearchFormData = getIntent().getExtras().getParcelable("KEY_CARHIRE_SEARCH_FORM_DATA");
            }
            mSearchConfig = CarHireSearchFormUtil.getCarHireSearchConfigFromSearchForm(mCarHireSearchFormData);
        } else {
            mCarHireSearchFormData = mCarHireDayViewInitialSearchConfigHandler.loadSearchConfig();
        }

        // The list fragment must be looked up before any search below, since search calls into it
        // straight away.
        initDayViewListFragment();
        initOrUpdateDayViewHeaderFragment();
        if (isSearchNeeded(isAfterSearchAndRotation)) {
            searchWithoutPollRestart(mSearchConfig);
        }
    }

    /**
     * All three conditions must hold. For example, after a rotation that followed a search, with a
     * non-null config and a filled-out form, the search is re-run without restarting the poll. A
     * null config or a half-filled form skips it.
     */
    private boolean isSearchNeeded(boolean isAfterSearchAndRotation) {
        return
                isAfterSearchAndRotation
                && mSearchConfig != null
                && CarHireSearchFormUtil.isCarHireSearchFormFilledOut(mCarHireSearchFormData);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("KEY_CARHIRE_SEARCH_FORM_DATA", mCarHireSearchFormData);
        outState.putParcelable(KEY_CARHIRE_CONFIG, mSearchConfig);
        outState.putBoolean(KEY_IS_BEFORE_SEARCH, mIsBeforeSearch);
    }

    private void initCarHireSearchFormDataJsonStorage() {
        Storage<String> carHireSearchFormDataJsonStorage =
                new SharedPrefsStringStorage(
                    mSharedPreferencesProvider.getSharedPreference(
                            this,
                            mCarHireDayViewConfiguration.getCarHireDayViewSearchConfigSharedPrefKey()
                    ),
                    mCarHireDayViewConfiguration.getCarHireDayViewSearchConfigSharedPrefName()
                );
        mCarHireDayViewInitialSearchConfigHandler =
                new CarHireDayViewInitialSearchConfigHandler(
                        carHireSearchFormDataJsonStorage,
                        mDayViewInitDataHandler
                );
    }

    private void initOrUpdateDayViewHeaderFragment() {
        // Looking the fragment up by tag reuses the instance the fragment manager restored after
        // rotation, so a second header is not added over the first.
        mCarHireDayViewHeaderFragment = (CarHireDayViewHeaderFragment) getSupportFragmentManager().findFragmentByTag(CarHireDayViewHeaderFragment.TAG);
        if (mCarHireDayViewHeaderFragment == null) {
            mCarHireDayViewHeaderFragment = CarHireDayViewHeaderFragment.newInstanceWithSearchFormData(mCarHireSearchFormData);
            commitDayViewHeaderFragmentTransaction();
        }
    }

    private void commitDayViewHeaderFragmentTransaction() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.headerFragmentContainer, mCarHireDayViewHeaderFragment, CarHireDayViewHeaderFragment.TAG);
        ft.commit();
    }

    private void initDayViewListFragment() {
        // The list fragment is found by container id rather than created here, so the layout must
        // declare it.
        mCarHireDayViewListFragment = (CarHireDayViewListFragment) getSupportFragmentManager().findFragmentById(R.id.CarHireDayViewListFragment);
    }

    @Override
    public void onGroupSelected(final Group group) {
        Intent intent = new Intent();
        // The quote activity is named by class-name string, so a rename in that module would only
        // fail at run time.
        intent.setClassName(this, "com.brasaro.attachments.carhire.quote.UI.activity.CarHireQuoteActivity");
        // Group is Serializable as well; the cast keeps it a Parcelable extra, as the quote screen reads it.
        intent.putExtra("GROUP_TAG", (Parcelable) group);
        // The config is null if no search has been submitted since it was loaded from storage.
        intent.putExtra("CONFIG_TAG", mSearchConfig);
        startActivityForResult(intent, QUOTE_ACTIVITY_REQUEST_CODE);
        // The extension data provider is called back to fill the event context, merging the form
        // data with the chosen group.
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(), getResources().getString(R.string.analytics_name_group_selected_event), new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> map) {
                map.putAll(mCarHireDayViewAnalyticsHelper.getMergedDataFromSearchFormDataAndGroup(mCarHireSearchFormData, group));
            }
        });
    }

    @Override
    public void onEmptyStateNewSearchSelected() {
        mCarHireDayViewHeaderFragment.openSearchFormAnimated();
    }

    @Override
    public void onErrorNewSearchSelected() {
        navigateToTheParentActivity();
    }

    @Override
    public void onErrorRestartSearchSelected() {
        searchWithPollRestart();
    }

    @Override
    public void onSearchFormSubmitted(CarHireSearchFormData carHireSearchFormData) {
        // The config is derived before the copy is stored, and both are set before
        // searchWithPollRestart reads mSearchConfig.
        mSearchConfig = CarHireSearchFormUtil.getCarHireSearchConfigFromSearchForm(carHireSearchFormData);
        mCarHireSearchFormData = new CarHireSearchFormData(carHireSearchFormData);
        searchWithPollRestart();
        // Saving happens after the search has started, so a storage failure is logged at high
        // severity but does not stop the search.
        try {
            mCarHireDayViewInitialSearchConfigHandler.saveSearchConfig(mCarHireSearchFormData);
        } catch (Exception e) {
            CarHireErrorEvent.create(e, ErrorTypes.CarHireVerticalError, getClass()).withSeverity(ErrorSeverity.High).log();
        }
    }

    public void searchWithPollRestart() {
        // Resets the list's poll state before the new query starts, then search sends
        // onQueryStarted.
        mCarHireDayViewListFragment.onRestartPoll();
        search(mSearchConfig);
        sendSearchEvent();
    }

    /**
     * Used when resuming after rotation, where the list keeps its poll state and no analytics
     * event is sent.
     */
    public void searchWithoutPollRestart(CarHireSearchConfig config) {
        search(config);
    }

    private void search(CarHireSearchConfig config){
        // Set first so that state saved during the search records that a search has begun.
        mIsBeforeSearch = false;
        // The timeout is reset once per search here, and each poll result pushes it forward in
        // updateTimeoutHandler.
        resetTimeoutHandler();
        mCarHireDayViewListFragment.onQueryStarted();
        // Each poll result passes partial data to the list, and only the final one marks the query
        // as completed.
        mToken = mCarHirePollingDataHandler.listQuotes(config, new PollingDataHandlerListener<CarHireQueryResult, SkyException>() {
            @Override
            public void onPollResult(CarHireQueryResult queryResult, boolean isFinal) {
                updateTimeoutHandler();
                mCarHireDayViewListFragment.onQueryDataPolled(queryResult);
                if (isFinal) {
                    mCarHireDayViewListFragment.onQueryCompleted();
                }
            }

            @Override
            public void onPollError(SkyException error) {
                // Completion is signalled before the error check, so the list leaves its loading
                // state even on a timeout, which returns without the error state.
                mCarHireDayViewListFragment.onQueryCompleted();
                // A poll timeout is not shown as an error
                if (error.getErrorType() == SkyErrorType.POLL_TIMEOUT){
                    return;
                }
                mCarHireDayViewListFragment.onQueryError();
            }
        });
    }

    private void sendSearchEvent() {
        try {
            // Any failure while logging is swallowed, so analytics cannot interrupt a search.
            AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getString(R.string.analytics_name_event_carhire_search));
        } catch (Exception e) {
        }
    }

    private void updateTimeoutHandler() {
        mCarHireDayViewListFragment.updateTimeoutHandler();
    }

    private void resetTimeoutHandler() {
        mCarHireDayViewListFragment.resetTimeoutHandler();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            // getBooleanExtra defaults to true, so a result without the extra keeps the day view
            // open. A null data intent throws inside the try and is logged at low severity
            // instead.
            if (QUOTE_ACTIVITY_REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode && !data.getBooleanExtra(KEY_IS_RESTART_SEARCH, true)) {
                navigateToTheParentActivity();
            }
        } catch (Exception e) {
            CarHireErrorEvent.create(e, ErrorTypes.CarHireVerticalError, getClass()).withSeverity(ErrorSeverity.Low).log();
        }
    }

    @Override
    public void onDayViewToolbarClose() {
        navigateToTheParentActivity();
    }

    @Override
    public void onShowDatePickerDialogFragmentWithStartDate(CarHireSearchFormData carHireSearchFormData) {
        final CarHireCalendarFragment cal = CarHireDayViewCalendarFragment.newInstanceWithPickUp(carHireSearchFormData.getPickUpDate(), carHireSearchFormData.getDropOffDate());
        // The request code is the header TAG's hash, so the chosen dates are returned to the
        // header fragment as target.
        cal.setTargetFragment(mCarHireDayViewHeaderFragment, CarHireDayViewHeaderFragment.TAG.hashCode());
        // Tablets show the calendar as a dialog. Phones add it to the popup container on the back
        // stack, so Back removes it.
        if (CoreUiUtil.isTabletLayout(this)) {
            cal.show(getSupportFragmentManager(), CarHireDayViewCalendarFragment.TAG);
        } else {
            addFragmentAndAddToBackStack(cal, R.id.popupFragmentContainer, CarHireDayViewCalendarFragment.TAG, CarHireDayViewCalendarFragment.TAG);
        }
    }

    @Override
    public void onShowDatePickerDialogFragmentWithEndDate(CarHireSearchFormData carHireSearchFormData) {
        final CarHireCalendarFragment cal = CarHireDayViewCalendarFragment.newInstanceWithDropOff(carHireSearchFormData.getPickUpDate(), carHireSearchFormData.getDropOffDate());
        cal.setTargetFragment(mCarHireDayViewHeaderFragment, CarHireDayViewHeaderFragment.TAG.hashCode());
        if (CoreUiUtil.isTabletLayout(this)) {
            cal.show(getSupportFragmentManager(), CarHireDayViewCalendarFragment.TAG);
        } else {
            addFragmentAndAddToBackStack(cal, R.id.popupFragmentContainer, CarHireDayViewCalendarFragment.TAG, CarHireDayViewCalendarFragment.TAG);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the latest search's token, if a search has run.
        cancelPolling();
    }

    private void cancelPolling() {
        if (mToken != null) {
            mToken.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // While the header's search form needs closing, Back closes the form and stays on the day
        // view.
        if (isSearchFormClosingIsNeeded()) {
            closeSearchConfigFormOnPhoneLayout();
        } else {
            executeOnSuperBackPressed();
            // Polling data is reset only when Back leaves the screen, after the superclass has
            // handled it.
            mCarHirePollingDataHandler.reset();
        }
    }

    @Override
    protected void onHomeButtonPressed() {
        super.onHomeButtonPressed();
        // Resets polling data as Back does when leaving, then logs the home-pressed event.
        mCarHirePollingDataHandler.reset();
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(), getResources().getString(R.string.analytics_name_home_pressed_event));
    }

    private void executeOnSuperBackPressed() {
        super.onBackPressed();
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(), getResources().getString(R.string.analytics_name_back_pressed_event));
    }

    private boolean isSearchFormClosingIsNeeded() {
        return mCarHireDayViewHeaderFragment.isSearchFormClosingIsNeeded();
    }

    private void closeSearchConfigFormOnPhoneLayout() {
        mCarHireDayViewHeaderFragment.closeSearchFormAnimated();
    }

    @Override
    public String getName() {
        return "CarHireDayView";
    }

    @Override
    protected String getNavigationName() {
        return "CarHireDayView";
    }

    @ActivityScope
    @Component(dependencies = {CarHireAttachmentDayViewComponent.class})
    public interface CarHireAttachmentDayViewActivityComponent extends ActivityComponent<CarHireDayViewActivity> {
    }

    @Override
    protected CarHireAttachmentDayViewActivityComponent createViewScopedComponent(CoreComponent coreComponent) {
        // The core component is cast to the attachment day view component, so the activity must be
        // given a core component of that type.
        return DaggerCarHireDayViewActivity_CarHireAttachmentDayViewActivityComponent.builder()
                .carHireAttachmentDayViewComponent((CarHireAttachmentDayViewComponent) coreComponent)
                .build();
    }
}
