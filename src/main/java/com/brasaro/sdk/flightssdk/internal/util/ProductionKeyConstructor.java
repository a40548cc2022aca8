/*
 * Adds no members; relies entirely on KeyConstructor's inherited behaviour.
 */
package com.brasaro.sdk.flightssdk.internal.util;

public class ProductionKeyConstructor extends KeyConstructor {
}
