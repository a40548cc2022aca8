/*
 * Process-wide entry point of the traveller identity library. init builds one instance, and its
 * constructor wires the HTTP executor, the encrypted credential store and the authenticator
 * together, then hands them to the search-history, price-alert, push and account-management
 * clients. The authenticator is the hub: login and logout observers subscribed here and by
 * registerThirdPartyProvider react to its events, and presenters receive it directly. Each
 * makePresenterFor overload gives its presenter a proxy from ViewProxies instead of the view, so a
 * new view object can later be bound to the same handler by reattachPresenterFor or released by
 * detachPresenterFor.
 */
package net.brasaro.travellerid.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.travellerid.core.accountmanagement.AccountManager;
import net.brasaro.travellerid.core.accountmanagement.DefaultAccountManagerHttpClient;
import net.brasaro.travellerid.core.presenters.AuthenticationAccountPresenter;
import net.brasaro.travellerid.core.presenters.AuthenticationLoginPresenter;
import net.brasaro.travellerid.core.presenters.AuthenticationRegistrationPresenter;
import net.brasaro.travellerid.core.presenters.EmailValidationPresenter;
import net.brasaro.travellerid.core.presenters.LoginWithThirdPartyPresenter;
import net.brasaro.travellerid.core.presenters.RecentSearchesPresenter;
import net.brasaro.travellerid.core.presenters.SkyscannerSocialPresenter;
import net.brasaro.travellerid.core.presenters.TrunkPresenter;
import net.brasaro.travellerid.core.thirdparty.ThirdPartyProvider;
import net.brasaro.travellerid.core.utils.Runner;
import net.brasaro.travellerid.core.views.AuthenticationAccountView;
import net.brasaro.travellerid.core.views.AuthenticationLoginView;
import net.brasaro.travellerid.core.views.AuthenticationRegistrationView;
import net.brasaro.travellerid.core.views.EmailValidationView;
import net.brasaro.travellerid.core.views.LoginWithThirdPartyView;
import net.brasaro.travellerid.core.views.RecentSearchesView;
import net.brasaro.travellerid.core.views.SkyscannerView;
import net.brasaro.travellerid.core.views.TrunkView;

public class TravellerIdentity implements LoginProviders {

    /**
     * Set only by init, so it is null before init runs and is replaced by each further init call.
     */
    private static TravellerIdentity instance;

    private final ViewProxies viewProxies;

    private final SharedPrefsCredentialStore credentialStore;

    private final SkyscannerAuthenticator authenticator;
    private final TidAnalytics analytics;
    private final AppRecentSearches appRecents;
    private final RecentSearchesHttpClient recents;
    private final PriceAlertsHttpClient priceAlerts;
    private final UserProperties userProperties;
    private final ConnectionChecker checker;
    private final PushProviders mPushProviders;
    private final TidUris tidUris;
    private static final String TAG = "TravellerIdentity";
    /**
     * Third-party login providers keyed by their name(). The map is filled by
     * registerThirdPartyProvider and read by the presenters and by providerFor, which the
     * authenticator reaches because this instance is handed to its constructor.
     */
    private final Map<String, ThirdPartyProvider> thirdParties = new HashMap<>();

    private final SkyscannerRegistrar registrar;
    private final AccountManager mAccountManager;

    TravellerIdentity(
            Runner<Void, Void> runner,
            SharedPreferences sharedPrefs,
            UserProperties userProperties,
            TidAnalytics analytics,
            AppRecentSearches appRecents,
            TidHosts hosts,
            ConnectionChecker checker,
            PushProviders pushProviders) {
        // Views are wrapped in proxies whose handlers come from asyncHandlerFactory.
        this.viewProxies = new ViewProxies(asyncHandlerFactory());
        this.analytics = analytics;
        this.appRecents = appRecents;
        this.userProperties = userProperties;
        this.checker = checker;
        this.mPushProviders = pushProviders;
        final CookieFactory cookieFactory = new BasicCookieFactory();
        final HttpClientFactory httpFactory = new DefaultHttpClientFactory(userProperties);
        // Built before the executor and the HTTP clients, which all take it. It is kept in a field
        // so that useHosts can change the hosts seen through this one shared object.
        this.tidUris = new TidUris(hosts, userProperties);
        final CookieContextStore contextStore = new CookieContextStore(cookieFactory);
        final TidHttpExecutor executor = new TidHttpExecutor(tidUris, userProperties);
        this.credentialStore = new SharedPrefsCredentialStore(new EncryptedSharedPrefs(sharedPrefs, new ReflectiveEncrypter()));
        // The authenticator is stored both in the field and in a local used by the subscriptions
        // and clients below, and it receives this instance as its LoginProviders lookup.
        final SkyscannerAuthenticator authenticator = this.authenticator = new SkyscannerAuthenticator(executor, runner, credentialStore, this);

        // Login observers are subscribed in this order: the LocalSearchImporter, which gets
        // appRecents and the runner, then the AnonymousTrackingMerger, then the analytics
        // observer.
        authenticator.subscribeLogin(new LocalSearchImporter(httpFactory, contextStore, tidUris, appRecents, authenticator, runner));
        authenticator.subscribeLogin(new AnonymousTrackingMerger(authenticator));

        // The same observer object is subscribed to both login and logout events.
        final AnalyticsUserIdObserver analyticsUserIdObserver = new AnalyticsUserIdObserver(analytics);
        authenticator.subscribeLogin(analyticsUserIdObserver);
        authenticator.subscribeLogout(analyticsUserIdObserver);

        this.registrar = new RegistrationHttpClient(runner, executor);
        // Recent searches and price alerts each get their own executor that shares the cookie
        // context store, the URIs and the authenticator.
        this.recents = new RecentSearchesHttpClient(new RecentSearchesExecutorWithAuthCookies(httpFactory, contextStore, tidUris, authenticator), runner);
        this.priceAlerts = new PriceAlertsHttpClient(new PriceAlertsExecutorWithAuthCookies(httpFactory, contextStore, tidUris, authenticator), runner);
        // Push registration is configured through a static setup call instead of being kept in a
        // field.
        PushProviderHttpClient.setup(httpFactory,contextStore, tidUris, authenticator, pushProviders);

        this.mAccountManager = new DefaultAccountManagerHttpClient(tidUris, authenticator, userProperties);

    }

