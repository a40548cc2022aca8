/*
 * Resolves geographic places off the calling thread: nearby places around a reference place id,
 * and a single place looked up by route node id. Each PendingResult method creates the
 * PendingResultImpl first and wraps the service call in a small getter so it can run later on the
 * executor. It then passes both, with a fresh TaskRunner, to a generic worker. The worker calls
 * the getter, converts the DTO with a GeoModelConverter built from the shared translators and
 * culture settings, and posts the result or a SkyException through the runner. Listener overloads
 * start the same work and attach the listener directly.
 */
package com.brasaro.sdk.flightssdk.internal.clients;

import android.util.Log;

import com.brasaro.sdk.common.clients.base.ClientImplBase;
import com.brasaro.sdk.common.error.SkyErrorType;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.model.CultureSettings;
import com.brasaro.sdk.common.polling.Listener;
import com.brasaro.sdk.common.polling.PendingResult;
import com.brasaro.sdk.common.polling.PendingResultImpl;
import com.brasaro.sdk.common.task.TaskRunner;
import com.brasaro.sdk.common.task.TaskRunnerFactory;
import com.brasaro.sdk.flightssdk.FlightsServiceConfig;
import com.brasaro.sdk.flightssdk.clients.GeoClient;
import com.brasaro.sdk.flightssdk.internal.factory.FlightsModelConverterFactory;
import com.brasaro.sdk.flightssdk.internal.services.geo.GeoService;
import com.brasaro.sdk.flightssdk.internal.services.model.geo.GeoPlaceResultDto;
import com.brasaro.sdk.flightssdk.internal.services.model.geo.NearbyPlacesResultDto;
import com.brasaro.sdk.flightssdk.internal.util.GeoModelConverter;
import com.brasaro.sdk.flightssdk.internal.util.IdTranslator;
import com.brasaro.sdk.flightssdk.internal.util.TimeZoneTranslator;
import com.brasaro.sdk.flightssdk.model.GeoPlace;
import com.brasaro.sdk.flightssdk.model.NearbyPlace;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;

