/*
 * Checked exception carrying a public isNullValidResult flag. Its true default is always
 * overwritten by the only constructor.
 */
package com.brasaro.attachments.hotels.platform.core.exception;

public class SkyscannerApiErrorException extends Exception {

    private static final long serialVersionUID = 1L;

    public boolean isNullValidResult = true;

    public SkyscannerApiErrorException(boolean isNullValidResult) {
        this.isNullValidResult = isNullValidResult;
    }
}
