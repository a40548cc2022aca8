/*
 * Public holder for the referral codes, links and share texts passed to IxvoRaSharingInterface.
 */
package com.ixvora.ixvora;

public class SharingDetails {
    public String referral_code;
    public String referral_link;
    public String unique_code;
    public String popup_shareText;
    public String popup_description;
    public String shareSubject;
    public String shareText;
}
