/*
 * Turns a hotel search response DTO into the public AccommodationsResult model.
 * convertToAccommodationsResult is the entry point: it reads the first pivot entity for the sort
 * type and names, builds one Accommodation per result row through convertAccommodation, and
 * converts the filters and totals. For the rows, a single facility lookup table is built first
 * from the render info, and each hotel's amenity ids are then resolved against it. The same first
 * pivot entity also supplies the center coordinate that every hotel's distance is measured from.
 */
package com.brasaro.sdk.hotelssdk.internal.util.modelconverter.accomodation;

import android.util.SparseArray;

import com.brasaro.sdk.hotelssdk.internal.services.model.accommodations.AccommodationsDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.accommodations.AccommodationsResultDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.accommodations.FilterDetailDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.accommodations.FilterDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.accommodations.HotelSearchItemDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.accommodations.ImageDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.accommodations.PivotEntityDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.accommodations.PriceDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.accommodations.ProviderInfoDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.accommodations.RenderInfoDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.accommodations.RenderInfoItemDto;
import com.brasaro.sdk.hotelssdk.internal.util.SphericalUtil;
import com.brasaro.sdk.hotelssdk.internal.util.modelconverter.ModelConverterBase;
import com.brasaro.sdk.hotelssdk.model.accommodations.Accommodation;
import com.brasaro.sdk.hotelssdk.model.accommodations.AccommodationsResult;
import com.brasaro.sdk.hotelssdk.model.accommodations.Facility;
import com.brasaro.sdk.hotelssdk.model.accommodations.Filter;
import com.brasaro.sdk.hotelssdk.model.accommodations.FilterGroup;
import com.brasaro.sdk.hotelssdk.model.accommodations.Image;
import com.brasaro.sdk.hotelssdk.model.accommodations.ImageDetail;
import com.brasaro.sdk.hotelssdk.model.accommodations.LatLng;
import com.brasaro.sdk.hotelssdk.model.accommodations.MapBoundary;
import com.brasaro.sdk.hotelssdk.model.accommodations.Price;
import com.brasaro.sdk.hotelssdk.model.accommodations.Stats;
import com.brasaro.sdk.hotelssdk.model.accommodations.enums.BucketSpecifier;
import com.brasaro.sdk.hotelssdk.model.accommodations.enums.CancellationType;
import com.brasaro.sdk.hotelssdk.model.accommodations.enums.FacilityType;
import com.brasaro.sdk.hotelssdk.model.accommodations.enums.PivotType;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implementation of a converter to convert between DTOs and view models.
 */
public class AccommodationsConverterImpl extends ModelConverterBase implements AccommodationsConverter {

    public static final String STAR_CHAR = "\u2605";
    public static final String NON_BREAKABLE_SPACE = "\u00A0";

    public static final String LEFT_TO_RIGHT_START = "\u202A";
    public static final String LEFT_TO_RIGHT_FULL_END = "\u200E";
    public static final String LEFT_TO_RIGHT_END = "\u202C";

    @Override
    public AccommodationsResult convertToAccommodationsResult(AccommodationsDto accommodationsDto) throws ParseException {

        // The result DTO and its first pivot entity are read without checks, so the response must
        // carry at least one pivot entity. A missing map boundary simply yields a null
        // MapBoundary.
        AccommodationsResultDto tempResult = accommodationsDto.getResult();

        return new AccommodationsResult(
                    getPivotTypeFromString(tempResult.getPivotEntities().get(0).getSort()), // Sort
                    tempResult.getPivotEntities().get(0).getName(), // name
                    tempResult.getPivotEntities().get(0).getEnglishName(), //english name
                    convertAccommodation(accommodationsDto), // hotels
                    (tempResult.getMapBoundary() != null ?
                        new MapBoundary(
                            tempResult.getMapBoundary().getNeLat(),
                            tempResult.getMapBoundary().getNeLng(),
                            tempResult.getMapBoundary().getSwLat(),
                            tempResult.getMapBoundary().getSwLng()
                        )
                        : null), // mapbounds,
                    extractFilterGroups(tempResult.getFilters()), // filters
                    new Stats(
                            tempResult.getTotalResults(),
                            tempResult.getTotalAvailable(),
                            tempResult.getTotalUnavailable()
                    )
                    );
    }


