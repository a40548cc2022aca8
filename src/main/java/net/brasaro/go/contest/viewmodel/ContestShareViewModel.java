/*
 * Holds the shared text, the target share channel and optional social share details, all set
 * through constructors and read through getters.
 */
package net.brasaro.go.contest.viewmodel;

/**
 * Contest share view model
 */
public class ContestShareViewModel {

    /**
     * Package-private and non-final, so code in this package can change these fields after
     * construction.
     */
    String mData;
    ShareType mShareType;
    ContestSocialShareData mContestSocialShareData;

    /**
     * Leaves every field null.
     */
    public ContestShareViewModel(){

    }

    /**
     * Leaves the social share data null.
     */
    public ContestShareViewModel(String data, ShareType networkType) {
        this.mData = data;
        this.mShareType = networkType;
    }

    public ContestShareViewModel(String data, ShareType networkType, ContestSocialShareData contestSocialShareData) {
        this.mData = data;
        this.mShareType = networkType;
        this.mContestSocialShareData = contestSocialShareData;
    }

    public String getData() {
        return mData;
    }

    public ShareType getShareType() {
        return mShareType;
    }

    public ContestSocialShareData getContestSocialShareData () { return mContestSocialShareData; }

    /**
     * The channels a share can target.
     */
    public enum ShareType {
        FACEBOOK,
        MESSENGER,
        TWITTER,
        WHATSAPP,
        CONTACTS
    }

}
