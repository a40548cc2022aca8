/*
 * An Android activity that shows a referral-sharing screen for one campaign. onCreate shows a
 * blocking wait dialog, then starts a worker thread. The thread picks the campaign from a cached
 * widget file and loads the user's referral data, either from a cached user file or through an
 * AsyncTaskLoader that calls the backend over HTTP. It then posts buildUI and the click wiring to
 * the main thread. setInfo fills the placeholders in the campaign text with the user's link and
 * codes and builds the share text that the share icons send. The dialog is dismissed by buildUI
 * when cached data was used, or by setInfo once the loader has run.
 */
package com.ixvora.ixvora;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Telephony.Sms;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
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
import org.json.JSONException;
import org.json.JSONObject;

public class ShareScreen extends FragmentActivity implements android.support.v4.app.LoaderManager.LoaderCallbacks<JSONObject>{
	/**
	 * Each icon field stays null unless buildUI finds the matching app installed, so every
	 * listener in onCreate is attached behind a null check.
	 */
	private ImageView whtasapp_icon;
	private ImageView gmail_icon;
	private TextView statisticsView;
	private TextView tnc;
	private TextView hiw;
	private ImageView messenger_icon;
	private ImageView gp_icon;
	private ImageView pi_icon;
	private ImageView sms_icon;
	private ImageView fb_icon;
	private ImageView twitter_icon;
	private ImageView li_icon;
	/**
	 * Set by setInfo from the user JSON; the share icons read shareText and referral_link only
	 * after setInfo has run.
	 */
	private String referral_code;
	private String referral_link;
	private String unique_code;
	private String stats_text;
	private String shareText;
	private String shareSubject = null;
	private String popup_description;
	private String popup_shareText;
	private String hiw_text;
	private String tnc_text;
	private String email;
	private String name;
	private int campaignID;
	private int userID;
	private JSONObject campaignInfo;
	private JSONObject userStats;
	/**
	 * True while the wait dialog must stay up for a network load; buildUI dismisses the dialog
	 * only when this is false.
	 */
	private boolean showDialog = true;
	AlertDialog alertDialog = null;
	IxvoRaApi ixvoRaApi;
	/**
	 * Records whether the cached user file was usable; setInfo refreshes the already built views
	 * only when this is false.
	 */
	boolean isFileWritten;
	SharedPreferences prefs;
	WebView web=null;
	AlertDialog.Builder alertDialogBuilder;
	 LinearLayout root = null;
	 TextView referrerLinkTV;
	 Bundle params;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		 // The root layout is installed before any data arrives so the wait dialog has a window to
		 // sit over; buildUI later adds the real content to it.
		 root = new LinearLayout(this);
		 root.setOrientation(LinearLayout.VERTICAL);
		 root.setGravity(Gravity.CENTER_HORIZONTAL);
		 root.setBackgroundColor(-1);
		 setContentView(root);
		 
		 referrerLinkTV = new TextView(this); 
			// Indeterminate spinner in a dialog that cannot be cancelled; it blocks the screen
			// until buildUI or setInfo dismisses it.
			final ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
	 		progressBar.setIndeterminate(true);
	 		alertDialogBuilder =new AlertDialog.Builder(this); 
	 		alertDialogBuilder.setMessage("Please Wait......").setView(progressBar).setCancelable(false);
	 		alertDialog = alertDialogBuilder.create();
	 		alertDialog.show();
		
