/*
 * Declares the contest referral operations: fetching a user's referrals, logging a referral for a
 * user and contest with a channel and destination URL, and building a share view model. The
 * constants are fixed string keys for share channels and for the path names main, enter and login.
 */
package net.brasaro.go.contest.managers;

import net.brasaro.go.contest.managers.data.ReferralsResponse;
import net.brasaro.go.contest.viewmodel.ContestShareViewModel;

import rx.Observable;

public interface ContestReferralManager {

    String KEY_SHARE_FACEBOOK = "facebook";
    String KEY_SHARE_MESSENGER = "facebook-messenger";
    String KEY_SHARE_TWITTER = "twitter";
    String KEY_SHARE_WHATSAPP = "whatsapp";
    String KEY_SHARE_CONTACTS = "contacts";
    String KEY_SHARE_CONTACTS_ANDROID = "contacts-android";

    String KEY_PATH_MAIN = "main";
    String KEY_PATH_ENTER = "enter";
    String KEY_PATH_LOGIN = "login";

    Observable<ReferralsResponse> getReferralsForUser(String userId);

    Observable<String> logReferralForUser(String userId, String contestId, String channel, String destinationUrl);

    Observable<ContestShareViewModel> getShareViewModel(String contestId, String userId);
}