    private List<Accommodation> convertAccommodation(AccommodationsDto accommodationsDto) {
        List<Accommodation> tempHotels = new ArrayList<>();
        // Every image URL is built as this scheme prefix plus the result's image domain plus the
        // image's own relative url.
        String tmpImgUrl = "http://"+accommodationsDto.getResult().getHotelImageDomain();

        // Facilities are extracted once per response and shared by all rows, so each hotel's id
        // lookups cost no further parsing.
        SparseArray<Facility> allFacilities = extractFacilities(accommodationsDto.getResult().getRenderInfo());

        for (HotelSearchItemDto element : accommodationsDto.getResult().getRows()) {
            Accommodation tempItem = new Accommodation();
            tempItem.setId(element.getId());
            tempItem.setName(element.getName());
            // For example, 3 stars give a starsText of three STAR_CHAR characters and
            // nameWithStars "Name", a non-breaking space, then the stars. At 0 or fewer stars, the
            // plain name is used and starsText is left unset.
            if (element.getStars() > 0) {
                String stars = "";
                for (int i = 0; i < element.getStars(); i++) {
                    stars += STAR_CHAR;
                }

                tempItem.setStars(element.getStars());
                tempItem.setStarsText(stars);
                tempItem.setNameWithStars(element.getName() + NON_BREAKABLE_SPACE + stars);
            } else {
                tempItem.setNameWithStars(element.getName());
                tempItem.setStars(0);
            }

            tempItem.setRelevance(element.getRelevance());
            // The DTO rating is scaled by DEFAULT_RATING_MULTIPLIER (2), so a rating of 4 becomes
            // 8.
            tempItem.setCustomerRating(element.getCustomer_rating() * DEFAULT_RATING_MULTIPLIER);
            tempItem.setCustomerRatingDescription(element.getCustomer_rating_desc());

            tempItem.setBucketSpecifier(getBucketSpecifierFromString(element.getTag()));
            // Every hotel gets the same pivot type, taken from the first pivot entity's sort
            // value.
            tempItem.setPivotType(getPivotTypeFromString(accommodationsDto.getResult().getPivotEntities().get(0).getSort()));


            // The coordinate array's index 1 is passed first and index 0 second. The pivot's
            // center coordinate is built in the same order below, so both points given to the
            // distance call are consistent.
            LatLng hotelCoordinate =  new LatLng(element.getCoord()[1], element.getCoord()[0]);
            tempItem.setCoord(hotelCoordinate);
            tempItem.setDistanceFromCenter(
                    SphericalUtil.computeDistanceBetween(
                            hotelCoordinate,
                            new LatLng(
                                    accommodationsDto.getResult().getPivotEntities().get(0).getCcoord()[1],
                                    accommodationsDto.getResult().getPivotEntities().get(0).getCcoord()[0])));


            // The item is added before its remaining fields are set. This is harmless because the
            // list holds the same object, and the later setters still show in it.
            tempHotels.add(tempItem);

            // Both amenities and accommodation types come from the same amenity_filter id array.
            // convertFinalFacilities keeps only the ids whose facility has the requested type.
            tempItem.setAmenities(convertFinalFacilities(element.getAmenity_filter(), allFacilities, FacilityType.AMENITY));
            tempItem.setAccomodation(convertFinalFacilities(element.getAmenity_filter(), allFacilities, FacilityType.ACCOMODATION));
            tempItem.setImageLinks(extractImages(element, tmpImgUrl));

            // Only the first entry of price_infos becomes the hotel's price. With no entries, the
            // price stays unset.
            if (element.getPrice_infos() != null && !element.getPrice_infos().isEmpty()) {
                tempItem.setPrice(extractPrice(element.getPrice_infos().get(0), accommodationsDto.getResult().getProviderInfo()));
            }

            // An official price is converted only when it names a provider id.
            if (element.getPrice_info_official() != null && element.getPrice_info_official().getProvider_id() != null) {
                tempItem.setOfficialPrice(extractPrice(element.getPrice_info_official(), accommodationsDto.getResult().getProviderInfo()));
            }
        }

        return tempHotels;
    }

    private Price extractPrice(PriceDto element, List<ProviderInfoDto> providers) {
        Price pviwModel = new Price();
        pviwModel.setPrice(element.getPrice());
        pviwModel.setPricePerNight(element.getPrice_per_room_night());
        // The provider name is null when no provider in the list has this id.
        pviwModel.setProvider(getProviderName(element.getProvider_id(),providers));
        pviwModel.setCancellationType(CancellationType.fromCode(element.getCancellation_code()));
        pviwModel.setCancellationText(element.getCancellation());
        return pviwModel;
    }

    private List<Image> extractImages(HotelSearchItemDto element, String tmpImgUrl) {
        List<Image> tempImages = new ArrayList<>();
        // Each ImageDto yields one Image. Each of its four size variants is set only when that
        // variant is present in the DTO.
        for (ImageDto image : element.getImages()) {
            Image tempImage = new Image();
            tempImage.setOrder(image.getOrder());

            if (image.getNormalImage() != null)
                tempImage.setNormal(new ImageDetail(tmpImgUrl + image.getNormalImage().getUrl(), image.getNormalImage().getWidth(), image.getNormalImage().getHeight()));
            if (image.getThumbnalImage() != null)
                tempImage.setThumbnail(new ImageDetail(tmpImgUrl + image.getThumbnalImage().getUrl(), image.getThumbnalImage().getWidth(), image.getThumbnalImage().getHeight()));
            if (image.getOriginalImage() != null)
                tempImage.setOriginal(new ImageDetail(tmpImgUrl + image.getOriginalImage().getUrl(), image.getOriginalImage().getWidth(), image.getOriginalImage().getHeight()));
            if (image.getFullSizeImage() != null)
                tempImage.setFullSize(new ImageDetail(tmpImgUrl + image.getFullSizeImage().getUrl(), image.getFullSizeImage().getWidth(), image.getFullSizeImage().getHeight()));
            tempImages.add(tempImage);
        }

        // The comparator returns 1, 0 or -1 by the order field, giving ascending order.
        // Collections.sort is stable, so images with equal order keep their input order.
        Collections.sort(tempImages, new Comparator<Image>() {
            @Override
            public int compare(Image lhs, Image rhs) {
                return lhs.getOrder() > rhs.getOrder() ? 1 : (lhs.getOrder() == rhs.getOrder() ? 0 : -1);
            }
        });

        return tempImages;
    }


