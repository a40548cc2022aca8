/*
 * Checked exception that carries only a caller-supplied message and adds no fields or behaviour.
 */
package net.brasaro.totem.android.lib.util.exceptions;

public class ElementNotFoundException extends Exception {
    public ElementNotFoundException(String s) {
        super(s);
    }
}
