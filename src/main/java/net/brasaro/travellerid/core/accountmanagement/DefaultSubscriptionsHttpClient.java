/*
 * Fetches and changes a user's subscription settings over HTTP, running each request as its own
 * AsyncTask so network and JSON work happen off the calling thread. Each public method builds a
 * new task and passes it to trackAndExecuteTask. The task does its request in doInBackground and
 * keeps its result and error codes in its own fields. Its onPostExecute then calls
 * stopTrackingTask and reports to the SubscriptionsHandler. Downloads GET JSON and parse it with
 * Jackson into Subscriptions, Category or Subcategory; updates PUT a body and report only success
 * or failure. All tasks share the outer executor, URI builder and mapper.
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
import net.brasaro.travellerid.core.accountmanagement.datamodels.subscriptions.Category;
import net.brasaro.travellerid.core.accountmanagement.datamodels.subscriptions.Subcategory;
import net.brasaro.travellerid.core.accountmanagement.datamodels.subscriptions.Subscriptions;
import net.brasaro.travellerid.core.accountmanagement.handlers.SubscriptionsHandler;
import net.brasaro.travellerid.core.errors.AuthenticationLoginError;
import net.brasaro.travellerid.core.utils.IOUtils;

/**
 * Results reach the handler as a pair of codes: a UserDetailsError for connection, HTTP status,
 * body and parsing outcomes, and an AuthenticationLoginError taken from the executor's response.
 */
class DefaultSubscriptionsHttpClient extends CancelableAsyncClient implements SubscriptionsHttpClient {
    public static final String TAG = DefaultSubscriptionsHttpClient.class.getSimpleName();

    private final AccountManagerHttpExecutor mHttpExecutor;
    private final TidUris mUris;
    /**
     * The update tasks use this mapper to serialise request bodies, while each download task
     * creates its own ObjectMapper inside doInBackground.
     */
    private final ObjectMapper mMapper;

    public DefaultSubscriptionsHttpClient(AccountManagerHttpExecutor httpExecutor, TidUris uris) {
        mHttpExecutor = httpExecutor;
        mUris = uris;
        mMapper = new ObjectMapper();
    }

    /**
     * Hands off to the base class, which keeps the tasks registered through trackAndExecuteTask.
     */
    public void cancelSubscriptionTasks() {
        cancelAllTasks();
    }

    /**
     * Each call builds a new task instance because an AsyncTask can be executed only once, so
     * concurrent or repeated requests each get their own task and state.
     */
    public void downloadAllSubscriptionsAsync(SubscriptionsHandler handler) {
        trackAndExecuteTask(new DownloadSubscriptionsAsyncTask(handler));
    }

    public void downloadSubscriptionCategoryAsync (SubscriptionsHandler handler, String category) {
        trackAndExecuteTask(new DownloadSubscriptionCategoryAsyncTask(handler, category));
    }

    public void downloadSubscriptionSubcategoryAsync (SubscriptionsHandler handler, String category, String subcategory) {
        trackAndExecuteTask(new DownloadSubscriptionSubcategoryAsyncTask(handler, category, subcategory));
    }

    public void updateSubscriptionsAsync(SubscriptionsHandler handler, Subscriptions subscriptions) {
        trackAndExecuteTask(new UpdateSubscriptionsAsyncTask(handler, subscriptions));
    }

    public void updateSubscriptionCategoryAsync(SubscriptionsHandler handler, Category category) {
        // The task constructor takes the category first and the handler last, the reverse of this
        // method's parameter order.
        trackAndExecuteTask(new UpdateSubscriptionCategoryAsyncTask(category, handler));
    }

    public void updateSubscriptionSubcategoryAsync(SubscriptionsHandler handler, String categoryName, Subcategory subcategory) {
        // The category is passed only as a name, because the subcategory update needs just the
        // name to build its URI.
        trackAndExecuteTask(new UpdateSubscriptionSubcategoryAsyncTask(subcategory, categoryName, handler));
    }

    /**
     * GETs the full subscriptions document and parses it into Subscriptions. Success is reported
     * only when both the download code and the login code are Success.
     */
    private class DownloadSubscriptionsAsyncTask extends AsyncTask<Void, Void, Void> {

        final SubscriptionsHandler mHandler;
        /**
         * These fields are written in doInBackground and read in onPostExecute; AsyncTask orders
         * the two calls so the main thread sees the values written on the worker thread.
         */
        Subscriptions mSubscriptions;
        UserDetailsError mDownloadError;
        AuthenticationLoginError mLoginError;

