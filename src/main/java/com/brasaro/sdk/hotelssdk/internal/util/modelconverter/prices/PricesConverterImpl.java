/*
 * Turns a prices response into a hotel detail view model, reading only the first hotel item of the
 * result. convertToPricesResult checks the response with isDtoInvalid. It then fills basic info,
 * guest types, related entities, address, grouped facilities, sorted images and reviews, and
 * builds the room offers last. updatePricesResultWithRoomOffers reruns only the room-offer step on
 * an existing result. The room-offer step reads the base domain from the basic info set earlier,
 * so that info must already be present. Static comparators shared by all instances rank price
 * servings for the min and max prices, and the config supplies the channel text appended to
 * booking links.
 */
package com.brasaro.sdk.hotelssdk.internal.util.modelconverter.prices;

import android.text.TextUtils;
import android.util.Pair;

import com.brasaro.sdk.hotelssdk.HotelsServiceConfig;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.PricesDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.PricesResultDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.HotelPricesItemDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.ProviderInfoDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.AddressDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.AmenitiesDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.ImageDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.PriceInfoDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.RelatedEntityDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.ReviewsDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.TextAssetsDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.address.LocationDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.image.ImageDetailDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.priceinfo.PriceServingDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.priceinfo.priceserving.RealtimePriceDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.priceinfo.priceserving.realtimeprice.RoomOfferDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.priceinfo.priceserving.realtimeprice.roomoffer.RoomDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.reviews.GuestTypeDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.reviews.ReviewItemDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.textassets.ContentDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.textassets.content.DescriptionDto;
import com.brasaro.sdk.hotelssdk.internal.util.modelconverter.ModelConverterBase;
import com.brasaro.sdk.hotelssdk.internal.util.prices.StringNumberConverterUtil;
import com.brasaro.sdk.hotelssdk.model.prices.FacilitiesViewModel;
import com.brasaro.sdk.hotelssdk.model.prices.HotelAddress;
import com.brasaro.sdk.hotelssdk.model.prices.HotelBasicInfo;
import com.brasaro.sdk.hotelssdk.model.prices.HotelDetailsViewModel;
import com.brasaro.sdk.hotelssdk.model.prices.HotelImage;
import com.brasaro.sdk.hotelssdk.model.prices.HotelImageViewModel;
import com.brasaro.sdk.hotelssdk.model.prices.PricesResult;
import com.brasaro.sdk.hotelssdk.model.prices.RelatedEntity;
import com.brasaro.sdk.hotelssdk.model.prices.ReviewItemViewModel;
import com.brasaro.sdk.hotelssdk.model.prices.ReviewsViewModel;
import com.brasaro.sdk.hotelssdk.model.prices.Room;
import com.brasaro.sdk.hotelssdk.model.prices.RoomOfferViewModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no per-call state besides the config, so one instance can convert any number of responses.
 */
public class PricesConverterImpl extends ModelConverterBase implements PricesConverter {
    private static final String HTTP_PREFIX = "http://";
    private static final String DEFAULT_PRICES_ITEM_URL = "";

    /**
     * Read only in createFinalMasterBookingUrl, where its prices channel becomes the tail of every
     * non-empty booking link.
     */
    private HotelsServiceConfig mHotelsConfig;
    // Orders by total price ascending, null entries first
    private static Comparator totalPriceComparatorSimple = new Comparator<PriceServingDto>() {
        @Override
        public int compare(PriceServingDto lhs, PriceServingDto rhs) {
            int cond = 0;

            // When both sides are null, cond stays 0 and they count as equal.
            if (lhs != null || rhs != null) {
                if (lhs == null) {
                    cond = -1;
                } else if (rhs == null) {
                    cond = 1;
                } else if (lhs.getRealtimePriceDto().getPrice() > rhs.getRealtimePriceDto().getPrice()) {
                    cond = 1;
                } else if (lhs.getRealtimePriceDto().getPrice() != rhs.getRealtimePriceDto().getPrice()) {
                    cond = -1;
                }
            }
            return cond;
        }
    };
    // Orders by price per room per night ascending, null entries first
    private static Comparator pricePerRoomPerNightComparatorSimple = new Comparator<PriceServingDto>() {
        @Override
        public int compare(PriceServingDto lhs, PriceServingDto rhs) {
            int cond = 0;

            // Same null handling as the total-price comparator: both null give 0, and a single
            // null sorts first.
            if (lhs != null || rhs != null) {
                if (lhs == null) {
                    cond = -1;
                } else if (rhs == null) {
                    cond = 1;
                } else if (lhs.getRealtimePriceDto().getPricePerRoomNight()
                        > rhs.getRealtimePriceDto().getPricePerRoomNight()) {
                    cond = 1;
                } else if (lhs.getRealtimePriceDto().getPricePerRoomNight()
                        != rhs.getRealtimePriceDto().getPricePerRoomNight()) {
                    cond = -1;
                }
            }
            return cond;
        }
    };

