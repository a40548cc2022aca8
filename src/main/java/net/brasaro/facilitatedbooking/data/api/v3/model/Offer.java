/*
 * Final-field model of an offer, decoded from JSON by Jackson and passed between Android
 * components as a Parcelable. An Offer holds lists of the nested types declared here: fare
 * disclosures, segments that repeat the baggage, disclosure and service lists, baggage allowances
 * with measurements, services with description arrays, and price blocks with tax and surcharge
 * breakdowns. Each type writes its fields to a Parcel in a fixed order, and its protected Parcel
 * constructor reads them back in that same order; a static CREATOR ties the two together. Commons
 * Lang builders derive equals, hashCode and toString from every field, recursing through the
 * nested types' own methods.
 */
package net.brasaro.facilitatedbooking.data.api.v3.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Root of the model. Jackson fills it through the annotated constructor and reads it back through
 * the annotated getters, and Android rebuilds it from a Parcel through CREATOR and the protected
 * constructor. The fields are final references, so an Offer never points at different lists after
 * construction, but the lists themselves are the ones it was given.
 */
public class Offer implements Parcelable {
    public static final String KEY_BAGGAGE_ALLOWANCE = "baggage_allowance";
    public static final String KEY_FARE_DISCLOSURE = "fare_disclosure";
    public static final String KEY_ID = "id";
    public static final String KEY_MARKETING_NAME = "marketing_name";
    public static final String KEY_OFFER_PRICES = "offer_prices";
    public static final String KEY_PRICES = "prices";
    public static final String KEY_SEGMENTS = "segments";
    public static final String KEY_SERVICES = "services";

    /**
     * Each list field keeps whatever instance was passed in or built from the Parcel, and nothing
     * copies or wraps it. A caller that modifies a list returned by a getter therefore also
     * changes what equals and hashCode see for this offer.
     */
    private final List<FareDisclosure> fareDisclosure;
    private final List<Segment> segments;
    private final Prices prices;
    private final List<BaggageAllowance> baggageAllowance;
    private final List<Service> services;
    private final List<OfferPrice> offerPrices;
    private final String marketingName;
    private final String id;

    /**
     * Stores each argument as given, with no null checks, defaults or copies. Any reference field
     * may therefore be null, and code that walks these lists has to allow for that. The parameter
     * order has no link to the Parcel order used further down.
     */
    @JsonCreator
    public Offer(@JsonProperty("fare_disclosure") List<FareDisclosure> fareDisclosure,
                 @JsonProperty("segments") List<Segment> segments,
                 @JsonProperty("prices") Prices prices,
                 @JsonProperty("baggage_allowance") List<BaggageAllowance> baggageAllowance,
                 @JsonProperty("services") List<Service> services,
                 @JsonProperty("offer_prices") List<OfferPrice> offerPrices,
                 @JsonProperty("marketing_name") String marketingName,
                 @JsonProperty("id") String id) {
        this.fareDisclosure = fareDisclosure;
        this.segments = segments;
        this.prices = prices;
        this.baggageAllowance = baggageAllowance;
        this.services = services;
        this.offerPrices = offerPrices;
        this.marketingName = marketingName;
        this.id = id;
    }

    /**
     * Each getter returns the stored reference itself rather than a copy. The annotation tells
     * Jackson which JSON key to write the value under when an Offer is serialized.
     */
    @JsonProperty(KEY_FARE_DISCLOSURE)
    public List<FareDisclosure> getFareDisclosure() {
        return fareDisclosure;
    }

    @JsonProperty(KEY_SEGMENTS)
    public List<Segment> getSegments() {
        return segments;
    }

    @JsonProperty(KEY_PRICES)
    public Prices getPrices() {
        return prices;
    }

    @JsonProperty(KEY_BAGGAGE_ALLOWANCE)
    public List<BaggageAllowance> getBaggageAllowance() {
        return baggageAllowance;
    }

    @JsonProperty(KEY_SERVICES)
    public List<Service> getServices() {
        return services;
    }

    @JsonProperty(KEY_OFFER_PRICES)
    public List<OfferPrice> getOfferPrices() {
        return offerPrices;
    }

    @JsonProperty(KEY_MARKETING_NAME)
    public String getMarketingName() {
        return marketingName;
    }

    @JsonProperty(KEY_ID)
    public String getId() {
        return id;
    }

    /**
     * Two offers are equal only when they are the same class and all eight fields match. The
     * getClass test, rather than instanceof, means a subclass instance never equals a plain Offer,
     * even when every field agrees. Lists are compared with List.equals, so element order matters
     * and each element's own equals is called.
     */
    @Override
    public boolean equals(Object o) {
        final boolean ret;

        if (this == o) {
            ret = true;
        } else if (o == null || getClass() != o.getClass()) {
            ret = false;
        } else {
            // Safe to cast
            final Offer that = (Offer) o;

            // EqualsBuilder skips the remaining comparisons once one pair differs. A null on both
            // sides counts as equal, and a null on only one side counts as unequal.
            ret = new EqualsBuilder()
                    .append(fareDisclosure, that.fareDisclosure)
                    .append(segments, that.segments)
                    .append(prices, that.prices)
                    .append(baggageAllowance, that.baggageAllowance)
                    .append(services, that.services)
                    .append(offerPrices, that.offerPrices)
                    .append(marketingName, that.marketingName)
                    .append(id, that.id)
                    .isEquals();
        }

        return ret;
    }