			ixvoRaApi = IxvoRaApi.getInstance(this);
			// A campaignID of 0, the default when the extra lacks it, means no campaign was
			// requested, and the widget's default campaign is used instead.
			params = (Bundle) getIntent().getBundleExtra("com.ixvora.sdk.sharescreen.params");
			campaignID = params.getInt("campaignID");
			prefs = getSharedPreferences("IxvoRa", 0);
			// bid defaults to 0 and forms part of the cache file names ir_widget_<bid>.txt and
			// ir_user_<bid>.txt.
			bid = prefs.getInt("bid", 0);
			// Polling with sleeps and file reads would block the UI, so all data loading runs on
			// this worker thread and UI work is posted back to the main looper.
			new Thread(new Runnable(){
				public void run() {
				try {
				JSONObject widgetDetails = null;
				
					// wait up to ten seconds for the widget file to be written
					for (int j=0;j<10;j++) {
					  // This local reads the widget flag and does not touch the field of the same
					  // name, which is used later for the user file.
					  boolean isFileWritten = prefs.getBoolean("WidgetFileWritten", false); 
					  if(isFileWritten) {
						 widgetDetails = ixvoRaApi.getFileDetails("ir_widget_"+String.valueOf(bid)+".txt");
						 break;
					  }
					  else {
						  try {
							// With ten one-second sleeps, the widget file is waited for about ten
							// seconds at most before giving up with widgetDetails null.
							Thread.sleep(1000);
						  } catch (InterruptedException e) {
							e.printStackTrace();
						  }
					  }
					}
				if(widgetDetails !=null) {
					JSONArray campaigns = widgetDetails.getJSONArray("campaigns");
					if(campaigns.length() > 0) {
						if(campaignID == 0) {
							campaignID = widgetDetails.getInt("default_campaign");
							
						}
						if(campaignID != 0) {
						// Linear search for the campaign whose campaignID matches; if none
						// matches, campaignInfo stays null and the screen closes below.
						for (int ndx = 0; ndx < campaigns.length(); ndx++) {
					    JSONObject campaignsData = campaigns.getJSONObject(ndx);
					    if(campaignID == campaignsData.getInt("campaignID")) {
					    	campaignInfo = campaignsData;
					    	break;
					    }
						}
						}
					}
				}
				// Without campaign data nothing can be shown: the toast is posted to the main
				// looper, because a Toast needs a looper thread, and return ends the worker before
				// any UI is built.
				if(campaignInfo == null) {
					Handler mainHandler = new Handler(getMainLooper());
				    Runnable myRunnable = new Runnable() {
					   public void run() {
						Toast.makeText(getApplicationContext(),"Something went wrong", Toast.LENGTH_LONG).show();
					   }
					};
					mainHandler.post(myRunnable);
					finish();
					return;
				}
				else {
					
					// A missing key throws JSONException, which the outer catch only logs, so the
					// later text fields can stay null.
					popup_description = campaignInfo.getString("description");
					popup_shareText = campaignInfo.getString("shareText");
					tnc_text = campaignInfo.getString("tnc");
					hiw_text = campaignInfo.getString("howItWorks");
				}
				} catch(Exception e) {
					e.printStackTrace();
				}
			    // Sets the field, not a local, so setInfo can later tell whether the user data
			    // came from the cache.
			    isFileWritten = prefs.getBoolean("UserFileWritten", false);
				JSONObject userDetails = null;
				JSONObject userStatsDetails = null;
			     if(isFileWritten) {
		             // Cached path: the data is already local, so buildUI may dismiss the wait
		             // dialog immediately.
		             showDialog = false;
		             int i = 0;
		             try {
		               userDetails =  ixvoRaApi.getFileDetails("ir_user_"+String.valueOf(bid)+".txt");
					   userStats = userDetails.getJSONObject("userStats2");
					   // Per-campaign stats are keyed by the campaign id as a string, for example
					   // "42"; a missing key throws JSONException.
					   userStatsDetails = userStats.getJSONObject(""+campaignID);
		             }
					 catch(JSONException ex) {
						 // Any JSON failure while reading the cache drops back to the network
						 // path: the dialog stays up and the loader fetches fresh user details.
						 if(userStats == null || i ==0) {
							 isFileWritten = false;
							 showDialog = true;
							 startUserLoader();
						 }	
					 } catch (Exception e) {
							e.printStackTrace(); 
							finish();
					 }
					 // setInfo runs here only when the cache held stats for this exact campaign.
					 if(userStats!=null && userStatsDetails!=null) {
					   setInfo(userDetails);
					 }
			      }
			    else {
			    // No cached user: the placeholders are blanked so the first render shows no raw
			    // tokens while the loader runs.
			    showDialog = true;
			    if(popup_description != null) {
			    popup_description = popup_description.replace("{referral link}", "");
				popup_description = popup_description.replace("{referrer code}", "");
				popup_description = popup_description.replace("{unique code}", "");
				popup_shareText = popup_shareText.replace("{referrer code}", "");
				popup_shareText = popup_shareText.replace("{unique code}", "");
			    }
			     startUserLoader();
			    }
			     // Views can only be created and wired on the main thread, so buildUI and all
			     // listener setup are posted there after the data work is done.
			     Handler mainHandler = new Handler(getMainLooper());
			     Runnable myRunnable = new Runnable() {
			     public void run() {
			      buildUI();
				  if(whtasapp_icon != null) {
				   whtasapp_icon.setOnClickListener(new OnClickListener() {
				   public void onClick(View view) {                                                                                                        
			       // Each share icon sends the same plain-text shareText, restricted with
			       // setPackage to the app whose icon was shown, then records the click through
			       // track with a source label.
			       Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			       sharingIntent.setType("text/plain");
			       sharingIntent.setPackage("com.whatsapp");
			       sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
			       startActivity(Intent.createChooser(sharingIntent, "Share via"));
			       track("watsapp");
				    }
				  });
				 }
				 if(gmail_icon != null) {
			       gmail_icon.setOnClickListener(new OnClickListener() {
				   public void onClick(View view) {
				   Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				   sharingIntent.setType("text/plain");
				   sharingIntent.setPackage("com.google.android.gm");
				   sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
				   // The subject is attached only once setInfo has read one from the campaign.
				   if(shareSubject != null) {
				   sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,shareSubject);
				   }
				   startActivity(Intent.createChooser(sharingIntent, "Share via"));
				   track("email");
				   }
				 });
				 }
				 if(messenger_icon != null) {	
				  messenger_icon.setOnClickListener(new OnClickListener() {
				  public void onClick(View view) {
			       Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				   sharingIntent.setType("text/plain");
				   sharingIntent.setPackage("com.facebook.orca");
				   sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
			       startActivity(Intent.createChooser(sharingIntent, "Share via"));
			       track("fbMessage");
				  }
			     });
				}	
				if(fb_icon != null) {
				fb_icon.setOnClickListener(new OnClickListener() {
				 public void onClick(View view) {
			     Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			     sharingIntent.setType("text/plain");
			     sharingIntent.setPackage("com.facebook.katana");
			     sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
			     startActivity(Intent.createChooser(sharingIntent, "Share via"));
			     track("fbShare");
				  }
			    }); 
			    }
				if(twitter_icon != null) {
				twitter_icon.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
			    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			    sharingIntent.setType("text/plain");
			    sharingIntent.setPackage("com.twitter.android");
			    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
			    startActivity(Intent.createChooser(sharingIntent, "Share via"));
			    track("tweet");
				  }
				});
				
				}
				if(li_icon != null) {
				li_icon.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
			    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			    sharingIntent.setType("text/plain");
			    sharingIntent.setPackage("com.linkedin.android");
			    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
			    startActivity(Intent.createChooser(sharingIntent, "Share via"));
			    track("linkedin");
				
				  }
				});
				}
				if(gp_icon != null) {
				gp_icon.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
			    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			    sharingIntent.setType("text/plain");
			    sharingIntent.setPackage( "com.google.android.apps.plus");
			    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
			    startActivity(Intent.createChooser(sharingIntent, "Share via"));
			    track("gShare");
			    }
				});
				
				}
				if(pi_icon != null) {
			    pi_icon.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
			    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			    sharingIntent.setType("text/plain");
			    sharingIntent.setPackage("com.pinterest");
			    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
			    startActivity(Intent.createChooser(sharingIntent, "Share via"));
			    track("pinterest");
				  }
				});
				}
				if(sms_icon != null) {
				sms_icon.setOnClickListener(new OnClickListener() {
				 public void onClick(View view) {
			     // Sms.getDefaultSmsPackage exists only from API 19, so on older devices the tap
			     // does nothing; buildUI also skips the icon there.
			     if (Build.VERSION.SDK_INT >= 19) {
			     String defaultSmsPackageName = Sms.getDefaultSmsPackage(getApplicationContext());
			     Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			     sharingIntent.setType("text/plain");
			     sharingIntent.setPackage( defaultSmsPackageName);
			     sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
			     startActivity(Intent.createChooser(sharingIntent, "Share via"));
				 track("sms");
			     }
				  }
				});
				}
				statisticsView.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
				try {
					SharedPreferences prefs = getSharedPreferences("IxvoRa",0);
					// Stats saved in preferences as a JSON map from campaign id to HTML take
					// priority over the stats_text that setInfo read from the user details.
					String referral_stats_str = prefs.getString("referral_stats",null);
					if(referral_stats_str != null) {
						JSONObject referral_stats_arr = new JSONObject(referral_stats_str);
						String current_stats = referral_stats_arr.getString(String.valueOf(campaignID));
						if(current_stats !=null) {
							stats_text = current_stats;
						}
						}
					}catch (JSONException e) {
						e.printStackTrace();
					} 
				// A new WebView per tap renders the HTML stats inside a dialog whose Close button
				// only dismisses it.
				WebView web = new WebView(ShareScreen.this);
				web.loadData(stats_text, "text/html; charset=utf-8", null);
			    new AlertDialog.Builder(ShareScreen.this)
			     .setView(web).setPositiveButton("Close",
				 new DialogInterface.OnClickListener() {
			     public void onClick(DialogInterface dialog, int which) {
				// do nothing
				 }
				 }).create().show();
				}	
				});
				// tnc and hiw are created by buildUI under the same non-empty checks, so these
				// guards keep listeners off views that do not exist.
				if(!TextUtils.isEmpty(tnc_text)) {
				tnc.setOnClickListener(new OnClickListener() {
				  public void onClick(View view) {
				  WebView web = new WebView(ShareScreen.this);
				  web.loadData(tnc_text, "text/html; charset=utf-8", null);
				  new AlertDialog.Builder(ShareScreen.this)
				  .setView(web).setPositiveButton("Close",
				  new DialogInterface.OnClickListener() {
				  public void onClick(DialogInterface dialog, int which) {
			      // do nothing 
				  }
				}).create().show();
			  	  }
				});
				}
				if(!TextUtils.isEmpty(hiw_text)) {
				hiw.setOnClickListener(new OnClickListener() {
				 public void onClick(View view) {
				 WebView web = new WebView(ShareScreen.this);
				 web.loadData(hiw_text, "text/html; charset=utf-8", null);
				 new AlertDialog.Builder(ShareScreen.this)
				 .setView(web).setPositiveButton("Close",
				 new DialogInterface.OnClickListener() {
				 public void onClick(DialogInterface dialog,
				 int which) {
				// do nothing 
				 }
				}).create().show();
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
   * Builds an invisible-by-default icon slot with weight 1, so three slots fill a row whose
   * weightSum is 3.
   */
  public ImageView getCustomImage() {
	  int pixel8dp = dpToPixel(8);
	  int pixel16dp = pixel8dp*2;
	  ImageView dummyIV = new ImageView(this);
	  LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 1.0f);
	  params.setMargins(pixel8dp, pixel8dp, pixel8dp, pixel8dp);
	  // The fixed sizes are 48 times the density (48, 72, 96, 144 px); any other density keeps
	  // wrap_content.
	  if(this.getResources().getDisplayMetrics().density == 1) {
	  params.height = 48;
	  params.width  = 48; 
	  }
	  else if(this.getResources().getDisplayMetrics().density == 1.5) {
	  params.height = 72;
	  params.width  = 72;
	  }
	  else if(this.getResources().getDisplayMetrics().density == 2.0) {
	  params.height = 96;
	  params.width  = 96;
	  }
	  else if(this.getResources().getDisplayMetrics().density == 3.0) {
	  params.height = 144;
	  params.width  = 144;
	  } 
	  dummyIV.setLayoutParams(params);
	  return dummyIV;
  }
 /**
  * Builds the whole screen into root: description WebView, referral-link row, up to three rows of
  * share icons, stats link, and footer links. It must run on the main thread, after
  * popup_description, tnc_text and hiw_text are set.
  */
 private void buildUI() {
	  int pixel8dp = dpToPixel(8);
	  int pixel16dp = pixel8dp*2;
	  ScrollView scrollView = new ScrollView(this);
	  scrollView.setFillViewport(true);
      root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
      root.addView(scrollView);
	  LinearLayout cnt = new LinearLayout(this);
  	  cnt.setOrientation(LinearLayout.VERTICAL);
  	  cnt.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
  	  cnt.setGravity(Gravity.CENTER_HORIZONTAL);
  	  scrollView.addView(cnt);
   	  web =  new WebView(this);
      // popup_description may still hold placeholders or be blanked; setInfo reloads it once the
      // user data arrives through the loader.
      web.loadData(popup_description, "text/html; charset=utf-8", null);
      ViewTreeObserver viewTreeObserver = web.getViewTreeObserver();
      viewTreeObserver.addOnPreDrawListener(new OnPreDrawListener() {
		  @Override
		  public boolean onPreDraw() {
          int height = web.getMeasuredHeight();
          if(height != 0) {
          web.setWebViewClient(new WebViewClient() {
          @Override
          public void onPageFinished(WebView view, String url) {
          web.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
       	  web.requestLayout();
       	  }
          });
          web.getViewTreeObserver().removeOnPreDrawListener(this);
         }
         return false;
        }
       });
       cnt.addView(web);
       LinearLayout sdv = new LinearLayout(this);
       sdv.setOrientation(LinearLayout.HORIZONTAL);
       LinearLayout.LayoutParams sdvParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
       sdvParams.setMargins(pixel16dp*2, 90, pixel16dp*2, 20);
       sdv.setLayoutParams(sdvParams);
       sdv.setBackgroundResource(R.drawable.dotted);
       sdv.setGravity(Gravity.CENTER_VERTICAL);
       // Child weights 1.1 (link) + 0.005 (divider) + 0.3 (share icon) add up to 1.405, so the
       // three children share the row's full width.
       sdv.setWeightSum(1.405f);
       sdv.setPadding(0, -7, 0, -7);
       if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
       referrerLinkTV.setTextIsSelectable(true);
       }
       LayoutParams referrerParams = new  LinearLayout.LayoutParams(0,LayoutParams.WRAP_CONTENT,1.1f);
       referrerLinkTV.setLayoutParams(referrerParams);
       referrerLinkTV.setTextColor(Color.DKGRAY);
       // referral_link is still null on the network path; setInfo sets this text again once the
       // loader delivers it.
       referrerLinkTV.setText(referral_link);
	   referrerLinkTV.setGravity(Gravity.CENTER_HORIZONTAL);
	   referrerLinkTV.setPadding(10,0,10,0);
       sdv.addView(referrerLinkTV); 
       View view = new View(this);
       LayoutParams param = new LinearLayout.LayoutParams(0,LayoutParams.MATCH_PARENT,0.005f);
       view.setLayoutParams(param);
       view.setBackgroundColor(Color.BLACK);
       sdv.addView(view);
       ImageView shareIV  = new  ImageView(this);
       LayoutParams shareIVParams =  new LinearLayout.LayoutParams(0,LayoutParams.WRAP_CONTENT,0.3f);
       shareIV.setLayoutParams(shareIVParams);
       shareIV.setImageResource(R.drawable.share);
       shareIV.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// Builds the text at tap time from referral_link and popup_shareText; unlike the
				// app icons, this button does not call track.
				String shareText = referral_link +" "+ popup_shareText;
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,shareSubject);
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
				}
		});
        sdv.addView(shareIV);
  		cnt.addView(sdv); 
  		LinearLayout share = new LinearLayout(this);
  		share.setOrientation(LinearLayout.HORIZONTAL);
  		share.setGravity(Gravity.CENTER_HORIZONTAL);
  		share.setWeightSum(3);
  		cnt.addView(share);
  		LinearLayout share_2 = new LinearLayout(this);
  		share_2.setOrientation(LinearLayout.HORIZONTAL);
  		share_2.setGravity(Gravity.CENTER_HORIZONTAL);
  		share_2.setWeightSum(3);
  		cnt.addView(share_2);
  		LinearLayout share_3 = new LinearLayout(this);
  		share_3.setOrientation(LinearLayout.HORIZONTAL);
  		share_3.setGravity(Gravity.CENTER_HORIZONTAL);
  		share_3.setWeightSum(3);
  		cnt.addView(share_3);
  		// countBtns decides the row: the first three apps go into the first row unconditionally,
  		// later ones go into the second row once more than two are placed, and the last three go
  		// into the third row once more than five are placed.
  		int countBtns = 0;
  		ApplicationInfo appInfo = appInfo("com.whatsapp");
  		if(appInfo != null) {
			Drawable icon = appInfo.loadIcon(getPackageManager());
			whtasapp_icon = getCustomImage();
			whtasapp_icon.setImageDrawable(icon);
			share.addView(whtasapp_icon);
			countBtns++;
		}          
		appInfo = appInfo("com.google.android.gm");
		if(appInfo != null) {
			Drawable icon = appInfo.loadIcon(getPackageManager());
			gmail_icon = getCustomImage();
			gmail_icon.setImageDrawable(icon);
			share.addView(gmail_icon);
			countBtns++;
		}
		appInfo = appInfo("com.facebook.orca");
		if(appInfo != null) {
			Drawable icon = appInfo.loadIcon(getPackageManager());
			messenger_icon = getCustomImage();
			messenger_icon.setImageDrawable(icon);
			share.addView(messenger_icon);
			countBtns++;
		}
		appInfo = appInfo("com.facebook.katana");
		if(appInfo != null) {
			Drawable icon = appInfo.loadIcon(getPackageManager());
			fb_icon = getCustomImage();
			fb_icon.setImageDrawable(icon);
			if(countBtns>2) {
				share_2.addView(fb_icon);
			}else {
				share.addView(fb_icon);	
			}
			countBtns++;
		}
		appInfo = appInfo("com.twitter.android");
		if(appInfo != null) {
			Drawable icon = appInfo.loadIcon(getPackageManager());
			twitter_icon = getCustomImage();
			twitter_icon.setImageDrawable(icon);
			if(countBtns>2) {
				share_2.addView(twitter_icon);
			}else {
				share.addView(twitter_icon);
			}
			countBtns++;
		}
		appInfo = appInfo("com.linkedin.android");
		if(appInfo != null) {
			Drawable icon = appInfo.loadIcon(getPackageManager());
			li_icon = getCustomImage();
			li_icon.setImageDrawable(icon);
			if(countBtns>2) {
				share_2.addView(li_icon);
			}else {
				share.addView(li_icon);
			}
			countBtns++;
		}
		// The SMS icon needs the default SMS package, which can only be queried from KitKat on.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){
			String defaultSmsPackageName = Sms.getDefaultSmsPackage(getApplicationContext());
		    appInfo = appInfo(defaultSmsPackageName);
		    if(appInfo != null) {
			  Drawable icon = appInfo.loadIcon(getPackageManager());
			  sms_icon = getCustomImage();
			  sms_icon.setImageDrawable(icon);
			  if(countBtns>5) share_3.addView(sms_icon);
			  else if(countBtns>2) share_2.addView(sms_icon);
			  else share.addView(sms_icon);
			  countBtns++;
			  }
		     }
		appInfo = appInfo("com.google.android.apps.plus");
		if(appInfo != null) {
			Drawable icon = appInfo.loadIcon(getPackageManager());
			gp_icon = getCustomImage();
			gp_icon.setImageDrawable(icon);
			if(countBtns>5) share_3.addView(gp_icon);
			else if(countBtns>2) share_2.addView(gp_icon);
			else share.addView(gp_icon);
			countBtns++;
		}
		appInfo = appInfo("com.pinterest");
		if(appInfo != null) {
			Drawable icon = appInfo.loadIcon(getPackageManager());
			pi_icon = getCustomImage();
			pi_icon.setImageDrawable(icon);
			if(countBtns>5) share_3.addView(pi_icon);
			else if(countBtns>2) share_2.addView(pi_icon);
			else share.addView(pi_icon);
			countBtns++;
		}	
		// Invisible slots pad the last row to three so real icons keep the same width. For
		// example, 4 icons give rem 1, so two dummies go into the second row next to the one real
		// icon; 5 icons give rem 2, so one dummy is added.
		int rem = countBtns % 3;
		if(rem != 0) {
		ImageView dummyIV = getCustomImage();
		dummyIV.setVisibility(View.INVISIBLE);
		if(countBtns<3) share.addView(dummyIV);
		else if (countBtns<6) share_2.addView(dummyIV);
		else if (countBtns<9) share_3.addView(dummyIV);
		if(rem == 1) {
		ImageView dummyImg = getCustomImage();
		dummyImg.setVisibility(View.INVISIBLE);
		if(countBtns<3) share.addView(dummyImg);
		else if (countBtns<6) share_2.addView(dummyImg);
		else if (countBtns<9) share_3.addView(dummyImg);
		
		  }
		}
		statisticsView = new TextView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        params.setMargins(pixel16dp, pixel16dp, pixel16dp, pixel16dp);
        statisticsView.setLayoutParams(params);
		// Listeners for this view and the footer links are attached by the runnable in onCreate
		// after this method returns.
		statisticsView.setText(getString(R.string.stats));
		statisticsView.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		cnt.addView(statisticsView);
		LinearLayout footer = new LinearLayout(this);
  		footer.setOrientation(LinearLayout.HORIZONTAL);
  		footer.setGravity(Gravity.CENTER_HORIZONTAL);
  		footer.setWeightSum(2);
  		cnt.addView(footer);
  		if(!TextUtils.isEmpty(tnc_text)) {
  		tnc = new TextView(this);
  		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        params1.setMargins(pixel8dp, pixel8dp, pixel8dp, pixel8dp);
        tnc.setLayoutParams(params1);
  		tnc.setText(getString(R.string.tnc));
  		footer.addView(tnc);
  		}
  		if(!TextUtils.isEmpty(tnc_text) && !TextUtils.isEmpty(hiw_text)) {
  		TextView slash = new TextView(this);
  		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        params1.setMargins(pixel8dp, pixel8dp, pixel8dp, pixel8dp);
        slash.setLayoutParams(params1);
        slash.setText("|");
  		footer.addView(slash);
  		}
  		if(!TextUtils.isEmpty(hiw_text)) {
  		hiw = new TextView(this);
  		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        params1.setMargins(pixel8dp, pixel8dp, pixel8dp, pixel8dp);
        hiw.setLayoutParams(params1);
        hiw.setText(getString(R.string.how_it_works));
  		footer.addView(hiw);
  		}
  		// root is set as content again after its children were added.
  		setContentView(root);
  		// On the network path the dialog stays up until setInfo dismisses it.
  		if(showDialog == false) {
  		alertDialog.dismiss();
  		}
  }
 /**
  * Rounds to the nearest pixel: 8dp at density 1.5 gives 8*1.5+0.5 = 12.5, truncated to 12.
  */
 private int dpToPixel(int dp)
 {
  float scale = this.getResources().getDisplayMetrics().density;
  return (int) (dp * scale + 0.5f);
 } 
 /**
  * Returns null when the package is not installed; buildUI uses this to decide which share icons
  * to show.
  */
 private ApplicationInfo appInfo(String package_name) {
			PackageManager pm = getPackageManager();
			ApplicationInfo appInfo = null;
			try {
				appInfo = pm.getApplicationInfo(package_name, PackageManager.GET_META_DATA);
			} catch (NameNotFoundException e) {
				Log.e(getClass().getName(), package_name + " not available", e);
			}
			return appInfo;
	}
 	/**
 	 * userID stays 0 until setInfo has read it. The bundle and preferences go to TrackInviteAsync,
 	 * which does the reporting.
 	 */
 	private void track(String source) {
     	    Bundle params = new Bundle();
     		params.putInt("userID", userID);
     		params.putInt("campaignID", campaignID);
     		params.putString("source", source);
     		SharedPreferences prefs = getSharedPreferences("IxvoRa",0);
     		
            TrackInviteAsync trackInviteAsync =	new TrackInviteAsync(this,prefs,params);
    		trackInviteAsync.startAsync();

    }
 		@Override
		public Loader<JSONObject> onCreateLoader(int id, final Bundle params) {
			// onStartLoading calls forceLoad, so each start of the loader triggers a fresh network
			// request rather than waiting for a content change.
			return new AsyncTaskLoader<JSONObject>(this) {
				@Override
				protected void onStartLoading() {

						forceLoad();
					}
			
 		@Override
		public JSONObject loadInBackground() {    
		// The query is built from values saved in preferences; email, fname and mobile default to
		// empty strings, and android_id is sent only when present.
		SharedPreferences prefs = getSharedPreferences("IxvoRa", 0);
		int bid = prefs.getInt("bid",0);
		String bid_e =prefs.getString("bid_e", null);
		String android_id =prefs.getString("android_id", null);
		String  email =prefs.getString("email", "");
		String  fname =prefs.getString("fname", "");
		String  mobile =prefs.getString("mobile", "");
		JSONObject json = null;
		try { 
		Uri.Builder builder = new Uri.Builder()
		.scheme("https")
	    .authority("www.referral-backend.example")
		.path("campaign/mobile_app/userDetails")
		.appendQueryParameter("bid", bid + "")
		.appendQueryParameter("bid_e", bid_e)
		.appendQueryParameter("email", email)
		.appendQueryParameter("mobile", mobile)
		.appendQueryParameter("fname", fname);
		if (campaignID != 0) {
		  builder.appendQueryParameter("campaignID", campaignID + "");
		}
		if(android_id !=null) {
		 builder.appendQueryParameter("android_id", android_id);
		}
		Uri url = builder.build();
		// The built Uri passes through IxvoRaApi.onMockServer before the connection is opened.
		URL urlConnect = new URL(IxvoRaApi.onMockServer(url).toString());
	    HttpURLConnection conn = (HttpURLConnection) urlConnect.openConnection();
	    conn.setReadTimeout(10000); //milliseconds
		conn.setConnectTimeout(15000); // milliseconds
		conn.setRequestMethod("GET");
		conn.setDoInput(true);
		InputStream response = conn.getInputStream();
		Reader reader1 = new InputStreamReader(response, "UTF-8");
		StringBuilder sb = new StringBuilder();
	    char[] buffer = new char[256];
	    int c;
	    // Reads the response body in 256-char chunks until end of stream, then parses the whole
	    // body as one JSON object.
	    while( (c = reader1.read(buffer))!= -1) {
		sb.append(buffer, 0, c);
	   }
		json = new JSONObject(sb.toString());
	   	String auth = json.getString("Authentication");
	   	int  userID = json.getInt("userID");
	   	// Success requires Authentication equal to "success" and a non-zero userID. The contact
	   	// fields are then saved, the JSON is cached so the next launch can use the file path, and
	   	// setInfo fills in the screen.
	   	if(json != null && auth.equals("success") && userID != 0 ) {
	   		SharedPreferences.Editor settings = prefs.edit();
	   		settings.putString("email",json.getString("email"));
            settings.putString("fname",json.getString("fname"));
            settings.putString("mobile",json.getString("mobile"));
            settings.commit();
	  		writeToFile(String.valueOf(json), String.valueOf(bid));
	  		showDialog = false;
	  		setInfo(json);
	  		return json;
	   } else {
	    // A failed authentication closes the screen and delivers null.
	    finish();
	    return null;
	   }
		} 
		catch (IOException e) {
		  Log.w(getClass().getName(), "IOException processing remote request ", e);
		} catch (Exception e) {
		  Log.e(getClass().getName(), "Exception processing remote request ", e);
		}
		// On an exception this may return a parsed response that never reached setInfo, or null if
		// parsing did not happen.
		return json; 
        }
		};
    }

    @Override
	public void onLoadFinished(Loader<JSONObject> loader, JSONObject json) {
		// Destroying the loader after delivery means a later initLoader with id 0 creates a new
		// loader instead of redelivering this result.
		getSupportLoaderManager().destroyLoader(loader.getId());		
	}
  @Override
  public void onLoaderReset(Loader<JSONObject> loader) {
  }  
  /**
   * LoaderManager must be used on the main thread, and this is called from the worker thread, so
   * the call is posted to the main looper.
   */
  private void startUserLoader() {
	  new Handler(getMainLooper()).post(new Runnable() {
		  public void run() {
			  getSupportLoaderManager().initLoader(0, params, ShareScreen.this);
		  }
	  });
  }
  /**
   * Writes to the same ir_user_<bid>.txt name that onCreate reads; the UserFileWritten flag is set
   * only after the write and close succeed, so a failed write leaves the flag unchanged.
   */
  private void writeToFile(String data, String bid) {
		try {
		    String filename = "ir_user_"+bid+".txt";
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput(filename, Context.MODE_PRIVATE));
			outputStreamWriter.write(data);
			outputStreamWriter.close();
			Editor editor = prefs.edit();
			editor.putBoolean("UserFileWritten", true);
			editor.commit();
		}
		catch (Exception e) {
			Log.e("Exception", "File write failed: !!!!!!!!!!!!" + e.toString());
		} 
  }
