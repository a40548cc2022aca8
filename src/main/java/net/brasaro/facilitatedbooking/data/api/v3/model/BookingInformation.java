/*
 * Models the booking spec of a form as an immutable tree that Jackson builds through @JsonCreator
 * constructors: provider details, a price summary with nested legs, a raw itinerary configuration
 * string and a party of counts. Each nested class maps snake_case JSON keys, kept in KEY_
 * constants, onto fields and back out through matching @JsonProperty getters, so one constant
 * names a property for reading, writing and toString. Every class defines equals and hashCode over
 * all of its fields with the Apache Commons builders, which makes whole trees comparable by value;
 * a change in one Leg, for instance, changes the enclosing BookingSummary's equality and hash.
 */
package net.brasaro.facilitatedbooking.data.api.v3.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRawValue;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;
import java.util.List;

import net.brasaro.facilitatedbooking.data.api.model.TotemConfigDeserializer;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Its four parts are independent, and any of them stays null when its key is missing from the
 * JSON, since the constructor stores what Jackson passes without checks.
 */
public class BookingInformation {
    /**
     * These keys are the JSON names Jackson matches against the constructor parameters and
     * getters; renaming one changes the wire format in both directions.
     */
    private static final String KEY_PROVIDER_INFORMATION = "provider_information";
    private static final String KEY_BOOKING_SUMMARY = "booking_summary";
    private static final String KEY_ITINERARY_TOTEM = "itinerary_totem";
    private static final String KEY_BOOKING_PARTY = "booking_party";

    private final ProviderInformation providerInformation;
    private final BookingSummary bookingSummary;

    @JsonRawValue
    private final String itineraryTotemConfig;
    private final BookingParty bookingParty;

    /**
     * Jackson calls this constructor with the value found under each named key; absent keys arrive
     * as null for these reference types.
     */
    @JsonCreator
    public BookingInformation(
            @JsonProperty(KEY_PROVIDER_INFORMATION) ProviderInformation providerInformation,
            @JsonProperty(KEY_BOOKING_SUMMARY) BookingSummary bookingSummary,
            @JsonProperty(KEY_ITINERARY_TOTEM)
            @JsonDeserialize(using = TotemConfigDeserializer.class) String itineraryTotemConfig,
            @JsonProperty(KEY_BOOKING_PARTY) BookingParty bookingParty
    ) {
        this.providerInformation = providerInformation;
        this.bookingSummary = bookingSummary;
        this.itineraryTotemConfig = itineraryTotemConfig;
        this.bookingParty = bookingParty;
    }

    @JsonProperty(KEY_PROVIDER_INFORMATION)
    public ProviderInformation getProviderInformation() {
        return providerInformation;
    }

    @JsonProperty(KEY_BOOKING_SUMMARY)
    public BookingSummary getBookingSummary() {
        return bookingSummary;
    }

    /**
     * Returns the stored text exactly as the deserializer produced it; callers that treat it as
     * JSON get that text unchanged.
     */
    @JsonProperty(KEY_ITINERARY_TOTEM)
    public String getItineraryTotemConfig() {
        return itineraryTotemConfig;
    }

    @JsonProperty(KEY_BOOKING_PARTY)
    public BookingParty getBookingParty() {
        return bookingParty;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        BookingInformation bookingInformation = (BookingInformation) o;

        // EqualsBuilder compares each pair with equals, so the nested classes' own equals methods
        // decide, and it stops comparing after the first mismatch.
        return new EqualsBuilder()
                .append(providerInformation, bookingInformation.providerInformation)
                .append(bookingSummary, bookingInformation.bookingSummary)
                .append(itineraryTotemConfig, bookingInformation.itineraryTotemConfig)
                .append(bookingParty, bookingInformation.bookingParty)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Append order matters here: each step computes total * 37 + value hash, so swapping two
        // appends changes the hash even though the same values go in.
        return new HashCodeBuilder(17, 37)
                .append(providerInformation)
                .append(bookingSummary)
                .append(itineraryTotemConfig)
                .append(bookingParty)
                .toHashCode();
    }