    /**
     * Hashes the same eight fields that equals compares, so equal offers hash alike.
     * HashCodeBuilder starts from 17 and, for each field, computes total * 37 + fieldHash, with
     * null contributing 0 and int overflow wrapping. A list adds its List.hashCode, which calls
     * each element's hashCode. The value is recomputed on every call and changes when a contained
     * list changes, so an Offer used as a map key or set member must not have its lists altered.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(fareDisclosure)
                .append(segments)
                .append(prices)
                .append(baggageAllowance)
                .append(services)
                .append(offerPrices)
                .append(marketingName)
                .append(id)
                .toHashCode();
    }

    /**
     * Uses the JSON key names as labels, so logged output lines up with the wire names. Nested
     * lists print through List.toString and so through their elements' own toString methods.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append(KEY_FARE_DISCLOSURE, fareDisclosure)
                .append(KEY_SEGMENTS, segments)
                .append(KEY_PRICES, prices)
                .append(KEY_BAGGAGE_ALLOWANCE, baggageAllowance)
                .append(KEY_SERVICES, services)
                .append(KEY_OFFER_PRICES, offerPrices)
                .append(KEY_MARKETING_NAME, marketingName)
                .append(KEY_ID, id)
                .toString();
    }

    /**
     * Returns 0 because no field is a file descriptor; every nested type here also returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel is a flat stream without field names, so this write order is the layout: fare
     * disclosures, segments, prices, baggage allowances, services, offer prices, marketing name,
     * id. The protected constructor must read in exactly this order. Moving one line here without
     * the matching line there shifts every later read onto the wrong data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes only each element's contents, not its class, so the reader must
        // already know the element type and uses FareDisclosure.CREATOR for it. Segments, services
        // and offer prices follow the same pattern.
        dest.writeTypedList(this.fareDisclosure);
        dest.writeTypedList(this.segments);
        // writeParcelable records the class name of prices before its contents, which is why the
        // reading side passes a class loader that can find Prices. The flags are handed on
        // unchanged.
        dest.writeParcelable(this.prices, flags);
        // Unlike the typed lists around it, baggage allowances go through writeList, which tags
        // every element with its value type. The reading side therefore uses readList with
        // BaggageAllowance's class loader rather than a CREATOR, and the two calls must stay
        // paired.
        dest.writeList(this.baggageAllowance);
        dest.writeTypedList(this.services);
        dest.writeTypedList(this.offerPrices);
        dest.writeString(this.marketingName);
        dest.writeString(this.id);
    }

    /**
     * Reads the layout written by writeToParcel, step for step in the same order. Being protected,
     * it is reachable from CREATOR, from this package and from subclasses, but not from unrelated
     * classes elsewhere.
     */
    protected Offer(Parcel in) {
        this.fareDisclosure = in.createTypedArrayList(FareDisclosure.CREATOR);
        this.segments = in.createTypedArrayList(Segment.CREATOR);
        this.prices = in.readParcelable(Prices.class.getClassLoader());
        // readList fills a list it is given instead of returning one, so a new ArrayList is
        // created first. Because the field is final, it has to be assigned here, before the read
        // fills it.
        this.baggageAllowance = new ArrayList<>();
        in.readList(this.baggageAllowance, BaggageAllowance.class.getClassLoader());
        this.services = in.createTypedArrayList(Service.CREATOR);
        this.offerPrices = in.createTypedArrayList(OfferPrice.CREATOR);
        this.marketingName = in.readString();
        this.id = in.readString();
    }

