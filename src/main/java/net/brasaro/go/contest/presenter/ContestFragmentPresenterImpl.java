/*
 * Drives a contest screen that lives in a web view. It loads translations and a content base URL
 * together, then loads either a login page or a contest page, depending on whether a user id and
 * referral id are known and on the contest state (entered, plus one shared flag per channel). URLs
 * the web view tries to open come back through onProcessWebViewUrl. Deeplinks there start login,
 * contest entry or a share with the referral id put into the share URL, and any other URL is
 * loaded directly. ContestState is cached, saved through onSave and onLoad, and updated locally
 * after entering or sharing, so refreshUi can rebuild the page without fetching again.
 */
package net.brasaro.go.contest.presenter;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import com.facebook.share.model.ShareLinkContent;
import com.brasaro.sdk.flightssdk.internal.util.UriBuilder;

import java.util.Map;

import net.brasaro.go.contest.R;
import net.brasaro.go.contest.analytics.ContestAnalytics;
import net.brasaro.go.contest.deeplink.ContestDeeplinkParser;
import net.brasaro.go.contest.fragment.ContestFragment;
import net.brasaro.go.contest.managers.ContestConfiguratonProvider;
import net.brasaro.go.contest.managers.ContestListingManager;
import net.brasaro.go.contest.managers.ContestReferralManager;
import net.brasaro.go.contest.managers.ContestTranslationsManager;
import net.brasaro.go.contest.managers.ReferralIdStorage;
import net.brasaro.go.contest.managers.data.Contest;
import net.brasaro.go.contest.managers.data.ContestMembershipsResponse;
import net.brasaro.go.contest.managers.data.Referral;
import net.brasaro.go.contest.managers.data.ReferralsResponse;
import net.brasaro.go.contest.viewmodel.ContestShareViewModel;
import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.go.core.tid.TidForceStart;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.localization.manager.LocalizationManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * ContestFragmentPresenter implementation
 */
public class ContestFragmentPresenterImpl extends FragmentPresenter<ContestFragment> implements ContestFragmentPresenter {

    /**
     * Holds the per-contest flags that decide which page is loaded and which share channels are
     * reported as done. It is Parcelable so the presenter can put it in a Bundle.
     */
    public static class ContestState implements Parcelable {
        boolean entered;
        boolean sharedFacebook;
        boolean sharedMessenger;
        boolean sharedTwitter;
        boolean sharedWhatsApp;
        boolean sharedContacts;

