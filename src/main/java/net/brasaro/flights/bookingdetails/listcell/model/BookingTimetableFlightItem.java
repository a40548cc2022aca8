/*
 * Holds one flight leg for a timetable cell, together with its price difference, an availability
 * state and an optional target text size in pixels. Its methods never change an item after
 * construction; newInstanceWithTextMaxSize returns a copy with new text sizes instead.
 */
package net.brasaro.flights.bookingdetails.listcell.model;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;

public class BookingTimetableFlightItem {

    /**
     * mState takes one of these three values, and the constructors do not check it.
     */
    public static final int STATE_NOT_AVAILABLE = 0;
    public static final int STATE_AVAILABLE_NOT_SELECTED = 1;
    public static final int STATE_AVAILABLE_SELECTED = 2;

    DetailedFlightLeg mFlightLeg;
    int mDeltaPrice;
    int mState;
    int mTextTargetWidthInPx;
    int mTextTargetHeightInPx;

    /**
     * Leaves both text target sizes at 0.
     */
    public BookingTimetableFlightItem(DetailedFlightLeg flightLeg, int deltaPrice, int state) {
        mFlightLeg = flightLeg;
        mDeltaPrice = deltaPrice;
        mState = state;
    }

    public BookingTimetableFlightItem(DetailedFlightLeg flightLeg, int deltaPrice, int state, int targetWidth, int targetHeight) {
        mFlightLeg = flightLeg;
        mDeltaPrice = deltaPrice;
        mState = state;
        mTextTargetWidthInPx = targetWidth;
        mTextTargetHeightInPx = targetHeight;
    }

    /**
     * The copy shares the same flight leg reference and keeps the price and state, while the
     * original item stays unchanged.
     */
    public BookingTimetableFlightItem newInstanceWithTextMaxSize(int targetWidth, int targetHeight){
        return new BookingTimetableFlightItem(mFlightLeg, mDeltaPrice, mState, targetWidth, targetHeight);
    }

    public int getTextTargetWidthInPx() {
        return mTextTargetWidthInPx;
    }

    public int getTextTargetHeightInPx() {
        return mTextTargetHeightInPx;
    }

    public DetailedFlightLeg getFlightLeg() {
        return mFlightLeg;
    }

    public int getDeltaPrice() {
        return mDeltaPrice;
    }

    public int getState() {
        return mState;
    }
}
