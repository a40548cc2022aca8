/*
 * Filters a caller-supplied list of stored flights in place, keeping only those whose search legs
 * all carry a date no earlier than the cutoff. removeFlightsWithInvalidDates builds the cutoff,
 * one day back in UTC, then asks isDatesValidForSure for each flight.
 */
package net.brasaro.platform.flights.datahandler.watchedflights.validator;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import net.brasaro.go.core.util.TimeUtils;
import net.brasaro.platform.flights.pojo.stored.GoStoredFlight;
import net.brasaro.platform.flights.pojo.stored.GoStoredLeg;

public class WatchedFlightsDateValidator {
    // Removes flights having a leg without a date or dated before yesterday (UTC)
    public void removeFlightsWithInvalidDates(List<GoStoredFlight> storedFlights){
        Calendar yesterdayDateTime = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        yesterdayDateTime.add(Calendar.DATE, -1);
        TimeUtils.trimCalendarToDay(yesterdayDateTime);
        // The cutoff is taken once, so every flight in the list is judged against the same
        // instant.
        Date yesterdayDate = yesterdayDateTime.getTime();
        // Removal goes through the iterator, so the list must support remove; calling list.remove
        // inside a for-each loop would throw ConcurrentModificationException.
        Iterator<GoStoredFlight> iterator = storedFlights.iterator();
        while(iterator.hasNext()){
            GoStoredFlight flight = iterator.next();
            boolean datesValidForSure = isDatesValidForSure(flight, yesterdayDate);
            if(!datesValidForSure){
                iterator.remove();
            }
        }
    }

    private boolean isDatesValidForSure(GoStoredFlight flight, Date yesterdayDate){
        boolean isValid = true;
        // Once a leg fails, isValid stays false for the rest of the loop, and a flight with no
        // legs counts as valid.
        for(GoStoredLeg storedLeg : flight.getSearchConfigStorage().getLegs()){
            if (isValid && storedLeg.getDate() != null && storedLeg.getDate().getDate() != null && !storedLeg.getDate().getDate().before(yesterdayDate)){
                isValid = true;
            }
            else{
                isValid = false;
            }
        }
        return isValid;
    }
}
