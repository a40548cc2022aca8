/*
 * Sends the user's email, name and mobile, plus an optional campaign ID and android_id, to the
 * userDetails endpoint on a new thread, then updates the preferences to match the reply. On
 * "success" with a non-zero userID, it stores the server's email, fname and mobile. If the
 * "ShareData" flag is set, it passes the reply to IxvoRaApi.sharingDataClass.setSharingData and
 * clears the flag. It then writes the full JSON to a private file named after bid and sets
 * "UserFileWritten". Any other parsed reply removes the stored contact fields, while network and
 * parse errors are only logged and leave the preferences unchanged.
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
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class UserDetailsAsync {
       
        SharedPreferences prefs;
        Context context;
        Bundle params;
        /**
         * Never read here except to pass it unchanged to setSharingData.
         */
        JSONObject campaignInfo;
        public UserDetailsAsync(Context context, Bundle params, SharedPreferences prefs, JSONObject campaignInfo) {
               this.context = context;
               this.params = params;
               this.prefs = prefs;
               this.campaignInfo = campaignInfo;
        }
        
        
        /**
         * Returns at once; results show up later in the preferences and the user file.
         */
        public void callApi() {
               new Thread(new Runnable() {
                   public void run() 
                   {
                       
                       String email = params.getString("email");
               String fname = params.getString("fname");
               String mobile = params.getString("mobile");
               // getInt gives 0 for an absent key, and the campaignID parameter is then omitted.
               int campaignID = params.getInt("campaignID");
               
               int bid = prefs.getInt("bid", 0);
               String bid_e = prefs.getString("bid_e", null);
               String android_id = prefs.getString("android_id", null);
                       
                        // Only bid, bid_e and email are required; fname, mobile and android_id may
                        // be missing.
                        if (bid!=0 && bid_e!=null && email!=null)
                        {
                                try 
                                {
                                       //call api
                                       Uri.Builder builder = new Uri.Builder();           
                                    builder.scheme("https")
                                     .authority("www.campaign-host.example")
                               .path("campaign/mobile_app/userDetails")
                               .appendQueryParameter("bid", bid+"")
                               .appendQueryParameter("bid_e", bid_e)
                               .appendQueryParameter("email", email)
                               .appendQueryParameter("mobile", mobile)
                               .appendQueryParameter("fname", fname);     
                                    
                               if (campaignID!=0)
                                        {
                                        		builder.appendQueryParameter("campaignID", campaignID+"");
                                        }
                                        if (android_id!=null)
                                        {
                                        		builder.appendQueryParameter("android_id", android_id);
                                        }
                                   
                                         URL url = new URL(IxvoRaApi.onMockServer(builder.build()).toString());
                                           
                                         HttpURLConnection conn=(HttpURLConnection)url.openConnection();
                                         conn.setReadTimeout(10000 /* milliseconds */);
                                         conn.setConnectTimeout(15000 /* milliseconds */);
                                         conn.setRequestMethod("GET");
                                         conn.setDoInput(true);
                                        
                                         Log.e("HitUDAPI","!!!!!!!!!!");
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
                                       
                                         Log.e("GetUDAPI","!!!!!!!!!!");
                                         String authentication = json.getString("Authentication");
                                         
                                         // Read before the editor is created: a reply without a
                                         // numeric userID throws into the general handler and
                                         // never reaches the removal branch.
                                         int userID = json.getInt("userID");
                                         
                                         // One editor serves both branches; each branch commits
                                         // its own changes.
                                         SharedPreferences.Editor settings = prefs.edit();
                                         
                                         String acc="success";
                                         if(json!=null && authentication.equals(acc) && userID!= 0)
                                         {
                                    	 	// Stores the server's values, not the ones sent. If
                                    	 	// any of the three keys is missing, getString throws
                                    	 	// before commit, so none of them is saved.
                                    	 	settings.putString("email", json.getString("email"));
                                    	 	settings.putString("fname", json.getString("fname"));
                                        settings.putString("mobile", json.getString("mobile"));
                                        settings.commit();
                                        //if ShareData is set as true then hit sharing data 
                             			if(prefs.getBoolean("ShareData", false))
                             			{
                             				 //call method for hitting sharing data 
                                            	IxvoRaApi.getInstance(context);
                                            	IxvoRaApi.sharingDataClass.setSharingData(json,campaignID,campaignInfo);
                             				//set flag ShareData to false	          
                             				settings.putBoolean("ShareData", false);
                						    // The flag is cleared only after setSharingData
                						    // returns. If that call throws, the flag stays true
                						    // and the user file is not written, so the next
                						    // successful reply shares again.
                						    settings.commit();
                             										
                             			}
                                        
                                           
                                       // Runs after the preferences are committed; for example,
                                       // bid 42 writes "ir_user_42.txt".
                                       writeToFile(String.valueOf(json),String.valueOf(bid));
                                    }
                                    else
                                    {
                                    	// Reached when authentication fails or userID is 0; the
                                    	// stored contact fields are removed rather than kept
                                    	// stale.
                                    	settings.remove("email");
            			                settings.remove("fname");
            			                settings.remove("mobile");
            			                settings.commit();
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
         * MODE_PRIVATE replaces any existing file with the same name. "UserFileWritten" is set
         * only after close succeeds, and any failure is logged with the flag left unchanged.
         */
        private void writeToFile(String data, String bid) {
			  try {
				String filename="ir_user_" + bid+".txt";				
			    OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(filename, Context.MODE_PRIVATE));
			    outputStreamWriter.write(data);
			    outputStreamWriter.close();
			    
			    SharedPreferences.Editor editor = prefs.edit();
		    	editor.putBoolean("UserFileWritten", true);
		    	editor.commit();
			}
			catch (Exception e) {
			    Log.e("Exception", "File write failed: " + e.toString());
			} 
		}

}
