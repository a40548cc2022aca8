/*
 * Shared base for the DTO-to-model converters. It indexes DTO arrays or lists by a key that the
 * caller supplies into a DtoHighLevelMap, whose second map starts empty and is filled by
 * subclasses as they convert entries. It also parses dash-separated date strings into SkyDate
 * values whose precision follows the number of parts. Map building and date parsing are
 * independent, and neither keeps state across calls.
 */
package com.brasaro.sdk.flightssdk.internal.util;

import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public abstract class ModelConverterBase {

    /**
     * Callback that returns the key for one element. A null key drops that element from the map.
     */
    interface Func<T, V> {
        T getValue(V pInput);
    }

    protected class DtoHighLevelMap<T, V, K> {

        private Map<K, T> dtoMap;

        private Map<K, V> highLevelMap;

        public Map<K, V> getHighLevelMap() {
            return highLevelMap;
        }

        public Map<K, T> getDtoMap() {
            return dtoMap;
        }

        /**
         * Creates the map pair with an empty high level map
         *
         * @param pDtoMap map of dtos
         */
        DtoHighLevelMap(Map<K, T> pDtoMap) {
            dtoMap = pDtoMap;
            highLevelMap = new HashMap<>();
        }

        /**
         * Checks only the DTO map, so a key can be present here before its converted model exists
         * in the high-level map.
         */
        public boolean containsKey(K pKey) {
            return dtoMap != null && dtoMap.containsKey(pKey);
        }
    }

    /**
     * A null array yields an empty DTO map. When two elements give the same key, the later one
     * replaces the earlier one.
     */
    protected <T, V, K> DtoHighLevelMap<T, V, K> getMapFromArray(T[] pArray, Func<K, T> pCallback) {
        Map<K, T> tMap = new HashMap<>();
        if (pArray != null) {
            for (T element : pArray) {
                K key = pCallback.getValue(element);
                if (key != null) {
                    tMap.put(key, element);
                }
            }
        }
        return new DtoHighLevelMap<>(tMap);
    }

    /**
     * Indexes a list the same way getMapFromArray indexes an array, with the same null and
     * duplicate handling.
     */
    protected <T, V, K> DtoHighLevelMap<T, V, K> getMapFromList(List<T> pList, Func<K, T> pCallback) {
        Map<K, T> tMap = new HashMap<>();
        if (pList != null) {
            for (T element : pList) {
                K key = pCallback.getValue(element);
                if (key != null) {
                    tMap.put(key, element);
                }
            }
        }

        return new DtoHighLevelMap<>(tMap);
    }

    public String convertDateToString(SkyDate pDate) {
        // Null passes through as null; otherwise SkyDate's own text form is used.
        return pDate == null ? null : pDate.toString();
    }

    protected SkyDate convertStringToSkyDate(String pDate) throws ParseException {
        // The part count picks the precision: yyyy gives YEAR on 1 January, yyyy-MM gives MONTH on
        // the first day, and yyyy-MM-dd gives DAY. Four or more parts throw
        // IllegalArgumentException. A non-numeric part makes parseInt throw NumberFormatException
        // before the switch is reached.
        String[] dateParts = pDate.split("-");
        int year = 0;
        int month = 0;
        int day = 0;

        if (dateParts.length > 0) {
            year = Integer.parseInt(dateParts[0]);
        }
        if (dateParts.length > 1) {
            month = Integer.parseInt(dateParts[1]);
        }
        if (dateParts.length > 2) {
            day = Integer.parseInt(dateParts[2]);
        }

        // Calendar is lenient by default, so out-of-range values roll over instead of failing. For
        // example, month 13 lands in January of the next year.
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.setTime(new Date(0)); //set calendar to the epoch (remove current date/time)
        switch (dateParts.length) {
            case 1:
                calendar.set(year, Calendar.JANUARY, 1);
                return new SkyDate(calendar.getTime(), SkyDateType.YEAR);

            case 2:
                //Note: Calendar API months start from 0
                calendar.set(year, month - 1, 1);
                return new SkyDate(calendar.getTime(), SkyDateType.MONTH);

            case 3:
                //Note: Calendar API months start from 0
                calendar.set(year, month - 1, day);
                return new SkyDate(calendar.getTime(), SkyDateType.DAY);

            default:
                throw new IllegalArgumentException(String.format("Invalid date format: %s", pDate));
        }

    }

    protected SkyDate convertTimeZoneDateToSkyDate(String pDate) throws ParseException {
        // Keeps only the text before the first T, so a timestamp such as yyyy-MM-ddTHH:mm:ss
        // yields a DAY date and drops the time. Input without a T is parsed whole.
        String[] dateParts = pDate.split("T");
        return convertStringToSkyDate(dateParts[0]);
    }

}
