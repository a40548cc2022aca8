/*
 * Lists the verbs SquareOkHttpAdapter sends: GET without a body, POST and PUT with one.
 */
package net.brasaro.autosuggestsdk.internal.services.network;

public enum HttpMethod {
    GET,
    POST,
    PUT
}
