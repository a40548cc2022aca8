/*
 * Builds the absolute request URLs for the orchestration service (search history, tracking, price
 * alerts) and the account service (registration, login, account pages, per-user resources) by
 * filling fixed templates with String.format. Hosts come from the current TidHosts. The channel
 * parameter comes from UserProperties.getDeviceType and the locale from the language code. The
 * per-user paths take the user id of the TravellerIdentity singleton. Every getter reads these
 * values at call time, so a useHosts call affects only URLs built afterwards, and templated
 * results pass through format so that a host already carrying a scheme overrides the https prefix.
 */
package net.brasaro.travellerid.core;

public class TidUris {

    /**
     * Orchestration templates take the orchestration host in their first placeholder; the getters
     * below fill the remaining placeholders by position.
     */
    private static final String orchestration_history = "https://%s/userorchestration/usersearchhistory?channel=%s&locale=%s";
    private static final String orchestration_history_item = "https://%s/userorchestration/usersearchhistory/item/%s?channel=%s";
    private static final String orchestration_import = "https://%s/userorchestration/usersearchhistory/import?channel=%s";
    private static final String orchestration_merge = "https://%s/userorchestration/usersearchhistory/migrate";
    /**
     * The second placeholder takes the caller's query string as-is, so trackingQueryParams a=1&b=2
     * gives ...tracking?a=1&b=2&channel= followed by the device type.
     */
    private static final String orchestration_tracking = "https://%s/userorchestration/tracking?%s&channel=%s";

    private static final String account_registration = "https://%s/account/registration?channel=%s";
    private static final String account_authentication = "https://%s/account/authentication?channel=%s";
    private static final String account_resendConfirmation = "https://%s/account/registration/resendconfirmation?channel=%s";
    /**
     * Filled by getAccountKey with host, country code, language code and device type, so country
     * GB and language en become the path segments /GB/en, followed by channel set to the device
     * type.
     */
    private static final String account_manage = "https://%s/%s/%s?channel=%s";
    private static final String account_forgot = "https://%s/%s/%s/forgetpassword?channel=%s";

    private static final String orchestration_price_alert = "https://%s/userorchestration/alerts/?channel=%s&locale=%s";
    private static final String orchestration_price_alert_create = "https://%s/userorchestration/alerts/?channel=%s";
    private static final String orchestration_price_alert_delete_all = "https://%s/userorchestration/alerts?userid=%s";
    private static final String orchestration_price_alert_subscription = "https://%s/userorchestration/alerts/%s?channel=%s";

    /**
     * Per-user account templates: the second placeholder is the signed-in user's id, read from
     * TravellerIdentity when the URL is built.
     */
    private static final String account_user = "https://%s/account/v1.1/user/%s/";
    private static final String account_user_details = "https://%s/account/v1.1/user/%s/details/";
    private static final String account_user_preferences = "https://%s/account/v1.1/user/%s/preferences/";
    private static final String account_user_change_pass = "https://%s/account/v1.1/user/%s/password/";
    private String account_user_identity_documents = "https://%s/account/v1.1/user/%s/identitydocuments/";
    private String account_subscriptions = "https://%s/account/v1.1/user/%s/subscriptions/";
    private String account_subscriptions_category = "https://%s/account/v1.1/user/%s/subscriptions/%s";
    /**
     * The category fills the third placeholder and the subcategory the fourth, in that order.
     */
    private String account_subscriptions_subcategory = "https://%s/account/v1.1/user/%s/subscription/%s/%s";

    private final UserProperties userProperties;

    /**
     * Not final, because useHosts swaps it so that URLs built later point at different hosts.
     */
    private TidHosts hosts;

    public TidUris(TidHosts hosts, UserProperties userProperties) {
        this.hosts = hosts;
        this.userProperties = userProperties;
    }

    public String getPriceAlerts()
    {
        return format(orchestration_price_alert, hosts.getOrchestration(), userProperties.getDeviceType(), userProperties.getLanguageCode());
    }

    public String createPriceAlerts()
    {
        return format(orchestration_price_alert_create, hosts.getOrchestration(), userProperties.getDeviceType());
    }