        /**
         * The flags are reset and recomputed only when both the response and its referral list are
         * non-null; otherwise the previous values stay. For example, referrals [(c1, "twitter"),
         * (c2, "facebook")] with contest id "C1" set only sharedTwitter, because ids and share
         * types are compared ignoring case. Unknown share types are skipped.
         */
        public void setSharedFlags(ReferralsResponse referralResponse, String currentContestId) {
            if (referralResponse != null && referralResponse.getReferrals() != null) {
                sharedFacebook = false;
                sharedMessenger = false;
                sharedTwitter = false;
                sharedWhatsApp = false;
                sharedContacts = false;
                for (Referral current : referralResponse.getReferrals()) {
                    // currentContestId is the receiver of equalsIgnoreCase, so it must be non-null
                    // whenever the referral list is non-null.
                    if (currentContestId.equalsIgnoreCase(current.getContestId())) {
                        if ("facebook".equalsIgnoreCase(current.getShareType())) {
                            sharedFacebook = true;
                        } else if ("facebook-messenger".equalsIgnoreCase(current.getShareType())) {
                            sharedMessenger = true;
                        } else if ("twitter".equalsIgnoreCase(current.getShareType())) {
                            sharedTwitter = true;
                        } else if ("whatsapp".equalsIgnoreCase(current.getShareType())) {
                            sharedWhatsApp = true;
                        } else if ("contacts".equalsIgnoreCase(current.getShareType())) {
                            sharedContacts = true;
                        }
                    }
                }
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // One byte per flag, written in a fixed order that the private Parcel constructor
            // reads back in the same order; a new flag must be added at the same position in both.
            dest.writeByte(this.entered ? (byte) 1 : (byte) 0);
            dest.writeByte(this.sharedFacebook ? (byte) 1 : (byte) 0);
            dest.writeByte(this.sharedMessenger ? (byte) 1 : (byte) 0);
            dest.writeByte(this.sharedTwitter ? (byte) 1 : (byte) 0);
            dest.writeByte(this.sharedWhatsApp ? (byte) 1 : (byte) 0);
            dest.writeByte(this.sharedContacts ? (byte) 1 : (byte) 0);
        }

        public ContestState() {
        }

        /**
         * Reads the bytes in exactly the order writeToParcel wrote them, treating any non-zero
         * byte as true.
         */
        private ContestState(Parcel in) {
            this.entered = in.readByte() != 0;
            this.sharedFacebook = in.readByte() != 0;
            this.sharedMessenger = in.readByte() != 0;
            this.sharedTwitter = in.readByte() != 0;
            this.sharedWhatsApp = in.readByte() != 0;
            this.sharedContacts = in.readByte() != 0;
        }

        /**
         * Parcelable requires this static CREATOR so that Bundle.getParcelable in onLoad can
         * rebuild the state.
         */
        public static final Parcelable.Creator<ContestState> CREATOR = new Parcelable.Creator<ContestState>() {
            @Override
            public ContestState createFromParcel(Parcel source) {
                return new ContestState(source);
            }

            @Override
            public ContestState[] newArray(int size) {
                return new ContestState[size];
            }
        };
    }

    private static final String KEY_REFERRAL_ID = "ReferralId";
    private static final String KEY_CONTEST_STATE = "ContestState";
    private static final String KEY_CONTEST = "Contest";
    /**
     * Translation key used both for the fragment title and for the chooser title when sharing to
     * contacts.
     */
    private static final String TRANSLATION_KEY_CONTEST_TITLE = "SKYContest_ContestPageNavBarTitle";

    /**
     * The log tag takes the interface's simple name, not this class's name.
     */
    String TAG = ContestFragmentPresenter.class.getSimpleName();

    String mTidUserId;
    /**
     * Combined with a share type to replace the placeholder in share URLs; refreshUi shows the
     * login page while this is empty.
     */
    String mReferralId;
    Contest mContest;
    Map<String, String> mTranslations;
    String mContentUrl;
    /**
     * Null until membership and referrals have been fetched once; refreshUi treats null as a
     * signal to fetch.
     */
    ContestState mContestState;
    final ContestConfiguratonProvider mContestConfiguratonProvider;
    final ContestDeeplinkParser mContestDeeplinkParser;
    final ContestReferralManager mContestReferralManager;
    final ContestListingManager mContestListingManager;
    final ContestTranslationsManager mContestTranslationsManager;
    final ContestAnalytics mContestAnalytics;
    final ReferralIdStorage mReferralIdStorage;
    final LocalizationManager mLocalizationManager;

    public ContestFragmentPresenterImpl(String tidUserId,
                                        LocalizationManager localizationManager,
                                        ContestConfiguratonProvider contestConfiguratonProvider,
                                        ContestDeeplinkParser contestDeeplinkParser,
                                        ReferralIdStorage referralIdStorage,
                                        Contest contest,
                                        ContestReferralManager contestReferralManager,
                                        ContestListingManager contestListingManager,
                                        ContestTranslationsManager contestTranslationsManager,
                                        ContestAnalytics contestAnalytics
    ) {
        mTidUserId = tidUserId;
        mLocalizationManager = localizationManager;
        mContestConfiguratonProvider = contestConfiguratonProvider;
        mContestDeeplinkParser = contestDeeplinkParser;
        mReferralIdStorage = referralIdStorage;
        mContest = contest;
        mContestReferralManager = contestReferralManager;
        mContestListingManager = contestListingManager;
        mContestTranslationsManager = contestTranslationsManager;
        mContestAnalytics = contestAnalytics;

        // The referral id is looked up only for a non-empty user id. Otherwise it stays null and
        // refreshUi shows the login page.
        if (!TextUtils.isEmpty(mTidUserId)) {
            mReferralId = mReferralIdStorage.getReferralId(mTidUserId);
        }
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);