    /**
     * The config is kept for later calls; nothing is read from it here.
     */
    public PricesConverterImpl(HotelsServiceConfig hotelsConfig) {
        mHotelsConfig = hotelsConfig;
    }

    @Override
    public PricesResult convertToPricesResult(PricesDto pricesDto) throws ParseException {
        // An invalid response still returns a non-null result, just without a hotel details view
        // model.
        PricesResult pricesResult = new PricesResult();

        if (!isDtoInvalid(pricesDto)) {
            HotelDetailsViewModel hotelDetailsViewModel = new HotelDetailsViewModel();
            // Basic info must be set before updateRoomOptions, which reads its base domain to
            // build booking and provider image links.
            hotelDetailsViewModel.setHotelBasicInfo(setupBasicHotelInfo(pricesDto));
            hotelDetailsViewModel.setGuestTypes(setUpGuestTypes(pricesDto));
            hotelDetailsViewModel.setRelatedEntities(setUpRelatedEntities(pricesDto));
            hotelDetailsViewModel.setHotelAddress(setupAddressRelatedInfo(pricesDto));
            hotelDetailsViewModel.setGroupedFacilities(setupFacilities(pricesDto));
            hotelDetailsViewModel.setHotelImageLinks(setupImages(pricesDto));
            hotelDetailsViewModel.setReviewsViewModel(setupReviews(pricesDto));
            // Room offers come last because they depend on the basic info set above.
            updateRoomOptions(pricesDto, hotelDetailsViewModel);
            pricesResult.setHotelDetailsViewModel(hotelDetailsViewModel);
        }

        return pricesResult;
    }

    @Override
    public PricesResult updatePricesResultWithRoomOffers(PricesResult pricesResult,
                                                         PricesDto pricesDto)
            throws ParseException {

        // Reuses the view model from an earlier conversion, so its basic info must already be
        // present for updateRoomOptions to read the base domain.
        HotelDetailsViewModel hotelDetailsViewModel = pricesResult.getHotelDetailsViewModel();
        // An invalid response leaves the previous room offers untouched and returns the same
        // result object.
        if (!isDtoInvalid(pricesDto)) {
            updateRoomOptions(pricesDto, hotelDetailsViewModel);
            pricesResult.setHotelDetailsViewModel(hotelDetailsViewModel);
        }

        return pricesResult;
    }

    /**
     * Returns false only when the response is non-null, its result has a non-empty hotel item
     * list, and item 0 is not null. Every setup method below reads item 0 without checks and
     * relies on this having returned false. A null result object inside a non-null response is not
     * guarded.
     */
    boolean isDtoInvalid(PricesDto pricesDto) {
        boolean result = true;
        if (pricesDto != null) {
            PricesResultDto pricesResultDto = pricesDto.getResult();
            List<HotelPricesItemDto> hotelPricesItemDtos = pricesResultDto.getHotelPricesItems();
            if (hotelPricesItemDtos != null && !hotelPricesItemDtos.isEmpty()) {
                HotelPricesItemDto hotelPricesItemDto = pricesResultDto.getHotelPricesItems().get(0);
                if (hotelPricesItemDto != null) {
                    result = false;
                }
            }
        }

        return result;
    }

    HotelBasicInfo setupBasicHotelInfo(PricesDto pricesDto) {
        PricesResultDto pricesResultDto = pricesDto.getResult();
        HotelPricesItemDto hotelPricesItemDto = pricesResultDto.getHotelPricesItems().get(0);

        // A missing URL becomes the empty default instead of null.
        String url = hotelPricesItemDto.getUrl() != null ? hotelPricesItemDto.getUrl() : DEFAULT_PRICES_ITEM_URL;
        Integer starts = StringNumberConverterUtil.transformStringToInt(hotelPricesItemDto.getStars());

        DescriptionDto descriptionDto;
        ContentDto contentDto;
        String description = null;
        TextAssetsDto textAssetsDto = hotelPricesItemDto.getTextAssetsDto();
        // The id and description each stay null when any level of text assets, content or
        // description is absent. The id is still taken when only the description is missing.
        Long id = null;
        if (textAssetsDto != null) {
            contentDto = textAssetsDto.getContentDto();
            if (contentDto != null) {
                id = contentDto.getIndividualId();
                descriptionDto = contentDto.getDescriptionDto();
                if (descriptionDto != null) {
                    description = contentDto.getDescriptionDto().getFullText();
                }
            }

        }

        return new HotelBasicInfo(id,
                pricesResultDto.getBaseDomain(),
                url,
                hotelPricesItemDto.getName(),
                starts,
                description);
    }