    @Override
    public String toString() {
        // Labels each part with its JSON key; the default style prints the class name and identity
        // hash followed by key=value pairs in brackets.
        return new ToStringBuilder(this)
                .append(KEY_PROVIDER_INFORMATION, providerInformation)
                .append(KEY_BOOKING_SUMMARY, bookingSummary)
                .append(KEY_ITINERARY_TOTEM, itineraryTotemConfig)
                .append(KEY_BOOKING_PARTY, bookingParty)
                .toString();
    }

    /**
     * Reads seven flat values from the provider_information object; none is checked, so any string
     * the JSON holds passes through unchanged.
     */
    public static class ProviderInformation {
        /**
         * Package-private, unlike the outer class's private keys, so other code in this package
         * can refer to the same JSON names.
         */
        static final String KEY_SUPPORT_LINK = "support_link";
        static final String KEY_NAME = "name";
        static final String KEY_WEB_ADDRESS = "web_address";
        static final String KEY_ALWAYS_SHOW_DEEPLINK = "always_show_deeplink";
        static final String KEY_SUPPORT_EMAIL = "support_email";
        static final String KEY_SUPPORT_TEL = "support_tel";
        static final String KEY_ID = "id";

        private final String supportLink;
        private final String name;
        private final String webAddress;
        /**
         * Primitive, so a missing key yields false rather than null under Jackson's default
         * settings.
         */
        private final boolean alwaysShowDeeplink;
        private final String supportEmail;
        private final String supportTel;
        private final String id;

        @JsonCreator
        public ProviderInformation(
                @JsonProperty(KEY_SUPPORT_LINK) String supportLink,
                @JsonProperty(KEY_NAME) String name,
                @JsonProperty(KEY_WEB_ADDRESS) String webAddress,
                @JsonProperty(KEY_ALWAYS_SHOW_DEEPLINK) boolean alwaysShowDeeplink,
                @JsonProperty(KEY_SUPPORT_EMAIL) String supportEmail,
                @JsonProperty(KEY_SUPPORT_TEL) String supportTel,
                @JsonProperty(KEY_ID) String id
        ) {
            // Stores each value as given; nothing trims or checks the strings.
            this.supportLink = supportLink;
            this.name = name;
            this.webAddress = webAddress;
            this.alwaysShowDeeplink = alwaysShowDeeplink;
            this.supportEmail = supportEmail;
            this.supportTel = supportTel;
            this.id = id;
        }

        @JsonProperty(KEY_SUPPORT_LINK)
        public String getSupportLink() {
            return supportLink;
        }

        @JsonProperty(KEY_NAME)
        public String getName() {
            return name;
        }

        @JsonProperty(KEY_WEB_ADDRESS)
        public String getWebAddress() {
            return webAddress;
        }

        @JsonProperty(KEY_ALWAYS_SHOW_DEEPLINK)
        public boolean getAlwaysShowDeeplink() {
            return alwaysShowDeeplink;
        }

        @JsonProperty(KEY_SUPPORT_EMAIL)
        public String getSupportEmail() {
            return supportEmail;
        }

        @JsonProperty(KEY_SUPPORT_TEL)
        public String getSupportTel() {
            return supportTel;
        }

        @JsonProperty(KEY_ID)
        public String getId() {
            return id;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) { return true; }
            if (o == null || getClass() != o.getClass()) { return false; }
            ProviderInformation that = (ProviderInformation) o;
            // The order of appends in equals only changes how soon a mismatch ends the check,
            // never the result.
            return new EqualsBuilder()
                    .append(alwaysShowDeeplink, that.alwaysShowDeeplink)
                    .append(supportLink, that.supportLink)
                    .append(name, that.name)
                    .append(webAddress, that.webAddress)
                    .append(supportEmail, that.supportEmail)
                    .append(supportTel, that.supportTel)
                    .append(id, that.id)
                    .isEquals();
        }

