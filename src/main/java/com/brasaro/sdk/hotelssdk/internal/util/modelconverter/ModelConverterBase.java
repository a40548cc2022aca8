package com.brasaro.sdk.hotelssdk.internal.util.modelconverter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Contains basic functionalities to help conversion of DTO models.
 */
public abstract class ModelConverterBase {

    protected static final String UNKNOWNSTRING = "Unknown";

    /**
     * Scale applied to customer ratings, so a rating of 4 is stored as 8.
     */
    protected static final int DEFAULT_RATING_MULTIPLIER = 2;

    /**
     * Joins the resolved strings of a set with ";" as separator.
     * @param places
     * @param stringResolver Resolves a single obj of T to a string
     * @param <T> Type of the set elements
     * @return The joined string, or null if nothing could be resolved.
     */
    protected <T> String getStringFromSet(Set<T> places, Func<String, T> stringResolver) {
        String finalResult = null;
        // A null set, a null resolver and an empty set all yield null. The joined order follows
        // the set's iteration order.
        if (stringResolver != null && places != null && !places.isEmpty()) {
            String result = "";
            for (T place : places) {
                String string = stringResolver.getValue(place);
                if (string != null) {
                    // Every resolved value gets a trailing separator, so {a, b} builds "a;b;"
                    // before trimming. Elements resolving to null are skipped, while an empty
                    // string still adds an empty segment.
                    result += string + ";";
                }
            }
            // This stays empty only when every element resolved to null, and then null is returned
            // instead of an empty string.
            if (!"".equals(result)) {
                // Drops the final separator, so "a;b;" becomes "a;b".
                finalResult = result.substring(0, result.length() - 1);
            }
        }

        return finalResult;
    }



    /**
     * Delegate with a return value.
     */
    interface Func<T,V>  {
        /**
         * Note the type order: T is the result and V the argument, so Func<String, T> turns a T
         * into a String.
         */
        T getValue(V v);
    }

    /**
     * Creates a map based on the Dtos and the key of them.
     * ex.: keyGenerator.getValue(dto) is the language code for a Language Dto, so all dtoResults will be
     * mapped based on that language code. The resulting map is then can be used to conversion between Dtos and view models.
     * @param dtos The array of Dto objects.
     * @param keyGenerator The delegate parameter what is responsible for generating the key for each Dto result.
     * @param <T> Type of Dto, this is the original dto.
     * @param <V> This is the pair of T.
     * @param <K> This is the key type, what is used to identify a T result in the dto array.
     * @return Returns a dictionary based on the key for dto, with an empty map for view models.
     */
    protected <T,V,K> DtoHighLevelMap<T,V,K> getMapFromArray(T[] dtos, Func<K, T> keyGenerator) {


        // Elements whose key is null are left out. When two elements share a key, the later one
        // replaces the earlier.
        Map<K, T> dtoMapData = new HashMap<>();

        if (dtos != null) {
            for (T dto : dtos) {
                K key = keyGenerator.getValue(dto);
                if (key != null)
                dtoMapData.put(key, dto);
            }
        }
        // The view-model side of the returned wrapper starts empty, and callers fill it.
        return new DtoHighLevelMap<>(dtoMapData);
    }

    /**
     * Creates a map based on the Dtos and the key of them.
     * ex.: keyGenerator.getValue(dto) is the language code for a Language Dto, so all dtoResults will be
     * mapped based on that language code. The resulting map is then can be used to conversion between Dtos and view models.
     * @param dtos The list of Dto objects.
     * @param keyGenerator The delegate parameter what is responsible for generating the key for each Dto result.
     * @param <T> Type of Dto, this is the original dto.
     * @param <V> This is the pair of T.
     * @param <K> This is the key type, what is used to identify a T result in the dto list.
     * @return Returns a dictionary based on the key for dto, with an empty map for view models.
     */
    protected <T,V,K> DtoHighLevelMap<T,V,K> getMapFromList(List<T> dtos, Func<K, T> keyGenerator) {

        // Same rules as the array form: null keys are skipped, later duplicates win, and a null
        // list gives an empty map.
        Map<K, T> dtoMapData = new HashMap<>();

        if (dtos != null) {
            for (T dto : dtos) {
                K key = keyGenerator.getValue(dto);
                if (key != null)
                    dtoMapData.put(key, dto);
            }
        }
        return new DtoHighLevelMap<>(dtoMapData);
    }

