/*
 * Runs a campaign sign-up screen in three stages. A blocking wait dialog is shown while a
 * background thread polls a preference flag for the widget file, reads its campaigns array and
 * picks the campaign matching campaignID or the file's default. The thread then reads that
 * campaign's description, tnc and howItWorks texts into fields and posts buildUI to the main
 * thread. buildUI creates the name/email form and optional footer links. A valid submit starts a
 * loader that sends an HTTPS GET with the user details. A successful reply is saved to preferences
 * and a file, the refer dialog opens, and the activity finishes.
 */
package com.ixvora.ixvora;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own callback for the single registration loader, which always uses id 0.
 */
public class CampaignLogin extends FragmentActivity implements LoaderManager.LoaderCallbacks<JSONObject> {

    IxvoRaApi ixvoRaApi;
    AlertDialog.Builder alertDialogBuilder;
    AlertDialog alertDialog = null;
    private AutoCompleteTextView nameView, emailView;
    private Button registerBtnView;
    /**
     * bid and bid_e come from preferences in onCreate, and name and email come from the form at
     * submit time; all are read by the loader's background request.
     */
    private String email, name, mobile, bid_e;
    /**
     * pixel8dp and pixel16dp are set at the start of buildUI and reused as margins throughout it.
     */
    private int bid, pixel8dp, pixel16dp;
    public boolean isLoaded = false;
    /**
     * Holds the entry of the widget file's campaigns array whose campaignID matches; it stays null
     * when nothing matches, which ends the activity.
     */
    private JSONObject campaignInfo;
    /**
     * Written by the background thread and read later by buildUI and the click listeners on the
     * main thread; an empty tnc or hiw text hides the matching footer link.
     */
    private String tnc_text, popup_description, hiw_text;
    private LinearLayout registerFormView;
    SharedPreferences prefs;
    /**
     * Created only when their text is non-empty, so each stays null otherwise.
     */
    private TextView tnc, hiw;
    LinearLayout root;
    /**
     * Small spinner built by setProgressBar and appended to root once a registration request
     * starts.
     */
    ProgressBar pb;
    /**
     * Read from the launching intent; 0 means the widget file's default_campaign is used instead.
     */
    private int campaignID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // root stays the single content view; buildUI and showShareDialog add children to it and
        // set it as the content view again.
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        setContentView(root);

        // The non-cancelable wait dialog blocks the screen until buildUI dismisses it as its last
        // step.
        ProgressBar spinner = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
        spinner.setIndeterminate(true);
        alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Please Wait......").setView(spinner)
                .setCancelable(false);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        setProgressBar();

        ixvoRaApi = IxvoRaApi.getInstance(this);
        // The IxvoRa preferences supply bid, bid_e and the WidgetFileWritten flag polled below.
        prefs = getSharedPreferences("IxvoRa", MODE_PRIVATE);
        bid = prefs.getInt("bid", 0);
        bid_e = prefs.getString("bid_e", null);

        // The launching intent must carry this bundle; without it, getInt on the next line throws
        // a NullPointerException.
        Bundle campaignVerificationBundle = getIntent().getBundleExtra("com.ixvora.sdk.campaignlogin.params");
        // A missing campaignID key reads as 0, the value that selects the default campaign below.
        campaignID = campaignVerificationBundle.getInt("campaignID");

