package net.brasaro.travellerid.core;

/**
 * Tells an analytics implementation when the user id is acquired
 */
class AnalyticsUserIdObserver implements LoginObserver, LogoutObserver {
    private final TidAnalytics analytics;

    /**
     * Creates an Observer that will notify an Analytics implementation when
     * the user's id is acquired.
     * @param analytics Analytics implementation to inform
     */
    public AnalyticsUserIdObserver(TidAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onSuccessfulLogin(String userId) {
        analytics.userIdAcquired(userId);
    }

    @Override
    public void onLogout(String provider, LogoutCause cause) {
        // The user id is cleared on every logout, whatever the provider or cause.
        analytics.clearUserId();
    }
}