    /**
     * Guest type maps to percentage. A repeated traveller type keeps the last percentage, and null
     * keys or values are stored as they come, unlike in getGuestTypePercentMap.
     */
    Map<String, String> setUpGuestTypes(PricesDto pricesDto) {
        PricesResultDto pricesResultDto = pricesDto.getResult();
        HotelPricesItemDto hotelPricesItemDto = pricesResultDto.getHotelPricesItems().get(0);
        ReviewsDto reviewsDto = hotelPricesItemDto.getReviewsDto();
        List<GuestTypeDto> guestTypeDtoList;
        Map<String, String> guestTypes = new HashMap<>();
        if (reviewsDto != null) {
            guestTypeDtoList = reviewsDto.getGuestTypeDtos();
            if (guestTypeDtoList != null) {
                for (GuestTypeDto guestTypeDto :
                        guestTypeDtoList) {
                    guestTypes.put(guestTypeDto.getTravellerType(), guestTypeDto.getPercentage());
                }
            }
        }
        return guestTypes;
    }

    Map<String, RelatedEntity> setUpRelatedEntities(PricesDto pricesDto) {
        PricesResultDto pricesResultDto = pricesDto.getResult();
        HotelPricesItemDto hotelPricesItemDto = pricesResultDto.getHotelPricesItems().get(0);
        List<RelatedEntityDto> relatedEntityList = hotelPricesItemDto.getRelatedEntities();

        // Keyed by entity id, so a repeated id keeps only the last entity's name and class.
        Map<String, RelatedEntity> relatedEntities = new HashMap<>();

        if (relatedEntityList != null) {
            for (RelatedEntityDto relatedEntityDto :
                    relatedEntityList) {
                relatedEntities.put(relatedEntityDto.getId(), new RelatedEntity(relatedEntityDto.getName(),
                        relatedEntityDto.getClass_()));
            }
        }
        return relatedEntities;
    }

    HotelAddress setupAddressRelatedInfo(PricesDto pricesDto) {
        PricesResultDto pricesResultDto = pricesDto.getResult();
        HotelPricesItemDto hotelPricesItemDto = pricesResultDto.getHotelPricesItems().get(0);
        AddressDto addressDto = hotelPricesItemDto.getAddressDto();

        String city;
        String nation;
        String streetAddress;
        String postCode;
        String district;
        String addressText;
        HotelAddress address;

        // A missing address yields an empty HotelAddress rather than null.
        if (addressDto == null) {
            address = new HotelAddress();
        } else {
            city = addressDto.getCity();
            nation = addressDto.getNation();
            postCode = addressDto.getPostcode();
            streetAddress = addressDto.getStreetAddress();
            district = addressDto.getDistrict();
            // Street and postcode are used only inside the joined text and are not passed to
            // HotelAddress separately.
            addressText = buildUpAdressText(streetAddress, postCode, city, nation);

            Float latitude = null;
            Float longitude = null;
            LocationDto locationDto = addressDto.getLocation();
            // Latitude and longitude stay null when there is no location.
            if (locationDto != null) {
                latitude = addressDto.getLocation().getLatitude();
                longitude = addressDto.getLocation().getLongitude();
            }
            address = new HotelAddress(city, nation, addressText, district, latitude, longitude);
        }


        return address;
    }

    // Joins the parts with ", " and drops the ones that are null
    private String buildUpAdressText(String streetAdress,
                                     String postcode,
                                     String city,
                                     String nation) {
        // String.valueOf and append both turn a null part into the text null, and the replace step
        // then strips it. For example, street null, postcode 1000, city X and nation Y first form
        // "null, 1000, X, Y" and end as "1000, X, Y".
        StringBuilder addressBuilder = new StringBuilder(String.valueOf(streetAdress));
        addressBuilder.append(", ");
        addressBuilder.append(postcode);
        addressBuilder.append(", ");
        addressBuilder.append(city);
        addressBuilder.append(", ");
        addressBuilder.append(nation);
        return addressBuilder.toString().replaceAll("null, ", "");
    }

