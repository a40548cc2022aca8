/*
 * Receives the ResendEmailResult once a resend request finishes.
 */
package net.brasaro.travellerid.core;

interface ResendEmailResultCallback {
    void handleEmailResendResult(ResendEmailResult result);
}
