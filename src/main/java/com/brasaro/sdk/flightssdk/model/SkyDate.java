package com.brasaro.sdk.flightssdk.model;

import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * <p>Class to describe a date point (absolute date) with a particular precision level,
 * this allows to deal with requirements like 'anytime (time doesn't matter)', 'this year',
 * 'this month', etc. </p>
 */
public class SkyDate implements Serializable {
    private SkyDateType type;
    private Date date;

    /**
     * ANYTIME with a null date. convertToType throws NullPointerException on such an instance.
     */
    public SkyDate() {
        this.type = SkyDateType.ANYTIME;
    }

    public SkyDate(Date date, SkyDateType type) {
        this.date = date;
        this.type = type;
    }

    public static SkyDate getAnytime() {
        return new SkyDate(null, SkyDateType.ANYTIME);
    }

    public Date getDate() {
        return this.date;
    }

    public SkyDateType getType() {
        return this.type;
    }


    @Override
    public String toString() {
        return toFormattedString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        if (!(o instanceof SkyDate))
            return false;
        // Equality and hash compare the text at the type's precision. For example, 2016-03-01 and
        // 2016-03-31 are equal as MONTH ("2016-03"). An UNKNOWN or null type formats to null, and
        // is then compared by type and date.
        String thisString = this.toFormattedString();
        String otherString = ((SkyDate) o).toFormattedString();
        if (thisString == null || otherString == null) {
            return type == ((SkyDate) o).type && Objects.equals(date, ((SkyDate) o).date);
        }
        return thisString.equals(otherString);
    }

    @Override
    public int hashCode() {
        String dateString = this.toFormattedString();
        return (dateString != null) ? dateString.hashCode() : Objects.hash(date, type);
    }

    /**
     * Converts this instance to another with the type set to the provided one.
     */
    public SkyDate convertToType(SkyDateType newType) {
        // Copies the date so the new instance does not share a mutable Date with this one.
        return new SkyDate(new Date(date.getTime()), newType);
    }

    private String toFormattedString() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("", Locale.ENGLISH);
        // UTC and an English locale keep the formatted text, and so equality, independent of the
        // device's zone and locale.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String date;
        if (getType() == null) {
            return null;
        }
        switch (getType()) {
            case YEAR:
                dateFormat.applyPattern("yyyy");
                date = dateFormat.format(getDate());
                break;
            case ANYTIME:
                date = "anytime";
                break;
            case MONTH:
                dateFormat.applyPattern("yyyy-MM");
                date = dateFormat.format(getDate());
                break;
            case DAY:
                dateFormat.applyPattern("yyyy-MM-dd");
                date = dateFormat.format(getDate());
                break;
            case UNKNOWN:
                date = null;
                break;
            default:
                throw new IllegalArgumentException(String.format("Invalid SkyDateType argument: %s", getType()));


        }
        return date;
    }


}
