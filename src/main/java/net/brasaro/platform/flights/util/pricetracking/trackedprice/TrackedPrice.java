package net.brasaro.platform.flights.util.pricetracking.trackedprice;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;

import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.platform.flights.util.pricetracking.PriceSource;
import net.brasaro.platform.flights.util.pricetracking.trackresult.PriceTrackResult;

/**
 * A snapshot of a price seen on one screen for a route, dates, cabin and market. When two are
 * compared, the earlier snapshot is the estimate and the later one is the actual price.
 */
public abstract class TrackedPrice {
    protected final Place mOriginPlace;
    protected final Place mDestinationPlace;
    protected final SkyDate mOutboundDate;
    protected final SkyDate mInboundDate;
    protected final boolean mIsRetour;
    protected final CabinClass mCabinClass;
    protected final String mBillingCountryId;
    protected final String mCurrencyId;
    protected final PriceSource mPriceSource;

    public TrackedPrice(Place originPlace, Place destinationPlace, SkyDate outboundDate, SkyDate inboundDate, boolean isRetour,
                        CabinClass cabinClass, String billingCountryId, String currencyId, PriceSource priceSource) {
        mOriginPlace = originPlace;
        mDestinationPlace = destinationPlace;
        mOutboundDate = outboundDate;
        mInboundDate = inboundDate;
        mIsRetour = isRetour;
        mCabinClass = cabinClass;
        mBillingCountryId = billingCountryId;
        mCurrencyId = currencyId;
        mPriceSource = priceSource;
    }

    /**
     * Dispatches to the comparison matching the type of the other tracked price.
     */
    public PriceTrackResult comparePrice(TrackedPrice trackedPriceToCompare) {
        PriceTrackResult scalarTrackResult = null;

        // The cast selects the overload for the argument's static type, which routes to the scalar
        // or range comparison in the subclass. Null or any other subtype gives null.
        if (trackedPriceToCompare instanceof ScalarTrackedPrice) {
            scalarTrackResult = comparePrice((ScalarTrackedPrice) trackedPriceToCompare);
        } else if (trackedPriceToCompare instanceof RangeTrackedPrice) {
            scalarTrackResult = comparePrice((RangeTrackedPrice) trackedPriceToCompare);
        }

        return scalarTrackResult;
    }

    protected abstract PriceTrackResult comparePrice(ScalarTrackedPrice trackedPriceToCompare);

    protected abstract PriceTrackResult comparePrice(RangeTrackedPrice trackedPriceToCompare);

    /**
     * Performs basic checks on the two objects. Returns true if the object can be compared. False otherwise
     * - Origin and destination places must match
     * - Trip types must match
     * - Outbound (and inbound if retour) dates must match, unless this price comes from a browse cities screen
     * - Both cabin classes must be economy
     * - Billing country and currency must match
     * - The other source must be the day view while this one should be from one of the listed screens
     */
    protected boolean validatePrice(TrackedPrice trackedPriceToCompare) {
        // Any exception, such as a null field on either object, counts as not comparable.
        try {
            if (trackedPriceToCompare == null) {
                return false;
            }

            // equals is called on this object's fields, so null places here throw and are caught
            // below.
            if (!mOriginPlace.equals(trackedPriceToCompare.mOriginPlace) || !mDestinationPlace.equals(trackedPriceToCompare.mDestinationPlace)) {
                return false;
            }

            if (mIsRetour != trackedPriceToCompare.mIsRetour) {
                return false;
            }

            if (mPriceSource != PriceSource.BrowseOriginCities && mPriceSource != PriceSource.BrowseDestinationCities) {
                if (!mOutboundDate.equals(trackedPriceToCompare.mOutboundDate)) {
                    return false;
                }

                // The inbound date is only checked for return trips, so one-way prices match
                // whatever their inbound date.
                if (mIsRetour && !mInboundDate.equals(trackedPriceToCompare.mInboundDate)) {
                    return false;
                }
            }

            if (mCabinClass != CabinClass.ECONOMY || trackedPriceToCompare.mCabinClass != CabinClass.ECONOMY) {
                return false;
            }

            // The other object's ids are the receivers, so a null id there throws and is treated
            // as not comparable.
            if (!trackedPriceToCompare.mBillingCountryId.equals(mBillingCountryId)) {
                return false;
            }

            if (!trackedPriceToCompare.mCurrencyId.equals(mCurrencyId)) {
                return false;
            }

            // Only this object's source is restricted, and the other one must be DayView. Two
            // day-view prices in a row therefore never produce an event.
            if (!(mPriceSource == PriceSource.BrowseOriginCities && trackedPriceToCompare.mPriceSource == PriceSource.DayView) && //browse origin cities view must compares with day view
               !(mPriceSource == PriceSource.BrowseDestinationCountries && trackedPriceToCompare.mPriceSource == PriceSource.DayView) && //browse destination countries screen must compares with day view
               !(mPriceSource == PriceSource.BrowseDestinationCities && trackedPriceToCompare.mPriceSource == PriceSource.DayView) && //browse destination country screen must compares with day view
               !(mPriceSource == PriceSource.PriceAlert && trackedPriceToCompare.mPriceSource == PriceSource.DayView) && //price alert must compares with day view
               !(mPriceSource == PriceSource.BarChart && trackedPriceToCompare.mPriceSource == PriceSource.DayView) && //bar chart must compare with day view
               !(mPriceSource == PriceSource.Calendar && trackedPriceToCompare.mPriceSource == PriceSource.DayView)) { //calendar must compare with day view
                //only compare tracked prices in this list.
                return false;
            }
        } catch (Exception e) {
            SLOG.e("TrackedPrice", "Failed to validate other tracked price!", e);
            return false;
        }

        return true;
    }
}