        public DownloadSubscriptionsAsyncTask(SubscriptionsHandler handler) {
            this.mHandler = handler;
        }

        @Override
        protected Void doInBackground(Void... params) {
            ObjectMapper mapper = new ObjectMapper();
            Log.d(TAG, "Downloading user subscriptions");
            ResponseBody bodyStream = null;
            // The returned wrapper is used without a null check. A null inner response means no
            // HTTP exchange took place, and that case is reported as NoConnection.
            UserDetailsResponse subscriptionsResponse = mHttpExecutor.jsonRequestGet(mUris.allSubscriptions());
            // The auth code is read before the response check, so it is set on both the connected
            // and the no-connection paths.
            mLoginError = subscriptionsResponse.getAuthError();
            if (subscriptionsResponse.getResponse() != null) {
                UserDetailsHttpError httpResponse = subscriptionsResponse.getHttpError();
                // The HTTP error is translated into a UserDetailsError first, and the body is read
                // only when that translation gives Success.
                mDownloadError = UserDetailsErrorUtil.switchDownloadError(httpResponse);
                // The body is kept in bodyStream so that IOUtils.close at the end of the method
                // can release it.
                bodyStream = subscriptionsResponse.getResponse().body();

                if (mDownloadError == UserDetailsError.Success) {
                    String bodyString;
                    try {
                        bodyString = bodyStream.string();
                    } catch (IOException e) {
                        Log.e(TAG, "Failed to retrieve body from HTTP response", e);
                        // A failed body read is reported as HttpEntityIOException, and
                        // doInBackground ends here with mSubscriptions still null.
                        mDownloadError = UserDetailsError.HttpEntityIOException;
                        return null;
                    }
                    try {
                        mSubscriptions = mapper.readValue(bodyString, Subscriptions.class);
                        Log.d(TAG, "Downloaded full subscriptions:\n" + mSubscriptions.toString());
                    } catch (IOException e) {
                        Log.e(TAG, "Failed to parse user preferences object from returned JSON", e);
                        // On a parse failure mSubscriptions stays null, but the handler never
                        // receives it because the error code is no longer Success.
                        mDownloadError = UserDetailsError.InvalidJson;
                    }
                }
            } else {
                Log.d(TAG, "No connection available");
                mDownloadError = UserDetailsError.NoConnection;
            }

            // bodyStream is set whenever a response arrived, so its body is closed on every path.
            IOUtils.close(bodyStream);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            stopTrackingTask(this);
            // For example, a download that gives Success paired with a login code other than
            // Success goes to subscriptionsDownloadFailed, which receives both codes.
            if (mDownloadError == UserDetailsError.Success && mLoginError == AuthenticationLoginError.Success) {
                mHandler.subscriptionsDownloadSuccess(mSubscriptions);
            } else {
                mHandler.subscriptionsDownloadFailed(mDownloadError, mLoginError);
            }
        }
    }

    /**
     * Same flow as the full download, but the URI comes from the category name and the JSON is
     * parsed as a single Category.
     */
    private class DownloadSubscriptionCategoryAsyncTask extends AsyncTask<Void, Void, Void> {

        final SubscriptionsHandler mHandler;
        UserDetailsError mDownloadError;
        AuthenticationLoginError mLoginResult;
        String mCategoryName;
        Category mCategory;

        public DownloadSubscriptionCategoryAsyncTask(SubscriptionsHandler handler, String category) {
            this.mHandler = handler;
            this.mCategoryName = category;
        }

        @Override
        protected Void doInBackground(Void... params) {
            ObjectMapper mapper = new ObjectMapper();
            Log.d(TAG, "Downloading user subscriptions for: " + mCategoryName);
            ResponseBody bodyStream = null;
            UserDetailsResponse subscriptionsResponse = mHttpExecutor.jsonRequestGet(mUris.subscriptionCategory(mCategoryName));
            mLoginResult = subscriptionsResponse.getAuthError();
            if (subscriptionsResponse.getResponse() != null) {
                UserDetailsHttpError httpResponse = subscriptionsResponse.getHttpError();
                mDownloadError = UserDetailsErrorUtil.switchDownloadError(httpResponse);
                bodyStream = subscriptionsResponse.getResponse().body();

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
                        mCategory = mapper.readValue(bodyString, Category.class);
                        Log.d(TAG, "Downloaded " + mCategoryName + "subscriptions:\n" + mCategory.toString());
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
            stopTrackingTask(this);
            // Only the download code decides the outcome here; the login result reaches the
            // handler only through the failure callback.
            if (mDownloadError == UserDetailsError.Success) {
                mHandler.subscriptionCategoryDownloadSuccess(mCategory);
            } else {
                mHandler.subscriptionCategoryDownloadFailed(mDownloadError, mLoginResult);
            }
        }
    }

