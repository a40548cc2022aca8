/*
 * Runs auto suggest lookups in the background and delivers them through a PendingResult. The
 * PendingResult overloads check their arguments, submit one task to the executor that calls the
 * service with the current culture settings, and convert the returned PlaceDto array into Place
 * objects linked to their parents. Results and errors are handed to the PendingResultImpl through
 * a TaskRunner rather than set directly on the executor thread. The Listener overloads only
 * delegate to the PendingResult overloads and forward both callbacks.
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
import com.brasaro.sdk.flightssdk.clients.AutoSuggestClient;
import com.brasaro.sdk.flightssdk.internal.factory.FlightsModelConverterFactory;
import com.brasaro.sdk.flightssdk.internal.services.autosuggest.AutoSuggestService;
import com.brasaro.sdk.flightssdk.internal.services.model.autosuggest.PlaceDto;
import com.brasaro.sdk.flightssdk.model.AutoSuggestResult;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;

/**
 * Implementation of the AutoSuggestClient.
 */
public class AutoSuggestClientImpl extends ClientImplBase implements AutoSuggestClient {
  /**
   * Place kind is chosen purely by id length in convertToAutoSuggestResultModel: a 2 character id
   * becomes a country, 4 a city and 3 an airport. An id of any other length, e.g. 5 characters, is
   * dropped from the result.
   */
  public static final int COUNTRY_ID_LENGTH = 2;
  public static final int CITY_ID_LENGTH = 4;
  public static final int AIRPORT_ID_LENGTH = 3;
  private static final String TAG = "AutoSuggestClientImpl";

  /**
   * Performs the blocking network calls; it is only used from inside tasks submitted to mExecutor.
   */
  private AutoSuggestService mAutoSuggestService;

  /**
   * Public Constructor.
   *
   * @param autoSuggestService The auto suggest service.
   * @param executor         The executor used to run the network requests.
   * @param cultureSettings  The culture settings used for requesting results.
   * @param config           The configuration for the flights service.
   * @param modelConverterFactory The model converter factory.
   * @param useHandler Whether results are posted through a handler.
   *
   */
  public AutoSuggestClientImpl(AutoSuggestService autoSuggestService, ExecutorService executor, CultureSettings cultureSettings, FlightsServiceConfig config, FlightsModelConverterFactory modelConverterFactory, boolean useHandler) {
      super(executor, cultureSettings, config, modelConverterFactory, useHandler);
      this.mAutoSuggestService = autoSuggestService;
  }

  @Override
  public void searchLocation(String query, boolean isDestination, final Listener<AutoSuggestResult, SkyException> resultCallback) {
    // Checked before any work is submitted, so a null listener fails on the caller's thread and no
    // request is made.
    if (resultCallback == null) {
      throw new IllegalArgumentException("The resultListener parameter cannot be null.");
    }

    // The wrapper listener forwards success and error unchanged, so the caller sees exactly what
    // the PendingResult overload produces.
    PendingResult<AutoSuggestResult, SkyException> pendingResult = searchLocation(query, isDestination);
    pendingResult.setResultCallback(new Listener<AutoSuggestResult, SkyException>() {
          @Override
          public void onSuccess(AutoSuggestResult result) {
              resultCallback.onSuccess(result);
          }

          @Override
          public void onError(SkyException error) {
              resultCallback.onError(error);
          }
    });
  }

