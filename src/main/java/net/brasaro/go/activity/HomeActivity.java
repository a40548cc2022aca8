/*
 * Runs the home screen: it prepares the window, finishes a duplicate launcher instance, and builds
 * its fragments only after the experiment manager is ready. If the manager is not ready in
 * onCreate, onResume starts its initialisation on an IO thread and delivers the result on the main
 * thread. On success or on error, onExperimentInitFinished applies feature flags and calls
 * setupContentUi. setupContentUi is guarded by mIsContentUiSetup, which is saved in the instance
 * state, so the content is built at most once. Board list callbacks lock or unlock the drawer and
 * announce a new title, and public methods open onboarding screens, a contest banner and a
 * migration dialog.
 */
package net.brasaro.go.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.notifications.NotificationsManager;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.ixvora.ixvora.IxvoRaApi;

import java.util.Map;

import javax.inject.Inject;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.flights.trending.presentation.view.fragment.TrendingDestinationsFragment;
import net.brasaro.general.home.UI.fragment.VerticalSelectorHomeFragment;
import net.brasaro.go.R;
import net.brasaro.go.application.appstart.LaunchModeHelper;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.contest.fragment.ContestBannerFragment;
import net.brasaro.go.contest.managers.data.Contest;
import net.brasaro.go.core.activity.base.PresentationChangeTrigger;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsUtils;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.fragment.BoardListFragment;
import net.brasaro.go.fragment.HomeFragment;
import net.brasaro.go.fragment.NavDrawerFragment;
import net.brasaro.go.fragment.dialog.UserMigrationDialogFragment;
import net.brasaro.go.module.HomeActivityModule;
import net.brasaro.go.presenter.HomeActivityPresenter;
import net.brasaro.go.util.reporting.UpdateReporter;
import net.brasaro.go.util.shuffling.ReleaseConfigShuffler;
import net.brasaro.platform.PlatformBuildConfig;
import net.brasaro.platform.activity.base.GoNavDrawerActivityBase;
import net.brasaro.platform.analytics.ErrorEvent;
import net.brasaro.platform.analytics.core.ErrorTypes;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.experimentation.MigrationPopupExperimentationHandler;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.identity.TravellerIdentityHandler;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class HomeActivity extends GoNavDrawerActivityBase implements BoardListFragment.RecentSearchFragmentCallback {
    /**
     * Used as the log tag for every SLOG call in this class.
     */
    public static final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Bundle key that carries mIsContentUiSetup across recreation, so a restored instance that
     * already built its UI does not start experiment initialisation again in onResume.
     */
    private static final String KEY_IS_CONTENT_UI_SETUP = "KEY_IS_CONTENT_UI_SETUP";
    /**
     * Shared by all three onboarding launchers; onActivityResult reads a search config only when
     * this code comes back with result code 201.
     */
    public static final int ONBOARDING_REQUEST_CODE = 202;
    /**
     * Read from the launching intent in createViewScopedComponent and passed to
     * HomeActivityModule, defaulting to false when the extra is absent.
     */
    static final String KEY_SKIP_OPEN_POPUPS = "KEY_SKIP_OPEN_POPUPS";
    /**
     * Read the same way as KEY_SKIP_OPEN_POPUPS and passed as the first HomeActivityModule
     * argument, false when missing.
     */
    private static final String KEY_FORCE_OPEN_ONBOARDING = "KEY_FORCE_OPEN_ONBOARDING";
    @Inject
    HomeActivityPresenter mPresenter;
    @Inject
    UpdateReporter mUpdateReporter;
    @Inject
    AppEventsLogger mAppEventsLogger;
    @Inject
    AnalyticsDispatcher mAnalyticsDispatcher;
    @Inject
    GoConfigurationProvider mGoConfigurationProvider;
    @Inject
    ReleaseConfigShuffler mReleaseConfigShuffler;
    @Inject
    TravellerIdentityHandler mTravellerIdentityHandler;
    @Inject
    ExperimentManager mExperimentManager;
    @Inject
    PushCampaignAnalyticsHandler mPushCampaignAnalyticsHandler;
    @Inject
    FlightsPlatformConfigurationProvider mFlightsPlatformConfigurationProvider;
    @Inject
    MigrationPopupExperimentationHandler mMigrationPopupExperimentationHandler;
    /**
     * True once setupContentUi has run. onResume reads it to skip experiment init, it is saved in
     * onSaveInstanceState, and onStart passes it to setResolveIfNotAbleToAutoSignIn.
     */
    private boolean mIsContentUiSetup;
    /**
     * Non-null only while experiment init is pending. It is cleared by onPause, which
     * unsubscribes, and by onExperimentInitFinished, so a pause before completion cancels init and
     * the next onResume starts it again.
     */
    private Subscription mInitSubscription;

    /**
     * Delegates with a null payload, so the intent carries no push extra.
     */
    public static Intent createIntent(Context context) {
        return createIntent(context, null);
    }

    /**
     * The payload is stored only when non-null, because hasFacebookPush treats the mere presence
     * of this extra key as a push to handle.
     */
    public static Intent createIntent(Context context, Bundle facebookPushPayload) {
        final Intent intent = new Intent(context, HomeActivity.class);
        if (facebookPushPayload != null) {
            intent.putExtra("KEY_FACEBOOK_PUSH_PAYLOAD", facebookPushPayload);
        }
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.feature_invite_referrals)){
            addIxvoRaFeature();
        }

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Restores the flag only when the key was saved; otherwise it keeps its default of false.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_IS_CONTENT_UI_SETUP)) {
            mIsContentUiSetup = savedInstanceState.getBoolean(KEY_IS_CONTENT_UI_SETUP);
        }

        // A launcher start while this activity is not the task root closes this copy at once,
        // before layout, update registration or any other setup.
        if (shouldPreventMultipleInstantiations()) {
            finish();
            return;
        } else {
            // Registers the update reporter only on first creation, not when the activity is
            // recreated from saved state.
            if (savedInstanceState == null) {
                mUpdateReporter.register(this);
            }
        }

        // Make it full screen
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Window.setStatusBarColor exists only from API 21, so older devices keep the default
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.status_bar_color));
        }

        setContentView(R.layout.activity_home);

        // When experiments were already initialised earlier, the UI is built now; otherwise
        // onResume starts init and builds the UI once it finishes.
        if (mExperimentManager.isReady()) {
            SLOG.i(TAG, "ExperimentManager init already done");
            setupContentUi();
        }

        saveCredentialsToSmartLock(null);
        // Limited to fresh creation so a recreated activity does not log the same push open twice;
        // later intents are handled in onNewIntent.
        if (savedInstanceState == null && hasFacebookPush()) {
            handleFacebookPush();
        }

        initAppInvite();

        // Shuffle Specific Build specific behavior
        if ("preprod".equals(PlatformBuildConfig.Flavour)) {
            // The popup callback replays a localisation-dependent presentation change, so the
            // presenter and, under new navigation, the vertical selector fragment are refreshed.
            mReleaseConfigShuffler.showPopup(this, new Func0<Object>() {
                @Override
                public Object call() {
                    onPresentationChanged(PresentationChangeTrigger.LOCALIZATIONDEPENDENT);
                    return null;
                }
            });
        }
        // With global navigation enabled, GlobalNavActivity is started and this activity finishes;
        // all setup above has already run by this point.
        if (mGoConfigurationProvider.isFeatureEnabled(R.string.global_navigation)) {
            startActivity(new Intent(this, GlobalNavActivity.class));
            finish();
        }
    }

    private boolean hasFacebookPush() {
        return getIntent().hasExtra("KEY_FACEBOOK_PUSH_PAYLOAD");
    }

    /**
     * Reads the payload from getIntent(), which onNewIntent replaces, so the most recent push is
     * the one logged and presented.
     */
    private void handleFacebookPush() {
        final Bundle fbPushPayload = getIntent().getBundleExtra("KEY_FACEBOOK_PUSH_PAYLOAD");
        mAppEventsLogger.logPushNotificationOpen(fbPushPayload);
        logFacebookPushToAnalytics(fbPushPayload);
        NotificationsManager.presentCardFromNotification(this);
    }

    /**
     * Sends the campaign id extracted from the payload under the context key FbCampaignId with the
     * FbPushNotificationOpened event.
     */
    private void logFacebookPushToAnalytics(final Bundle fbPushPayload) {
        mAnalyticsDispatcher.logSpecial(AnalyticsEvent.EVENT, "FbPushNotificationOpened", new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> context) {
                context.put("FbCampaignId", FacebookAnalyticsUtils.extractCampaignId(fbPushPayload));
            }
        });
    }

    /**
     * Builds a GoogleApiClient that is auto-managed by this activity and asks for a pending
     * invitation. Because autoLaunchDeepLink is false, a found deep link is not opened; a
     * successful status only logs the invite-received analytics event.
     */
    private void initAppInvite() {

        // Enable AutoManage to automatically call the API to build the
        // GoogleApiClient using Callbacks
        GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(AppInvite.API)
                .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        // An unresolvable error has occurred and Google APIs (including
                        // Invitations) will not
                        // be available.
                    }
                }).build();

        // Check if this app was launched from a deep link. Setting autoLaunchDeepLink to true
        // would automatically launch the deep link if one is found.
        boolean autoLaunchDeepLink = false;
        AppInvite.AppInviteApi.getInvitation(mGoogleApiClient, this, autoLaunchDeepLink)
                .setResultCallback(
                        new ResultCallback<AppInviteInvitationResult>() {
                            @Override
                            public void onResult(AppInviteInvitationResult result) {
                                SLOG.d(TAG, "getInvitation:onResult:" + result.getStatus());
                                // Checks the status for null before calling isSuccess, so a
                                // missing status logs nothing.
                                if (result.getStatus() != null && result.getStatus().isSuccess()) {
                                    try {
                                        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getResources().getString(R.string.analytics_name_appinvite_received));
                                    }catch (Exception ex){

                                    }
                                }
                            }
                        });
    }

    private boolean shouldPreventMultipleInstantiations() {
        // launched from the launcher while another task root already exists
        return !isTaskRoot() && wasLaunchedFromLauncher();
    }

    private boolean wasLaunchedFromLauncher() {
        // Both must hold: the LAUNCHER category and the MAIN action. An intent with any other
        // action returns false, so it never triggers the duplicate-instance finish.
        return getIntent().hasCategory("android.intent.category.LAUNCHER")
                && Intent.ACTION_MAIN.equals(getIntent().getAction());
    }


    /**
     * Called only when the invite referrals feature is on. It initialises with the launch intent's
     * data URI, records an invite and an install, and sends user details only when a credential
     * store exists, using its anonymous tracking id. Any exception is caught so onCreate
     * continues.
     */
    private void addIxvoRaFeature() {
        try {
            IxvoRaApi ixvoRaHandle = IxvoRaApi.getInstance(this);
            ixvoRaHandle.initialize(getIntent().getData());
            ixvoRaHandle.track_fp(null);
            ixvoRaHandle.invite("home_android");

            if (mTravellerIdentityHandler.getCredentialStore() != null) {
                String anonymSkyId = mTravellerIdentityHandler.getCredentialStore().getAnonymousTrackingId();
                ixvoRaHandle.userDetails(null, anonymSkyId, null, 0);
                SLOG.i(TAG, "INVITE REFERRALS: " + anonymSkyId);
            }

            ixvoRaHandle.tracking("install", null, 0);

        } catch (Exception ex) {
            //nothing to do here
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes hasFacebookPush and handleFacebookPush see this new
        // intent instead of the one that created the activity.
        setIntent(intent);

        final BoardListFragment boardsFragment = getBoardListFragment();
        if (boardsFragment != null) {
            // Scrolls the board list out so the search content is visible again, the same as
            // showSearch.
            boardsFragment.animScrollOut();
        }

        if (hasFacebookPush()) {
            handleFacebookPush();
        }
    }

    private BoardListFragment getBoardListFragment() {
        // Returns null until setupContentUi has added the board list fragment.
        return (BoardListFragment) getSupportFragmentManager().findFragmentByTag(BoardListFragment.TAG);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_CONTENT_UI_SETUP, mIsContentUiSetup);
    }

    @Override
    protected void inject() {
        // inject the dependencies from our per-Activity Dagger component
        ((HomeActivityComponent) this.getViewScopedComponent()).inject(this);
    }

    @Override
    protected void onStart() {
        // Passes the flag so it is false whenever the content UI has not yet been built.
        setResolveIfNotAbleToAutoSignIn(mIsContentUiSetup);
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an onboarding result with code 201 forwards the returned search config to
        // HomeFragment, and only if that fragment exists; under new navigation the home slot holds
        // VerticalSelectorHomeFragment instead. Every other result, including onboarding with
        // another code, goes to NotificationsManager.
        if (requestCode == ONBOARDING_REQUEST_CODE && resultCode == 201) {


            final Fragment homeFragment = getSupportFragmentManager().findFragmentByTag("HomeFragment");

            if (homeFragment != null) {
                ((HomeFragment) homeFragment).onSearchConfigChanged(OnboardingActivity.getSearchConfigFromIntent(data));
            }
        }else{
            NotificationsManager.handleActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onBackPressed() {
        // The board list gets the first chance. If its onBackNavigation returns true, the press is
        // consumed; otherwise HomeFragment is told with a null argument and the default back
        // handling runs, as it also does when there is no board list.
        final BoardListFragment boardsFragment = getBoardListFragment();
        if (boardsFragment != null) {
            if (boardsFragment.onBackNavigation()) {
                return;
            } else {
                final HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment");
                if (homeFragment != null) {
                    homeFragment.onBackNavigation(null);
                }
                super.onBackPressed();
            }

        } else {
            final HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment");
            if (homeFragment != null) {
                homeFragment.onBackNavigation(null);
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Starts init only while the UI has not been built. The work subscribes on the IO
        // scheduler and is observed on the main thread, so the callbacks below can touch views.
        if (!mIsContentUiSetup) {
            SLOG.i(TAG, "ExperimentManager init started");
            mInitSubscription = mExperimentManager.init()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Action0>() {
                        @Override
                        public void call(Action0 commit) {
                            SLOG.i(TAG, "ExperimentManager init finished");
                            // Runs the emitted commit action before onExperimentInitFinished,
                            // which reads feature flags and builds the UI.
                            commit.call();
                            HomeActivity.this.onExperimentInitFinished();
                            mPushCampaignAnalyticsHandler.onPushExperimentReceived();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            // A failed init is logged as a high-severity experiment error, and the
                            // UI is still built so the screen is not left empty.
                            SLOG.e(TAG, "ExperimentManager unhandled exception", e);
                            ErrorEvent.create(e, ErrorTypes.GeneralError, getClass())
                                    .withDescription("Unhandled exception")
                                    .withSeverity(ErrorSeverity.High)
                                    .withSubCategory("Experiment")
                                    .log();
                            HomeActivity.this.onExperimentInitFinished();
                        }
                    });
        }
    }

    @Override
    protected String getNavigationName() {
        return getString(R.string.analytics_name_screen_home);
    }

    @Override
    public String getName() {
        return getString(R.string.analytics_name_screen_home);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels pending init so neither callback runs while paused; because mIsContentUiSetup is
        // still false, the next onResume subscribes again.
        if (mInitSubscription != null) {
            mInitSubscription.unsubscribe();
            mInitSubscription = null;
        }
        mUpdateReporter.unregister();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (isFinalizing()) {
            mNavigationAnalyticsManager.clear();
        }

        // Pairs with mPresenter.takeView in setupContentUi.
        mPresenter.dropView(this);
    }

    @Override
    protected HomeActivityComponent createViewScopedComponent(CoreComponent appComponent) {
        // Builds the per-activity component that inject() casts and uses. The module gets the two
        // intent flags, each false when absent.
        return DaggerHomeActivity_HomeActivityComponent
                .builder()
                .appComponent((AppComponent) appComponent)
                .homeActivityModule(new HomeActivityModule(
                        getIntent().getBooleanExtra(KEY_FORCE_OPEN_ONBOARDING, false),
                        getIntent().getBooleanExtra(KEY_SKIP_OPEN_POPUPS, false)
                ))
                .build();
    }

    @Override
    protected void onPresentationChanged(PresentationChangeTrigger trigger) {
        // Lets the presenter refresh first; under new navigation the vertical selector fragment is
        // then replaced so it is rebuilt.
        mPresenter.onPresentationChanged();

        if (isNewNavigation()) {
            addVerticalSelectorHomeFragment();
        }
    }

    @Override
    protected boolean isHasToggle() {
        return true;
    }

    @Override
    public boolean isFullBleed() {
        return true;
    }

    @Override
    public void onRecentSearchesAnimScrollDown() {
        // A closed board list unlocks the drawer and announces the app name as the window title.
        toggleDrawerMode(true);
        readTitleAccessibility(getString(R.string.app_name));
    }

    @Override
    public void onRecentSearchesAnimScrollUp() {
        // Scrolling up locks the drawer only when HomeFragment exists; the recents title is
        // announced in either case.
        final HomeFragment fragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment");
        if (fragment != null) {
            fragment.onBoardsTappedToScrollUp();
            toggleDrawerMode(false);
        }
        readTitleAccessibility(mLocalizationManager.getLocalizedString(R.string.common_titlerecentsandpricealerts));
    }

    @Override
    public void onRecentSearchesSwipeOpen() {
        final HomeFragment fragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment");
        if (fragment != null) {
            fragment.onBoardsSwipedUp();
        }
        // Unlike the scroll-up case, the drawer is locked closed even when HomeFragment is
        // missing.
        toggleDrawerMode(false);
        readTitleAccessibility(mLocalizationManager.getLocalizedString(R.string.common_titlerecentsandpricealerts));
    }

    @Override
    public void onRecentSearchesSwipeClose() {
        // Mirrors onRecentSearchesAnimScrollDown: the drawer is unlocked and the app name is
        // announced.
        toggleDrawerMode(true);
        readTitleAccessibility(getString(R.string.app_name));
    }

    /**
     * Sets up content UI and any logic that relies on initialised settings
     */
    private void setupContentUi() {
        // Sets the flag before adding fragments, so a second call from onCreate or
        // onExperimentInitFinished does nothing.
        if (!mIsContentUiSetup) {
            mIsContentUiSetup = true;

            if (isNewNavigation()) {
                // Each tag check skips fragments the fragment manager has already restored, so
                // none are added twice.
                if (!hasFragmentWithTag(VerticalSelectorHomeFragment.TAG)) {
                    addVerticalSelectorHomeFragment();
                }
            } else {
                if (!hasFragmentWithTag("HomeFragment")) {
                    HomeFragment fragment = HomeFragment.newInstance(SearchConfig.newInstance());
                    addFragment(fragment, R.id.homeContent, "HomeFragment");
                }
            }

            if (!hasFragmentWithTag(BoardListFragment.TAG)) {
                BoardListFragment fragment = BoardListFragment.newInstance();
                addFragment(fragment, R.id.recentSearchesContent, BoardListFragment.TAG);
            }

            // The trending fragment is added only when it is missing and the trending destinations
            // feature is enabled in the root component's configuration.
            if (!hasFragmentWithTag(TrendingDestinationsFragment.TAG) && this.<AppComponent>getRootComponent()
                    .getTrendingDestinationsConfigurationProvider().isFeatureEnabled(R.string.trending_destinations_feature_id)) {
                addFragment(new TrendingDestinationsFragment(), R.id.trendingDestinationsContent, TrendingDestinationsFragment.TAG);
            }


            if (!hasFragmentWithTag(NavDrawerFragment.TAG)) {
                NavDrawerFragment fragment = new NavDrawerFragment();
                addFragment(fragment, R.id.navDrawerContent, NavDrawerFragment.TAG);
            }

            // The presenter is attached only after all fragments are in place, and the launch is
            // then reported as finished to LaunchModeHelper.
            mPresenter.takeView(this);
            onLaunchFinished();
        }
    }

    private void addVerticalSelectorHomeFragment() {
        final VerticalSelectorHomeFragment verticalSelectorHomeFragment = VerticalSelectorHomeFragment.newInstance();
        // Uses replace rather than add, so a repeat call from onPresentationChanged swaps the
        // existing fragment in the home container instead of stacking another.
        replaceFragmentWithoutTransition(verticalSelectorHomeFragment, R.id.homeContent, VerticalSelectorHomeFragment.TAG);
    }

    private void readTitleAccessibility(String title) {
        setTitle(title);
        // Setting the title alone is not announced; the window-state-changed event makes
        // accessibility services read the new title.
        getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }

    private void onExperimentInitFinished() {
        // Drops the finished subscription so onPause has nothing to unsubscribe.
        mInitSubscription = null;

        if (mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.avgs_feature_rollout_test_2)) {
            // Under the rollout-test flag, a headless event is sent with context Version set to 2.
            AnalyticsDispatcher.getInstance().logHeadless(AnalyticsEvent.EVENT, "FeatureRolloutTest", new ExtensionDataProvider() {
                @Override
                public void fillContext(Map<String, Object> context) {
                    context.put("Version", 2);
                }
            });
        }
        // Error event logging is switched on or off from the config flag before the UI is built.
        ErrorEvent.setEnabled(mGoConfigurationProvider.isFeatureEnabled(R.string.feature_error_logging));

        setupContentUi();
    }

    public void showSearch() {
        BoardListFragment fragment = getBoardListFragment();
        if (fragment != null) {
            fragment.animScrollOut();
        }
    }

    public void removeContest() {
        // Removes the banner only if it is present; FragmentTransaction.commit schedules the
        // removal rather than running it immediately.
        if (hasFragmentWithTag(ContestBannerFragment.TAG)) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(getSupportFragmentManager().findFragmentByTag(ContestBannerFragment.TAG))
                    .commit();
        }
    }

    public void addContest(Contest contest) {
        // At most one banner is added, into the same container as the board list.
        if (!hasFragmentWithTag(ContestBannerFragment.TAG)) {
            ContestBannerFragment fragment = ContestBannerFragment.newInstance(contest);
            addFragment(fragment, R.id.recentSearchesContent, ContestBannerFragment.TAG);
        }

    }

    public void showOnBoarding() {
        // All three onboarding launchers use ONBOARDING_REQUEST_CODE, so onActivityResult handles
        // their results the same way.
        startActivityForResult(OnboardingActivity.createIntent(this), ONBOARDING_REQUEST_CODE);
    }

    public void showNewNavigationOnBoarding() {
        startActivityForResult(OnboardingActivity.createNewNavigationIntent(this), ONBOARDING_REQUEST_CODE);
    }

    public void showKRCampaignOnBoarding() {
        startActivityForResult(OnboardingActivity.createKRCampaignOnePageOnboardingIntent(this), ONBOARDING_REQUEST_CODE);
    }

    public void showWhatsNewScreen() {
        startActivity(WhatsNewActivity.createIntent(this));
    }

    public void toggleDrawerMode(boolean isCanOpen) {
        // true leaves the drawer free to open; false locks it closed. Focusability in touch mode
        // follows the same value.
        mDrawerLayout.setDrawerLockMode(isCanOpen ?
                DrawerLayout.LOCK_MODE_UNLOCKED
                : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.setFocusableInTouchMode(isCanOpen);
    }

    public boolean isNewNavigation() {
        return mPresenter.isNewNavigation();
    }

    @ActivityScope
    public interface HomeActivityComponent extends ActivityComponent<HomeActivity> {
    }

    public void onLaunchFinished() {
        LaunchModeHelper.getInstance().onLaunchFinished();
    }

    public void showUserMigrationDialog() {
        // The A variant takes precedence: with both variants enabled only A's strings are shown,
        // and with neither enabled no dialog appears.
        if (isMigrationAVariantEnabled()) {
            createUserMigrationDialog(R.string.migration_welcomepagetitle_v1, R.string.migration_welcomepagemessage_v1, R.string.migration_welcomepagebutton_v1, "A");
        } else if (isMigrationBVariantEnabled()) {
            createUserMigrationDialog(R.string.migration_welcomepagetitle_v2, R.string.migration_welcomepagemessage_v2, R.string.migration_welcomepagebutton_v2, "B");
        }
    }

    public void createUserMigrationDialog(int titleId, int messageId, int buttonstringId, String variantName) {

        final FragmentManager fragmentManager = getSupportFragmentManager();
        // The variant name becomes the dialog's fragment tag, so variant A shows under tag "A".
        // The opened event is logged every time the dialog is shown.
        final UserMigrationDialogFragment migrationDialog = UserMigrationDialogFragment.newInstance(titleId, messageId, buttonstringId);

        migrationDialog.setCancelable(true);
        migrationDialog.show(fragmentManager, variantName);
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getString(R.string.analytics_name_event_migration_popup_opened));
    }

    public boolean isMigrationAVariantEnabled() {
        return mMigrationPopupExperimentationHandler.isExperimentAVariantEnabled();
    }

    public boolean isMigrationBVariantEnabled() {
        return mMigrationPopupExperimentationHandler.isExperimentBVariantEnabled();
    }

    public boolean isKRCampaignEnabled() {
        // Reads the kr_campaign feature flag from the flights platform configuration.
        return mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.kr_campaign);
    }
}
