/*
 * Builds one error report in steps and sends it to AnalyticsDispatcher as an event named Error.
 * create records the cause, type and component, and fixes a default severity through
 * onDefineSeverity. Each with method sets one optional field and returns the same object for
 * chaining. log then writes to logcat and dispatches. The context map is built by the
 * ExtensionDataProvider that log passes along, which reads the event's current fields whenever its
 * fillContext runs. Nothing is logged or sent while the shared static switch is off.
 */
package net.brasaro.platform.analytics;

import android.util.Log;

import com.google.common.base.Optional;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.analyticscore.enums.ErrorType;
import net.brasaro.go.core.util.logging.SLOG;

/**
 * Describes an error that is reported to the analytics service.
 *
 * <p/>
 * Example
 * <p/>
 * <pre></pre>
 * ErrorEvent.create(throwable, ErrorType.UI, ActivityProductLanding.class)
 * .withErrorCode(401)
 * .withErrorBody("Bodieeeee")
 * .withSubCategory("Internet")
 * .withExtensionDataProvider(eventData)
 * .log();
 * <pre></pre>
 * <p/>
 * Severity is defined in onDefineSeverity. If you want to change it use the builder method {...}withSeverity{...}
 */
public class ErrorEvent {

    public static final String ERROR_NAME = "Error";
    protected static final String TAG = ErrorEvent.class.getName();
    /**
     * Static, so one switch covers every ErrorEvent; it starts false, so log does nothing until
     * setEnabled(true) is called.
     */
    private static boolean ENABLED = false;
    /**
     * The optional fields start absent rather than null. The with methods keep them non-null by
     * wrapping with fromNullable, so passing null resets a field to absent.
     */
    protected Optional<Integer> mErrorCode = Optional.absent();
    protected Optional<String> mErrorBody = Optional.absent();
    protected Optional<String> mSubCategory = Optional.absent();
    protected Optional<String> mDescription = Optional.absent();
    protected Optional<ExtensionDataProvider> mExtensionDataProvider = Optional.absent();
    protected Exception mException;
    protected ErrorType mErrorType;
    protected Class<?> mComponent;
    protected ErrorSeverity mErrorSeverity;

    /**
     * Initialise a new ErrorEvent.
     *
     * @param throwable the Throwable that causes the error. It can be null.
     * @param errorType It cannot be null.
     * @param component The component name that report the error. It cannot be null.
     */
    protected ErrorEvent(Throwable throwable, ErrorType errorType, Class<?> component) {
        // mException is never null: a Throwable that is not an Exception, or a null throwable, is
        // wrapped in a new Exception whose cause is the original throwable, for example an Error,
        // or null.
        this.mException = (throwable instanceof Exception) ? (Exception) throwable : new Exception(throwable);
        this.mErrorType = errorType;
        this.mComponent = component;
        // Called from the constructor, so an override runs before any subclass constructor body
        // and must not rely on subclass fields being set.
        this.mErrorSeverity = onDefineSeverity(throwable, errorType, component);
    }

    public static void setEnabled(boolean enabled) {
        ENABLED = enabled;
    }

    /**
     * Create a new ErrorEvent.
     *
     * @param throwable the Throwable that causes the error
     */
    public static ErrorEvent create(Throwable throwable, ErrorType errorType, Class<?> component) {
        return new ErrorEvent(throwable, errorType, component);
    }

    public ErrorEvent withSubCategory(String subCategory) {
        this.mSubCategory = Optional.fromNullable(subCategory);
        return this;
    }

    public ErrorEvent withDescription(String description) {
        this.mDescription = Optional.fromNullable(description);
        return this;
    }

    public ErrorEvent withErrorCode(Integer errorCode) {
        this.mErrorCode = Optional.fromNullable(errorCode);
        return this;
    }

    public ErrorEvent withErrorBody(String errorBody) {
        this.mErrorBody = Optional.fromNullable(errorBody);
        return this;
    }

    public ErrorEvent withExtensionDataProvider(ExtensionDataProvider extensionDataProvider) {
        mExtensionDataProvider = Optional.fromNullable(extensionDataProvider);
        return this;
    }

