package net.brasaro.travellerid.flexiblestorage.exception;

import com.fasterxml.jackson.core.JsonParseException;

import net.brasaro.travellerid.flexiblestorage.error.FlexibleStorageError;

/**
 * `FlexibleStorageClientException` is sent when there is a FlexibleStorage error. You can get the 'inner' exception
 * with `getInnerException` method. Or you can just check `getFlexibleStorageError` to know which type of error it is.
 */


public class FlexibleStorageClientException extends RuntimeException {
    private FlexibleStorageError mFlexibleStorageError;
    private Throwable mInnerException;

    public FlexibleStorageClientException(Throwable innerException) {
        mInnerException = innerException;
        // The category is fixed here from the cause's type and never recomputed.
        fillErrorCode();
    }

    private void fillErrorCode(){
        // A null cause fails every instanceof check and becomes UNKNOWN.
        if (mInnerException instanceof AuthenticationException) {
            mFlexibleStorageError = FlexibleStorageError.AUTHENTICATION;
        } else if (mInnerException instanceof ClientResponseException){
            ClientResponseException clientResponseException = (ClientResponseException) mInnerException;
            // Only 403 counts as authentication; every other code, 401 included, becomes NETWORK.
            if(clientResponseException.getCode() == 403){
                mFlexibleStorageError = FlexibleStorageError.AUTHENTICATION;
            } else {
                mFlexibleStorageError = FlexibleStorageError.NETWORK;
            }
        } else if (mInnerException instanceof JsonParseException) {
            // Other Jackson errors, such as mapping failures, are not JsonParseException and fall
            // through to UNKNOWN.
            mFlexibleStorageError = FlexibleStorageError.JSONPARSE;
        } else {
            mFlexibleStorageError = FlexibleStorageError.UNKNOWN;
        }
    }

    public Throwable getInnerException() {
        return mInnerException;
    }

    public FlexibleStorageError getFlexibleStorageError() {
        return mFlexibleStorageError;
    }

}
