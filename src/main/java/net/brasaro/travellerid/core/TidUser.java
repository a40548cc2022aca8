/*
 * Read-only view of whether a user is logged in, and who they are.
 */
package net.brasaro.travellerid.core;

public interface TidUser {

    boolean isLoggedIn();

    String username();

    String userId();

    String provider();
}
