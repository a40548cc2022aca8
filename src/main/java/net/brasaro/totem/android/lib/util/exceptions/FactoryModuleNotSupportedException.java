/*
 * Checked exception that carries only a caller-supplied message and adds no fields or behaviour.
 */
package net.brasaro.totem.android.lib.util.exceptions;

public class FactoryModuleNotSupportedException extends Exception {
    public FactoryModuleNotSupportedException(String s) {
        super(s);
    }
}