        // Restores the values written by onSave under the same keys, overwriting what the
        // constructor set. Translations and the content URL are not saved, so a restored presenter
        // fetches them again below.
        if (savedInstanceState != null) {
            mTidUserId = savedInstanceState.getString("contest_user_id");
            mReferralId = savedInstanceState.getString(KEY_REFERRAL_ID);
            mContest = savedInstanceState.getParcelable(KEY_CONTEST);
            mContestState = savedInstanceState.getParcelable(KEY_CONTEST_STATE);
        }


        // If this instance already holds translations and the content URL, the page is rebuilt at
        // once without another fetch.
        if (mTranslations != null && mContentUrl != null) {
            setFragmentTitle(mTranslations.get(TRANSLATION_KEY_CONTEST_TITLE));
            refreshUi();
        } else {

            // zip waits until both sources have emitted and pairs their first values, so the page
            // is built only when the title text and base URL are both available.
            Observable.zip(mContestTranslationsManager.getTranslations(), mContestConfiguratonProvider.getContentBaseUrl(),
                    new Func2<Map<String, String>, String, Pair<Map<String, String>, String>>() {
                        @Override
                        public Pair<Map<String, String>, String> call(Map<String, String> translations, String contentUrl) {
                            return new Pair<>(translations, contentUrl);
                        }
                    })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Pair<Map<String, String>, String>>() {
                        @Override
                        public void call(Pair<Map<String, String>, String> result) {
                            // Both fields are stored before refreshUi because showLoginPage and
                            // showContestPage do nothing while mContentUrl is null.
                            mTranslations = result.first;
                            mContentUrl = result.second;

                            setFragmentTitle(mTranslations.get(TRANSLATION_KEY_CONTEST_TITLE));

                            refreshUi();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On failure nothing is loaded into the web view; only the error is
                            // logged.
                            SLOG.e(TAG, "Error during the loading of contest.", throwable);
                        }
                    });
        }
    }

    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);

        // This literal key must match the one read in onLoad.
        outState.putString("contest_user_id", mTidUserId);
        outState.putString(KEY_REFERRAL_ID, mReferralId);
        outState.putParcelable(KEY_CONTEST, mContest);
        outState.putParcelable(KEY_CONTEST_STATE, mContestState);
    }

    @Override
    public void onProcessWebViewUrl(String url) {

        // A deeplink has three outcomes. Without a user id it opens login. For a logged-in user,
        // the "entrance-enter-contest" host enters the contest. Any other deeplink host starts a
        // share through the channel the parser extracts.
        if (mContestDeeplinkParser.isDeeplinkUrl(url)) {

            Uri uri = Uri.parse(url);

            if (TextUtils.isEmpty(mTidUserId)) {

                // User is not logged in
                if (getView() != null) {
                    // The parsed mode is handed to the login screen, and the switch below reports
                    // an analytics event for the three listed modes only.
                    TidForceStart tidDeeplinkMode = mContestDeeplinkParser.parseLoginPageClickUrl(url);
                    getView().openLoginActivity("net.brasaro.go.activity.IdentityActivity", tidDeeplinkMode);

                    switch (tidDeeplinkMode) {
                        case NativeLogin:
                            mContestAnalytics.onLoginPressed();
                            break;
                        case FacebookLogin:
                            mContestAnalytics.onLoginWithFacebookPressed();
                            break;
                        case Registration:
                            mContestAnalytics.onRegisterPressed();
                            break;
                    }
                }

            } else if ("entrance-enter-contest".equalsIgnoreCase(uri.getHost())) {
                // User is logged in but not entered the contest yet
                enterContest();
                // This reports the press immediately; enterContest reports completion separately
                // once the server call succeeds.
                mContestAnalytics.onEnterContestPressed();
            } else {
                // User is already in the contest
                mContestReferralManager.getShareViewModel(mContest.getContestId(), mContestDeeplinkParser.getShareType(url))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ContestShareViewModel>() {
                            @Override
                            public void call(ContestShareViewModel shareViewModel) {

                                // Dispatches on the share type. Any type other than FACEBOOK,
                                // MESSENGER, WHATSAPP or CONTACTS falls through to the Twitter
                                // branch at the end.
                                if (shareViewModel.getShareType() == ContestShareViewModel.ShareType.FACEBOOK) {

                                    ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
                                    // The placeholder in the share URL becomes
                                    // "<referralId>_facebook", so a later visit can be traced back
                                    // to this user and channel.
                                    builder.setContentUrl(Uri.parse(expandShareUrlWithReferralID(shareViewModel.getContestSocialShareData().getUrl(), "facebook")))
                                            .setContentTitle(shareViewModel.getContestSocialShareData().getTitle())
                                            .setContentDescription(shareViewModel.getContestSocialShareData().getDescription());

                                    if (getView() != null) {
                                        getView().shareFacebook(builder.build());
                                    }
                                    // Analytics is reported even when the view is gone and nothing
                                    // was shown.
                                    mContestAnalytics.onSharedWithFacebook();

                                } else if (shareViewModel.getShareType() == ContestShareViewModel.ShareType.MESSENGER) {

                                    ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
                                    String originalShareUrl = shareViewModel.getContestSocialShareData().getUrl();
                                    // Same builder as the Facebook branch, but the referral suffix
                                    // is "_facebook-messenger" and the content goes to the
                                    // Messenger share.
                                    String expandedShareUrl = expandShareUrlWithReferralID(originalShareUrl, "facebook-messenger");
                                    builder
                                            .setContentUrl(Uri.parse(expandedShareUrl))
                                            .setContentTitle(shareViewModel.getContestSocialShareData().getTitle())
                                            .setContentDescription(shareViewModel.getContestSocialShareData().getDescription());

                                    if (getView() != null) {
                                        getView().shareFacebookMessenger(builder.build());
                                    }
                                    mContestAnalytics.onSharedWithMessenger();

                                } else if (shareViewModel.getShareType() == ContestShareViewModel.ShareType.WHATSAPP) {

                                    if (getView() != null) {
                                        // WhatsApp shares the view model's data string, not the
                                        // social share URL, with the placeholder expanded using
                                        // "_whatsapp".
                                        getView().shareWhatsApp(expandShareUrlWithReferralID(shareViewModel.getData(), "whatsapp"));
                                    }
                                    mContestAnalytics.onSharedWithWhatsApp();

                                } else if (shareViewModel.getShareType() == ContestShareViewModel.ShareType.CONTACTS) {

                                    if (getView() != null) {
                                        // Style blocks are stripped before the placeholder is
                                        // expanded. The subject falls back to "" when there is no
                                        // social share data, and the chooser title is "" until
                                        // translations have loaded.
                                        final String content = expandShareUrlWithReferralID(removeCssFromHtml(shareViewModel.getData()), "contacts");
                                        final String s = shareViewModel.getContestSocialShareData() != null ? shareViewModel.getContestSocialShareData().getTitle() : "";
                                        String intenChooserTitle = "";
                                        if (mTranslations != null) {
                                            intenChooserTitle = mTranslations.get(TRANSLATION_KEY_CONTEST_TITLE);
                                        }
                                        getView().shareGeneric(content, s, intenChooserTitle);
                                    }
                                    mContestAnalytics.onSharedWithContacts();

                                } else {

                                    if (getView() != null) {
                                        // Passes the expanded URL and the description as separate
                                        // arguments.
                                        getView().shareTwitter(expandShareUrlWithReferralID(shareViewModel.getContestSocialShareData().getUrl(), "twitter"), shareViewModel.getContestSocialShareData().getDescription());
                                    }
                                    mContestAnalytics.onSharedWithTwitter();

                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
            }

        } else {
            // Not deeplink url so simply load it in the webview
            if (getView() != null) {
                // Passes false here, whereas pages built by showLoginPage and showContestPage pass
                // true.
                getView().loadWebViewUrl(url, false);
            }
            mContestAnalytics.onUrlOpened(url);
        }
    }

    @Override
    public void onUserLoggedIn(String userId) {
        // The referral id is read again for the new user before refreshUi, which needs both values
        // to get past the login page.
        mTidUserId = userId;
        mReferralId = mReferralIdStorage.getReferralId(mTidUserId);
        refreshUi();
    }

    @Override
    public void onShareSuccessful(String shareType) {

        // Marks the channel locally so that refreshUi shows it as shared without fetching again.
        // If no state is cached yet, refreshUi fetches it from the server instead.
        if (mContestState != null) {
            if ("facebook".equalsIgnoreCase(shareType)) {
                mContestState.sharedFacebook = true;
            } else if ("facebook-messenger".equalsIgnoreCase(shareType)) {
                mContestState.sharedMessenger = true;
            } else if ("twitter".equalsIgnoreCase(shareType)) {
                mContestState.sharedTwitter = true;
            } else if ("whatsapp".equalsIgnoreCase(shareType)) {
                mContestState.sharedWhatsApp = true;
            }else if ("contacts".equalsIgnoreCase(shareType)) {
                mContestState.sharedContacts = true;
            }
        }
        // The page refreshes before the referral is logged on the server. The logging result is
        // ignored and only failures are logged.
        refreshUi();

        // mContest must be non-null here, as in every path that reads the contest id.
        mContestReferralManager.logReferralForUser(mTidUserId, mReferralId, mContest.getContestId(), shareType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SLOG.e(TAG, "Error happened during referral logging", throwable);
                    }
                });
    }

    @Override
    public void onShareAppNotInstalled(String shareType) {
        // 0 means no message. Types not listed in the switch, such as "contacts", show no dialog.
        int message = 0;

        // A switch on a String throws NullPointerException when shareType is null. Both Facebook
        // types select the same message.
        switch (shareType) {
            case "whatsapp":
                message = R.string.whatsapp_not_installed;
                break;
            case "facebook-messenger":
            case "facebook":
                message = R.string.messenger_not_installed;
                break;
            case "twitter":
                message = R.string.twitter_not_installed;
                break;
        }

        if (message != 0) {
            getAppErrorTranslation(message);
        }
    }

    /**
     * Fetches the translated text for a resource id on the io scheduler and shows it in the
     * app-not-found dialog on the main thread.
     */
    private void getAppErrorTranslation(int stringResId) {
        mContestTranslationsManager.getTranslation(stringResId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (getView() != null) {
                            getView().showAppNotFoundDialog(s);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SLOG.e(TAG, "Error happened during translation download", throwable);
                    }
                });
    }

    private void setFragmentTitle(String title) {
        // A null title is ignored, for example when the translation map lacks the title key.
        if (getView() != null && title != null) {
            getView().setTitle(title);
        }
    }

    private void refreshUi() {
        // Without both a user id and a referral id the login page is shown. Otherwise the contest
        // page is shown from cached state or from freshly fetched state.
        if (TextUtils.isEmpty(mTidUserId) || TextUtils.isEmpty(mReferralId)) {
            showLoginPage();
        } else {
            // Membership and referrals are requested together, and zip combines their first values
            // into a single ContestState.
            if (mContestState == null) {
                Observable<ContestMembershipsResponse> membership = mContestListingManager.getContestMemberships(mTidUserId);
                Observable<ReferralsResponse> referrals = mContestReferralManager.getReferralsForUser(mTidUserId);

                Observable.zip(membership, referrals, new Func2<ContestMembershipsResponse, ReferralsResponse, ContestState>() {
                    @Override
                    public ContestState call(ContestMembershipsResponse contestMembershipsResponse, ReferralsResponse referralsResponse) {
                        ContestState result = new ContestState();
                        // entered is true only if the memberships response lists the current
                        // contest id.
                        result.entered = contestMembershipsResponse.isParticipatingInContest(mContest.getContestId());
                        result.setSharedFlags(referralsResponse, mContest.getContestId());
                        return result;
                    }
                }).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ContestState>() {
                            @Override
                            public void call(ContestState contestState) {
                                // The result is cached so later refreshes (after login, entry or
                                // sharing) reuse it instead of fetching.
                                mContestState = contestState;
                                showContestPage(mContestState);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                SLOG.e(TAG, "Error happened during getting referral information.", e);
                            }
                        });
            } else {
                showContestPage(mContestState);
            }
        }
    }

    private void showLoginPage() {
        // Nothing loads until the base URL is known. For example, contest id "c1", market code
        // "UK" and locale "en-GB" append path segments c1, UK, en-GB and login, in that order.
        if (mContentUrl != null) {
            UriBuilder builder = new UriBuilder();
            builder.setBaseUri(mContentUrl)
                    .addPathParameter(mContest.getContestId())
                    .addPathParameter(mLocalizationManager.getSelectedMarket().getCode())
                    .addPathParameter(mLocalizationManager.getSkyscannerLocale())
                    .addPathParameter("login");

            if (getView() != null) {
                getView().loadWebViewUrl(builder.toString(), true);
            }
        }
    }

    private void showContestPage(ContestState contestState) {
        if (mContentUrl != null) {
            UriBuilder builder = new UriBuilder();
            builder.setBaseUri(mContentUrl)
                    .addPathParameter(mContest.getContestId())
                    .addPathParameter(mLocalizationManager.getSelectedMarket().getCode())
                    .addPathParameter(mLocalizationManager.getSkyscannerLocale());

            // An entered user gets the "main" segment plus five query parameters, each "true" or
            // "false" from String.valueOf. Otherwise the "enter" segment is used and no share
            // flags are sent.
            if (contestState.entered) {
                builder.addPathParameter("main");

                builder.addQueryParameter("facebook", String.valueOf(contestState.sharedFacebook));
                builder.addQueryParameter("facebook-messenger", String.valueOf(contestState.sharedMessenger));
                builder.addQueryParameter("twitter", String.valueOf(contestState.sharedTwitter));
                builder.addQueryParameter("whatsapp", String.valueOf(contestState.sharedWhatsApp));
                builder.addQueryParameter("contacts", String.valueOf(contestState.sharedContacts));
            } else {
                builder.addPathParameter("enter");
            }

            if (getView() != null) {
                getView().loadWebViewUrl(builder.toString(), true);
            }
        }
    }

    /**
     * On success, the cached state is marked as entered so refreshUi shows the main page without
     * fetching. If nothing is cached, refreshUi fetches membership from the server. On failure the
     * page is still refreshed so that it matches the current state.
     */
    private void enterContest() {
        mContestListingManager.enterContest(mContest.getContestId(), mTidUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (mContestState != null) {
                            mContestState.entered = true;
                        }

                        refreshUi();
                        mContestAnalytics.onEnterContestCompleted();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        refreshUi();
                        SLOG.e(TAG, "Error happened during entering contest", throwable);
                    }
                });
    }

    private String expandShareUrlWithReferralID(String url, String shareType) {
        // The escaped brackets make the pattern match the literal text "[REFERRAL_GUID]", and
        // every occurrence is replaced. For example, referral id "abc" with "whatsapp" gives
        // "abc_whatsapp".
        return url.replaceAll("\\[REFERRAL_GUID\\]", mReferralId + "_" + shareType);
    }

    private String removeCssFromHtml(String content) {
        // The lazy [\s\S]*? matches across line breaks but stops at the first closing tag, so each
        // style block is removed on its own and the text between two blocks is kept. Only an exact
        // lowercase "<style>" opening tag with no attributes matches.
        return content.replaceAll("<style>[\\s\\S]*?<\\/style>", "");
    }

}
