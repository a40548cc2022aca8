/*
 * Enforces a 30-day maximum span between hotel dates, counting days with AttachmentDateUtil.
 */
package com.brasaro.attachments.hotels.platform.core.util;

import java.util.Date;

import net.brasaro.attachment.core.enums.AttachmentDateSelectorType;
import net.brasaro.attachment.core.util.AttachmentDateUtil;

/**
 * This class provides utilities related to hotel dates.
 */
public class HotelsDateUtil {

    public static final int MAX_RESERVE_DAYS = 30;

    public static boolean isMoreThanMaxReservableDays(Date newDate, Date comparingDate){
        // Taking the absolute value makes argument order irrelevant; dates exactly 30 days apart
        // are still allowed.
        return Math.abs(AttachmentDateUtil.getDaysBetween(newDate, comparingDate)) > MAX_RESERVE_DAYS;
    }

    public static Date getNormalizedCheckOutDate(Date fromDate, Date toDate){
        // Clamps the check-out: a toDate 45 days after fromDate gives fromDate plus 30 days, while
        // a 10-day gap returns toDate unchanged.
        return isMoreThanMaxReservableDays(fromDate, toDate)? AttachmentDateUtil.addDays(fromDate, MAX_RESERVE_DAYS) : toDate;
    }

    public static boolean isMoreThanMaxReservableDays(Date newDate, Date arrivalDate, Date leaveDate, AttachmentDateSelectorType dateSelectorType){
        // With START the new date is a candidate arrival checked against the departure; any other
        // selector treats it as a departure checked against the arrival.
        if (dateSelectorType == AttachmentDateSelectorType.START){
            return newDate.before(leaveDate) && AttachmentDateUtil.getDaysBetween(newDate, leaveDate) > MAX_RESERVE_DAYS;
        }
        return newDate.after(arrivalDate) && AttachmentDateUtil.getDaysBetween(newDate, arrivalDate) > MAX_RESERVE_DAYS;
    }

}
