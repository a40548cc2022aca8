/*
 * Creates, downloads and updates a user's identity documents over HTTP. Each public call starts an
 * Android AsyncTask: its background step talks to the server through the shared executor, and its
 * onPostExecute reports the result to the caller's handler on the UI thread. All three tasks use
 * the same identityDocuments URI. An update first sends a GET, and only if that succeeds sends a
 * PUT; if the outcome is HttpUserNotFound it falls back to a create (POST) with the same documents
 * and handler. Each task keeps its own error and login-error fields, which the background step
 * fills and onPostExecute reads.
 */
package net.brasaro.travellerid.core.accountmanagement;

import android.os.AsyncTask;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import net.brasaro.travellerid.core.CancelableAsyncClient;
import net.brasaro.travellerid.core.TidUris;
import net.brasaro.travellerid.core.accountmanagement.datamodels.identitydocuments.IdentityDocuments;
import net.brasaro.travellerid.core.accountmanagement.handlers.IdentityDocumentsHandler;
import net.brasaro.travellerid.core.errors.AuthenticationLoginError;
import net.brasaro.travellerid.core.utils.IOUtils;

class DefaultIdentityDocumentsHttpHttpClient extends CancelableAsyncClient implements IdentityDocumentsHttpClient {
    public static final String TAG = DefaultIdentityDocumentsHttpHttpClient.class.getSimpleName();

    private final AccountManagerHttpExecutor mHttpExecutor;
    private final TidUris mUris;
    /**
     * Shared by the create and update tasks to serialise documents to JSON; the download task
     * builds its own mapper for parsing.
     */
    private final ObjectMapper mMapper;

    public DefaultIdentityDocumentsHttpHttpClient(AccountManagerHttpExecutor httpExecutor, TidUris uris) {
        this.mHttpExecutor = httpExecutor;
        this.mUris = uris;
        this.mMapper = new ObjectMapper();
    }

    /**
     * Besides outside callers, the update task calls this from its onPostExecute when the
     * documents container is missing, so the original handler still gets the final result.
     */
    public void createIdentityDocumentsAsync(IdentityDocuments idDocsToSave, IdentityDocumentsHandler identityDocumentsHandler) {
        CreateIdentityDocumentsAsyncTask createDetailsTask = new CreateIdentityDocumentsAsyncTask(idDocsToSave, identityDocumentsHandler);
        createDetailsTask.execute();
    }

    @Override
    public void downloadIdentityDocumentsAsync(IdentityDocumentsHandler identityDocumentsHandler) {
        DownloadIdentityDocumentsAsyncTask downloadDetailsTask = new DownloadIdentityDocumentsAsyncTask(identityDocumentsHandler);
        downloadDetailsTask.execute();
    }

    @Override
    public void updateIdentityDocumentsAsync(IdentityDocuments idDocsToSave, IdentityDocumentsHandler identityDocumentsHandler) {
        UpdateIdentityDocumentsAsyncTask downloadDetailsTask = new UpdateIdentityDocumentsAsyncTask(idDocsToSave, identityDocumentsHandler);
        downloadDetailsTask.execute();
    }

    @Override
    public void cancelIdentityTasks() {
        // Delegates to the base class; what gets cancelled is decided there.
        cancelAllTasks();
    }

    /**
     * Sends the documents as a POST and reports through the update callbacks, the same ones the
     * update task uses, so a caller gets one kind of result whether or not the fallback ran.
     */
    private class CreateIdentityDocumentsAsyncTask extends AsyncTask<Void, Void, Void> {
        private IdentityDocumentsHandler mHandler;
        IdentityDocuments mIdDocs;
        UserDetailsError mCreateError;
        AuthenticationLoginError mLoginError;

        public CreateIdentityDocumentsAsyncTask(IdentityDocuments idDocs, IdentityDocumentsHandler handler) {
            mIdDocs = idDocs;
            mHandler = handler;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Log.d(TAG, "Create identity documents");
            try {
                // If serialisation throws JsonProcessingException, no request is sent and the
                // error becomes InvalidJson.
                UserDetailsResponse httpResponse = mHttpExecutor.jsonRequestPost(mMapper.writeValueAsString(mIdDocs), mUris.identityDocuments());
                mLoginError = httpResponse.getAuthError();
                UserDetailsHttpError httpError = httpResponse.getHttpError();
                // Only UserDetailsError.Success from this mapping counts as success in
                // onPostExecute; every other value is passed to the failure callback.
                mCreateError = UserDetailsErrorUtil.switchDownloadError(httpError);
                // The response can be null, so the body is closed only when a response exists,
                // which releases the connection.
                if (httpResponse.getResponse() != null) {
                    IOUtils.close(httpResponse.getResponse().body());
                }
            } catch (JsonProcessingException e) {
                Log.e(TAG, "Invalid JSON supplied");
                mCreateError = UserDetailsError.InvalidJson;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (mCreateError != UserDetailsError.Success) {
                mHandler.identityDocumentsUpdateFailed(mCreateError, mLoginError);
            } else {
                mHandler.identityDocumentsUpdateSuccess();
            }

        }
    }

    private class UpdateIdentityDocumentsAsyncTask extends AsyncTask<Void, Void, Void> {
        IdentityDocuments mIdDocs;
        UserDetailsError mUpdateError;
        AuthenticationLoginError mLoginError;

