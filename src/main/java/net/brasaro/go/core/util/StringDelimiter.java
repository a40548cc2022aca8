/*
 * Wraps a StringBuilder that starts out holding the prefix. add appends the delimiter only before
 * the second and later parts, and mHasParts tracks that state. build, length and toString all hide
 * the prefix until the first part arrives.
 */
package net.brasaro.go.core.util;

/**
 * Joins non-empty parts with a delimiter after a prefix, e.g. prefix "" and delimiter "_" with
 * parts "Search", null, "Tap" give "Search_Tap". Null and empty parts are skipped. Until a part
 * is added the result is null and the length 0.
 */
public class StringDelimiter {

    private final StringBuilder mBuilder;
    private final String mDelimiter;
    private boolean mHasParts;

    public StringDelimiter(String prefix, String delimiter) {
        mBuilder = new StringBuilder(prefix != null ? prefix : "");
        mDelimiter = delimiter != null ? delimiter : "";
    }

    public StringDelimiter add(String part) {
        if (part != null && part.length() > 0) {
            if (mHasParts) {
                mBuilder.append(mDelimiter);
            }
            mBuilder.append(part);
            mHasParts = true;
        }
        return this;
    }

    /**
     * The length of what build returns, 0 while no part was added.
     */
    public int length() {
        return mHasParts ? mBuilder.length() : 0;
    }

    /**
     * The joined text, or null when no part was added.
     */
    public String build() {
        return mHasParts ? mBuilder.toString() : null;
    }

    @Override
    public String toString() {
        // String.valueOf turns a null build result into the text "null", so toString never returns
        // null.
        return String.valueOf(build());
    }
}
