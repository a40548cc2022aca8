/*
 * Reads typed values out of an analytics context map and writes flight, place, date and location
 * details into such a map under composite keys. Every typed getter ends in getParameter. The
 * numeric, boolean and date getters also go through getParameterWithStringFallback, which parses
 * the string form when the stored object has another type. Composite keys come from
 * getPropertyName, which memoizes concatenations in a shared StringTreeCache. Enum-style names are
 * converted once by formatEnumName and kept in a map. One instance is shared through getInstance,
 * so both caches are shared by every caller.
 */
package net.brasaro.platform.analytics.core;

import android.location.Location;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.go.core.util.StringDelimiter;

import rx.functions.Func1;

/**
* A helper class that reads typed values (string/double/time etc.) from an analytics context, parsing them from strings if needed.
* The getters return null if getting the object is not possible.
*/
public class ContextHelper {
    
    /**
     * Appends in the order category, view, action. A key that is missing, or whose value can't be
     * turned into a string, gives null, which is passed to the delimiter unchanged.
     */
    public void addEventNameToDelimiter(StringDelimiter delimiter, Map<String, Object> context, String categoryString, String viewString, String actionString) {
        String category = getString(context, categoryString);
        String view = getString(context, viewString);
        String action = getString(context, actionString);
        delimiter.add(category).add(view).add(action);
    }
    
    public void addNavigationPropertiesToDelimiter(StringDelimiter delimiter, Map<String, Object> context) {
        // The EventType entry is dereferenced directly, so it must be present. Only navigation
        // events add the previous page, next page and direction.
        if (context.get(AnalyticsProperties.EventType).equals(AnalyticsEvent.NAVIGATED.toString())) {
            delimiter.add(getString(context, AnalyticsProperties.PreviousPage));
            delimiter.add(getString(context, AnalyticsProperties.NextPage));
            // IsBack must be present as a Boolean or as text, because the result is unboxed. Any
            // text other than a case-insensitive "true" parses to false and gives "Forward".
            Boolean isBack = getBoolean(context, AnalyticsProperties.IsBack);
                    delimiter.add(isBack ? "Backward" : "Forward");
        }
    }

    /**
     * Boolean.parseBoolean never throws, so getBoolean on a value that is present in string form
     * never returns null.
     */
    private Func1<String, Boolean> mBooleanParser = new Func1<String, Boolean>() {
        @Override
        public Boolean call(String s) {
            return Boolean.parseBoolean(s);
        }
    };

    /**
     * The text is read as epoch milliseconds, so "1000" gives a Date one second after the epoch.
     * Non-numeric text throws, and the caller swallows that.
     */
    private Func1<String, Date> mDateParser = new Func1<String, Date>() {
        @Override
        public Date call(String s) {
            return new Date(Long.parseLong(s));
        }
    };

    /**
     * This parser and the Double, Integer and Long parsers below throw NumberFormatException on
     * bad text. getParameterWithStringFallback catches it and returns null.
     */
    private Func1<String, Float> mFloatParser = new Func1<String, Float>() {
        @Override
        public Float call(String s) {
            return Float.parseFloat(s);
        }
    };

    private Func1<String, Double> mDoubleParser = new Func1<String, Double>() {
        @Override
        public Double call(String s) {
            return Double.parseDouble(s);
        }
    };

    private Func1<String, Integer> mIntegerParser = new Func1<String, Integer>() {
        @Override
        public Integer call(String s) {
            return Integer.parseInt(s);
        }
    };

    private Func1<String, Long> mLongParser = new Func1<String, Long>() {
        @Override
        public Long call(String s) {
            return Long.parseLong(s);
        }
    };

    public static ContextHelper getInstance() {
        return instance;
    }

    /**
     * Converts by lowercasing, splitting on underscores and capitalizing each non-empty part, so
     * "ONE_WAY" becomes "OneWay" and "__A" becomes "A". Results are cached per input and never
     * evicted. Null or empty input returns null and is not cached.
     */
    public String formatEnumName(String event) {
        if(event == null || "".equals(event)) {
            return null;
        } else if(mEventNameCache.containsKey(event)) {
            return mEventNameCache.get(event);
        } else {
            String[] split = event.toLowerCase(Locale.ENGLISH).split("_");
            StringBuilder builder = new StringBuilder();
            for(String part : split) {
                if(part == null || part.length() < 1) {
                    continue;
                }
                builder.append(Character.toUpperCase(part.charAt(0)))
                       .append(part.substring(1));
            }
            String string = builder.toString();
            mEventNameCache.put(event, string);
            return string;
        }
    }

