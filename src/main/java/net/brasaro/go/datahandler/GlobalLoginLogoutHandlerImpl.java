/*
 * Passes a user's login or logout on to the app's per-user services: analytics, two configurators,
 * push-token setup, search history, recent searches, price alerts and migrated watched searches.
 * Both methods only call collaborators passed into the constructor and keep no state of their own.
 * onLogin sets up data for the signed-in user, and onLogout clears cached data before signalling
 * the change of user.
 */
package net.brasaro.go.datahandler;

import android.content.Context;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.go.R;
import net.brasaro.go.analytics.core.handler.personalization.PersonalizedAnalyticsHandler;
import net.brasaro.go.application.configurator.AppsFlyerConfigurator;
import net.brasaro.go.application.configurator.KahunaConfigurator;
import net.brasaro.go.util.logging.SLOG;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.datahandler.migratedwatched.MigratedWatchedSearchConfigDataHandler;
import net.brasaro.platform.flights.datahandler.pricealerts.PriceAlertsDataHandler;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.travellerid.core.PushProviderAuthTask;

public class GlobalLoginLogoutHandlerImpl implements GlobalLoginLogoutHandler {

    private static final String TAG = GlobalLoginLogoutHandlerImpl.class.getSimpleName();

    private final KahunaConfigurator mKahunaConfigurator;
    private final TravellerIdentityHandler mTravellerIdentity;
    private final Context mContext;
    private final MigratedWatchedSearchConfigDataHandler mMigratedWatchedSearchConfigDataHandler;
    private final RecentSearchesDataHandler mRecentSearchesDataHandler;
    private final AppsFlyerConfigurator mAppsFlyerConfigurator;
    private final PriceAlertsDataHandler mPriceAlertsDataHandler;
    private final PersonalizedAnalyticsHandler mPersonalizedAnalyticsHandler;

    /**
     * Callers must pass non-null collaborators, because each of the eight is used without a check.
     * mContext supplies the analytics event names and is also handed to the push-token task.
     */
    public GlobalLoginLogoutHandlerImpl(KahunaConfigurator pKahunaConfigurator,
                                        TravellerIdentityHandler pTravellerIdentity,
                                        Context pContext,
                                        MigratedWatchedSearchConfigDataHandler pMigratedWatchedSearchConfigDataHandler,
                                        RecentSearchesDataHandler pRecentSearchesDataHandler,
                                        AppsFlyerConfigurator pAppsFlyerConfigurator,
                                        PriceAlertsDataHandler pPriceAlertsDataHandler,
                                        PersonalizedAnalyticsHandler pPersonalizedAnalyticsHandler) {
        mKahunaConfigurator = pKahunaConfigurator;
        mTravellerIdentity = pTravellerIdentity;
        mContext = pContext;
        mMigratedWatchedSearchConfigDataHandler = pMigratedWatchedSearchConfigDataHandler;
        mRecentSearchesDataHandler = pRecentSearchesDataHandler;
        mAppsFlyerConfigurator = pAppsFlyerConfigurator;
        mPriceAlertsDataHandler = pPriceAlertsDataHandler;
        mPersonalizedAnalyticsHandler = pPersonalizedAnalyticsHandler;
    }

    @Override
    public void onLogin() {
        // Both login events are logged headless, with names read from string resources and no
        // extra payload, before any per-user setup runs.
        AnalyticsDispatcher.getInstance().logHeadless(AnalyticsEvent.EVENT,
                mContext.getString(R.string.analytics_name_event_login_success),
                null);
        AnalyticsDispatcher.getInstance().logHeadless(AnalyticsEvent.EVENT,
                mContext.getString(R.string.analytics_name_event_tid_login),
                null);

        SLOG.d(TAG, "onLogin");

        mKahunaConfigurator.onLogin();

        // Request a push provider authentication token for the logged-in user.
        if (mTravellerIdentity.user() != null && mTravellerIdentity.user().userId() != null && !mTravellerIdentity.user().userId().isEmpty()) {
            // Runs only when a user exists and has a non-null, non-empty user id, and the task
            // receives the whole user object.
            new PushProviderAuthTask(mTravellerIdentity.user(), mContext).execute();
        }

        // Unlike the push-token check above, this check also accepts an empty user id. The
        // anonymous search history is merged under whatever id the user has.
        if ((mTravellerIdentity.user() != null) && mTravellerIdentity.user().userId() != null) {
            mTravellerIdentity.searchHistory().mergeAnonymousHistory(mTravellerIdentity.user().userId(), "");
        }

        // Both onLogin and onLogout end with this call and the configurator's onNewUser, so recent
        // searches and that configurator are notified on every change of user.
        mRecentSearchesDataHandler.onUserChanged();

        mAppsFlyerConfigurator.onNewUser();
        mPersonalizedAnalyticsHandler.onLogin();
    }

    /**
     * Clears the cached price-alert history, the recent-search history and all migrated
     * watched-search configs, and only then tells recent searches that the user changed.
     */
    @Override
    public void onLogout() {
        SLOG.d(TAG, "onLogout");
        mKahunaConfigurator.onLogout();
        mPriceAlertsDataHandler.clearCacheHistory();
        mRecentSearchesDataHandler.clearCacheHistory();
        mMigratedWatchedSearchConfigDataHandler.clearAll();
        mRecentSearchesDataHandler.onUserChanged();

        mAppsFlyerConfigurator.onNewUser();
    }

}