    /**
     * Same flow again, but the URI is built from both the category and subcategory names, and the
     * JSON is parsed as one Subcategory.
     */
    private class DownloadSubscriptionSubcategoryAsyncTask extends AsyncTask<Void, Void, Void> {

        final SubscriptionsHandler mHandler;
        UserDetailsError mDownloadError;
        AuthenticationLoginError mLoginResult;
        String mCategoryName;
        String mSubcategoryName;
        Subcategory mSubcategory;

        public DownloadSubscriptionSubcategoryAsyncTask(SubscriptionsHandler handler, String category, String subcategory) {
            this.mHandler = handler;
            this.mSubcategoryName = subcategory;
            this.mCategoryName = category;
        }

        @Override
        protected Void doInBackground(Void... params) {
            ObjectMapper mapper = new ObjectMapper();
            Log.d(TAG, "Downloading user subscription");
            ResponseBody bodyStream = null;
            UserDetailsResponse subscriptionsResponse = mHttpExecutor.jsonRequestGet(mUris.subscriptionSubcategory(mCategoryName, mSubcategoryName));
            mLoginResult = subscriptionsResponse.getAuthError();
            if (subscriptionsResponse.getResponse() != null) {
                UserDetailsHttpError httpResponse = subscriptionsResponse.getHttpError();
                mDownloadError = UserDetailsErrorUtil.switchDownloadError(httpResponse);
                bodyStream = subscriptionsResponse.getResponse().body();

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
                        mSubcategory = mapper.readValue(bodyString, Subcategory.class);
                        Log.d(TAG, "Downloaded " + mSubcategoryName + " subscription:\n" + mSubcategory);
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
            stopTrackingTask(this);
            // As with the category download, the login result does not affect whether the success
            // callback is chosen.
            if (mDownloadError == UserDetailsError.Success) {
                mHandler.subscriptionSubcategoryDownloadSuccess(mSubcategory);
            } else {
                mHandler.subscriptionSubcategoryDownloadFailed(mDownloadError, mLoginResult);
            }
        }
    }

    /**
     * PUTs the user's full set of categories to the same allSubscriptions URI that the full
     * download reads from.
     */
    private class UpdateSubscriptionsAsyncTask extends AsyncTask<Void, Void, Void> {

        private SubscriptionsHandler mHandler;
        Subscriptions mSubscriptions;
        AuthenticationLoginError mLoginError;
        UserDetailsError mUpdateError;

        public UpdateSubscriptionsAsyncTask(SubscriptionsHandler handler, Subscriptions subscriptions) {
            this.mSubscriptions = subscriptions;
            this.mHandler = handler;
        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.d(TAG, "Update user subscriptions");
            try {
                // Only the list from getCategories() is serialised, not the whole Subscriptions
                // object, so the request body is a JSON array of categories.
                UserDetailsResponse updateResponse = mHttpExecutor.jsonRequestPut(mMapper.writeValueAsString(mSubscriptions.getCategories()), mUris.allSubscriptions());
                mLoginError = updateResponse.getAuthError();
                UserDetailsHttpError httpResponse = updateResponse.getHttpError();
                if (updateResponse.getResponse() != null) {
                    // The update response body is never read, so it is closed as soon as a
                    // response exists. On the no-connection path there is nothing to close.
                    IOUtils.close(updateResponse.getResponse().body());
                }
                // Update results go through the same mapping as downloads, so the handler gets the
                // same set of UserDetailsError values.
                mUpdateError = UserDetailsErrorUtil.switchDownloadError(httpResponse);
            } catch (JsonProcessingException e) {
                // Serialisation fails before any request is sent, so mLoginError stays null when
                // the handler is given InvalidJson.
                Log.e(TAG, "Invalid JSON supplied");
                mUpdateError = UserDetailsError.InvalidJson;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            stopTrackingTask(this);
            // Only the update code decides the outcome; on failure the handler also receives the
            // login code, which may be null.
            if (mUpdateError != UserDetailsError.Success) {
                mHandler.subscriptionsUpdateFailed(mUpdateError, mLoginError);
                Log.d(TAG, "Subscriptions update failed: \n" + mUpdateError);
            } else {
                mHandler.subscriptionsUpdateSuccess();
                Log.d(TAG, "Subscriptions updated successfully");
            }
        }
    }

