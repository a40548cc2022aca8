/*
 * Turns a plain string into its encrypted string form.
 */
package net.brasaro.travellerid.core;

interface StringEncrypter {
    String encrypt(String unencryptedString);
}
