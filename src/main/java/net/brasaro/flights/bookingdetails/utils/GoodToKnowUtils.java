/*
 * Static checks that flag noteworthy facts about flights and connections: missing places or dates,
 * overnight flights and transfers, short and long layovers, and an airport change between
 * connecting flights. One method also gives the hour offset between a flight's clock span and its
 * duration. Null flights or dates make the flag checks return false and the hour offset return 0.
 * The missing-information checks are the exception: there null counts as missing and returns true.
 */
package net.brasaro.flights.bookingdetails.utils;

import com.brasaro.sdk.flightssdk.model.Flight;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import net.brasaro.go.core.util.TimeUtils;

public class GoodToKnowUtils {

    /**
     * Any nonzero day count from TimeUtils.getDaysBetween counts as overnight.
     */
    private static boolean isOvernight(Date arrivalDate, Date departureDate) {
        return TimeUtils.getDaysBetween(departureDate, arrivalDate) != 0;

    }

    public static boolean isMissingInformation(Flight flight) {
        return isMissingPlaceInformation(flight) || isMissingDateInformation(flight);
    }

    public static boolean isMissingPlaceInformation(Flight flight) {
        return flight == null || flight.getOrigin() == null || flight.getDestination() == null;
    }

    public static boolean isMissingDateInformation(Flight flight) {
        return flight == null || flight.getDepartureDate() == null || flight.getArrivalDate() == null;
    }

    public static boolean isOvernightFlight(Flight flight) {

        boolean isOvernightFlight = false;

        // Missing dates are treated as not overnight rather than as an error.
        if (flight == null || flight.getArrivalDate() == null || flight.getDepartureDate() == null) {
            return isOvernightFlight;
        }


        long diff = flight.getArrivalDate().getTime() - flight.getDepartureDate().getTime();
        long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);

        // Both conditions must hold: TimeUtils reports a day change and the flight lasts more than
        // 300 minutes. So 23:30 to 01:30 (120 minutes) never qualifies, even across midnight.
        if (isOvernight(flight.getDepartureDate(), flight.getArrivalDate()) && minutes > 300) {
            isOvernightFlight = true;
        }
        return isOvernightFlight;
    }

    // Whole hours between the span of the two dates and the given duration in minutes.

    public static int getTimeZoneDifference(int duration, Date departureDate, Date arrivalDate) {

        int timeZoneDifference = 0;

        if (departureDate != null && arrivalDate != null) {
            // Span between the two instants in whole minutes, with any leftover seconds truncated.
            long reportedDuration = (arrivalDate.getTime() - departureDate.getTime()) / (60 * 1000);
            long actualDuration = Math.round(reportedDuration);
            // Integer division truncates toward zero. A 600-minute span against a 480-minute
            // duration gives 120/60 = 2. A span 90 minutes shorter than the duration gives -1, not
            // -2.
            timeZoneDifference = (int) (actualDuration - duration) / 60;
        }

        return timeZoneDifference;
    }

    public static boolean isOvernightTransfer(Date arrivalDate, Date departureDate) {

        boolean isOvernightTransfer = false;

        if (arrivalDate == null || departureDate == null) {
            return isOvernightTransfer;
        }

        // The layover runs from the first flight's arrival to the next departure. As with flights,
        // it must cross a day and exceed 300 minutes.
        long timeDifference = departureDate.getTime() - arrivalDate.getTime();
        long timeDifferenceMinutes = TimeUnit.MILLISECONDS.toMinutes(timeDifference);

        if (isOvernight(arrivalDate, departureDate) && timeDifferenceMinutes > 300) {
            isOvernightTransfer = true;
        }
        return isOvernightTransfer;
    }

    public static boolean isDifferentAirports(Flight flight1, Flight flight2) {
        // True only when both airport ids are present and differ. Any missing flight, airport or
        // id yields false, so incomplete data never reports an airport change.
        return (flight1 != null && flight2 != null) &&
                (flight1.getDestination() != null && flight2.getOrigin() != null)
                && (flight1.getDestination().getId() != null && flight2.getOrigin().getId() != null)
                && (!flight1.getDestination().getId().equals(flight2.getOrigin().getId()));
    }

    public static boolean isShortTransfer(Flight flight1, Flight flight2) {

        boolean isShortTransfer = false;

        if (flight1 != null && flight2 != null) {
            if (flight1.getArrivalDate() != null && flight2.getDepartureDate() != null) {

                long timeDifference = flight2.getDepartureDate().getTime() - flight1.getArrivalDate().getTime();
                long timeDifferenceMinutes = TimeUnit.MILLISECONDS.toMinutes(timeDifference);

                // Layovers under 60 whole minutes are short. toMinutes truncates, so 59 minutes 59
                // seconds counts as 59. A negative gap (departure before arrival) is also short.
                if (timeDifferenceMinutes < 60) {
                    isShortTransfer = true;
                }
            }
        }

        return isShortTransfer;
    }

    public static boolean isLongTransfer(Flight flight1, Flight flight2) {

        boolean isLongTransfer = false;

        if (flight1 != null && flight2 != null) {
            if (flight1.getArrivalDate() != null && flight2.getDepartureDate() != null) {
                long timeDifference = flight2.getDepartureDate().getTime() - flight1.getArrivalDate().getTime();
                long timeDifferenceMinutes = TimeUnit.MILLISECONDS.toMinutes(timeDifference);

                // Over 210 minutes is long, so 60 through 210 minutes inclusive is neither short
                // nor long.
                if (timeDifferenceMinutes > 210) {
                    isLongTransfer = true;
                }
            }
        }

        return isLongTransfer;
    }


}
