/*
 * Builds the authentication values sent with requests: a plain key string made from search
 * parameters, and headers made of a random unique string followed by the MD5 hex digest of the
 * request content, that unique string and the secret key. Each header call draws a fresh UUID, so
 * two calls with equal inputs give different headers. The V3 variant builds its content from legs,
 * passenger counts, cabin class, currency, locale and market, and upper-cases its result. Leg
 * dates pass through one shared yyyy-MM-dd formatter fixed to UTC.
 */
package com.brasaro.sdk.flightssdk.internal.util;

import com.brasaro.sdk.flightssdk.model.Leg;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * KeyConstructor builds the keys and headers used for request authentication
 */
public abstract class KeyConstructor {
    final DateFormat mLegDateFormat;

    KeyConstructor() {
        // The English locale fixes the digits and symbols used in the formatted date.
        mLegDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // With UTC, a Date at UTC midnight formats as that same calendar day whatever the device's
        // own zone is.
        mLegDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private String getUniqueString() {
        // Gives 32 lowercase hex characters: the UUID's 36-character text without its four
        // hyphens.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The result is the 32-character unique string followed by the 32-character digest, 64
     * characters in all. The unique string is also inside the hashed material, so the digest
     * changes with it.
     */
    public String getAuthenticationHeaderString(String pSecretKey, String pAuthenticationKeyString) {
        String uniqueString = getUniqueString();
        String saltedKeyMaterial = String.format("%s%s%s", pAuthenticationKeyString,
                uniqueString, pSecretKey);
        return String.format("%s%s", uniqueString, md5(saltedKeyMaterial));
    }

    /**
     * Fields are joined with no separators, and the arrival date is left out when null. Counts are
     * appended as decimal text, so adults 2, children 1 and infants 0 give 210.
     */
    public String getAuthenticationKeyString(String pOriginPlaceId, String pDestinationPlaceId,
                                             String pDepartureDate, String pArrivalDate, int pAdultCount, int pChildrenCount, int pInfantCount, String pCabinClass) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(pOriginPlaceId);
        stringBuilder.append(pDestinationPlaceId);
        stringBuilder.append(pDepartureDate);
        if (pArrivalDate != null) {
            stringBuilder.append(pArrivalDate);
        }
        stringBuilder.append(pAdultCount);
        stringBuilder.append(pChildrenCount);
        stringBuilder.append(pInfantCount);
        stringBuilder.append(pCabinClass);

        return stringBuilder.toString();
    }

    public String getAuthenticationHeaderStringV3(String pSecretKey, String url,
                                                  List<Leg> legs, int pAdultCount,
                                                  int pChildrenCount, int pInfantCount, String pCabinClass,
                                                  String currency, String locale, String market) {
        String uniqueString = getUniqueString();
        // Only the copy of the unique string inside the hashed material is upper-cased here. The
        // return then upper-cases the prefix and the digest together, so the header's prefix
        // matches the hashed form.
        String saltedKeyMaterial = String.format("%s%s%s",
                getRequestContentV3(legs, pAdultCount, pChildrenCount, pInfantCount, pCabinClass, currency, locale, market),
                uniqueString.toUpperCase(Locale.ENGLISH),
                pSecretKey);
        return String.format("%s%s", uniqueString, md5(saltedKeyMaterial)).toUpperCase(Locale.ENGLISH);
    }

    private String getRequestContentV3(List<Leg> legs, int pAdultCount, int pChildrenCount, int pInfantCount, String pCabinClass, String currency, String locale, String market) {
        StringBuilder stringBuilder = new StringBuilder();

        // Two legs where the second reverses the first count as a return trip. The route is
        // written once and followed by both dates, so legs X to Y and Y to X give XY, date1, date2
        // instead of XY date1 YX date2.
        if ((legs.size() == 2) && (legs.get(0).getOrigin().equals(legs.get(1).getDestination())
                && (legs.get(1).getOrigin().equals(legs.get(0).getDestination())))) {

            stringBuilder.append(legs.get(0).getOrigin());
            stringBuilder.append(legs.get(0).getDestination());
            stringBuilder.append(mLegDateFormat.format(legs.get(0).getDate()));
            stringBuilder.append(mLegDateFormat.format(legs.get(1).getDate()));

        } else {
            // Every other leg list, including one leg or three or more, writes origin, destination
            // and date for each leg in list order.
            for (Leg leg : legs) {
                stringBuilder.append(leg.getOrigin());
                stringBuilder.append(leg.getDestination());
                stringBuilder.append(mLegDateFormat.format(leg.getDate()));
            }
        }
        // The remaining fields follow in a fixed order. A null string among them is appended as
        // the text null.
        stringBuilder.append(pAdultCount);
        stringBuilder.append(pChildrenCount);
        stringBuilder.append(pInfantCount);
        stringBuilder.append(pCabinClass);
        stringBuilder.append(currency);
        stringBuilder.append(locale);
        stringBuilder.append(market);

        return stringBuilder.toString();
    }

    private static String md5(String pMd5) {
        String digest = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] array = md.digest(pMd5.getBytes());
            StringBuilder stringBuilder = new StringBuilder();
            for (byte anArray : array) {
                // OR-ing with 0x100 forces a three-digit hex value, so substring(1, 3) keeps two
                // digits including any leading zero. For example, byte 0x0A becomes 10a and then
                // 0a.
                stringBuilder.append(Integer.toHexString((anArray & 0xFF) | 0x100).substring(1, 3));
            }
            digest = stringBuilder.toString();
        } catch (NoSuchAlgorithmException ignored) {
            // Deliberately empty
        }
        // This is still the empty string if the MD5 lookup throws.
        return digest;
    }

}
