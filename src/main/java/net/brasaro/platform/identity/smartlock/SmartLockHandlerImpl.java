/*
 * Connects the traveller identity to the Google Play Services Credentials API, built by init,
 * connected by connect and released by disconnect. While connected, the bound activity launches
 * resolution dialogs, receives hints and login results, and supplies the context for analytics
 * events. Loading asks for a saved credential and either logs in with it or opens a picker; saving
 * stores the current user's name with a password or account type. The host activity must pass its
 * onActivityResult calls to handleOnActivityResult, which finishes any dialog, runs a deferred
 * save callback and clears the resolving flag. A stored flag stops further credential requests
 * after the first login unless they are forced.
 */
package net.brasaro.platform.identity.smartlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.Map;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.platform.R;
import net.brasaro.platform.analytics.ErrorEvent;
import net.brasaro.platform.analytics.core.AnalyticsProperties;
import net.brasaro.platform.analytics.core.ErrorTypes;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.travellerid.core.LoginResult;
import net.brasaro.travellerid.core.LoginResultCallback;

/**
 * Helper class to store/load user credentials (user name and password) on/from the Smart Lock for passwords API.
 * Note: call disconnect() to release the Smart Lock for passwords API connection.
 */
public class SmartLockHandlerImpl implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        SmartLockHandler, LoginResultCallback
{
    private static final String TAG = SmartLockHandler.class.getSimpleName();
    /**
     * Passed to startResolutionForResult and matched again in handleOnActivityResult to tell a
     * save dialog, a hint picker and a full credential picker apart.
     */
    private static final int RC_SAVE = 1, RC_HINT = 2, RC_READ = 3;
    private final TravellerIdentityHandler mTravellerIdentity;
    /**
     * Becomes true when a logged-in user is first seen, after a successful auto sign-in, or after
     * any hint or read dialog returns; once it is true, loadCredentials only sends a request when
     * forced.
     */
    private final Storage<Boolean> mAlreadyLoggedInAtLeastOnceStorage;
    /**
     * Holds the save callback while a save dialog is open, so it runs only once that dialog's
     * result arrives or the dialog cannot be shown.
     */
    private Runnable mRunAfterResolve;
    private GoogleApiClient mCredentialsClient;
    /**
     * Set when a resolution dialog is started and cleared in handleOnActivityResult, so that a
     * second dialog cannot open over the first.
     */
    private boolean mIsResolving;
    /**
     * Set by connect and cleared by disconnect; while it is null, no dialog can be shown and
     * logEvent drops its events.
     */
    private GoActivityBase mActivity;

    public SmartLockHandlerImpl(TravellerIdentityHandler travellerIdentity, Storage<Boolean> alreadyLoggedInAtLeastOnceStorage) {
        mTravellerIdentity = travellerIdentity;
        mAlreadyLoggedInAtLeastOnceStorage = alreadyLoggedInAtLeastOnceStorage;
    }

    /**
     * Creates the Google API client for the Credentials API.
     */
    public void init(Context context) {
        SLOG.d(TAG, "init");
        mCredentialsClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
    }

    public void connect(GoActivityBase activity) {
        SLOG.d(TAG, "connect "+activity);
        // If init was never called the client is null, the exception is swallowed and mActivity
        // stays unset, because the assignment comes after connect.
        try {
            mCredentialsClient.connect();
            mActivity = activity;
        } catch (Exception ignored) {
        }
    }

