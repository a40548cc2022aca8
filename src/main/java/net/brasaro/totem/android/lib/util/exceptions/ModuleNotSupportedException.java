/*
 * Checked exception that carries only a caller-supplied message and adds no fields or behaviour.
 */
package net.brasaro.totem.android.lib.util.exceptions;

public class ModuleNotSupportedException extends Exception {
    public ModuleNotSupportedException(String s) {
        super(s);
    }
}
