/*
 * Shows the details screen for one hotel chosen earlier, and polls its room prices in the
 * background. onCreate reads the hotel and search config from the intent, attaches four section
 * fragments and wires the toolbar to fade in as the page scrolls. It then starts a price
 * subscription whose results are pushed to every fragment implementing HotelDetailsDataListener.
 * Fragments call back through the HotelDetailsMediator methods to read the shared price config,
 * hotel, view model, polling flag and price type. Timeout, error-dialog and back actions end the
 * activity.
 */
package com.brasaro.attachments.hotels.details.UI.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.brasaro.attachments.hotels.details.R;
import com.brasaro.attachments.hotels.details.UI.fragment.HotelHotelDetailsDescriptionFragment;
import com.brasaro.attachments.hotels.details.UI.fragment.HotelHotelDetailsHeaderFragment;
import com.brasaro.attachments.hotels.details.UI.fragment.HotelHotelDetailsRoomOptionsFragment;
import com.brasaro.attachments.hotels.details.UI.fragment.HtotelHotelDetailsFacilitiesFragment;
import com.brasaro.attachments.hotels.details.UI.interfaces.HotelDetailsDataListener;
import com.brasaro.attachments.hotels.details.UI.interfaces.HotelDetailsPriceTypeListener;
import com.brasaro.attachments.hotels.details.UI.listener.HotelDetailsMediator;
import com.brasaro.attachments.hotels.details.di.HotelsAttachmentDetailsComponent;
import com.brasaro.attachments.hotels.platform.UI.activity.TypeUpdaterBaseActivity;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsBaseTimeOutFragment;
import com.brasaro.attachments.hotels.platform.UI.helper.HotelsUIHelper;
import com.brasaro.attachments.hotels.platform.core.pojo.enums.PriceType;
import com.brasaro.attachments.hotels.platform.datahandler.HotelsPollingDataHandler;
import com.brasaro.sdk.common.error.SkyErrorType;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.hotelssdk.config.AccommodationConfig;
import com.brasaro.sdk.hotelssdk.config.PricesConfig;
import com.brasaro.sdk.hotelssdk.model.accommodations.Accommodation;
import com.brasaro.sdk.hotelssdk.model.prices.HotelDetailsViewModel;
import com.brasaro.sdk.hotelssdk.model.prices.PricesResult;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.fragment.dialog.QuestionDialog;

import dagger.Component;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the mediator for its fragments, so all shared screen state lives in its fields and
 * fragments read it through the getters below.
 */
