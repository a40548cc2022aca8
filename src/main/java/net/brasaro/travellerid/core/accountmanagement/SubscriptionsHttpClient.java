package net.brasaro.travellerid.core.accountmanagement;

import net.brasaro.travellerid.core.accountmanagement.datamodels.subscriptions.Category;
import net.brasaro.travellerid.core.accountmanagement.datamodels.subscriptions.Subcategory;
import net.brasaro.travellerid.core.accountmanagement.datamodels.subscriptions.Subscriptions;
import net.brasaro.travellerid.core.accountmanagement.handlers.SubscriptionsHandler;

/**
 * Asynchronous client for user subscriptions at three levels: all subscriptions, one category or
 * one subcategory. Downloads take the category and subcategory as name strings. Category updates
 * take a Category object. Subcategory updates take the category name plus a Subcategory. In every
 * method the handler comes first.
 */
interface SubscriptionsHttpClient {
    /**
     * Cancel all tasks of this type.
     */
    void cancelSubscriptionTasks();

    /**
     * Downloads all subscriptions for a user.
     * @param handler the handler that will receive the downloaded subscriptions
     */
    void downloadAllSubscriptionsAsync(SubscriptionsHandler handler);

    /**
     * Downloads the subscriptions for a user within a category.
     * @param handler the handler that will receive the downloaded subscriptions
     * @param category the category name
     */
    void downloadSubscriptionCategoryAsync(SubscriptionsHandler handler, String category);

    /**
     * Downloads the subscriptions for a user within a subcategory.
     * @param handler the handler that will receive the downloaded subscriptions
     * @param category the category name
     * @param subcategory the subcategory name
     */
    void downloadSubscriptionSubcategoryAsync(SubscriptionsHandler handler, String category, String subcategory);

    /**
     * Updates all subscriptions for a user.
     * @param handler the handler that will receive the updated subscriptions
     * @param subscriptions a subscriptions object containing the modified user subscriptions
     */
    void updateSubscriptionsAsync(SubscriptionsHandler handler, Subscriptions subscriptions);

    /**
     * Updates the subscriptions for a user within a specific category.
     * @param handler the handler that will receive the updated subscriptions
     * @param category a category object containing the modified user subscriptions
     */
    void updateSubscriptionCategoryAsync(SubscriptionsHandler handler, Category category);

    /**
     * Updates the subscriptions for a user within a given Subcategory.
     * @param handler the handler that will receive the updated subscriptions
     * @param category the category name
     * @param subcategory a Subcategory of subscriptions to update
     */
    void updateSubscriptionSubcategoryAsync(SubscriptionsHandler handler, String category, Subcategory subcategory);
}
