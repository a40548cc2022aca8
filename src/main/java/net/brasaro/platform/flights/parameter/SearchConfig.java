/*
 * Holds the parameters of one flight search (origin and destination places, a return-trip flag,
 * outbound and inbound dates, passenger counts and cabin class) and maps them to JSON keys through
 * Jackson. Most edits go through the change* methods, which build a new instance and reuse this
 * instance's other field references, while the setters and the validateDates* methods mutate this
 * instance in place. Date checks compare against today, in the origin's time zone when it has one,
 * and against the outbound date. Invalid or missing dates fall back to 30 days from today and 7
 * days after outbound. fillContext copies the same fields into an analytics map.
 */
package net.brasaro.platform.flights.parameter;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import net.brasaro.analyticscore.AnalyticsContextFiller;
import net.brasaro.go.core.util.TimeUtils;
import net.brasaro.platform.analytics.core.AnalyticsProperties;
import net.brasaro.platform.analytics.core.ContextHelper;
import net.brasaro.platform.flights.datahandler.dayviewinit.FlightsBasicSearchConfig;
import net.brasaro.platform.flights.util.PlaceUtil;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchConfig implements Serializable, AnalyticsContextFiller {

    public static final String BUNDLE_KEY = "bundle_key_searchconfig";
    public static final String TAG = SearchConfig.class.getSimpleName();

    /**
     * Defaults shared by the no-argument constructor and the widget and day-view factories: one
     * adult, no children or infants, economy cabin.
     */
    private static final int DEFAULT_ADULTS = 1;
    private static final int DEFAULT_CHILDREN = 0;
    private static final int DEFAULT_INFANTS = 0;
    private static final CabinClass DEFAULT_CABINCLASS = CabinClass.ECONOMY;

    @JsonProperty("originplace")
    private Place mOriginPlace;

    @JsonProperty("destinationplace")
    private Place mDestinationPlace;

    @JsonProperty("isretour")
    private boolean isRetour;

    @JsonProperty("outbounddate")
    private SkyDate mOutboundDate;

    @JsonProperty("inbounddate")
    private SkyDate mInboundDate;

    /**
     * The passenger counts are still written to JSON, compared in equals and hashCode, and carried
     * over by every change* method, so changing one of them touches all of these places.
     */
    @JsonProperty("adults")
    @Deprecated
    private int mAdults;

    @JsonProperty("children")
    @Deprecated
    private int mChildren;

    @JsonProperty("infants")
    @Deprecated
    private int mInfants;

    @JsonProperty("cabinclass")
    private CabinClass mCabinClass;

    /**
     * Returns a round-trip config with no places and ANYTIME dates, built by the private
     * no-argument constructor.
     */
    public static SearchConfig newInstance() {
        return new SearchConfig();
    }

    public static SearchConfig newInstance(final Place pOriginPlace, final Place pDestinationPlace, final boolean pIsRetour, final SkyDate pOutboundDate,
                                           final SkyDate pInboundDate, final int pAdults, final int pChildren, final int pInfants, final CabinClass pCabinClass) {
        return new SearchConfig(pOriginPlace, pDestinationPlace, pIsRetour, pOutboundDate, pInboundDate, pAdults, pChildren, pInfants, pCabinClass);
    }

    /**
     * Round-trip template with both places set to Place.getEverywhere and both dates ANYTIME.
     * canStartSearch is false for it because the outbound date is not a DAY.
     */
    public static SearchConfig newInstanceForWidget() {
        return new SearchConfig(
                Place.getEverywhere(),
                Place.getEverywhere(),
                true,
                SkyDate.getAnytime(),
                SkyDate.getAnytime(),
                DEFAULT_ADULTS,
                DEFAULT_CHILDREN,
                DEFAULT_INFANTS,
                DEFAULT_CABINCLASS);
    }

    /**
     * Both places carry only PlaceType.UNKNOWN, so isPlacesFilledOut is false, but the dates are
     * concrete days. With today as day D in UTC, outbound is D+30 from getDefaultInitDate and
     * inbound is D+37 from addDefaultOffset.
     */
    public static SearchConfig newInstanceForPlacelessDayView() {
        SkyDate defaultFromDate = new SkyDate(getDefaultInitDate(), SkyDateType.DAY);
        return new SearchConfig(
                new Place.Builder().setType(PlaceType.UNKNOWN).build(),
                new Place.Builder().setType(PlaceType.UNKNOWN).build(),
                true,
                defaultFromDate,
                new SkyDate(addDefaultOffset(defaultFromDate.getDate()), SkyDateType.DAY),
                DEFAULT_ADULTS,
                DEFAULT_CHILDREN,
                DEFAULT_INFANTS,
                DEFAULT_CABINCLASS);
    }

    /**
     * Gives the same result as changePassengerInfo: only the three counts differ, and every other
     * field reference is reused.
     */
    public SearchConfig newChangedPassengerInstance(final int pAdults, final int pChildren, final int pInfants) {
        return new SearchConfig(mOriginPlace, mDestinationPlace, isRetour, mOutboundDate, mInboundDate, pAdults, pChildren, pInfants, mCabinClass);
    }

    /**
     * Unlike the change* methods, this builds fresh Place objects through the copy constructor and
     * fresh SkyDate objects from each date and type. Null places and dates stay null, and the
     * counts and the cabin enum are copied as values.
     */
    public SearchConfig deepCopy() {
        return new SearchConfig(
                mOriginPlace != null ? new Place(mOriginPlace) : null,
                mDestinationPlace != null ? new Place(mDestinationPlace) : null,
                isRetour,
                mOutboundDate != null ? new SkyDate(mOutboundDate.getDate(), mOutboundDate.getType()) : null,
                mInboundDate != null ? new SkyDate(mInboundDate.getDate(), mInboundDate.getType()) : null,
                mAdults,
                mChildren,
                mInfants,
                mCabinClass
        );
    }

    @JsonProperty("cabinclass")
    public CabinClass getCabinClass() {
        return mCabinClass;
    }

    @JsonProperty("originplace")
    public Place getOriginPlace() {
        return mOriginPlace;
    }

    @JsonProperty("destinationplace")
    public Place getDestinationPlace() {
        return mDestinationPlace;
    }

    @JsonProperty("isretour")
    public boolean isRetour() {
        return isRetour;
    }

    @JsonProperty("outbounddate")
    public SkyDate getOutboundDate() {
        return mOutboundDate;
    }

    @JsonProperty("inbounddate")
    public SkyDate getInboundDate() {
        return mInboundDate;
    }

    @JsonProperty("adults")
    @Deprecated
    public int getAdults() {
        return mAdults;
    }

    @JsonProperty("children")
    @Deprecated
    public int getChildren() {
        return mChildren;
    }

    @JsonProperty("infants")
    @Deprecated
    public int getInfants() {
        return mInfants;
    }

    /**
     * The setters overwrite this instance in place, unlike the change* methods. Jackson reads JSON
     * through these names, so they must keep the same keys as the fields.
     */
    @JsonProperty("originplace")
    @Deprecated
    public void setOriginPlace(final Place pOriginPlace) {
        mOriginPlace = pOriginPlace;
    }

    @JsonProperty("destinationplace")
    @Deprecated
    public void setDestinationPlace(final Place pDestinationPlace) {
        this.mDestinationPlace = pDestinationPlace;
    }

    @JsonProperty("isretour")
    @Deprecated
    public void setRetour(final boolean pIsRetour) {
        this.isRetour = pIsRetour;
    }

    @JsonProperty("outbounddate")
    @Deprecated
    public void setOutboundDate(final SkyDate pOutboundDate) {
        this.mOutboundDate = pOutboundDate;
    }

    @JsonProperty("inbounddate")
    @Deprecated
    public void setInboundDate(final SkyDate pInboundDate) {
        this.mInboundDate = pInboundDate;
    }

    @JsonProperty("cabinclass")
    @Deprecated
    public void setCabinClass(CabinClass mCabinClass) {
        this.mCabinClass = mCabinClass;
    }

    /**
     * Returns a new config with only the cabin class replaced. Places and dates are the same
     * object references as in this config, so the two instances share them.
     */
    @JsonIgnore
    public SearchConfig changeCabinClass(final CabinClass cabinClass) {
        return new SearchConfig(
                getOriginPlace(),
                getDestinationPlace(),
                isRetour(),
                getOutboundDate(),
                getInboundDate(),
                mAdults,
                mChildren,
                mInfants,
                cabinClass);
    }

    @JsonIgnore
    public SearchConfig changeAdults(final int adult) {
        return new SearchConfig(
                getOriginPlace(),
                getDestinationPlace(),
                isRetour(),
                getOutboundDate(),
                getInboundDate(),
                adult,
                mChildren,
                mInfants,
                getCabinClass());
    }

    @JsonIgnore
    public SearchConfig changeChildren(final int child) {
        return new SearchConfig(
                getOriginPlace(),
                getDestinationPlace(),
                isRetour(),
                getOutboundDate(),
                getInboundDate(),
                mAdults,
                child,
                mInfants,
                getCabinClass());
    }

    @JsonIgnore
    public SearchConfig changeInfants(final int infant) {
        return new SearchConfig(
                getOriginPlace(),
                getDestinationPlace(),
                isRetour(),
                getOutboundDate(),
                getInboundDate(),
                mAdults,
                mChildren,
                infant,
                getCabinClass());
    }

    @JsonIgnore
    public SearchConfig changePassengerInfo(final int adult, final int child, final int infant) {
        return new SearchConfig(
                getOriginPlace(),
                getDestinationPlace(),
                isRetour(),
                getOutboundDate(),
                getInboundDate(),
                adult,
                child,
                infant,
                getCabinClass());
    }

    /**
     * Only the flag changes. The inbound date is kept when switching to one-way, so switching back
     * later restores the old value unvalidated.
     */
    @JsonIgnore
    public SearchConfig changeRetour(final boolean pIsRetour) {
        return new SearchConfig(
                getOriginPlace(),
                getDestinationPlace(),
                pIsRetour,
                getOutboundDate(),
                getInboundDate(),
                mAdults,
                mChildren,
                mInfants,
                getCabinClass());
    }

    /**
     * The new outbound date is not checked against today or against the inbound date here; the
     * validateDates* methods do that.
     */
    @JsonIgnore
    public SearchConfig changeOutboundDate(final SkyDate outboundDate) {
        return new SearchConfig(
                getOriginPlace(),
                getDestinationPlace(),
                isRetour,
                outboundDate,
                getInboundDate(),
                mAdults,
                mChildren,
                mInfants,
                getCabinClass());
    }

    @JsonIgnore
    public SearchConfig changeInboundDate(final SkyDate inboundDate) {
        return new SearchConfig(
                getOriginPlace(),
                getDestinationPlace(),
                isRetour,
                getOutboundDate(),
                inboundDate,
                mAdults,
                mChildren,
                mInfants,
                getCabinClass());
    }

    /**
     * Has three outcomes. When originSwapNeeded reports that the new origin matches the current
     * destination (equal countries, or the same city or airport), the old origin moves into the
     * destination slot and the pair is swapped. Otherwise a place not equal to the destination
     * replaces the origin. A place equal to the destination that did not trigger a swap, for
     * example because a current place has no id, leaves both places unchanged. The argument must
     * be non-null because equals is called on it.
     */
    @JsonIgnore
    public SearchConfig changeOriginPlace(final Place pOriginPlace) {

        Place newOriginPlace, newDestinationPlace;
        if (originSwapNeeded(pOriginPlace)) {
            newOriginPlace = pOriginPlace;
            newDestinationPlace = getOriginPlace();
        } else if (!pOriginPlace.equals(getDestinationPlace())) {
            newOriginPlace = pOriginPlace;
            newDestinationPlace = getDestinationPlace();
        } else {
            newOriginPlace = getOriginPlace();
            newDestinationPlace = getDestinationPlace();
        }

        return new SearchConfig(
                newOriginPlace,
                newDestinationPlace,
                isRetour(),
                getOutboundDate(),
                getInboundDate(),
                mAdults,
                mChildren,
                mInfants,
                getCabinClass());
    }

    /**
     * Mirrors changeOriginPlace, with one extra case. A new destination matching the origin swaps
     * the pair when destinationSwapNeeded holds. If no swap applies but the origin equals the new
     * place or shares its city or airport, the current destination is kept, or becomes
     * Place.getEverywhere when it is null. So this branch never sets a destination equal to the
     * origin. Any other place simply becomes the destination.
     */
    @JsonIgnore
    public SearchConfig changeDestinationPlace(final Place destinationPlace) {

        Place newOriginPlace, newDestinationPlace;
        if (destinationSwapNeeded(destinationPlace)) {
            newOriginPlace = getDestinationPlace();
            newDestinationPlace = destinationPlace;
        } else if (getOriginPlace() != null &&
                (getOriginPlace().equals(destinationPlace) || isSameCityOrAirport(getOriginPlace(), destinationPlace))) {
            if (getDestinationPlace() == null) {
                newOriginPlace = getOriginPlace();
                newDestinationPlace = Place.getEverywhere();
            } else {
                newOriginPlace = getOriginPlace();
                newDestinationPlace = getDestinationPlace();
            }
        } else {
            newOriginPlace = getOriginPlace();
            newDestinationPlace = destinationPlace;
        }

        return new SearchConfig(
                newOriginPlace,
                newDestinationPlace,
                isRetour(),
                getOutboundDate(),
                getInboundDate(),
                mAdults,
                mChildren,
                mInfants,
                getCabinClass());
    }

    /**
     * Builds a new PlaceUtil on each call and delegates the comparison to it.
     */
    private boolean isSameCityOrAirport(Place selectedPlace, Place previousPlace) {
        PlaceUtil placeUtil = new PlaceUtil();
        return placeUtil.isInTheSameCityOrAirport(selectedPlace, previousPlace);
    }

    /**
     * The inbound date is checked with isReturn and this config's outbound date, so when a
     * one-way config becomes a return trip, the inbound date is validated too.
     */
    @JsonIgnore
    public SearchConfig changeInboundDateAndSetRetour(final SkyDate inboundDate, final boolean isReturn) {
        // When isReturn is false, isInBoundDateValid on the temporary copy accepts anything, so
        // the given inbound date is stored unchanged. When it is true, a date before this config's
        // outbound day is replaced by the outbound day plus 7, keeping the given date's type.
        return new SearchConfig(
                getOriginPlace(),
                getDestinationPlace(),
                isReturn,
                getOutboundDate(),
                changeRetour(isReturn).validateInBoundDate(inboundDate),
                mAdults,
                mChildren,
                mInfants,
                getCabinClass());
    }

    /**
     * Unlike getInboundDate, returns the plain Date. It returns null both when no inbound date is
     * set and when it is ANYTIME, so callers can treat anytime as no date.
     */
    @JsonIgnore
    public Date getInBoundDate() {
        return mInboundDate != null && mInboundDate.getType() != SkyDateType.ANYTIME ? mInboundDate.getDate() : null;
    }

    @JsonIgnore
    public Date getOutBoundDate() {
        return mOutboundDate != null && mOutboundDate.getType() != SkyDateType.ANYTIME ? mOutboundDate.getDate() : null;
    }

    /**
     * Repairs the dates in place so there are concrete days to show. A missing outbound date
     * becomes today+30 as a DAY. A past outbound date becomes the current instant with its type
     * kept, not the 30-day default that validateOutBoundDate would give. The inbound date is
     * touched only on return trips: a missing one is derived from outbound, and an existing one
     * goes through validateInBoundDate.
     */
    @JsonIgnore
    public void validateDatesForCalendar() {
        if (mOutboundDate == null || mOutboundDate.getDate() == null) {
            mOutboundDate = new SkyDate(getDefaultInitDate(), SkyDateType.DAY);
        } else {
            if (!isOutBoundDateValid(mOutboundDate)) {
                mOutboundDate = new SkyDate(new Date(), mOutboundDate.getType());
            }
        }
        if (isRetour) {
            if (mInboundDate == null || mInboundDate.getDate() == null) {
                // The type comes from the inbound object if it exists, otherwise from the
                // outbound, and ANYTIME is mapped to DAY. Example: an outbound DAY on day D and no
                // inbound object give an inbound DAY on D+7.
                SkyDateType type = mInboundDate == null ? mOutboundDate.getType() : mInboundDate.getType();
                mInboundDate = new SkyDate(addDefaultOffset(mOutboundDate.getDate()), type == SkyDateType.ANYTIME ? SkyDateType.DAY : type);
            } else {
                mInboundDate = validateInBoundDate(mInboundDate);
            }
        }
    }

    /**
     * Follows the same flow as validateDatesForCalendar, but a missing date is first rebuilt from
     * the saved value as a validated DAY. Defaults are used only when the saved value is null. An
     * existing past outbound date is replaced by today+30 through validateOutBoundDate rather than
     * by the current instant.
     */
    @JsonIgnore
    public void validateDatesForRecents(Date savedOutbound, Date savedInbound) {
        if (mOutboundDate == null || mOutboundDate.getDate() == null) {
            if (savedOutbound != null) {
                mOutboundDate = validateOutBoundDate(new SkyDate(savedOutbound, SkyDateType.DAY));
            } else {
                mOutboundDate = new SkyDate(getDefaultInitDate(), SkyDateType.DAY);
            }
        } else {
            mOutboundDate = validateOutBoundDate(mOutboundDate);
        }
        if (isRetour) {
            if (mInboundDate == null || mInboundDate.getDate() == null) {
                if (savedInbound != null) {
                    mInboundDate = validateInBoundDate(new SkyDate(savedInbound, SkyDateType.DAY));
                } else {
                    SkyDateType type = mInboundDate == null ? mOutboundDate.getType() : mInboundDate.getType();
                    mInboundDate = new SkyDate(addDefaultOffset(mOutboundDate.getDate()), type == SkyDateType.ANYTIME ? SkyDateType.DAY : type);
                }
            } else {
                mInboundDate = validateInBoundDate(mInboundDate);
            }
        }
    }

    /**
     * Forces both dates toward DAY precision. ANYTIME counts as missing. The inbound defaults read
     * mOutboundDate.getDate(), so the outbound block must run first.
     */
    @JsonIgnore
    public void validateDatesForCADetail(Date savedOutbound, Date savedInbound) {
        //If invalid -> use provided savedOutbound or if it is null -> use default.

        if (mOutboundDate == null || mOutboundDate.getDate() == null || mOutboundDate.getType() == SkyDateType.ANYTIME) {
            if (savedOutbound != null) {
                mOutboundDate = validateOutBoundDate(new SkyDate(savedOutbound, SkyDateType.DAY));
            } else {
                mOutboundDate = new SkyDate(getDefaultInitDate(), SkyDateType.DAY);
            }
        } else if (mOutboundDate.getType() == SkyDateType.MONTH) {
            // After conversion the DAY rule applies, so a converted day earlier than today is
            // replaced by the current instant even if its month is the current one.
            mOutboundDate = mOutboundDate.convertToType(SkyDateType.DAY);
            if (!isOutBoundDateValid(mOutboundDate)) {
                mOutboundDate = new SkyDate(new Date(), SkyDateType.DAY);
            }
        } else {
            mOutboundDate = validateOutBoundDate(mOutboundDate);
        }

        // The inbound date is handled even for one-way configs. Validation accepts everything when
        // isRetour is false, so in that case only empty, ANYTIME or MONTH values are changed.
        if (mInboundDate == null || mInboundDate.getDate() == null || mInboundDate.getType() == SkyDateType.ANYTIME) {
            if (savedInbound != null) {
                mInboundDate = validateInBoundDate(new SkyDate(savedInbound, SkyDateType.DAY));
            } else {
                mInboundDate = new SkyDate(addDefaultOffset(mOutboundDate.getDate()), SkyDateType.DAY);
            }
        } else if (mInboundDate.getType() == SkyDateType.MONTH) {
            // Example on a return trip: with outbound on day D, an inbound month that converts to
            // a day before D is replaced by a DAY on D+7.
            mInboundDate = mInboundDate.convertToType(SkyDateType.DAY);
            if (!isInBoundDateValid(mInboundDate)) {
                mInboundDate = new SkyDate(addDefaultOffset(mOutboundDate.getDate()), SkyDateType.DAY);
            }
        } else {
            mInboundDate = validateInBoundDate(mInboundDate);
        }
    }

    /**
     * True for ANYWHERE or COUNTRY destinations; a null destination gives false.
     */
    @JsonIgnore
    public boolean isDestinationSearch() {
        return getDestinationPlace() != null &&
                (getDestinationPlace().getType() == PlaceType.ANYWHERE || getDestinationPlace().getType() == PlaceType.COUNTRY);
    }

    // here we check by type of the place
    @JsonIgnore
    public boolean isCityOrAirportConfig() {

        // A missing place counts as ANYWHERE, so a config with either place null is never a
        // city-or-airport config.
        PlaceType destinationPlaceType = getDestinationPlace() != null ? getDestinationPlace().getType() : PlaceType.ANYWHERE;
        PlaceType originPlaceType = getOriginPlace() != null ? getOriginPlace().getType() : PlaceType.ANYWHERE;

        return (originPlaceType == PlaceType.AIRPORT || originPlaceType == PlaceType.CITY) &&
                (destinationPlaceType == PlaceType.AIRPORT || destinationPlaceType == PlaceType.CITY);
    }

    /**
     * Reports a change when exactly one side of either place is null, or when a non-null current
     * place differs from the new one. Two null origins or two null destinations count as
     * unchanged. newConfig itself must be non-null.
     */
    @JsonIgnore
    public boolean isPlaceChanged(SearchConfig newConfig) {
        return mOriginPlace != null && newConfig.getOriginPlace() == null
                || mOriginPlace == null && newConfig.getOriginPlace() != null
                || mDestinationPlace != null && newConfig.getDestinationPlace() == null
                || mDestinationPlace == null && newConfig.getDestinationPlace() != null
                || mOriginPlace != null && !mOriginPlace.equals(newConfig.getOriginPlace())
                || mDestinationPlace != null && !mDestinationPlace.equals(newConfig.getDestinationPlace());
    }


    /**
     * Requires a city or airport at both ends and DAY-typed dates; the inbound date is needed only
     * on return trips. It checks neither the Date inside each SkyDate nor whether it lies before
     * today; isExactDate checks the Date.
     */
    @JsonIgnore
    public boolean canStartSearch() {
        return (mOriginPlace != null &&
                (mOriginPlace.getType() == PlaceType.CITY || mOriginPlace.getType() == PlaceType.AIRPORT)
                && mDestinationPlace != null &&
                (mDestinationPlace.getType() == PlaceType.CITY || mDestinationPlace.getType() == PlaceType.AIRPORT)
                && mOutboundDate != null && mOutboundDate.getType() == SkyDateType.DAY
                && (!isRetour || (isRetour && mInboundDate != null && mInboundDate.getType() == SkyDateType.DAY)));
    }

    /**
     * DayView defaults
     */


    @JsonIgnore
    public static Date getDefaultInitDate() {
        // Takes a UTC calendar, trims it with TimeUtils.trimCalendarToDay and moves it 30 days
        // forward, so today as day D in UTC gives D+30. Calendar.add carries over month and year
        // ends.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        TimeUtils.trimCalendarToDay(cal);
        cal.add(Calendar.DAY_OF_MONTH, 30);
        return cal.getTime();
    }

    @JsonIgnore
    public static Date addDefaultOffset(final Date from) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTime(from);
        TimeUtils.trimCalendarToDay(cal);
        cal.add(Calendar.DAY_OF_MONTH, 7);
        return cal.getTime();
    }


    /**
     * True only when outbound, and on return trips also inbound, are DAY dates with a non-null
     * Date; places are not considered.
     */
    @JsonIgnore
    public boolean isExactDate() {
        return mOutboundDate != null && mOutboundDate.getType() == SkyDateType.DAY &&
                mOutboundDate.getDate() != null &&
                (!isRetour || (mInboundDate != null && mInboundDate.getType() == SkyDateType.DAY && mInboundDate.getDate() != null));
    }

    /**
     * A null outbound date counts as anytime. Otherwise outbound must be ANYTIME, and on return
     * trips inbound must also be null or ANYTIME; a one-way config ignores the inbound date.
     */
    @JsonIgnore
    public boolean isAnyTime() {
        return mOutboundDate == null ||
                (mOutboundDate.getType() == SkyDateType.ANYTIME &&
                        (!isRetour || mInboundDate == null || mInboundDate.getType() == SkyDateType.ANYTIME));
    }

    /**
     * Combines the outbound check against today with the inbound check against outbound; the
     * inbound part is always true for one-way configs.
     */
    @JsonIgnore
    public boolean isHaveValidDates() {
        return isOutBoundDateValid(mOutboundDate) && isInBoundDateValid(mInboundDate);
    }

    @JsonIgnore
    public boolean isPlacesFilledOut() {
        return isOriginFilledOut() && isDestinationFilledOut();
    }

    /**
     * ANYWHERE and UNKNOWN origins do not count as filled. isDestinationFilledOut rejects only
     * UNKNOWN, so an ANYWHERE destination does count as filled.
     */
    @JsonIgnore
    public boolean isOriginFilledOut() {
        return mOriginPlace != null &&
                !(mOriginPlace.getType() == PlaceType.ANYWHERE || mOriginPlace.getType() == PlaceType.UNKNOWN);
    }

    @JsonIgnore
    public boolean isDestinationFilledOut() {
        return mDestinationPlace != null && !(mDestinationPlace.getType() == PlaceType.UNKNOWN);
    }


    /**
     * Writes the three passenger counts unconditionally, and each place or date only when it is
     * present, each under its own analytics key via ContextHelper. The return date is added only
     * on return trips. The cabin class goes through formatEnumName and is skipped when its
     * toString is empty.
     */
    @Override
    public void fillContext(Map<String, Object> context) {
        context.put(AnalyticsProperties.AdultsNumber, getAdults());
        context.put(AnalyticsProperties.InfantsNumber, getInfants());
        context.put(AnalyticsProperties.ChildrenNumber, getChildren());

        ContextHelper contextHelper = ContextHelper.getInstance();

        if (getOutboundDate() != null) {
            contextHelper.fillContext(context, getOutboundDate(), AnalyticsProperties.Departure);
        }

        if (getOriginPlace() != null) {
            contextHelper.fillContext(context, getOriginPlace(), AnalyticsProperties.From);
        }
        if (getDestinationPlace() != null) {
            contextHelper.fillContext(context, getDestinationPlace(), AnalyticsProperties.To);
        }

        if (isRetour() && getInboundDate() != null) {
            contextHelper.fillContext(context, getInboundDate(), AnalyticsProperties.Return);
        }
        if (getCabinClass() != null) {
            String cabinClass = getCabinClass().toString();
            if (cabinClass != null && !"".equals(cabinClass)) {
                context.put(AnalyticsProperties.CabinClass, contextHelper.formatEnumName(cabinClass));
            }
        }
    }

    /**
     * Returns the argument when it is valid. Otherwise builds the outbound day plus 7 with the
     * argument's type. Example on a return trip: outbound on day D and an inbound DAY on D-2 give
     * a DAY on D+7. This reads mOutboundDate, so an outbound date with a non-null Date must
     * already be set.
     */
    private SkyDate validateInBoundDate(final SkyDate inboundDate) {
        SkyDate date = inboundDate;
        if (!isInBoundDateValid(date)) {
            SkyDate outDate = trimDate(mOutboundDate);
            date = new SkyDate(addDefaultOffset(outDate.getDate()), date.getType());
        }
        return date;
    }

    /**
     * Keeps a valid date. A past one becomes today+30 with its original type, so a MONTH date
     * stays MONTH.
     */
    private SkyDate validateOutBoundDate(final SkyDate outboundDate) {
        SkyDate date = outboundDate;
        if (!isOutBoundDateValid(outboundDate)) {
            date = new SkyDate(getDefaultInitDate(), date.getType());
        }
        return date;
    }

    /**
     * Compares the trimmed date with the start of today. DAY dates pass when not before today.
     * MONTH dates pass unless their UTC year and month are earlier than today's. Any other type,
     * such as ANYTIME, passes. Example: with today in June, a MONTH date in May of the same year
     * fails and one in June passes.
     */
    private boolean isOutBoundDateValid(SkyDate outboundDate) {
        boolean result = true;
        SkyDate date = trimDate(outboundDate);
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        TimeZone outBoundTimezone = mOriginPlace != null && mOriginPlace.getTimezone() != null ?
                mOriginPlace.getTimezone() :
                TimeZone.getTimeZone("UTC");

        // UTC is skipped because the calendar already uses it; a null origin or a null origin time
        // zone also falls back to UTC.
        if (outBoundTimezone != null && !outBoundTimezone.getID().equals("UTC")) {
            // "today" is taken in the origin's time zone
            TimeUtils.setCalendar(today, Calendar.getInstance(outBoundTimezone));
        }

        TimeUtils.trimCalendarToDay(today);
        if (date.getType() == SkyDateType.DAY) {
            result = (!date.getDate().before(today.getTime()) || date.getDate() == today.getTime());
        } else if (date.getType() == SkyDateType.MONTH) {
            Calendar outDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            outDate.setTime(trimDate(date).getDate());
            if (outDate.get(Calendar.YEAR) < today.get(Calendar.YEAR) ||
                    (outDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                            && outDate.get(Calendar.MONTH) < today.get(Calendar.MONTH))) {
                result = false;
            }
        }

        return result;
    }

    /**
     * One-way configs accept any inbound value. On return trips, a null Date fails. A DAY date
     * passes when it is not before the trimmed outbound day, so the same day passes. A MONTH date
     * fails only when its year and month are earlier than the outbound's, and other types pass.
     * Example: with outbound on day D, an inbound DAY on D-1 fails and one on D passes.
     */
    private boolean isInBoundDateValid(SkyDate inboundDate) {
        boolean result = true;
        if (isRetour) {
            if (inboundDate.getDate() == null) {
                result = false;
            } else {
                SkyDate date = trimDate(inboundDate);
                Calendar outDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                // Needs mOutboundDate with a Date. Both sides are trimmed in UTC so the time of
                // day does not affect the comparison.
                outDate.setTime(trimDate(mOutboundDate).getDate());
                if (date.getType() == SkyDateType.DAY) {
                    result = (!date.getDate().before(outDate.getTime()) || date.getDate() == outDate.getTime());
                } else if (date.getType() == SkyDateType.MONTH) {
                    Calendar inDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    inDate.setTime(date.getDate());
                    if (outDate.get(Calendar.YEAR) > inDate.get(Calendar.YEAR) ||
                            (outDate.get(Calendar.YEAR) == inDate.get(Calendar.YEAR)
                                    && outDate.get(Calendar.MONTH) > inDate.get(Calendar.MONTH))) {
                        result = false;
                    }
                }
            }
        }
        return result;
    }

    /**
     * A null SkyDate, or one with a null Date, is returned unchanged so callers still see the
     * null. Otherwise a new SkyDate with the trimmed Date and the same type is built.
     */
    private SkyDate trimDate(final SkyDate date) {
        return date != null && date.getDate() != null ?
                new SkyDate(trimDate(date.getDate()), date.getType()) :
                date;
    }

    /**
     * The day boundary is taken in UTC regardless of the origin's time zone.
     */
    private Date trimDate(final Date date) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTime(date);
        TimeUtils.trimCalendarToDay(calendar);
        return calendar.getTime();
    }

    /**
     * Needs both current places to be non-null with non-null ids. A swap is then needed when the
     * new origin is a COUNTRY equal to a COUNTRY destination, or a CITY or AIRPORT that
     * PlaceUtil.isInTheSameCityOrAirport matches with the destination.
     */
    private boolean originSwapNeeded(final Place originPlace) {
        return getOriginPlace() != null && getDestinationPlace() != null &&
                getOriginPlace().getId() != null && getDestinationPlace().getId() != null &&
                ((originPlace.getType() == PlaceType.COUNTRY
                        && getDestinationPlace().getType() == PlaceType.COUNTRY
                        && originPlace.equals(getDestinationPlace()))
                        || (originPlace.getType() == PlaceType.CITY || originPlace.getType() == PlaceType.AIRPORT)
                        && (isSameCityOrAirport(originPlace, getDestinationPlace())));
    }

    /**
     * Mirrors originSwapNeeded, with the new place compared against the current origin instead of
     * the destination.
     */
    private boolean destinationSwapNeeded(final Place destinationPlace) {
        return getOriginPlace() != null && getDestinationPlace() != null &&
                getOriginPlace().getId() != null && getDestinationPlace().getId() != null &&
                ((destinationPlace.getType() == PlaceType.COUNTRY
                        && getOriginPlace().getType() == PlaceType.COUNTRY
                        && destinationPlace.equals(getOriginPlace()))
                        || (destinationPlace.getType() == PlaceType.CITY || destinationPlace.getType() == PlaceType.AIRPORT)
                        && (isSameCityOrAirport(destinationPlace, getOriginPlace())));
    }

    /**
     * Assigns each argument as given, without copying or null checks; all factories and change*
     * methods end here.
     */
    private SearchConfig(final Place pOriginPlace, final Place pDestinationPlace, final boolean pIsRetour, final SkyDate pOutboundDate,
                         final SkyDate pInboundDate, final int pAdults, final int pChildren, final int pInfants, final CabinClass pCabinClass) {
        mOriginPlace = pOriginPlace;
        mDestinationPlace = pDestinationPlace;
        isRetour = pIsRetour;
        mOutboundDate = pOutboundDate;
        mInboundDate = pInboundDate;
        mAdults = pAdults;
        mChildren = pChildren;
        mInfants = pInfants;
        mCabinClass = pCabinClass;
    }

    /**
     * Round trip with no places, ANYTIME dates, and the default passengers and cabin.
     */
    private SearchConfig() {
        mOriginPlace = null;
        mDestinationPlace = null;
        isRetour = true;
        mOutboundDate = SkyDate.getAnytime();
        mInboundDate = SkyDate.getAnytime();
        mAdults = DEFAULT_ADULTS;
        mChildren = DEFAULT_CHILDREN;
        mInfants = DEFAULT_INFANTS;
        mCabinClass = DEFAULT_CABINCLASS;
    }

    /**
     * Starts from the placeless day-view template, so the origin stays UNKNOWN. It then replaces
     * both dates with the config's from and to values as DAY dates. Finally it sets the
     * destination through changeDestinationPlace, whose swap and keep rules still apply. The dates
     * are not validated here.
     */
    public static SearchConfig createSearchConfigFromFlightsBasicSearchConfig(FlightsBasicSearchConfig config) {

        SearchConfig formData = SearchConfig.newInstanceForPlacelessDayView()
                .changeOutboundDate(new SkyDate(config.getConfig().getFromDate(), SkyDateType.DAY))
                .changeInboundDate(new SkyDate(config.getConfig().getToDate(), SkyDateType.DAY))
                .changeDestinationPlace(config.getPlace());

        return formData;
    }

    @Override
    public String toString() {
        return "SearchConfig{" +
                "mOriginPlace=" + mOriginPlace +
                ", mDestinationPlace=" + mDestinationPlace +
                ", isRetour=" + isRetour +
                ", mOutboundDate=" + mOutboundDate +
                ", mInboundDate=" + mInboundDate +
                ", mAdults=" + mAdults +
                ", mChildren=" + mChildren +
                ", mInfants=" + mInfants +
                ", mCabinClass=" + mCabinClass +
                '}';
    }

    /**
     * Compares all nine fields. Places and dates use their own equals, so configs built from equal
     * but distinct objects are equal. hashCode mixes the same fields, keeping the two consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SearchConfig that = (SearchConfig) o;

        if (isRetour != that.isRetour) return false;
        if (mAdults != that.mAdults) return false;
        if (mChildren != that.mChildren) return false;
        if (mInfants != that.mInfants) return false;
        if (mOriginPlace != null ? !mOriginPlace.equals(that.mOriginPlace) : that.mOriginPlace != null)
            return false;
        if (mDestinationPlace != null ? !mDestinationPlace.equals(that.mDestinationPlace) : that.mDestinationPlace != null)
            return false;
        if (mOutboundDate != null ? !mOutboundDate.equals(that.mOutboundDate) : that.mOutboundDate != null)
            return false;
        if (mInboundDate != null ? !mInboundDate.equals(that.mInboundDate) : that.mInboundDate != null)
            return false;
        return mCabinClass == that.mCabinClass;

    }

    @Override
    public int hashCode() {
        int result = mOriginPlace != null ? mOriginPlace.hashCode() : 0;
        result = 31 * result + (mDestinationPlace != null ? mDestinationPlace.hashCode() : 0);
        result = 31 * result + (isRetour ? 1 : 0);
        result = 31 * result + (mOutboundDate != null ? mOutboundDate.hashCode() : 0);
        result = 31 * result + (mInboundDate != null ? mInboundDate.hashCode() : 0);
        result = 31 * result + mAdults;
        result = 31 * result + mChildren;
        result = 31 * result + mInfants;
        result = 31 * result + (mCabinClass != null ? mCabinClass.hashCode() : 0);
        return result;
    }
}
