/*
 * Holds the referrals array of a response. It stays null until setReferrals is called, since no
 * constructor sets it.
 */
package net.brasaro.go.contest.managers.data;

/**
 * The referrals a traveller has logged, across all contests.
 */
public class ReferralsResponse {

    private Referral[] referrals;

    public Referral[] getReferrals() {
        return referrals;
    }

    public void setReferrals(Referral[] referrals) {
        this.referrals = referrals;
    }
}
