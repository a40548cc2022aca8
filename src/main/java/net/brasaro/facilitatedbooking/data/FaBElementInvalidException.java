package net.brasaro.facilitatedbooking.data;

import net.brasaro.totem.android.lib.util.exceptions.TotemError;
import net.brasaro.totem.android.lib.util.exceptions.TotemException;

/**
 * Facilitated booking specific exception for invalid form elements.
 */
public class FaBElementInvalidException extends TotemException {

    /**
     * FaBElementInvalidException from message
     *
     * @param message
     * @param totemError
     */
    public FaBElementInvalidException(String message, TotemError totemError) {
        // Wraps a validation message, such as a payment token service error, with the TotemError
        // that classifies it.
        super(message, totemError);
    }

    /**
     * FaBElementInvalidException from throwable
     *
     * @param cause
     * @param error
     */
    public FaBElementInvalidException(Throwable cause, TotemError error) {
        // Keeps the original failure as the cause.
        super(cause, error);
    }
}
