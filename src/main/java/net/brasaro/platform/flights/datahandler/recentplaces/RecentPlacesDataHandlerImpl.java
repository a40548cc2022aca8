/*
 * Keeps a most-recent-first history of up to five places for origin choosers and another for
 * destination choosers, stored as JSON through two Storage instances and read back as Place
 * objects. pushRecentPlace and getRecentPlaces wrap doPush and load in observables; doPush loads
 * the list, moves or inserts the new place at the top, trims it and saves it again. getLastOrigin
 * and getLastOriginWithFallback read the origin history and add coordinates and a time zone from
 * GoPlacesDatabase, with the latter falling back to the selected market's country.
 * getStorageByType picks the Storage for each AutoSuggestType.
 */
package net.brasaro.platform.flights.datahandler.recentplaces;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.brasaro.sdk.flightssdk.model.GeoCoordinate;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.database.model.DbPlaceDto;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.pojo.stored.GoStoredPlace;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class RecentPlacesDataHandlerImpl implements RecentPlacesDataHandler {
    public static final String TAG = "RecentAutoSuggestPlaceDataHandlerImpl";
    /**
     * Upper bound on places per list; doPush drops the oldest entry beyond it.
     */
    private static final int MAX_SIZE = 5;
    private Storage<String> mDestinationStorage;
    private Storage<String> mOriginStorage;
    private GoPlacesDatabase mPlacesDatabase;
    private ObjectMapper mObjectMapper;
    private LocalizationManager mLocalizationManager;

    public RecentPlacesDataHandlerImpl(Storage<String> pDestinationStorage, Storage<String> pOriginStorage, GoPlacesDatabase goPlacesDatabase, ObjectMapper objectMapper, LocalizationManager localizationManager) {
        this.mDestinationStorage = pDestinationStorage;
        this.mOriginStorage = pOriginStorage;
        this.mPlacesDatabase = goPlacesDatabase;
        this.mObjectMapper = objectMapper;
        this.mLocalizationManager = localizationManager;
    }

    @Override
    public Observable<List<Place>> pushRecentPlace(final Place newPlace, final AutoSuggestType type) {
        // The push runs on subscription, on the subscribing thread; any IO or JSON failure becomes
        // onError.
        return Observable.create(new Observable.OnSubscribe<List<Place>>() {
            @Override
            public void call(final Subscriber<? super List<Place>> subscriber) {
                try {
                    subscriber.onNext(doPush(newPlace, type));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<List<Place>> getRecentPlaces(final AutoSuggestType type) {
        return Observable.create(new Observable.OnSubscribe<List<Place>>() {
            @Override
            public void call(final Subscriber<? super List<Place>> subscriber) {
                try {
                    // The stored list is read and parsed again on each subscription; nothing is
                    // held in memory.
                    subscriber.onNext(toPlaceList(load(type)));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<Place> getLastOrigin() {
        return Observable.create(new Observable.OnSubscribe<Place>() {
            @Override
            public void call(final Subscriber<? super Place> subscriber) {
                // Every stored origin is looked up in the database, in stored order because
                // concatMap keeps it, and only the first enriched place is emitted.
                getRecentPlaces(AutoSuggestType.ORIGIN_CHOOSER)
                        .flatMap(new Func1<List<Place>, Observable<? extends Place>>() {
                            @Override
                            public Observable<? extends Place> call(List<Place> pPlaces) {
                                return Observable.from(pPlaces);
                            }
                        })
                        .concatMap(new Func1<Place, Observable<? extends Place>>() {
                            @Override
                            public Observable<? extends Place> call(final Place pPlace) {
                                // A database error becomes null, so the place is still emitted,
                                // with null coordinates and the device's default time zone.
                                // Because zip pairs items, a lookup that completes without
                                // emitting drops that place.
                                return Observable.zip(mPlacesDatabase.getPlaceByStringId(pPlace.getId()).onErrorReturn(new Func1<Throwable, DbPlaceDto>() {
                                    @Override
                                    public DbPlaceDto call(Throwable throwable) {
                                        return null;
                                    }
                                }), Observable.just(pPlace), new Func2<DbPlaceDto, Place, Place>() {
                                    @Override
                                    public Place call(DbPlaceDto pDbPlaceDto, Place pPlace) {
                                        return new Place(pPlace.getId(), pPlace.getName(), pPlace.getNameLocale(), pPlace.getType(), pPlace.getParent(),
                                                pDbPlaceDto != null ? new GeoCoordinate(pDbPlaceDto.getLng(), pDbPlaceDto.getLat()) : null,
                                                pDbPlaceDto != null ? pDbPlaceDto.getTimeZone() : TimeZone.getDefault());
                                    }
                                });
                            }
                        })
                        .toList()
                        .subscribe(new Action1<List<Place>>() {
                            @Override
                            public void call(List<Place> pPlaces) {
                                try {
                                    // An empty history makes get(0) throw; the exception is caught
                                    // and sent as onError rather than as an empty completion.
                                    subscriber.onNext(pPlaces.get(0));
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                subscriber.onError(throwable);
                            }
                        });
            }
        });
    }

    /**
     * The fallback country is built from the selected market's code and translated name when this
     * method is called, not on subscription.
     */
    @Override
    public Observable<Place> getLastOriginWithFallback() {
        //Fallback to the current market
        final Place fallbackOrigin = new Place.Builder()
                .setId(mLocalizationManager.getSelectedMarket().getCode())
                .setType(PlaceType.COUNTRY)
                .setName(mLocalizationManager.getSelectedMarket().getTranslatedName())
                .build();

        return getRecentPlaces(AutoSuggestType.ORIGIN_CHOOSER)
                .concatMap(new Func1<List<Place>, Observable<? extends Place>>() {
                    @Override
                    public Observable<? extends Place> call(final List<Place> pPlaces) {
                        Place lastOrigin;
                        boolean isRelevant = false;
                        // An empty history uses the market country with isRelevant true, so
                        // fillPlaceFromDb swaps it for that country's relevant city; otherwise the
                        // most recent origin is enriched as it is.
                        if (pPlaces == null || pPlaces.isEmpty()) {
                            lastOrigin = fallbackOrigin;
                            isRelevant = true;
                        } else {
                            lastOrigin = pPlaces.get(0);
                        }
                        return fillPlaceFromDb(lastOrigin, isRelevant);
                    }
                })
                .onErrorReturn(new Func1<Throwable, Place>() {
                    @Override
                    public Place call(Throwable throwable) {
                        return fallbackOrigin;
                    }
                });
    }

    @Override
    public void clearHistory() {
        // A null storage is skipped; both lists are deleted whatever the type.
        if (mDestinationStorage != null) {
            mDestinationStorage.delete();
        }
        if (mOriginStorage != null) {
            mOriginStorage.delete();
        }
    }

    /**
     * With pIsRelevant, the place id is looked up, then that row's relevant city, and the result
     * is a new Place with the city's id, coordinates and time zone but empty names and UNKNOWN
     * type. Otherwise the place keeps its own fields and gains coordinates and a time zone from
     * its own row, or null coordinates and the default time zone when the row is null. Neither
     * branch catches errors; getLastOriginWithFallback does.
     */
    private Observable<Place> fillPlaceFromDb(final Place pPlace, final boolean pIsRelevant) {
        Observable<Place> retVal;
        if (pIsRelevant) {
            retVal = Observable.zip(mPlacesDatabase.getPlaceByStringId(pPlace.getId()).flatMap(new Func1<DbPlaceDto, Observable<DbPlaceDto>>() {
                                                                                                   @Override
                                                                                                   public Observable<DbPlaceDto> call(DbPlaceDto pDbPlaceDto) {
                                                                                                       return mPlacesDatabase.getPlaceByStringId(pDbPlaceDto.getRelevantCity());
                                                                                                   }
                                                                                               }),
                    Observable.just(pPlace),
                    new Func2<DbPlaceDto, Place, Place>() {
                        @Override
                        public Place call(DbPlaceDto pDbPlaceDto, Place pPlace) {
                            return new Place(pDbPlaceDto.getId(), "", "", PlaceType.UNKNOWN, null,
                                    new GeoCoordinate(pDbPlaceDto.getLng(), pDbPlaceDto.getLat()),
                                    pDbPlaceDto.getTimeZone());
                        }
                    });
        } else {
            retVal = Observable.zip(mPlacesDatabase.getPlaceByStringId(pPlace.getId()), Observable.just(pPlace), new Func2<DbPlaceDto, Place, Place>() {
                @Override
                public Place call(DbPlaceDto pDbPlaceDto, Place pPlace) {
                    return new Place(pPlace.getId(), pPlace.getName(), pPlace.getNameLocale(), pPlace.getType(), pPlace.getParent(),
                            pDbPlaceDto != null ? new GeoCoordinate(pDbPlaceDto.getLng(), pDbPlaceDto.getLat()) : null,
                            pDbPlaceDto != null ? pDbPlaceDto.getTimeZone() : TimeZone.getDefault());
                }
            });
        }
        return retVal;
    }

    private List<Place> doPush(final Place pNewPlace, AutoSuggestType pType) throws IOException {
        // toPlaceList copies into an ArrayList, which matters because load returns a fixed-size
        // Arrays.asList view that cannot be added to or removed from.
        List<Place> existingSearches = toPlaceList(load(pType));

        // is it duplicated?
        Place existing = Iterables.find(existingSearches, new Predicate<Place>() {
            @Override
            public boolean apply(Place pItem) {
                return (pItem.getId() == null && pNewPlace.getId() == null) || (pItem.getId() != null && pItem.getId().equals(pNewPlace.getId()));
            }
        }, null);

        // Removing the old copy first moves a repeated place to the top instead of listing it
        // twice.
        if (existing != null) {
            existingSearches.remove(existing);
        }

        // push at the top
        int position = 0;
        existingSearches.add(position, pNewPlace);
        // One insert leaves at most one entry over the limit, so removing index MAX_SIZE drops the
        // oldest. Example: five stored and a new place gives six, and the sixth is removed; a
        // repeated place keeps five with no removal.
        if (existingSearches.size() > MAX_SIZE) {
            existingSearches.remove(MAX_SIZE);
        }

        // The list is written as a JSON array of GoStoredPlace and saved only if the string is
        // non-empty; the list just built is returned either way.
        String serializedData = mObjectMapper.writer().withDefaultPrettyPrinter().writeValueAsString(toGoStoredPlaceList(existingSearches));
        if (serializedData != null && !serializedData.isEmpty()) {
            getStorageByType(pType).save(serializedData);
        }

        return existingSearches;
    }

    /**
     * Both origin chooser types share mOriginStorage; destination and any other type use
     * mDestinationStorage.
     */
    Storage<String> getStorageByType(AutoSuggestType pType) {
        Storage<String> result;
        switch (pType) {
            case ORIGIN_CHOOSER:
            case ORIGIN_CHOOSER_ONBOARDING:
                result = mOriginStorage;
                break;
            case DESTINATION_CHOOSER:
                result = mDestinationStorage;
                break;
            default:
                result = mDestinationStorage;
                break;
        }
        return result;
    }

    private List<GoStoredPlace> load(AutoSuggestType pType) throws IOException {
        // load is passed "[]", the JSON empty array, as its argument, and the stored text is
        // parsed into GoStoredPlace objects.
        GoStoredPlace[] data = mObjectMapper.readValue(getStorageByType(pType).load("[]"), GoStoredPlace[].class);
        return Arrays.asList(data);
    }

    private List<GoStoredPlace> toGoStoredPlaceList(List<Place> pTransformThisList) {
        List<GoStoredPlace> retList = new ArrayList<>();
        for (Place item : pTransformThisList) {
            retList.add(new GoStoredPlace(item));
        }
        return retList;
    }

    private List<Place> toPlaceList(List<GoStoredPlace> pTransformThisList) {
        List<Place> retList = new ArrayList<>();
        for (GoStoredPlace item : pTransformThisList) {
            retList.add(item.toPlace());
        }
        return retList;
    }
}
