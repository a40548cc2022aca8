/*
 * Two verticals, hotels and car hire, with no fields or methods.
 */
package net.brasaro.autosuggestsdk.model.enums;

/**
 * The travel vertical a suggestion is asked for. It picks the "programme" of the suggestions
 * request and the shape of its response.
 */
public enum Vertical {
    HOTELS,
    CARHIRE
}
