/*
 * Lists the kinds of facilitated booking failure, each constant carrying a fixed readable message
 * in the package-visible message field.
 */
package net.brasaro.facilitatedbooking.data;

/**
 * Different types of FaB errors.
 */
public enum FaBError {
    EMPTY_RESPONSE("Response was null"),
    UNSUPPORTED("Server indicated FAB is unsupported"),
    NETWORK_ERROR("Unknown network error"),
    TOTEM_ERROR("Totem failed due to invalid/missing JSON");

    FaBError(String errorMessage) {
        this.message = errorMessage;
    }

    final String message;
}
