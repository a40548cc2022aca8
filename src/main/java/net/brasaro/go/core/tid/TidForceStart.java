/*
 * Enumerates the start modes, from None through login, registration and account-management
 * choices.
 */
package net.brasaro.go.core.tid;

public enum TidForceStart {
    None,
    Registration,
    NativeLogin,
    EmailConfirmation,
    GoogleLogin,
    FacebookLogin,
    ManageAccount
}
