/*
 * Callbacks for subscription data at three levels: the full subscriptions object, a single
 * category and a single subcategory. Each level has a success method taking its data model and a
 * failure method taking an account-details error plus a login error. Only the full set also has an
 * update pair.
 */
package net.brasaro.travellerid.core.accountmanagement.handlers;

import net.brasaro.travellerid.core.accountmanagement.UserDetailsError;
import net.brasaro.travellerid.core.accountmanagement.datamodels.subscriptions.Category;
import net.brasaro.travellerid.core.accountmanagement.datamodels.subscriptions.Subcategory;
import net.brasaro.travellerid.core.accountmanagement.datamodels.subscriptions.Subscriptions;
import net.brasaro.travellerid.core.errors.AuthenticationLoginError;

public interface SubscriptionsHandler {

    void subscriptionsDownloadSuccess(Subscriptions subscriptions);

    void subscriptionsDownloadFailed(UserDetailsError userError, AuthenticationLoginError loginError);

    /**
     * An update success carries no data, unlike the download successes, which each pass their
     * model.
     */
    void subscriptionsUpdateSuccess();

    void subscriptionsUpdateFailed(UserDetailsError userError, AuthenticationLoginError loginError);

    void subscriptionSubcategoryDownloadSuccess(Subcategory subcategory);

    void subscriptionSubcategoryDownloadFailed(UserDetailsError userError, AuthenticationLoginError loginError);

    void subscriptionCategoryDownloadSuccess(Category category);

    void subscriptionCategoryDownloadFailed(UserDetailsError userError, AuthenticationLoginError loginError);

}
