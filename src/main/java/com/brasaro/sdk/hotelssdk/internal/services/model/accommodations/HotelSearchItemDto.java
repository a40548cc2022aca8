/*
 * Represents one hotel row in search results: id, name, filter id arrays, stars, ratings, address,
 * coordinates, offers and images. Jackson fills the image list through setAllImages from the
 * all_images object, building one ImageDto per field there. The official price is held apart from
 * the price_infos list. toString shows only the name and offers.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.accommodations;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HotelSearchItemDto {

    private long id;
    private String name;
    /**
     * Both filter arrays are returned as the held arrays, not copies, so changing a returned array
     * changes this object.
     */
    private int[] type_filter;
    private int[] amenity_filter;
    private double stars;
    private String tag;
    private double relevance;
    private double customer_rating;
    private String customer_rating_desc;
    private AddressDto address;
    private List<PriceDto> price_infos;
    private List<ImageDto> images;
    private PriceDto price_info_official;
    /**
     * Returned as the held array; the meaning of each position is not set here.
     */
    private float[] coord;


    public String getName() {
        return name;
    }

    public int[] getType_filter() { return type_filter; }
    public int[] getAmenity_filter() { return amenity_filter; }
    public double getStars() {
        return stars;
    }
    public double getRelevance() {
        return relevance;
    }
    public long getId() {
        return id;
    }
    public double getCustomer_rating() {
        return customer_rating;
    }
    public String getCustomer_rating_desc() {
        return customer_rating_desc;
    }
    public float[] getCoord() { return coord; }
    public AddressDto getAddress() {
        return address;
    }
    public List<ImageDto> getImages() { return images; }

    public List<PriceDto> getPrice_infos() {
        return price_infos;
    }
    public String getTag() {
        return tag;
    }
    public PriceDto getPrice_info_official() { return price_info_official;  }

    /**
     * Jackson calls this for the JSON key all_images. Each field name becomes the URL prefix
     * passed to ImageDto.addImages, and each value is cast to ObjectNode, so a non-object value
     * throws ClassCastException. For example, keys a and b give two ImageDto entries whose URLs
     * start with a and b, in iteration order; an empty object gives an empty list.
     */
    @JsonProperty("all_images")
    public void setAllImages(JsonNode rootNode){
        ImageDto im;
        // A new list is made on each call, so earlier images are dropped instead of merged.
        images = new ArrayList<ImageDto>();
        Iterator<Map.Entry<String,JsonNode>> fieldsIterator = rootNode.fields();
        while (fieldsIterator.hasNext()) {
            im = new ImageDto();
            Map.Entry<String,JsonNode> field = fieldsIterator.next();
            im.addImages(field.getKey(), (ObjectNode) field.getValue());
            images.add(im);
        }
    }

    @Override
    public String toString() {
        return "HotelSearchItemDto{" +
                "name=" + name +
                ", price_infos='" + price_infos + '\'' +
                '}';
    }
}
