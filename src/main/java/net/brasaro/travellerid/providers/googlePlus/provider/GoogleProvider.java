/*
 * Signs a user in through Google Play services and turns the chosen account into an email plus
 * OAuth token map for a credentials handler. A credential request opens the account picker through
 * the attached scope. The picked name is saved to shared preferences and used to build and connect
 * a GoogleApiClient, whose onConnected callback runs LoginTask on a single background thread to
 * fetch the token and post success or failure to the UI thread. Resolvable connection failures and
 * consent prompts are launched as activities, and onActivityResult routes their results by request
 * code. The saved name lets the constructor reconnect returning users, and logout clears the saved
 * name and token.
 */
package net.brasaro.travellerid.providers.googlePlus.provider;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.Plus;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.brasaro.travellerid.core.presenters.ScopeHandler;
import net.brasaro.travellerid.core.thirdparty.ThirdPartyCredentialsHandler;
import net.brasaro.travellerid.core.thirdparty.ThirdPartyProvider;
import net.brasaro.travellerid.core.views.LoginWithThirdPartyView;

class GoogleProvider implements ThirdPartyProvider {

    private static final String TAG = GoogleProvider.class.getSimpleName();

    private static final String KEY_ACCOUNT_NAME = "KEY_ACCOUNT_NAME";
    /**
     * Preference key for the last token fetched by generateCredentialMap, kept so that logout can
     * clear it with GoogleAuthUtil.
     */
    private static final String KEY_LAST_TOKEN = "KEY_";
    private static final String GOOGLE_SHARED_PREFS = "GOOGLE_SHARED_PREFS";

    /**
     * Request codes that onActivityResult switches on: the picker uses REQUEST_ACCOUNT, and both
     * connection-failure resolutions and UserRecoverableAuthException intents use
     * REQUEST_RESOLUTION.
     */
    private static final int REQUEST_ACCOUNT = 8001;
    private static final int REQUEST_RESOLUTION = 8002;

    /**
     * Host used to start activities and post to the UI thread; while it is null, the picker and
     * resolution flows do nothing.
     */
    private ScopeHandler scope;

    private Context context;
    /**
     * Null until an account name is known, either from preferences at construction or from the
     * picker; each picked account replaces it with a newly built client.
     */
    private GoogleApiClient client;
    /**
     * Set by each credential request and read by the callbacks and LoginTask; the null checks
     * cover events that arrive before any request.
     */
    private ThirdPartyCredentialsHandler credentialsHandler;
    /**
     * A single thread runs LoginTask, so blocking token fetches stay off the UI thread and run one
     * at a time.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * True while a resolution activity is open, so repeated connection failures do not launch a
     * second one; cleared when REQUEST_RESOLUTION returns or the launch throws.
     */
    boolean intentInProgress = false;

    private static void error(String message, Exception e) {
        Log.e("GoogleProvider", message, e);
    }

    private static void log(String message) {
        Log.d("GoogleProvider", message);
    }

    public GoogleProvider(Context context) {
        this.context = context;

        // Mode 0 is MODE_PRIVATE. A saved name means a returning user, so the client connects at
        // once; onConnected only logs in if a handler and scope are attached by then.
        SharedPreferences sp = context.getSharedPreferences(GOOGLE_SHARED_PREFS, 0);
        if (sp.contains(KEY_ACCOUNT_NAME)) {
            String accountName = sp.getString(KEY_ACCOUNT_NAME, "<not found>");
            log("Found saved account name: " + accountName);
            client = buildClientForAccount(context, accountName);
            log("Attempting to connect client...");
            client.connect();
        }
    }

    public String name() {
        return "Google";
    }

    public boolean shouldShowUserEmail() {
        return true;
    }

    public void credentialsForSkyscannerAsync(ThirdPartyCredentialsHandler callback, LoginWithThirdPartyView owner) {
        log("credential request");

        // The handler is kept for the later asynchronous callbacks, because the picker result
        // arrives in onActivityResult, not here.
        credentialsHandler = callback;
        showAccountChooser();
    }

    public void attachScope(ScopeHandler host) {
        this.scope = host;
        log("attach scope");
    }

    public void detachScope(ScopeHandler host) {
        log("detach scope");
        if (this.scope == host) {
            this.scope = null;
        }
    }

    public void logout() {

        try {
            if (client != null && context != null) {

                log("actually logging out");

                //Remove token and account name for returning users and clear token from Google
                GooglePlusClearTokenTask googlePlusClearTokenTask = new GooglePlusClearTokenTask();
                googlePlusClearTokenTask.execute();

                // Clear the persisted Google+ account
                Plus.AccountApi.clearDefaultAccount(client);

                // Disconnect from Google Play Services, then reconnect
                client.disconnect();
                client.connect();

            } else {
                log("can't logout, client is null");
            }
        } catch (Exception e)

        {
            error("Problem logging out", e);
        }

    }

