/*
 * Builds SharingDetails for one campaign from cached user JSON and campaign JSON, then delivers it
 * on the main thread to the callback held by IxvoRaApi.
 */
package com.ixvora.ixvora;

import android.content.Context;
import android.os.Handler;

import org.json.JSONObject;

public class SharingDataClass {

    /**
     * Must be set before setSharingData runs; its sharingInterface receives the result.
     */
    IxvoRaApi ixvoRaApi;
    /**
     * Supplies the main looper used for delivery.
     */
    Context context;




    /**
     * Reads referral_link and unique_code from userStats2, under the campaign ID key, and
     * referral_code from the top level. It then fills these placeholders into the campaign
     * description.
     */
    void setSharingData(JSONObject userDetails, int campaignID, JSONObject campaignInfo) {
        SharingDetails sharingDetails = new SharingDetails();

        JSONObject userStatsDetails = null;
        try {
            JSONObject userStats = userDetails.getJSONObject("userStats2");
            userStatsDetails = userStats.getJSONObject( ""+ campaignID);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fields are set in order, so an exception partway leaves the later ones null; the details
        // are delivered either way.
        try {
            sharingDetails.referral_link = userStatsDetails.getString("referral_link");
            sharingDetails.unique_code = userStatsDetails.getString("unique_code");
            sharingDetails.referral_code = userDetails.getString("referral_code");



            sharingDetails.popup_description = campaignInfo.getString("description");
            // For example, a description of "Join via {referral link}" with link L becomes "Join
            // via L".
            sharingDetails.popup_description = sharingDetails.popup_description.replace("{referral link}", sharingDetails.referral_link);
            sharingDetails.popup_description = sharingDetails.popup_description.replace("{referrer code}", sharingDetails.referral_code);
            sharingDetails.popup_description = sharingDetails.popup_description.replace("{unique code}", sharingDetails.unique_code);

            sharingDetails.popup_shareText = sharingDetails.popup_shareText.replace("{referrer code}", sharingDetails.referral_code);
            sharingDetails.popup_shareText = sharingDetails.popup_shareText.replace("{unique code}", sharingDetails.unique_code);
            // The share text is the link, a space, and then the filled share text.
            sharingDetails.shareText = sharingDetails.referral_link + " " + sharingDetails.popup_shareText;

            sharingDetails.shareSubject = campaignInfo.getString("inviteMailSubj");




        } catch (Exception e) {
        }


        // Posting to the main looper lets the callback touch UI even when setSharingData runs on a
        // worker thread.
        Handler mainHandler = new Handler(context.getMainLooper());

        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                ixvoRaApi.sharingInterface.getShareData(sharingDetails);
            }
        };
        mainHandler.post(myRunnable);
    }
}
