package com.brasaro.sdk.flightssdk.internal.util;

import com.brasaro.sdk.common.model.CultureSettings;
import com.brasaro.sdk.flightssdk.internal.services.model.geo.EntityDto;
import com.brasaro.sdk.flightssdk.internal.services.model.geo.EntityWithDistanceDto;
import com.brasaro.sdk.flightssdk.internal.services.model.geo.GeoPlaceResultDto;
import com.brasaro.sdk.flightssdk.internal.services.model.geo.LookupEntityDto;
import com.brasaro.sdk.flightssdk.internal.services.model.geo.NearbyPlacesResultDto;
import com.brasaro.sdk.flightssdk.model.GeoCoordinate;
import com.brasaro.sdk.flightssdk.model.GeoPlace;
import com.brasaro.sdk.flightssdk.model.NearbyPlace;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Implementation of {@link GeoModelConverter}
 */
public class GeoModelConverterImpl extends ModelConverterBase implements GeoModelConverter {

    TimeZoneTranslator mTimeZoneTranslator;
    IdTranslator mIdTranslator;
    private CultureSettings cultureSettings;

    public GeoModelConverterImpl(TimeZoneTranslator pTimeZoneTranslator, IdTranslator pIdTranslator, CultureSettings cultureSettings) {
        mTimeZoneTranslator = pTimeZoneTranslator;
        mIdTranslator = pIdTranslator;
        this.cultureSettings = cultureSettings;
    }

    /**
     * Converts the given {@link com.brasaro.sdk.flightssdk.internal.services.model.geo.NearbyPlacesResultDto}
     *
     * @param result instance of {@link com.brasaro.sdk.flightssdk.internal.services.model.geo.NearbyPlacesResultDto}
     * @return list of {@link NearbyPlace}
     */
    @Override
    public List<NearbyPlace> convertNearbyPlacesToGeoPlaceCollection(NearbyPlacesResultDto result) {

        // Create maps (high level to DTO and the other way around)
        DtoHighLevelMap<EntityWithDistanceDto, NearbyPlace, Integer> entityMap = getMapFromArray(result.getNearby(), new Func<Integer, EntityWithDistanceDto>() {
            @Override
            public Integer getValue(EntityWithDistanceDto pInput) {
                // A null element yields a null key, and getMapFromArray skips null keys; an
                // element whose entity is null throws here instead.
                return pInput == null ? null : pInput.getEntity().getId();
            }
        });

        // The reference entity must be present; a null entity throws here and again below.
        Integer referenceEntityId = result.getEntity().getId();

        // Add a fake entry for the reference place and distance zero
        EntityWithDistanceDto reference = new EntityWithDistanceDto();
        // The reference place is added as a distance-zero entry so it can be converted and reused
        // through the same lookup as the nearby places.
        reference.setDistanceKm(0.0);
        reference.setEntity(result.getEntity());
        // This put comes after the map is built, so it replaces any nearby entry that has the same
        // id as the reference.
        entityMap.getDtoMap().put(result.getEntity().getId(), reference);

        // Convert the reference place (plus parent chain) first, then point its ancestors to it
        Place referencePlace = getOrConvertToNearbyPlaceModel(entityMap, referenceEntityId, referenceEntityId).getPlace();
        for (NearbyPlace convertedPlace : entityMap.getHighLevelMap().values()) {
            if (convertedPlace.getPlace() != referencePlace) {
                convertedPlace.setReferencePlace(referencePlace);
            }
        }

        // Convert entities for each nearby place (plus parent chain) to new model version
        for (EntityWithDistanceDto entityWithDistanceDto : result.getNearby()) {
            // Each call also converts the parent chain, and reuses earlier
            // results, so the loop order does not change the output.
            getOrConvertToNearbyPlaceModel(entityMap, referenceEntityId, entityWithDistanceDto.getEntity().getId());
        }

        // The list holds every converted place, including the reference and any parents found in
        // the map, in HashMap order rather than input order.
        return new ArrayList<>(entityMap.getHighLevelMap().values());
    }