    /**
     * Requests credentials saved on the Smart Lock for passwords API. On success the retrieved
     * credential is used to sign in. Otherwise, if requested, the user is asked to choose an account:
     * when sign-in is required, only a hint (the user name, no password) is requested and passed to
     * the current activity, and only if forceResolveEvenWithoutPassword is set.
     */
    public void loadCredentials(final boolean resolveIfNotAbleToAutoSignIn, final boolean forceResolveEvenWithoutPassword) {
        SLOG.d(TAG, "loadCredentials");
        // A null identity handler or user counts as not logged in.
        boolean alreadyLoggedIn = (null != mTravellerIdentity) && (null != mTravellerIdentity.user()) && mTravellerIdentity.user().isLoggedIn();
        boolean alreadyLoggedInAtLeastOnce = mAlreadyLoggedInAtLeastOnceStorage.load(false);

        // A user who is already logged in but was never recorded only gets the flag set, with no
        // credential request. For example, a logged-in user with the flag false goes here, a
        // logged-out user with the flag false reaches the request, and a recorded user only
        // reaches it with forceResolveEvenWithoutPassword.
        if (alreadyLoggedIn && !alreadyLoggedInAtLeastOnce) {
            mAlreadyLoggedInAtLeastOnceStorage.save(true);
        } else if (!alreadyLoggedInAtLeastOnce || forceResolveEvenWithoutPassword) {
            try {
                // Asks for credentials that have a password, which processRetrievedCredential then
                // uses to log in.
                CredentialRequest credentialRequest = new CredentialRequest.Builder()
                        .setSupportsPasswordLogin(true)
                        .build();

                Auth.CredentialsApi.request(mCredentialsClient, credentialRequest).setResultCallback(new ResultCallback<CredentialRequestResult>() {
                    @Override
                    public void onResult(CredentialRequestResult credentialRequestResult) {
                        // The flag is saved after the login call starts, not after its result, so
                        // a failed login still counts as a first login.
                        if (credentialRequestResult.getStatus().isSuccess()) {
                            // auto sign-in successful, only one credential returned
                            processRetrievedCredential(credentialRequestResult.getCredential(), false);
                            mAlreadyLoggedInAtLeastOnceStorage.save(true);
                        } else if (resolveIfNotAbleToAutoSignIn) {
                            // auto sign-in was not successful, let the user choose the credentials
                            Status status = credentialRequestResult.getStatus();
                            // SIGN_IN_REQUIRED means no stored password is usable, so only a
                            // user-name hint can be offered, and only when forced; any other
                            // failure opens the full credential picker.
                            if (status.getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED) {
                                if(forceResolveEvenWithoutPassword) {
                                    SmartLockHandlerImpl.this.resolveResult(status, RC_HINT);
                                }
                            } else {
                                SmartLockHandlerImpl.this.resolveResult(status, RC_READ);
                            }
                        }
                    }
                });

            } catch (Exception e) {
                logError("loadCredentials not successful");
            }
        }
    }

