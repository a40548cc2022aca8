/*
 * Stand-in for the Kahuna SDK's IKahunaUserCredentials (com.kahuna.sdk; not served by any
 * registry): named user identifiers (user_id, username, email...) handed to IKahuna.login.
 */
package com.kahuna.sdk;

public interface IKahunaUserCredentials {

    void add(String key, String value);
}
