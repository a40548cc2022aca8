/*
 * Checked exception that carries only a caller-supplied message and adds no fields or behaviour.
 */
package net.brasaro.totem.android.lib.util.exceptions;

public class ElementNotSupportedException extends Exception {
    public ElementNotSupportedException(String s) {
        super(s);
    }
}
