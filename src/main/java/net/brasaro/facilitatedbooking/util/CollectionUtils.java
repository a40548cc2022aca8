/*
 * Null-safe emptiness check: returns true for a null collection or for one of size zero.
 */
package net.brasaro.facilitatedbooking.util;

import java.util.Collection;

public class CollectionUtils {

    public static <T> boolean nullOrEmpty(Collection<T> collection) {
        return collection == null || collection.size() == 0;
    }

}
