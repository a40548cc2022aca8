/*
 * Runs the account API calls for the user record, user details, user preferences and password
 * changes as Android AsyncTasks. Each public method builds a fresh task and passes it to the
 * inherited trackAndExecuteTask, and cancelUserDetailsTasks delegates to the inherited
 * cancelAllTasks. In doInBackground a task sends a GET or PUT through AccountManagerHttpExecutor
 * to a URI from TidUris. It then maps the status with UserDetailsErrorUtil, parses or discards the
 * body, and records the outcome in its own fields. onPostExecute, which AsyncTask runs on the main
 * thread after the background step, reads those fields and calls one handler method, the success
 * one only when the error is Success.
 */
package net.brasaro.travellerid.core.accountmanagement;

import android.os.AsyncTask;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import net.brasaro.travellerid.core.CancelableAsyncClient;
import net.brasaro.travellerid.core.TidUris;
import net.brasaro.travellerid.core.accountmanagement.datamodels.changepassword.PasswordChange;
import net.brasaro.travellerid.core.accountmanagement.datamodels.userdetails.User;
import net.brasaro.travellerid.core.accountmanagement.datamodels.userdetails.UserDetails;
import net.brasaro.travellerid.core.accountmanagement.datamodels.userpreferences.UserPreferences;
import net.brasaro.travellerid.core.accountmanagement.handlers.ChangePasswordHandler;
import net.brasaro.travellerid.core.accountmanagement.handlers.UserDetailsHandler;
import net.brasaro.travellerid.core.accountmanagement.handlers.UserPreferencesHandler;
import net.brasaro.travellerid.core.errors.AuthenticationLoginError;
import net.brasaro.travellerid.core.utils.IOUtils;

/**
 * Client that handles the user, user details, user preferences and change password
 * communications with the API.
 */
class DefaultUserDetailsHttpClient extends CancelableAsyncClient implements UserDetailsHttpClient {
    /**
     * Log tag shared by the outer class and every inner task, since the tasks reference it
     * directly.
     */
    public static final String TAG = DefaultUserDetailsHttpClient.class.getSimpleName();

    /**
     * Performs each request and returns a UserDetailsResponse; a null response in it marks a
     * failed connection, and its auth error is forwarded to the handlers.
     */
    private final AccountManagerHttpExecutor mHttpExecutor;
    private final TidUris mUris;
    /**
     * Serializes request bodies for the three PUT tasks; the download tasks each build a local
     * ObjectMapper instead.
     */
    private final ObjectMapper mMapper;

