package net.brasaro.travellerid.core;

/**
 * Provides a mechanism to validate an email input string.
 */
interface EmailValidator {
    /**
     * Checks if the provided email is valid or not.
     *
     * @param email the email to check
     * @return true if valid, false otherwise
     */
    boolean isValid(String email);
}
