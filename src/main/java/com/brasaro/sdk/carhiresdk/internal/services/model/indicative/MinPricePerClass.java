/*
 * Holds one minimum price per car class. Each price is a nullable Double that Jackson sets through
 * the matching setter from the min_price_per_class object of an indicative price response.
 */
package com.brasaro.sdk.carhiresdk.internal.services.model.indicative;

public class MinPricePerClass {

    /**
     * Boxed Double rather than double, so a class missing from the response reads as null,
     * distinct from a real price of 0.0.
     */
    private Double compact;
    private Double convertible;
    private Double economy;
    private Double estate;
    private Double fullsize;
    private Double intermediate;
    private Double mini;
    /**
     * Unlike the snake_case keys in IndicativePriceResultDto, this property name is camelCase.
     * Under default bean naming, the JSON key must be exactly peopleCarrier.
     */
    private Double peopleCarrier;
    private Double premium;
    private Double suv;

    public Double getCompact() {
        return compact;
    }

    public void setCompact(Double compact) {
        this.compact = compact;
    }

    public Double getConvertible() {
        return convertible;
    }

    public void setConvertible(Double convertible) {
        this.convertible = convertible;
    }

    public Double getEconomy() {
        return economy;
    }

    public void setEconomy(Double economy) {
        this.economy = economy;
    }

    public Double getEstate() {
        return estate;
    }

    public void setEstate(Double estate) {
        this.estate = estate;
    }

    public Double getFullsize() {
        return fullsize;
    }

    public void setFullsize(Double fullsize) {
        this.fullsize = fullsize;
    }

    public Double getIntermediate() {
        return intermediate;
    }

    public void setIntermediate(Double intermediate) {
        this.intermediate = intermediate;
    }

    public Double getMini() {
        return mini;
    }

    public void setMini(Double mini) {
        this.mini = mini;
    }

    public Double getPeopleCarrier() {
        return peopleCarrier;
    }

    public void setPeopleCarrier(Double peopleCarrier) {
        this.peopleCarrier = peopleCarrier;
    }

    public Double getPremium() {
        return premium;
    }

    public void setPremium(Double premium) {
        this.premium = premium;
    }

    public Double getSuv() {
        return suv;
    }

    public void setSuv(Double suv) {
        this.suv = suv;
    }
}
