/*
 * Activities implement this to receive the account id read from a credential hint.
 */
package net.brasaro.platform.identity.smartlock;

public interface SmartLockEmailConsumer {
    void onSmartLockEmailRetrieved(String email);
}
