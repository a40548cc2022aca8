/*
 * Null-tolerant string wrappers over Android Base64 with DEFAULT flags, using the platform default
 * charset for byte conversion; null in gives null out.
 */
package net.brasaro.travellerid.core;

class Base64 {
    public static String encode(final String input) {
        return input == null ? null : new String(android.util.Base64.encode(input.getBytes(), android.util.Base64.DEFAULT));
    }

    public static String decode(final String input) {
        return input == null ? null : new String(android.util.Base64.decode(input.getBytes(), android.util.Base64.DEFAULT));
    }
}
