/*
 * Holds one immutable result of a remote configuration request: its mapped HTTP outcome plus an
 * optional body and timestamp header, assembled through the nested Builder.
 */
package net.brasaro.remoteconfig.network;

import net.brasaro.remoteconfig.errors.RemoteConfigHttpError;

/**
 * Helper class to store the raw data response from a http call to the remote configuration service
 */
public class RemoteConfigHttpResponse {

    /**
     * Null unless withBody was called; DefaultHttpExecutor sets it only for a 200 response.
     */
    private final String mResponseBody;
    private final RemoteConfigHttpError mHttpError;
    /**
     * Stays null when withTimeStampHeader is never called, as in the responses DefaultHttpExecutor
     * builds.
     */
    private final String mTimeStampHeader;

    private RemoteConfigHttpResponse(final Builder builder) {
        this.mResponseBody = builder.mBody;
        this.mHttpError = builder.mError;
        this.mTimeStampHeader = builder.mTimeStampHeader;
    }

    public RemoteConfigHttpError getHttpError() {
        return mHttpError;
    }

    public String getResponse() {
        return mResponseBody;
    }

    public String getTimeStamp() {
        return mTimeStampHeader;
    }

    public static class Builder {

        /**
         * The outcome is the only value the constructor requires; the other fields stay null until
         * their setters run.
         */
        private final RemoteConfigHttpError mError;
        private String mBody;
        private String mTimeStampHeader;

        public Builder(RemoteConfigHttpError httpError){
            this.mError = httpError;
        }

        public Builder withBody(String body) {
            this.mBody = body;
            return this;
        }

        public Builder withTimeStampHeader(String timeStampHeader) {
            this.mTimeStampHeader = timeStampHeader;
            return this;
        }

        public RemoteConfigHttpResponse build() {
            return new RemoteConfigHttpResponse(this);
        }
    }
}
