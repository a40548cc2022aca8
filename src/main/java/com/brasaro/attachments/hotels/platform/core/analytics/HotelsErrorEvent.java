/*
 * Error analytics event for the hotels module that reuses the platform ErrorEvent but lowers the
 * severity for lost connectivity. Callers build it through the static create method. The base
 * class then asks onDefineSeverity for a level, and this subclass decides that level itself only
 * for SkyscannerNoNetworkException.
 */
package com.brasaro.attachments.hotels.platform.core.analytics;

import com.google.common.collect.ImmutableMap;
import com.brasaro.attachments.hotels.platform.core.exception.SkyscannerNoNetworkException;
import com.brasaro.sdk.common.error.SkyErrorType;

import java.util.Map;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.analyticscore.enums.ErrorType;
import net.brasaro.platform.analytics.ErrorEvent;

public class HotelsErrorEvent extends ErrorEvent {

    /**
     * Fixed lookup from SDK error type to severity, built once when the class loads. A type that
     * is not listed yields null from get.
     */
    public static final Map<SkyErrorType, ErrorSeverity> ErrorSeverityMap = ImmutableMap.<SkyErrorType, ErrorSeverity>builder()
            .put(SkyErrorType.INVALID_ARGUMENT, ErrorSeverity.Critical)
            .put(SkyErrorType.INVALID_RESPONSE, ErrorSeverity.Critical)
            .put(SkyErrorType.JSON_DESERIALIZATION, ErrorSeverity.Critical)
            .put(SkyErrorType.NETWORK, ErrorSeverity.High)
            .put(SkyErrorType.POLL_TIMEOUT, ErrorSeverity.High)
            .put(SkyErrorType.SERVICE, ErrorSeverity.Critical)
            .build();

    public static HotelsErrorEvent create(Throwable throwable, ErrorType errorType, Class<?> callingClass) {
        return new HotelsErrorEvent(throwable, errorType, callingClass);
    }

    /**
     * Protected, so subclasses can extend the event while outside callers go through create.
     */
    protected HotelsErrorEvent(Throwable throwable, ErrorType errorType, Class<?> callingClass) {
        super(throwable, errorType, callingClass);
    }

    @Override
    protected ErrorSeverity onDefineSeverity(Throwable throwable, ErrorType errorType, Class<?> callingClass) {
        // A missing connection is reported as Low. Any other throwable, including the other
        // exceptions in this package, gets whatever severity the base class decides.
        if (throwable instanceof SkyscannerNoNetworkException) {
            return ErrorSeverity.Low;
        } else {
            return super.onDefineSeverity(throwable, errorType, callingClass);
        }
    }
}
