/*
 * InputFilter that caps the number of non-space characters in a field whose input is grouped with
 * spaces.
 */
package net.brasaro.facilitatedbooking.util;

import android.text.InputFilter;
import android.text.Spanned;

import org.apache.commons.lang3.StringUtils;

public class PaymentLengthFilter implements InputFilter {
    private final int mMax;

    public PaymentLengthFilter(int max) {
        mMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // spaces are formatting only and don't count towards the maximum length
        int spaceCount = StringUtils.countMatches(dest.toString(), " ");
        // If the field has no spaces yet, the spaces in the inserted text are counted instead.
        if (spaceCount == 0) {
            spaceCount = StringUtils.countMatches(source.toString(), " ");
        }
        // keep is how many inserted characters fit. With a maximum of 16, dest "1234 5678" (9
        // chars, 1 space) and nothing replaced, keep is 16 - 8 = 8, so pasting 11 digits keeps the
        // first 8.
        int keep = mMax - (dest.length() - spaceCount - (dend - dstart));

        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            keep += start;
            // Dropping a trailing high surrogate keeps a two-char code point from being cut in
            // half; if that leaves nothing, the insert is rejected.
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }
    }
}
