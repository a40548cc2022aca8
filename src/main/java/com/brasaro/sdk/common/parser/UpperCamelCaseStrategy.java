/*
 * Jackson calls translate for each property name; only the first character can change, so the rest
 * of the name, underscores included, passes through untouched.
 */
package com.brasaro.sdk.common.parser;

import com.fasterxml.jackson.databind.PropertyNamingStrategy;

/**
 * Naming strategy that maps a Java property name to Upper Camel Case by upper-casing its first
 * letter: "placeId" becomes "PlaceId" and "outbound_AgentIds" becomes "Outbound_AgentIds".
 */
public class UpperCamelCaseStrategy extends PropertyNamingStrategy.PropertyNamingStrategyBase {

    @Override
    public String translate(String input) {
        if (input == null || input.length() == 0) {
            return input;
        }
        char first = input.charAt(0);
        char upper = Character.toUpperCase(first);
        // Names that already start with an upper-case letter, a digit or an underscore come back
        // as the same string.
        if (first == upper) {
            return input;
        }
        return upper + input.substring(1);
    }
}