        // Waiting for and reading the widget file happen off the main thread; the results are
        // handed back through a main-looper Handler.
        new Thread(new Runnable() {
            public void run() {
                try {
                    JSONArray campaigns;
                    JSONObject widgetDetails = null;
                    // Checks the flag up to 10 times, sleeping one second after each miss, so the
                    // wait is about 10 seconds at most. For example, if the flag turns true on the
                    // third check, the wait is about 2 seconds. If it never does, widgetDetails
                    // stays null.
                    for (int j = 0; j < 10; j++) {
                        boolean isFileWritten = prefs.getBoolean("WidgetFileWritten", false);
                        if (isFileWritten){
                            // The file name is built from bid; for example, bid 42 gives
                            // ir_widget_42.txt.
                            widgetDetails = ixvoRaApi.getFileDetails("ir_widget_" + String.valueOf(bid) + ".txt");
                            break;
                        }
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    if (widgetDetails != null ) {
                        campaigns = widgetDetails.getJSONArray("campaigns");
                        if (campaigns.length() > 0) {
                            // The default campaign is used only when none was passed in; if it is
                            // also 0, no search is done and campaignInfo stays null.
                            if (campaignID == 0) {
                                campaignID = widgetDetails.getInt("default_campaign");
                            }
                            if (campaignID != 0) {
                                // Linear search in which the first entry with a matching
                                // campaignID wins.
                                for (int i = 0; i < campaigns.length(); i++) {
                                    JSONObject campaignsData = campaigns.getJSONObject(i);
                                    if (campaignID == campaignsData.getInt("campaignID")) {
                                        campaignInfo = campaignsData;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // With no campaign, the toast is posted to the main thread because UI work
                    // cannot run on this thread, and the activity finishes without building the
                    // form.
                    if (campaignInfo == null) {
                        Handler mainHandler = new Handler(CampaignLogin.this.getMainLooper());
                        Runnable myRunnable = new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                            }
                        };
                        mainHandler.post(myRunnable);
                        finish();
                        return;
                    }
                    // getString throws JSONException for a missing key. The catch below logs it,
                    // and execution continues to build the UI with whatever texts were assigned
                    // before the failure.
                    popup_description = campaignInfo.getString("description");
                    tnc_text = campaignInfo.getString("tnc");
                    hiw_text = campaignInfo.getString("howItWorks");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Everything posted here touches views, so it runs on the main thread. buildUI
                // must come first because it creates registerBtnView, tnc and hiw.
                Handler mainHandler = new Handler(CampaignLogin.this.getMainLooper());
                Runnable myRunnable = new Runnable() {
                    public void run() {
                        buildUI();

                        // Submit rule: the name may be empty, but the email must be non-empty and
                        // match Patterns.EMAIL_ADDRESS. Otherwise the error dialog is shown and no
                        // request is sent.
                        registerBtnView.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                name = nameView.getText().toString();
                                if (TextUtils.isEmpty(name)) {
                                    name = "";
                                }
                                email = emailView.getText().toString();
                                if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                                    errorDialog();
                                } else {
                                    showShareDialog();
                                }
                            }
                        });

                        // Listeners are attached under the same non-empty checks buildUI uses to
                        // create tnc and hiw.
                        if (!TextUtils.isEmpty(tnc_text)) {
                            tnc.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    WebView web = new WebView(CampaignLogin.this);
                                    // The text is rendered as HTML in a WebView inside a dialog
                                    // whose Close button only dismisses it.
                                    web.loadData(tnc_text, "text/html; charset=utf-8", null);
                                    new AlertDialog.Builder(CampaignLogin.this)
                                            .setView(web)
                                            .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            })
                                            .create()
                                            .show();
                                }
                            });
                        }
                        if (!TextUtils.isEmpty(hiw_text)) {
                            hiw.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    WebView web = new WebView(CampaignLogin.this);
                                    web.loadData(hiw_text, "text/html; charset=utf-8", null);
                                    new AlertDialog.Builder(CampaignLogin.this)
                                            .setView(web)
                                            .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            })
                                            .create()
                                            .show();
                                }
                            });
                        }
                    }
                };
                mainHandler.post(myRunnable);
            }
        }).start();
    }

    /**
     * Only creates the spinner and gives it a centered 100 by 100 pixel size; it is added to root
     * later, in showShareDialog.
     */
    public void setProgressBar()
    {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100,100);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        pb = new ProgressBar(this, null, android.R.attr.progressBarStyleSmall);
        pb.setLayoutParams(params);
        pb.setIndeterminate(true);
    }

    /**
     * Starts the registration request and shows the spinner. Hiding the keyboard sits in a try
     * because getCurrentFocus can return null, and any failure there is ignored.
     */
    private void showShareDialog() {
        try
        {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        catch (Exception e)
        {

        }

        // initLoader with id 0 would reuse an existing loader with that id. onLoadFinished
        // destroys it, so each later submit creates a fresh request.
        getSupportLoaderManager().initLoader(0, null, this);

        // Add the ProgressBar to root view
        if (pb.getParent() == null) {
            // The parent check keeps a repeated submit from adding the same spinner twice, which
            // addView would reject with an exception.
            root.addView(pb);
        }
        setContentView(root);
    }

    @Override
    public Loader<JSONObject> onCreateLoader(int id, Bundle args) {
        // onStartLoading calls forceLoad, so the request runs as soon as the loader starts and no
        // earlier result is reused.
        return new AsyncTaskLoader<JSONObject>(this) {
            @Override
            protected void onStartLoading() {
                forceLoad();
            }

            @Override
            public JSONObject loadInBackground() {
                JSONObject json = null;
                try {
                    // bid, bid_e, email, mobile and fname go out as query parameters of an HTTPS
                    // GET; campaignID is appended only when it is non-zero.
                    Uri.Builder builder = new Uri.Builder().scheme("https").authority("www.ref-r.com").path("campaign/mobile_app/userDetails")
                            .appendQueryParameter("bid", "" + bid)
                            .appendQueryParameter("bid_e", bid_e)
                            .appendQueryParameter("email", email)
                            .appendQueryParameter("mobile", mobile)
                            .appendQueryParameter("fname", name);
                    if (campaignID != 0) {
                        builder.appendQueryParameter("campaignID", "" + campaignID);
                    }

                    // The built Uri passes through IxvoRaApi.onMockServer before it becomes the
                    // request URL.
                    URL url = new URL(IxvoRaApi.onMockServer(builder.build()).toString());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                    // Reads time out after 10 seconds and connects after 15. Either timeout is an
                    // IOException, so the result stays null.
                    conn.setReadTimeout(10000 /* milliseconds */);
                    conn.setConnectTimeout(15000 /* milliseconds */);
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);
                    // Starts the query
                    InputStream response = conn.getInputStream();
                    Reader reader = new InputStreamReader(response, "UTF-8");
                    StringBuilder sb = new StringBuilder();
                    char[] chars = new char[256];
                    // Reads the body in 256-char chunks until read returns -1, then parses the
                    // whole text as one JSON object.
                    while (true) {
                        int count = reader.read(chars);
                        if (count == -1) {
                            break;
                        }
                        sb.append(chars, 0, count);
                    }
                    json = new JSONObject(sb.toString());

                } catch (IOException ioe) {
                    // Any failure leaves json null, which onLoadFinished turns into the error
                    // dialog.
                    Log.w(this.getClass().getName(), "IOException processing remote request ", ioe);
                } catch (Exception ex) {
                    Log.e(this.getClass().getName(), "Exception processing remote request ", ex);
                }

                return json;
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<JSONObject> loader, JSONObject data) {
        // The loader is destroyed first so that a later submit with the same id starts a new
        // request instead of redelivering this result.
        getSupportLoaderManager().destroyLoader(loader.getId());
        try {
            if (data == null) {
                errorDialog();
                return;
            }
            // getString and getInt throw if these keys are missing; the catch below only logs it,
            // so no dialog appears in that case.
            String auth = data.getString("Authentication");
            int userID = data.getInt("userID");
            // Success needs Authentication equal to "success" and a non-zero userID. For example,
            // a "success" reply with userID 0 still shows the error dialog.
            if (data == null || !auth.equals("success") || userID == 0) {
                errorDialog();
            } else {
                // Saves the server's email, fname and mobile and sets autoLogin; commit writes
                // synchronously, before the file write and the refer dialog.
                SharedPreferences.Editor settings = getSharedPreferences("IxvoRa", MODE_PRIVATE).edit();
                settings.putString("email", data.getString("email"));
                settings.putString("fname", data.getString("fname"));
                settings.putString("mobile", data.getString("mobile"));
                settings.putBoolean("autoLogin", true);
                settings.commit();
                // The whole response text is saved under the same bid-based naming scheme as the
                // widget file, here ir_user_<bid>.txt.
                writeToFile(String.valueOf(data),String.valueOf(bid));
                // Hands over to the refer dialog for the same campaign, then closes this screen.
                IxvoRaApi.getInstance(this).showReferDialog(campaignID);
                finish();
            }
        } catch (Exception e) {
            Log.e(this.getClass().getName(), "Error processing IxvoRa API response", e);
        }
    }

    @Override
    public void onLoaderReset(Loader<JSONObject> loader) {
    }

    /**
     * Writes data to a private app file named from bid, replacing any earlier contents, and sets
     * UserFileWritten only after the write and close succeed. On IOException the flag is left
     * unchanged and the error is only logged.
     */
    private void writeToFile(String data,String bid) {
        try {
            String filename = "ir_user_"+bid+".txt";
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(this.openFileOutput(filename, Context.MODE_PRIVATE));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
            SharedPreferences.Editor editor = getSharedPreferences("IxvoRa", MODE_PRIVATE).edit();
            editor.putBoolean("UserFileWritten", true);
            editor.commit();
        }
        catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    /**
     * Shows the valid_email message with an OK button that only closes it. It is used both for
     * invalid input and for a failed or rejected request.
     */
    private void errorDialog() {
        AlertDialog.Builder error = new AlertDialog.Builder(this);
        TextView errorMsg = new TextView(this);
        errorMsg.setText(getString(R.string.valid_email));
        errorMsg.setGravity(Gravity.CENTER_HORIZONTAL);
        error.setView(errorMsg)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .create()
                .show();

    }

    /**
     * Builds the whole form in code: a scrolling column with the description WebView, the name and
     * email fields, the register button, and a footer with optional links. It must run on the main
     * thread after the background thread has set the texts, and its last step dismisses the wait
     * dialog.
     */
    private void buildUI() {
        pixel8dp = dpToPixel(8);
        // For example, at density 2.0, pixel8dp is 16 and pixel16dp is 32.
        pixel16dp = pixel8dp * 2;



        ScrollView scrollView = new ScrollView(this);

        root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        root.addView(scrollView);

        LinearLayout cnt = new LinearLayout(this);
        cnt.setOrientation(LinearLayout.VERTICAL);
        cnt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        cnt.setGravity(Gravity.CENTER_HORIZONTAL);
        scrollView.addView(cnt);

        final WebView web = new WebView(this);
        // The campaign description is rendered as HTML at the top of the form.
        web.loadData(popup_description, "text/html; charset=utf-8", null);
            final ViewTreeObserver viewTreeObserver = web.getViewTreeObserver();

        // Waits for a draw pass where the WebView has a non-zero measured height, then installs a
        // client that resets its height to WRAP_CONTENT once the page finishes, and removes
        // itself. Returning false cancels each draw pass while the listener is attached.
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int h = web.getMeasuredHeight();
                if (h != 0) {
                    web.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            web.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                            web.requestLayout();
                        }
                    });
                    web.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return false;
            }
        });

        cnt.addView(web);

        registerFormView = new LinearLayout(this);
        registerFormView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(pixel16dp, pixel16dp, pixel16dp, pixel16dp);
        registerFormView.setLayoutParams(params);
        registerFormView.setGravity(Gravity.CENTER_HORIZONTAL);
        cnt.addView(registerFormView);

        // Name
        nameView = new AutoCompleteTextView(this);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.setMargins(0, 0, 0, pixel8dp);
        nameView.setLayoutParams(params1);
        nameView.setHint(getString(R.string.name));
        nameView.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        nameView.setMaxLines(1);
        nameView.setSingleLine(true);
        nameView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        registerFormView.addView(nameView);


        // Email
        emailView = new AutoCompleteTextView(this);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        emailView.setLayoutParams(params2);
        emailView.setHint(getString(R.string.email));
        emailView.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailView.setMaxLines(1);
        emailView.setSingleLine();
        // Enter or the Done action runs the same validation as the register button; returning
        // false lets the default key handling continue.
        emailView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || id == EditorInfo.IME_ACTION_DONE) {
                    name = nameView.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        name = "";
                    }
                    email = emailView.getText().toString();
                    if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        errorDialog();
                    } else {
                        showShareDialog();
                    }
                }
                return false;
            }
        });
        registerFormView.addView(emailView);


        // Register
        registerBtnView = new Button(this);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params3.setMargins(0, pixel16dp, 0, 0);
        registerBtnView.setLayoutParams(params3);
        registerBtnView.setText(getString(R.string.register));
        registerBtnView.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        registerBtnView.setBackgroundColor((Color.parseColor("#4cae4c")));
        registerBtnView.setTextColor(Color.WHITE);
        registerBtnView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        registerFormView.addView(registerBtnView);

        LinearLayout footer = new LinearLayout(this);
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(Gravity.CENTER_HORIZONTAL);
        footer.setWeightSum(2);
        cnt.addView(footer);


        // Each footer link exists only when its text is non-empty, so the footer may end up empty.
        if (!TextUtils.isEmpty(tnc_text)) {
            tnc = new TextView(this);
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params4.setMargins(pixel8dp, pixel8dp, pixel8dp, pixel8dp);
            tnc.setLayoutParams(params4);
            tnc.setText(getString(R.string.tnc));
            footer.addView(tnc);
        }

        // The separator appears only when both links are present.
        if (!TextUtils.isEmpty(tnc_text) && !TextUtils.isEmpty(hiw_text)) {
            TextView slash = new TextView(this);
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params4.setMargins(pixel8dp, pixel8dp, pixel8dp, pixel8dp);
            slash.setLayoutParams(params4);
            slash.setText("|");
            footer.addView(slash);
        }

        if (!TextUtils.isEmpty(hiw_text)) {
            hiw = new TextView(this);
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params4.setMargins(pixel8dp, pixel8dp, pixel8dp, pixel8dp);
            hiw.setLayoutParams(params4);
            hiw.setText(getString(R.string.how_it_works));
            footer.addView(hiw);
        }
        // root is set as the content view again, and then the wait dialog is dismissed, which
        // reveals the form.
        setContentView(root);
        alertDialog.dismiss();
    }


    /**
     * Converts dp to pixels using the display density and rounds half up by adding 0.5 before
     * truncating. For example, 3 dp at density 1.5 is 4.5, plus 0.5 gives 5.0, which becomes 5.
     */
    private int dpToPixel(int dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The wait dialog can still be showing if the activity ends before buildUI runs, as on the
        // no-campaign path, so it is dismissed here to avoid leaking its window.
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

}
