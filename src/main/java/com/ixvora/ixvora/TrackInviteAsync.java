/*
 * Sends one GET request on a new thread for each startAsync call. The thread reads the stored bid,
 * bid_e and android_id from the preferences and userID, campaignID and source from the Bundle,
 * then builds the query. It parses the JSON reply only to log an Authentication value other than
 * "success". The caller gets no result or callback, and every failure is logged rather than
 * thrown.
 */
package com.ixvora.ixvora;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Reports one invite that the user sent from the share screen (userID, campaignID and the share
 * channel in "source") on its own thread. Nothing is sent unless bid and bid_e are stored, and the
 * outcome only goes to the log.
 */
public class TrackInviteAsync
{
	SharedPreferences prefs;
	Context context;
	Bundle params;
	/**
	 * These are filled at the start of each run, not in the constructor, so they hold the
	 * preference values as they are when the thread starts.
	 */
	private int bid, userID, campaignID;
	private String bid_e, android_id, source;

	public TrackInviteAsync(Context context, SharedPreferences prefs, Bundle params) {
		this.context = context;
		this.prefs = prefs;
		this.params = params;
	}

	public void startAsync()
	{
	new Thread(new Runnable() {
	public void run()
	{
	bid = prefs.getInt("bid", 0);
	bid_e = prefs.getString("bid_e", null);
	android_id = prefs.getString("android_id", null);
	// Bundle.getInt returns 0 for a missing key, so absent IDs are sent as 0 instead of stopping
	// the request.
	userID = params.getInt("userID");
	campaignID = params.getInt("campaignID");
	source = params.getString("source");

	// A bid of 0 counts as "none stored". Without a bid, its bid_e and a share source, the thread
	// ends without any network traffic.
	if (bid!=0 && bid_e!=null && source!=null)
	{
	try
	{
	    Uri.Builder builder = new Uri.Builder();
	    builder.scheme("https")
	    .authority("www.campaign-host.example")
	    .path("campaign/mobile_app/trackInvite")
	    .appendQueryParameter("bid", bid+"")
	    .appendQueryParameter("bid_e", bid_e)
	    .appendQueryParameter("userID", userID+"")
	    .appendQueryParameter("campaignID", campaignID+"")
	    .appendQueryParameter("source", source);
	    // android_id is optional and is appended only when it is stored.
	    if (android_id != null)
	    {
	    	builder.appendQueryParameter("android_id", android_id);
	    }

	    // The built URI goes through IxvoRaApi.onMockServer before it becomes the URL that is
	    // opened.
	    URL url = new URL(IxvoRaApi.onMockServer(builder.build()).toString());

	    HttpURLConnection conn=(HttpURLConnection)url.openConnection();
	    conn.setReadTimeout(10000 /* milliseconds */);
	    conn.setConnectTimeout(15000 /* milliseconds */);
	    conn.setRequestMethod("GET");
	    conn.setDoInput(true);
	    InputStream response=conn.getInputStream();

	    Reader reader = new InputStreamReader(response, "UTF-8");
	    StringBuilder sb = new StringBuilder();
	    char[] buffer = new char[256];
	    // Reads the body in 256-char chunks until read returns -1, so the whole reply is in sb
	    // before it is parsed.
	    for(;;) {
	         int rsz = reader.read(buffer);
	         if (rsz < 0)
	              break;
	         sb.append(buffer, 0, rsz);
	    }
	    JSONObject json=new JSONObject(sb.toString());
	    // getString throws when the key is absent. That exception lands in the generic catch below
	    // and is logged as an error.
	    String authentication = json.getString("Authentication");

	    if(!authentication.equals("success"))
	    {
	    	Log.d(getClass().getName(),"IxvoRa Response : "+authentication );
	    }
	}
	catch (IOException e)
	{
	    // IOException is caught first and logged as a warning, covering connection failures and
	    // timeouts. Any other exception, such as a reply that is not JSON, reaches the next block.
	    Log.w(getClass().getName(),"IOException processing remote request ",e);
	}
	catch(Exception e)
	{
	    Log.e(getClass().getName(),"Exception processing remote request ",e);
	}
	}
	}
	}).start();
	}
}