    ArrayList<FacilitiesViewModel> setupFacilities(PricesDto pricesDto) {
        PricesResultDto pricesResultDto = pricesDto.getResult();
        HotelPricesItemDto hotelPricesItemDto = pricesResultDto.getHotelPricesItems().get(0);
        AmenitiesDto amenities = hotelPricesItemDto.getAmenities();
        ArrayList<FacilitiesViewModel> groupedFacilities = new ArrayList<FacilitiesViewModel>();
        if (amenities != null) {
            // Maps each amenity group key to the keys of its items. Both groups and items are
            // shown through their entries in the result's literals map.
            HashMap<String, ArrayList<String>> amenitiesHash = amenities.getAmenities();
            if (amenitiesHash != null) {
                Set<String> keys = hotelPricesItemDto.getAmenities().getAmenities().keySet();
                if (keys != null) {
                    HashMap<String, String> literals = pricesResultDto.getLiterals();
                    // Without literals, no facility is built and the list stays empty.
                    if (literals != null) {
                        for (String i : keys) {
                            List<String> details = new ArrayList<String>();
                            FacilitiesViewModel facility = new FacilitiesViewModel();
                            // A group or item key absent from literals gives a null title or a
                            // null detail entry.
                            facility.setTitle(literals.get(i));

                            // The key comes from this map's own key set, so get returns the
                            // group's list; a group stored with a null list would fail here.
                            for (String j : amenitiesHash.get(i)) {
                                details.add(literals.get(j));
                            }

                            facility.setDetails(details);
                            groupedFacilities.add(facility);
                        }

                        // HashMap key order is arbitrary, so the groups are sorted. The first
                        // element serves as the comparator, which requires FacilitiesViewModel to
                        // implement Comparator, and the guard avoids get(0) on an empty list.
                        if (groupedFacilities.size() > 0) {
                            Collections.sort(groupedFacilities,
                                    groupedFacilities.get(0));
                        }
                    }
                }
            }


        }

        return groupedFacilities;
    }

    ArrayList<HotelImageViewModel> setupImages(PricesDto pricesDto) {
        PricesResultDto pricesResultDto = pricesDto.getResult();
        HotelPricesItemDto hotelPricesItemDto = pricesResultDto.getHotelPricesItems().get(0);
        ArrayList<HotelImageViewModel> hotelImageViewModels = new ArrayList<HotelImageViewModel>();
        ArrayList<ImageDto> imageDtos = hotelPricesItemDto.getImageDtos();

        if (imageDtos != null) {
            String hotelImageDomain = pricesResultDto.getHotelImageDomain();
            // Without an image domain, no image is converted and the list stays empty.
            if (hotelImageDomain != null) {
                hotelImageDomain = HTTP_PREFIX + hotelImageDomain;

                for (ImageDto imageDto : imageDtos) {
                    HotelImageViewModel imageViewModel = new HotelImageViewModel();
                    imageViewModel.setOrder(imageDto.getOrder());

                    // Each of the five sizes is set only when present, so a view model can carry
                    // any subset of them.
                    ImageDetailDto originalImage = imageDto.getOriginalImage();
                    if (originalImage != null) {
                        imageViewModel.setOriginal(new HotelImage(
                                createImageUrl(hotelImageDomain, originalImage.getUrl()),
                                originalImage.getWidth(), originalImage.getHeight()));
                    }

                    ImageDetailDto normalImage = imageDto.getNormalImage();
                    if (normalImage != null) {
                        imageViewModel.setNormal(new HotelImage(
                                createImageUrl(hotelImageDomain, normalImage.getUrl()),
                                normalImage.getWidth(), normalImage.getHeight()));
                    }

                    ImageDetailDto thumbnailImage = imageDto.getThumbnalImage();
                    if (thumbnailImage != null) {
                        imageViewModel.setThumbnail(new HotelImage(
                                createImageUrl(hotelImageDomain, thumbnailImage.getUrl()),
                                thumbnailImage.getWidth(), thumbnailImage.getHeight()));

                    }

                    ImageDetailDto fullSizeImage = imageDto.getFullSizeImage();
                    if (fullSizeImage != null) {
                        imageViewModel.setFullSize(new HotelImage(
                                createImageUrl(hotelImageDomain, fullSizeImage.getUrl()),
                                fullSizeImage.getWidth(), fullSizeImage.getHeight()));
                    }

                    ImageDetailDto nonUniformNormalImage = imageDto.getNonUniformNormalImage();
                    if (nonUniformNormalImage != null) {
                        imageViewModel.setNormalImageNonUniform(new HotelImage(
                                createImageUrl(hotelImageDomain, nonUniformNormalImage.getUrl()),
                                nonUniformNormalImage.getWidth(), nonUniformNormalImage.getHeight()));
                    }

                    hotelImageViewModels.add(imageViewModel);
                }

                // Sorted by the image's order value ascending, with equal orders comparing as 0
                // and nulls placed first.
                Collections.sort(hotelImageViewModels,
                        new Comparator<HotelImageViewModel>() {
                            @Override
                            public int compare(HotelImageViewModel lhs, HotelImageViewModel rhs) {

                                int cond = 0;
                                if (lhs != null || rhs != null) {
                                    if (lhs == null) {
                                        cond = -1;
                                    } else if (rhs == null) {
                                        cond = 1;
                                    } else if (lhs.getOrder() > rhs.getOrder()) {
                                        cond = 1;
                                    } else if (lhs.getOrder() != rhs.getOrder()) {
                                        cond = -1;
                                    }
                                }
                                return cond;
                            }
                        });
            }
        }

        return hotelImageViewModels;
    }

