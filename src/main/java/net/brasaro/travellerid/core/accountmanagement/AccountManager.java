package net.brasaro.travellerid.core.accountmanagement;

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

/**
 * This interface provides access to the user details, preferences, identity documents & subscriptions.
 * All calls should be asynchronous
 */
public interface AccountManager {

    /**
      * Initiates a fetch of the user details from the server. The results are notified back
      * asynchronously through the user details handler.
      */
    void downloadUserDetailsAsync(UserDetailsHandler userDetailsHandler);


    /**
     * Initiates a fetch of the user asynchronously.
     */
    void downloadUserAsync(UserDetailsHandler userDetailsHandler);

    /**
     * Updates the user details on Traveller ID based on the provided userDetails.
     */
    void updateUserDetailsAsync(UserDetails newUserDetails, UserDetailsHandler userDetailsHandler);

    /**
     * Initiates a fetch of the user preferences from the server. The results are notified back
     * asynchronously through the user preferences handler
     */
    void downloadUserPreferencesAsync(UserPreferencesHandler userPreferencesHandler);

    /**
     * Updates the user preferences on Traveller ID based on the provided user preferences
     */
    void updateUserPreferencesAsync(UserPreferences updatedUserPreferences, UserPreferencesHandler userPreferencesHandler);

    /**
     * changes the user's password
     */
    void changePasswordAsync(PasswordChange passwordChange, ChangePasswordHandler changePasswordHandler);

    /**
     * Initiates a download of the user Identity documents from the server.
     */
    void downloadIdentityDocumentsAsync(IdentityDocumentsHandler identityDocumentsHandler);

    /**
     * Updates the user identity documents on the server
     */
    void updateIdentityDocumentsAsync(IdentityDocuments newIdentityDocuments, IdentityDocumentsHandler identityDocumentsHandler);

    /**
     * Initiates a fetch of all the user's subscriptions from the server. The results are notified
     * back asynchronously through the subscription handler
     */
    void downloadAllSubscriptions(SubscriptionsHandler subscriptionsHandler);

    /**
     * Initiates a fetch of the subscriptions in a given category. The results are notified
     * back asynchronously through the subscription handler
     */
    void downloadSubscriptionCategory(SubscriptionsHandler subscriptionsHandler, String name);

    /**
     * Initiates a fetch of the subscriptions in a given category + subcategory.
     * The results are notified back asynchronously through the subscription handler
     */
    void downloadSubscriptionSubcategory(SubscriptionsHandler subscriptionsHandler, String categoryName,
                                         String subcategoryName);

    /**
     * Updates the subscriptions on the server
     */
    void updateSubscriptions(SubscriptionsHandler subscriptionsHandler,  Subscriptions subscriptions);

    /**
     * Updates the subscriptions in a given subscription category on the server
     */
    void updateSubscriptionCategory(SubscriptionsHandler subscriptionsHandler, Category category);

    /**
     * Updates the subscriptions in a given subcategory on the server
     */
    void updateSubscriptionSubcategory(SubscriptionsHandler subscriptionsHandler, String categoryName,
                                       Subcategory subcategory);

    /**
     * Cancels the background tasks handling subscriptions.
     */
    void cancelSubscriptionTasks();

    /**
     * Cancels the background tasks handling user details and preferences.
     */
    void cancelUserDetailsAndPrefsTasks();

    /**
     *  Cancels the background tasks handling identity documents.
     */
    void cancelIdentityDocumentsTasks();

}
