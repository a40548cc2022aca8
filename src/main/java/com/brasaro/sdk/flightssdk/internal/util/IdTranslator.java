package com.brasaro.sdk.flightssdk.internal.util;

/**
 * Translates IDs between RouteNodes and the string IDs used by the models.
 */
public interface IdTranslator {
    /**
     * Translate a RouteNode ID into the string ID format used by the models and DTOs.
     *
     * @param routeNodeId an ID from a map model RouteNode
     * @return the ID of the RouteNode in string format
     */
    String routeNodeIdToSkyscannerId(long routeNodeId);

    /**
     * Translate a string ID back into a RouteNode ID.
     *
     * @param skyscannerId string ID of a place
     * @return the id of the RouteNode for this ID
     */
    long skyscannerIdToRouteNodeId(String skyscannerId);
}
