/*
 * Single-method contract through which callers ask for the current authentication token as a
 * string.
 */
package net.brasaro.facilitatedbooking.data;

public interface AuthTokenProvider {
    String getAuthToken();
}