    /**
     * Android finds this public static field by its name, CREATOR, when unparceling an Offer.
     * createFromParcel delegates to the protected constructor, and newArray lets the platform
     * build Offer arrays of a requested size.
     */
    public static final Parcelable.Creator<Offer> CREATOR = new Parcelable.Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel source) {
            return new Offer(source);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };

    /**
     * Three strings for one fare disclosure entry: text, link and header. It is used both directly
     * in Offer and inside each Segment.
     */
    public static class FareDisclosure implements Parcelable {
        public static final String KEY_HEADER = "header";
        public static final String KEY_LINK = "link";
        public static final String KEY_TEXT = "text";

        private final String text;
        private final String link;
        private final String header;

        /**
         * Stores the three strings as given; any of them may be null.
         */
        @JsonCreator
        public FareDisclosure(@JsonProperty("text") String text,
                              @JsonProperty("link") String link,
                              @JsonProperty("header") String header) {
            this.text = text;
            this.link = link;
            this.header = header;
        }

        @JsonProperty(KEY_TEXT)
        public String getText() {
            return text;
        }

        @JsonProperty(KEY_LINK)
        public String getLink() {
            return link;
        }

        @JsonProperty(KEY_HEADER)
        public String getHeader() {
            return header;
        }

        /**
         * TextUtils.isEmpty is true for null and for a zero-length string, so a link of null or ""
         * gives false here. It does not trim, so a link made only of spaces, such as " ", still
         * counts as present.
         */
        public boolean hasLink() {
            return !TextUtils.isEmpty(link);
        }

        @Override
        public boolean equals(Object o) {
            final boolean ret;

            if (this == o) {
                ret = true;
            } else if (o == null || getClass() != o.getClass()) {
                ret = false;
            } else {
                // Safe to cast
                final FareDisclosure that = (FareDisclosure) o;

                // Compares all three strings with String.equals, with null matching only null.
                // Offer and Segment rely on this when their fare disclosure lists are compared.
                ret = new EqualsBuilder()
                        .append(text, that.text)
                        .append(link, that.link)
                        .append(header, that.header)
                        .isEquals();
            }

            return ret;
        }

        @Override
        public int hashCode() {
            // Follows the same 17 and 37 scheme as the other types. With all three strings null,
            // the result is ((17 * 37) * 37) * 37 = 861101.
            return new HashCodeBuilder(17, 37)
                    .append(text)
                    .append(link)
                    .append(header)
                    .toHashCode();
        }

        @Override
        public String toString() {
            return new ToStringBuilder(this)
                    .append(KEY_TEXT, text)
                    .append(KEY_LINK, link)
                    .append(KEY_HEADER, header)
                    .toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes text, link and header in that order, and the Parcel constructor below reads them
         * back in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.link);
            dest.writeString(this.header);
        }

        /**
         * All three fields are strings, so swapping any two reads would not fail. It would
         * silently swap the values, which makes this order easy to break unnoticed.
         */
        protected FareDisclosure(Parcel in) {
            this.text = in.readString();
            this.link = in.readString();
            this.header = in.readString();
        }

        public static final Parcelable.Creator<FareDisclosure> CREATOR = new Parcelable.Creator<FareDisclosure>() {
            @Override
            public FareDisclosure createFromParcel(Parcel source) {
                return new FareDisclosure(source);
            }

            @Override
            public FareDisclosure[] newArray(int size) {
                return new FareDisclosure[size];
            }
        };
    }

    /**
     * One baggage allowance: bag type and hold-or-carry strings, a quantity, and a list of
     * Measurement entries.
     */
    public static class BaggageAllowance implements Parcelable {
        public static final String KEY_BAG_TYPE = "bag_type";
        public static final String KEY_HOLD_OR_CARRY = "hold_or_carry";
        public static final String KEY_MEASUREMENT = "measurement";
        public static final String KEY_QUANTITY = "quantity";

        private final String bagType;
        private final String holdOrCarry;
        /**
         * A primitive int, so unlike the other fields it can never be null, and equals compares it
         * by value.
         */
        private final int quantity;
        private final List<Measurement> measurement;

        /**
         * Stores the measurement list by reference, with no copy or null check.
         */
        @JsonCreator
        public BaggageAllowance(@JsonProperty("bag_type") String bagType,
                                @JsonProperty("hold_or_carry") String holdOrCarry,
                                @JsonProperty("quantity") int quantity,
                                @JsonProperty("measurement") List<Measurement> measurement) {
            this.bagType = bagType;
            this.holdOrCarry = holdOrCarry;
            this.quantity = quantity;
            this.measurement = measurement;
        }

        @JsonProperty(KEY_BAG_TYPE)
        public String getBagType() {
            return bagType;
        }

        @JsonProperty(KEY_HOLD_OR_CARRY)
        public String getHoldOrCarry() {
            return holdOrCarry;
        }

        @JsonProperty(KEY_QUANTITY)
        public int getQuantity() {
            return quantity;
        }

        @JsonProperty(KEY_MEASUREMENT)
        public List<Measurement> getMeasurement() {
            return measurement;
        }

        @Override
        public boolean equals(Object o) {
            final boolean ret;

            if (this == o) {
                ret = true;
            } else if (o == null || getClass() != o.getClass()) {
                ret = false;
            } else {
                // Safe to cast
                final BaggageAllowance that = (BaggageAllowance) o;

                // Compares the int quantity first, then the strings and the measurement list. The
                // order differs from hashCode's, which does not matter because both use the same
                // four fields.
                ret = new EqualsBuilder()
                        .append(quantity, that.quantity)
                        .append(bagType, that.bagType)
                        .append(holdOrCarry, that.holdOrCarry)
                        .append(measurement, that.measurement)
                        .isEquals();
            }

            return ret;
        }

        @Override
        public int hashCode() {
            // For an allowance with both strings null, quantity 2 and a null list: 17 * 37 = 629,
            // then 629 * 37 = 23273, then 23273 * 37 + 2 = 861103, then 861103 * 37 = 31860811.
            return new HashCodeBuilder(17, 37)
                    .append(bagType)
                    .append(holdOrCarry)
                    .append(quantity)
                    .append(measurement)
                    .toHashCode();
        }

        @Override
        public String toString() {
            return new ToStringBuilder(this)
                    .append(KEY_BAG_TYPE, bagType)
                    .append(KEY_HOLD_OR_CARRY, holdOrCarry)
                    .append(KEY_QUANTITY, quantity)
                    .append(KEY_MEASUREMENT, measurement)
                    .toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes bagType, holdOrCarry, quantity and then the measurements; the Parcel constructor
         * must follow the same sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.bagType);
            dest.writeString(this.holdOrCarry);
            dest.writeInt(this.quantity);
            // writeList tags each Measurement with its type, which is why the reader hands
            // readList the Measurement class loader instead of using Measurement.CREATOR.
            dest.writeList(this.measurement);
        }

        protected BaggageAllowance(Parcel in) {
            this.bagType = in.readString();
            this.holdOrCarry = in.readString();
            this.quantity = in.readInt();
            // A fresh list is needed because readList appends into the list it receives, and the
            // final field must be assigned before that.
            this.measurement = new ArrayList<>();
            in.readList(this.measurement, Measurement.class.getClassLoader());
        }

        public static final Parcelable.Creator<BaggageAllowance> CREATOR = new Parcelable.Creator<BaggageAllowance>() {
            @Override
            public BaggageAllowance createFromParcel(Parcel source) {
                return new BaggageAllowance(source);
            }

            @Override
            public BaggageAllowance[] newArray(int size) {
                return new BaggageAllowance[size];
            }
        };
    }

    /**
     * Height, width, length and weight as whole numbers, plus a unit string. Values are stored as
     * received; nothing here converts units or checks ranges.
     */
    public static class Measurement implements Parcelable {
        public static final String KEY_HEIGHT = "height";
        public static final String KEY_LENGTH = "length";
        public static final String KEY_UNIT = "unit";
        public static final String KEY_WEIGHT = "weight";
        public static final String KEY_WIDTH = "width";

        private final int height;
        private final int width;
        private final int length;
        private final int weight;
        private final String unit;

        /**
         * All four numbers are primitive ints, so fractional values cannot be held. The unit is
         * the only field that may be null.
         */
        @JsonCreator
        public Measurement(@JsonProperty("height") int height,
                           @JsonProperty("width") int width,
                           @JsonProperty("length") int length,
                           @JsonProperty("weight") int weight,
                           @JsonProperty("unit") String unit) {
            this.height = height;
            this.width = width;
            this.length = length;
            this.weight = weight;
            this.unit = unit;
        }

        @JsonProperty(KEY_HEIGHT)
        public int getHeight() {
            return height;
        }

        @JsonProperty(KEY_WIDTH)
        public int getWidth() {
            return width;
        }

        @JsonProperty(KEY_LENGTH)
        public int getLength() {
            return length;
        }

        @JsonProperty(KEY_WEIGHT)
        public int getWeight() {
            return weight;
        }

        @JsonProperty(KEY_UNIT)
        public String getUnit() {
            return unit;
        }

        @Override
        public boolean equals(Object o) {
            final boolean ret;

            if (this == o) {
                ret = true;
            } else if (o == null || getClass() != o.getClass()) {
                ret = false;
            } else {
                // Safe to cast
                final Measurement that = (Measurement) o;

                // The ints are compared by value and the unit by String.equals. Two measurements
                // with the same numbers but different unit strings are unequal, even if they
                // describe the same size.
                ret = new EqualsBuilder()
                        .append(height, that.height)
                        .append(width, that.width)
                        .append(length, that.length)
                        .append(weight, that.weight)
                        .append(unit, that.unit)
                        .isEquals();
            }

            return ret;
        }

        @Override
        public int hashCode() {
            // Worked example for height 1, width 2, length 3, weight 4 and a null unit: 17 * 37 +
            // 1 = 630, then 630 * 37 + 2 = 23312, then 23312 * 37 + 3 = 862547, then 862547 * 37 +
            // 4 = 31914243, then 31914243 * 37 + 0 = 1180826991.
            return new HashCodeBuilder(17, 37)
                    .append(height)
                    .append(width)
                    .append(length)
                    .append(weight)
                    .append(unit)
                    .toHashCode();
        }

        @Override
        public String toString() {
            return new ToStringBuilder(this)
                    .append(KEY_HEIGHT, height)
                    .append(KEY_WIDTH, width)
                    .append(KEY_LENGTH, length)
                    .append(KEY_WEIGHT, weight)
                    .append(KEY_UNIT, unit)
                    .toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes four ints and then the unit. The constructor reads height, width, length and
         * weight in this same sequence, and because all four are ints, a mismatch would swap
         * values without any error.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.height);
            dest.writeInt(this.width);
            dest.writeInt(this.length);
            dest.writeInt(this.weight);
            dest.writeString(this.unit);
        }

        protected Measurement(Parcel in) {
            this.height = in.readInt();
            this.width = in.readInt();
            this.length = in.readInt();
            this.weight = in.readInt();
            this.unit = in.readString();
        }

        public static final Parcelable.Creator<Measurement> CREATOR = new Parcelable.Creator<Measurement>() {
            @Override
            public Measurement createFromParcel(Parcel source) {
                return new Measurement(source);
            }

            @Override
            public Measurement[] newArray(int size) {
                return new Measurement[size];
            }
        };
    }

    /**
     * Per-segment counterpart of three lists that Offer also carries at its top level: baggage
     * allowances, fare disclosures and services. Nothing in this class merges or compares the
     * segment lists with Offer's own lists.
     */
    public static class Segment implements Parcelable {
        public static final String KEY_BAGGAGE_ALLOWANCE = "baggage_allowance";
        public static final String KEY_SERVICES = "services";
        public static final String kEY_FARE_DISCLOSURE = "fare_disclosure";

        private final List<BaggageAllowance> baggageAllowance;
        private final List<FareDisclosure> fareDisclosure;
        private final List<Service> services;

        /**
         * Stores the three lists by reference, with no copies or null checks.
         */
        @JsonCreator
        public Segment(@JsonProperty("baggage_allowance") List<BaggageAllowance> baggageAllowance,
                       @JsonProperty("fare_disclosure") List<FareDisclosure> fareDisclosure,
                       @JsonProperty("services") List<Service> services) {
            this.baggageAllowance = baggageAllowance;
            this.fareDisclosure = fareDisclosure;
            this.services = services;
        }

        @JsonProperty(KEY_BAGGAGE_ALLOWANCE)
        public List<BaggageAllowance> getBaggageAllowance() {
            return baggageAllowance;
        }

        @JsonProperty(kEY_FARE_DISCLOSURE)
        public List<FareDisclosure> getFareDisclosure() {
            return fareDisclosure;
        }

        @JsonProperty(KEY_SERVICES)
        public List<Service> getServices() {
            return services;
        }

        @Override
        public boolean equals(Object o) {
            final boolean ret;

            if (this == o) {
                ret = true;
            } else if (o == null || getClass() != o.getClass()) {
                ret = false;
            } else {
                // Safe to cast
                final Segment segment = (Segment) o;

                // Lists are compared by List.equals, so two segments holding the same services in
                // a different order are unequal.
                ret = new EqualsBuilder()
                        .append(baggageAllowance, segment.baggageAllowance)
                        .append(fareDisclosure, segment.fareDisclosure)
                        .append(services, segment.services)
                        .isEquals();
            }

            return ret;
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder(17, 37)
                    .append(baggageAllowance)
                    .append(fareDisclosure)
                    .append(services)
                    .toHashCode();
        }

        @Override
        public String toString() {
            return new ToStringBuilder(this)
                    .append(KEY_BAGGAGE_ALLOWANCE, baggageAllowance)
                    .append(kEY_FARE_DISCLOSURE, fareDisclosure)
                    .append(KEY_SERVICES, services)
                    .toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Offer sends its baggage allowances through writeList, but a Segment writes all three
         * lists as typed lists, element contents only. The reader must therefore use
         * createTypedArrayList with each element type's CREATOR, in the order baggage allowances,
         * fare disclosures, services.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.baggageAllowance);
            dest.writeTypedList(this.fareDisclosure);
            dest.writeTypedList(this.services);
        }

        /**
         * Each createTypedArrayList call builds and returns a new ArrayList, so no pre-made list
         * is needed here, unlike the readList calls elsewhere in this file.
         */
        protected Segment(Parcel in) {
            this.baggageAllowance = in.createTypedArrayList(BaggageAllowance.CREATOR);
            this.fareDisclosure = in.createTypedArrayList(FareDisclosure.CREATOR);
            this.services = in.createTypedArrayList(Service.CREATOR);
        }

        public static final Parcelable.Creator<Segment> CREATOR = new Parcelable.Creator<Segment>() {
            @Override
            public Segment createFromParcel(Parcel source) {
                return new Segment(source);
            }

            @Override
            public Segment[] newArray(int size) {
                return new Segment[size];
            }
        };
    }

    /**
     * A named service with a price and an array of Description entries. The description is an
     * array rather than a List, which changes how equality, hashing and parcelling treat it.
     */
    public static class Service implements Parcelable {
        public static final String KEY_DESCRIPTION = "description";
        public static final String KEY_NAME = "name";
        public static final String KEY_PRICE = "price";

        private final String name;
        private final double price;
        /**
         * Stored and returned as the same array object, not a copy, so writing into the array
         * returned by getDescription changes this service.
         */
        private final Description[] description;

        @JsonCreator
        public Service(@JsonProperty("name") String name,
                       @JsonProperty("price") double price,
                       @JsonProperty("description") Description[] description) {
            this.name = name;
            this.price = price;
            this.description = description;
        }

        @JsonProperty(KEY_NAME)
        public String getName() {
            return name;
        }

        @JsonProperty(KEY_PRICE)
        public double getPrice() {
            return price;
        }

        @JsonProperty(KEY_DESCRIPTION)
        public Description[] getDescription() {
            return description;
        }

        @Override
        public boolean equals(Object o) {
            final boolean ret;

            if (this == o) {
                ret = true;
            } else if (o == null || getClass() != o.getClass()) {
                ret = false;
            } else {
                // Safe to cast
                final Service service = (Service) o;

                // EqualsBuilder sees that description is an array and compares it element by
                // element with each Description's equals, not by reference. The double price is
                // compared through Double.doubleToLongBits, so NaN equals NaN while 0.0 and -0.0
                // differ.
                ret = new EqualsBuilder()
                        .append(name, service.name)
                        .append(price, service.price)
                        .append(description, service.description)
                        .isEquals();
            }

            return ret;
        }

        @Override
        public int hashCode() {
            // HashCodeBuilder likewise walks the array and folds in each element's hash. Two
            // services whose arrays hold equal descriptions therefore hash alike, even when they
            // are different array objects.
            return new HashCodeBuilder(17, 37)
                    .append(name)
                    .append(price)
                    .append(description)
                    .toHashCode();
        }

        @Override
        public String toString() {
            // ToStringBuilder prints the array's elements in braces, not the array's identity, so
            // descriptions appear readably in logs.
            return new ToStringBuilder(this)
                    .append(KEY_NAME, name)
                    .append(KEY_PRICE, price)
                    .append(KEY_DESCRIPTION, description)
                    .toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeDouble(this.price);
            // writeTypedArray writes the array length and then each Description's contents,
            // passing the flags on. The reader rebuilds the array with createTypedArray and
            // Description.CREATOR after reading name and price in the same order.
            dest.writeTypedArray(this.description, flags);
        }

        protected Service(Parcel in) {
            this.name = in.readString();
            this.price = in.readDouble();
            this.description = in.createTypedArray(Description.CREATOR);
        }

        public static final Parcelable.Creator<Service> CREATOR = new Parcelable.Creator<Service>() {
            @Override
            public Service createFromParcel(Parcel source) {
                return new Service(source);
            }

            @Override
            public Service[] newArray(int size) {
                return new Service[size];
            }
        };
    }

    /**
     * Wrapper around a single text string, used as the element type of Service's description
     * array.
     */
    public static class Description implements Parcelable {
        public static final String KEY_TEXT = "text";

        private final String text;

        @JsonCreator
        public Description(@JsonProperty("text") String text) {
            this.text = text;
        }

        @JsonProperty(KEY_TEXT)
        public String getText() {
            return text;
        }

        @Override
        public boolean equals(Object o) {
            final boolean ret;

            if (this == o) {
                ret = true;
            } else if (o == null || getClass() != o.getClass()) {
                ret = false;
            } else {
                // Safe to cast
                final Description that = (Description) o;

                ret = new EqualsBuilder()
                        .append(text, that.text)
                        .isEquals();
            }

            return ret;
        }

        @Override
        public int hashCode() {
            // With a null text, the result is just 17 * 37 = 629. With a non-null text, it is 629
            // plus the string's hashCode, wrapped to int.
            return new HashCodeBuilder(17, 37)
                    .append(text)
                    .toHashCode();
        }

        @Override
        public String toString() {
            return new ToStringBuilder(this)
                    .append(KEY_TEXT, text)
                    .toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
        }

        protected Description(Parcel in) {
            this.text = in.readString();
        }

        public static final Parcelable.Creator<Description> CREATOR = new Parcelable.Creator<Description>() {
            @Override
            public Description createFromParcel(Parcel source) {
                return new Description(source);
            }

            @Override
            public Description[] newArray(int size) {
                return new Description[size];
            }
        };
    }

    /**
     * Price block of an offer: total and taxes as doubles, base and surcharges as ints, plus
     * itemized tax and surcharge lists. Every value is stored as received; nothing here adds base,
     * taxes and surcharges or checks them against total.
     */
    public static class Prices implements Parcelable {
        public static final String KEY_BASE = "base";
        public static final String KEY_SURCHARGES = "surcharges";
        public static final String KEY_SURCHARGE_BREAKDOWN = "surcharge_breakdown";
        public static final String KEY_TAXES = "taxes";
        public static final String KEY_TAX_BREAKDOWN = "tax_breakdown";
        public static final String KEY_TOTAL = "total";

        private final List<TaxBreakdown> taxBreakdown;
        private final double total;
        private final List<SurchargeBreakdown> surchargeBreakdown;
        private final double taxes;
        private final int base;
        private final int surcharges;

        @JsonCreator
        public Prices(@JsonProperty("tax_breakdown") List<TaxBreakdown> taxBreakdown,
                      @JsonProperty("total") double total,
                      @JsonProperty("surcharge_breakdown") List<SurchargeBreakdown> surchargeBreakdown,
                      @JsonProperty("taxes") double taxes,
                      @JsonProperty("base") int base,
                      @JsonProperty("surcharges") int surcharges) {
            this.taxBreakdown = taxBreakdown;
            this.total = total;
            this.surchargeBreakdown = surchargeBreakdown;
            this.taxes = taxes;
            this.base = base;
            this.surcharges = surcharges;
        }

        @JsonProperty(KEY_TAX_BREAKDOWN)
        public List<TaxBreakdown> getTaxBreakdown() {
            return taxBreakdown;
        }

        @JsonProperty(KEY_TOTAL)
        public double getTotal() {
            return total;
        }

        @JsonProperty(KEY_SURCHARGE_BREAKDOWN)
        public List<SurchargeBreakdown> getSurchargeBreakdown() {
            return surchargeBreakdown;
        }

        @JsonProperty(KEY_TAXES)
        public double getTaxes() {
            return taxes;
        }

        @JsonProperty(KEY_BASE)
        public int getBase() {
            return base;
        }

        @JsonProperty(KEY_SURCHARGES)
        public int getSurcharges() {
            return surcharges;
        }

        @Override
        public boolean equals(Object o) {
            final boolean ret;

            if (this == o) {
                ret = true;
            } else if (o == null || getClass() != o.getClass()) {
                ret = false;
            } else {
                // Safe to cast
                final Prices that = (Prices) o;

                // The four numbers are compared before the two lists. Doubles go through
                // Double.doubleToLongBits, ints are compared by value, and lists through
                // List.equals in element order.
                ret = new EqualsBuilder()
                        .append(total, that.total)
                        .append(taxes, that.taxes)
                        .append(base, that.base)
                        .append(surcharges, that.surcharges)
                        .append(taxBreakdown, that.taxBreakdown)
                        .append(surchargeBreakdown, that.surchargeBreakdown)
                        .isEquals();
            }

            return ret;
        }

        @Override
        public int hashCode() {
            // Folds in the same six fields as equals, in declaration order. The different order
            // from equals does not affect consistency, because both cover the same fields.
            return new HashCodeBuilder(17, 37)
                    .append(taxBreakdown)
                    .append(total)
                    .append(surchargeBreakdown)
                    .append(taxes)
                    .append(base)
                    .append(surcharges)
                    .toHashCode();
        }

        @Override
        public String toString() {
            return new ToStringBuilder(this)
                    .append(KEY_TAX_BREAKDOWN, taxBreakdown)
                    .append(KEY_TOTAL, total)
                    .append(KEY_SURCHARGE_BREAKDOWN, surchargeBreakdown)
                    .append(KEY_TAXES, taxes)
                    .append(KEY_BASE, base)
                    .append(KEY_SURCHARGES, surcharges)
                    .toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Layout: tax list, total, surcharge list, taxes, base, surcharges. Both lists use
         * writeList, so each element carries a type tag, and the constructor below reads them with
         * readList and the element class loaders.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(this.taxBreakdown);
            dest.writeDouble(this.total);
            dest.writeList(this.surchargeBreakdown);
            dest.writeDouble(this.taxes);
            dest.writeInt(this.base);
            dest.writeInt(this.surcharges);
        }

        protected Prices(Parcel in) {
            // Each list is created empty first because readList appends into it. The reads then
            // follow writeToParcel's order exactly.
            this.taxBreakdown = new ArrayList<>();
            in.readList(this.taxBreakdown, TaxBreakdown.class.getClassLoader());
            this.total = in.readDouble();
            this.surchargeBreakdown = new ArrayList<>();
            in.readList(this.surchargeBreakdown, SurchargeBreakdown.class.getClassLoader());
            this.taxes = in.readDouble();
            this.base = in.readInt();
            this.surcharges = in.readInt();
        }

        public static final Parcelable.Creator<Prices> CREATOR = new Parcelable.Creator<Prices>() {
            @Override
            public Prices createFromParcel(Parcel source) {
                return new Prices(source);
            }

            @Override
            public Prices[] newArray(int size) {
                return new Prices[size];
            }
        };
    }

    /**
     * One tax line: an amount and a code string.
     */
    public static class TaxBreakdown implements Parcelable {
        public static final String KEY_AMOUNT = "amount";
        public static final String KEY_CODE = "code";

        private final double amount;
        private final String code;

        /**
         * Stores the two values as given; code may be null, amount cannot.
         */
        public TaxBreakdown(@JsonProperty("amount") double amount,
                            @JsonProperty("code") String code) {
            this.amount = amount;
            this.code = code;
        }

        @JsonProperty(KEY_AMOUNT)
        public double getAmount() {
            return amount;
        }

        @JsonProperty(KEY_CODE)
        public String getCode() {
            return code;
        }

        @Override
        public boolean equals(Object o) {
            final boolean ret;

            if (this == o) {
                ret = true;
            } else if (o == null || getClass() != o.getClass()) {
                ret = false;
            } else {
                // Safe to cast
                final TaxBreakdown that = (TaxBreakdown) o;

                // The amount is compared through Double.doubleToLongBits, so NaN equals NaN and
                // 0.0 differs from -0.0. The code is compared by String.equals.
                ret = new EqualsBuilder()
                        .append(amount, that.amount)
                        .append(code, that.code)
                        .isEquals();
            }

            return ret;
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder(17, 37)
                    .append(amount)
                    .append(code)
                    .toHashCode();
        }

        @Override
        public String toString() {
            return new ToStringBuilder(this)
                    .append(KEY_AMOUNT, amount)
                    .append(KEY_CODE, code)
                    .toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes amount and then code, and the Parcel constructor reads them back in that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.amount);
            dest.writeString(this.code);
        }

        protected TaxBreakdown(Parcel in) {
            this.amount = in.readDouble();
            this.code = in.readString();
        }

        public static final Parcelable.Creator<TaxBreakdown> CREATOR = new Parcelable.Creator<TaxBreakdown>() {
            @Override
            public TaxBreakdown createFromParcel(Parcel source) {
                return new TaxBreakdown(source);
            }

            @Override
            public TaxBreakdown[] newArray(int size) {
                return new TaxBreakdown[size];
            }
        };
    }

    /**
     * One surcharge line: an amount and a plain description string, unlike Service, whose
     * description is an array of Description objects.
     */
    public static class SurchargeBreakdown implements Parcelable {
        public static final String KEY_AMOUNT = "amount";
        public static final String KEY_DESCRIPTION = "description";

        private final double amount;
        private final String description;

        @JsonCreator
        public SurchargeBreakdown(@JsonProperty("amount") double amount,
                                  @JsonProperty("description") String description) {
            this.amount = amount;
            this.description = description;
        }

        @JsonProperty(KEY_AMOUNT)
        public double getAmount() {
            return amount;
        }

        @JsonProperty(KEY_DESCRIPTION)
        public String getDescription() {
            return description;
        }

        @Override
        public boolean equals(Object o) {
            final boolean ret;

            if (this == o) {
                ret = true;
            } else if (o == null || getClass() != o.getClass()) {
                ret = false;
            } else {
                // Safe to cast
                final SurchargeBreakdown that = (SurchargeBreakdown) o;

                // Uses the same rules as TaxBreakdown: a bitwise double comparison for the amount
                // and String.equals for the description.
                ret = new EqualsBuilder()
                        .append(amount, that.amount)
                        .append(description, that.description)
                        .isEquals();
            }

            return ret;
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder(17, 37)
                    .append(amount)
                    .append(description)
                    .toHashCode();
        }

        @Override
        public String toString() {
            return new ToStringBuilder(this)
                    .append(KEY_AMOUNT, amount)
                    .append(KEY_DESCRIPTION, description)
                    .toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.amount);
            dest.writeString(this.description);
        }

        protected SurchargeBreakdown(Parcel in) {
            this.amount = in.readDouble();
            this.description = in.readString();
        }

        public static final Parcelable.Creator<SurchargeBreakdown> CREATOR = new Parcelable.Creator<SurchargeBreakdown>() {
            @Override
            public SurchargeBreakdown createFromParcel(Parcel source) {
                return new SurchargeBreakdown(source);
            }

            @Override
            public SurchargeBreakdown[] newArray(int size) {
                return new SurchargeBreakdown[size];
            }
        };
    }

    /**
     * Has the same six fields, JSON keys, equality rules and Parcel layout as Prices, but is a
     * separate class. Because equals checks getClass, a Prices and an OfferPrice with identical
     * values are never equal. Offer holds one Prices and a list of OfferPrice.
     */
    public static class OfferPrice implements Parcelable {
        public static final String KEY_BASE = "base";
        public static final String KEY_SURCHARGES = "surcharges";
        public static final String KEY_SURCHARGE_BREAKDOWN = "surcharge_breakdown";
        public static final String KEY_TAXES = "taxes";
        public static final String KEY_TAX_BREAKDOWN = "tax_breakdown";
        public static final String KEY_TOTAL = "total";

        private final List<TaxBreakdown> taxBreakdown;
        private final double total;
        private final List<SurchargeBreakdown> surchargeBreakdown;
        private final double taxes;
        private final int base;
        private final int surcharges;

        @JsonCreator
        public OfferPrice(@JsonProperty("tax_breakdown") List<TaxBreakdown> taxBreakdown,
                          @JsonProperty("total") double total,
                          @JsonProperty("surcharge_breakdown") List<SurchargeBreakdown> surchargeBreakdown,
                          @JsonProperty("taxes") double taxes,
                          @JsonProperty("base") int base,
                          @JsonProperty("surcharges") int surcharges) {
            this.taxBreakdown = taxBreakdown;
            this.total = total;
            this.surchargeBreakdown = surchargeBreakdown;
            this.taxes = taxes;
            this.base = base;
            this.surcharges = surcharges;
        }

        @JsonProperty(KEY_TAX_BREAKDOWN)
        public List<TaxBreakdown> getTaxBreakdown() {
            return taxBreakdown;
        }

        @JsonProperty(KEY_TOTAL)
        public double getTotal() {
            return total;
        }

        @JsonProperty(KEY_SURCHARGE_BREAKDOWN)
        public List<SurchargeBreakdown> getSurchargeBreakdown() {
            return surchargeBreakdown;
        }

        @JsonProperty(KEY_TAXES)
        public double getTaxes() {
            return taxes;
        }

        @JsonProperty(KEY_BASE)
        public int getBase() {
            return base;
        }

        @JsonProperty(KEY_SURCHARGES)
        public int getSurcharges() {
            return surcharges;
        }

        @Override
        public boolean equals(Object o) {
            final boolean ret;

            if (this == o) {
                ret = true;
            } else if (o == null || getClass() != o.getClass()) {
                ret = false;
            } else {
                // Safe to cast
                final OfferPrice that = (OfferPrice) o;

                // Compares numbers first and lists last, in the same order as Prices.equals.
                ret = new EqualsBuilder()
                        .append(total, that.total)
                        .append(taxes, that.taxes)
                        .append(base, that.base)
                        .append(surcharges, that.surcharges)
                        .append(taxBreakdown, that.taxBreakdown)
                        .append(surchargeBreakdown, that.surchargeBreakdown)
                        .isEquals();
            }

            return ret;
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder(17, 37)
                    .append(taxBreakdown)
                    .append(total)
                    .append(surchargeBreakdown)
                    .append(taxes)
                    .append(base)
                    .append(surcharges)
                    .toHashCode();
        }

        @Override
        public String toString() {
            return new ToStringBuilder(this)
                    .append(KEY_TAX_BREAKDOWN, taxBreakdown)
                    .append(KEY_TOTAL, total)
                    .append(KEY_SURCHARGE_BREAKDOWN, surchargeBreakdown)
                    .append(KEY_TAXES, taxes)
                    .append(KEY_BASE, base)
                    .append(KEY_SURCHARGES, surcharges)
                    .toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Uses the same layout as Prices.writeToParcel. Both lists go through writeList and come
         * back through readList with the element class loaders.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(this.taxBreakdown);
            dest.writeDouble(this.total);
            dest.writeList(this.surchargeBreakdown);
            dest.writeDouble(this.taxes);
            dest.writeInt(this.base);
            dest.writeInt(this.surcharges);
        }

        protected OfferPrice(Parcel in) {
            this.taxBreakdown = new ArrayList<>();
            in.readList(this.taxBreakdown, TaxBreakdown.class.getClassLoader());
            this.total = in.readDouble();
            this.surchargeBreakdown = new ArrayList<>();
            in.readList(this.surchargeBreakdown, SurchargeBreakdown.class.getClassLoader());
            this.taxes = in.readDouble();
            this.base = in.readInt();
            this.surcharges = in.readInt();
        }

        public static final Parcelable.Creator<OfferPrice> CREATOR = new Parcelable.Creator<OfferPrice>() {
            @Override
            public OfferPrice createFromParcel(Parcel source) {
                return new OfferPrice(source);
            }

            @Override
            public OfferPrice[] newArray(int size) {
                return new OfferPrice[size];
            }
        };
    }

    /**
     * A single whole-number total, with the same JSON, equality and Parcel pattern as the other
     * types.
     */
    public static class Price implements Parcelable {
        public static final String KEY_TOTAL = "total";

        private final int total;

        @JsonCreator
        public Price(@JsonProperty("total") int total) {
            this.total = total;
        }

        @JsonProperty(KEY_TOTAL)
        public int getTotal() {
            return total;
        }

        @Override
        public boolean equals(Object o) {
            final boolean ret;

            if (this == o) {
                ret = true;
            } else if (o == null || getClass() != o.getClass()) {
                ret = false;
            } else {
                // Safe to cast
                final Price price = (Price) o;

                ret = new EqualsBuilder()
                        .append(total, price.total)
                        .isEquals();
            }

            return ret;
        }

        @Override
        public int hashCode() {
            // For total 5, the result is 17 * 37 + 5 = 634; for total 0, it is 629.
            return new HashCodeBuilder(17, 37)
                    .append(total)
                    .toHashCode();
        }

        @Override
        public String toString() {
            return new ToStringBuilder(this)
                    .append(KEY_TOTAL, total)
                    .toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // One int, read back by the constructor below.
            dest.writeInt(this.total);
        }

        protected Price(Parcel in) {
            this.total = in.readInt();
        }

        /**
         * Lets Android rebuild a Price from a Parcel through the protected constructor and build
         * Price arrays of a requested size.
         */
        public static final Parcelable.Creator<Price> CREATOR = new Parcelable.Creator<Price>() {
            @Override
            public Price createFromParcel(Parcel source) {
                return new Price(source);
            }

            @Override
            public Price[] newArray(int size) {
                return new Price[size];
            }
        };
    }
}
