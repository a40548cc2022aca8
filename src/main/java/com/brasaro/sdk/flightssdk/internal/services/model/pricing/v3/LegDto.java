package com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3;

/**
 * A leg listed in a quote request. Declares no fields or methods, so instances carry no data.
 */
public class LegDto {
}
