/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3;

public class BookingDetailsResultV3Dto {
}
