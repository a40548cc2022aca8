/*
 * Kinds of autosuggest search: hotels or car hire.
 */
package com.brasaro.attachments.autosuggest.core;

public enum AutoSuggestType {
    HOTELS,
    CARHIRE
}
