package com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.result;

/**
 * Describes one bag in a baggage-fee result: how the rule applies, the bag number, weight and size
 * limits, type and cost. There is no constructor that sets values, so each field starts at its
 * default until a setter or a parser fills it.
 */
public class BagDto {
    private String application;
    /**
     * An int, so it reads 0 when it was never set, and that cannot be told apart from a real 0.
     */
    private int bag_number;
    /**
     * Nested limit objects and the cost below are null until set, so callers must check for null
     * before reading them.
     */
    private MaxWeightDto max_weight;
    private MaxDimensionsDto max_dimensions;
    private String type;

    private CostDto cost;

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public int getBag_number() {
        return bag_number;
    }

    public void setBag_number(int bag_number) {
        this.bag_number = bag_number;
    }

    public MaxWeightDto getMax_weight() {
        return max_weight;
    }

    public void setMax_weight(MaxWeightDto max_weight) {
        this.max_weight = max_weight;
    }

    public MaxDimensionsDto getMax_dimensions() {
        return max_dimensions;
    }

    public void setMax_dimensions(MaxDimensionsDto max_dimensions) {
        this.max_dimensions = max_dimensions;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public CostDto getCost() {
        return cost;
    }

    public void setCost(CostDto cost) {
        this.cost = cost;
    }
}