    /**
     * Converts the given {@link GeoPlaceResultDto}
     *
     * @param pResult instance of {@link GeoPlaceResultDto}
     * @return instance of {@link GeoPlace}
     */
    @Override
    public GeoPlace convertGeoPlaceResultDtoToGeoPlace(GeoPlaceResultDto pResult) {
        // A missing result or entity gives null rather than an exception.
        if (pResult == null || pResult.getEntity() == null) {
            return null;
        }

        Place.Builder placeBuilder;
        TimeZone timezone;
        PlaceType childPlaceType;
        LookupEntityDto entity = pResult.getEntity();
        //entity is the child

        childPlaceType = convertStringToPlaceType(entity.getType());

        // Map child
        placeBuilder = new Place.Builder(new Place(entity.getDisplayCode(), entity.getName(),
                                                    cultureSettings.getLocale(), childPlaceType));

        // The entity carries a Windows-style time zone name, which is mapped to a standard
        // TimeZone.
        timezone = mTimeZoneTranslator.translateFromWindowsFormatToStandardTimeZone(entity.getTimeZone());

        if (pResult.getAncestors() != null) {
            Place.Builder cityBuilder = null;
            Place.Builder countryBuilder = null;
            Place.Builder topLevelPlaceBuilder = null;
            //ancestors is the parents

            if (childPlaceType == PlaceType.AIRPORT) {
                for (LookupEntityDto anAncestor : pResult.getAncestors()) {
                    PlaceType anAncestorPlaceType = convertStringToPlaceType(anAncestor.getType());
                    if (anAncestorPlaceType == PlaceType.CITY) {
                        cityBuilder = new Place.Builder(new Place(mIdTranslator.routeNodeIdToSkyscannerId(anAncestor.getId()),
                                                                anAncestor.getName(), cultureSettings.getLocale(), PlaceType.CITY));
                    } else if (anAncestorPlaceType == PlaceType.COUNTRY) {
                        countryBuilder = new Place.Builder(new Place(mIdTranslator.routeNodeIdToSkyscannerId(anAncestor.getId()),
                                                                anAncestor.getName(), cultureSettings.getLocale(), PlaceType.COUNTRY));
                    }
                }
                // With no city ancestor, the airport gets no parent at all, even when a country
                // was found.
                topLevelPlaceBuilder = cityBuilder;
            } else if (childPlaceType == PlaceType.CITY) {
                // A city hangs directly under its country, and countryBuilder stays null, so no
                // further parent is added.
                for (LookupEntityDto anAncestor : pResult.getAncestors()) {
                    PlaceType anAncestorPlaceType = convertStringToPlaceType(anAncestor.getType());
                    if (anAncestorPlaceType == PlaceType.COUNTRY) {
                        topLevelPlaceBuilder = new Place.Builder(new Place(mIdTranslator.routeNodeIdToSkyscannerId(anAncestor.getId()),
                                                                anAncestor.getName(), cultureSettings.getLocale(), PlaceType.COUNTRY));
                    }
                }
            }

            //set the parents
            if (topLevelPlaceBuilder != null) {
                // This is only non-null in the airport branch, where it becomes the city's parent.
                if (countryBuilder != null) {
                    topLevelPlaceBuilder.setParent(countryBuilder.build());
                }
                placeBuilder.setParent(topLevelPlaceBuilder.build());

            }

        }

        //create a GeoCoordinate and a GeoPlace with everything in it
        return new GeoPlace(placeBuilder.build(), timezone, new GeoCoordinate(entity.getLongitude(), entity.getLatitude()));
    }

