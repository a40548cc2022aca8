/*
 * Checked exception with no state. HotelsErrorEvent gives it Low severity.
 */
package com.brasaro.attachments.hotels.platform.core.exception;

public class SkyscannerNoNetworkException extends Exception {
    private static final long serialVersionUID = 1L;
}