public class HotelsDetailsActivity extends TypeUpdaterBaseActivity implements HotelDetailsMediator, HotelsBaseTimeOutFragment.Listener,
    QuestionDialog.QuestionDialogListener {
    /**
     * Intent extra keys; KEY_SELECTED_HOTEL and KEY_SEARCH_CONFIG are required, and processBundle
     * throws when either is absent.
     */
    public static final String KEY_SEARCH_CONFIG = "HotelSearchConfig";
    public static final String KEY_SELECTED_HOTEL = "SelectedHotel";
    public static final String KEY_IS_POLLING = "IsPolling";
    public static final String KEY_IS_RESTART_SEARCH = "KEY_IS_RESTART_SEARCH";

    /**
     * Defaults to total price until a fragment calls setPriceType.
     */
    private PriceType mPriceType = PriceType.TotalPrice;
    private PricesConfig mDetailConfig;
    private View mDropShadow;

    /**
     * Latest prices model from the subscription; stays null until the first onNext, and
     * showRoomOptionsFragment does nothing while it is null.
     */
    private HotelDetailsViewModel mCurrentHotelDetails;
    private Accommodation mCurrentHotel;
    private AccommodationConfig mCurrentHotelSearchConfig;
    private HotelHotelDetailsHeaderFragment mDetailsHeaderFragment;
    /**
     * True from the start of updateDataSet until onCompleted; fragments read it through
     * isPolling().
     */
    private boolean mIsPolling;

    @Inject
    HotelsPollingDataHandler mHotelsPollingDataHandler;

    /**
     * Held so a running price poll can be cancelled before a new one starts and when the activity
     * is destroyed.
     */
    private Subscription mResultSubscription;
    private Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_details);
        // Must run before initToolBar and the PricesConfig below, because both dereference
        // mCurrentHotel and mCurrentHotelSearchConfig.
        processBundle(getIntent().getExtras());

        if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
            mIsPolling = savedInstanceState.getBoolean(KEY_IS_POLLING, false);
        }

        initFragments();
        // Must precede the first updateToolbarBasedOnScroll call, since renderToolbarColor uses
        // mToolbar and mDropShadow.
        initToolBar();

        // Built once from the hotel id and the search's dates, guest count and room count;
        // getPricesConfig hands this same object to fragments.
        mDetailConfig = new PricesConfig(mCurrentHotel.getId(), mCurrentHotelSearchConfig.getCheckIn(),
            mCurrentHotelSearchConfig.getCheckOut(), mCurrentHotelSearchConfig.getGuestsNumber(), mCurrentHotelSearchConfig.getRoomsNumber());

        ObservableScrollView scrollView = (ObservableScrollView) findViewById(R.id.scroll);
        scrollView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {

            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                updateToolbarBasedOnScroll(scrollY, scrollView);
            }

            @Override
            public void onDownMotionEvent() {

            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {

            }
        });

        // Applies the toolbar colour for the current scroll position right away, instead of
        // waiting for the first scroll event.
        updateToolbarBasedOnScroll(scrollView.getCurrentScrollY(), scrollView);

        // Runs last so the header fragment and config already exist when data starts flowing.
        updateDataSet();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(KEY_IS_POLLING, mIsPolling);
    }

    /**
     * Turns scroll offset into a 0..1 fraction of the scroll view's height: with height 400,
     * scrollY 100 gives 0.25, scrollY 600 is clamped to 400 giving 1.0, and negative overscroll
     * gives 0.
     */
    private void updateToolbarBasedOnScroll(int scrollY, ObservableScrollView scrollView) {
        int headerHeight = scrollView.getHeight();
        if (scrollY > headerHeight) {
            scrollY = headerHeight;
        } else if (scrollY < 0) {
            scrollY = 0;
        }
        double percentage;

        // Height is 0 before layout, and dividing by it would produce NaN, so the toolbar is
        // treated as fully transparent then.
        if (headerHeight == 0) {
            percentage = 0.0;
        } else {
            percentage = (double) scrollY / headerHeight;
        }
        renderToolbarColor(percentage);
    }

    /**
     * After recreation the fragment manager still holds the tagged fragments, so they are looked
     * up first and only missing ones are added, all in a single transaction.
     */
    private void initFragments() {
        FragmentManager fm = getSupportFragmentManager();
        mDetailsHeaderFragment = (HotelHotelDetailsHeaderFragment) fm.findFragmentByTag(HotelHotelDetailsHeaderFragment.TAG);

        Fragment detailsDescriptionFragment = fm.findFragmentByTag(HotelHotelDetailsDescriptionFragment.TAG);
        Fragment detailsRoomOptionsFragment = fm.findFragmentByTag(HotelHotelDetailsRoomOptionsFragment.TAG);
        Fragment detailsFacilitiesFragment = fm.findFragmentByTag(HtotelHotelDetailsFacilitiesFragment.TAG);

        if (mDetailsHeaderFragment == null
            || detailsDescriptionFragment == null
            || detailsRoomOptionsFragment == null
            || detailsFacilitiesFragment == null) {
            FragmentTransaction ft = fm.beginTransaction();

            if (mDetailsHeaderFragment == null) {
                mDetailsHeaderFragment = new HotelHotelDetailsHeaderFragment();
                ft.add(R.id.headerContainer, mDetailsHeaderFragment, HotelHotelDetailsHeaderFragment.TAG);
            }

            if (detailsDescriptionFragment == null) {
                detailsDescriptionFragment = new HotelHotelDetailsDescriptionFragment();
                ft.add(R.id.descriptionContainer, detailsDescriptionFragment, HotelHotelDetailsDescriptionFragment.TAG);
            }

            if (detailsRoomOptionsFragment == null) {
                // false selects the inline variant; the slide-up popup in showRoomOptionsFragment
                // uses true.
                detailsRoomOptionsFragment = HotelHotelDetailsRoomOptionsFragment.newInstance(false);
                ft.add(R.id.roomOptionsContainer, detailsRoomOptionsFragment, HotelHotelDetailsRoomOptionsFragment.TAG);
            }

            if (detailsFacilitiesFragment == null) {
                detailsFacilitiesFragment = new HtotelHotelDetailsFacilitiesFragment();
                ft.add(R.id.facilitiesContainer, detailsFacilitiesFragment, HtotelHotelDetailsFacilitiesFragment.TAG);
            }

            ft.commit();
        }
    }

    @Override
    public void onTimeOutNewSearchSelected() {
        finishActivityWithSearchRestartIntent();
    }

    @Override
    public void onTimeOutRestartSearchSelected() {
    }

    /**
     * Returns the launching intent itself as the result, with KEY_IS_RESTART_SEARCH set to false,
     * so the caller can read it in its result handler.
     */
    private void finishActivityWithSearchRestartIntent() {
        Intent intent = getIntent();
        intent.putExtra(KEY_IS_RESTART_SEARCH, false);
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    protected void inject() {
        ((HotelsAttachmentDetailsActivityComponent) getViewScopedComponent()).inject(this);
    }

    private void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mDropShadow = findViewById(R.id.dropshadow);
        // Toolbar title is the selected hotel's name.
        HotelsUIHelper.setToolbarTitle(this, mToolbar, mCurrentHotel.getName());
        HotelsUIHelper.setUpToolbarBackArrow(this, mToolbar);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Null check covers destroy before any poll has started.
     */
    private void unsubscribePollingResults() {
        if (mResultSubscription != null) {
            mResultSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops results from reaching fragments and dialogs after the activity is gone.
        unsubscribePollingResults();
    }

    /**
     * Gives the header the hotel data it already has at once, then starts a fresh price poll,
     * dropping any previous subscription first so two polls never feed the fragments.
     */
    private void updateDataSet() {
        if ((mCurrentHotel != null) && (mDetailsHeaderFragment != null)) {
            mDetailsHeaderFragment.onHotelDayViewData(mCurrentHotel);
        }

        mIsPolling = true;
        unsubscribePollingResults();
        // Hands the handler a new PricesConfig copied field by field from mDetailConfig rather
        // than the shared instance.
        mResultSubscription = mHotelsPollingDataHandler.getPrices(new PricesConfig(mDetailConfig.getHotelId(), mDetailConfig.getCheckIn(),
                mDetailConfig.getCheckOut(), mDetailConfig.getGuestsNumber(), mDetailConfig.getRoomsNumber()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<PricesResult>() {
                @Override
                public void onCompleted() {
                    // Listeners are refreshed before the flag clears, so isPolling() still returns
                    // true while they handle the final update.
                    refreshFragmentsWithHotelDetailsData(true);
                    mIsPolling = false;
                }

                @Override
                public void onError(Throwable throwable) {
                    QuestionDialog questionDialog;
                    // A SkyException of type NETWORK gets the no-network dialog; any other failure
                    // gets the generic polling error dialog, each with its own analytics name.
                    if (throwable instanceof SkyException && ((SkyException) throwable).getErrorType().equals(SkyErrorType.NETWORK)) {
                        questionDialog = QuestionDialog.newInstanceTitleDescriptionAndPositiveText(
                                mLocalizationManager.getLocalizedString(getResources().getString(R.string.common_error_nonetworkdialogtitle)),
                                mLocalizationManager.getLocalizedString(getResources().getString(R.string.common_error_nonetworkdialogmessage)),
                                mLocalizationManager.getLocalizedString(getResources().getString(R.string.common_error_dialogbackcaps)),
                                getString(R.string.analytics_name_no_network_dialog));
                    } else {
                        questionDialog = QuestionDialog.newInstanceTitleDescriptionAndPositiveText(
                                mLocalizationManager.getLocalizedString(getResources().getString(R.string.msg_common_networkerror)),
                                mLocalizationManager.getLocalizedString(getResources().getString(R.string.msg_results_noresults_header)),
                                mLocalizationManager.getLocalizedString(getResources().getString(R.string.common_error_dialogbackcaps)),
                                getString(R.string.analytics_name_polling_error_dialog));
                    }
                    // Every button, dismissal or back press on this dialog ends the activity
                    // through the QuestionDialog callbacks below.
                    questionDialog.show(getSupportFragmentManager(), "QuestionDialog");
                }

                @Override
                public void onNext(PricesResult pricesResult) {
                    // Each partial result replaces the model and is broadcast with isComplete
                    // false; only onCompleted sends true.
                    mCurrentHotelDetails = pricesResult.getHotelDetailsViewModel();
                    refreshFragmentsWithHotelDetailsData(false);
                }
            });
    }

    private void processBundle(Bundle extras) {

        // Missing extras or either required key crash the launch with a RuntimeException rather
        // than showing an empty screen.
        if (extras != null && extras.containsKey(KEY_SELECTED_HOTEL)) {
            mCurrentHotel = extras.getParcelable(KEY_SELECTED_HOTEL);
        } else {
            throw new RuntimeException("A hotel instance must be provided for this Activity.");
        }

        if (extras != null && extras.containsKey(KEY_SEARCH_CONFIG)) {
            mCurrentHotelSearchConfig = extras.getParcelable(KEY_SEARCH_CONFIG);
        } else {
            throw new RuntimeException("A SearchConfig instance must be provided for this Activity.");
        }
    }

    /**
     * Opens a second, popup room-options fragment over contentFrame with slide animations. It is
     * tagged with a "popup" suffix to keep it apart from the inline one, and back-stacked so Back
     * removes it. Ignored until prices have arrived.
     */
    private void showRoomOptionsFragment() {
        if (mCurrentHotelDetails != null) {
            FragmentManager fm = getSupportFragmentManager();

            fm.beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, R.anim.slide_in_up, R.anim.slide_out_down).add(
                R.id.contentFrame, HotelHotelDetailsRoomOptionsFragment.newInstance(true),
                HotelHotelDetailsRoomOptionsFragment.TAG + "popup").addToBackStack(HotelHotelDetailsRoomOptionsFragment.TAG + "popup").commit();
        }
    }

    /**
     * Passes an updater and HotelDetailsDataListener.class to the inherited
     * updateEachElementWithClass, so the current model and completion flag go to listener
     * fragments of that type.
     */
    private void refreshFragmentsWithHotelDetailsData(final boolean isComplete) {
        updateEachElementWithClass(new HotelsDetailsActivity.TypedFragmentUpdater<HotelDetailsDataListener>() {
            public void update(HotelDetailsDataListener hotelDetailsDataListener) {
                hotelDetailsDataListener.onHotelDetailsData(mCurrentHotelDetails, isComplete);
            }
        }, HotelDetailsDataListener.class);
    }

    @Override
    public PricesConfig getPricesConfig() {
        return mDetailConfig;
    }

    /**
     * Returns the hotel object passed in from the previous screen, not data from the price poll.
     */
    @Override
    public Accommodation getAccommodationFromDayview() {
        return mCurrentHotel;
    }

    @Override
    public PriceType getPriceType() {
        return mPriceType;
    }

    /**
     * Stores the new type first, so fragments that read getPriceType() during the broadcast see
     * the new value, then notifies HotelDetailsPriceTypeListener fragments.
     */
    @Override
    public void setPriceType(final PriceType priceType) {
        mPriceType = priceType;
        updateEachElementWithClass(new HotelsDetailsActivity.TypedFragmentUpdater<HotelDetailsPriceTypeListener>() {
            public void update(HotelDetailsPriceTypeListener hotelDetailsPriceTypeListener) {
                hotelDetailsPriceTypeListener.onPriceTypeChange(priceType);
            }
        }, HotelDetailsPriceTypeListener.class);
    }

    @Override
    public HotelDetailsViewModel getHotelDetailsViewModel() {
        return mCurrentHotelDetails;
    }

    @Override
    public boolean isPolling() {
        return mIsPolling;
    }

    @Override
    public void onRoomOptionsDrawerToggle() {
        showRoomOptionsFragment();
    }

    /**
     * Both colours take alpha percentage*255, so 0.5 gives alpha 127. The blue is added over the
     * toolbar background with an ADD colour filter, the title fades in as white, and the drop
     * shadow's alpha follows the same fraction.
     */
    private void renderToolbarColor(double percentage) {
        int c1 = ContextCompat.getColor(this, R.color.blue_500);
        int c2 = ContextCompat.getColor(this, R.color.white);

        int color1 = Color.argb((int) (percentage * 255), Color.red(c1), Color.green(c1), Color.blue(c1));
        int color2 = Color.argb((int) (percentage * 255), Color.red(c2), Color.green(c2), Color.blue(c2));

        Drawable drawable = mToolbar.getBackground();
        drawable.setColorFilter(new PorterDuffColorFilter(color1, PorterDuff.Mode.ADD));
        mToolbar.setTitleTextColor(color2);
        mToolbar.setBackground(drawable);
        mDropShadow.setAlpha((float) percentage);
    }

    @Override
    public void onErrorAcknowledge(String tag) {
        navigateToTheParentActivity();
    }

    @Override
    public void onErrorCancel(String tag) {
    }

    @Override
    public void onBackPressed() {
        // The analytics event is logged after the default back handling has run.
        super.onBackPressed();
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(),
            getResources().getString(R.string.analytics_name_back_pressed_event), null);
    }

    @Override
    protected void onHomeButtonPressed() {
        super.onHomeButtonPressed();
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(),
            getResources().getString(R.string.analytics_name_home_pressed_event), null);
    }

    @Override
    protected String getNavigationName() {
        return "HotelsBookingDetails";
    }

    @Override
    public String getName() {
        return "HotelsBookingDetails";
    }

    /**
     * Positive click, dismissal and back press all finish the activity; the negative click alone
     * does nothing.
     */
    @Override
    public void onQuestionDialogPositiveClick(int identifier) {
        finish();
    }

    @Override
    public void onQuestionDialogNegativeClick(int identifier) {

    }

    @Override
    public void onQuestionDialogDismissed(int identifier) {
        finish();
    }

    @Override
    public void onQuestionDialogBackPressed() {
        finish();
    }

    /**
     * Builds the Dagger-generated component from the core component, which must be a
     * HotelsAttachmentDetailsComponent or the cast fails.
     */
    @Override
    protected HotelsAttachmentDetailsActivityComponent createViewScopedComponent(CoreComponent coreComponent) {
        return DaggerHotelsDetailsActivity_HotelsAttachmentDetailsActivityComponent.builder().hotelsAttachmentDetailsComponent(
            (HotelsAttachmentDetailsComponent) coreComponent).build();
    }

    /**
     * Activity-scoped Dagger component whose only dependency is the attachment component; it
     * supplies mHotelsPollingDataHandler through inject().
     */
    @ActivityScope
    @Component(dependencies = HotelsAttachmentDetailsComponent.class)
    public interface HotelsAttachmentDetailsActivityComponent extends ActivityComponent<HotelsDetailsActivity> {

    }
}
