/*
 * Error analytics event that ranks some SkyException failures as Low severity: network, poll
 * timeout, session still being created, and timeout. Any other throwable, including a SkyException
 * of any other error type, gets the severity computed by the ErrorEvent base. Instances come from
 * the static create factory.
 */
package com.brasaro.attachments.autosuggest.core.analytics;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.analyticscore.enums.ErrorType;
import net.brasaro.autosuggestsdk.error.SkyException;
import net.brasaro.platform.analytics.ErrorEvent;

public class AutosuggestErrorEvent extends ErrorEvent {

    public static AutosuggestErrorEvent create(Throwable throwable, ErrorType errorType,
                                               Class<?> component) {
        return new AutosuggestErrorEvent(throwable, errorType, component);
    }

    protected AutosuggestErrorEvent(Throwable throwable, ErrorType errorType, Class<?> component) {
        super(throwable, errorType, component);
    }

    @Override
    protected ErrorSeverity onDefineSeverity(Throwable throwable, ErrorType errorType, Class<?> component) {
        ErrorSeverity errorSeverity;

        if (throwable instanceof SkyException) {
            SkyException exception = (SkyException) throwable;
            // Example: a SkyException whose getErrorType() is TIMEOUT logs as Low, while one
            // reporting any other type falls to the default branch and the base decision.
            switch (exception.getErrorType()) {
                case NETWORK:
                case POLLTIMEOUT:
                case SESSIONSTILLBEINGCREATED:
                case TIMEOUT:
                    errorSeverity = ErrorSeverity.Low;
                    break;
                default:
                    errorSeverity = super.onDefineSeverity(throwable, errorType, component);
            }
        }else {
            errorSeverity = super.onDefineSeverity(throwable, errorType, component);
        }

        return errorSeverity;
    }
}
