/*
 * Asks the campaign server's tracking_ios endpoint for a referrer on a new thread, passing the
 * mobile value from the Bundle when one is given. It needs bid and bid_e in the preferences. When
 * the reply reports success and "ir_ref" holds a real value, it stores that value as "referrer"
 * with the current time in milliseconds. It then calls thankYouMessage on the IxvoRaApi instance
 * it was given. Errors are only logged.
 */
package com.ixvora.ixvora;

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

public class TrackingIosAsync {

	SharedPreferences prefs;
	Bundle params;
	private int bid;
	private String mobile, bid_e;

	
	/**
	 * Receives the thankYouMessage call once a referrer has been stored.
	 */
	IxvoRaApi ixvoRaApi;

	public TrackingIosAsync(IxvoRaApi ixvoRaApi, SharedPreferences prefs, Bundle params) 
	{
		this.ixvoRaApi = ixvoRaApi;
		this.prefs = prefs;
		this.params = params;
	}


	public void startAsync()
	{
		new Thread(new Runnable() {
			public void run() 
			{

				bid = prefs.getInt("bid",0);
				bid_e = prefs.getString("bid_e", null);
				// The mobile number is read from the Bundle key "param", not "mobile".
				mobile = params.getString("param");

				if (bid!=0 && bid_e!=null)
				{
					try 
					{
						
						Uri.Builder builder = new Uri.Builder();	   
						builder.scheme("https")
						.authority("www.campaign-host.example")
						.path("campaign/mobile_app/tracking_ios")				   
						.appendQueryParameter("bid", bid+"")
						.appendQueryParameter("bid_e", bid_e);

						if(mobile!=null)
						{
							builder.appendQueryParameter("mobile", mobile);
						}						
						URL url = new URL(IxvoRaApi.onMockServer(builder.build()).toString());

						HttpURLConnection conn=(HttpURLConnection)url.openConnection();
						conn.setReadTimeout(10000); /* milliseconds */
						conn.setConnectTimeout(15000); /* milliseconds */
						conn.setRequestMethod("GET");
						conn.setDoInput(true);
						InputStream response=conn.getInputStream();

						Reader reader = null;
						reader = new InputStreamReader(response, "UTF-8");        
						StringBuilder sb = new StringBuilder();
						char[] buffer = new char[256];
						for(;;) {
							int rsz = reader.read(buffer);
							if (rsz < 0)
								break;
							sb.append(buffer, 0, rsz);
						}
						JSONObject json=new JSONObject(sb.toString());

						

						String authentication = json.getString("Authentication");
						// getString throws if "ir_ref" is absent, and the general handler logs it.
						// A JSON null comes back as the text "null", which the condition below
						// rejects along with empty text.
						String ir_ref = json.getString("ir_ref");
						
						String acc="success";
						if(json!=null && authentication.equals(acc) && ir_ref != null && !ir_ref.equals("") && !ir_ref.isEmpty() && !ir_ref.equals("null"))
						{
							
							// Milliseconds since the epoch, not seconds.
							long unixTime = System.currentTimeMillis();
						    SharedPreferences.Editor settings = prefs.edit();
							settings.putString("referrer", ir_ref);
						    settings.putLong("referrer_time", unixTime);
						    // Committed synchronously before thankYouMessage runs, so anything
						    // that call reads from these preferences already sees the new
						    // referrer.
						    settings.commit();

							
							ixvoRaApi.thankYouMessage();							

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