        private IdentityDocumentsHandler mHandler;

        public UpdateIdentityDocumentsAsyncTask(IdentityDocuments idDocs, IdentityDocumentsHandler handler) {
            mIdDocs = idDocs;
            mHandler = handler;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Log.d(TAG, "Update identity documents");

            try {
                // A GET is sent first to learn whether the documents container exists before the
                // PUT is tried.
                UserDetailsResponse response = mHttpExecutor.jsonRequestGet(mUris.identityDocuments());

                mLoginError = response.getAuthError();
                // A null response skips the PUT and is reported as NoConnection.
                if (response.getResponse() != null) {
                    UserDetailsHttpError error = response.getHttpError();
                    UserDetailsError getError = UserDetailsErrorUtil.switchDownloadError(error);
                    // The GET body is closed unread, because only its status-derived error matters
                    // here.
                    IOUtils.close(response.getResponse().body());
                    // A PUT is sent only after a successful GET; any other GET error, such as
                    // HttpUserNotFound, becomes the update error directly.
                    if (getError == UserDetailsError.Success) {
                        UserDetailsResponse httpResponse = mHttpExecutor.jsonRequestPut(mMapper.writeValueAsString(mIdDocs), mUris.identityDocuments());
                        // Overwrites the GET's login error, so the handler sees the one from the
                        // PUT.
                        mLoginError = httpResponse.getAuthError();
                        UserDetailsHttpError httpError = httpResponse.getHttpError();
                        mUpdateError = UserDetailsErrorUtil.switchDownloadError(httpError);
                        if (httpResponse.getResponse() != null) {
                            IOUtils.close(httpResponse.getResponse().body());
                        }
                    } else {
                        mUpdateError = getError;
                    }
                } else {
                    mUpdateError = UserDetailsError.NoConnection;
                }
            } catch (JsonProcessingException e) {
                mUpdateError = UserDetailsError.InvalidJson;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (mUpdateError != UserDetailsError.Success) {
                // Example: if switchDownloadError turns the GET or PUT result into
                // HttpUserNotFound, the handler is not called here; a new create task POSTs the
                // same documents and reports to the same handler.
                if (mUpdateError == UserDetailsError.HttpUserNotFound) {
                    Log.d(TAG, "Identity documents container not found, creating container");
                    createIdentityDocumentsAsync(mIdDocs, mHandler);
                } else {
                    mHandler.identityDocumentsUpdateFailed(mUpdateError, mLoginError);
                    Log.d(TAG, "Identity documents update failed: \n" + mUpdateError);
                }
            } else {
                mHandler.identityDocumentsUpdateSuccess();
                Log.d(TAG, "Identity documents updated successfully");
            }


        }
    }

    private class DownloadIdentityDocumentsAsyncTask extends AsyncTask<Void, Void, Void> {
        private IdentityDocumentsHandler mHandler;

        IdentityDocuments mIdDocs;
        UserDetailsError mDownloadError;
        AuthenticationLoginError mLoginError;

        public DownloadIdentityDocumentsAsyncTask(IdentityDocumentsHandler handler) {
            mHandler = handler;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A fresh mapper is used for parsing instead of the shared mMapper.
            ObjectMapper mapper = new ObjectMapper();
            Log.d(TAG, "Downloading identity documents");

            ResponseBody body = null;

            UserDetailsResponse response = mHttpExecutor.jsonRequestGet(mUris.identityDocuments());
            mLoginError = response.getAuthError();

            if (response.getResponse() != null) {
                UserDetailsHttpError error = response.getHttpError();
                mDownloadError = UserDetailsErrorUtil.switchDownloadError(error);
                // The body is held in a local variable so that one close after the branches covers
                // both successful and error responses.
                body = response.getResponse().body();
                if (mDownloadError == UserDetailsError.Success) {
                    String jsonBody;
                    try {
                        // Reads the whole body as a string; an IOException here ends the task
                        // early with HttpEntityIOException.
                        jsonBody = body.string();
                    } catch (IOException e) {
                        Log.e(TAG, "Failed to retrieve body from HTTP response", e);
                        mDownloadError = UserDetailsError.HttpEntityIOException;
                        return null;
                    }

                    try {
                        // If parsing fails, mIdDocs stays null and the error becomes InvalidJson,
                        // so the failure callback is used.
                        mIdDocs = mapper.readValue(jsonBody, IdentityDocuments.class);
                        Log.d(TAG, "Downloaded user details");
                    } catch (IOException e) {
                        Log.e(TAG, "Failed to parse user details object from returned JSON", e);
                        mDownloadError = UserDetailsError.InvalidJson;
                    }
                }
            } else {
                Log.d(TAG, "No connection available");
                mDownloadError = UserDetailsError.NoConnection;
            }

            // This closes the body of any response that arrived, or does nothing if none did.
            IOUtils.close(body);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Only Success passes the parsed documents on. Any other value, including
            // NoConnection, goes to the failure callback together with the response's login error.
            if (mDownloadError != UserDetailsError.Success) {
                mHandler.identityDocumentsDownloadFailed(mDownloadError, mLoginError);
            } else {
                mHandler.identityDocumentsDownloadComplete(mIdDocs);
            }
        }
    }
}
