package net.brasaro.go.datahandler.general;

/**
 * String-only persistence. Unlike Storage, one instance serves many keys, and the caller chooses
 * the key on each call.
 */
public interface KeyValueStorage {

    /**
     * Saves a string into key-value storage.
     *
     * @param key   The key
     * @param value The value
     */
    void saveString(String key, String value);

    /**
     * Loads a string from key-value storage.
     *
     * @param key          The key
     * @param defaultValue The value to return if the key wasn't found
     * @return The value
     */
    String loadString(String key, String defaultValue);

    /** Determine if the map contains a key.
     *
     * @param key Key to check
     * @return true if found, false otherwise
     */
    boolean containsKey(String key);
}