    public DefaultUserDetailsHttpClient(AccountManagerHttpExecutor executor, TidUris uris) {
        mHttpExecutor = executor;
        mUris = uris;
        mMapper = new ObjectMapper();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void cancelUserDetailsTasks() {
        cancelAllTasks();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void downloadUserAsync(UserDetailsHandler handler) {
        // A new task is built per call because an AsyncTask instance can be executed only once,
        // and its result fields belong to that single request.
        trackAndExecuteTask(new DownloadUserAsync(handler));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void downloadUserDetailsAsync(UserDetailsHandler handler) {
        trackAndExecuteTask(new DownloadUserDetailsAsyncTask(handler));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateUserDetailsAsync(UserDetails updatedUserDetails, UserDetailsHandler handler) {
        trackAndExecuteTask(new UpdateUserDetailsAsyncTask(updatedUserDetails, handler));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void downloadUserPreferencesAsync(UserPreferencesHandler handler) {
        trackAndExecuteTask(new DownloadUserPreferencesAsyncTask(handler));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateUserPreferencesAsync(UserPreferences updatedUserPreferences, UserPreferencesHandler handler) {
        trackAndExecuteTask(new UpdateUserPreferencesAsyncTask(updatedUserPreferences, handler));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void changePasswordAsync(PasswordChange passChange, ChangePasswordHandler handler) {
        trackAndExecuteTask(new ChangePasswordAsyncTask(passChange, handler));
    }

    /**
     * Fetches the user record from mUris.user() and parses the body into a User; the fields below
     * carry results from the background thread to onPostExecute.
     */
    public class DownloadUserAsync extends AsyncTask<Void, Void, Void> {

        private UserDetailsHandler mHandler;

        AuthenticationLoginError mLoginError;
        UserDetailsError mDownloadError;
        User mUser;

        public DownloadUserAsync(UserDetailsHandler handler) {
            this.mHandler = handler;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            ObjectMapper mapper = new ObjectMapper();

            Log.d(TAG, "Downloading user data");

            ResponseBody bodyStream = null;

            UserDetailsResponse userDetails = mHttpExecutor.jsonRequestGet(mUris.user());
            // Read before the null check so the auth error reaches the failure handler even when
            // no response came back.
            mLoginError = userDetails.getAuthError();

            // A null response is the executor's sign that no connection was made; any non-null
            // response has already had its status code classified.
            if (userDetails.getResponse() != null) {
                UserDetailsHttpError httpError = userDetails.getHttpError();
                // Both 200 and 201 map to Success. The body is read only in that case, and closed
                // on every path.
                mDownloadError = UserDetailsErrorUtil.switchDownloadError(httpError);
                // The body is fetched for every status, not only success, so the close at the end
                // covers error responses too.
                bodyStream = userDetails.getResponse().body();

                if (mDownloadError == UserDetailsError.Success) {

                    String bodyString;

                    try {
                        // string() reads the whole body into memory; a read failure ends the task
                        // here with HttpEntityIOException and mUser unset.
                        bodyString = bodyStream.string();
                    } catch (IOException e) {
                        Log.e(TAG, "Failed to retrieve body from HTTP response", e);
                        mDownloadError = UserDetailsError.HttpEntityIOException;
                        return null;
                    }

                    try {
                        mUser = mapper.readValue(bodyString, User.class);
                        Log.d(TAG, "Downloaded user data:\n" + mUser.toString());
                    } catch (IOException e) {
                        Log.e(TAG, "Failed to parse user data object from returned JSON", e);
                        // The status was fine but the JSON does not bind to User, so the task
                        // reports InvalidJson instead of Success.
                        mDownloadError = UserDetailsError.InvalidJson;
                    }
                }
            } else {
                Log.d(TAG, "No connection available");
                mDownloadError = UserDetailsError.NoConnection;
            }

            // bodyStream is still null here on the NoConnection path.
            IOUtils.close(bodyStream);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Example: a 201 response maps to DetailsUpdated, then to Success, and the parsed user
            // goes to userDownloadComplete; a 404 becomes HttpUserNotFound and goes to
            // userDownloadFailed with the auth error.
            if (mDownloadError != UserDetailsError.Success) {
                mHandler.userDownloadFailed(mDownloadError, mLoginError);
            } else {
                mHandler.userDownloadComplete(mUser);
            }
        }
    }

    /**
     * Same flow as DownloadUserAsync, but against mUris.userDetails() with the body bound to
     * UserDetails, reported through the userDetails callbacks of the same handler type.
     */
    private class DownloadUserDetailsAsyncTask extends AsyncTask<Void, Void, Void> {

        private UserDetailsHandler mHandler;

        AuthenticationLoginError mLoginError;
        UserDetailsError mDownloadError;
        UserDetails details;

        public DownloadUserDetailsAsyncTask(UserDetailsHandler handler) {
            this.mHandler = handler;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            ObjectMapper mapper = new ObjectMapper();

            Log.d(TAG, "Downloading user details");

            ResponseBody bodyStream = null;

            UserDetailsResponse userDetails = mHttpExecutor.jsonRequestGet(mUris.userDetails());
            mLoginError = userDetails.getAuthError();

            if (userDetails.getResponse() != null) {
                UserDetailsHttpError httpError = userDetails.getHttpError();
                mDownloadError = UserDetailsErrorUtil.switchDownloadError(httpError);
                bodyStream = userDetails.getResponse().body();

                // Only success bodies are parsed; for an error status such as 400 the body is left
                // unread and just closed.
                if (mDownloadError == UserDetailsError.Success) {
                    String bodyString;

                    try {
                        bodyString = bodyStream.string();
                    } catch (IOException e) {
                        Log.e(TAG, "Failed to retrieve body from HTTP response", e);
                        mDownloadError = UserDetailsError.HttpEntityIOException;
                        return null;
                    }

                    try {
                        details = mapper.readValue(bodyString, UserDetails.class);
                        Log.d(TAG, "Downloaded user details:\n" + details.toString());
                    } catch (IOException e) {
                        Log.e(TAG, "Failed to parse user details object from returned JSON", e);
                        mDownloadError = UserDetailsError.InvalidJson;
                    }
                }
            } else {
                Log.d(TAG, "No connection available");
                mDownloadError = UserDetailsError.NoConnection;
            }

            IOUtils.close(bodyStream);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (mDownloadError != UserDetailsError.Success) {
                mHandler.userDetailsDownloadFailed(mDownloadError, mLoginError);
            } else {
                mHandler.userDetailsDownloadComplete(details);
            }
        }
    }

    /**
     * Same download flow against mUris.userPreferences(), binding to UserPreferences;
     * onPostExecute tests for Success first, which gives the same routing as the other tasks.
     */
    private class DownloadUserPreferencesAsyncTask extends AsyncTask<Void, Void, Void> {

        final UserPreferencesHandler mHandler;

        AuthenticationLoginError mLoginError;
        UserDetailsError mDownloadError;
        UserPreferences mUserPreferences;

        public DownloadUserPreferencesAsyncTask(UserPreferencesHandler handler) {
            this.mHandler = handler;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            ObjectMapper mapper = new ObjectMapper();

            Log.d(TAG, "Downloading user preferences");

            ResponseBody bodyStream = null;

            UserDetailsResponse userDetails = mHttpExecutor.jsonRequestGet(mUris.userPreferences());
            mLoginError = userDetails.getAuthError();

            if (userDetails.getResponse() != null) {
                UserDetailsHttpError httpError = userDetails.getHttpError();
                mDownloadError = UserDetailsErrorUtil.switchDownloadError(httpError);
                bodyStream = userDetails.getResponse().body();

                if (mDownloadError == UserDetailsError.Success) {
                    String bodyString;

                    try {
                        bodyString = bodyStream.string();
                    } catch (IOException e) {
                        Log.e(TAG, "Failed to retrieve body from HTTP response", e);
                        mDownloadError = UserDetailsError.HttpEntityIOException;
                        return null;
                    }

                    try {
                        mUserPreferences = mapper.readValue(bodyString, UserPreferences.class);
                        Log.d(TAG, "Downloaded user preferences:\n" + mUserPreferences.toString());
                    } catch (IOException e) {
                        Log.e(TAG, "Failed to parse user preferences object from returned JSON", e);
                        mDownloadError = UserDetailsError.InvalidJson;
                    }
                }
            } else {
                Log.d(TAG, "No connection available");
                mDownloadError = UserDetailsError.NoConnection;
            }

            IOUtils.close(bodyStream);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (mDownloadError == UserDetailsError.Success) {
                mHandler.userPreferencesDownloadComplete(mUserPreferences);
            } else {
                mHandler.userPreferencesDownloadFailed(mDownloadError, mLoginError);
            }
        }
    }

    /**
     * Serializes mDetails with the shared mMapper and PUTs it to mUris.userDetails(); the response
     * body is closed without being read, so success carries no data.
     */
    public class UpdateUserDetailsAsyncTask extends AsyncTask<Void, Void, Void> {

        private UserDetailsHandler mHandler;

        AuthenticationLoginError mLoginError;
        UserDetailsError mUpdateError;
        UserDetails mDetails;

        public UpdateUserDetailsAsyncTask(UserDetails updatedUserDetails, UserDetailsHandler handler) {
            this.mHandler = handler;
            this.mDetails = updatedUserDetails;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            Log.d(TAG, "Update user details");
            try {
                // writeValueAsString runs before the request, so a serialization failure sends
                // nothing, jumps to the catch and leaves mLoginError null.
                UserDetailsResponse updateResponse = mHttpExecutor.jsonRequestPut(
                        mMapper.writeValueAsString(mDetails), mUris.userDetails());
                mLoginError = updateResponse.getAuthError();

                if (updateResponse.getResponse() == null) {
                    Log.d(TAG, "No connection available");
                    mUpdateError = UserDetailsError.NoConnection;
                    return null;
                }

                UserDetailsHttpError httpError = updateResponse.getHttpError();
                // Closed right after the status is taken because nothing in the body is used.
                IOUtils.close(updateResponse.getResponse().body());
                // The download mapping is reused for updates: 200 and 201 both count as Success,
                // and 400 becomes HttpBadRequest.
                mUpdateError = UserDetailsErrorUtil.switchDownloadError(httpError);

            } catch (JsonProcessingException e) {
                mUpdateError = UserDetailsError.InvalidJson;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (mUpdateError != UserDetailsError.Success) {
                mHandler.userDetailsUpdateFailed(mUpdateError, mLoginError);
            } else {
                mHandler.userDetailsUpdateComplete();
            }
        }
    }

    /**
     * Same PUT flow as UpdateUserDetailsAsyncTask, sending mPreferences to mUris.userPreferences()
     * and reporting through the preferences handler.
     */
    public class UpdateUserPreferencesAsyncTask extends AsyncTask<Void, Void, Void> {

        private UserPreferencesHandler mHandler;

        AuthenticationLoginError mLoginError;
        UserDetailsError mUpdateError;
        UserPreferences mPreferences;


        public UpdateUserPreferencesAsyncTask(UserPreferences updatedUserDetails, UserPreferencesHandler handler) {
            this.mHandler = handler;
            this.mPreferences = updatedUserDetails;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            Log.d(TAG, "Update user details");
            try {
                UserDetailsResponse updateResponse = mHttpExecutor.jsonRequestPut(
                        mMapper.writeValueAsString(mPreferences), mUris.userPreferences());
                mLoginError = updateResponse.getAuthError();

                if (updateResponse.getResponse() == null) {
                    Log.d(TAG, "No connection available");
                    mUpdateError = UserDetailsError.NoConnection;
                    return null;
                }

                UserDetailsHttpError httpError = updateResponse.getHttpError();
                IOUtils.close(updateResponse.getResponse().body());
                mUpdateError = UserDetailsErrorUtil.switchDownloadError(httpError);
            } catch (JsonProcessingException e) {
                mUpdateError = UserDetailsError.InvalidJson;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (mUpdateError != UserDetailsError.Success) {
                mHandler.userPreferencesUpdateFailed(mUpdateError, mLoginError);
            } else {
                mHandler.userPreferencesUpdateComplete();
            }
        }
    }

    /**
     * PUTs the serialized mPasswordChange to mUris.changePassword(); on a 400 it also reads the
     * server's explanation so the failure callback can pass it on.
     */
    public class ChangePasswordAsyncTask extends AsyncTask<Void, Void, Void> {

        private ChangePasswordHandler mHandler;

        AuthenticationLoginError mLoginError;
        UserDetailsError mUpdateError;
        /**
         * Stays null unless a 400 response has a non-empty body with a text Message field.
         */
        String mErrorMessage;


        PasswordChange mPasswordChange;

        public ChangePasswordAsyncTask(PasswordChange passChange, ChangePasswordHandler handler) {
            this.mHandler = handler;
            this.mPasswordChange = passChange;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            Log.d(TAG, "Change password");
            try {
                UserDetailsResponse changePasswordResponse = mHttpExecutor.jsonRequestPut(
                        mMapper.writeValueAsString(mPasswordChange), mUris.changePassword());
                mLoginError = changePasswordResponse.getAuthError();

                if (changePasswordResponse.getResponse() == null) {
                    Log.d(TAG, "No connection available");
                    mUpdateError = UserDetailsError.NoConnection;
                    return null;
                }

                UserDetailsHttpError httpError = changePasswordResponse.getHttpError();
                mUpdateError = UserDetailsErrorUtil.switchDownloadError(httpError);

                // Only a bad request has its body read; other statuses pass straight to the close
                // below.
                if (mUpdateError == UserDetailsError.HttpBadRequest) {
                    ObjectMapper m = new ObjectMapper();
                    String responseBodyJson = changePasswordResponse.getResponse().body().string();

                    // An empty 400 body skips parsing, so mErrorMessage stays null and
                    // mUpdateError stays HttpBadRequest.
                    if (!responseBodyJson.isEmpty()) {
                        // path() gives a missing node instead of null when Message is absent, and
                        // textValue() on a missing or non-text node returns null, so no exception
                        // is raised there.
                        JsonNode nameNode = m.readTree(responseBodyJson).path("Message");
                        mErrorMessage = nameNode.textValue();
                    }
                }
                IOUtils.close(changePasswordResponse.getResponse().body());
            } catch (IOException e) {
                mUpdateError = UserDetailsError.InvalidJson;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (mUpdateError != UserDetailsError.Success) {
                // mErrorMessage is passed for every failure but is only set on the HttpBadRequest
                // path.
                mHandler.changePasswordFailed(mUpdateError, mErrorMessage, mLoginError);
            } else {
                mHandler.changePasswordComplete();
            }
        }
    }
}
