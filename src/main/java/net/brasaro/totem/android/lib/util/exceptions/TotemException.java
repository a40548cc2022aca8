/*
 * Checked exception that tags each failure with a TotemError kind. It can be built from a message
 * or by wrapping an underlying cause.
 */
package net.brasaro.totem.android.lib.util.exceptions;

public class TotemException extends Exception {

    public final TotemError totemError;

    public TotemException(String s, TotemError totemError) {
        super(s);
        this.totemError = totemError;
    }

    public TotemException(Throwable throwable, TotemError totemError) {
        super(throwable);
        this.totemError = totemError;
    }
}
