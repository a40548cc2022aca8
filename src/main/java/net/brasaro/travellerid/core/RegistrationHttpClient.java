/*
 * Turns a registration attempt into a RegistrationResult away from the caller. registerAsync wraps
 * the HTTP post in a Task and hands it to the injected runner. doInBackground asks the
 * TidHttpExecutor to post the credentials and maps the outcome through a static status-code table.
 * onPostExecute then passes that result to the caller's callback. The executor and runner are
 * fixed at construction, and the only per-call state is the result field of each Task.
 */
package net.brasaro.travellerid.core;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.travellerid.core.utils.Runner;
import net.brasaro.travellerid.core.utils.Task;

/**
 * Registration client that performs network operations asynchronously.
 */
class RegistrationHttpClient implements SkyscannerRegistrar {

    /**
     * Status codes with a known meaning; any other code, for example 200 or 500, is not a key and
     * ends as unspecified in doInBackground.
     */
    private final static Map<Integer, RegistrationResult> REGISTRATION_RESULTS = new HashMap<Integer, RegistrationResult>();
    private final static String TAG = RegistrationHttpClient.class.getName();
    static {
        REGISTRATION_RESULTS.put(201, RegistrationResult.success());
        REGISTRATION_RESULTS.put(400, RegistrationResult.badRequest());
        REGISTRATION_RESULTS.put(403, RegistrationResult.unconfirmedRegistration());
        REGISTRATION_RESULTS.put(409, RegistrationResult.alreadyRegistered());
        REGISTRATION_RESULTS.put(503, RegistrationResult.serverError());
    }

    private TidHttpExecutor executor;
    private Runner<Void, Void> runner;

    RegistrationHttpClient(Runner<Void, Void> runner, TidHttpExecutor executor) {
        this.runner = runner;
        this.executor = executor;
    }

    @Override
    public void registerAsync(final LoginCredentials credentials, final boolean subscriptionStatus, final RegistrationResultCallback callback) {

        runner.onExecute(new Task<Void, Void>() {
            // Written in doInBackground and read in onPostExecute, so the outcome travels between
            // the two steps through this field; it starts as unspecified in case nothing
            // overwrites it.
            private RegistrationResult result = RegistrationResult.unspecified();

            @Override
            public void onPreExecute() {
                // NOOP
            }

            @Override
            public Void doInBackground(Void... voids) {
                Log.d(TAG, "Registering with Social TravellerIdentity...");
                AuthenticationResponse response = executor.postRegistration(credentials, subscriptionStatus);
                // An error flag of 1 wins over any HTTP response and yields unspecified.
                if(response.error == 1) {
                    result = RegistrationResult.unspecified();
                } else if(response.httpResponse != null){
                    Log.d(TAG, "Registration request complete");

                    Log.d(TAG, String.format("Status code : %d", response.httpResponse.code()));
                    Log.d(TAG, String.format("Status      : %s", response.httpResponse.message()));
                    int statusCode = response.httpResponse.code();

                    // For example, 409 maps to alreadyRegistered and 201 to success.
                    if(REGISTRATION_RESULTS.containsKey(statusCode)) {
                        result = REGISTRATION_RESULTS.get(statusCode);
                    } else {
                        result = RegistrationResult.unspecified();
                    }
                } else { // Response came back null -> no connection
                    result = RegistrationResult.noConnection();
                    Log.d(TAG, "null response from request");
                }

                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                // A null callback is allowed; the result is then simply dropped.
                if(callback != null) {
                    callback.handleRegistrationResult(result);
                }
            }
        });
    }
}
