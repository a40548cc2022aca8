/*
 * One column of a price bar chart: an estimated quote with its date, price, drawn height,
 * selected, too-high and out-of-range flags, and a selector type. Most of these values arrive
 * through setters after construction.
 */
package net.brasaro.platform.flights.pojo;

import com.brasaro.sdk.flightssdk.model.EstimatedQuote;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import net.brasaro.platform.flights.enums.DateSelectorType;

public class BarChartColumn {
    double mHeight;
    EstimatedQuote mEstimatedQuote;
    Date mDate;
    Calendar mCalendar;
    Double mPrice;
    boolean isSelected;
    boolean isTooHigh;
    boolean isOutOfRange;
    DateSelectorType mSelectorType;

    public BarChartColumn(EstimatedQuote estimatedQuote, Date date) {
        this.mEstimatedQuote = estimatedQuote;
        this.mDate = date;
        this.mCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    }

    public BarChartColumn(EstimatedQuote estimatedQuote, Date date, DateSelectorType selectorType) {
        this(estimatedQuote, date);
        this.mSelectorType = selectorType;
    }

    /**
     * Chains to the two-argument constructor, so every constructor creates the UTC calendar. This
     * constructor and the no-argument one leave the date null.
     */
    public BarChartColumn(EstimatedQuote estimatedQuote) {
        this(estimatedQuote, null);
    }

    public BarChartColumn() {
        this(null);
    }

    public double getHeight() {
        return mHeight;
    }

    public void setHeight(double mHeight) {
        this.mHeight = mHeight;
    }

    public EstimatedQuote getEstimatedQuote() {
        return mEstimatedQuote;
    }

    public void setEstimatedQuote(EstimatedQuote estimatedQuote) {
        this.mEstimatedQuote = estimatedQuote;
    }

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date date) {
        this.mDate = date;
    }

    public Double getPrice() {
        return mPrice;
    }

    /**
     * An unset price reads as 0.0, so callers can do arithmetic without a null check.
     */
    public double getNonNullPrice() {
        return mPrice == null ? 0.0 : mPrice;
    }

    public void setPrice(Double price) {
        this.mPrice = price;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * The flag alone is not enough; the height must also be at least 1.0. A column flagged too
     * high with height 0.5 reports false.
     */
    public boolean isTooHigh() {
        return isTooHigh && mHeight >= 1.0;
    }

    public void setIsTooHigh(boolean isTooHigh) {
        this.isTooHigh = isTooHigh;
    }

    /**
     * Reuses the single UTC calendar, overwriting its time, and needs a non-null date. Days are
     * counted in UTC, so in a 30-day month day 30 gives true.
     */
    public boolean isLastDayOfMonth() {
        mCalendar.setTime(mDate);
        return mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) == mCalendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The actual minimum day of any month is 1, so only the first day, counted in UTC, gives true.
     */
    public boolean isFirstDayOfMonth() {
        mCalendar.setTime(mDate);
        return mCalendar.getActualMinimum(Calendar.DAY_OF_MONTH) == mCalendar.get(Calendar.DAY_OF_MONTH);
    }

    public boolean isOutOfRange() {
        return isOutOfRange;
    }

    public void setIsOutOfRange(boolean isOutOfRange) {
        this.isOutOfRange = isOutOfRange;
    }

    public DateSelectorType getSelectorType() {
        return mSelectorType;
    }

    public void setSelectorType(DateSelectorType mSelectorType) {
        this.mSelectorType = mSelectorType;
    }
}
