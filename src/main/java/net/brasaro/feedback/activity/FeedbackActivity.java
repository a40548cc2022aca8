/*
 * Shows a captured screenshot, lets the user enter a description and an email, and uploads both
 * with device details to a feedback endpoint. createIntent packs the image path and a serializable
 * FeedbackDeviceInfo into the Intent. onCreate reads them back, shows the image and prefills the
 * email saved in SharedPreferences. Pressing send stores the email, copies the text fields into
 * the device info and starts SendHttpRequestTask. That task posts a multipart request off the main
 * thread, then closes the screen on success or keeps it open with a toast on failure.
 */
package net.brasaro.feedback.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import net.brasaro.feedback.R;
import net.brasaro.feedback.model.FeedbackDeviceInfo;
import net.brasaro.go.core.application.CoreApplication;

public class FeedbackActivity extends AppCompatActivity {
    /**
     * These extra keys are shared by createIntent and onCreate; KEY_EMAIL is also the
     * SharedPreferences key for the remembered address.
     */
    static final String KEY_IMAGEFILE = "imagefile";
    static final String KEY_INFO = "info";
    static final String KEY_EMAIL="email";
    /**
     * Base endpoint; when the application supplies a mock server URL, doInBackground swaps this
     * URL's scheme and host for it.
     */
    static final String FEEDBACK_URL="https://beta-apps.example/feedback/v1/YOUR_FEEDBACK_APP_ID";
    public static final String TAG="FeedbackActivity";
    ImageView mImageView;
    EditText mEditText;
    EditText mEmail;
    FeedbackDeviceInfo mFeedbackDeviceInfo;
    String mImageFilePath;
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/JPEG");
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("text/x-markdown; charset=utf-8");
    final OkHttpClient client = new OkHttpClient();

    private static final Executor mNetworkExecutor = Executors.newSingleThreadExecutor();

    Button mSend;
    Toolbar mToolbar;
    SharedPreferences mSharedPreferences;

    /**
     * Builds the launch Intent; onCreate reads both extras back only when KEY_IMAGEFILE is
     * present.
     */
    public static Intent createIntent(Context context,String imageFile,FeedbackDeviceInfo feedbackDeviceInfo){
        Intent intent=new Intent(context, FeedbackActivity.class);
        intent.putExtra(KEY_IMAGEFILE,imageFile);
        intent.putExtra(KEY_INFO,feedbackDeviceInfo);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        mSharedPreferences=getSharedPreferences(TAG, Context.MODE_PRIVATE);
        mToolbar=(Toolbar)findViewById(R.id.activityToolbar);
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mSend=(Button)findViewById(R.id.send);
        mImageView=(ImageView)findViewById(R.id.imageView);
        mEditText=(EditText)findViewById(R.id.feedback_edittext);
        mEmail=(EditText)findViewById(R.id.feedback_email_edittext);

        String email=mSharedPreferences.getString(KEY_EMAIL, "");
        if(!TextUtils.isEmpty(email)){
           mEmail.setText(email);
        }

        // The image path and device info are read only when the image key is present; otherwise
        // both stay null.
        if(getIntent()!=null) {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey(KEY_IMAGEFILE)) {
                   mImageFilePath=getIntent().getExtras().getString(KEY_IMAGEFILE);
                    mFeedbackDeviceInfo=(FeedbackDeviceInfo)getIntent().getExtras().getSerializable(KEY_INFO);
                    // decodeFile returns null for a missing or undecodable file, which leaves the
                    // ImageView without a bitmap.
                    mImageView.setImageBitmap(BitmapFactory.decodeFile(mImageFilePath));
                }
            }
        }

        mSend.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The email is saved before the upload starts, so it is prefilled next time even
                // if sending fails.
                mSharedPreferences.edit().putString(KEY_EMAIL,mEmail.getText().toString()).apply();
                // Values are read from the fields at click time and written into the same object
                // that doInBackground serializes.
                mFeedbackDeviceInfo.setEmail(mEmail.getText().toString());
                mFeedbackDeviceInfo.setDescription(mEditText.getText().toString());
                // A new task is created on every click because an AsyncTask instance can be
                // executed only once.
                SendHttpRequestTask task =new SendHttpRequestTask();
                task.execute();
            }
        });
    }


    /**
     * Runs the upload on a background thread behind a progress dialog. Its String result serves
     * only as a success flag: "sent" on success, null on any caught failure.
     */
    class SendHttpRequestTask extends AsyncTask<String, Void, String> {
        ProgressDialog mDialog;

        public SendHttpRequestTask() {
            mDialog = new ProgressDialog(FeedbackActivity.this);
            mDialog.setMessage("Uploading data, please wait");
            // Neither the back key nor an outside touch dismisses the dialog, so the user waits
            // until onPostExecute closes it.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // If showing the dialog throws, the exception is printed and ignored so the upload
            // still runs.
            try{
                mDialog.show();
            }catch(Exception exception){
                exception.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Gson gson = new Gson();
                // The file is built from the path given at launch, and its name becomes the
                // filename of the screenshot part.
                File screenshot = new File(mImageFilePath);

                // Multipart upload: JSON device info plus the screenshot file
                RequestBody requestBody = new MultipartBuilder()
                        .type(MultipartBuilder.FORM)
                        .addPart(Headers.of("Content-Disposition", "form-data; name=\"data\""),
                                RequestBody.create(MEDIA_TYPE_JSON, gson.toJson(mFeedbackDeviceInfo)))
                        .addPart(
                                Headers.of("Content-Disposition",
                                        "form-data; name=\"screenshot\"; filename=\"" + screenshot.getName() + "\""),
                                RequestBody.create(MEDIA_TYPE_PNG, screenshot))
                        .build();

                // With a CoreApplication that returns a non-null mock URL, replaceFirst swaps the
                // leading https scheme and host of FEEDBACK_URL for that URL and keeps the path
                // after the host. Any other application context uses FEEDBACK_URL unchanged.
                Request request = new Request.Builder()
                        .url(getApplicationContext() instanceof CoreApplication && ((CoreApplication) getApplicationContext()).getMockServerUrl() != null
                                ? FEEDBACK_URL.replaceFirst("^https://[^/]+", ((CoreApplication) getApplicationContext()).getMockServerUrl()) : FEEDBACK_URL)
                        .post(requestBody)
                        .build();
                // execute blocks this background thread until the server answers or the call fails
                // with an IOException.
                Response response = client.newCall(request).execute();
                // A non-2xx status is treated like an I/O error: it is logged and reported to the
                // user.
                if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
                return "sent";
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String value) {
            try{
                mDialog.dismiss();
            }catch(Exception exception){
                exception.printStackTrace();
            }
            // On failure the screen stays open with the entered text, so the user can press send
            // again; on success the activity finishes.
            if (value == null) {
                Toast.makeText(FeedbackActivity.this, "Upload failed, please try again", Toast.LENGTH_LONG).show();
                return;
            }
            finish();
        }
    }
}
