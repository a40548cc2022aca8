/*
 * Performs phone-number sign-in through AccountKit's own activity. attachScope stores the screen
 * scope. credentialsForSkyscannerAsync stores the credentials handler and, when a scope is
 * present, launches AccountKitActivity with the stored settings. onActivityResult turns the
 * returned login result into a failure, cancellation or success with a credentials map. The calls
 * must come in that order, since the launch needs the scope and the result is reported to the
 * handler from the latest request.
 */
package net.brasaro.travellerid.providers.accountkit.provider;

import android.content.Intent;
import android.util.Log;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.travellerid.core.presenters.ScopeHandler;
import net.brasaro.travellerid.core.thirdparty.ThirdPartyCredentialsHandler;
import net.brasaro.travellerid.core.thirdparty.ThirdPartyProvider;
import net.brasaro.travellerid.core.views.LoginWithThirdPartyView;
import net.brasaro.travellerid.providers.accountkit.bridge.AccountKitBridge;

class AccountKitProvider implements ThirdPartyProvider {

    /**
     * Tags this provider's activity launch; onActivityResult ignores results with any other code,
     * so callers can pass every result through.
     */
    public static final int ACCOUNT_KIT_REQUEST_CODE = 8003;
    /**
     * These settings come from the constructor and are copied into the AccountKit configuration on
     * each sign-in request; a null theme id leaves setTheme uncalled.
     */
    private boolean mNotificationsEnabled;
    private String[] mWhiteList;
    private String[] mBlackList;
    private Integer mThemeId;

    /**
     * Set by attachScope and cleared by detachScope; without it a sign-in request is answered as a
     * cancellation.
     */
    private ScopeHandler scopeHandler;
    /**
     * Handler from the most recent sign-in request; onActivityResult reports to it, so a request
     * must precede the result.
     */
    private ThirdPartyCredentialsHandler credentialsHandler;

    private static final String TAG = AccountKitProvider.class.getSimpleName();

    AccountKitProvider(boolean facebookNotificationsEnabled, String[] smsWhitelist, String[] smsBlacklist, Integer themeId) {
        mNotificationsEnabled = facebookNotificationsEnabled;
        mWhiteList = smsWhitelist;
        mBlackList = smsBlacklist;
        mThemeId = themeId;
    }

    private static void error(String message, Throwable exception) {
        Log.e(TAG, message, exception);
    }

    private static void log(String message) {
        Log.d(TAG, message);
    }

    @Override
    public String name() {
        return AccountKitBridge.PROVIDER_NAME;
    }

    @Override
    public boolean shouldShowUserEmail() {
        return false;
    }


    @Override
    public void credentialsForSkyscannerAsync(ThirdPartyCredentialsHandler handler, LoginWithThirdPartyView callingView) {
        log("credential request");

        // Stored before branching so every outcome, including the later activity result, goes to
        // this handler.
        this.credentialsHandler = handler;

        if (scopeHandler != null) {
            try {
                AccountKit.initialize(scopeHandler.getApplicationContext());
                final Intent intent = new Intent(scopeHandler.getActivity(), AccountKitActivity.class);
                AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                        new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.PHONE, AccountKitActivity.ResponseType.TOKEN)
                                .setTitleType(AccountKitActivity.TitleType.LOGIN)
                                .setFacebookNotificationsEnabled(mNotificationsEnabled)
                                .setSMSWhitelist(mWhiteList)
                                .setSMSBlacklist(mBlackList);

                if (mThemeId != null) {
                    configurationBuilder.setTheme(mThemeId);
                }

                // The built configuration reaches AccountKitActivity under this extra key.
                intent.putExtra("com.facebook.accountkit.sdk.ACCOUNT_KIT_ACTIVITY_CONFIGURATION", configurationBuilder.build());

                scopeHandler.startActivityForResult(intent, ACCOUNT_KIT_REQUEST_CODE);
            } catch (Throwable t) {
                error("error while initializing AccountKit", t);
                credentialsHandler.handleFailure("", "");
            }
        } else {
            // With no attached scope there is no activity to launch from, so the request counts as
            // cancelled.
            credentialsHandler.handleCancellation();
        }

    }

    @Override
    public Map<String, String> refreshCredentialsInBackground(Map<String, String> cachedCredentials) {
        return cachedCredentials;
    }


    @Override
    public void logout() {
        log("logout");
        // AccountKit.logOut may throw if the SDK is not initialized; such failures are ignored.
        try {
            AccountKit.logOut();
        } catch (Throwable e) {

        }
    }

    @Override
    public void attachScope(ScopeHandler scopeHandler) {
        log("attach scope");
        this.scopeHandler = scopeHandler;
    }

    @Override
    public void detachScope(ScopeHandler scopeHandler) {
        log("detach scope");
        // Only the scope currently attached is cleared, so a late detach from an older scope
        // leaves a newer one in place.
        if (this.scopeHandler == scopeHandler) {
            this.scopeHandler = null;
        }
    }

    @Override
    public void onActivityResult(ScopeHandler callerScopeHandler, int requestCode, int resultCode, Intent data) {
        if (requestCode == ACCOUNT_KIT_REQUEST_CODE) {
            // A missing intent or a missing login-result extra counts as failure.
            if (data == null || !data.hasExtra("account_kit_log_in_result")) {
                this.credentialsHandler.handleFailure("", "");
            } else {
                AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
                if (loginResult.getError() != null) {
                    // A library error becomes the code ACCOUNTKIT_ followed by the error type's
                    // text, so a type printing as X gives ACCOUNTKIT_X; with no type the code is
                    // empty.
                    this.credentialsHandler.handleFailure("", loginResult.getError().getErrorType() != null ? "ACCOUNTKIT_" + loginResult.getError().getErrorType().toString() : "");
                } else if (loginResult.wasCancelled()) {
                    this.credentialsHandler.handleCancellation();
                } else {
                    final AccessToken accessToken = loginResult.getAccessToken();
                    // Only a non-null, non-empty token counts as success; otherwise the result is
                    // a failure.
                    if (accessToken != null && accessToken.getToken() != null && accessToken.getToken().length() >= 1) {
                        // If the library is initialized, the current account is fetched to add
                        // phone number and email; if that lookup fails, sign-in still succeeds
                        // with the token alone.
                        if (AccountKit.isInitialized()) {
                            AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {
                                @Override
                                public void onSuccess(Account account) {
                                    AccountKitProvider.this.credentialsHandler.handleSuccess(AccountKitProvider.this.generateCredentials(accessToken, account), null);
                                }

                                @Override
                                public void onError(AccountKitError accountKitError) {
                                    AccountKitProvider.this.credentialsHandler.handleSuccess(AccountKitProvider.this.generateCredentials(accessToken, null), null);
                                }
                            });
                        } else {
                            this.credentialsHandler.handleSuccess(generateCredentials(accessToken, null), null);
                        }
                    } else {
                        this.credentialsHandler.handleFailure("", "");
                    }
                }
            }
        }
    }

    /**
     * The map always holds SocialToken. PhoneNumber and Email are added only when an account is
     * given and that value is non-null, so a null account yields a one-entry map.
     */
    private Map<String, String> generateCredentials(AccessToken accessToken, Account account) {
        Map<String, String> credentials = new HashMap<>();
        credentials.put("SocialToken", accessToken.getToken());
        if (account != null) {
            if (account.getPhoneNumber() != null) {
                credentials.put("PhoneNumber", account.getPhoneNumber().toString());
            }

            if (account.getEmail() != null) {
                credentials.put("Email", account.getEmail());
            }
        }
        return credentials;
    }

}
