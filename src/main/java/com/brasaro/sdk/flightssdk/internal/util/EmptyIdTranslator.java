/*
 * Implements IdTranslator as a no-op: every id maps to zero, and every node id maps to an empty
 * string.
 */
package com.brasaro.sdk.flightssdk.internal.util;

public class EmptyIdTranslator implements IdTranslator {

    @Override
    public long skyscannerIdToRouteNodeId(final String skyscannerId) {
        return 0;
    }

    @Override
    public String routeNodeIdToSkyscannerId(final long routeNodeId) {
        return "";
    }
}
