/*
 * Declares an empty class with no declared fields or methods.
 */
package com.brasaro.attachments.hotels.results.featureswitch;

public class DayViewModuleFeatures {
}