    /**
     * Writes the stops count and duration under the prefix, then hands the origin and destination
     * to the Place overload and the two dates to the matching date overload, each with From, To,
     * Departure or Arrival appended. With the prefix "Out", the origin id lands at
     * "OutFromPlaceId". A null leg writes nothing.
     */
    public void fillContext(Map<String, Object> context, DetailedFlightLeg leg, String prefix) {
        if(leg != null) {
            context.put(getPropertyName(prefix, AnalyticsProperties.StopsCount), leg.getStopsCount());
            context.put(getPropertyName(prefix, AnalyticsProperties.DurationInMinutes), leg.getDurationMinutes());
            
            fillContext(context, leg.getOrigin(), getPropertyName(prefix, AnalyticsProperties.From));
            fillContext(context, leg.getDestination(), getPropertyName(prefix, AnalyticsProperties.To));
            fillContext(context, leg.getDepartureDate(), getPropertyName(prefix, AnalyticsProperties.Departure));
            fillContext(context, leg.getArrivalDate(), getPropertyName(prefix, AnalyticsProperties.Arrival));
        }
    }
    
    public void fillContext(Map<String, Object> context, Date date, String prefix) {
        if (date != null) {
            // A new formatter is built on each call, so no SimpleDateFormat instance is shared
            // between callers. It formats in the default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            String value = simpleDateFormat.format(date);
            if (!"".equals(value)) {
                context.put(getPropertyName(prefix, AnalyticsProperties.Date), value);
            }
            // The precision "MILLI" marks the Raw__ date as a Date.getTime() value in
            // milliseconds.
            context.put(getPropertyName(AnalyticsProperties.Raw, prefix, AnalyticsProperties.Precision), "MILLI");
            context.put(getPropertyName(AnalyticsProperties.Raw, prefix, AnalyticsProperties.Date), date.getTime());
        }
    }

    public void fillContext(Map<String, Object> context, SkyDate date, String prefix) {
        if (date != null) {
            // The readable form comes from SkyDate.toString(). The precision and the raw
            // milliseconds are written only when the type and the inner date are non-null.
            context.put(getPropertyName(prefix, AnalyticsProperties.Date), date.toString());
            SkyDateType type = date.getType();
            if(type != null) {
                context.put(getPropertyName(AnalyticsProperties.Raw, prefix, AnalyticsProperties.Precision), type.toString());
            }
            Date innerDate = date.getDate();
            if(innerDate != null) {
                context.put(getPropertyName(AnalyticsProperties.Raw, prefix, AnalyticsProperties.Date), innerDate.getTime());
            }
        }
    }
    
    public void fillContext(Map<String, Object> context, SkyDate date) {
        // With an empty prefix, the keys are "Date", "Raw__Precision" and "Raw__Date".
        fillContext(context, date, "");
    }

    public void fillContext(Map<String, Object> context, Place place, String prefix) {
        if (place != null) {
            String placeId = place.getId();
            if (placeId != null && !"".equals(placeId)) {
                context.put(getPropertyName(prefix, AnalyticsProperties.PlaceId), placeId);
            }
            // The type is converted to text before the null check, so place.getType() must not be
            // null.
            String placeType = place.getType().toString();
            if (placeType != null && !"".equals(placeType)) {
                context.put(getPropertyName(prefix, AnalyticsProperties.PlaceType), formatEnumName(placeType));
            }
            String name = place.getName();
            if (name != null && !"".equals(name)) {
                context.put(getPropertyName(prefix, AnalyticsProperties.PlaceName), name);
            }
        }
    }

    public void fillContext(Map<String, Object> context, Location location) {
        if (location != null) {
            // Stored under fixed keys with no prefix, so a second location overwrites the first.
            context.put(AnalyticsProperties.Latitude, truncateCoordinate(location.getLatitude()));
            context.put(AnalyticsProperties.Longitude, truncateCoordinate(location.getLongitude()));
        }
    }

    /**
     * Returns rawStr + prefix + postfix. The result is memoized, so repeated calls with the same
     * parts return the same String instance.
     */
    public String getPropertyName(String rawStr, String prefix, String postfix) {
        return mStringTreeCache.get(rawStr, prefix, postfix);
    }
    