    /**
     * Plain concatenation: no separator is added, so the path must carry its own leading slash if
     * the domain lacks a trailing one.
     */
    private String createImageUrl(String begin, String url) {
        StringBuilder builder = new StringBuilder(begin);
        builder.append(url);
        return builder.toString();
    }

    ReviewsViewModel setupReviews(PricesDto pricesDto) {
        PricesResultDto result = pricesDto.getResult();
        HotelPricesItemDto hotelPricesItemDto = result.getHotelPricesItems().get(0);
        ReviewsViewModel reviewsViewModel = new ReviewsViewModel();
        // The rating and its description are set even without a reviews object; count, guest
        // percentages and items are filled only when one exists.
        reviewsViewModel.setCustomerRatingDesc(hotelPricesItemDto.getCustomerRatingDesc());
        String customerRatingString = hotelPricesItemDto.getCustomerRating();
        reviewsViewModel.setCustomerRating(this.getCustomerRating(customerRatingString));

        ReviewsDto reviewsDto = hotelPricesItemDto.getReviewsDto();
        if (reviewsDto != null) {
            String reviewCountString = reviewsDto.getCount();
            reviewsViewModel.setReviewCount(this.getReviewCount(reviewCountString));
            Map<String, String> guestTypePercentMap = this.getGuestTypePercentMap(reviewsDto);
            reviewsViewModel.setGuestTypePercentages(guestTypePercentMap);
            List<ReviewItemViewModel> reviewList = this.getSortedReviewItemViewModels(reviewsViewModel, reviewsDto);
            reviewsViewModel.setReviewItems(reviewList);
        }

        return reviewsViewModel;
    }

    // The parsed rating is doubled; unparsable or missing values give 0
    private float getCustomerRating(String customerRatingString) {
        // For example, "4.5" gives 9.0, and "abc" or null gives 0.
        float rating = 0f;
        if (customerRatingString != null) {
            try {
                rating = Float.parseFloat(customerRatingString);
                rating *= 2f;
            } catch (NumberFormatException ignore) {
            }
        }
        return rating;
    }

    /**
     * Unparsable or missing counts give 0 instead of failing the conversion.
     */
    private int getReviewCount(String reviewCountString) {
        int count = 0;
        if (reviewCountString != null) {
            try {
                count = Integer.parseInt(reviewCountString);
            } catch (NumberFormatException ignore) {
            }
        }
        return count;
    }

    private Map<String, String> getGuestTypePercentMap(ReviewsDto reviewsDto) {
        Map<String, String> guestTypePercentMap = new HashMap<>();

        List<GuestTypeDto> guestTypeDtos = reviewsDto.getGuestTypeDtos();
        if (guestTypeDtos != null) {
            String travellerType;
            String percentage;
            for (GuestTypeDto guestTypeDto : guestTypeDtos) {
                travellerType = guestTypeDto.getTravellerType();
                percentage = guestTypeDto.getPercentage();
                // Entries whose traveller type or percentage is null are skipped, and a repeated
                // type keeps the last percentage.
                if (travellerType != null && percentage != null) {
                    guestTypePercentMap.put(guestTypeDto.getTravellerType(), guestTypeDto.getPercentage());
                }
            }
        }

        return guestTypePercentMap;
    }