    /**
     * Creates a map based on the Dtos and the key of them.
     * ex.: keyGenerator.getValue(dto) is the language code for a Language Dto, so all dtoResults will be
     * mapped based on that language code. The resulting map is then can be used to conversion between Dtos and view models.
     * @param dtos1 The list of Dto objects.
     * @param dtos2 The list of Dto objects.
     * @param keyGenerator The delegate parameter what is responsible for generating the key for each Dto result.
     * @param <T> Type of Dto, this is the original dto.
     * @param <V> This is the pair of T.
     * @param <K> This is the key type, what is used to identify a T result in the dto lists.
     * @return Returns a dictionary based on the key for dto, with an empty map for view models.
     */
    protected <T,V,K> DtoHighLevelMap<T,V,K> getMapFromLists(List<T> dtos1, List<T> dtos2, Func<K, T> keyGenerator) {

        // Both lists fill this one map.
        Map<K, T> dtoMapData = new HashMap<>();

        if (dtos1 != null) {
            for (T dto : dtos1) {
                K key = keyGenerator.getValue(dto);
                if (key != null)
                    dtoMapData.put(key, dto);
            }
        }

        // Processed after dtos1, so on a shared key the element from dtos2 is kept.
        if (dtos2 != null) {
            for (T dto : dtos2) {
                K key = keyGenerator.getValue(dto);
                if (key != null)
                    dtoMapData.put(key, dto);
            }
        }

        return new DtoHighLevelMap<>(dtoMapData);
    }


    /**
     * Pair class for holding onto Dto object and view model class.
     * @param <T> Type of Dto class.
     * @param <V> Highlevelobject for view models.
     */
    protected class DtoHighLevelTuple<T,V> {

        /**
         * dto is fixed at construction, and highLevel stays null until setHighLevel is called.
         */
        private V highLevel;
        private T dto;


        public T getDto() {
            return dto;
        }

        public V getHighLevel() {
            return highLevel;
        }

        public void setHighLevel(V highLevel) {
            this.highLevel = highLevel;
        }

        DtoHighLevelTuple(T dto) {
            this.dto = dto;
        }
    }

    /**
     * Wrapper class for mapping (Dto)original T type objects and a pair of objects.
     * @param <T> Original object for mappind.
     * @param <V> the paired object for mapping.
     * @param <K> Map key object.
     */
    protected class DtoHighLevelMap<T,V,K> {

        /**
         * highLevelMap always starts as a new empty map. dtoMap is the map handed in, held by
         * reference.
         */
        private Map<K, V> highLevelMap;
        private Map<K,T> dtoMap;

        /**
         * Returned dictionary starts out empty.
         */
        public Map<K, V> getHighLevelMap() {
            // This returns the field itself, so entries that callers put into it stay in this
            // wrapper.
            return highLevelMap;
        }

        public Map<K, T> getDtoMap() {
            return dtoMap;
        }

        /**
         * Default constructor for a wrapper class for a map.
         * @param dtoMap A map with allready initialized key value pairs.
         */
        DtoHighLevelMap(Map<K, T> dtoMap) {
            this.dtoMap = dtoMap;
            this.highLevelMap = new HashMap<>();
        }

        /**
         * Gets if the map containes a value based on key.
         */
        public boolean containsKey(K key) {
            // Only the DTO side is checked, so a key can be found here while highLevelMap has no
            // entry for it.
            if (dtoMap != null)
                return dtoMap.containsKey(key);
            return false;
        }

    }



}
