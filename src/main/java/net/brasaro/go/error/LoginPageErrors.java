/*
 * Maps each login error value to a pair of Android string resource ids, a dialog title and a
 * dialog message, held in two static maps that are filled once when the class loads. Callers look
 * up the title and the message separately with the error they received. ServerError and
 * Unrecognised reuse the no-network strings, and RegisteredValidEmail reuses the
 * EmailNotYetVerified strings. Any key missing from a map, including null since HashMap accepts
 * null in containsKey, yields Integer 0 instead of null.
 */
package net.brasaro.go.error;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.go.R;
import net.brasaro.travellerid.core.errors.AuthenticationLoginError;

public class LoginPageErrors {
    /**
     * Message resource ids, keyed by error; it must hold the same keys as ERROR_TITLES.
     */
    private static Map<AuthenticationLoginError, Integer> ERROR_LABELS = new HashMap<>();
    private static Map<AuthenticationLoginError, Integer> ERROR_TITLES = new HashMap<>();

    static {
        ERROR_TITLES.put(AuthenticationLoginError.NoConnection, R.string.common_error_nonetworkdialogtitle);
        ERROR_LABELS.put(AuthenticationLoginError.NoConnection, R.string.common_error_nonetworkdialogmessage);
        ERROR_TITLES.put(AuthenticationLoginError.InvalidEmail, R.string.tid_error_mailnotvaliddialogtitle);
        ERROR_LABELS.put(AuthenticationLoginError.InvalidEmail, R.string.tid_error_mailnotvaliddialogmessage);
        ERROR_TITLES.put(AuthenticationLoginError.InvalidCredentials, R.string.tid_error_invalidcredentialstitle);
        ERROR_LABELS.put(AuthenticationLoginError.InvalidCredentials, R.string.tid_error_invalidcredentialsmessage);
        ERROR_TITLES.put(AuthenticationLoginError.Blocked, R.string.tid_error_blockedlogindialogtitle);
        ERROR_LABELS.put(AuthenticationLoginError.Blocked, R.string.tid_error_blockedlogindialogmessage);
        ERROR_TITLES.put(AuthenticationLoginError.EmailNotYetVerified, R.string.tid_error_noresendverifydialogtitle);
        ERROR_LABELS.put(AuthenticationLoginError.EmailNotYetVerified, R.string.tid_error_noresendverifydialogmessage);
        ERROR_TITLES.put(AuthenticationLoginError.ServerError, R.string.common_error_nonetworkdialogtitle);
        ERROR_LABELS.put(AuthenticationLoginError.ServerError, R.string.common_error_nonetworkdialogmessage);
        ERROR_TITLES.put(AuthenticationLoginError.Conflict, R.string.tid_error_thirdpartynativeconflictdialogtitle);
        ERROR_LABELS.put(AuthenticationLoginError.Conflict, R.string.tid_error_thirdpartynativeconflictdialogmessage);
        ERROR_TITLES.put(AuthenticationLoginError.RegisteredValidEmail, R.string.tid_error_noresendverifydialogtitle);
        ERROR_LABELS.put(AuthenticationLoginError.RegisteredValidEmail, R.string.tid_error_noresendverifydialogmessage);
        ERROR_TITLES.put(AuthenticationLoginError.EmailSent, R.string.tid_emailsentdialogtitle);
        ERROR_LABELS.put(AuthenticationLoginError.EmailSent, R.string.tid_emailsentdialogmessage);
        ERROR_TITLES.put(AuthenticationLoginError.Unrecognised, R.string.common_error_nonetworkdialogtitle);
        ERROR_LABELS.put(AuthenticationLoginError.Unrecognised, R.string.common_error_nonetworkdialogmessage);
    }

    public static Integer getErrorTitle(AuthenticationLoginError errorKey) {
        // Returns a boxed Integer, so the fallback is Integer.valueOf(0) to keep both branches the
        // same type; for example NoConnection gives the no-network title, and an unmapped value
        // gives 0.
        return ERROR_TITLES.containsKey(errorKey) ? ERROR_TITLES.get(errorKey) : Integer.valueOf(0);
    }


    public static Integer getErrorString(AuthenticationLoginError errorKey) {
        // Same lookup as getErrorTitle, applied to the message map.
        return ERROR_LABELS.containsKey(errorKey) ? ERROR_LABELS.get(errorKey) : Integer.valueOf(0);
    }
}