    private List<ReviewItemViewModel> getSortedReviewItemViewModels(ReviewsViewModel reviewsViewModel, ReviewsDto reviewsDto) {
        // Appends to the list the view model already holds instead of a new one, so that list must
        // be non-null. Items added by an earlier call on the same view model would stay in it.
        List<ReviewItemViewModel> reviewList = reviewsViewModel.getReviewItems();
        List<ReviewItemDto> reviewItems = reviewsDto.getReviewItemDtos();
        if (reviewItems != null) {
            ReviewItemViewModel reviewItemModel;
            for (ReviewItemDto reviewItemDto : reviewItems) {
                reviewItemModel = new ReviewItemViewModel();
                reviewItemModel.setCategory(reviewItemDto.getCategory());
                // The DTO score is narrowed to float.
                reviewItemModel.setScore((float) reviewItemDto.getScore());
                reviewItemModel.setSnippets(reviewItemDto.getReviewEntries());
                reviewList.add(reviewItemModel);
            }

            if (reviewList.size() > 0) {
                // The first review item serves as the comparator, so ReviewItemViewModel must
                // implement Comparator. The size check avoids get(0) on an empty list.
                Collections.sort(reviewList, reviewList.get(0));
            }
        }
        return reviewList;
    }

    void updateRoomOptions(PricesDto pricesDto, HotelDetailsViewModel hotelDetailsViewModel) {
        PricesResultDto pricesResultDto = pricesDto.getResult();
        HotelPricesItemDto hotelPricesItemDto = pricesResultDto.getHotelPricesItems().get(0);
        PriceInfoDto priceInfoDto = hotelPricesItemDto.getPriceInfoDto();

        if (priceInfoDto != null) {
            List<PriceServingDto> priceServingDtos = priceInfoDto.getPriceServingDtos();
            if (priceServingDtos != null) {
                // Clearing first makes a repeated update replace the offers instead of appending
                // to them.
                hotelDetailsViewModel.getRoomOfferViewModels().clear();
                RealtimePriceDto realtimePriceDto;
                RoomOfferViewModel roomOfferModel;

                // Index 0 holds the total price, index 1 the price per room per night
                List<PriceServingDto> pricedServingDtos = getPricedServings(priceServingDtos);
                // Min and max are computed only over servings with a realtime price, while the
                // loop below builds an offer for every serving. Servings without a price get an
                // offer with no price fields set.
                hotelDetailsViewModel.getMaxPrice()[0] = getTotalMaxPrice(pricedServingDtos);
                hotelDetailsViewModel.getMaxPrice()[1] = getPerRoomPerNightMaxPrice(pricedServingDtos);
                // With no priced servings, both minimums are 0 and the multiple-minimum flags are
                // false.
                Pair<Float, Boolean> totalPriceMinData = getTotalMinPrice(pricedServingDtos);
                Pair<Float, Boolean> perNightPriceMinData = getPerRoomPerNightMinPrice(pricedServingDtos);
                hotelDetailsViewModel.getMinPrice()[0] = totalPriceMinData.first;
                hotelDetailsViewModel.getMinPrice()[1] = perNightPriceMinData.first;
                hotelDetailsViewModel.getMultipleMinInstances()[0] = totalPriceMinData.second;
                hotelDetailsViewModel.getMultipleMinInstances()[1] = perNightPriceMinData.second;
                for (PriceServingDto priceServingDto : priceServingDtos) {
                    roomOfferModel = new RoomOfferViewModel();

                    realtimePriceDto = priceServingDto.getRealtimePriceDto();
                    if (realtimePriceDto != null) {
                        roomOfferModel.setIsOfficial(realtimePriceDto.isOfficial());
                    }

                    // A null booking URL is left unset. An empty one is copied as is, and only a
                    // non-empty one gets the domain and channel added.
                    if (priceServingDto.getMasterBookingUrl() != null) {
                        if (!TextUtils.isEmpty(priceServingDto.getMasterBookingUrl())) {
                            roomOfferModel.setMasterBookingUrl(createFinalMasterBookingUrl(hotelDetailsViewModel.getHotelBasicInfo()
                                    .getBaseDomain(), priceServingDto.getMasterBookingUrl()));
                        } else {
                            roomOfferModel.setMasterBookingUrl(priceServingDto.getMasterBookingUrl());
                        }
                    }

                    if (realtimePriceDto != null) {
                        if (realtimePriceDto.getRoomOfferDtos().length > 0) {
                            // Uses the first room id of the cheapest entry as an index into the
                            // room offers, falling back to index 0 when there is no cheapest entry
                            // or it lists no ids.
                            int selectedRoomId = 0;
                            if (realtimePriceDto.getCheapestDto() != null
                                    && realtimePriceDto.getCheapestDto().getRoomIds() != null
                                    && realtimePriceDto.getCheapestDto().getRoomIds().length > 0) {
                                selectedRoomId = (int) realtimePriceDto.getCheapestDto().getRoomIds()[0];
                            }
                            RoomOfferDto roomOfferDto = realtimePriceDto.getRoomOfferDtos()[selectedRoomId];
                            // When both cancellation texts are present, the cancellation policy
                            // wins, because it is set last.
                            if (roomOfferDto.getPolicyDto() != null) {
                                if (roomOfferDto.getPolicyDto().getCancellation() != null) {
                                    roomOfferModel.setCancellation(roomOfferDto.getPolicyDto().getCancellation());
                                }
                                if (roomOfferDto.getPolicyDto().getCancellationPolicy() != null) {
                                    roomOfferModel.setCancellation(roomOfferDto.getPolicyDto()
                                            .getCancellationPolicy());
                                }
                            }
                            if (roomOfferDto.getAvailableRoomsLeft() != null) {
                                roomOfferModel.setAvailableRoomsLeft(roomOfferDto.getAvailableRoomsLeft());
                            }
                            if (roomOfferDto.getMealPlan() != null) {
                                roomOfferModel.setMealPlan(roomOfferDto.getMealPlan());
                            }
                            Room[] rooms = getRoomsFromRoomDtos(roomOfferDto);
                            roomOfferModel.setRooms(rooms);
                        }
                    }

                    // Provider logo, image URL and name are filled only when provider infos exist
                    // and one matches this serving's provider value.
                    if (pricesResultDto.getProviderInfos() != null &&
                            pricesResultDto.getProviderInfos().length > 0) {
                        ProviderInfoDto providerInfo = findProviderById(priceServingDto.getProviderName(),
                                pricesResultDto.getProviderInfos());
                        if (providerInfo != null) {
                            roomOfferModel.setHasLogo(providerInfo.isHasLogo());
                            roomOfferModel.setProviderImageUrl(
                                    getProviderImageUrl(hotelDetailsViewModel.getHotelBasicInfo()
                                            .getBaseDomain(), providerInfo));
                            roomOfferModel.setName(providerInfo.getName());
                        }
                    }

                    if (realtimePriceDto != null) {
                        roomOfferModel.setPrice(realtimePriceDto.getPrice());
                        roomOfferModel.setPricePerRoomNight(realtimePriceDto.getPricePerRoomNight());
                        roomOfferModel.setPriceCurency(realtimePriceDto.getCurrency());
                    }

                    // The provider value is stored on every offer, even when no matching provider
                    // info was found.
                    roomOfferModel.setProviderId(priceServingDto.getProviderName());
                    hotelDetailsViewModel.getRoomOfferViewModels().add(roomOfferModel);
                }
            }
        }
    }

