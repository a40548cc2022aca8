/*
 * Checks payment card input against a card format: the card number's pattern and length, the
 * expiry month and year, and the CVV length. Each method returns false on null input rather than
 * throwing, and length bounds fall back to defaults when the format lists no lengths.
 */
package net.brasaro.facilitatedbooking.util;

import java.util.Calendar;
import java.util.Collections;

import net.brasaro.facilitatedbooking.data.model.FaBCardFormat;

public final class FaBPaymentValidationUtils {

    /**
     * Validates a card number based on a FaBCardFormat
     */
    public static boolean validateCardNumber(String cardNumber, FaBCardFormat paymentCardFormat) {
        boolean isValid = false;
        if (cardNumber != null) {
            // Spaces are stripped before checking, so a number typed in groups of four counts only
            // its digits towards the length.
            cardNumber = cardNumber.replace(" ", "");
            // Accepted lengths run from the smallest to the largest value in the format's list,
            // not only the listed values; with no list, exactly 16 characters are required.
            int minLen = CollectionUtils.nullOrEmpty(paymentCardFormat.getPanLength()) ? 16 : Collections.min(paymentCardFormat.getPanLength());
            int maxLen = CollectionUtils.nullOrEmpty(paymentCardFormat.getPanLength()) ? 16 : Collections.max(paymentCardFormat.getPanLength());

            isValid =
                    (paymentCardFormat.getPattern() == null || paymentCardFormat.getCardPatternRegEx() == null || paymentCardFormat.getCardPatternRegEx().matcher(cardNumber).find())
                            && cardNumber.length() >= minLen
                            && cardNumber.length() <= maxLen;
        }
        return isValid;
    }

    /**
     * Validates the Expiry Date
     */
    public static boolean validateExpiryDate(String expiryDate) {
        boolean isValid = false;
        if (expiryDate != null) {
            String[] dateSplit = expiryDate.split("/");
            try {
                // Month and year come from an "MM/YY" string. A non-numeric part throws
                // NumberFormatException, which is caught below; a missing part becomes 0, which
                // fails the month check.
                int mm = dateSplit.length > 0 ? Integer.valueOf(dateSplit[0]) : 0;
                int yy = dateSplit.length > 1 ? Integer.valueOf(dateSplit[1]) : 0;
                // A card stays valid until the end of its expiry month in the current year.
                if (mm >= 1 && mm <= 12 &&                         // validate month
                        (yy + 2000 > Calendar.getInstance().get(Calendar.YEAR) ||
                                (yy + 2000 == Calendar.getInstance().get(Calendar.YEAR) && mm > Calendar.getInstance().get(Calendar.MONTH))) &&   // can't be in the past
                        yy + 2000 <= Calendar.getInstance().get(Calendar.YEAR) + 15 // at most 15 years ahead
                        ) {
                    // Calendar.MONTH is zero-based, so in March it returns 2: a current-year
                    // expiry month of 03 passes (3 > 2) and 02 fails.
                    isValid = true;
                }
            } catch (NumberFormatException e) {
                // keep default false - invalid input has been entered
            }
        }
        return isValid;
    }

    /**
     * Validates the CVV based on the FaBCardFormat
     */
    public static boolean validateCvv(String cvv, FaBCardFormat paymentCardFormat) {
        if (cvv == null) {
            return false;
        }

        // Without listed CVC lengths, 3 or 4 characters are accepted; the characters aren't
        // checked to be digits.
        int minLen = CollectionUtils.nullOrEmpty(paymentCardFormat.getCvcLength()) ? 3 : Collections.min(paymentCardFormat.getCvcLength());
        int maxLen = CollectionUtils.nullOrEmpty(paymentCardFormat.getCvcLength()) ? 4 : Collections.max(paymentCardFormat.getCvcLength());
        return cvv.length() >= minLen && cvv.length() <= maxLen;
    }
}
