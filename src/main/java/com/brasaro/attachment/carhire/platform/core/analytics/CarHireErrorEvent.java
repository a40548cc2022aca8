/*
 * Builds car hire analytics error events whose severity depends on the thrown exception. A
 * SkyException with one of four SDK error types is logged at Low severity. Every other exception,
 * including any that is not a SkyException, gets the severity chosen by ErrorEvent.
 */
package com.brasaro.attachment.carhire.platform.core.analytics;

import com.brasaro.sdk.common.error.SkyException;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.analyticscore.enums.ErrorType;
import net.brasaro.platform.analytics.ErrorEvent;

public class CarHireErrorEvent extends ErrorEvent {

    /**
     * Callers build events through this factory, which passes all three arguments unchanged to the
     * protected constructor.
     */
    public static CarHireErrorEvent create(Throwable throwable, ErrorType errorType, Class<?> throwerClass) {

        return new CarHireErrorEvent(throwable, errorType, throwerClass);
    }

    protected CarHireErrorEvent(Throwable throwable, ErrorType errorType, Class<?> throwerClass) {
        super(throwable, errorType, throwerClass);
    }

    @Override
    protected ErrorSeverity onDefineSeverity(Throwable exception, ErrorType errorType, Class<?> throwerClass) {
        if (exception instanceof SkyException) {
            SkyException mobileCarHireException = (SkyException) exception;
            // Example: a SkyException of type POLL_TIMEOUT returns Low here, while one of type
            // SERVICE falls to the default branch and takes the base-class severity.
            switch (mobileCarHireException.getErrorType()) {
                case SOCKET_TIMEOUT:
                case POLL_TIMEOUT:
                case NETWORK:
                case SESSION_STILL_BEING_CREATED:
                    return ErrorSeverity.Low;
                default:
                    return super.onDefineSeverity(exception, errorType, throwerClass);
            }
        }
        return super.onDefineSeverity(exception, errorType, throwerClass);
    }
}
