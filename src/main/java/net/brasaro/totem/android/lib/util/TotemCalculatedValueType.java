/*
 * Recognises three placeholder syntaxes inside strings: ${name}, ${@name} and ${<expression>}.
 * Each constant pairs a compiled regex with its opening and closing markers. These are used to
 * detect placeholders, list them whole, or strip them to their inner text, and format does the
 * reverse.
 */
package net.brasaro.totem.android.lib.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helps supporting computed values in Strings
 */
public enum TotemCalculatedValueType {
    INJECTED("\\$\\{([A-Za-z0-9.]+)\\}", "${", "}"),
    DEPENDENT("\\$\\{@([A-Za-z0-9.]+)\\}", "${@", "}"),
    EXPRESSION("\\$\\{<([^>]+)>\\}", "${<", ">}");

    final Pattern pattern;
    final String open;
    final String close;

    TotemCalculatedValueType(String regex, String open, String close) {
        this.pattern = Pattern.compile(regex);
        this.open = open;
        this.close = close;
    }

    public Pattern getPattern() {
        return pattern;
    }

    public String getOpen() {
        return open;
    }

    public String getClose() {
        return close;
    }

    public boolean contains(String string) {
        return !getKeys(string).isEmpty();
    }

    public List<String> getKeys(String string) {
        Matcher matcher = getPattern().matcher(string);
        List<String> matches = new ArrayList<>();
        while (matcher.find()) {
            try {
                // Group 0 is the whole match, so keys keep their markers, e.g. ${@user.name}
                // rather than user.name.
                matches.add(matcher.group(0));
            } catch (IllegalStateException e) {
            }
        }
        return matches;
    }

    public List<String> getValues(String string) {
        Matcher matcher = getPattern().matcher(string);
        List<String> matches = new ArrayList<>();
        while (matcher.find()) {
            try {
                matches.add(strip(matcher.group(0)));
            } catch (IllegalStateException e) {
            }
        }
        return matches;
    }

    public String strip(String key) {
        String returnString = key;
        returnString = returnString.replace(getOpen(), "");
        returnString = returnString.replace(getClose(), "");
        return returnString;
    }

    public String format(String key) {
        return getOpen() + key + getClose();
    }
}
