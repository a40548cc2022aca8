/*
 * Runtime exception that carries an optional cause, a title naming the failed stage, a message and
 * the context at the time of failure. The dispatcher builds one and passes it to its
 * ExceptionLogger. The cause is kept in its own field and not passed to RuntimeException, so
 * getCause() returns null; use getInnerThrowable() instead.
 */
package net.brasaro.analyticscore;

public class AnalyticsException extends RuntimeException {

    private Throwable mInnerThrowable;
    private String mTitle;
    private String mMessage;
    private Object mContext;

    public AnalyticsException(Throwable innerThrowable, String title, String message, Object context) {
        mInnerThrowable = innerThrowable;
        mTitle = title;
        mMessage = message;
        mContext = context;
    }

    public Throwable getInnerThrowable() {
        return mInnerThrowable;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

    public Object getContext() {
        return mContext;
    }

    @Override
    public String toString() {
        return "AnalyticsException{" +
                "mTitle='" + mTitle +
                ", mMessage='" + mMessage + '\'' +
                ", mInnerThrowable=" + mInnerThrowable + '\'' +
                '}';
    }
}
