/*
 * Checks ProductionKeyConstructor's key string, and its header against an MD5 digest computed in
 * the test, then round-trips a baggage fee result through Java serialization. The header test
 * recomputes the digest from the salt in the header's own first 32 characters, so it needs no
 * known salt. A second call then shows that the salt changes.
 */
package com.brasaro.sdk.flightssdk.internal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.brasaro.sdk.flightssdk.model.baggagefee.input.PassengerType;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.Baggage;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageCost;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageFeeResult;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageFlightResult;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageItineraryResult;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageLegResult;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageSizeUnit;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageSizeWithSum;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageStatus;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageWeight;
import com.brasaro.sdk.flightssdk.model.baggagefee.output.BaggageWeightUnit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Flights SDK: the pricing request's authentication header (a fresh salt, then the MD5 of key string, salt and secret), and the baggage fee result through an object stream. */
public class KeyConstructorTest {

    @Test
    public void signsKeyStringWithSaltAndSecret() throws Exception {
        KeyConstructor keys = new ProductionKeyConstructor();
        // The parts are concatenated in order and the null argument adds nothing: LOND + PARI +
        // 2026-12-20 + 1 + 0 + 0 + Economy.
        String keyString = keys.getAuthenticationKeyString("LOND", "PARI", "2026-12-20", null, 1, 0, 0, "Economy");
        assertEquals("LONDPARI2026-12-20100Economy", keyString);

        String header = keys.getAuthenticationHeaderString("secret", keyString);
        // The first 32 characters are the salt and the rest is the digest.
        String salt = header.substring(0, 32);
        // The expected digest is MD5 over the key string, then the salt, then the secret, taken as
        // UTF-8 bytes.
        byte[] digest = MessageDigest.getInstance("MD5")
                .digest((keyString + salt + "secret").getBytes(StandardCharsets.UTF_8));
        // The header is 64 characters: a 32-character salt plus 32 hex digits for the 16-byte
        // digest.
        assertEquals(64, header.length());
        // %032x restores the leading zeros that BigInteger drops, and the header's digest is
        // lowercased so that hex case does not matter.
        assertEquals(String.format("%032x", new BigInteger(1, digest)), header.substring(32).toLowerCase());
        // Two calls with the same inputs must give different salts.
        assertNotEquals(salt, keys.getAuthenticationHeaderString("secret", keyString).substring(0, 32));
    }

    /** The baggage fee result, declared Serializable, goes through an object stream with an itinerary and its bags. */
    @Test
    public void baggageFeeResultSerializesWithItsItineraries() throws Exception {
        // Map.of and List.of build immutable collections that Java serialization accepts.
        Map<PassengerType, List<Baggage>> bags = Map.of(PassengerType.ADULTS, List.of(new Baggage(
                new BaggageSizeWithSum(BaggageSizeUnit.CENTIMETERS, 115),
                new BaggageWeight(23, BaggageWeightUnit.KILOGRAMS), new BaggageCost(20, 35, "EUR"))));
        BaggageLegResult leg = new BaggageLegResult("leg", BaggageStatus.READY,
                List.of(new BaggageFlightResult("flight", bags)), bags);
        BaggageFeeResult result = new BaggageFeeResult(
                List.of(new BaggageItineraryResult("itinerary", BaggageStatus.READY, List.of(leg))));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(result);
        Object back = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // The copy is judged by equal toString output, not by equals.
        assertEquals(result.toString(), back.toString());
    }
}
