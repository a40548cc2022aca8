/*
 * Stores an SDK SkyDate as a Date plus a precision type and converts it back with toSkyDate.
 * Equality and hashing go through toFormattedString, which renders the date in UTC only to the
 * precision the type names. Two values that agree at that precision are equal even when their
 * instants differ. Types with no rendering fall back to comparing the raw type and date.
 */
package net.brasaro.platform.flights.pojo.stored;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoStoredSkyDate implements Serializable {

    public GoStoredSkyDate() {
    }

    @JsonProperty("date")
    private Date date;
    @JsonProperty("type")
    private GoStoredSkyDateType type;

    @JsonProperty("date")
    public Date getDate() {
        return date;
    }

    @JsonProperty("date")
    public void setDate(Date pDate) {
        date = pDate;
    }

    @JsonProperty("type")
    public GoStoredSkyDateType getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(GoStoredSkyDateType pType) {
        type = pType;
    }

    public GoStoredSkyDate(Date pDate, GoStoredSkyDateType pType) {
        date = pDate;
        type = pType;
    }

    /**
     * A null SkyDate leaves both fields null, and a null SDK type stays null rather than becoming
     * UNKNOWN.
     */
    public GoStoredSkyDate(SkyDate pSkyDate) {
        if (pSkyDate != null) {
            date = pSkyDate.getDate();
            type = (pSkyDate.getType() != null) ? GoStoredSkyDateType.valeOf(pSkyDate.getType()) : null;
        }
    }

    public SkyDate toSkyDate() {
        return new SkyDate(date, (type != null) ? type.getSkyDateType() : null);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this){
            return true;
        }
        // Takes the formatted path when both sides render a string. For example, two DAY values at
        // different hours of the same UTC day both render the same yyyy-MM-dd text, so they are
        // equal.
        if (o instanceof GoStoredSkyDate){
            GoStoredSkyDate other = (GoStoredSkyDate) o;
            String thisString = toFormattedString();
            String otherString = other.toFormattedString();
            if (thisString == null || otherString == null) {
                // Reached when either side has a null or UNKNOWN type. The types must then be
                // identical and the dates exactly equal, so a DAY value never equals an UNKNOWN
                // one.
                return type == other.type && Objects.equals(date, other.date);
            }
            return thisString.equals(otherString);
        }else{
            return false;
        }
    }

    /**
     * Hashes the same values that equals compares, so the two stay consistent.
     */
    @Override
    public int hashCode() {
        final String dateString = toFormattedString();
        return (dateString != null) ? dateString.hashCode() : Objects.hash(date, type);
    }

    private String toFormattedString() {
        // Creates a new formatter on each call because SimpleDateFormat holds mutable state. The
        // empty pattern is replaced per type below, and UTC is fixed so the result does not depend
        // on the JVM's default zone.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        if (getType() == null) {
            return null;
        }
        switch (getType()) {
            // Ignores the date entirely, so any two ANYTIME values are equal whatever dates they
            // carry.
            case ANYTIME:
                return "anytime";
            case YEAR:
                dateFormat.applyPattern("yyyy");
                return dateFormat.format(getDate());
            case MONTH:
                dateFormat.applyPattern("yyyy-MM");
                return dateFormat.format(getDate());
            case DAY:
                dateFormat.applyPattern("yyyy-MM-dd");
                return dateFormat.format(getDate());
            // Like a null type, returns null, which sends equals and hashCode to the raw-field
            // comparison.
            case UNKNOWN:
                return null;
            default:
                throw new IllegalArgumentException(String.format("Invalid SkyDateType argument: %s", getType()));
        }
    }

    public enum GoStoredSkyDateType {
        UNKNOWN(SkyDateType.UNKNOWN),
        ANYTIME(SkyDateType.ANYTIME),
        YEAR(SkyDateType.YEAR),
        MONTH(SkyDateType.MONTH),
        DAY(SkyDateType.DAY);

        SkyDateType mSkyDateType;

        GoStoredSkyDateType(SkyDateType pSkyDateType) {
            mSkyDateType = pSkyDateType;
        }

        public SkyDateType getSkyDateType() {
            return mSkyDateType;
        }

        /**
         * Searches the constants linearly by identity, so an SDK type with no paired constant, or
         * null, maps to UNKNOWN.
         */
        public static GoStoredSkyDateType valeOf(SkyDateType pSkyDateType) {
            for (GoStoredSkyDateType goStoredSkyDateType : GoStoredSkyDateType.values()) {
                if (goStoredSkyDateType.getSkyDateType() == pSkyDateType)
                    return goStoredSkyDateType;
            }
            return UNKNOWN;
        }
    }
}
