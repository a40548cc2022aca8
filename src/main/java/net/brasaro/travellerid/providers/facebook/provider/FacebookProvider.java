/*
 * Runs a Facebook login and turns the result into a credentials map for a handler. A screen
 * attaches itself as the scope, the credentials request starts the SDK login from that scope, and
 * the screen must forward its activity results through onActivityResult so the SDK can deliver the
 * outcome. On success a Graph profile request supplies the email; cancellations and errors go to
 * the handler instead.
 */
package net.brasaro.travellerid.providers.facebook.provider;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.brasaro.travellerid.core.presenters.ScopeHandler;
import net.brasaro.travellerid.core.thirdparty.ThirdPartyCredentialsHandler;
import net.brasaro.travellerid.core.thirdparty.ThirdPartyProvider;
import net.brasaro.travellerid.core.views.LoginWithThirdPartyView;

import org.json.JSONObject;

class FacebookProvider implements ThirdPartyProvider {

    /**
     * The screen logins run from; while this is null, no login can start.
     */
    private ScopeHandler mScope;
    private ThirdPartyCredentialsHandler mHandler;
    private CallbackManager mCallbackManager;
    private LinkedList<String> mBasePermissions;
    private final String mAppId;

    FacebookProvider(String facebookId, List<String> permissions) {
        mAppId = facebookId;
        // Copied into a mutable list so that email can be appended later without changing the
        // caller's list.
        mBasePermissions = new LinkedList<>(permissions);
    }

    public void attachScope(ScopeHandler scope) {
        mScope = scope;
    }

    public void detachScope(ScopeHandler scope) {
        // Only the scope that is currently attached is cleared, so a late detach from an earlier
        // screen does not drop a newer one.
        if (mScope == scope)
            mScope = null;
    }

    public void onActivityResult(ScopeHandler scope, int requestCode, int resultCode, Intent data) {
        // Results that arrive before any login has begun are dropped, because the callback manager
        // is created only when a login starts.
        if (mCallbackManager != null)
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Map<String, String> refreshCredentialsInBackground(Map<String, String> oldCredentials) {
        return oldCredentials;
    }


    public void credentialsForSkyscannerAsync(final ThirdPartyCredentialsHandler handler, LoginWithThirdPartyView thirdPartyChooser) {
        // Kept in a field because the SDK callbacks below report to the handler of the latest
        // request.
        mHandler = handler;
        if (mScope != null) {
            FacebookSdk.setApplicationId(mAppId);
            // Each login gets a fresh callback manager registered with the shared LoginManager,
            // and onActivityResult feeds it.
            mCallbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {

                    Log.d("FacebookFixDebug", "FB Login onSuccess callback");
                    GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            HashMap<String, String> credentials = new HashMap<String, String>();
                            // optString gives an empty string when the profile has no email, so
                            // the map always has an Email key.
                            String email = object.optString("email");
                            credentials.put("Email", email);
                            credentials.put("FacebookToken", AccessToken.getCurrentAccessToken().getToken());
                            mHandler.handleSuccess(credentials, email);
                        }
                    });
                    Bundle parameters = new Bundle();
                    parameters.putString("fields", "id,name,link,email");
                    request.setParameters(parameters);
                    request.executeAsync();
                }

                @Override
                public void onCancel() {
                    mHandler.handleCancellation();
                }

                @Override
                public void onError(FacebookException exception) {
                    // a cancellation reported as an error is treated as a cancel, matched on the SDK's message text
                    if (exception instanceof FacebookOperationCanceledException) {
                        String msg = exception.getMessage();
                        if (msg != null && (msg.contains("Operation canceled") || msg.contains("User canceled log in"))) {
                            mHandler.handleCancellation();
                            return;
                        }
                    }
                    // Any other error is reported as a failure with empty details.
                    mHandler.handleFailure("", "");
                }
            });

            if (mBasePermissions != null) {
                // The contains check stops repeated logins from adding email again, so a second
                // login still sends it only once.
                if (!mBasePermissions.contains("email")) {
                    mBasePermissions.add("email");
                }
            } else {
                mBasePermissions = new LinkedList<>(Arrays.asList("email"));
            }

            // When the scope has a fragment, the login starts from it in preference to the
            // activity.
            if (mScope.getFragment() != null) {
                LoginManager.getInstance().logInWithReadPermissions(mScope.getFragment(), mBasePermissions);
            } else {
                LoginManager.getInstance().logInWithReadPermissions(mScope.getActivity(), mBasePermissions);
            }
        } else {
            // With no attached screen, the request ends as a cancellation.
            handler.handleCancellation();
        }
    }

    public String name() {
        return "Facebook";
    }

    public boolean shouldShowUserEmail() {
        // True because a real login returns the user's email.
        return true;
    }

    public void logout() {
    }
}
