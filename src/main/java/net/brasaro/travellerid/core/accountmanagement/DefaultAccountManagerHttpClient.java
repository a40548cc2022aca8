/*
 * Implements AccountManager as a facade that wires one OkHttp-backed executor into three
 * specialised clients and forwards every call unchanged. Subscription calls go to the
 * subscriptions client. User details, preferences and password changes go to the user details
 * client. Identity documents go to the identity documents client. Because the three clients share
 * one executor, they share its HTTP client, token provider and user agent. Cancellation is per
 * client, so cancelling one group does not touch the other two clients.
 */
package net.brasaro.travellerid.core.accountmanagement;

import net.brasaro.travellerid.core.AuthenticationTokenProvider;
import net.brasaro.travellerid.core.TidUris;
import net.brasaro.travellerid.core.UserProperties;
import net.brasaro.travellerid.core.accountmanagement.datamodels.changepassword.PasswordChange;
import net.brasaro.travellerid.core.accountmanagement.datamodels.identitydocuments.IdentityDocuments;
import net.brasaro.travellerid.core.accountmanagement.datamodels.subscriptions.Category;
import net.brasaro.travellerid.core.accountmanagement.datamodels.subscriptions.Subcategory;
import net.brasaro.travellerid.core.accountmanagement.datamodels.subscriptions.Subscriptions;
import net.brasaro.travellerid.core.accountmanagement.datamodels.userdetails.UserDetails;
import net.brasaro.travellerid.core.accountmanagement.datamodels.userpreferences.UserPreferences;
import net.brasaro.travellerid.core.accountmanagement.handlers.ChangePasswordHandler;
import net.brasaro.travellerid.core.accountmanagement.handlers.IdentityDocumentsHandler;
import net.brasaro.travellerid.core.accountmanagement.handlers.SubscriptionsHandler;
import net.brasaro.travellerid.core.accountmanagement.handlers.UserDetailsHandler;
import net.brasaro.travellerid.core.accountmanagement.handlers.UserPreferencesHandler;

public class DefaultAccountManagerHttpClient implements AccountManager {
    public static final String TAG = DefaultAccountManagerHttpClient.class.getSimpleName();


    /**
     * Created in the constructor and handed to all three clients, which send their requests
     * through it.
     */
    private final AccountManagerHttpExecutor mHttpExecutor;

    private final SubscriptionsHttpClient mSubscriptionsClient;
    private final UserDetailsHttpClient mUserDetailsHttpClient;
    private final IdentityDocumentsHttpClient mIdentityDocumentsHttpClient;

    public DefaultAccountManagerHttpClient(TidUris tidUris, AuthenticationTokenProvider authTokenProvider,
                                           UserProperties userPreferences) {

        // The executor must exist before the clients, since each client constructor receives it.
        mHttpExecutor = new AccountManagerOKHttpExecutor(tidUris, authTokenProvider, userPreferences);
        mSubscriptionsClient = new DefaultSubscriptionsHttpClient(mHttpExecutor,tidUris);
        mUserDetailsHttpClient = new DefaultUserDetailsHttpClient(mHttpExecutor,tidUris);
        // The same TidUris instance is passed to every client as well as to the executor, so all
        // of them receive the same endpoints.
        mIdentityDocumentsHttpClient = new DefaultIdentityDocumentsHttpHttpClient(mHttpExecutor,tidUris);
    }


    @Override
    public void downloadUserAsync(UserDetailsHandler userDetailsHandler) {
        // downloadUserAsync and downloadUserDetailsAsync both go to the user details client but
        // call different methods there.
        mUserDetailsHttpClient.downloadUserAsync(userDetailsHandler);
    }

    @Override
    public void downloadUserDetailsAsync(UserDetailsHandler userDetailsHandler) {
        mUserDetailsHttpClient.downloadUserDetailsAsync(userDetailsHandler);
    }

