/*
 * Mutable holder for one price: an amount, with its update status and last-updated time kept as
 * strings.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3;

public class PriceDto {
    /**
     * Boxed Double, so a missing amount is null, and unboxing it throws NullPointerException.
     */
    private Double amount;
    private String update_status;
    private String last_updated;

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getUpdate_status() {
        return update_status;
    }

    public void setUpdate_status(String update_status) {
        this.update_status = update_status;
    }

    public String getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(String last_updated) {
        this.last_updated = last_updated;
    }
}
