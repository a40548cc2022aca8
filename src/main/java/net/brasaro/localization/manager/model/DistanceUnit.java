/*
 * Distance units; LocaleInfo picks MILE or KM from a market's miles flag.
 */
package net.brasaro.localization.manager.model;

public enum DistanceUnit {
    KM, MILE
}
