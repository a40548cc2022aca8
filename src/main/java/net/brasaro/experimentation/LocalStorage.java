/*
 * String key-value persistence for the user id and last downloaded state.
 */
package net.brasaro.experimentation;

public interface LocalStorage {
    void write(String key, String value);

    String read(String key);
}