    public void onActivityResult(final ScopeHandler scope, int requestCode, int resultCode, Intent data) {
        log("activity result");
        // Called with the result of the account chooser or of an error resolution
        switch (requestCode) {
            case REQUEST_ACCOUNT:
                switch (resultCode) {
                    case Activity.RESULT_OK:

                        String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                        // commit writes synchronously, so the name is stored before the new
                        // client's onConnected checks for it and generateCredentialMap reads it.
                        sharedPrefs().edit()
                                .putString(KEY_ACCOUNT_NAME, accountName)
                                .commit();
                        log("request account / ok / " + accountName);

                        // The new client's onConnected callback is what starts LoginTask for this
                        // account.
                        client = buildClientForAccount(scope.getApplicationContext(), accountName);
                        client.connect();

                        break;
                    case Activity.RESULT_CANCELED:
                        log("request account / cancelled");
                        if (credentialsHandler != null) {
                            credentialsHandler.handleCancellation();
                        }
                        break;

                }
                break;
            case REQUEST_RESOLUTION:
                // Cleared first, whatever the result, so a later connection failure can launch a
                // new resolution.
                intentInProgress = false;

                switch (resultCode) {
                    case Activity.RESULT_OK:
                        log("request resolution / ok");
                        // If the error resolution was successful we should retry sign in and
                        // get credentials
                        if (client.isConnected() && scope != null) {
                            // The client is already connected, so the token fetch is retried
                            // directly on the executor.
                            executorService.execute(new LoginTask(scope));
                        } else if (!client.isConnecting()) {
                            // Otherwise a new connect, unless one is pending, leads onConnected to
                            // run LoginTask.
                            client.connect();
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        log("request resolution / cancelled");
                        if (credentialsHandler != null) {
                            credentialsHandler.handleCancellation();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * The client is bound to the given account, so no second account choice appears, and its
     * callbacks go to this provider's inner listeners.
     */
    private GoogleApiClient buildClientForAccount(Context context, String accountName) {
        return new GoogleApiClient.Builder(context)
                .addOnConnectionFailedListener(new FailedListener())
                .addConnectionCallbacks(new ConnectionCallbacks())
                .addApi(Plus.API)
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .addScope(new Scope("https://www.googleapis.com/auth/plus.profile.emails.read"))
                .setAccountName(accountName)
                .build();
    }

    /**
     * Blocks the calling thread while the client connects and while the token is fetched, so it
     * must not run on the UI thread. It returns a fresh Email/SocialToken map, or the passed-in
     * map when there is no client or the fetch fails.
     */
    public Map<String, String> refreshCredentialsInBackground(Map<String, String> credentialsDetails) {

        if (client != null) {
            log("Refreshing credentials");

            if (!client.isConnected() && !client.isConnecting()) {
                log("Client not connected, initiating connection...");
                client.connect();
            }

            // Block until the client has finished connecting
            while (!client.isConnected() && client.isConnecting()) {
                try {
                    // Polls once a second. The loop ends when the client connects or stops
                    // connecting, including after a failed connect, so the code below can run
                    // without a connection.
                    Thread.sleep(1000);
                    log("Waiting for client to connect");
                } catch (InterruptedException e) {
                    error("Failure when waiting for service connection:", e);
                }
            }
            log("Client connected");

            Map<String, String> credentials = null;
            try {
                credentials = generateCredentialMap();
                log("Successfully refreshed credentials:");
                for (String key : credentials.keySet()) {
                    log(key);
                }
            } catch (Exception e) {
                error("Error when retrieving credentials:", e);
            }

            // If something went wrong and we don't have credentials, just use what was passed in
            if (credentials == null) {
                credentials = credentialsDetails;
            }

            return credentials;
        } else {
            return credentialsDetails;
        }
    }

    private void showAccountChooser() {

        // Without an attached scope nothing is launched, and the handler gets no callback for this
        // request.
        if (scope != null) {
            // Only Google accounts are offered. Passing false for alwaysPromptForAccount lets the
            // picker skip its screen when just one account exists.
            String[] allowableAccountTypes = {"com.google"};

            Intent chooser = AccountPicker.newChooseAccountIntent(
                    null, null, allowableAccountTypes, false, null, null, null, null);

            scope.startActivityForResult(chooser, REQUEST_ACCOUNT);
        }
    }

    /**
     * Fetches an OAuth2 token for the two Plus scopes via the blocking GoogleAuthUtil.getToken and
     * returns it with the saved account name under "Email" and "SocialToken".
     * UserRecoverableAuthException, a GoogleAuthException subtype, signals that the user must
     * grant consent first.
     */
    private HashMap<String, String> generateCredentialMap() throws IOException, GoogleAuthException {


        String accountName = sharedPrefs().getString(KEY_ACCOUNT_NAME, "");

        String scopes = "oauth2:https://www.googleapis.com/auth/plus.login https://www.googleapis.com/auth/plus.profile.emails.read";
        String token = GoogleAuthUtil.getToken(this.context, accountName, scopes);

        HashMap<String, String> result = new HashMap<String, String>();
        result.put("Email", accountName);
        result.put("SocialToken", token);


        // The token is stored so that GooglePlusClearTokenTask can clear it on logout.
        sharedPrefs().edit().putString(KEY_LAST_TOKEN, token).commit();

        return result;
    }

    private SharedPreferences sharedPrefs() {
        return context.getSharedPreferences(GOOGLE_SHARED_PREFS, 0);
    }

    /**
     * Runs on the executor; it fetches credentials and reports the outcome on the UI thread
     * through the scope captured when it was created.
     */
    private class LoginTask implements Runnable {

        private ScopeHandler scope;


        public LoginTask(ScopeHandler scope) {
            this.scope = scope;
        }

        public void run() {

            boolean isSuccess = false;

            try {

                final HashMap<String, String> credentialsMap = generateCredentialMap();

                // The handler is called on the UI thread, because this code runs on the executor
                // thread.
                scope.postToUiThread(new Runnable() {
                    public void run() {
                        credentialsHandler.handleSuccess(credentialsMap, credentialsMap.get("Email"));
                    }
                });

                isSuccess = true;
                Log.i(TAG, "Google Plus login successful");
            } catch (UserRecoverableAuthException e) {
                error("handling user recoverable exception", e);
                // Consent is needed, so the supplied intent is launched and its result returns to
                // onActivityResult as REQUEST_RESOLUTION. isSuccess is set so that no failure is
                // reported while the user decides.
                scope.startActivityForResult(e.getIntent(), REQUEST_RESOLUTION);
                isSuccess = true;
            } catch (IOException e) {
                error("error getting access token", e);
            } catch (GoogleAuthException e) {
                error("error getting access token", e);
            }

            // Reached with isSuccess false only after an IOException or another
            // GoogleAuthException, which are reported as a failure with empty strings.
            if (!isSuccess) {
                scope.postToUiThread(new Runnable() {
                    public void run() {
                        credentialsHandler.handleFailure("", "");
                    }
                });
            }
        }
    }

    private class ConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {

        public void onConnected(Bundle bundle) {
            log("service connected");
            // Login starts only when an account name is saved and a request is pending with a
            // scope attached; a reconnect started by the constructor without them just connects.
            if (sharedPrefs().contains(KEY_ACCOUNT_NAME)) {

                if (credentialsHandler != null && scope != null) {
                    log("login with email address");
                    executorService.execute(new LoginTask(scope));
                }
            }
        }

        public void onConnectionSuspended(int i) {
            log("connection suspended");
            // Asks the client to reconnect after a suspension; onConnected then runs again.
            client.connect();
        }
    }

    private class FailedListener implements GoogleApiClient.OnConnectionFailedListener {

        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {

            log("connection failed");

            // One resolution at a time, and only with an activity to host it. A failure without a
            // resolution is reported to the handler, while a resolvable failure during an open
            // resolution, or with no scope attached, is dropped.
            if (!intentInProgress && connectionResult.hasResolution() && scope != null) {
                log("no intent in progress, and result has resolution, so let's resolve it");
                try {
                    intentInProgress = true;
                    connectionResult.startResolutionForResult(
                            scope.getActivity(), REQUEST_RESOLUTION);
                } catch (IntentSender.SendIntentException e) {
                    error("Failed to send intent", e);
                    // The launch failed, so the flag is reset and the connection retried, which
                    // can come back here with a new failure.
                    intentInProgress = false;
                    client.connect();
                }
            } else if (!connectionResult.hasResolution() && credentialsHandler != null && scope != null) {
                credentialsHandler.handleFailure("", "");
            }
        }
    }

    /**
     * Runs on an AsyncTask background thread, because GoogleAuthUtil.clearToken is a blocking
     * call.
     */
    private class GooglePlusClearTokenTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                SharedPreferences sharedPrefs = sharedPrefs();
                // Read the token before it is removed from the preferences
                String lastToken = sharedPrefs.getString(KEY_LAST_TOKEN, "");
                // apply updates the in-memory preferences at once and writes to disk later, so
                // later reads already see both keys removed.
                sharedPrefs.edit().remove(KEY_ACCOUNT_NAME).remove(KEY_LAST_TOKEN).apply();
                GoogleAuthUtil.clearToken(context, lastToken);
            } catch (GoogleAuthException e) {
                Log.getStackTraceString(e);
            } catch (IOException e) {
                Log.getStackTraceString(e);
            }
            return null;
        }
    }

}