    /**
     * Converts the given {@link com.brasaro.sdk.flightssdk.internal.services.model.geo.EntityWithDistanceDto} model to {@link com.brasaro.sdk.flightssdk.model.NearbyPlace}.
     * The method will verify if the place was converted before or not.
     *
     * @param entityMap         nearby entity map
     * @param referenceEntityId reference place id
     * @param entityId          Place id
     * @return converted {@link NearbyPlace} instance.
     */
    private NearbyPlace getOrConvertToNearbyPlaceModel(DtoHighLevelMap<EntityWithDistanceDto, NearbyPlace, Integer> entityMap, Integer referenceEntityId, Integer entityId) {

        NearbyPlace result = null;
        // Ids absent from the DTO map, such as a parent outside the result, return null, so the
        // parent chain stops there.
        if (entityId != null && entityMap != null && entityMap.containsKey(entityId)) {
            //reuse an already converted place if present
            if (entityMap.getHighLevelMap().containsKey(entityId)) {
                result = entityMap.getHighLevelMap().get(entityId);
            } else {
                EntityWithDistanceDto entityDto = entityMap.getDtoMap().get(entityId);

                result = new NearbyPlace();
                // The parent chain must not loop, because a place is cached only after its parents
                // have been converted.
                result.setPlace(convertEntityToPlace(entityMap, referenceEntityId, entityDto.getEntity()));
                result.setDistanceKm(entityDto.getDistanceKm());

                // The reference place itself gets no reference place; every other place points to
                // the reference's converted Place.
                if (!referenceEntityId.equals(entityId) && entityMap.getHighLevelMap().containsKey(referenceEntityId)) {
                    result.setReferencePlace(getOrConvertToNearbyPlaceModel(entityMap, referenceEntityId, referenceEntityId).getPlace());
                }

                entityMap.getHighLevelMap().put(entityId, result);
            }
        }
        return result;
    }

    /**
     * Convert the given {@link EntityDto} instance to a {@link Place} instance.
     *
     * @param entityMap         nearby entity map
     * @param referenceEntityId reference place id
     * @param entity            Entity DTO
     * @return instance of {@link Place} converted.
     */
    private Place convertEntityToPlace(DtoHighLevelMap<EntityWithDistanceDto, NearbyPlace, Integer> entityMap, Integer referenceEntityId, EntityDto entity) {

        Place place;

        if (entity == null) {
            place = null;
        } else {
            Place.Builder builder = new Place.Builder();
            builder.setId(entity.getDisplayCode());
            builder.setName(entity.getName());
            builder.setNameLocale(cultureSettings.getLocale());

            // Coordinates are set only when both longitude and latitude are present.
            if (entity.getLongitude() != null && entity.getLatitude() != null) {
                builder.setCoordinates(new GeoCoordinate(entity.getLongitude().doubleValue(), entity.getLatitude().doubleValue()));
            }

            if (entity.getType() != null) {
                builder.setType(PlaceType.fromString(entity.getType()));
            }

            if (entity.getParentId() != null) {
                NearbyPlace nearbyParent = getOrConvertToNearbyPlaceModel(entityMap, referenceEntityId, entity.getParentId());
                if (nearbyParent != null) {
                    builder.setParent(nearbyParent.getPlace());
                }
            }

            place = builder.build();
        }
        return place;
    }

    /**
     * Matching ignores case, "Station" counts as AIRPORT, unrecognised strings give UNKNOWN and
     * null gives null.
     */
    PlaceType convertStringToPlaceType(String placeType) {
        if (placeType == null)
            return null;
        else if ("Anywhere".equalsIgnoreCase(placeType))
            return PlaceType.ANYWHERE;
        else if ("Airport".equalsIgnoreCase(placeType) || "Station".equalsIgnoreCase(placeType))
            return PlaceType.AIRPORT;
        else if ("City".equalsIgnoreCase(placeType))
            return PlaceType.CITY;
        else if ("Country".equalsIgnoreCase(placeType))
            return PlaceType.COUNTRY;
        else
            return PlaceType.UNKNOWN;
    }
}