    @Override
    public void updateUserDetailsAsync(UserDetails newUserDetails, UserDetailsHandler userDetailsHandler) {
        mUserDetailsHttpClient.updateUserDetailsAsync(newUserDetails, userDetailsHandler);
    }

    @Override
    public void downloadUserPreferencesAsync(UserPreferencesHandler userPreferencesHandler) {
        // Preferences are handled by the user details client rather than a separate one, which is
        // why their tasks are cancelled together.
        mUserDetailsHttpClient.downloadUserPreferencesAsync(userPreferencesHandler);
    }

    @Override
    public void updateUserPreferencesAsync(UserPreferences updatedUserPreferences, UserPreferencesHandler userPreferencesHandler) {
        mUserDetailsHttpClient.updateUserPreferencesAsync(updatedUserPreferences, userPreferencesHandler);
    }

    @Override
    public void changePasswordAsync(PasswordChange passwordChange, ChangePasswordHandler changePasswordHandler) {
        // Password changes also route through the user details client.
        mUserDetailsHttpClient.changePasswordAsync(passwordChange, changePasswordHandler);
    }

    @Override
    public void downloadIdentityDocumentsAsync(IdentityDocumentsHandler identityDocumentsHandler) {
        mIdentityDocumentsHttpClient.downloadIdentityDocumentsAsync(identityDocumentsHandler);
    }

    @Override
    public void updateIdentityDocumentsAsync(IdentityDocuments newIdentityDocuments, IdentityDocumentsHandler identityDocumentsHandler) {
        mIdentityDocumentsHttpClient.updateIdentityDocumentsAsync(newIdentityDocuments, identityDocumentsHandler);
    }

    @Override
    public void downloadAllSubscriptions(SubscriptionsHandler subscriptionsHandler) {
        // The interface method names lack the Async suffix while the delegates carry it; the call
        // is still forwarded as is.
        mSubscriptionsClient.downloadAllSubscriptionsAsync(subscriptionsHandler);
    }

    @Override
    public void downloadSubscriptionCategory(SubscriptionsHandler subscriptionsHandler, String name) {
        mSubscriptionsClient.downloadSubscriptionCategoryAsync(subscriptionsHandler, name);
    }

    @Override
    public void downloadSubscriptionSubcategory(SubscriptionsHandler subscriptionsHandler, String categoryName, String subcategoryName) {
        // Both names are passed through as given; no validation happens at this level.
        mSubscriptionsClient.downloadSubscriptionSubcategoryAsync(subscriptionsHandler, categoryName, subcategoryName);

    }

    @Override
    public void updateSubscriptions(SubscriptionsHandler subscriptionsHandler,  Subscriptions subscriptions) {
        // Argument order stays as the interface declares it, with the handler first and then the
        // data.
        mSubscriptionsClient.updateSubscriptionsAsync(subscriptionsHandler, subscriptions);
    }

    @Override
    public void updateSubscriptionCategory(SubscriptionsHandler subscriptionsHandler, Category category) {
        mSubscriptionsClient.updateSubscriptionCategoryAsync(subscriptionsHandler, category);
    }

    @Override
    public void updateSubscriptionSubcategory(SubscriptionsHandler subscriptionsHandler, String categoryName, Subcategory subcategory) {
        // The category is given by name here, while the subcategory is passed as an object.
        mSubscriptionsClient.updateSubscriptionSubcategoryAsync(subscriptionsHandler, categoryName, subcategory);
    }

    @Override
    public void cancelSubscriptionTasks() {
        mSubscriptionsClient.cancelSubscriptionTasks();
    }

    @Override
    public void cancelUserDetailsAndPrefsTasks() {
        // One call covers both user details and preference tasks because both run in
        // mUserDetailsHttpClient.
        mUserDetailsHttpClient.cancelUserDetailsTasks();
    }

    @Override
    public void cancelIdentityDocumentsTasks() {
        // Only the identity documents client is affected; subscription and user details work
        // continues.
        mIdentityDocumentsHttpClient.cancelIdentityTasks();
    }


}
