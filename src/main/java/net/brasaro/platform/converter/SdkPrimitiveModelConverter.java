package net.brasaro.platform.converter;

import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Utility class for converting primitive types to SDK model types
 */
public class SdkPrimitiveModelConverter {
    /**
     * No time zone is set on this format, so timestamps are read in the default zone of the JVM,
     * unlike convertStringToSkyDate, which uses UTC.
     */
    public static final SimpleDateFormat FLIGHTS_TIMESTAMP = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

    /**
     * Function that converts a "yyyy", "yyyy-MM" or "yyyy-MM-dd" String to SkyDate
     */
    public SkyDate convertStringToSkyDate(String date) throws ParseException {
        if (date == null) {
            return null;
        }

        // Parts that are not numbers throw NumberFormatException rather than ParseException. An
        // empty string splits to one empty part and throws too.
        String[] parts = date.split("-");
        int year = 0;
        int month = 0;
        int day = 0;

        if (parts.length > 0) {
            year = Integer.parseInt(parts[0]);
        }

        if (parts.length > 1) {
            month = Integer.parseInt(parts[1]);
        }

        if (parts.length > 2) {
            day = Integer.parseInt(parts[2]);
        }

        // Results are midnight UTC, so the same input gives the same instant whatever the device
        // zone.
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));

        switch (parts.length) {
            case 1:
                calendar.set(year, 0, 1, 0, 0, 0);
                return new SkyDate(calendar.getTime(), SkyDateType.YEAR);
            case 2:
                // Calendar months are zero-based, so "2016-03" becomes month 2 (March), day 1.
                month -= 1;
                calendar.set(year, month, 1, 0, 0, 0);
                return new SkyDate(calendar.getTime(), SkyDateType.MONTH);
            case 3:
                month -= 1;
                calendar.set(year, month, day, 0, 0, 0);
                return new SkyDate(calendar.getTime(), SkyDateType.DAY);
            // Only input made of hyphens alone gives zero parts. More than three parts, as in
            // "2016-03-01-05", also lands here and keeps the current time.
            case 0:
            default:
                return new SkyDate(calendar.getTime(), SkyDateType.ANYTIME);
        }
    }

    /**
     * Converts a string timestamp to java date object
     *
     * @param pTime timestamp in FLIGHTS_TIMESTAMP format
     * @return the parsed date, or null if it could not be parsed
     */
    public Date convertTimeStampDate(String pTime) {
        Date date = null;
        try {
            date = FLIGHTS_TIMESTAMP.parse(pTime);
        } catch (ParseException pE) {
            //unparseable timestamp, null is returned
        }
        return date;
    }

    public PlaceType getTypeOfPlaceBasedOnId(String pId) {
        // Picks the type from the id length alone: 2 is COUNTRY, 3 is AIRPORT, 4 is CITY, and null
        // or any other length is ANYWHERE.
        return pId == null ? PlaceType.ANYWHERE : pId.length() == 2
                ? PlaceType.COUNTRY : pId.length() == 3
                ? PlaceType.AIRPORT : pId.length() == 4
                ? PlaceType.CITY : PlaceType.ANYWHERE;
    }

    /**
     * Converts a string place type to the SDK's PlaceType enum
     *
     * @param pType place type name, case insensitive
     * @return the matching PlaceType, ANYWHERE if unknown
     */
    public PlaceType getTypeOfPlace(String pType) {
        return pType == null ? PlaceType.ANYWHERE :
                pType.equalsIgnoreCase("country") ? PlaceType.COUNTRY :
                        pType.equalsIgnoreCase("airport") ? PlaceType.AIRPORT :
                                pType.equalsIgnoreCase("city") ? PlaceType.CITY :
                                        PlaceType.ANYWHERE;
    }

    /**
     * Names must match exactly, ignoring case only, so "Premium Economy" with a space gives
     * UNKNOWN.
     */
    public CabinClass convertCabinClass(String pCabinClass) {
        if (pCabinClass == null || pCabinClass.isEmpty()) {
            return CabinClass.UNKNOWN;
        } else {
            return pCabinClass.equalsIgnoreCase("ECONOMY") ? CabinClass.ECONOMY :
                    pCabinClass.equalsIgnoreCase("PREMIUMECONOMY") ? CabinClass.PREMIUMECONOMY :
                            pCabinClass.equalsIgnoreCase("BUSINESS") ? CabinClass.BUSINESS :
                                    pCabinClass.equalsIgnoreCase("FIRST") ? CabinClass.FIRST :
                                            CabinClass.UNKNOWN;
        }
    }
}
