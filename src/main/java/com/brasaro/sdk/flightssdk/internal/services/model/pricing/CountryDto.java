package com.brasaro.sdk.flightssdk.internal.services.model.pricing;

import java.io.Serializable;

/**
 * Declares no fields or methods, so instances carry no data. Serializable because the pricing
 * results holding it are.
 */
public class CountryDto implements Serializable {
}
