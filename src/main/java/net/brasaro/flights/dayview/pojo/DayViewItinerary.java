/*
 * Wraps one ItineraryV3 with the attributes the day view attaches to it: superscripts, rating,
 * tags, validity, passenger count, pain, watched flag and best stops. The itinerary is fixed at
 * construction. Every other value starts at its Java default and is set afterwards through its
 * setter, then read back unchanged.
 */
package net.brasaro.flights.dayview.pojo;

import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import java.io.Serializable;
import java.util.EnumSet;

import net.brasaro.platform.flights.enums.DayViewTags;

public class DayViewItinerary implements Serializable {
    /**
     * The only final field; the constructor stores the argument as given, null included.
     */
    final ItineraryV3 mItinerary;
    int mOutboundSuperscript;
    int mInboundSuperscript;
    /**
     * Boxed, so the rating stays null until setRating is called, unlike the int fields, which
     * start at 0.
     */
    Double mRating;
    /**
     * Null until setDayViewTags runs. The getter returns the stored set itself, so a caller's
     * changes to that set show up here.
     */
    EnumSet<DayViewTags> mDayViewTags;
    /**
     * Starts false, as mIsWatched does; it is written through setIsInvalid and read through
     * isInvalid.
     */
    boolean isInvalid;
    int mPassengersCount;
    /**
     * Boxed like mRating, so it stays null until setPain is called, and a caller that unboxes it
     * must handle null.
     */
    Double mPain;
    boolean mIsWatched;
    int mBestStops;

    public DayViewItinerary(ItineraryV3 itinerary) {
        mItinerary = itinerary;
    }

    public ItineraryV3 getItinerary() {
        return mItinerary;
    }

    public int getOutboundSuperscript() {
        return mOutboundSuperscript;
    }

    public void setOutboundSuperscript(final int outboundSuperscript) {
        mOutboundSuperscript = outboundSuperscript;
    }

    public int getInboundSuperscript() {
        return mInboundSuperscript;
    }

    public void setInboundSuperscript(final int inboundSuperscript) {
        mInboundSuperscript = inboundSuperscript;
    }

    public Double getRating() {
        return mRating;
    }

    public void setRating(final Double rating) {
        mRating = rating;
    }

    public EnumSet<DayViewTags> getDayViewTags() {
        return mDayViewTags;
    }

    public void setDayViewTags(final EnumSet<DayViewTags> dayViewTags) {
        this.mDayViewTags = dayViewTags;
    }

    public boolean isInvalid() {
        return isInvalid;
    }

    public void setIsInvalid(final boolean isInvalid) {
        this.isInvalid = isInvalid;
    }

    public int getPassengersCount() {
        return mPassengersCount;
    }

    public void setPassengersCount(final int passengersCount) {
        this.mPassengersCount = passengersCount;
    }

    public Double getPain() {
        return mPain;
    }

    public void setPain(final Double pain) {
        this.mPain = pain;
    }

    public boolean isWatched() {
        return mIsWatched;
    }

    public void setIsWatched(final boolean pIsWatched) {
        this.mIsWatched = pIsWatched;
    }

    public int getBestStops() {
        return mBestStops;
    }

    public void setBestStops(final int bestStops) {
        this.mBestStops = bestStops;
    }
}
