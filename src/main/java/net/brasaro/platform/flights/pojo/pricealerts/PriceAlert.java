/*
 * Models a saved price alert: a search config with route, dates, passengers and cabin, plus a
 * market code, currency, first and last prices, the last price difference, a last-checked time and
 * an isDirect flag. Every field is final, so an instance never changes after construction. The
 * route, date, passenger and cabin getters read through to the held SearchConfig rather than
 * keeping their own copies. Identity for equals and hashCode is narrower than the data: only the
 * search config, market code and currency code count.
 */
package net.brasaro.platform.flights.pojo.pricealerts;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;

import java.util.Date;

import net.brasaro.localization.manager.model.Currency;
import net.brasaro.platform.flights.parameter.SearchConfig;

public class PriceAlert {

    private final String mId;
    private final SearchConfig mSearchConfig;
    private final String mMarketCode;
    private final Currency mCurrency;
    /**
     * Prices are boxed Doubles and may be null; unboxing a null one throws NullPointerException.
     */
    private final Double mFirstPrice;
    private final Double mLastPrice;
    private final Double mLastPriceDifference;
    private final Date mLastChecked;
    private final boolean mIsDirect;

    /**
     * Builds the SearchConfig from the separate route, date, passenger and cabin arguments through
     * SearchConfig.newInstance, then passes it with the remaining arguments to the constructor;
     * pMarket becomes the market code.
     */
    public static PriceAlert newInstance(String pId,
                                         Place pOriginPlace,
                                         Place pDestinationPlace,
                                         boolean pIsRetour,
                                         SkyDate pOutboundDate,
                                         SkyDate pInboundDate,
                                         int pAdults,
                                         int pChildren,
                                         int pInfants,
                                         CabinClass pCabinClass,
                                         String pMarket,
                                         Currency pCurrency,
                                         Double pFirstPrice,
                                         Double pLastPrice,
                                         Double pLastPriceDifference,
                                         Date pLastChecked,
                                         boolean pIsDirect) {
        return new PriceAlert(pId,
                SearchConfig.newInstance(pOriginPlace, pDestinationPlace, pIsRetour, pOutboundDate, pInboundDate, pAdults, pChildren, pInfants, pCabinClass),
                pMarket,
                pCurrency,
                pFirstPrice,
                pLastPrice,
                pLastPriceDifference,
                pLastChecked,
                pIsDirect);
    }

    /**
     * Stores references as given with no validation; a null search config is accepted here but
     * makes every delegating getter below, such as getCabinClass or getAdults, throw
     * NullPointerException.
     */
    public PriceAlert(String pId,
                      SearchConfig pSearchConfig,
                      String pMarketCode,
                      Currency pCurrency,
                      Double pFirstPrice,
                      Double pLastPrice,
                      Double pLastPriceDifference,
                      Date pLastChecked,
                      boolean pIsDirect) {
        mId = pId;
        mSearchConfig = pSearchConfig;
        mMarketCode = pMarketCode;
        mCurrency = pCurrency;
        mFirstPrice = pFirstPrice;
        mLastPrice = pLastPrice;
        mLastPriceDifference = pLastPriceDifference;
        mLastChecked = pLastChecked;
        mIsDirect = pIsDirect;
    }

    public String getId() {
        return mId;
    }

    public CabinClass getCabinClass() {
        return mSearchConfig.getCabinClass();
    }

    public Place getOriginPlace() {
        return mSearchConfig.getOriginPlace();
    }

    public Place getDestinationPlace() {
        return mSearchConfig.getDestinationPlace();
    }

    public boolean isRetour() {
        return mSearchConfig.isRetour();
    }

    public SkyDate getOutboundDate() {
        return mSearchConfig.getOutboundDate();
    }

    public SkyDate getInboundDate() {
        return mSearchConfig.getInboundDate();
    }

    public String getMarketCode() {
        return mMarketCode;
    }

    public Double getLastPriceDifference() {
        return mLastPriceDifference;
    }

    public Currency getCurrency() {
        return mCurrency;
    }

    public Double getFirstPrice() {
        return mFirstPrice;
    }

    public Double getLastPrice() {
        return mLastPrice;
    }

    public Date getLastChecked() {
        return mLastChecked;
    }

    public int getAdults() {
        return mSearchConfig.getAdults();
    }

    public int getChildren() {
        return mSearchConfig.getChildren();
    }

    public int getInfants() {
        return mSearchConfig.getInfants();
    }
    public boolean isDirect() {
        return mIsDirect;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PriceAlert that = (PriceAlert) o;

        // Alerts with the same search config, market and currency are equal even when their ids,
        // prices, check times or isDirect flags differ.
        if (mSearchConfig != null ? !mSearchConfig.equals(that.mSearchConfig) : that.mSearchConfig != null) {
            return false;
        }
        if (mMarketCode != null ? !mMarketCode.equals(that.mMarketCode) : that.mMarketCode != null) {
            return false;
        }
        // Currencies are compared by code only, and a non-null currency whose code is null counts
        // as equal to a null currency, since both sides reduce to a null code.
        String thatCurrencyCode = that.mCurrency != null ? that.mCurrency.getCode() : null;
        return !(mCurrency != null && mCurrency.getCode() != null ? !mCurrency.getCode().equals(thatCurrencyCode) : thatCurrencyCode != null);
    }

    @Override
    public int hashCode() {
        // Hashes the same three values equals uses, mapping null to 0 in the same way, so equal
        // alerts hash alike; with a search config hash h and null market and currency the result
        // is 31 * (31 * h + 0) + 0 = 961 * h.
        int result = mSearchConfig != null ? mSearchConfig.hashCode() : 0;
        result = 31 * result + (mMarketCode != null ? mMarketCode.hashCode() : 0);
        result = 31 * result + (mCurrency != null && mCurrency.getCode() != null ? mCurrency.getCode().hashCode() : 0);
        return result;
    }
}
