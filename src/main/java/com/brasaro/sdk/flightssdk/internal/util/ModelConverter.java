package com.brasaro.sdk.flightssdk.internal.util;

import com.brasaro.sdk.flightssdk.model.SkyDate;

/**
 * ModelConverter converts data transfer object models into functional models for use in client code.
 */
public interface ModelConverter {
    /**
     * Convert a {@link SkyDate} instance into the string format used in flight search.
     *
     * @param pDate {@link SkyDate} instance to convert to string
     * @return string representation of the {@link SkyDate} instance
     */
    String convertDateToString(SkyDate pDate);
}