        @Override
        public int hashCode() {
            // Booleans contribute 0 for true and 1 for false, and three more appends follow the
            // flag, so two objects differing only in the flag have hashes exactly 37^3 = 50653
            // apart.
            return new HashCodeBuilder(17, 37)
                    .append(supportLink)
                    .append(name)
                    .append(webAddress)
                    .append(alwaysShowDeeplink)
                    .append(supportEmail)
                    .append(supportTel)
                    .append(id)
                    .toHashCode();
        }

        @Override
        public String toString() {
            return new ToStringBuilder(this)
                    .append(KEY_SUPPORT_LINK, supportLink)
                    .append(KEY_NAME, name)
                    .append(KEY_WEB_ADDRESS, webAddress)
                    .append(KEY_ALWAYS_SHOW_DEEPLINK, alwaysShowDeeplink)
                    .append(KEY_SUPPORT_EMAIL, supportEmail)
                    .append(KEY_SUPPORT_TEL, supportTel)
                    .append(KEY_ID, id)
                    .toString();
        }
    }

    /**
     * Price summary plus the nested legs; price is a boxed Double, so a missing key leaves null
     * rather than 0.0.
     */
    public static class BookingSummary {
        static final String KEY_CURRENCY = "currency";
        static final String KEY_LOCALE = "locale";
        static final String KEY_PRICE = "price";
        static final String KEY_BOOKING_CLASS = "booking_class";
        static final String KEY_PROVIDER_DEEPLINK = "provider_deeplink";
        static final String KEY_LEGS = "legs";
        static final String KEY_MARKET = "market";

        private final String currency;
        private final String locale;
        private final Double price;
        private final String bookingClass;
        private final String providerDeeplink;
        /**
         * An array of arrays of Leg objects kept in that nested shape; the getter hands out the
         * same list instance, so changes made through it also change equals and hashCode.
         */
        private final List<List<Leg>> legs;
        private final String market;

        @JsonCreator
        public BookingSummary(
                @JsonProperty(KEY_CURRENCY) String currency,
                @JsonProperty(KEY_LOCALE) String locale,
                @JsonProperty(KEY_PRICE) Double price,
                @JsonProperty(KEY_BOOKING_CLASS) String bookingClass,
                @JsonProperty(KEY_PROVIDER_DEEPLINK) String providerDeeplink,
                @JsonProperty(KEY_LEGS) List<List<Leg>> legs,
                @JsonProperty(KEY_MARKET) String market
        ) {
            this.currency = currency;
            this.locale = locale;
            this.price = price;
            this.bookingClass = bookingClass;
            this.providerDeeplink = providerDeeplink;
            this.legs = legs;
            this.market = market;
        }

        @JsonProperty(KEY_CURRENCY)
        public String getCurrency() {
            return currency;
        }

        @JsonProperty(KEY_LOCALE)
        public String getLocale() {
            return locale;
        }

        @JsonProperty(KEY_PRICE)
        public Double getPrice() {
            return price;
        }

        @JsonProperty(KEY_BOOKING_CLASS)
        public String getBookingClass() {
            return bookingClass;
        }

        @JsonProperty(KEY_PROVIDER_DEEPLINK)
        public String getProviderDeeplink() {
            return providerDeeplink;
        }

        /**
         * The lists are null when the legs key is absent and may be empty; nothing here flattens
         * or checks them.
         */
        @JsonProperty(KEY_LEGS)
        public List<List<Leg>> getLegs() {
            return legs;
        }

        @JsonProperty(KEY_MARKET)
        public String getMarket() {
            return market;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) { return true; }
            if (o == null || getClass() != o.getClass()) { return false; }
            BookingSummary that = (BookingSummary) o;
            // The price goes through Double.equals, so 0.0 and -0.0 differ while two NaN values
            // match; lists compare element by element through Leg.equals, in order.
            return new EqualsBuilder()
                    .append(currency, that.currency)
                    .append(locale, that.locale)
                    .append(price, that.price)
                    .append(bookingClass, that.bookingClass)
                    .append(providerDeeplink, that.providerDeeplink)
                    .append(legs, that.legs)
                    .append(market, that.market)
                    .isEquals();
        }

        @Override
        public int hashCode() {
            // Hashes price through Double.hashCode and legs through List.hashCode, which folds in
            // each Leg's hash in order, so reordering legs changes the result.
            return new HashCodeBuilder(17, 37)
                    .append(currency)
                    .append(locale)
                    .append(price)
                    .append(bookingClass)
                    .append(providerDeeplink)
                    .append(legs)
                    .append(market)
                    .toHashCode();
        }

        @Override
        public String toString() {
            // The nested legs print through List.toString, which calls Leg.toString for each
            // element, so a long itinerary gives a long line.
            return new ToStringBuilder(this)
                    .append(KEY_CURRENCY, currency)
                    .append(KEY_LOCALE, locale)
                    .append(KEY_PRICE, price)
                    .append(KEY_BOOKING_CLASS, bookingClass)
                    .append(KEY_PROVIDER_DEEPLINK, providerDeeplink)
                    .append(KEY_LEGS, legs)
                    .append(KEY_MARKET, market)
                    .toString();
        }
    }

    /**
     * One entry of the legs lists, holding thirteen values: eleven strings and two Dates.
     */
    public static class Leg {
        /**
         * These thirteen keys map to the Leg fields one to one.
         */
        static final String KEY_FROM_AIRPORT_IATA = "from_airport_iata";
        static final String KEY_OPERATOR_ID = "operator_id";
        static final String KEY_MARKETING_NAME = "marketing_name";
        static final String KEY_CABIN_CLASS = "cabin_class";
        static final String KEY_FLIGHT_NUM = "flight_num";
        static final String KEY_ARR_DATETIME = "arr_datetime";
        static final String KEY_DEP_DATETIME = "dep_datetime";
        static final String KEY_FROM_AIRPORT_NAME = "from_airport_name";
        static final String KEY_MARKETING_ID = "marketing_id";
        static final String KEY_SKYSCANNER_CODE = "skyscanner_code";
        static final String KEY_OPERATOR_NAME = "operator_name";
        static final String KEY_TO_AIRPORT_NAME = "to_airport_name";
        static final String KEY_TO_AIRPORT_IATA = "to_airport_iata";

        private final String fromAirportIata;
        private final String operatorId;
        private final String marketingName;
        private final String cabinClass;
        private final String flightNum;
        /**
         * Shape STRING with this pattern makes Jackson write the time as a formatted string rather
         * than an epoch number; the pattern has no zone field, so the mapper's time zone, UTC by
         * default, governs both parsing and formatting.
         */
        @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS", shape = JsonFormat.Shape.STRING)
        private final Date arrDatetime;
        @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS", shape = JsonFormat.Shape.STRING)
        private final Date depDatetime;
        private final String fromAirportName;
        private final String marketingId;
        private final String skyscannerCode;
        private final String operatorName;
        private final String toAirportName;
        private final String toAirportIata;

        /**
         * Every parameter is a reference type, so any missing key gives null and the Leg is still
         * built; nothing checks how the two times relate.
         */
        @JsonCreator
        public Leg(
                @JsonProperty(KEY_FROM_AIRPORT_IATA) String fromAirportIata,
                @JsonProperty(KEY_OPERATOR_ID) String operatorId,
                @JsonProperty(KEY_MARKETING_NAME) String marketingName,
                @JsonProperty(KEY_CABIN_CLASS) String cabinClass,
                @JsonProperty(KEY_FLIGHT_NUM) String flightNum,
                @JsonProperty(KEY_ARR_DATETIME) Date arrDatetime,
                @JsonProperty(KEY_DEP_DATETIME) Date depDatetime,
                @JsonProperty(KEY_FROM_AIRPORT_NAME) String fromAirportName,
                @JsonProperty(KEY_MARKETING_ID) String marketingId,
                @JsonProperty(KEY_SKYSCANNER_CODE) String skyscannerCode,
                @JsonProperty(KEY_OPERATOR_NAME) String operatorName,
                @JsonProperty(KEY_TO_AIRPORT_NAME) String toAirportName,
                @JsonProperty(KEY_TO_AIRPORT_IATA) String toAirportIata
        ) {
            this.fromAirportIata = fromAirportIata;
            this.operatorId = operatorId;
            this.marketingName = marketingName;
            this.cabinClass = cabinClass;
            this.flightNum = flightNum;
            this.arrDatetime = arrDatetime;
            this.depDatetime = depDatetime;
            this.fromAirportName = fromAirportName;
            this.marketingId = marketingId;
            this.skyscannerCode = skyscannerCode;
            this.operatorName = operatorName;
            this.toAirportName = toAirportName;
            this.toAirportIata = toAirportIata;
        }

        @JsonProperty(KEY_FROM_AIRPORT_IATA)
        public String getFromAirportIata() {
            return fromAirportIata;
        }

        @JsonProperty(KEY_OPERATOR_ID)
        public String getOperatorId() {
            return operatorId;
        }

        @JsonProperty(KEY_MARKETING_NAME)
        public String getMarketingName() {
            return marketingName;
        }

        @JsonProperty(KEY_CABIN_CLASS)
        public String getCabinClass() {
            return cabinClass;
        }

        /**
         * Kept as a string, so leading zeros or letters in the value survive.
         */
        @JsonProperty(KEY_FLIGHT_NUM)
        public String getFlightNum() {
            return flightNum;
        }

        @JsonProperty(KEY_ARR_DATETIME)
        public Date getArrDatetime() {
            // Hands out the stored Date itself; Date is mutable, so setting its time through this
            // reference changes this Leg's equals and hashCode.
            return arrDatetime;
        }

        @JsonProperty(KEY_DEP_DATETIME)
        public Date getDepDatetime() {
            return depDatetime;
        }

        @JsonProperty(KEY_FROM_AIRPORT_NAME)
        public String getFromAirportName() {
            return fromAirportName;
        }

        @JsonProperty(KEY_MARKETING_ID)
        public String getMarketingId() {
            return marketingId;
        }

        @JsonProperty(KEY_SKYSCANNER_CODE)
        public String getSkyscannerCode() {
            return skyscannerCode;
        }

        @JsonProperty(KEY_OPERATOR_NAME)
        public String getOperatorName() {
            return operatorName;
        }

        @JsonProperty(KEY_TO_AIRPORT_NAME)
        public String getToAirportName() {
            return toAirportName;
        }

        @JsonProperty(KEY_TO_AIRPORT_IATA)
        public String getToAirportIata() {
            return toAirportIata;
        }

        @Override
        public boolean equals(Object o) {
            // Same exact-class check as the other classes here, so a subclass of Leg never equals
            // a Leg.
            if (this == o) { return true; }
            if (o == null || getClass() != o.getClass()) { return false; }
            Leg leg = (Leg) o;
            // Dates compare with Date.equals, meaning the same millisecond instant, so two legs
            // whose times print alike but differ in milliseconds are not equal.
            return new EqualsBuilder()
                    .append(flightNum, leg.flightNum)
                    .append(fromAirportIata, leg.fromAirportIata)
                    .append(operatorId, leg.operatorId)
                    .append(marketingName, leg.marketingName)
                    .append(cabinClass, leg.cabinClass)
                    .append(arrDatetime, leg.arrDatetime)
                    .append(depDatetime, leg.depDatetime)
                    .append(fromAirportName, leg.fromAirportName)
                    .append(marketingId, leg.marketingId)
                    .append(skyscannerCode, leg.skyscannerCode)
                    .append(operatorName, leg.operatorName)
                    .append(toAirportName, leg.toAirportName)
                    .append(toAirportIata, leg.toAirportIata)
                    .isEquals();
        }

        @Override
        public int hashCode() {
            // Thirteen appends, each multiplying the running total by 37; int arithmetic wraps on
            // overflow, and the result stays the same for equal inputs.
            return new HashCodeBuilder(17, 37)
                    .append(fromAirportIata)
                    .append(operatorId)
                    .append(marketingName)
                    .append(cabinClass)
                    .append(flightNum)
                    .append(arrDatetime)
                    .append(depDatetime)
                    .append(fromAirportName)
                    .append(marketingId)
                    .append(skyscannerCode)
                    .append(operatorName)
                    .append(toAirportName)
                    .append(toAirportIata)
                    .toHashCode();
        }

        @Override
        public String toString() {
            // Dates print through Date.toString in the JVM's default zone, not in the JSON pattern
            // above, so log output differs from the wire format.
            return new ToStringBuilder(this)
                    .append(KEY_FROM_AIRPORT_IATA, fromAirportIata)
                    .append(KEY_OPERATOR_ID, operatorId)
                    .append(KEY_MARKETING_NAME, marketingName)
                    .append(KEY_CABIN_CLASS, cabinClass)
                    .append(KEY_FLIGHT_NUM, flightNum)
                    .append(KEY_ARR_DATETIME, arrDatetime)
                    .append(KEY_DEP_DATETIME, depDatetime)
                    .append(KEY_FROM_AIRPORT_NAME, fromAirportName)
                    .append(KEY_MARKETING_ID, marketingId)
                    .append(KEY_SKYSCANNER_CODE, skyscannerCode)
                    .append(KEY_OPERATOR_NAME, operatorName)
                    .append(KEY_TO_AIRPORT_NAME, toAirportName)
                    .append(KEY_TO_AIRPORT_IATA, toAirportIata)
                    .toString();
        }
    }

    /**
     * Three counts held as primitive ints, so a missing key reads as 0.
     */
    public static class BookingParty {
        static final String KEY_ADULT_PAX = "adult_pax";
        static final String KEY_INFANT_PAX = "infant_pax";
        static final String KEY_CHILDREN_PAX = "children_pax";

        private final int adultPax;
        private final int infantPax;
        private final int childrenPax;

        /**
         * An empty booking_party object yields 0, 0 and 0, and a hash of 17 * 37 * 37 * 37 =
         * 861101.
         */
        @JsonCreator
        public BookingParty(
                @JsonProperty(KEY_ADULT_PAX) int adultPax,
                @JsonProperty(KEY_INFANT_PAX) int infantPax,
                @JsonProperty(KEY_CHILDREN_PAX) int childrenPax
        ) {
            this.adultPax = adultPax;
            this.infantPax = infantPax;
            this.childrenPax = childrenPax;
        }

        @JsonProperty(KEY_ADULT_PAX)
        public int getAdultPax() {
            return adultPax;
        }

        @JsonProperty(KEY_INFANT_PAX)
        public int getInfantPax() {
            return infantPax;
        }

        @JsonProperty(KEY_CHILDREN_PAX)
        public int getChildrenPax() {
            return childrenPax;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) { return true; }
            if (o == null || getClass() != o.getClass()) { return false; }
            BookingParty that = (BookingParty) o;
            return new EqualsBuilder()
                    .append(adultPax, that.adultPax)
                    .append(infantPax, that.infantPax)
                    .append(childrenPax, that.childrenPax)
                    .isEquals();
        }

        @Override
        public int hashCode() {
            // With 2, 0 and 1: 17 * 37 + 2 = 631, then 631 * 37 + 0 = 23347, then 23347 * 37 + 1 =
            // 863840.
            return new HashCodeBuilder(17, 37)
                    .append(adultPax)
                    .append(infantPax)
                    .append(childrenPax)
                    .toHashCode();
        }

        @Override
        public String toString() {
            // Labels the counts with their JSON keys, for example
            // adult_pax=2,infant_pax=0,children_pax=1 inside the brackets.
            return new ToStringBuilder(this)
                    .append(KEY_ADULT_PAX, adultPax)
                    .append(KEY_INFANT_PAX, infantPax)
                    .append(KEY_CHILDREN_PAX, childrenPax)
                    .toString();
        }
    }
}