    public String getPropertyName(String prefix, String postfix) {
        return mStringTreeCache.get(prefix, postfix);
    }
    
    /**
     * Rounds half up to three decimals: 51.50745 gives floor(51507.45 + 0.5) / 1000 = 51.507, and
     * -0.1278 gives floor(-127.3) / 1000 = -0.128.
     */
    public double truncateCoordinate(double coordinate) {
        return Math.floor(coordinate * 1000 + 0.5)/1000;
    }

    public ArrayList<String> getNames(Map<String, Object> context) {
        return getList(context, net.brasaro.analyticscore.AnalyticsProperties.ProviderNames);
    }

    public String getEvent(Map<String, Object> context) {
        return getString(context, net.brasaro.analyticscore.AnalyticsProperties.EventType);
    }

    public String getLastName(Map<String, Object> context) {
        ArrayList<String> names = getNames(context);
        // Returns null when the provider-names list is absent or empty.
        return (names == null || names.size() < 1) ? null : names.get(names.size() - 1);
    }

    public boolean isTrue(Map<String, Object> context, String key) {
        Boolean bool = getBoolean(context, key);
        // A missing or unparsable value counts as false.
        return bool != null && bool;
    }

    public Long getLong(Map<String, Object> context, String key) {
        return getParameterWithStringFallback(context, key, Long.class, mLongParser);
    }

    public Integer getInteger(Map<String, Object> context, String key) {
        return getParameterWithStringFallback(context, key, Integer.class, mIntegerParser);
    }

    public Float getFloat(Map<String, Object> context, String key) {
        return getParameterWithStringFallback(context, key, Float.class, mFloatParser);
    }

    public Double getDouble(Map<String, Object> context, String key) {
        return getParameterWithStringFallback(context, key, Double.class, mDoubleParser);
    }

    public Date getDate(Map<String, Object> context, String key) {
        return getParameterWithStringFallback(context, key, Date.class, mDateParser);
    }

    public Boolean getBoolean(Map<String, Object> context, String key) {
        return getParameterWithStringFallback(context, key, Boolean.class, mBooleanParser);
    }

    /**
     * Only an ArrayList value matches, so a list of another class gives null. The element types
     * are not checked.
     */
    public <T> ArrayList<T> getList(Map<String, Object> context, String key) {
        return getParameter(context, key, ArrayList.class);
    }

    public <T, V> Map<T, V> getMap(Map<String, Object> context, String key) {
        return getParameter(context, key, Map.class);
    }

    public String getString(Map<String, Object> context, String key) {
        return getParameter(context, key, String.class);
    }

    // Similar to getParameter, but tries to parse from java String if typed getter fails
    public <T> T getParameterWithStringFallback(Map<String, Object> context, String key, Class<T> clazz, Func1<String, T> parserWrapper) {
        T parameter = getParameter(context, key, clazz);
        if(parameter == null){
            Object data = getString(context, key);
            if(data == null) {
                return parameter;
            }
            try {
                parameter = parserWrapper.call((String) data);
            } catch(Exception ex)
            {
            }
        }
        return parameter;
    }

    public <T> T getParameter(Map<String, Object> context, String key, Class<T> clazz) {
        T val = null;
        // A null or empty key, a missing key, or a value that is null returns null.
        if(key != null && !"".equals(key) && context.containsKey(key)) {
            Object value = context.get(key);
            if(clazz.isInstance(value)) {
                val = clazz.cast(value);
            } else if(clazz.equals(String.class)) {
                if(value instanceof Integer || value instanceof Boolean ||value instanceof Double ||
                   value instanceof Long || value instanceof Byte || value instanceof Short ||
                   value instanceof Character) {
                    val = clazz.cast(value.toString());
                }
            }
        }
        return val;
    }

    /**
     * Both caches grow with each distinct input and are never cleared. Through the singleton, they
     * are shared by every caller.
     */
    private StringTreeCache mStringTreeCache = new StringTreeCache();
    private Map<String, String> mEventNameCache = new HashMap<>();
    private static ContextHelper instance = Holder.INSTANCE;
    /**
     * The nested holder creates the single instance that getInstance returns, through the static
     * instance field.
     */
    public static class Holder {
        static final ContextHelper INSTANCE = new ContextHelper();
    }
}