    /**
     * PUTs the category's subcategory list to the URI named by mCategory.getName(). It reports
     * through the same subscriptionsUpdateSuccess and subscriptionsUpdateFailed callbacks as the
     * full update, so the handler cannot tell which update finished.
     */
    private class UpdateSubscriptionCategoryAsyncTask extends AsyncTask<Void, Void, Void> {

        private SubscriptionsHandler mHandler;
        Category mCategory;
        AuthenticationLoginError mLoginError;
        UserDetailsError mUpdateError;

        public UpdateSubscriptionCategoryAsyncTask(Category category, SubscriptionsHandler handler) {
            this.mCategory = category;
            this.mHandler = handler;
        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.d(TAG, "Update user subscriptions");
            try {
                // The serialised subcategory list is the body, and the category name appears only
                // in the URI.
                UserDetailsResponse updateResponse = mHttpExecutor.jsonRequestPut(mMapper.writeValueAsString(mCategory.getSubcategories()), mUris.subscriptionCategory(mCategory.getName()));
                mLoginError = updateResponse.getAuthError();
                UserDetailsHttpError httpResponse = updateResponse.getHttpError();
                if (updateResponse.getResponse() != null) {
                    IOUtils.close(updateResponse.getResponse().body());
                }
                mUpdateError = UserDetailsErrorUtil.switchDownloadError(httpResponse);
            } catch (JsonProcessingException e) {
                Log.e(TAG, "Invalid JSON supplied");
                mUpdateError = UserDetailsError.InvalidJson;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            stopTrackingTask(this);
            if (mUpdateError != UserDetailsError.Success) {
                mHandler.subscriptionsUpdateFailed(mUpdateError, mLoginError);
                Log.d(TAG, "Subscriptions update failed: \n" + mUpdateError);
            } else {
                mHandler.subscriptionsUpdateSuccess();
                Log.d(TAG, "Subscriptions updated successfully");
            }
        }
    }

    /**
     * Sets one subcategory's subscribed flag. The body is a fixed literal rather than serialised
     * JSON, so unlike the other two updates there is no JsonProcessingException to catch.
     */
    private class UpdateSubscriptionSubcategoryAsyncTask extends AsyncTask<Void, Void, Void> {

        private SubscriptionsHandler mHandler;
        AuthenticationLoginError mLoginError;
        UserDetailsError mUpdateError;
        String mCategoryName;
        Subcategory mSubcategory;

        public UpdateSubscriptionSubcategoryAsyncTask(Subcategory subcategory, String category, SubscriptionsHandler handler) {
            this.mSubcategory = subcategory;
            this.mHandler = handler;
            this.mCategoryName = category;
        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.d(TAG, "Update user subscriptions");

                String request;
                // For example, a subcategory whose getSubscribed() is true sends the body "True"
                // to subscriptionSubcategory(mCategoryName, its name); a false one sends "False".
                if (mSubcategory.getSubscribed()) {
                    request = "True";
                } else {
                    request = "False";
                }
                UserDetailsResponse updateResponse = mHttpExecutor.jsonRequestPut(request, mUris.subscriptionSubcategory(mCategoryName, mSubcategory.getName()));
                mLoginError = updateResponse.getAuthError();
                UserDetailsHttpError httpResponse = updateResponse.getHttpError();
                // As in the other updates, the body is closed unread when a response is present.
                if (updateResponse.getResponse() != null) {
                    IOUtils.close(updateResponse.getResponse().body());
                }
                // With no connection, the code comes from getHttpError() alone, because this task
                // has no separate NoConnection branch.
                mUpdateError = UserDetailsErrorUtil.switchDownloadError(httpResponse);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            stopTrackingTask(this);
            // Failure and success go to the same two handler callbacks that the other update tasks
            // use.
            if (mUpdateError != UserDetailsError.Success) {
                mHandler.subscriptionsUpdateFailed(mUpdateError, mLoginError);
                Log.d(TAG, "Subscription update failed: \n" + mUpdateError);
            } else {
                mHandler.subscriptionsUpdateSuccess();
                Log.d(TAG, "Subscription updated successfully");
            }
        }
    }
}
