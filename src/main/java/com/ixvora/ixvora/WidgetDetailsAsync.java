/*
 * Downloads the settings JSON from the campaign server's settings endpoint on a new thread and
 * saves it in the private file "ir_widget_<bid>.txt", then sets "WidgetFileWritten" in the
 * preferences. It needs bid and bid_e in the preferences; android_id is sent only when stored. A
 * reply whose "Authentication" is not "success" is only logged and nothing is written. Network and
 * parse errors are logged and not passed on.
 */
package com.ixvora.ixvora;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class WidgetDetailsAsync {

	SharedPreferences prefs;
	Context context;
	private int bid;
	private String bid_e, android_id;
	public WidgetDetailsAsync(SharedPreferences prefs, Context context) {
		this.prefs = prefs;
		this.context=context;
	}

	public void startAsync()
	{
		new Thread(new Runnable() {
			public void run() 
			{
				bid = prefs.getInt("bid", 0);
				bid_e = prefs.getString("bid_e", null);
				android_id = prefs.getString("android_id", null);

				// android_id is not required here, unlike in the tracking request.
				if (bid!=0 && bid_e!=null)
				{
					try 
					{	     
						Uri.Builder builder = new Uri.Builder();
						builder.scheme("https")
						.authority("www.campaign-host.example")
						.path("campaign/mobile_app/settings")
						.appendQueryParameter("bid", bid+"")
						.appendQueryParameter("bid_e", bid_e);


						if(android_id!=null)
						{
							builder.appendQueryParameter("android_id", android_id);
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
						Log.e("GetWd","!!!!");
						JSONObject json=new JSONObject(sb.toString());

						// A reply without "Authentication" makes getString throw, and the general
						// handler below logs it.
						String authentication = json.getString("Authentication");
						Log.e("auth",authentication);
						
						String acc="success";
						if(json!=null && authentication.equals(acc))
						{
							// The full reply is saved as it arrived; for example, bid 42 writes
							// "ir_widget_42.txt".
							writeToFile(String.valueOf(json), String.valueOf(bid));
							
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
			}
		}).start();
	}
	
	/**
	 * MODE_PRIVATE replaces any earlier settings file for the same bid. The flag is set only after
	 * close succeeds. This method catches only IOException, so any other exception goes on to the
	 * handler in run.
	 */
	private void writeToFile(String data, String bid) {
		  try {
			String filename="ir_widget_" + bid+".txt";
			
		    OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(filename, Context.MODE_PRIVATE));
		    outputStreamWriter.write(data);
		    outputStreamWriter.close();
		    
		    SharedPreferences.Editor editor = prefs.edit();
	    	editor.putBoolean("WidgetFileWritten", true);
	    	editor.commit();
	    	Log.e("WidgetFileWritten","true");
		}
		catch (IOException e) {
		    Log.e("Exception", "File write failed: " + e.toString());
		} 
	}
}