int bid = 0;
  /**
   * Copies user fields and the current campaign's link, code and stats into the activity, then
   * fills the placeholders. It can run on the worker thread or on the loader's background thread,
   * which is why view updates are posted.
   */
  private void setInfo(JSONObject userDetails) {
			try {
			   this.userID = userDetails.getInt("userID");
			   this.email = userDetails.getString("email");
			   this.name = userDetails.getString("fname");
			   this.referral_code = userDetails.getString("referral_code"); 
			   try{
			   JSONObject userStats = userDetails.getJSONObject("userStats2");
			   // Stats are looked up for the current campaignID, so the campaign must be chosen
			   // before this runs.
			   JSONObject userStatsDetails = userStats.getJSONObject(""+campaignID);
			   referral_link = userStatsDetails.getString("referral_link");
			   unique_code = userStatsDetails.getString("unique_code");
			   stats_text = userStatsDetails.getString("referral_stats");
			   }
			   catch(Exception e) 
			   	{
			   	e.printStackTrace();
			    finish();
			   }
			   if(popup_description != null) {
			    // Placeholders are replaced in both texts; {unique code} stays untouched when the
			    // user has no unique code.
			    popup_description = popup_description.replace("{referral link}", referral_link);
				popup_description = popup_description.replace("{referrer code}", referral_code);
				if(unique_code != null) {
				popup_description = popup_description.replace("{unique code}", unique_code);
				}
				
				popup_shareText = popup_shareText.replace("{referrer code}", referral_code);
				if(unique_code != null) {
				popup_shareText = popup_shareText.replace("{unique code}", unique_code);
				}
				// For example, link "L" and share text "Join with {referrer code}" with code "ABC"
				// give "L Join with ABC".
				shareText = referral_link +" "+ popup_shareText;
				shareSubject = campaignInfo.getString("inviteMailSubj");
			   }
			  }catch(JSONException e) {
			   e.printStackTrace();
			   finish();
			  }
			  // Only on the network path, or after a failed cache read, do the views already exist
			  // with stale text; they are refreshed through web.post, which requires that buildUI
			  // has already created web.
			  if(isFileWritten == false) {
			  web.post(new Runnable() {
		      public void run() {
		      web.loadData(popup_description, "text/html; charset=utf-8", null);
		      ViewTreeObserver viewTreeObserver = web.getViewTreeObserver();
		      viewTreeObserver.addOnPreDrawListener(new OnPreDrawListener() {
		      @Override
		      public boolean onPreDraw() {
		      int height = web.getMeasuredHeight(); 
		      if(height != 0) {
		      web.setWebViewClient(new WebViewClient() {
		      @Override
		      public void onPageFinished(WebView view, String url) {
		      web.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		      web.requestLayout();
		      }
		    });
		    web.getViewTreeObserver().removeOnPreDrawListener(this);
		    }
		    return false;
		    }
		    });
		    // After the new description loads, the same pre-draw sizing as in buildUI is repeated.
		    web.invalidate();
		    }
		    });
			// The link text and dialog dismissal are posted because this method may not be running
			// on the main thread.
			Handler mainHandler = new Handler(getMainLooper());

		    Runnable myRunnable = new Runnable() {
			 public void run() {
			 referrerLinkTV.setText(referral_link);
			 referrerLinkTV.invalidate();
			 root.invalidate();
			 alertDialog.dismiss(); 
			 }
			};
			 mainHandler.post(myRunnable);
			}
			}
			 @Override
			    public void onBackPressed() {
			        finish();
			        super.onBackPressed();
			    }
			 @Override
		    protected void onDestroy() {
			        super.onDestroy();
			        // The dialog is dismissed if it is still up, so it does not outlive the
			        // activity's window.
			        if(alertDialog.isShowing()){
			        	alertDialog.dismiss();
			            }
			    }
			 
}
