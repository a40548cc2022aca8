/*
 * Turns a Throwable into an error event for the flights area, filling sub-category, status code
 * and response body from an SkyException and picking severity from a fixed table. The factory
 * methods select a constructor: one keeps a caller-given error type, the other derives it from the
 * exception class. throwWithSeverity builds an event through the second path, sets its severity
 * explicitly, tags database errors with their own type and logs it in one call.
 */
package net.brasaro.platform.flights.analytics;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;
import com.brasaro.sdk.common.error.SkyErrorType;
import com.brasaro.sdk.common.error.SkyException;

import java.util.Map;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.analyticscore.enums.ErrorType;
import net.brasaro.platform.analytics.ErrorEvent;
import net.brasaro.platform.analytics.core.ErrorTypes;
import net.brasaro.platform.database.GoPlacesDatabaseException;

public class FlightsErrorEvent extends ErrorEvent {

    /**
     * Severity per SDK error type: JSON_DESERIALIZATION_TIMEOUT, NETWORK, SOCKET_TIMEOUT and
     * POLL_TIMEOUT are High and the other fifteen are Critical. A type left out makes get return
     * null, and putting the same key twice makes build throw while the class loads.
     */
    public static final Map<SkyErrorType, ErrorSeverity> ErrorSeverityMap = new ImmutableMap.Builder<SkyErrorType, ErrorSeverity>()
            .put(SkyErrorType.INVALID_ARGUMENT, ErrorSeverity.Critical)
            .put(SkyErrorType.INVALID_RESPONSE, ErrorSeverity.Critical)
            .put(SkyErrorType.JSON_DESERIALIZATION, ErrorSeverity.Critical)
            .put(SkyErrorType.JSON_DESERIALIZATION_TIMEOUT, ErrorSeverity.High)
            .put(SkyErrorType.NETWORK, ErrorSeverity.High)
            .put(SkyErrorType.SOCKET_TIMEOUT, ErrorSeverity.High)
            .put(SkyErrorType.POLL_TIMEOUT, ErrorSeverity.High)
            .put(SkyErrorType.SERVICE, ErrorSeverity.Critical)
            .put(SkyErrorType.UNKNOWN_ERROR, ErrorSeverity.Critical)
            .put(SkyErrorType.SESSION_STILL_BEING_CREATED, ErrorSeverity.Critical)
            .put(SkyErrorType.RESULTS_NOT_MODIFIED, ErrorSeverity.Critical)
            .put(SkyErrorType.BAD_REQUEST, ErrorSeverity.Critical)
            .put(SkyErrorType.UNAUTHORIZED_SESSION, ErrorSeverity.Critical)
            .put(SkyErrorType.AUTHORISATION_REFUSED, ErrorSeverity.Critical)
            .put(SkyErrorType.SESSION_NOT_FOUND, ErrorSeverity.Critical)
            .put(SkyErrorType.SESSION_EXPIRED, ErrorSeverity.Critical)
            .put(SkyErrorType.TOO_MANY_REQUESTS, ErrorSeverity.Critical)
            .put(SkyErrorType.UNKNOWN_CLIENT_ERROR, ErrorSeverity.Critical)
            .put(SkyErrorType.UNKNOWN_SERVER_ERROR, ErrorSeverity.Critical)
            .build();

    public static FlightsErrorEvent create(final Throwable throwable, final ErrorType type, Class<?> fromClass) {
        return new FlightsErrorEvent(throwable, type, fromClass);
    }

    public static FlightsErrorEvent create(final Throwable throwable, Class<?> fromClass) {
        return new FlightsErrorEvent(throwable, fromClass);
    }

    /**
     * The given severity is set on the event directly; for a GoPlacesDatabaseException the
     * sub-category becomes that exception's error type, and the event is logged before returning.
     */
    public static void throwWithSeverity(Class fromClass, Throwable throwable, ErrorSeverity errorSeverity) {
        ErrorEvent errorEvent = FlightsErrorEvent.create(throwable, fromClass).withSeverity(errorSeverity);
        if (throwable instanceof GoPlacesDatabaseException) {
            errorEvent = errorEvent.withSubCategory(((GoPlacesDatabaseException) throwable).getErrorType().toString());
        }
        errorEvent.log();
    }

    protected FlightsErrorEvent(final Throwable throwable, final ErrorType type, Class<?> fromClass) {
        super(throwable, type, fromClass);

        // Status and body are wrapped with fromNullable, so an exception without them leaves those
        // fields absent instead of failing.
        if (throwable instanceof SkyException) {
            SkyException skyException = (SkyException) throwable;
            mSubCategory = Optional.fromNullable(skyException.getErrorType().toString());
            mErrorCode = Optional.fromNullable(skyException.getmResponeStatus());
            mErrorBody = Optional.fromNullable(skyException.getmResponseBody());
        }
    }

    protected FlightsErrorEvent(final Throwable throwable, Class<?> fromClass) {
        // The superclass receives GeneralError; the derived type is only assigned after it
        // returns, so anything it does with the type during construction sees GeneralError.
        super(throwable, ErrorTypes.GeneralError, fromClass);

        ErrorType type = onDefineFlightsErrorType(throwable);
        // The fallback applies only if an override of onDefineFlightsErrorType returns null; the
        // version here never does.
        mErrorType = type != null ? type : ErrorTypes.GeneralError;

        if (throwable instanceof SkyException) {
            SkyException skyException = (SkyException) throwable;
            mSubCategory = Optional.fromNullable(skyException.getErrorType().toString());
            mErrorCode = Optional.fromNullable(skyException.getmResponeStatus());
            mErrorBody = Optional.fromNullable(skyException.getmResponseBody());
        }
    }

    @Override
    protected ErrorSeverity onDefineSeverity(final Throwable throwable, final ErrorType type, Class<?> fromClass) {
        // For an SkyException the table above decides, so NETWORK gives High and BAD_REQUEST gives
        // Critical; every other throwable gets High.
        return throwable instanceof SkyException ? ErrorSeverityMap.get(((SkyException) throwable).getErrorType()) : ErrorSeverity.High;
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own fields are
     * initialized.
     */
    protected ErrorType onDefineFlightsErrorType(final Throwable throwable) {
        return throwable instanceof SkyException ? ErrorTypes.FlightsSDKError : ErrorTypes.FlightsVerticalError;
    }
}
