package com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.request;

/**
 * Carries the sale date, user currency and user market of a baggage-fee request as strings. The
 * fields are snake_case, but the accessors are camelCase, for example sale_date is read through
 * getSaleDate. So a field-based mapping and a property-based mapping see different names.
 */
public class SaleDetailsDto {
    private String sale_date;
    private String user_currency;
    private String user_market;

    public SaleDetailsDto(String sale_date, String user_currency, String user_market) {
        this.sale_date = sale_date;
        this.user_currency = user_currency;
        this.user_market = user_market;
    }

    public String getSaleDate() {
        return sale_date;
    }

    public void setSaleDate(String mSaleDate) {
        this.sale_date = mSaleDate;
    }

    public String getUserCurrency() {
        return user_currency;
    }

    public void setUserCurrency(String mUserCurrency) {
        this.user_currency = mUserCurrency;
    }

    public String getUserMarket() {
        return user_market;
    }

    public void setUserMarket(String mUserMarket) {
        this.user_market = mUserMarket;
    }
}