public class GeoClientImpl extends ClientImplBase<FlightsModelConverterFactory, FlightsServiceConfig>
        implements GeoClient {
    /**
     * Both translators are only passed into each GeoModelConverter the workers build; this class
     * never calls them directly.
     */
    private final GeoService geoService;
    private final TimeZoneTranslator mTimeZoneTranslator;
    private final IdTranslator mIdTranslator;
    private static final String TAG = "GeoClient";

    public GeoClientImpl(GeoService pGeoService, ExecutorService pExecutor, CultureSettings pCultureSettings,
                         FlightsServiceConfig pConfig,
                         FlightsModelConverterFactory pModelConverterFactory, TimeZoneTranslator pTimeZoneTranslator,
                         IdTranslator pIdTranslator,
                         boolean pUseHandler) {
        super(pExecutor, pCultureSettings, pConfig, pModelConverterFactory, pUseHandler);
        geoService = pGeoService;
        mTimeZoneTranslator = pTimeZoneTranslator;
        mIdTranslator = pIdTranslator;
    }

    @Override
    public void getNearbyGeoPlaces(final String referencePlaceId,
                                   final int maxItems,
                                   final int maxDistance,
                                   final PlaceType type,
                                   final Listener<List<NearbyPlace>, SkyException> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("The listener parameter cannot be null.");
        }
        // Argument checks in the PendingResult overload throw here, on the calling thread, before
        // the listener is attached.
        final PendingResult<List<NearbyPlace>, SkyException> pendingResult =
                getNearbyGeoPlaces(referencePlaceId, maxItems, maxDistance, type);
        // The listener itself is attached as the callback, so it receives the same result and
        // error objects the worker posts.
        pendingResult.setResultCallback(listener);
    }

    @Override
    public PendingResult<List<NearbyPlace>, SkyException> getNearbyGeoPlaces(
            final String referencePlaceId,
            final int maxItems,
            final int maxDistance,
            final PlaceType type) {
        // Only the id is checked. A null type is not caught here; it fails on type.toString()
        // inside the getter on the executor thread, and the worker's outer handler reports that as
        // UNKNOWN_ERROR.
        if (referencePlaceId == null) {
            throw new IllegalArgumentException("Reference place id cannot be null.");
        }

        // Created before the getter so the same instance can be passed to the service call and
        // returned to the caller.
        final PendingResultImpl<List<NearbyPlace>, SkyException> pendingResult = new PendingResultImpl<>();

        return getNearbyGeoPlacesGeneric(new NearbyPlacesResultGetter() {
            @Override
            public NearbyPlacesResultDto getNearbyPlaces() {
                // The locale is read when the getter runs on the executor, not when this method is
                // called.
                return geoService
                        .getNearbyPlaces(referencePlaceId, maxItems,
                                maxDistance, type.toString(), mCultureSettings.getLocale(), pendingResult);
            }
        }, pendingResult, TaskRunnerFactory.newInstance(mUseHandler));
    }

    @Override
    public void geoLookup(final long pRouteNodeId, final Listener<GeoPlace,
            SkyException> pListener) {
        if (pListener == null) {
            throw new IllegalArgumentException("The listener parameter cannot be null.");
        }
        PendingResult<GeoPlace, SkyException> pendingResult = geoLookup(pRouteNodeId);
        pendingResult.setResultCallback(pListener);
    }

    @Override
    public PendingResult<GeoPlace, SkyException> geoLookup(final  long pRouteNodeId) {
        final PendingResultImpl<GeoPlace, SkyException> pendingResult = new PendingResultImpl<>();

        return getGeoPlaceGeneric(new GeoPlaceResultGetter() {
            @Override
            public GeoPlaceResultDto getGeoPlace() {
                return geoService.getGeoPlace(pRouteNodeId,
                        mCultureSettings.getLocale(), pendingResult);
            }
        }, pendingResult, TaskRunnerFactory.newInstance(mUseHandler));
    }

    /**
     * Submits the work and returns the caller's pendingResult at once. Failures are classified by
     * stage: a SkyException from the getter is delivered unchanged, any other getter failure
     * becomes UNKNOWN_ERROR, and any failure during conversion becomes INVALID_RESPONSE wrapping
     * the cause.
     */
    final private PendingResult<List<NearbyPlace>, SkyException> getNearbyGeoPlacesGeneric(
            final NearbyPlacesResultGetter nearbyPlaceFunction,
            final PendingResultImpl<List<NearbyPlace>, SkyException> pendingResult,
            final TaskRunner taskRunner) {
        mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // The service call runs here, outside the inner try, so its exceptions reach
                    // the outer handlers rather than the conversion ones.
                    final NearbyPlacesResultDto result = nearbyPlaceFunction.getNearbyPlaces();
                    try {
                        // A null factory fails this instanceof test. The SkyException thrown is
                        // caught by the inner generic handler, so the caller receives
                        // INVALID_RESPONSE with this SERVICE exception as its cause.
                        if (!(mModelConverterFactory instanceof FlightsModelConverterFactory)) {
                            throw new SkyException(SkyErrorType.SERVICE, "converter is not setted up properly!");
                        }
                        FlightsModelConverterFactory factory = mModelConverterFactory;

                        GeoModelConverter modelConverter =
                                factory
                                        .createGeoModelConverter(mTimeZoneTranslator, mIdTranslator, mCultureSettings);

                        // Conversion happens on the executor thread; only the finished list is
                        // handed to the runner.
                        final List<NearbyPlace> geoPlaces = modelConverter.convertNearbyPlacesToGeoPlaceCollection(result);
                        // Checked after conversion and before posting, so a request cancelled
                        // during the service call or conversion posts nothing.
                        pendingResult.throwIfCancelled();
                        taskRunner.post(new Runnable() {
                            @Override
                            public void run() {
                                pendingResult.setResult(geoPlaces);
                            }
                        });
                    } catch (final CancellationException e) {
                        // This handler must come before the generic one, otherwise a cancellation
                        // would be posted as INVALID_RESPONSE; cancellation is only logged.
                        Log.d(TAG, e.toString());
                    } catch (final Exception e) {
                        e.printStackTrace();
                        Log.d(TAG, e.toString());
                        taskRunner.post(new Runnable() {
                            @Override
                            public void run() {
                                pendingResult.setError(new SkyException(SkyErrorType.INVALID_RESPONSE, e));
                            }
                        });
                    }
                } catch (final CancellationException e) {
                    // Cancellation raised by the getter is also only logged, so the caller gets
                    // neither callback.
                    Log.d(TAG, e.toString());
                } catch (final SkyException se) {
                    Log.d(TAG, se.toString());
                    taskRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            pendingResult.setError(se);
                        }
                    });
                } catch (final Exception e) {
                    taskRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            pendingResult.setError(new SkyException(SkyErrorType.UNKNOWN_ERROR, e));
                        }
                    });
                }
            }
        });
        return pendingResult;
    }

    /**
     * Follows the same flow and error classification as getNearbyGeoPlacesGeneric, but gets the
     * converter through getConverterFactory() without the instanceof check and converts to a
     * single GeoPlace.
     */
    final private PendingResult<GeoPlace, SkyException> getGeoPlaceGeneric(
            final GeoPlaceResultGetter pGeoPlaceResultGetter,
            final PendingResultImpl<GeoPlace, SkyException> pendingResult,
            final TaskRunner taskRunner) {
        mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final GeoPlaceResultDto result = pGeoPlaceResultGetter.getGeoPlace();
                    try {
                        GeoModelConverter modelConverter =
                                getConverterFactory().createGeoModelConverter(mTimeZoneTranslator, mIdTranslator, mCultureSettings);

                        final GeoPlace geoPlaces = modelConverter.convertGeoPlaceResultDtoToGeoPlace(result);
                        // As in the nearby worker, cancellation is checked only after conversion,
                        // just before the result is posted.
                        pendingResult.throwIfCancelled();
                        taskRunner.post(new Runnable() {
                            @Override
                            public void run() {
                                pendingResult.setResult(geoPlaces);
                            }
                        });
                    } catch (final CancellationException e) {
                        // Cancellation during conversion is logged, and no result or error is
                        // posted.
                        Log.d(TAG, e.toString());
                    } catch (final Exception e) {
                        e.printStackTrace();
                        Log.d(TAG, e.toString());
                        taskRunner.post(new Runnable() {
                            @Override
                            public void run() {
                                pendingResult.setError(new SkyException(SkyErrorType.INVALID_RESPONSE, e));
                            }
                        });
                    }
                } catch (final CancellationException e) {
                    // Cancellation from the getter also ends the task silently.
                    Log.d(TAG, e.toString());
                } catch (final SkyException se) {
                    Log.d(TAG, se.toString());
                    taskRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            pendingResult.setError(se);
                        }
                    });
                } catch (final Exception e) {
                    // Failures from the getter that are not SkyExceptions, such as a runtime
                    // exception inside the service call, become UNKNOWN_ERROR.
                    taskRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            pendingResult.setError(new SkyException(SkyErrorType.UNKNOWN_ERROR, e));
                        }
                    });
                }
            }
        });
        return pendingResult;
    }

    /**
     * Defers the nearby-places service call so the worker runs it on the executor thread, not on
     * the caller's thread.
     */
    private interface NearbyPlacesResultGetter {
        public NearbyPlacesResultDto getNearbyPlaces();
    }

    /**
     * Defers the single-place lookup the same way for getGeoPlaceGeneric.
     */
    private interface GeoPlaceResultGetter {
        public GeoPlaceResultDto getGeoPlace();
    }
}
