/*
 * Declares no fields or methods, so an instance holds no data.
 */
package com.brasaro.sdk.flightssdk.internal.services.model;

public class GeoPlaceByIdsResultDto {
}