    public String getChangeAllPriceAlerts(String pUserId)
    {
        // The user id goes into the userid query parameter rather than the path, and no channel
        // parameter is added.
        return format(orchestration_price_alert_delete_all, hosts.getOrchestration(), pUserId);
    }

    public String changePriceAlertSubscriptionState(String priceAlertId)
    {
        return format(orchestration_price_alert_subscription, hosts.getOrchestration(), priceAlertId, userProperties.getDeviceType());
    }

    public String getMerge() {
        String mergeurl= format("https://%s/userorchestration/usersearchhistory/migrate", hosts.getOrchestration(), userProperties.getDeviceType());
        return mergeurl;
    }

    public String getHistory() {
        return format(orchestration_history, hosts.getOrchestration(), userProperties.getDeviceType(), userProperties.getLanguageCode());
    }

    public String getImport() {
        return format(orchestration_import, hosts.getOrchestration(), userProperties.getDeviceType());
    }

    public String getHistoryItem(String item) {
        return format(orchestration_history_item, hosts.getOrchestration(), item, userProperties.getDeviceType());
    }

    public String getTracking(String trackingQueryParams) {
        return format(orchestration_tracking, hosts.getOrchestration(), trackingQueryParams, userProperties.getDeviceType());
    }

    public String getAuthentication() {
        return format(account_authentication, hosts.getAccount(), userProperties.getDeviceType());
    }

    public String getRegistration() {
        return format(account_registration, hosts.getAccount(), userProperties.getDeviceType());
    }

    public String getResendEmail() {
        return format(account_resendConfirmation, hosts.getAccount(), userProperties.getDeviceType());
    }

    public String getManageMyAccountUrl() {
        return getAccountKey(account_manage);
    }

    public String getForgottenPasswordUrl() { return getAccountKey(account_forgot); }

    public String orchestrationHost() {
        return hosts.getOrchestration();
    }

    public String accountHost() {
        return hosts.getAccount();
    }

    /**
     * Shared by the manage-account and forgotten-password URLs, whose templates take the host,
     * then the country and language as path segments, then the device type as channel.
     */
    private String getAccountKey(String key) {
        return format(key, hosts.getAccount(), userProperties.getCountryCode(), userProperties.getLanguageCode(), userProperties.getDeviceType());
    }
    /**
     * Only URLs built after this call use the new hosts; strings already returned keep the old
     * host.
     */
    public void useHosts(TidHosts hosts) {
        this.hosts = hosts;
    }

    /**
     * Requires TravellerIdentity.init to have run first, because instance() returns null until
     * then.
     */
    public String user() {
        return format(account_user, hosts.getAccount(), TravellerIdentity.instance().user().userId());
    }

    public String userDetails() {
        return format(account_user_details, hosts.getAccount(), TravellerIdentity.instance().user().userId());
    }

    public String userPreferences() {
        return format(account_user_preferences, hosts.getAccount(), TravellerIdentity.instance().user().userId());
    }

    public String changePassword() {
        return format(account_user_change_pass, hosts.getAccount(), TravellerIdentity.instance().user().userId());
    }

    public String identityDocuments() {
        return format(account_user_identity_documents, hosts.getAccount(), TravellerIdentity.instance().user().userId());
    }

    public String allSubscriptions() {
        return format(account_subscriptions, hosts.getAccount(), TravellerIdentity.instance().user().userId());
    }

    public String subscriptionCategory(String category) {
        return format(account_subscriptions_category, hosts.getAccount(), TravellerIdentity.instance().user().userId(), category);
    }

    public String subscriptionSubcategory(String categoryName, String subcategoryName) {
        return format(account_subscriptions_subcategory, hosts.getAccount(), TravellerIdentity.instance().user().userId(), categoryName, subcategoryName);
    }

    /**
     * A host given with its scheme (as Hosts.integrationHosts gives the account host) replaces the
     * template's https scheme.
     */
    private static String format(String template, Object... args) {
        String url = String.format(template, args);
        return url.startsWith("https://http") ? url.substring("https://".length()) : url;
    }
}
