/*
 * Sends product feedback as a JSON object, through a REST POST, to Parse or to a mock server. The
 * constructor captures the package name, version name, build-type flag and endpoint URL once. Each
 * send builds JSON from those values plus the current locale selection, then runs the HTTP call in
 * a background AsyncTask. Failures while building or sending are logged and otherwise dropped, so
 * the caller learns nothing of the outcome.
 */
package net.brasaro.platform.util.feedback;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

import net.brasaro.go.core.application.CoreApplication;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.PlatformBuildConfig;

import org.json.JSONObject;

/**
 * This class is responsible for sending new product feedbacks to Parse Data storage via REST API.
 */
public class ParseFeedbackHandler implements FeedbackHandler {
    private static final   String TAG             = ParseFeedbackHandler.class.getSimpleName();
    /**
     * Rating value meaning no rating; when it is passed, the rating key is left out of the JSON.
     */
    private static final   int    NO_RATIO        = -1;
    private static final   MediaType MEDIA_TYPE_JSON   = MediaType.parse("application/json; charset=utf-8");
    private final          LocalizationManager mLocalizationManager;
    private final          String mAppPackage;
    private final          String mVersionName;
    /**
     * True only for the "release" build type; it selects the production header values rather than
     * the debug ones.
     */
    private final          boolean mUseProductionParse;
    private final          String mFeedbackUrl;


    public ParseFeedbackHandler(LocalizationManager localizationManager, Context context) {

        mLocalizationManager = localizationManager;

        // Falls back to the text "NULL" when the package info cannot be read.
        String mVersionNameTemp = "NULL";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            mVersionNameTemp = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) { }
        mAppPackage = context.getPackageName();
        mVersionName = mVersionNameTemp;
        mUseProductionParse = "release".equals(PlatformBuildConfig.BuildType);
        // A mock server URL is used only when the application object is a CoreApplication that
        // returns a non-null one; otherwise the public Parse API host is used. Either way, the
        // ProductFeedback class path is appended.
        String mockServerUrl = context.getApplicationContext() instanceof CoreApplication ? ((CoreApplication) context.getApplicationContext()).getMockServerUrl() : null;
        mFeedbackUrl = (mockServerUrl != null ? mockServerUrl : "https://api.parse.com") + "/1/classes/ProductFeedback";
    }

    @Override
    public void sendProductFeedback(String message, int rating) {
        String feedbackJson = getFeedbackJson(message, rating);

        // A null JSON means building it failed, and nothing is sent.
        if(feedbackJson != null) {
            // send JSON to Parse via REST API using OkHttp
            ParseFeedbackHandler.SendFeedbackTask sendTask = new ParseFeedbackHandler.SendFeedbackTask(mUseProductionParse, mFeedbackUrl);
            sendTask.execute(feedbackJson);
        }
    }

    private String getFeedbackJson(String message, int rating) {
        String result;
        try {
            JSONObject obj = new JSONObject();
            obj.put("feedback", message);
            obj.put("platform", "Android");
            obj.put("version", mVersionName);
            obj.put("bundleName", mAppPackage);
            obj.put("currency", mLocalizationManager.getSelectedCurrency().getCode());
            obj.put("market", mLocalizationManager.getSelectedMarket().getCode());
            obj.put("language", mLocalizationManager.getSelectedLanguage().getDefaultLocaleCode());
            // Any rating other than -1, including 0 or a negative, is included.
            if(rating != NO_RATIO) {
                obj.put("rating", rating);
            }
            result = obj.toString();
        } catch (Exception e) {
            SLOG.e(TAG, "Exception during contructing the feedback JSON!", e);
            result = null;
        }
        return result;
    }

    /**
     * Static nested, so it keeps no reference to the handler; it receives the flag and URL it
     * needs through its constructor.
     */
    private static class SendFeedbackTask extends AsyncTask<String, Void, Void> {
        private boolean mUseProductionParse;
        private String mFeedbackUrl;

        public SendFeedbackTask(boolean prod, String feedbackUrl) {
            super();
            mUseProductionParse = prod;
            mFeedbackUrl = feedbackUrl;
        }

        @Override
        protected Void doInBackground(final String... params) {
            try {
                // Only the first parameter is sent.
                String input = params[0];
                // A new client is created for each send, and the call below runs synchronously on
                // the task's background thread.
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(mFeedbackUrl)
                        .addHeader("Content-Type", "application/json")
                        .addHeader("X-Parse-Application-Id", mUseProductionParse
                                ? "YOUR_PRODUCTION_PARSE_APPLICATION_ID"
                                : "YOUR_DEBUG_PARSE_APPLICATION_ID")
                        .addHeader("X-Parse-REST-API-Key", mUseProductionParse
                                ? "YOUR_PRODUCTION_PARSE_REST_API_KEY"
                                : "YOUR_DEBUG_PARSE_REST_API_KEY")
                        .post(RequestBody.create(MEDIA_TYPE_JSON, input))
                        .build();

                Response response = client.newCall(request).execute();
                // A non-success status is turned into an exception so that it reaches the same log
                // as network errors; the task always returns null.
                if (!response.isSuccessful())
                    throw new IOException("Unexpected code " + response);
            } catch (Exception e) {
                SLOG.e(TAG, "Exception during sending the feedback!", e);
            }
            return null;
        }
    }
}
