/*
 * Singleton entry point that connects app code to a referral-campaign backend, keeping all state
 * in a private SharedPreferences store named IxvoRa. initialize reads nonzero ixvora_bid and
 * non-empty ixvora_bid_e from manifest meta-data, stores them, bumps app_launches, starts the
 * widget fetch and reads a referrer in the background. invite and showReferDialog return early
 * while bid is 0 or bid_e is absent. invite matches a rule in a cached per-bid widget file,
 * enforces daily and launch-count limits and, after a delay, shows a WebView dialog. That dialog
 * leads to a login or share screen depending on the autoLogin flag.
 */
package com.ixvora.ixvora;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import net.brasaro.go.core.application.CoreApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IxvoRaApi {
    /**
     * Created lazily on the first getInstance call and shared by every caller afterwards.
     */
    private static IxvoRaApi instance = null;
    /**
     * Holds the context passed to the most recent getInstance call; dialogs are shown only when
     * this is a live Activity.
     */
    private Context context;
    /**
     * Created by the first invite that passes its display rules, then reused for later delayed
     * prompts.
     */
    private Timer timer;
    public static SharingDataClass sharingDataClass;
    /**
     * SharingDataClass posts finished SharingDetails to this callback on the main looper.
     */
    IxvoRaSharingInterface sharingInterface;
    /**
     * Set only when widgetDetails gets past its online check, so inline_btn fetches again only if
     * no earlier call started a fetch.
     */
    boolean hitWidget = false;


    /**
     * Overwrites the stored context on every call, so a later call from another screen changes
     * which context the other methods use.
     */
    public static IxvoRaApi getInstance(Context context) {
        if (instance == null) {
            instance = new IxvoRaApi();
        }
        instance.context = context;
        return instance;
    }

    public void initialize(Uri uri){
        SharedPreferences prefs = getSharedPrefs(context);
        // The default of true makes the very first launch run the full setup.
        boolean firstCall = prefs.getBoolean("FirstCall", true);

        Log.e("First Call", "" +(firstCall));

        boolean inService = prefs.getBoolean("InAppStatusService", false);
        // Setup is skipped only when both flags agree; a first call or a false InAppStatusService
        // reruns everything below.
        if(!firstCall && inService){
            //Service is already working
            return;
        }

        SharedPreferences.Editor edit = getSharedPrefs(context).edit();
        edit.putBoolean("FirstCall", false);
        // commit writes synchronously, so FirstCall is already false before the service starts.
        edit.commit();
        Intent intent = new Intent(context, AppStatusService.class);
        context.startService(intent);

        ApplicationInfo ai = null;

        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Bundle bundle = ai.metaData;
        if(bundle == null){
            return;
        }
        // getInt yields 0 for a missing key, which the next check treats as not configured.
        int bid = bundle.getInt("ixvora_bid");
        String bid_e = bundle.getString("ixvora_bid_e");

        // Without both IDs nothing is stored, the launch counter is not bumped, and neither the
        // widget fetch nor the referrer read happens.
        if(bid==0 || TextUtils.isEmpty(bid_e)){
            return;
        }

        SharedPreferences.Editor settings = getSharedPrefs(context).edit();
        settings.putInt("bid", bid);
        settings.putString("bid_e", bid_e);
        settings.commit();

        // Clears the login flag and cached referral stats on every setup run, so showReferDialog
        // routes through the login screen until userDetails sets autoLogin again.
        settings.remove("autoLogin");
        settings.remove("referral_stats");
        settings.commit();

        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The device ID is stored only when the platform returns a non-empty value.
        if(!TextUtils.isEmpty(androidId)){
            settings.putString("android_id", androidId);
            settings.commit();
        }

        // Launch counter read by invite and tracking; for example, a stored 2 becomes 3.
        int app_launches = prefs.getInt("app_launches", 0);
        settings.putInt("app_launches", app_launches+1);

        // Both file flags are reset so the cached widget and user files count as not yet written
        // for this launch.
        settings.putBoolean("WidgetFileWritten", false);
        settings.putBoolean("UserFileWritten", false);
        settings.commit();

        long time = System.currentTimeMillis();
        long time_gap = Long.valueOf("2592000000");// milliseconds in 30 days

        // A referrer older than the window, or one with no stored time (default 0), is dropped;
        // putting null removes the key. For example, a referrer stored 31 days ago is cleared.
        if(time > prefs.getLong("referrer_time", 0) + time_gap){
            settings.putString("referrer", null);
            settings.commit();
        }
        //Find widget details
        widgetDetails();
        //Read the referrer from the uri or the install referral in background
        new InitUri().execute(uri);
    }

    /**
     * Blocks for up to about 15 seconds. It first stores ir_ref from the URI, then polls
     * ir_install_ref once per second. A found install referrer overwrites the URI value and is
     * removed after use.
     */
    public void initUri(Uri uri){
        try {
            SharedPreferences prefs = getSharedPrefs(context);
            SharedPreferences.Editor settings = getSharedPrefs(context).edit();

            // One timestamp serves both writes and is taken before polling, so a late install
            // referrer is dated at the start of the wait.
            long time = System.currentTimeMillis();

            String referrer = null;
            // A null uri skips straight to polling.
            if(uri!=null) {
                referrer = uri.getQueryParameter("ir_ref");
                if(!TextUtils.isEmpty(referrer)) {//Fetched from url
                    settings.putString("referrer", referrer);
                    settings.putLong("referrer_time", time);
                    settings.commit();
                }
            }
            //Fetch from market referral
            for(int i=0; i<15; i++){//for 15 Seconds
                // If no install referrer arrives, referrer ends up null even when the URI supplied
                // one, so the thank-you message fires only for an install referrer.
                referrer = prefs.getString("ir_install_ref", null);
                if(referrer != null) {
                    Log.d("ir-ref", "2");
                    settings.putString("referrer", referrer);
                    settings.putLong("referrer_time", time);
                    // Removed once consumed, so a later tracking("install") call does not copy the
                    // same value again.
                    settings.remove("ir_install_ref");
                    settings.commit();
                    break;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            if(referrer != null){
                //Fire Thank you Msg
                thankYouMessage();
            }

        } catch (NullPointerException e) {
            Log.e("ixvora", "Failed to load meta-data, NullPointer: " + e.getMessage());
        }
    }

    public class InitUri extends AsyncTask<Uri, Void, Void> {
        /**
         * Only the first argument is used, and it may be null.
         */
        @Override
        protected Void doInBackground(Uri... uris) {
            initUri(uris[0]);
            return null;
        }
    }

    public void widgetDetails(){
        // When offline, hitWidget stays false, so inline_btn can retry later.
        if(!isOnline()){
            return;
        }

        hitWidget = true;
        WidgetDetailsAsync widgetDetailsAsync = new WidgetDetailsAsync(getSharedPrefs(context), context);
        widgetDetailsAsync.startAsync();
    }

    public void thankYouMessage(){
        ThankYouMsgAsync thankYouMsgAsync = new ThankYouMsgAsync(getSharedPrefs(context), context);
        thankYouMsgAsync.startAsync();
    }

    /**
     * Forwards a single parameter and this singleton to TrackingIosAsync; no online or ID checks
     * happen here.
     */
    public void track_fp(final String param){
        Bundle params = new Bundle();
        params.putString("param", param);
        TrackingIosAsync trackingIosAsync = new TrackingIosAsync(instance, getSharedPrefs(context), params);
        trackingIosAsync.startAsync();
    }

    /**
     * An event is sent unless filtered out. install is sent only while install_tracked is false
     * and app_launches is at most 2. Every other event needs a non-empty orderID.
     */
    public void tracking(final String event, final String orderID, final int purchaseValue){
        if(TextUtils.isEmpty(event))return;
        Log.d("ir-track", "4");
        if(event.equals("install")) {
            SharedPreferences prefs = getSharedPrefs(context);
            SharedPreferences.Editor settings = getSharedPrefs(context).edit();

            boolean install_tracked = prefs.getBoolean("install_tracked", false);

            if(install_tracked)return;
            // Copies a pending install referrer into referrer the same way initUri does, so the
            // stored referrer is current before the worker starts.
            String referrer = prefs.getString("ir_install_ref", null);
            if(referrer != null) {
                Log.d("ir-ref", "3");
                long time = System.currentTimeMillis();
                settings.putString("referrer", referrer);
                settings.putLong("referrer_time", time);
                settings.remove("ir_install_ref");
                settings.commit();
            }
            int app_launches = prefs.getInt("app_launches", 0);
            Log.d("ir-track-l", String.valueOf(app_launches));
            // Install counts only during the first launches: 0, 1 or 2 proceed, while 3 or more
            // return.
            if(app_launches > 2)return;
        }

        // install may have an empty orderID; purchases and other events may not.
        if(!event.equals("install")){
            if(TextUtils.isEmpty(orderID))return;
        }



        Bundle params = new Bundle();
        params.putString("event", event);
        params.putString("orderID", orderID);
        params.putInt("purchaseValue",purchaseValue);

        // getNetworkInfo never returns null, so both network fields are always added, as empty
        // strings when unknown.
        Bundle returnNetworkStatusBundle  =getNetworkInfo(context);
        if(returnNetworkStatusBundle != null){
            params.putString("networkType", returnNetworkStatusBundle.getString("networkType"));
            params.putString("networkSSID", returnNetworkStatusBundle.getString("wifi_ssid"));
        }

        TrackingAsync trackingAsync = new TrackingAsync(getSharedPrefs(context), params);
        trackingAsync.startAsync();
    }

    /**
     * Saves the name, email and mobile and sets autoLogin. It calls the user-details API for a
     * nonzero campaign only when the email changed, or when the cached user file is unwritten or
     * lacks that campaign.
     */
    public void userDetails(String fname, String email, String mobile,int campaignID){
        if(TextUtils.isEmpty(email)){
            return;  //Empty email id not allowed
        }
        if(TextUtils.isEmpty(mobile))
            mobile = "";
        if(TextUtils.isEmpty(fname))
            fname = "";
        if(campaignID==0)
            campaignID = 0;

        SharedPreferences.Editor editor = getSharedPrefs(context).edit();
        //Check if file written
        boolean hitApi = true;
        String prev_email = getSharedPrefs(context).getString("email", "");
        int bid = getSharedPrefs(context).getInt("bid", 0);
        // A first or different email deletes this bid's cached user file and forces an API call.
        if(prev_email.equals("") || !prev_email.equals(email)) { //Delete file if emails are different
            context.deleteFile("ir_user_" + String.valueOf(bid) + ".txt");
            editor.putBoolean("UserFileWritten", false);
            editor.commit();
        }else{
            hitApi = false;
        }
        //Check if campaign contained =>
        if(!hitApi){
            if(campaignID != 0){
                boolean isFileWritten  = getSharedPrefs(context).getBoolean("UserFileWritten", false);
                if(isFileWritten){
                    JSONObject user_details = getFileDetails("ir_user_" + String.valueOf(bid) + ".txt");
                    try {
                        JSONObject userStats = user_details.getJSONObject("userStats2");
                        //Check if it has campaign
                        JSONObject campaignUserDetails = userStats.getJSONObject( ""+ campaignID);
                    } catch (Exception e) {
                        hitApi = true;
                        Log.e("e", e+"!!!!!!!!!");
                    }
                }else{
                    hitApi = true;
                }
            }
        }

        // These are stored before any API call, including for campaign 0, so the share screen can
        // read them.
        editor.putString("email", email);
        editor.putString("fname", fname);
        editor.putString("mobile", mobile);
        editor.putBoolean("autoLogin", true);
        editor.commit();

        if(hitApi){
            // Campaign 0 never triggers the API, even when the email is new.
            if(campaignID != 0){
                Bundle userDetailsParams = new Bundle();
                userDetailsParams.putString("email", email);
                userDetailsParams.putString("mobile", mobile);
                userDetailsParams.putString("fname", fname);
                userDetailsParams.putInt("campaignID",campaignID);

                // Marked unwritten before the call, so the old file is not trusted until it is
                // written again.
                SharedPreferences.Editor edit = getSharedPrefs(context).edit();
                edit.putBoolean("UserFileWritten", false);
                edit.commit();

                SharedPreferences preferences = getSharedPrefs(context);
                UserDetailsAsync userDetailsAsync = new UserDetailsAsync(context, userDetailsParams, preferences,null);
                userDetailsAsync.callApi();
            }
        }
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Shows a toast when offline. Otherwise it starts the widget fetch once if none ran, then
     * opens the refer flow directly, without invite's display rules.
     */
    public void inline_btn(int campaignIDs){
        if(!isOnline()){
            //Show Toast no internet connection
            Toast.makeText(context,"No internet connection", Toast.LENGTH_LONG).show();
            return;
        }
        if(!hitWidget){
            widgetDetails();
        }

        showReferDialog(campaignIDs);
    }

    /**
     * showRule is matched against each widgetSettings url in the cached widget file. The match
     * supplies campaignID and rules: delay in seconds, no_of_times per day and an app_launches
     * divisor. The campaign entry with the same campaignID then supplies the dialog content.
     */
    public void invite(String showRule){
        SharedPreferences prefs = getSharedPrefs(context);

        int bid = prefs.getInt("bid", 0);
        String bid_e = prefs.getString("bid_e", null);

        if(bid == 0 || bid_e == null)return;

        JSONObject widget_details = null;
        JSONArray widgetSettings = null;
        int campaignID = 0;
        JSONObject rules = null;
        JSONArray campaigns = null;
        JSONObject campaignInfo = null;

        int i;
        try {
            // Returns null when the file is missing or unreadable; campaignID then stays 0 and the
            // method ends at the next check.
            widget_details = getFileDetails("ir_widget_" + String.valueOf(bid) + ".txt");
            if (widget_details != null) {
                widgetSettings = widget_details.getJSONArray("widgetSettings");
                if (widgetSettings.length() > 0) {
                    for (i = 0; i < widgetSettings.length(); i++) {
                        JSONObject widgetSettingsData = widgetSettings.getJSONObject(i);
                        if (showRule.equals(widgetSettingsData.getString("url"))) {
                            campaignID = widgetSettingsData.getInt("campaignID");
                            rules = widgetSettingsData;
                            break;
                        }
                    }
                }
            }
            if (campaignID == 0 || rules == null) {
                Log.d("ixvora invite", "Campaign rule not available");
                return;
            }
            campaigns = widget_details.getJSONArray("campaigns");
            if (campaigns.length() > 0){
                for (i = 0; i < campaigns.length(); i++) {
                    JSONObject campaignsData = campaigns.getJSONObject(i);
                    if (campaignID == campaignsData.getInt("campaignID"))
                    {
                        campaignInfo = campaignsData;
                        break;
                    }
                }
            }
            if (campaignInfo != null)
            {
                final int finalCampaignID = campaignID;
                final JSONObject finalCampaignInfo = campaignInfo;
                // Seconds become milliseconds; for example, a delay of 5 becomes 5000.
                int rules_delay = rules.getInt("delay") * 1000;
                int rules_no_of_times = rules.getInt("no_of_times");
                int rules_app_launches = rules.getInt("app_launches");

                // The key is a local calendar day, so the per-campaign counter resets on the first
                // invite of each new day.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                String current_date = sdf.format(new Date());

                String last_opened_date = prefs.getString("last_opened_date_" + String.valueOf(campaignID), null);
                if (last_opened_date == null || (!current_date.equals(last_opened_date)))
                {
                    SharedPreferences.Editor settings = getSharedPrefs(context).edit();
                    settings.putString("last_opened_date_" + String.valueOf(campaignID), current_date);
                    settings.putInt("no_of_times_" + String.valueOf(campaignID), 0);
                    settings.commit();
                }

                // Read after the commit above, so a new day yields 0.
                int no_of_times = prefs.getInt("no_of_times_" + String.valueOf(campaignID), 0);
                int app_launches = prefs.getInt("app_launches", 0);
                // Shows only while today's count is below no_of_times and the launch count is a
                // multiple of app_launches. For example, with app_launches 3, launches 0, 3, 6 and
                // 9 qualify.
                if (no_of_times < rules_no_of_times && (app_launches % rules_app_launches) == 0)
                {
                    // A single Timer serves all delayed prompts.
                    if (this.timer == null)
                        this.timer = new Timer();

                    // Handler() binds to the calling thread's looper, so invite must run on a
                    // looper thread, normally the main one, for the dialog to be posted there.
                    final Handler handler = new Handler();
                    // The timer thread only waits; all UI work is posted through the handler.
                    timer.schedule(new TimerTask()
                                   {
                                       @Override
                                       public void run()
                                       {
                                           handler.post(new Runnable()
                                           {
                                               public void run()
                                               {
                                                   showReferMessage(finalCampaignID, finalCampaignInfo);
                                               }
                                           });
                                       }
                                   },
                            rules_delay
                    );
                }
            }
            else {
                Log.d("ixvora invite", "Campaign info not available");
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Builds a WebView from the campaign's boxDesc HTML and shows it in an AlertDialog. The dialog
     * button, labelled btnWidgetText, opens the refer flow, and the per-day counter is incremented
     * first.
     */
    public void showReferMessage(final int campaignID, JSONObject campaignInfo){

        try {
            String message = campaignInfo.getString("boxDesc");
            String btn_text = campaignInfo.getString("btnWidgetText");
            final WebView web = new WebView(this.context);

            web.loadData(message, "text/html; charset=utf-8", null);
            ViewTreeObserver vto = web.getViewTreeObserver();
            // Waits for the first nonzero measured height, then installs a client that switches
            // the height to WRAP_CONTENT once the page loads, and removes itself. Returning false
            // cancels each draw pass until then.
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    int height    = web.getMeasuredHeight();
                    if(height != 0){
                        // Once measured, wrap the height to the content after loading
                        web.setWebViewClient(new WebViewClient(){
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                web.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                web.requestLayout();
                            }
                        });
                        web.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                    return false;
                }
            });


            if (message != null)
            {
                SharedPreferences prefs = getSharedPrefs(context);
                // The counter rises even when no dialog appears because the context is not a live
                // Activity.
                int no_of_times = prefs.getInt("no_of_times_" + String.valueOf(campaignID), 0);
                SharedPreferences.Editor settings =  getSharedPrefs(context).edit();
                settings.putInt("no_of_times_" + String.valueOf(campaignID),no_of_times + 1);
                settings.commit();

                // An application context or a finishing Activity cannot host the dialog, so
                // nothing is shown in that case.
                if(context instanceof Activity && !((Activity) context).isFinishing()) {
                    AlertDialog alertDialog = new AlertDialog.Builder(context)
                            .setView(web)
                            .setPositiveButton(btn_text, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    showReferDialog(campaignID);
                                }
                            })
                            .create();

                    alertDialog.show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets CampaignLogin start even when the stored context is not an
     * Activity.
     */
    public void showLoginDialog(int campaignID){
        Bundle params = new Bundle();
        params.putInt("campaignID", campaignID);
        Intent intent = new Intent(context, CampaignLogin.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.ixvora.sdk.campaignlogin.params", params);
        context.startActivity(intent);
    }

    public void showReferDialog(int campaignID) {
        SharedPreferences prefs = getSharedPrefs(context);

        int bid = prefs.getInt("bid", 0);
        String bid_e = prefs.getString("bid_e", null);
        if(bid ==0 || bid_e==null)return;

        // autoLogin is set by userDetails and cleared by initialize, and it decides between the
        // share screen and the login screen.
        boolean autoLogin = getSharedPrefs(context).getBoolean("autoLogin", false);
        if(autoLogin){
            goToShareScreen(campaignID,null);
        }else{
            showLoginDialog(campaignID);
        }
    }

    /**
     * campaignInfo is optional and is passed as a JSON string; the user fields fall back to empty
     * strings.
     */
    public void goToShareScreen(int campaignID, JSONObject campaignInfo){
        Bundle bundle = new Bundle();
        bundle.putInt("campaignID", campaignID);

        if(campaignInfo != null)
            bundle.putString("campaignInfo", campaignInfo.toString());

        bundle.putString("email", getSharedPrefs(context).getString("email",""));
        bundle.putString("fname", getSharedPrefs(context).getString("fname",""));
        bundle.putString("mobile", getSharedPrefs(context).getString("mobile",""));

        Intent intent = new Intent(context, ShareScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.ixvora.sdk.sharescreen.params", bundle);
        context.startActivity(intent);
    }

    /**
     * Reads an app-private file line by line, joining the lines without separators, and parses the
     * result as a JSON object. It returns null on any failure, including a missing file or invalid
     * JSON. synchronized makes reads through this instance run one at a time.
     */
    synchronized JSONObject getFileDetails(String filename){
        JSONObject json = null;
        try{
            InputStream inputStream = context.openFileInput(filename);
            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();
                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    stringBuilder.append(receiveString);
                }
                inputStream.close();
                String ret = stringBuilder.toString();
                json = new JSONObject(ret);
                return json;
            }
        }
        catch (FileNotFoundException e) {
            Log.e("login activity", "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e("login activity", "Can not read file: " + e.toString());
        } catch (JSONException e) {
        } catch (Exception | StackOverflowError e){
        }
        catch (Throwable throwable){

        }
        return json;
    }

    /**
     * A campaign request's URI moved to the app's mock server when its URL is set
     * (CoreApplication.getMockServerUrl); otherwise the URI itself.
     */
    static Uri onMockServer(Uri uri) {
        // With no instance or context yet, no rewrite happens; otherwise the application object
        // must be a CoreApplication for the cast to succeed.
        String mockServerUrl = instance == null || instance.context == null ? null
                : ((CoreApplication) instance.context.getApplicationContext()).getMockServerUrl();
        if (mockServerUrl == null) {
            return uri;
        }
        Uri mockServer = Uri.parse(mockServerUrl);
        // Keeps the path, query and fragment, and replaces only the scheme and the authority (host
        // and port) with the mock server's.
        return uri.buildUpon().scheme(mockServer.getScheme()).encodedAuthority(mockServer.getEncodedAuthority()).build();
    }

    /**
     * Every key this class reads or writes lives in this one private preferences file.
     */
    private SharedPreferences getSharedPrefs(Context context) {
        return context.getSharedPreferences("IxvoRa", Context.MODE_PRIVATE);
    }

    /**
     * Returns networkType (the active network's type name) and wifi_ssid (set only while Wi-Fi is
     * connected), each defaulting to an empty string; the result is never null.
     */
    private static Bundle getNetworkInfo(Context context){
        Bundle networkInfoReturn = new Bundle();
        String  networkType = "";
        String  networkSSID = "";

        if (context != null){
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfoType = cm.getActiveNetworkInfo();
            if (networkInfoType != null){
                networkType = networkInfoType.getTypeName();
            }
            NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
                final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if (connectionInfo != null && !TextUtils.isEmpty(connectionInfo.getSSID())) {
                    networkSSID = connectionInfo.getSSID();
                }
            }
        }
        networkInfoReturn.putString("networkType", networkType);
        networkInfoReturn.putString("wifi_ssid", networkSSID);
        return networkInfoReturn;
    }

}