  @Override
  public PendingResult<AutoSuggestResult, SkyException> searchLocation(String query, boolean isDestination) {
    // A null query throws at once, but an empty query is not thrown: it is reported as an
    // INVALID_ARGUMENT error on the returned PendingResult and no task is submitted.
    if (query == null) {
      throw new IllegalArgumentException("The query parameter cannot be null.");
    }

    final PendingResultImpl<AutoSuggestResult, SkyException> pendingResult = new PendingResultImpl<>();

    if (query.length() == 0) {
      pendingResult.setError(new SkyException(SkyErrorType.INVALID_ARGUMENT));
    } else {

        // Created on the calling thread before submission; every setResult and setError below goes
        // through this runner, and mUseHandler decides how it dispatches them.
        final TaskRunner mainHandler = TaskRunnerFactory.newInstance(mUseHandler);

        mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                  //Note: this can throw exceptions, it will be caught in the outer try/catch
                  PlaceDto[] serviceResult = mAutoSuggestService.searchLocation(
                      mCultureSettings.getMarket(),
                      mCultureSettings.getLocale(),
                      mCultureSettings.getCurrency(),
                      query,
                      isDestination,
                      pendingResult);

                  // This inner try catches every exception from conversion, including the
                  // SkyException thrown just below, and re-wraps it as INVALID_RESPONSE with the
                  // original as cause. Only exceptions from the service call itself reach the
                  // outer catches.
                  try {
                    final AutoSuggestResult result = convertToAutoSuggestResultModel(serviceResult);
                    if (result == null || result.getPlaces() == null) {
                      throw new SkyException(SkyErrorType.INVALID_RESPONSE);
                    }

                    // Checked after conversion and before posting, so a request cancelled while
                    // the network call or conversion was running never delivers a result.
                    pendingResult.throwIfCancelled();

                    mainHandler.post(new Runnable() {
                      @Override
                      public void run() {
                          pendingResult.setResult(result);
                      }
                    });

                } catch (CancellationException e) {
                    // Cancellation is only logged; neither onSuccess nor onError reaches the
                    // listener.
                    Log.d(TAG, e.toString());
                } catch (Exception e) {
                    Log.d(TAG, e.toString());
                    mainHandler.post(new Runnable() {
                      @Override
                      public void run() {
                          pendingResult.setError(new SkyException(SkyErrorType.INVALID_RESPONSE, e));
                      }
                    });
                }
            } catch (CancellationException e) {
              // A SkyException raised by the service call is passed on as is, keeping its own
              // error type.
              Log.d(TAG, e.toString());
            } catch (final SkyException se) {
              Log.d(TAG, se.toString());
              mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    pendingResult.setError(se);
                }
              });
            } catch (final Exception e) {
              // Any other failure from the service call becomes UNKNOWN_ERROR with the cause
              // attached; unlike the other branches it is not logged.
              mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    pendingResult.setError(new SkyException(SkyErrorType.UNKNOWN_ERROR, e));
                }
              });
            }
        }
        });
    }

    // Returned straight away; for a non-empty query the outcome arrives later from the submitted
    // task.
    return pendingResult;
  }

  @Override
  public void getLocation(String id, final Listener<Place, SkyException> resultCallback) {
    if (resultCallback == null) {
      throw new IllegalArgumentException("The resultListener parameter cannot be null.");
    }

    PendingResult<Place, SkyException> pendingResult = getLocation(id);
    pendingResult.setResultCallback(new Listener<Place, SkyException>() {
      @Override
      public void onSuccess(Place result) {
          resultCallback.onSuccess(result);
      }

      @Override
      public void onError(SkyException error) {
          resultCallback.onError(error);
      }
    });
  }

  @Override
  public PendingResult<Place, SkyException> getLocation(final String id) {
    // Same rules as searchLocation: null throws, an empty id yields INVALID_ARGUMENT without a
    // network call.
    if (id == null) {
      throw new IllegalArgumentException("The id parameter cannot be null.");
    }

    final PendingResultImpl<Place, SkyException> pendingResult = new PendingResultImpl<>();

    if (id.length() == 0) {
      pendingResult.setError(new SkyException(SkyErrorType.INVALID_ARGUMENT));
    } else {

        final TaskRunner mainHandler = TaskRunnerFactory.newInstance(mUseHandler);

        mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                  //Note: this can throw exceptions, it will be caught in the outer try/catch
                  PlaceDto[] serviceResult = mAutoSuggestService.getLocation(
                      mCultureSettings.getMarket(),
                      mCultureSettings.getLocale(),
                      id,
                      pendingResult);

                  // Conversion failures and a null or place-less result are reported as
                  // INVALID_RESPONSE, as in searchLocation.
                  try {
                    AutoSuggestResult result = convertToAutoSuggestResultModel(serviceResult);
                    if (result == null || result.getPlaces() == null) {
                      throw new SkyException(SkyErrorType.INVALID_RESPONSE);
                    }

                    // Only the first converted place is used. If the service returned entries but
                    // none had a usable id, the list is empty and the caller gets a successful
                    // result of null rather than an error.
                    final Place place = (!result.getPlaces().isEmpty()) ? result.getPlaces().get(0) : null;
                    pendingResult.throwIfCancelled();

                    mainHandler.post(new Runnable() {
                      @Override
                      public void run() {
                          pendingResult.setResult(place);
                      }
                    });

                } catch (CancellationException e) {
                    Log.d(TAG, e.toString());
                } catch (final Exception e) {
                    // This branch is not logged before posting the INVALID_RESPONSE error.
                    mainHandler.post(new Runnable() {
                      @Override
                      public void run() {
                          pendingResult.setError(new SkyException(SkyErrorType.INVALID_RESPONSE, e));
                      }
                    });
                }
            } catch (CancellationException e) {
              Log.d(TAG, e.toString());
            } catch (final SkyException se) {
              Log.d(TAG, se.toString());
              mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    pendingResult.setError(se);
                }
              });
            } catch (final Exception e) {
              mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    pendingResult.setError(new SkyException(SkyErrorType.UNKNOWN_ERROR, e));
                }
              });
            }
        }
        });
    }

    return pendingResult;
  }

  /**
   * Returns null only for a null array, which both callers turn into INVALID_RESPONSE. An empty
   * array, or one whose entries all have null or unrecognised ids, yields a result with an empty
   * place list.
   */
  private AutoSuggestResult convertToAutoSuggestResultModel(final PlaceDto[] placesDto) {
    if (placesDto == null) {
      return null;
    }

    // Sized for the worst case; skipped entries just leave the list shorter than the input.
    List<Place> places = new ArrayList<>(placesDto.length);

    for (int k = 0; k < placesDto.length; k++) {
      PlaceDto placeDto = placesDto[k];

      String placeId = placeDto.getPlaceId();
      if (placeId != null) {

        // A country id has no parent and no region id is set on it.
        if (placeId.length() == COUNTRY_ID_LENGTH) {
          //add Place object for country with no parent
          Place countryPlace = createPlaceBuilder(placeDto.getPlaceId(), placeDto.getPlaceName(), mCultureSettings.getLocale(), PlaceType.COUNTRY).build();
          places.add(countryPlace);
        } else if (placeId.length() == CITY_ID_LENGTH) {
          // For a city, a parent country Place is built from the DTO's country fields; the region
          // id is set on the city only.
          Place countryPlace = createPlaceBuilder(placeDto.getCountryId(), placeDto.getCountryName(), mCultureSettings.getLocale(), PlaceType.COUNTRY).build();
          Place cityPlace = createPlaceBuilder(placeDto.getPlaceId(), placeDto.getPlaceName(), mCultureSettings.getLocale(), PlaceType.CITY).setRegionId(placeDto.getRegionId()).setParent(countryPlace).build();
          places.add(cityPlace);

        } else if (placeId.length() == AIRPORT_ID_LENGTH) {
          // For an airport a three-level chain is built: the airport's parent is a city built from
          // the DTO's city fields, whose parent is a country built from its country fields. For
          // example, an entry with a 3 character id yields one airport whose getParent is the city
          // and whose city's parent is the country; only the airport is added to the list.
          Place countryPlace = createPlaceBuilder(placeDto.getCountryId(), placeDto.getCountryName(), mCultureSettings.getLocale(), PlaceType.COUNTRY).build();
          Place cityPlace = createPlaceBuilder(placeDto.getCityId(), placeDto.getCityName(), mCultureSettings.getLocale(), PlaceType.CITY).setRegionId(placeDto.getRegionId()).setParent(countryPlace).build();
          Place airportPlace = createPlaceBuilder(placeDto.getPlaceId(), placeDto.getPlaceName(), mCultureSettings.getLocale(), PlaceType.AIRPORT).setParent(cityPlace).setRegionId(placeDto.getRegionId()).build();
          places.add(airportPlace);
        }
      }
    }

    AutoSuggestResult searchLocationResult = new AutoSuggestResult();
    searchLocationResult.setPlaces(places);
    return searchLocationResult;
  }

  /**
   * Shared by every branch above, so each Place gets the culture locale as its name locale. Parent
   * and region id are left for the caller to add before build.
   */
  private Place.Builder createPlaceBuilder(String id, String name, String nameLocale, PlaceType placeType) {

    Place.Builder pb = new Place.Builder();
    pb.setId(id);
    pb.setName(name);
    pb.setNameLocale(nameLocale);
    pb.setType(placeType);
    return pb;
  }
}
