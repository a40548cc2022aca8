/*
 * Describes how one card type's numbers look: a regex that recognises the card, whether a Luhn
 * check applies, and the allowed PAN and CVC lengths. Jackson builds it from JSON, and the
 * constructor compiles the pattern once so callers can reuse getCardPatternRegEx instead of
 * recompiling. The compiled Pattern is derived state, and equals, hashCode and toString use only
 * the five JSON fields.
 */
package net.brasaro.facilitatedbooking.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class FaBCardFormat {

    private final FaBCardType faBCardType;
    private final String pattern;
    private final boolean useLuhn;
    /**
     * The allowed lengths are kept as the same list objects passed in, without a copy; a card
     * allowing 16 or 19 digits would hold [16, 19].
     */
    private final List<Integer> panLength;
    private final List<Integer> cvcLength;
    /**
     * Transient and left out of equals, so two formats with the same pattern string compare equal
     * whether or not each one compiled. It is null when the pattern is null or did not compile.
     */
    private transient Pattern cardPatternRegEx;

    public static final String KEY_CARD_TYPE = "cardType";
    public static final String KEY_PAN_LENGTH = "panLength";
    public static final String KEY_CVC_LENGTH = "cvcLength";
    public static final String KEY_USE_LUHN = "useLuhn";
    public static final String KEY_PATTERN = "pattern";

    @JsonCreator
    public FaBCardFormat(@JsonProperty(KEY_CARD_TYPE) FaBCardType faBCardType,
                         @JsonProperty(KEY_PATTERN) String pattern,
                         @JsonProperty(KEY_USE_LUHN) boolean useLuhn,
                         @JsonProperty(KEY_PAN_LENGTH) List<Integer> panLength,
                         @JsonProperty(KEY_CVC_LENGTH) List<Integer> cvcLength) {
        this.faBCardType = faBCardType;
        this.pattern = pattern;
        this.useLuhn = useLuhn;
        this.panLength = panLength;
        this.cvcLength = cvcLength;

        // Because a null or bad pattern leaves cardPatternRegEx null instead of failing
        // construction, callers of getCardPatternRegEx must handle null. For example, "^4[0-9"
        // throws PatternSyntaxException here and the format is still built.
        if (pattern != null) {
            try {
                cardPatternRegEx = Pattern.compile(pattern);
            } catch (PatternSyntaxException e) {
                //ignore this exception. Pattern compile can fail in cases of invalid regex
            }
        }
    }

    @JsonProperty(KEY_CARD_TYPE)
    public FaBCardType getFaBCardType() {
        return faBCardType;
    }

    @JsonProperty(KEY_PATTERN)
    public String getPattern() {
        return pattern;
    }

    @JsonProperty(KEY_USE_LUHN)
    public boolean isUseLuhn() {
        return useLuhn;
    }

    @JsonProperty(KEY_PAN_LENGTH)
    public List<Integer> getPanLength() {
        return panLength;
    }

    @JsonProperty(KEY_CVC_LENGTH)
    public List<Integer> getCvcLength() {
        return cvcLength;
    }

    public Pattern getCardPatternRegEx() {
        return cardPatternRegEx;
    }

    @Override
    public boolean equals(Object obj) {
        // Uses instanceof rather than an exact class check, so null gives false and an instance of
        // a subclass can compare equal.
        if (obj instanceof FaBCardFormat) {
            FaBCardFormat other = (FaBCardFormat) obj;
            EqualsBuilder builder = new EqualsBuilder();
            builder.append(faBCardType, other.faBCardType)
                    .append(pattern, other.pattern)
                    .append(useLuhn, other.useLuhn)
                    .append(panLength, other.panLength)
                    .append(cvcLength, other.cvcLength);
            return builder.isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal formats always produce the
        // same hash.
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(faBCardType)
                .append(pattern)
                .append(useLuhn)
                .append(panLength)
                .append(cvcLength);
        return builder.toHashCode();
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append(KEY_CARD_TYPE, faBCardType)
                .append(KEY_PATTERN, pattern)
                .append(KEY_USE_LUHN, useLuhn)
                .append(KEY_PAN_LENGTH, panLength)
                .append(KEY_CVC_LENGTH, cvcLength);
        return builder.toString();
    }
}
