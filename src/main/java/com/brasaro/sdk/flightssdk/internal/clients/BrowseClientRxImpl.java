/*
 * Wraps a BrowseClient so that each browse query is returned as an RxJava Observable built by
 * RxClientBase from a PendingResult. Every method captures its arguments in a provider, and the
 * wrapped client is called only when the base invokes that provider. Three queries choose between
 * two overloads of the wrapped client by whether an inbound date was given. Calendar estimates
 * always pass every argument through, leaving a null inbound date for the wrapped client to
 * handle.
 */
package com.brasaro.sdk.flightssdk.internal.clients;

import com.brasaro.sdk.common.clients.base.RxClientBase;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.PendingResult;
import com.brasaro.sdk.flightssdk.clients.BrowseClient;
import com.brasaro.sdk.flightssdk.clients.BrowseClientRx;
import com.brasaro.sdk.flightssdk.model.CheapestRoutesForDatesResult;
import com.brasaro.sdk.flightssdk.model.CheapestRoutesForPlacesResult;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.browse.BrowseCalendarEstimatesResult;

import rx.Observable;

public class BrowseClientRxImpl extends RxClientBase<BrowseClient> implements BrowseClientRx {

    public BrowseClientRxImpl(BrowseClient pWrappedBrowseClient) {
        super(pWrappedBrowseClient);
    }

    /**
     * inboundDate may be null; that null decides which wrapped overload is used instead of being
     * forwarded.
     */
    @Override
    public rx.Observable<CheapestRoutesForPlacesResult> listCheapestRoutesForPlaces(final Place originPlace,
                                                                                    final Place destinationPlace,
                                                                                    final SkyDate outboundDate,
                                                                                    final SkyDate inboundDate,
                                                                                    final boolean directOnly) {
        return createObservableFromPendingResult(new PendingResultProvider<CheapestRoutesForPlacesResult, SkyException>() {
            @Override
            public PendingResult<CheapestRoutesForPlacesResult, SkyException> providePendingResult() {
                PendingResult<CheapestRoutesForPlacesResult, SkyException> pendingResult;

                // With inboundDate set, the five-argument overload receives both dates. With
                // inboundDate null, the four-argument overload is called without it, so on this
                // path the wrapped client never sees a null inbound date.
                if (inboundDate != null) {
                    pendingResult = mWrappedClient.listCheapestRoutesForPlaces(originPlace, destinationPlace,
                            outboundDate, inboundDate, directOnly);
                } else {
                    pendingResult = mWrappedClient.listCheapestRoutesForPlaces(originPlace, destinationPlace,
                            outboundDate, directOnly);
                }

                return pendingResult;
            }
        });
    }

    /**
     * Uses the same null-inbound dispatch as listCheapestRoutesForPlaces, but calls
     * listCheapestRoutesForCountryPlaces on the wrapped client.
     */
    @Override
    public rx.Observable<CheapestRoutesForPlacesResult> listCheapestRoutesForCountryPlaces(final Place originPlace,
                                                                                           final Place destinationPlace,
                                                                                           final SkyDate outboundDate,
                                                                                           final SkyDate inboundDate,
                                                                                           final boolean directOnly) {
        return createObservableFromPendingResult(new PendingResultProvider<CheapestRoutesForPlacesResult, SkyException>() {
            @Override
            public PendingResult<CheapestRoutesForPlacesResult, SkyException> providePendingResult() {
                PendingResult<CheapestRoutesForPlacesResult, SkyException> pendingResult;

                // A null inboundDate selects the overload without an inbound date; any other value
                // goes to the overload that takes both dates.
                if (inboundDate != null) {
                    pendingResult = mWrappedClient.listCheapestRoutesForCountryPlaces(originPlace, destinationPlace,
                            outboundDate, inboundDate, directOnly);
                } else {
                    pendingResult = mWrappedClient.listCheapestRoutesForCountryPlaces(originPlace, destinationPlace,
                            outboundDate, directOnly);
                }

                return pendingResult;
            }
        });
    }

    /**
     * Returns cheapest routes for dates, using the same null-inbound dispatch as the two methods
     * above.
     */
    @Override
    public rx.Observable<CheapestRoutesForDatesResult> listCheapestRoutesForDates(final Place originPlace,
                                                                                  final Place destinationPlace,
                                                                                  final SkyDate outboundDate,
                                                                                  final SkyDate inboundDate,
                                                                                  final boolean directOnly) {
        return createObservableFromPendingResult(new PendingResultProvider<CheapestRoutesForDatesResult, SkyException>() {
            @Override
            public PendingResult<CheapestRoutesForDatesResult, SkyException> providePendingResult() {
                PendingResult<CheapestRoutesForDatesResult, SkyException> pendingResult;

                // Keep this branch in step with the other two route queries: only the presence of
                // inboundDate chooses the overload, and directOnly is passed to both.
                if (inboundDate != null) {
                    pendingResult = mWrappedClient.listCheapestRoutesForDates(originPlace, destinationPlace,
                            outboundDate, inboundDate, directOnly);
                } else {
                    pendingResult = mWrappedClient.listCheapestRoutesForDates(originPlace, destinationPlace,
                            outboundDate, directOnly);
                }

                return pendingResult;
            }
        });
    }

    /**
     * Unlike the three route queries, this method has a single wrapped call and forwards
     * inboundDate as given, even when it is null.
     */
    @Override
    public rx.Observable<BrowseCalendarEstimatesResult> listCalendarEstimates(final Place originPlace,
                                                                              final Place destinationPlace,
                                                                              final SkyDate outboundDate,
                                                                              final SkyDate inboundDate,
                                                                              final boolean directOnly) {
        return createObservableFromPendingResult(new PendingResultProvider<BrowseCalendarEstimatesResult, SkyException>() {
            @Override
            public PendingResult<BrowseCalendarEstimatesResult, SkyException> providePendingResult() {
                // The PendingResult is returned as is; turning it into emissions and errors is
                // left to createObservableFromPendingResult.
                PendingResult<BrowseCalendarEstimatesResult, SkyException> pendingResult = mWrappedClient.listCalendarEstimates(
                        originPlace, destinationPlace, outboundDate, inboundDate, directOnly);

                return pendingResult;
            }
        });
    }
}
