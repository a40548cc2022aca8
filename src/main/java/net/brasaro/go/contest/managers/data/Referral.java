/*
 * Holder for one referral record (channel, contest id, referral id and share type) that Jackson
 * maps to and from JSON. The no-arg constructor lets Jackson create an instance before it calls
 * the setters.
 */
package net.brasaro.go.contest.managers.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Referral {
    String mChannel;
    String mContestId;
    String mReferralId;

    /**
     * The share type is read and written under the JSON key share_type. The other three fields are
     * mapped through their getter and setter names, such as channel for getChannel.
     */
    @JsonProperty("share_type")
    String mShareType;

    public Referral() {

    }

    public Referral(String channel, String contestId, String referralId, String shareType) {
        this.mChannel = channel;
        this.mContestId = contestId;
        this.mReferralId = referralId;
        this.mShareType = shareType;
    }

    public String getChannel() {
        return mChannel;
    }

    public void setChannel(String channel) {
        this.mChannel = channel;
    }

    public String getContestId() {
        return mContestId;
    }

    public void setContestId(String contestId) {
        this.mContestId = contestId;
    }

    public String getReferralId() {
        return mReferralId;
    }

    public void setReferralId(String referralId) {
        this.mReferralId = referralId;
    }

    @JsonProperty("share_type")
    public String getShareType() {
        return mShareType;
    }

    @JsonProperty("share_type")
    public void setShareType(String shareType) {
        this.mShareType = shareType;
    }
}
