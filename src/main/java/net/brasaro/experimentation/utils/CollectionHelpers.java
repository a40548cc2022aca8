/*
 * Static helpers that build a new HashMap from a source map that may be null, either copying it as
 * is or passing each value through a converter.
 */
package net.brasaro.experimentation.utils;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

public class CollectionHelpers
{
    /**
     * The private constructor prevents instances.
     */
    private CollectionHelpers()
    {
    }

    /**
     * Shallow copy of a map; a null map gives an empty one.
     */
    public static <K, V> Map<K, V> cloneMap(Map<K, V> source)
    {
        Map<K, V> result = new HashMap<>();
        if (source != null)
        {
            result.putAll(source);
        }
        return result;
    }

    /**
     * New map with the same keys and each value passed through the converter; a null map gives an empty one.
     */
    public static <K, V, R> Map<K, R> convertMap(Map<K, V> source, Func1<V, R> converter)
    {
        Map<K, R> result = new HashMap<>();
        if (source != null)
        {
            for (Map.Entry<K, V> entry : source.entrySet())
            {
                // Keys are kept as given. The converter runs once per entry, gets null values too,
                // and any exception it throws ends the call with no map returned.
                result.put(entry.getKey(), converter.call(entry.getValue()));
            }
        }
        return result;
    }
}
