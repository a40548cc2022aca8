package net.brasaro.travellerid.core;

/*
 * The purpose of this class is to trigger the service call to merge anonymous search history Id
 * with user account Id. Effectively for someone who logs in, any recent searches performed while
 * they were anonymous will be assigned to their previous search history.
 */
public class AnonymousTrackingMerger implements LoginObserver {
    SkyscannerAuthenticator authenticator;

    public AnonymousTrackingMerger(SkyscannerAuthenticator authenticator) {
        this.authenticator = authenticator;
    }

    @Override
    public void onSuccessfulLogin(String accountId) {
        // Search history is looked up from the TravellerIdentity singleton at login time, not at
        // construction.
        RecentSearches remoteSearches = TravellerIdentity.instance().searchHistory();
        String anonymousSearchHistoryId = authenticator.getAnonymousTrackingId();
        // Passes the new account id together with the id used while the user was anonymous.
        remoteSearches.mergeAnonymousHistory(accountId, anonymousSearchHistoryId);
    }
}
