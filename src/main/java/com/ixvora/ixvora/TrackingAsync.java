/*
 * Reports a tracking event such as "install" to the campaign server through an AsyncTask. The
 * background step first polls the preferences for a referrer for up to about 20 seconds. It then
 * reads bid, bid_e and android_id from the preferences and the event details from the Bundle. When
 * the required values are present, it sends a GET request with the stored contact fields and any
 * optional order, purchase and network parameters, then parses the JSON reply. A "success" reply
 * for an "install" event sets the "install_tracked" flag; every error is only logged.
 */
package com.ixvora.ixvora;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class TrackingAsync
	{
		SharedPreferences prefs;
		Bundle params;
		/**
		 * Filled in doInBackground from the preferences and the Bundle; nothing else reads them.
		 */
		private int bid, purchaseValue;
		private String email, mobile, fname, bid_e, android_id, referrer, orderID, event, networkType, networkSSID;
		public TrackingAsync(SharedPreferences prefs, Bundle params)
		{
			this.prefs = prefs;
			this.params = params;
		}

		public void startAsync()
		{
			// Each call builds a fresh task, because an AsyncTask instance can be executed only
			// once.
			new AsyncClass().execute();			
		}

	
		public class AsyncClass extends AsyncTask<Void,Void, Void> 
		{
			
				/**
				 * Always returns null and has no onPostExecute, so results reach only the
				 * preferences and the log.
				 */
				@Override
				protected Void doInBackground(Void... Voids) 
				{				
					
						// wait up to 20 seconds for the referrer to be stored
						for (int i=0; i < 20; i++)
						{
							// Reads up to 20 times with a 1-second sleep after each miss and stops
							// as soon as a referrer appears. If none appears, the referrer stays
							// null and the request below is skipped.
							referrer = prefs.getString("referrer", null);
							if (referrer != null)
								break;
							
							try
							{
								Thread.sleep(1000);	
							}
							catch (InterruptedException e)
							{
								// An interrupt is printed, and the loop goes on to the next
								// attempt.
								e.printStackTrace();
							}
						}			
					
					
					bid = prefs.getInt("bid", 0);
					bid_e = prefs.getString("bid_e", null);
					android_id = prefs.getString("android_id", null);
					// Bundle.getString returns null for an absent key, and the optional network
					// values are then left out.
					networkType = params.getString("networkType");
					networkSSID = params.getString("networkSSID");
					event = params.getString("event");
					orderID = params.getString("orderID");
					// getInt gives 0 for an absent key, and 0 is treated below as "no purchase
					// value".
					purchaseValue = params.getInt("purchaseValue");
					
					Log.d("ir-track "+event,"1");
					// All five values are required; the contact fields that follow are optional.
					if (bid!=0 && bid_e!=null && android_id!=null && referrer!=null && event!=null)
					{
						Log.d("ir-trac k"+event,"2");
					
					
					
					// The "" defaults mean email, mobile and fname are always sent, possibly as
					// empty values.
					email = prefs.getString("email", "");
					mobile = prefs.getString("mobile", "");
					fname = prefs.getString("fname", "");
					
					try 
					{	
						Uri.Builder builder =  new Uri.Builder();	
						builder.scheme("https")
							   .authority("www.campaign-host.example")
							   .path("campaign/mobile_app/tracking")					   
							   .appendQueryParameter("bid", bid+"")
							   .appendQueryParameter("bid_e", bid_e)
							   .appendQueryParameter("event",event)
							   .appendQueryParameter("referrer", referrer)
							   .appendQueryParameter("android_id", android_id)
							   .appendQueryParameter("email", email)
							   .appendQueryParameter("mobile", mobile)
							   .appendQueryParameter("fname", fname);
						
						if ( orderID != null )
						{
							builder.appendQueryParameter("orderID", orderID);
						}
						
						// For example, 250 is sent as purchaseValue=250. A value of 0 cannot be
						// told apart from an absent one, so it is omitted.
						if ( purchaseValue != 0 )
						{
							builder.appendQueryParameter("purchaseValue", purchaseValue + "");
						}
						
						// TextUtils.isEmpty treats null and "" alike, so neither is sent.
						if ( !TextUtils.isEmpty(networkType) )
						{
							builder.appendQueryParameter("networkType", networkType);
						}
						
						if ( !TextUtils.isEmpty(networkSSID) )
						{
							builder.appendQueryParameter("networkSSID", networkSSID);
						}
						
						URL url = new URL(IxvoRaApi.onMockServer(builder.build()).toString());
					    
					    HttpURLConnection conn=(HttpURLConnection)url.openConnection();
					    conn.setReadTimeout(10000 /* milliseconds */);
					    conn.setConnectTimeout(15000 /* milliseconds */);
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
					    // A reply without "Authentication" makes getString throw, and the general
					    // handler logs it.
					    String authentication = json.getString("Authentication");
					   
					    String acc="success";
					    if(json!=null && authentication.equals(acc))
					    {
					    	Log.d("ir-track "+event,"3");
					    	// Only an install event records a flag; a successful reply for any
					    	// other event has no further effect.
					    	if(event.equals("install"))
					    	{
					    	SharedPreferences.Editor editor = prefs.edit();
					    	editor.putBoolean("install_tracked", true);
					    	editor.commit();
					    	}
					    }
					    else
					    {
					    	Log.d(this.getClass().getName(),"IxvoRa Response : "+authentication);
					    }
						
					}
					catch (IOException e) 
					{					
					    Log.w(this.getClass().getName(),"IOException processing remote request ",e);
					}
					catch(Exception e)
					{
						Log.e(this.getClass().getName(),"Exception processing remote request ",e);
					}
				}
				return null;
			}
			

		}
	}
