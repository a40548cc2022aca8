/*
 * Maps one hotel row of a prices response: name, url, ratings, stars, address, amenities, text
 * assets, reviews, price info, related entities and images. Unknown JSON keys are ignored. Most
 * fields bind directly through @JsonProperty, but all_images is routed through setAllImages, which
 * takes the raw JsonNode and builds one ImageDto per key, so it treats all_images as a JSON object
 * keyed by image name rather than as an array.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.AddressDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.AmenitiesDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.ImageDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.PriceInfoDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.RelatedEntityDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.ReviewsDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.TextAssetsDto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HotelPricesItemDto {

    @JsonProperty("url")
    private String url;

    @JsonProperty("related_entities")
    private List<RelatedEntityDto> relatedEntities;

    @JsonProperty("name")
    private String name;

    @JsonProperty("customer_rating_desc")
    private String customerRatingDesc;

    @JsonProperty("customer_rating")
    private String customerRating;

    /**
     * Shares the all_images key with setAllImages; on read Jackson uses the annotated setter,
     * which builds this list, and getImageDtos returns it.
     */
    @JsonProperty("all_images")
    private ArrayList<ImageDto> imageDtos;

    @JsonProperty("amenities")
    private AmenitiesDto amenities;

    @JsonProperty("stars")
    private String stars;

    @JsonProperty("text_assets")
    private TextAssetsDto textAssetsDto;

    @JsonProperty("address")
    private AddressDto address;

    @JsonProperty("price_info")
    private PriceInfoDto priceInfoDto;

    @JsonProperty("reviews")
    private ReviewsDto reviewsDto;

    /**
     * Builds a fresh list on every call, discarding any earlier images. Each top-level key of
     * images becomes one ImageDto, filled by addImages with the key and its value cast to
     * ObjectNode; a value that is not an object throws ClassCastException. An empty object yields
     * an empty list. Example: an object with keys a and b, each holding an object, gives two
     * ImageDto entries in that order, the first built from a and the second from b.
     */
    @JsonProperty("all_images")
    public void setAllImages(final JsonNode images) {
        imageDtos = new ArrayList<>();

        // fields() walks the object's entries in order; on a node that is not an object it yields
        // nothing, so the list stays empty.
        Iterator<Map.Entry<String, JsonNode>> fieldsIterator = images.fields();

        while (fieldsIterator.hasNext()) {
            // A new ImageDto for each key, so entries from different keys are never merged.
            ImageDto im = new ImageDto();
            Map.Entry<String, JsonNode> field = fieldsIterator.next();

            im.addImages(field.getKey(), (ObjectNode) field.getValue());
            imageDtos.add(im);
        }
    }


    public ReviewsDto getReviewsDto() {
        return reviewsDto;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the list built by setAllImages or given to setImageDtos; null if neither has run.
     */
    public ArrayList<ImageDto> getImageDtos() {
        return imageDtos;
    }

    public String getCustomerRatingDesc() {
        return customerRatingDesc;
    }

    public TextAssetsDto getTextAssetsDto() {
        return textAssetsDto;
    }

    public List<RelatedEntityDto> getRelatedEntities() {
        return relatedEntities;
    }

    public String getUrl() {
        return url;
    }


    public AmenitiesDto getAmenities() {
        return amenities;
    }

    public String getStars() {
        return stars;
    }


    /**
     * Named after the DTO type while the field and JSON key are address; setAddress is the
     * matching setter.
     */
    public AddressDto getAddressDto() {
        return address;
    }


    public PriceInfoDto getPriceInfoDto() {
        return priceInfoDto;
    }

    public String getCustomerRating() {
        return customerRating;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setReviewsDto(ReviewsDto reviewsDto) {
        this.reviewsDto = reviewsDto;
    }

    /**
     * Replaces the list directly and skips the JSON conversion done in setAllImages.
     */
    public void setImageDtos(ArrayList<ImageDto> imageDtos) {
        this.imageDtos = imageDtos;
    }

    public void setCustomerRatingDesc(String customerRatingDesc) {
        this.customerRatingDesc = customerRatingDesc;
    }

    public void setTextAssetsDto(TextAssetsDto textAssetsDto) {
        this.textAssetsDto = textAssetsDto;
    }

    public void setRelatedEntities(List<RelatedEntityDto> relatedEntities) {
        this.relatedEntities = relatedEntities;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public void setAmenities(AmenitiesDto amenities) {
        this.amenities = amenities;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }


    public void setAddress(AddressDto address) {
        this.address = address;
    }


    public void setPriceInfoDto(PriceInfoDto priceInfoDto) {
        this.priceInfoDto = priceInfoDto;
    }

    public void setCustomerRating(String customerRating) {
        this.customerRating = customerRating;
    }

    @Override
    public String toString() {
        // Concatenates every field, and each nested DTO and list element prints through its own
        // toString.
        return "HotelPricesItemDto{" +
                "mReviews=" + reviewsDto +
                ", name='" + name + '\'' +
                ", images=" + imageDtos +
                ", customerRatingDesc='" + customerRatingDesc + '\'' +
                ", mTextAssets=" + textAssetsDto +
                ", relatedEntities=" + relatedEntities +
                ", url='" + url + '\'' +
                ", amenities=" + amenities +
                ", stars='" + stars + '\'' +
                ", address=" + address +
                ", mPriceInfo=" + priceInfoDto +
                ", customerRating='" + customerRating + '\'' +
                '}';
    }
}
