/*
 * Maps registration error values to Android string resource ids for a dialog title and a dialog
 * message, using two static maps filled once in a static initializer. It mirrors the login
 * mapping, but its lookups return a primitive int. BadRequestPleaseTryAgain, ServerError and
 * Unrecognised all share the no-network strings. InvalidPassword reuses the login
 * invalid-credentials strings, and UnconfirmedEmail reuses the no-resend-verify strings. Keys that
 * are not in a map, null among them, give 0.
 */
package net.brasaro.go.error;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.go.R;
import net.brasaro.travellerid.core.errors.AuthenticationRegistrationError;

public class RegistrationPageErrors {
    /**
     * Message resource ids, keyed by error; it is meant to hold exactly the same keys as
     * ERROR_TITLES.
     */
    private static Map<AuthenticationRegistrationError, Integer> ERROR_LABELS = new HashMap<>();
    private static Map<AuthenticationRegistrationError, Integer> ERROR_TITLES = new HashMap<>();

    static {
        ERROR_TITLES.put(AuthenticationRegistrationError.NoConnection, R.string.common_error_nonetworkdialogtitle);
        ERROR_LABELS.put(AuthenticationRegistrationError.NoConnection, R.string.common_error_nonetworkdialogmessage);
        ERROR_TITLES.put(AuthenticationRegistrationError.PasswordMismatch, R.string.tid_error_passwordmismatchdialogtitle);
        ERROR_LABELS.put(AuthenticationRegistrationError.PasswordMismatch, R.string.tid_error_passwordmismatchdialogmessage);
        ERROR_TITLES.put(AuthenticationRegistrationError.InvalidEmail, R.string.tid_error_mailnotvaliddialogtitle);
        ERROR_LABELS.put(AuthenticationRegistrationError.InvalidEmail, R.string.tid_error_mailnotvaliddialogmessage);
        ERROR_TITLES.put(AuthenticationRegistrationError.PasswordTooShort, R.string.tid_error_passwordtooshortdialogtitle);
        ERROR_LABELS.put(AuthenticationRegistrationError.PasswordTooShort, R.string.tid_error_passwordtooshortdialogmessage);
        ERROR_TITLES.put(AuthenticationRegistrationError.InvalidPassword, R.string.tid_error_invalidcredentialstitle);
        ERROR_LABELS.put(AuthenticationRegistrationError.InvalidPassword, R.string.tid_error_invalidcredentialsmessage);
        ERROR_TITLES.put(AuthenticationRegistrationError.UnconfirmedEmail, R.string.tid_error_noresendverifydialogtitle);
        ERROR_LABELS.put(AuthenticationRegistrationError.UnconfirmedEmail, R.string.tid_error_noresendverifydialogmessage);
        ERROR_TITLES.put(AuthenticationRegistrationError.UserAlreadyExists, R.string.tid_error_alreadyregistereddialogtitle);
        ERROR_LABELS.put(AuthenticationRegistrationError.UserAlreadyExists, R.string.tid_error_alreadyregistereddialogmessage);
        ERROR_TITLES.put(AuthenticationRegistrationError.BadRequestPleaseTryAgain, R.string.common_error_nonetworkdialogtitle);
        ERROR_LABELS.put(AuthenticationRegistrationError.BadRequestPleaseTryAgain, R.string.common_error_nonetworkdialogmessage);
        ERROR_TITLES.put(AuthenticationRegistrationError.ServerError, R.string.common_error_nonetworkdialogtitle);
        ERROR_LABELS.put(AuthenticationRegistrationError.ServerError, R.string.common_error_nonetworkdialogmessage);
        ERROR_TITLES.put(AuthenticationRegistrationError.Unrecognised, R.string.common_error_nonetworkdialogtitle);
        ERROR_LABELS.put(AuthenticationRegistrationError.Unrecognised, R.string.common_error_nonetworkdialogmessage);
    }

    public static int getErrorTitle(AuthenticationRegistrationError errorKey) {
        // The ternary mixes Integer and int, so the stored value is unboxed to int; for example
        // PasswordMismatch returns the password-mismatch title id, and an unknown key returns 0.
        return ERROR_TITLES.containsKey(errorKey) ? ERROR_TITLES.get(errorKey) : 0;
    }

    public static  int getErrorString(AuthenticationRegistrationError errorKey) {
        // Same lookup against the message map, with 0 for any key it lacks.
        return ERROR_LABELS.containsKey(errorKey) ? ERROR_LABELS.get(errorKey) : 0;
    }
}
