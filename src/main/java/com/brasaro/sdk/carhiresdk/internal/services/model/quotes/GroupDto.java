package com.brasaro.sdk.carhiresdk.internal.services.model.quotes;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Summary of one car group, stored in GroupsDto under its JSON name. The prices and the score are
 * aggregates sent by the service; nothing here recomputes them from quotes.
 */
public class GroupDto implements Serializable {

    /**
     * Boxed Boolean that is null when the response omits the flag, so check for null before
     * unboxing.
     */
    @JsonProperty("ac")
    private Boolean airConditioning;

    @JsonProperty("cls")
    private String carClass;

    @JsonProperty("car_name")
    private String carName;

    @JsonProperty("img")
    private String imageUrl;

    @JsonProperty("max_bags")
    private Integer maxBags;

    @JsonProperty("max_score")
    private Double maxScore;

    @JsonProperty("max_seats")
    private Integer maxSeats;

    @JsonProperty("mean_price")
    private Double meanPrice;

    @JsonProperty("min_price")
    private Double minPrice;

    /**
     * The door count arrives as a string and is kept as one, so it must be parsed before any
     * arithmetic.
     */
    @JsonProperty("doors")
    private String numberOfDoors;

    @JsonProperty("quotes_count")
    private Integer quotesCount;

    @JsonProperty("trans")
    private String transmission;

    /**
     * @return the information if a group comes with air condition
     */
    public Boolean isAirConditioning() {
        return airConditioning;
    }

    /**
     * @return the group car name
     */
    public String getCarName() {
        return carName;
    }

    /**
     * @return the group car class
     */
    public String getCarClass() {
        return carClass;
    }

    /**
     * @return the doors count for the group
     */
    public String getNumberOfDoors() {
        return numberOfDoors;
    }

    /**
     * @return the image URL
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * @return the maximum bags spec for the group
     */
    public Integer getMaxBags() {
        return maxBags;
    }

    /**
     * @return the maximum score of the group
     */
    public Double getMaxScore() {
        return maxScore;
    }

    /**
     * @return the maximum number of seats
     */
    public Integer getMaxSeats() {
        return maxSeats;
    }

    /**
     * @return the mean price of the group
     */
    public Double getMeanPrice() {
        return meanPrice;
    }

    /**
     * @return the minimum price of the group
     */
    public Double getMinPrice() {
        return minPrice;
    }

    /**
     * @return the number of quotes that belong to this group
     */
    public Integer getQuotesCount() {
        return quotesCount;
    }

    /**
     * @return the transmission
     */
    public String getTransmission() {
        return transmission;
    }

}
