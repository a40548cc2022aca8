package com.brasaro.sdk.common.network;

/**
 * Http method.
 *
 */
public enum HttpMethod {
    /**
     * GET 
     */
    GET,
    /**
     * POST 
     */
    POST,
   /**
    * PUT
    */
   PUT
}