    /**
     * Builds one Room per room DTO, in the same order.
     */
    private Room[] getRoomsFromRoomDtos(RoomOfferDto roomOfferDto) {
        RoomDto[] roomDtos = roomOfferDto.getRoomDtos();
        Room[] rooms = new Room[roomDtos.length];

        for (int i = 0; i < roomDtos.length; i++) {
            rooms[i] = new Room(
                    roomDtos[i].getChildren(),
                    roomDtos[i].getType(),
                    roomDtos[i].getAdults(),
                    roomDtos[i].getName());
        }

        return rooms;
    }

    // Keeps only the servings that have a realtime price, in their original order
    private List<PriceServingDto> getPricedServings(List<PriceServingDto> pPriceServingDtos) {
        List<PriceServingDto> pricedServings = new ArrayList<>();
        for (PriceServingDto priceServingDto : pPriceServingDtos) {
            if (priceServingDto.getRealtimePriceDto() != null) {
                pricedServings.add(priceServingDto);
            }
        }
        return pricedServings;
    }

    private float getTotalMaxPrice(List<PriceServingDto> pPriceServingDtos) {
        return getMaxPrice(pPriceServingDtos, true);
    }

    private float getPerRoomPerNightMaxPrice(List<PriceServingDto> pPriceServingDtos) {
        return getMaxPrice(pPriceServingDtos, false);
    }

