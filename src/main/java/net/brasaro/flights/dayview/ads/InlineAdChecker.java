/*
 * Scans flight itineraries for pricing options sold by a configured partner agent through a single
 * booking item and keeps the cheapest such price with its deep link. It then rewrites that link
 * into an ad API URL, fetches it, and emits an InlineAd when the JSON reply has type GET.
 * setInlineAdPartnerIds must be called before subscribing, or the stream fails. The best price and
 * link persist in fields across calls until reset(), so a later check only emits on a strictly
 * lower price. The request runs on whatever thread subscribes.
 */
package net.brasaro.flights.dayview.ads;

import com.brasaro.sdk.flightssdk.model.Agent;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.BookingItemV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Collection;

import net.brasaro.go.core.util.logging.SLOG;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class InlineAdChecker {
    private static final String TAG = InlineAdChecker.class.getSimpleName();
    private OkHttpClient mClient = new OkHttpClient();
    /**
     * -1 means no price is stored yet, so the first qualifying non-null price replaces it.
     */
    private double mLowestPriceForInlineAd = -1;

    private String mPartnerDeepLink = "";


    /**
     * Replaces the client from the field initialiser, so every request in doGetRequest goes
     * through the given client.
     */
    public InlineAdChecker(OkHttpClient client) {
        mClient = client;
    }


    /**
     * Without this, a price stored by earlier calls keeps blocking any later result that is not
     * cheaper.
     */
    public void reset() {
        mLowestPriceForInlineAd = -1;
        mPartnerDeepLink = "";
    }

    /**
     * The scan and request run on each subscription, not when this method is called.
     */
    public Observable<InlineAd> checkForInlineAd(final Collection<ItineraryV3> itineraryV3s) {

        return Observable.create(new Observable.OnSubscribe<InlineAd>() {

            @Override
            public void call(Subscriber<? super InlineAd> subscriber) {
                try {
                    if (mInlineAdPartnerIds == null) {
                        subscriber.onError(new RuntimeException("No inline ad partner ids"));
                    } else {
                        boolean areAgentsForInlineFound = false;
                        for (ItineraryV3 itineraryV3 : itineraryV3s) {
                            for (PricingOptionV3 pricingOptionV3 : itineraryV3.getPricingOptions()) {
                                if (pricingOptionV3 != null) {
                                    for (Agent agent : pricingOptionV3.getAgents()) {

                                        // Only options with exactly one booking item qualify,
                                        // since the deep link is read from that single item.
                                        if (checkForSuitablePartner(agent.getId()) && pricingOptionV3.getBookingItems().size() == 1) {
                                            SLOG.d(TAG, "AGENT FOUND: " + agent.getId() + " PRICE: " + pricingOptionV3.getPrice());
                                            // Only a strictly lower price wins, so a tie keeps the
                                            // option seen first. Example: stored 120.0, an option
                                            // at 99.5 replaces it, and a later one at 99.5 does
                                            // not.
                                            if (pricingOptionV3.getPrice() != null && (mLowestPriceForInlineAd == -1 || mLowestPriceForInlineAd > pricingOptionV3.getPrice())) {
                                                SLOG.d(TAG, "NEW LOWEST PRICE FOUND: " + mLowestPriceForInlineAd + " " + pricingOptionV3.getPrice());
                                                mLowestPriceForInlineAd = pricingOptionV3.getPrice();
                                                mPartnerDeepLink = pricingOptionV3.getBookingItems().get(0).getDeepLinkUrl();
                                                areAgentsForInlineFound = true;

                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // This is true only when this call lowered the stored price. Otherwise the
                        // stream completes without emitting.
                        if (areAgentsForInlineFound) {
                            // Example: a link with
                            // .../transport_deeplink/.../flights?...&facilitated=true ends up as
                            // .../skippy_api/transport_deeplink/.../dynads?...&facilitated=false
                            // after the steps below.
                            String preparedSkippyApiUrl = mPartnerDeepLink.replace("transport_deeplink", "skippy_api/transport_deeplink");

                            //replace flights_np /flights if any
                            if (preparedSkippyApiUrl.contains("/flights?")) {
                                // "/flights_np?" does not contain "/flights?", so at most one of
                                // the two branches matches.
                                preparedSkippyApiUrl = preparedSkippyApiUrl.replace("/flights?", "/dynads?");
                            } else if (preparedSkippyApiUrl.contains("/flights_np?")) {
                                preparedSkippyApiUrl = preparedSkippyApiUrl.replace("/flights_np?", "/dynads?");
                            }

                            if (preparedSkippyApiUrl.contains("facilitated=true")) {
                                preparedSkippyApiUrl = preparedSkippyApiUrl.replace("facilitated=true", "facilitated=false");
                            }

                            // Blocking call; a non-successful reply throws IOException, which the
                            // catch turns into onError.
                            String response = doGetRequest(preparedSkippyApiUrl);

                            // Malformed JSON or a missing "type" or "url" key throws
                            // JSONException, which also ends in onError.
                            JSONObject obj = new JSONObject(response);

                            String type = obj.getString("type");
                            // Any other type completes without emitting, even though the stored
                            // price was already lowered.
                            if (type.equals("GET")) {
                                String url = obj.getString("url");
                                InlineAd inlineAd = new InlineAd(mLowestPriceForInlineAd, url);
                                
                                subscriber.onNext(inlineAd);
                            }
                        }
                        // Reached whether or not an ad was emitted, so a successful check always
                        // completes.
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Read on every agent during the scan; a null array makes the check fail with an error.
     */
    public void setInlineAdPartnerIds(String[] inlineAdParnerIds) {
        mInlineAdPartnerIds = inlineAdParnerIds;
    }

    /**
     * Exact, case-sensitive linear match of the agent id against the partner list.
     */
    private boolean checkForSuitablePartner(String agentId) {
        boolean result = false;

        for (String partnerName : mInlineAdPartnerIds) {
            if (agentId.equals(partnerName)) {
                result = true;
                break;
            }
        }

        return result;
    }


    private String[] mInlineAdPartnerIds;

    /**
     * Executes the GET on mClient and returns the body as a string; a non-successful status throws
     * instead.
     */
    String doGetRequest(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();

        Response response = mClient.newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Not successful query");
        }
        return response.body().string();
    }
}