    /**
     * This method stores the user name and password in the Smart Lock for passwords API.
     * If login user is federated, we only store the user name with the account type, without password.
     */
    public void saveCredentials(final Runnable runAfterSave) {
        SLOG.d(TAG, "saveCredentials");
        try {
            // When nobody is logged in there is nothing to store, but the callback still runs so
            // the caller's flow goes on.
            if (null == mTravellerIdentity
                    || null == mTravellerIdentity.user()
                    || !mTravellerIdentity.user().isLoggedIn()) {
                SLOG.d(TAG, "Did not save credentials because user is not logged in");
                if (null != runAfterSave) runAfterSave.run();
                return;
            }

            String usernameToSave = mTravellerIdentity.user().username();
            // A null or empty user name builds no credential; in that branch the error is logged
            // only when a callback is given.
            if (null != usernameToSave && !usernameToSave.isEmpty()) {
                Credential.Builder builder = new Credential.Builder(usernameToSave);

                String loginProvider = mTravellerIdentity.user().provider();
                // Only this provider's credential gets a password, read from the identity's
                // credential store; the next two providers get an account type instead of a
                // password, and any other provider stores the user name alone.
                if ("Skyscanner".equals(loginProvider)) {
                    String password = mTravellerIdentity.getCredentialStore().credentials().data().get("Password");
                    builder.setPassword(password);
                } else if ("Google".equals(loginProvider)) {
                    builder.setAccountType("https://accounts.google.com");
                } else if ("Facebook".equals(loginProvider)) {
                    builder.setAccountType("https://www.facebook.com");
                }

                Auth.CredentialsApi.save(mCredentialsClient, builder.build()).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        // A failure that offers no resolution is treated like success, so the
                        // callback runs at once; only a failure with a resolution defers it.
                        if (status.isSuccess() || !status.hasResolution()) {
                            SLOG.d(TAG, "SAVE: OK");
                            if (null != runAfterSave) runAfterSave.run();
                        } else {
                            SLOG.d(TAG, "SAVE: NOT OK" + status);
                            // Stored before resolveResult because that method may run it at once
                            // through runResolution when no activity is bound or the dialog cannot
                            // be started.
                            mRunAfterResolve = runAfterSave;
                            SmartLockHandlerImpl.this.resolveResult(status, RC_SAVE);
                        }
                    }
                });
            } else {
                if (null != runAfterSave) {
                    logError("Empty username");
                    runAfterSave.run();
                }
            }
        } catch (Exception e) {
            logError("saveCredentials not successful");
            if (null != runAfterSave) runAfterSave.run();
        }
    }

    public void disableAutoSignIn() {
        SLOG.d(TAG, "disableAutoSignIn");
        try {
            Auth.CredentialsApi.disableAutoSignIn(mCredentialsClient);
        } catch (Exception e) {
            SLOG.e(TAG, "disableAutoSignIn not successful", e);
        }
    }

    public void disconnect() {
        SLOG.d(TAG, "disconnect "+mActivity);
        try {
            mCredentialsClient.disconnect();
        } catch (Exception ignored) {
        } finally {
            // Cleared in finally so that the activity is released even when disconnect throws.
            mActivity = null;
        }
    }

    /**
     * The three connection callbacks only log; requests are sent on the client whatever its
     * connection state.
     */
    @Override
    public void onConnected(Bundle bundle) {
        SLOG.d(TAG, "onConnected "+bundle);
    }

    @Override
    public void onConnectionSuspended(int i) {
        SLOG.d(TAG, "onConnectionSuspended "+i);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        SLOG.d(TAG, "onConnectionFailed "+connectionResult);
    }

    public void handleOnActivityResult(int requestCode, int resultCode, Intent data) {
        // mIsResolving is cleared after the switch for every request code, including ones this
        // class never sent.
        switch (requestCode) {
            case RC_SAVE:
                if (resultCode == Activity.RESULT_OK) {
                    SLOG.d(TAG, "Credential Save: OK");
                } else {
                    logError("Credential Save Error");
                }
                // The deferred save callback runs whether the user accepted or cancelled the save
                // dialog.
                if (null != mRunAfterResolve)
                    mRunAfterResolve.run();
                mRunAfterResolve = null;
                break;
            case RC_HINT:
            case RC_READ:
                // The flag is saved whatever the result, so a dismissed picker is not shown again
                // on the next unforced load.
                mAlreadyLoggedInAtLeastOnceStorage.save(true);
                if (resultCode == Activity.RESULT_OK) {
                    boolean isHint = requestCode == RC_HINT;
                    // RC_HINT passes the id to the activity as an email; RC_READ logs in with the
                    // chosen id and password.
                    Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                    processRetrievedCredential(credential, isHint);
                    logAccountSelected();
                } else {
                    // user choose no credentials from the dialog, go on with the other steps
                    logError("Credential Read Error");
                }
                break;
        }

        mIsResolving = false;
    }

    public void sendSmartLockLoginAnalytics(String providerName) {
        // Logs one fixed success event through logEvent, so nothing is sent while no activity is
        // bound.
        this.logEvent(R.string.analytics_name_event_successfullogin_with_smartlock);
    }

    private void resolveResult(Status status, int requestCode) {
        // A request that arrives during an open dialog discards any pending save callback without
        // running it and returns.
        if (mIsResolving) {
            SLOG.w(TAG, "resolveResult: already resolving.");
            mRunAfterResolve = null;
            return;
        }

        SLOG.d(TAG, "resolveResult " + status);

        if (status.hasResolution()) {
            SLOG.d(TAG, "STATUS: RESOLVING");
            try {
                // Without a bound activity no dialog can be shown, so runResolution runs the
                // pending callback straight away.
                if (null != mActivity) {
                    status.startResolutionForResult(mActivity, requestCode);
                    mIsResolving = true;
                    logResolving();
                } else {
                    runResolution();
                }
            } catch (IntentSender.SendIntentException e) {
                // A dialog that fails to start is handled like an unresolvable status: the pending
                // callback runs and mIsResolving stays false.
                runResolution();
                SLOG.e(TAG, "STATUS: Failed to send resolution.", e);
            }
        } else {
            runResolution();
            SLOG.e(TAG, "STATUS: FAIL");
        }
    }

    /**
     * Runs the pending save callback at most once by clearing the field afterwards.
     */
    private void runResolution() {
        if (null != mRunAfterResolve)
            mRunAfterResolve.run();
        mRunAfterResolve = null;
    }

    private void processRetrievedCredential(Credential credential, boolean isHint) {
        if (isHint) {
            // The hint is dropped when the activity is missing, does not implement
            // SmartLockEmailConsumer, or the credential has no id.
            if (null != mActivity && mActivity instanceof SmartLockEmailConsumer) {
                if (credential.getId() != null) {
                    ((SmartLockEmailConsumer) mActivity).onSmartLockEmailRetrieved(credential.getId());
                    logEmailFilled();
                }
            }
        } else {
            try {
                // Passes this as the callback, so the login result comes back through
                // handleLoginResult.
                mTravellerIdentity.login(credential.getId(), credential.getPassword(), this);
                // Logged once the login call returns, before its result is known; if login throws,
                // the exception message goes to logError instead.
                logAutoSignin();
            } catch (Exception e) {
                logError(e.getMessage());
            }
        }
    }

    @Override
    public void handleLoginResult(LoginResult loginResult) {
        SLOG.d(TAG, "handleLoginResult"+(null != loginResult ? loginResult.getStatus() : ""));
        // A result that arrives after disconnect, or for an activity that is not a
        // LoginResultCallback, is only logged.
        if (null != mActivity && mActivity instanceof LoginResultCallback)
            ((LoginResultCallback) mActivity).handleLoginResult(loginResult);
    }

    private void logEmailFilled() {
        logEvent(R.string.analytics_name_event_smartlock_email_filled);
    }

    private void logAccountSelected() {
        logEvent(R.string.analytics_name_event_smartlock_account_selected);
    }

    private void logAutoSignin() {
        logEvent(R.string.analytics_name_event_smartlock_signin);
    }

    private void logResolving() {
        logEvent(R.string.analytics_name_event_smartlock_selector_appeared);
    }

    private void logError(final String errorMessage) {
        SLOG.e(TAG, errorMessage);
        try {
            // Reports the message as a high-severity Smart Lock error, with the same text as its
            // error type; any failure while reporting is swallowed.
            ErrorEvent.create(new Exception(errorMessage), ErrorTypes.SmartLockError, getClass())
                    .withSeverity(ErrorSeverity.High)
                    .withExtensionDataProvider(new ExtensionDataProvider() {
                        @Override
                        public void fillContext(Map<String, Object> context) {
                            context.put(AnalyticsProperties.ErrorType, errorMessage);
                        }
                    })
                    .log();
        } catch (Exception ignored) {
        }
    }

    private void logEvent(int eventNameId) {
        try {
            // The activity provides both the analytics context and the event name string, so a
            // null mActivity throws here and the event is silently dropped.
            AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, mActivity.getSelfParentPicker(), mActivity.getString(eventNameId));
        } catch (Exception ignored) {

        }
    }
}
