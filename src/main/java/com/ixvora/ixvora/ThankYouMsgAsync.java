/*
 * Fetches a thank-you message from the campaign server on a background thread and saves it in the
 * shared preferences under "thankYouMessage". The thread reads bid, bid_e and referrer from the
 * preferences and sends a GET request only when all three are present. It reads the whole reply as
 * UTF-8 text, parses it as JSON, and stores the message only when "Authentication" is "success"
 * and the message is non-empty. Failures are logged rather than thrown, so the caller gets no
 * result back.
 */
package com.ixvora.ixvora;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class ThankYouMsgAsync
{
	SharedPreferences prefs;
	Context context;
	private int bid;
	/**
	 * Written by the worker thread on each run; they hold the values from the latest run.
	 */
	private String bid_e, referrer, message;
	public ThankYouMsgAsync(SharedPreferences prefs, Context context) {
		this.prefs = prefs;
		this.context=context;
	}

	public void startAsync()
	{
	new Thread(new Runnable() {
	public void run() 
	{
	// A missing "bid" comes back as 0, which the check below treats as absent.
	bid = prefs.getInt("bid", 0);
	bid_e = prefs.getString("bid_e", null);
	referrer = prefs.getString("referrer", null);

	if (bid!=0 && bid_e!=null && referrer!=null)
	{
	try 
	{	     
	    Uri.Builder builder = new Uri.Builder();
	    builder.scheme("https")
	    .authority("www.campaign-host.example")
        .path("campaign/mobile_app/thankyouMsg")
        .appendQueryParameter("bid", bid+"")
        .appendQueryParameter("bid_e", bid_e)
	    .appendQueryParameter("referrer", referrer);
	
	    URL url = new URL(IxvoRaApi.onMockServer(builder.build()).toString());      
	      
	    HttpURLConnection conn=(HttpURLConnection)url.openConnection();
	    conn.setReadTimeout(10000 /* milliseconds */);
	    conn.setConnectTimeout(15000 /* milliseconds */);
	    conn.setRequestMethod("GET");
	    conn.setDoInput(true);
	    // An HTTP error status makes getInputStream throw, so that reply ends up in the
	    // IOException handler and nothing is stored.
	    InputStream response=conn.getInputStream();
	    
	    Reader reader = null;
	    reader = new InputStreamReader(response, "UTF-8");        
	    StringBuilder sb = new StringBuilder();
	    char[] buffer = new char[256];
	    // Reads 256 chars at a time until read returns -1; for example, a 600-char body takes
	    // reads of 256, 256 and 88.
	    for(;;) {
	         int rsz = reader.read(buffer);
	         if (rsz < 0)
	              break;
	         sb.append(buffer, 0, rsz);
	    }
	    JSONObject json=new JSONObject(sb.toString());

	    // If either key is missing, getString throws JSONException, which the general handler
	    // logs, and the preferences stay unchanged.
	    String authentication = json.getString("Authentication");
        message=json.getString("message");

        String acc="success";
	    if(authentication.equals(acc) && !TextUtils.isEmpty(message))
	    {
	    	SharedPreferences.Editor settings = prefs.edit();
			settings.putString("thankYouMessage", message);
			// commit writes synchronously, which is acceptable here because this runs off the main
			// thread.
			settings.commit();
	    }
	    else
	    {
	    	Log.d(getClass().getName(),"IxvoRa Response : "+authentication );
	    }
	  
	    
	} 
	catch (IOException e) 
	{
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