    /**
     * Sorts a copy ascending and takes the last entry, so the caller's list keeps its order. Every
     * entry must have a realtime price, which getPricedServings ensures. An empty list gives 0.
     */
    private float getMaxPrice(List<PriceServingDto> pPriceServingDtos, boolean totalPrice) {
        float priceValue;
        if (pPriceServingDtos.isEmpty()) {
            priceValue = 0f;
        } else {
            List<PriceServingDto> priceServingDtos = new ArrayList<>(pPriceServingDtos);
            Collections.sort(priceServingDtos,
                    totalPrice ? totalPriceComparatorSimple : pricePerRoomPerNightComparatorSimple);

            priceValue = totalPrice
                    ? priceServingDtos.get(priceServingDtos.size() - 1).getRealtimePriceDto().getPrice()
                    : priceServingDtos.get(priceServingDtos.size() - 1).getRealtimePriceDto().getPricePerRoomNight();
        }
        return priceValue;
    }

    private Pair<Float, Boolean> getTotalMinPrice(List<PriceServingDto> pPriceServingDtos) {
        return getMinPrice(pPriceServingDtos, true);
    }

    private Pair<Float, Boolean> getPerRoomPerNightMinPrice(List<PriceServingDto> pPriceServingDtos) {
        return getMinPrice(pPriceServingDtos, false);
    }

    // Returns the lowest price and whether the next one rounds to the same value
    private Pair<Float, Boolean> getMinPrice(List<PriceServingDto> pPriceServingDtos,
                                             boolean totalPrice) {
        Pair<Float, Boolean> priceValue;
        if (pPriceServingDtos.isEmpty()) {
            priceValue = new Pair<>(0f, false);
        } else {
            List<PriceServingDto> priceServingDtos = new ArrayList<>(pPriceServingDtos);
            // Ascending sort of a copy: index 0 is the lowest price and index 1 the next.
            Collections.sort(priceServingDtos,
                    totalPrice ? totalPriceComparatorSimple : pricePerRoomPerNightComparatorSimple);

            boolean hasMultipleMinInstances = false;
            float firstPrice = totalPrice
                    ? priceServingDtos.get(0).getRealtimePriceDto().getPrice()
                    : priceServingDtos.get(0).getRealtimePriceDto().getPricePerRoomNight();
            if (priceServingDtos.size() > 1) {
                float secondPrice = totalPrice
                        ? priceServingDtos.get(1).getRealtimePriceDto().getPrice()
                        : priceServingDtos.get(1).getRealtimePriceDto().getPricePerRoomNight();

                // Compares the two lowest prices after rounding to whole numbers. For example,
                // 99.6 and 100.4 both round to 100, so the flag is true, while 99.4 and 99.6 round
                // to 99 and 100, so it is false. A single serving always gives false.
                hasMultipleMinInstances = Math.round(firstPrice) == Math.round(secondPrice);
            }

            priceValue = new Pair<>(firstPrice, hasMultipleMinInstances);
        }

        return priceValue;
    }

    private String createFinalMasterBookingUrl(String baseDomain, String masterBookingUrl) {
        StringBuilder url = new StringBuilder(HTTP_PREFIX);
        url.append(baseDomain);
        url.append(masterBookingUrl);
        url.append(mHotelsConfig.getPricesChannel());

        return url.toString();
    }

    /**
     * Linear scan that returns the first provider whose id matches the serving's provider value,
     * or null when none does.
     */
    private ProviderInfoDto findProviderById(Long pProviderName, ProviderInfoDto[] pProviderInfos) {
        ProviderInfoDto providerInfo = null;
        for (ProviderInfoDto provider : pProviderInfos) {
            if (provider.getProviderId() == pProviderName) {
                providerInfo = provider;
                break;
            }
        }

        return providerInfo;
    }

    private String getProviderImageUrl(String imageBegin, ProviderInfoDto providerInfo) {
        // Used when the base domain is null or empty.
        String deafultDomain = "www.travel-site.example";
        String domain = imageBegin != null && !imageBegin.equals("") ? imageBegin : deafultDomain;
        String providerImageUrl = null;
        if (providerInfo.getImage() != null && !providerInfo.getImage().isEmpty()) {
            providerImageUrl = HTTP_PREFIX + domain + providerInfo.getImage();
        }
        return providerImageUrl;
    }
}
