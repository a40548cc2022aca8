/*
 * Checks the flights pricing header from ProductionKeyConstructor. The key string is its arguments
 * run together, and the header is a 32-character salt followed by the MD5 of key string, salt and
 * secret. The test recomputes the digest from the salt it reads back, and calls a second time to
 * see that the salt changes.
 */
package com.brasaro.sdk.flightssdk.internal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;

/** The pricing request's authentication header: a fresh salt, then the MD5 of key string, salt and secret. */
public class KeyConstructorTest {

    @Test
    public void signsKeyStringWithSaltAndSecret() throws Exception {
        KeyConstructor keys = new ProductionKeyConstructor();
        String keyString = keys.getAuthenticationKeyString("LOND", "PARI", "2026-12-20", null, 1, 0, 0, "Economy");
        // The null argument adds nothing, and 1, 0, 0 become "100" between the date and the cabin.
        assertEquals("LONDPARI2026-12-20100Economy", keyString);

        String header = keys.getAuthenticationHeaderString("secret", keyString);
        // The first 32 characters are the salt, which is needed to recompute the digest.
        String salt = header.substring(0, 32);
        byte[] digest = MessageDigest.getInstance("MD5")
                .digest((keyString + salt + "secret").getBytes(StandardCharsets.UTF_8));
        assertEquals(64, header.length());
        // %032x on a positive BigInteger gives 32 lowercase hex digits with leading zeros kept.
        // The header's half is lowercased, so the digest may come back in either case.
        assertEquals(String.format("%032x", new BigInteger(1, digest)), header.substring(32).toLowerCase());
        // A second header for the same input must start with a different salt.
        assertNotEquals(salt, keys.getAuthenticationHeaderString("secret", keyString).substring(0, 32));
    }
}
