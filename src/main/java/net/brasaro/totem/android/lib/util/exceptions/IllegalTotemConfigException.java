/*
 * Checked exception that carries only a caller-supplied message and adds no fields or behaviour.
 */
package net.brasaro.totem.android.lib.util.exceptions;

public class IllegalTotemConfigException extends Exception {
    public IllegalTotemConfigException(String s) {
        super(s);
    }
}
