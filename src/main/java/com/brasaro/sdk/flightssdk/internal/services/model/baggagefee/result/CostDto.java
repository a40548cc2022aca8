/*
 * Holds a bag's minimum and maximum amounts and its currency after parsing. Nothing ties the
 * minimum to the maximum or the amounts to the currency, and a missing currency stays null.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.result;

/**
 * Price range of a bag. Amounts are primitive ints, so an unset one reads 0.
 */
public class CostDto {
    /**
     * An absent amount and a real zero look the same to readers.
     */
    private int min_amount;
    private int max_amount;
    private String currency;

    public int getMin_amount() {
        return min_amount;
    }

    public void setMin_amount(int min_amount) {
        this.min_amount = min_amount;
    }

    public int getMax_amount() {
        return max_amount;
    }

    public void setMax_amount(int max_amount) {
        this.max_amount = max_amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