    /**
     * Override default severity defined in onDefineSeverity
     */
    public ErrorEvent withSeverity(ErrorSeverity errorSeverity) {
        // A null severity is ignored and the current one is kept.
        if (errorSeverity != null) {
            this.mErrorSeverity = errorSeverity;
        }
        return this;
    }

    /**
     * Send the error to the analytic service
     */
    public void log() {
        if (ENABLED) {
            // Logcat output comes before the dispatch; both are skipped together when the switch
            // is off.
            logToLogCat();
            ExtensionDataProvider extensionDataProvider = createExtensionDataProvider();
            AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, ERROR_NAME,
                extensionDataProvider);
        }
    }

    private ExtensionDataProvider createExtensionDataProvider() {
        return new ExtensionDataProvider() {


            @Override
            public void fillContext(Map<String, Object> context) {

                context.put("ErrorExceptionName", mException.getClass().getName());
                // For a wrapped Throwable this reason is the original throwable; for an Exception
                // passed directly it is that exception's own cause, which may be null.
                context.put("ErrorExceptionReason", mException.getCause());
                context.put("ErrorExceptionDescription", mException.getMessage());
                String stacktrace = Log.getStackTraceString(mException);

                if (stacktrace != null) {
                    context.put("ErrorExceptionStacktrace", stacktrace);
                }
                // Type and component must be non-null, as the constructor documentation requires,
                // because getName is called on them here without a check.
                context.put("ErrorType", mErrorType.getName());
                context.put("ErrorSeverity", mErrorSeverity.toString());
                context.put("ErrorComponent", mComponent.getName());

                if (mSubCategory != null && mSubCategory.isPresent()) {
                    // A type named T with sub-category Internet gives the combined type
                    // T-Internet; without a sub-category it is just T.
                    context.put("ErrorSubcategory", mSubCategory.get());
                    // concat the type
                    context.put("ErrorCombinedType", mErrorType.getName() + "-" + mSubCategory.get());
                } else {
                    context.put("ErrorCombinedType", mErrorType.getName());
                }

                if (mDescription != null && mDescription.isPresent()) {
                    context.put("ErrorDescription", mDescription.get());
                }

                if (mErrorCode != null && mErrorCode.isPresent()) {
                    context.put("ErrorHTTPStatusCode", mErrorCode.get());
                }

                if (mErrorBody != null && mErrorBody.isPresent()) {
                    context.put("ErrorBody", mErrorBody.get());
                }

                // Extension data is collected into a fresh map, prefixed, and added last. A
                // prefixed key that matches one set above therefore replaces it: for example, an
                // extension key Type overwrites ErrorType.
                if (mExtensionDataProvider != null && mExtensionDataProvider.isPresent()) {
                    Map<String, Object> extensionData = new HashMap<>();
                    mExtensionDataProvider.get().fillContext(extensionData);
                    context.putAll(annotateMapWithErrorLabel(extensionData));
                }
            }
        };
    }

    /**
     * Define severity for the error
     */
    protected ErrorSeverity onDefineSeverity(Throwable throwable, ErrorType errorType, Class<?> component) {
        // Default for every new event; a subclass can override this to derive the severity from
        // the throwable, type or component.
        return ErrorSeverity.Critical;
    }

    private void logToLogCat() {
        if (mException != null) {
            SLOG.e(TAG, this.toString(), mException);
        } else {
            SLOG.e(TAG, this.toString());
        }
    }

    /**
     * Prefixes each key with Error, so Code becomes ErrorCode; the values are kept unchanged.
     */
    private Map<String, Object> annotateMapWithErrorLabel(Map<String, Object> map) {
        Map<String, Object> tmp = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            tmp.put("Error" + entry.getKey(), entry.getValue());
        }
        return tmp;
    }


    @Override
    public String toString() {
        return "ErrorEvent{" +
            ", ErrorType=" + mErrorType +
            ", ErrorSeverity=" + mErrorSeverity +
            ", Component=" + mComponent +
            ", ErrorCode=" + mErrorCode +
            ", ErrorBody=" + mErrorBody +
            ", SubCategory=" + mSubCategory +
            ", Description=" + mDescription +
            ", ExtensionDataProvider=" + mExtensionDataProvider +
            '}';
    }

}
