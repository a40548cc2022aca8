package net.brasaro.travellerid.core.thirdparty;

import android.content.Intent;

import java.util.Map;

import net.brasaro.travellerid.core.presenters.ScopeHandler;
import net.brasaro.travellerid.core.views.LoginWithThirdPartyView;

/**
 * Defines a third-party information provider.
 */
public interface ThirdPartyProvider
{
    /**
     * @return the platform name
     */
    String name();

    /**
     * @return whether or not the user's email should be shown when display name is requested
     */
    boolean shouldShowUserEmail();

    /**
     * Perform the login with third party asynchronously
     *
     * @param handler a callback object to be executed after the async execution
     * @param view in case the method need a view to do its work
     */
    void credentialsForSkyscannerAsync(ThirdPartyCredentialsHandler handler, LoginWithThirdPartyView view);

    /**
     * Performs silent (synchronous) refresh of the account credentials
     */
    Map<String, String> refreshCredentialsInBackground(Map<String, String> thirdPartyCredentials);

    /**
     * Logout of the third party account signed into by this provider.
     */
    void logout();

    /**
     * Attach the provider
     *
     * @param scope the scope this operation is related to
     */
    void attachScope(ScopeHandler scope);

    /**
     * Deattach the provider
     *
     * @param scope the scope this operation is related to
     */
    void detachScope(ScopeHandler scope);

    /**
     * Called whenever an activity started with
     * {@link android.app.Activity#startActivityForResult(android.content.Intent, int)} has ended
     */
    void onActivityResult(ScopeHandler scope, int requestCode, int resultCode, Intent data);

}