    private SparseArray<Facility> extractFacilities(RenderInfoDto renderInfo) {
        SparseArray<Facility> tempFacilites = new SparseArray<>();

        // Each render-info filter becomes one Facility keyed by its integer value. A later entry
        // with the same value replaces the earlier one in the SparseArray.
        for (Map.Entry<String, RenderInfoItemDto> entry : renderInfo.getFilters().entrySet()) {
            FacilityType tempType;
            // Keys are classified by substring, with "_AMENITY_" tested first. A key containing
            // both markers is therefore treated as an amenity, and any key with neither marker
            // becomes OTHER.
            if (entry.getKey().contains("_AMENITY_")) {
                tempType = FacilityType.AMENITY;
            } else if (entry.getKey().contains("ACCOMODATION_TYPE")) {
                tempType = FacilityType.ACCOMODATION;
            } else {
                tempType = FacilityType.OTHER;
            }
            RenderInfoItemDto element = entry.getValue();
            tempFacilites.put(element.getValue(), new Facility(element.getValue(), element.getName(), entry.getKey(), tempType));

        }

        return tempFacilites;
    }


    // Filters
    private Map<String, FilterGroup> extractFilterGroups(Map<String, FilterDto> filters) {
        // Group keys are copied unchanged from the DTO map, so callers look groups up by the same
        // ids the service used.
        Map<String, FilterGroup> tmpFilters = new HashMap<>();
        for (Map.Entry<String, FilterDto> entry : filters.entrySet()) {
            tmpFilters.put(entry.getKey(), extractFilterGroup(entry.getValue()));
        }
        return tmpFilters;
    }

    private FilterGroup extractFilterGroup(FilterDto filterDto) {

        FilterGroup tmpFilterGroup = new FilterGroup();
        tmpFilterGroup.setName(filterDto.getName());
        tmpFilterGroup.setId(filterDto.getId());
        List<Filter> tmpFilters = new ArrayList<>();
        for (FilterDetailDto temp : filterDto.getValues()) {
            // A filter is marked selected only when the group's selected_values is non-null and
            // contains this filter's id.
            tmpFilters.add(new Filter(
                    (filterDto.getSelected_values() != null && filterDto.getSelected_values().contains(temp.getId())),
                    temp.getId(),
                    temp.getCount(),
                    temp.getMin_price(),
                    temp.getMax_price(),
                    temp.getDisplay(),
                    temp.getDisplayEn()));
        }
        tmpFilterGroup.setValues(tmpFilters);
        return tmpFilterGroup;
    }

    private List<Facility> convertFinalFacilities(int[] filterIds, SparseArray<Facility> facilities, FacilityType type) {
        List<Facility> finalFacilities = new ArrayList<>();

        // Each int id is boxed here and unboxed again for SparseArray.get. Ids with no facility,
        // or with a facility of another type, are skipped, and the input order of the ids is kept.
        for (Integer id : filterIds) {
            Facility tempAmentity = facilities.get(id);
            if (tempAmentity != null && tempAmentity.getType() == type) {
                finalFacilities.add(tempAmentity);
            }
        }
        return finalFacilities;
    }

    private PivotType getPivotTypeFromString(String sort) {

        // Only the exact strings "city-center", "entity" and "currentlocation" map to named types,
        // and anything else becomes OTHER. The sort value must be non-null, because equals is
        // called on it.
        return (sort.equals("city-center")) ?
                PivotType.CITY_CENTER
                : ((sort.equals("entity")) ?
                    PivotType.ENTITY
                    : ((sort.equals("currentlocation")) ?
                        PivotType.CURRENT_LOC
                        : PivotType.OTHER));
    }
    private BucketSpecifier getBucketSpecifierFromString(String specifier) {
        // Only "NORMAL" and "NOT_AVAILABLE" are matched exactly. Every other tag, including
        // unknown ones, becomes PRIORITY, and the tag must be non-null.
        return specifier.equals("NORMAL") ?
                BucketSpecifier.NORMAL
                : (specifier.equals("NOT_AVAILABLE") ?
                    BucketSpecifier.NOT_AVAILABLE
                    : BucketSpecifier.PRIORITY);
    }

    /**
     * The lookup is a linear scan that returns the first provider with a matching id. It returns
     * null when the list is null or nothing matches.
     */
    private static String getProviderName(int providerId, List<ProviderInfoDto> providers) {
        if (providers != null) {
            for (ProviderInfoDto temp : providers) {
                if (temp.getProviderId() == providerId) {
                    return temp.getName();
                }
            }
        }
        return null;
    }
}
