/*
 * Handles contest referrals and sharing against the backend. Each public method first takes a base
 * URL from the configuration provider's Observable, runs an HTTP call through the shared adapter
 * inside flatMap, and maps the response body into a result. Referral reads and writes go to the
 * travellers URL for the user id, with its hyphens removed. Share content comes from a URL built
 * from contest, market, locale and share type, and becomes a view model whose shape depends on
 * that type. Beyond the three injected collaborators, no state is kept between calls.
 */
package net.brasaro.go.contest.managers;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brasaro.sdk.common.network.HttpAdapter;
import com.brasaro.sdk.common.network.HttpMethod;
import com.brasaro.sdk.common.network.HttpRequest;
import com.brasaro.sdk.common.network.HttpResponse;

import java.io.IOException;
import java.text.MessageFormat;

import net.brasaro.go.contest.managers.data.ReferralsResponse;
import net.brasaro.go.contest.util.SimpleCancellationToken;
import net.brasaro.go.contest.viewmodel.ContestShareViewModel;
import net.brasaro.go.contest.viewmodel.ContestSocialShareData;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.localization.manager.LocalizationManager;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class ContestReferralManagerImpl extends ContestManagerBase implements ContestReferralManager {

    /**
     * Log tag for parse failures here. It comes from the simple class name, so it follows a rename
     * of the class.
     */
    public static final String TAG = ContestReferralManagerImpl.class.getSimpleName();

    /**
     * To be used with params: baseUrl, contestId, market, locale, shareType
     */
    static final String CONTEST_SHARE_URL = "{0}/{1}/{2}/{3}/share/{4}";

    /**
     * To be used with param: baseUrl, userId
     */
    static final String CONTEST_REFERAL_URL = "{0}/travellers/{1}";

    /**
     * Supplies the referral and content base URLs as Observables, so every request starts by
     * flat-mapping one of them.
     */
    ContestConfiguratonProvider mConfigProvider;
    /**
     * Supplies the market code and locale that are placed into share URLs.
     */
    LocalizationManager mLocalizationManager;
    /**
     * Runs every request in this class synchronously on the subscribing thread.
     */
    HttpAdapter mHttpAdapter;

    public ContestReferralManagerImpl(ContestConfiguratonProvider configProvider, LocalizationManager localizationManager, HttpAdapter httpAdapter) {
        mConfigProvider = configProvider;
        mLocalizationManager = localizationManager;
        mHttpAdapter = httpAdapter;
    }

    @Override
    public Observable<ReferralsResponse> getReferralsForUser(final String tidUserId) {
        // Errors at every stage become one null item instead of onError. A failed URL lookup or
        // request becomes a null response, and the map step then fails on it and rethrows. The
        // final onErrorReturn turns that into a null ReferralsResponse, so subscribers must
        // null-check the item.
        return mConfigProvider.getReferralBaseUrl()
                              .flatMap(new Func1<String, Observable<HttpResponse>>() {
                                  @Override
                                  public Observable<HttpResponse> call(final String baseUrl) {
                                      // The GET itself is built by the inherited subscription
                                      // helper, against the user's travellers URL.
                                      return Observable.create(createHttpGetSubscription(getReferalUrl(baseUrl, tidUserId), mHttpAdapter));
                                  }
                              })
                              .onErrorReturn(new Func1<Throwable, HttpResponse>() {
                                  @Override
                                  public HttpResponse call(Throwable throwable) {
                                      return null;
                                  }
                              })
                              .map(new Func1<HttpResponse, ReferralsResponse>() {
                                  @Override
                                  public ReferralsResponse call(HttpResponse response) {
                                      try {
                                          ObjectMapper mapper = new ObjectMapper();
                                          // Ignoring unknown properties lets extra fields in the
                                          // server JSON parse without error. A new mapper is built
                                          // for each response.
                                          mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                                          return mapper.readValue(response.getBody(), ReferralsResponse.class);
                                      } catch (Exception ioe) {
                                          SLOG.e(TAG, "Failed to parse referrals for user body", ioe);
                                          // The exception is logged, then rethrown so that the
                                          // onErrorReturn below converts it into a null result.
                                          throw new RuntimeException("Failed to parse referrals for user body", ioe);
                                      }
                                  }
                              })
                              .onErrorReturn(new Func1<Throwable, ReferralsResponse>() {
                                  @Override
                                  public ReferralsResponse call(Throwable throwable) {
                                      return null;
                                  }
                              });
    }

    @Override
    public Observable<String> logReferralForUser(final String tidUserId, final String referalId, final String contestId,
                                                 final String shareType) {
        // PUTs a JSON body with contestId, the fixed channel "android", share_type and referralId
        // to the user's travellers URL. It emits the referralId echoed in the response. Unlike the
        // read above, errors here are not swallowed and reach onError.
        return mConfigProvider.getReferralBaseUrl()
                              .flatMap(new Func1<String, Observable<String>>() {
                                  @Override
                                  public Observable<String> call(final String s) {
                                      return Observable.create(new Observable.OnSubscribe<String>() {
                                          @Override
                                          public void call(Subscriber<? super String> subscriber) {
                                              // Only IOException and JSONException are caught. The
                                              // isUnsubscribed checks stop items or errors from
                                              // going to a subscriber that has already left.
                                              try {
                                                  JSONObject requestObject = new JSONObject();
                                                  requestObject.put("contestId", contestId);
                                                  requestObject.put("channel", "android");
                                                  requestObject.put("share_type", shareType);
                                                  requestObject.put("referralId", referalId);
                                                  HttpRequest httpRequest = new HttpRequest(getReferalUrl(s, tidUserId),
                                                                                            HttpMethod.PUT,
                                                                                            null,
                                                                                            requestObject.toString(),
                                                                                            "application/json"
                                                  );
                                                  // The cancellation token is made per request and not
                                                  // stored, so unsubscribing does not cancel the call
                                                  // through it.
                                                  HttpResponse response = mHttpAdapter.execute(httpRequest,
                                                                                               new SimpleCancellationToken());
                                                  if (!subscriber.isUnsubscribed()) {
                                                      subscriber.onNext(stringFromStream(response.getBody()));
                                                      subscriber.onCompleted();
                                                  }
                                              } catch (IOException | JSONException e) {
                                                  if (!subscriber.isUnsubscribed()) {
                                                      subscriber.onError(e);
                                                  }
                                              }
                                          }
                                      })
                                                 .doOnError(new Action1<Throwable>() {
                                                     @Override
                                                     public void call(Throwable throwable) {
                                                     }
                                                 });
                                  }
                              })
                              .map(new Func1<String, String>() {
                                  @Override
                                  public String call(String s) {
                                      try {
                                          // The response must be a JSON object with a string
                                          // "referralId". Malformed JSON or a missing key throws
                                          // JSONException, which is wrapped so the stream ends in
                                          // onError.
                                          return new JSONObject(s).getString("referralId");
                                      } catch (JSONException e) {
                                          throw new RuntimeException(e);
                                      }
                                  }
                              });
    }

    @Override
    public Observable<ContestShareViewModel> getShareViewModel(String contestId, final String shareType) {
        // Facebook, Messenger and Twitter parse the body as JSON share data and leave the text
        // null. WhatsApp carries the raw body with no share data. Contacts carries the raw body
        // plus a subject taken from an HTML meta tag.
        return getShareContent(contestId, shareType)
                .map(new Func1<String, ContestShareViewModel>() {
                    @Override
                    public ContestShareViewModel call(String s) {
                        ContestShareViewModel model = null;
                        // A String switch compares with equals, so any share type not listed falls
                        // through every case and the emitted model is null.
                        switch (shareType) {
                            case "facebook":
                                model = new ContestShareViewModel(
                                        null,
                                        ContestShareViewModel.ShareType.FACEBOOK,
                                        createShareData(s)
                                );
                                break;
                            case "facebook-messenger":
                                model = new ContestShareViewModel(
                                        null,
                                        ContestShareViewModel.ShareType.MESSENGER,
                                        createShareData(s)
                                );
                                break;
                            case "whatsapp":
                                model = new ContestShareViewModel(s, ContestShareViewModel.ShareType.WHATSAPP);
                                break;
                            case "twitter":
                                model = new ContestShareViewModel(
                                        null,
                                        ContestShareViewModel.ShareType.TWITTER,
                                        createShareData(s)
                                );
                                break;
                            case "contacts":
                                model = new ContestShareViewModel(
                                        s,
                                        ContestShareViewModel.ShareType.CONTACTS,
                                        new ContestSocialShareData(parseHtmlMeta(s, "subject"), null, null)
                                );
                                break;
                        }
                        return model;
                    }
                });
    }

    /**
     * Downloads the share content as text. It has no error handling, so URL, network or read
     * failures reach the subscriber's onError.
     */
    private Observable<String> getShareContent(final String contestId, final String contestShareType) {
        return mConfigProvider.getContentBaseUrl()
                              .flatMap(new Func1<String, Observable<HttpResponse>>() {
                                  @Override
                                  public Observable<HttpResponse> call(String s) {
                                      return Observable.create(
                                              createHttpGetSubscription(

                                                      getShareUrl(s, contestId,
                                                                  contestShareType.equals("contacts") ? "contacts-android" : contestShareType),

                                                      mHttpAdapter));
                                  }
                              })
                              .map(new Func1<HttpResponse, String>() {
                                  @Override
                                  public String call(HttpResponse httpResponse) {
                                      try {
                                          return stringFromStream(httpResponse.getBody());
                                      } catch (IOException e) {
                                          // Wrapped because Func1 cannot throw a checked
                                          // IOException. This ends the stream with onError.
                                          throw new RuntimeException(e);
                                      }
                                  }
                              });
    }

    /**
     * For example, baseUrl "B", contest "42", market code "UK", locale "en-GB" and type "twitter"
     * give "B/42/UK/en-GB/share/twitter".
     */
    private String getShareUrl(String baseUrl, String contestId, String contestShareType) {
        return MessageFormat.format(CONTEST_SHARE_URL, baseUrl, contestId,
                                    mLocalizationManager.getSelectedMarket().getCode(),
                                    mLocalizationManager.getSkyscannerLocale(),
                                    contestShareType);
    }

    private String getReferalUrl(String baseUrl, String userUuidId) {
        // All hyphens are stripped from the user id, so "ab-cd-ef" with base "B" gives
        // "B/travellers/abcdef".
        return MessageFormat.format(CONTEST_REFERAL_URL, baseUrl, userUuidId.replaceAll("-", ""));
    }

    /**
     * All three of title, description and url must be present as strings. Malformed JSON or any
     * missing key is logged and yields null instead of throwing.
     */
    private ContestSocialShareData createShareData(String response) {
        ContestSocialShareData data = null;
        try {
            JSONObject object = new JSONObject(response);
            data = new ContestSocialShareData(object.getString("title"), object.getString("description"),
                                              object.getString("url"));
        } catch (JSONException e) {
            SLOG.e(TAG, "Share data parse exception", e);
        }
        return data;
    }

    /**
     * Utility method to parse out the content of a meta tag.
     * <p>
     * It will look for the a line in the html code like - `<meta name="[keyToParse]" content="[__PARSE_RESULT__]" .../>`
     * <p>
     * The first quoted value after the name is returned, or an empty string if no such tag is found.
     */
    private String parseHtmlMeta(String htmlData, String keyToParse) {
        // Takes the text between the meta opening for that name and the next "/>". For <meta
        // name="subject" content="Join us"/>, that is the text content="Join us".
        String result = StringUtils.substringBetween(htmlData, "<meta name=\"" + keyToParse + "\"", "/>");
        // The single-tag substringBetween returns the text between the first two double quotes,
        // "Join us" in the example. If the segment has fewer than two quotes, it returns null.
        return result != null ? StringUtils.substringBetween(result, "\"") : "";
    }
}
