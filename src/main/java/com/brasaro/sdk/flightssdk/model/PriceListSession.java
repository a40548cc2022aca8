package com.brasaro.sdk.flightssdk.model;

import java.io.Serializable;

/**
 * This is a marker interface which aggregates specific session implementations for listing
 * search results.
 */
public interface PriceListSession extends Serializable {

}
