/*
 * Categories carried by SkyException. This client sets INVALIDARGUMENT, INVALIDRESPONSE or
 * UNKNOWN.
 */
package net.brasaro.autosuggestsdk.error;

public enum SkyErrorType {
    UNKNOWN,
    INVALIDARGUMENT,
    INVALIDRESPONSE,
    NETWORK,
    TIMEOUT,
    SERVICE,
    RESULTSNOTMODIFIED,
    SESSIONSTILLBEINGCREATED,
    JSONDESERIALIZATION,
    POLLTIMEOUT
}
