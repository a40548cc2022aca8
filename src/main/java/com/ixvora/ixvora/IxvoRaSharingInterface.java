/*
 * Callback through which finished referral share data reaches the app.
 */
package com.ixvora.ixvora;

public interface IxvoRaSharingInterface {
    void getShareData(SharingDetails sharingDetails);

}