    /**
     * Must run before instance() is used. The connectivity check queries ConnectivityManager on
     * every call and treats a missing active network as no connection. Credentials are kept in the
     * SharedPreferences file named Social, opened in mode 0, which is MODE_PRIVATE.
     */
    public static void init(Context context, UserProperties userProperties, TidAnalytics analytics, AppRecentSearches appRecents, TidHosts hosts, PushProviders pushProviders) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Log.i(TAG, "TravellerIdentity init called");
        final ConnectionChecker checker = new ConnectionChecker() {
            @Override
            public boolean hasConnection() {
                final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
            }
        };
        instance = new TravellerIdentity(new TidRunner(), context.getSharedPreferences("Social", 0), userProperties, analytics, appRecents, hosts, checker, pushProviders);
    }

    public static TravellerIdentity instance() {
        return instance;
    }

    /**
     * Affects every client sharing tidUris, but only for URLs built from now on.
     */
    public void useHosts(TidHosts hosts) {
        tidUris.useHosts(hosts);
    }

    /**
     * Stores the provider under its name, so a later provider with the same name replaces it in
     * lookups. It then subscribes observers that call this provider's logout on every logout and
     * every authentication failure, whatever provider the session used.
     */
    public void registerThirdPartyProvider(final ThirdPartyProvider provider) {
        thirdParties.put(provider.name(), provider);
        authenticator.subscribeLogout(new LogoutObserver() {
            @Override
            public void onLogout(final String ignoredForNowButNeedsToSupportMultipleProviders, final LogoutCause cause) {
                provider.logout();
            }
        });
        authenticator.subscribeAuthenticationFailure(new AuthenticationFailureObserver() {
            @Override
            public void handleFailure() {
                provider.logout();
            }
        });
    }

    public AuthenticationLoginPresenter makePresenterFor(AuthenticationLoginView view) {
        return new LoginPage(viewProxies.generateProxyFor(view, AuthenticationLoginView.class), authenticator, emailValidator(), analytics, tidUris, userProperties);
    }

    public RecentSearchesPresenter makePresenterFor(RecentSearchesView view) {
        return new RecentsPage(viewProxies.generateProxyFor(view, RecentSearchesView.class), analytics);
    }

    public AuthenticationRegistrationPresenter makePresenterFor(AuthenticationRegistrationView view) {
        return new RegistrationPage(registrar, viewProxies.generateProxyFor(view, AuthenticationRegistrationView.class), analytics, emailValidator(), userProperties, authenticator);
    }

    public AuthenticationAccountPresenter makePresenterFor(AuthenticationAccountView view) {
        // Looks up the provider of the stored credentials for the account page. With no stored
        // credentials the name is empty, and a name that was never registered gives a null
        // provider.
        final String providerName;
        final LoginCredentials credentials = credentialStore.credentials();
        if (credentials != null) {
            providerName = credentials.provider();
        } else {
            providerName = "";
        }
        final ThirdPartyProvider thirdPartyProvider = thirdParties.containsKey(providerName) ? thirdParties.get(providerName) : null;
        return new AccountPage(viewProxies.generateProxyFor(view, AuthenticationAccountView.class), appRecents, analytics, tidUris, authenticator, thirdPartyProvider);
    }

    public LoginWithThirdPartyPresenter makePresenterFor(LoginWithThirdPartyView view, final String category, final String action, String provider) {
        // The view proxy is keyed by provider as well as by class, so each provider's login button
        // gets its own handler. A provider name that was never registered passes null to the
        // button.
        return new ThirdPartyLoginButton(authenticator, thirdParties.get(provider), viewProxies.generateProxyFor(view, LoginWithThirdPartyView.class, provider), thirdPartyAnalytics(category, action), checker);
    }

    public EmailValidationPresenter makePresenterFor(EmailValidationView view) {
        return new ThirdPartyEmailValidationPage(viewProxies.generateProxyFor(view, EmailValidationView.class), authenticator, credentialStore, emailValidator());
    }

    public TrunkPresenter makePresenterFor(TrunkView view) {
        return new TrunkPage(viewProxies.generateProxyFor(view, TrunkView.class), analytics, userProperties);
    }

    public SkyscannerSocialPresenter makePresenterFor(SkyscannerView view) {
        return new SkyscannerPage(viewProxies.generateProxyFor(view, SkyscannerView.class), authenticator);
    }

    /**
     * Binds a new view object to the handler created earlier for its class under the default
     * handle; nothing happens when o is null or no proxy was made for that class.
     */
    public void reattachPresenterFor(Object o, Class c) {
        viewProxies.rebind(o, c);
    }

    /**
     * Uses the provider name as the handle, matching the per-provider proxies made for third-party
     * login buttons.
     */
    public void reattachPresenterFor(LoginWithThirdPartyView o, String provider) {
        viewProxies.rebind(o, LoginWithThirdPartyView.class, provider);
    }

    /**
     * Unbinds the handler last associated with this view object; null or unknown views are
     * ignored.
     */
    public void detachPresenterFor(Object view) {
        viewProxies.unbind(view);
    }

    public RecentSearches searchHistory() {
        return this.recents;
    }

    public TidPriceAlerts priceAlerts() {
        return this.priceAlerts;
    }

    public AccountManager accountManager() {
        return mAccountManager;
    }

    public void subscribeLogoutObserver(final LogoutObserver observer) {
        authenticator.subscribeLogout(observer);
    }

    public void unsubscribeLogoutObserver(final LogoutObserver observer) {
        authenticator.unsubscribeLogout(observer);
    }

    @Deprecated
    public CredentialStore getCredentialStore() {
        return instance.credentialStore;
    }

    public void login(String email, String password, LoginResultCallback loginResultCallback) {
        authenticator.loginAsync(new LoginCredentials(email, password), loginResultCallback);
    }

    public void logout() {
        authenticator.logout();
    }

    /**
     * Returns a new object on each call. Its methods read the authenticator or the credential
     * store only when invoked, so a TidUser kept by a caller reflects later logins and logouts.
     */
    public TidUser user() {
        return new TidUser() {
            @Override
            public boolean isLoggedIn() {
                return TravellerIdentity.this.authenticator.isLoggedIn();
            }

            @Override
            public String username() {
                // Prefers a non-null Email entry, then a non-null PhoneNumber entry. For example,
                // data holding PhoneNumber=123 and Email=null returns 123. No credentials, no data
                // map or neither key gives an empty string.
                final LoginCredentials credentials = TravellerIdentity.this.credentialStore.credentials();
                if (credentials != null) {
                    final Map<String, String> data = credentials.data();
                    if (data != null) {
                        if (data.containsKey("Email") && data.get("Email") != null) {
                            return data.get("Email");
                        } else if (data.containsKey("PhoneNumber") && data.get("PhoneNumber") != null) {
                            return data.get("PhoneNumber");
                        }
                    }
                }
                return "";
            }

            @Override
            public String userId() {
                return TravellerIdentity.this.authenticator.userId();
            }

            @Override
            public String provider() {
                return TravellerIdentity.this.authenticator.provider();
            }
        };
    }

    CredentialStore credentialStore() {
        return credentialStore;
    }

    /**
     * Fixes the category and action so that the login button supplies only the label of each
     * event.
     */
    private ThirdPartyLoginAnalytics thirdPartyAnalytics(final String category, final String action) {
        return new ThirdPartyLoginAnalytics() {
            @Override
            public void logEvent(String label) {
                analytics.logEvent(category, action, label);
            }
        };
    }

    /**
     * Each create call returns a new AsyncInvocationHandler, so every class-and-handle pair in
     * ViewProxies gets its own handler.
     */
    private static BindableInvocationHandlerFactory asyncHandlerFactory() {
        return new BindableInvocationHandlerFactory() {
            @Override
            public BindableInvocationHandler create() {
                return new AsyncInvocationHandler();
            }
        };
    }

    /**
     * A new validator is made for each presenter; none is shared.
     */
    private static SkyscannerEmailValidator emailValidator() {
        return new SkyscannerEmailValidator();
    }

    public void retrieveAccountsCookieAsync(AccountCookieResultCallback callback) {
        authenticator.retrieveAccountCookieAsync(callback);
    }

    /**
     * Returns the authenticator's TokenResult directly, while retrieveAccountsCookieAsync delivers
     * its result through a callback.
     */
    public TokenResult retrieveAccountTokens() {
        return authenticator.token();
    }

    public SkyscannerAuthenticator getAuthenticator() {
        return authenticator;
    }

    /**
     * Implements LoginProviders and returns null for names that were never registered.
     */
    @Override
    public ThirdPartyProvider providerFor(String name) {
        return thirdParties.get(name);
    }
}
