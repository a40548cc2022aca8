/*
 * Unchecked exception carrying an integer code; 403 is classed as AUTHENTICATION, others as
 * NETWORK.
 */
package net.brasaro.travellerid.flexiblestorage.exception;

public class ClientResponseException extends RuntimeException{

    private int mCode;

    public ClientResponseException(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
