package net.brasaro.travellerid.core;

/**
 * Holds, for every host entry, a number of fixed urls plus one free entry.
 * The list of urls for every host entry has 3 fixed plus 1 free:
 * - production host
 * - two development hosts
 * - manual url, kept there when the persisted value is none of the fixed ones
 * <p/>
 * The getters return the persisted host, or the first fixed one as default.
 */
class TidSettingsInSharedPrefs implements TidSettings {

    private final String[] orchestrationHosts;
    private final String[] accountHosts;
    private final UrlPersister persister;

    /**
     * Index 0 of each array is the production host and the default. Index 3 holds either the
     * "manual" placeholder or a persisted custom value.
     */
    public TidSettingsInSharedPrefs(UrlPersister persister) {
        // Initialize hosts configuration upon creation
        String[] orchestrationDynamicUrls =
                {"orchestration.example", "staging.example:8080", "qa-box.example:8080", "manual"};

        // The first fixed host is passed as the default, so a host that was never persisted reads
        // as production.
        String orchestrationCurrentValue = persister.getOrchestrationHost(orchestrationDynamicUrls[0]);
        if (!isUrlInPredefinedUrls(orchestrationCurrentValue, orchestrationDynamicUrls)) {
            orchestrationDynamicUrls[3] = orchestrationCurrentValue;
        }

        String[] accountDynamicUrls =
                {"https://accounts.example:443", "http://staging.example:8081", "http://qa-box.example:8081", "manual"};
        String accountCurrentValue = persister.getAccountHost(accountDynamicUrls[0]);
        if (!isUrlInPredefinedUrls(accountCurrentValue, accountDynamicUrls)) {
            accountDynamicUrls[3] = accountCurrentValue;
        }

        orchestrationHosts = orchestrationDynamicUrls;
        accountHosts = accountDynamicUrls;

        this.persister = persister;
    }

    @Override
    public String getOrchestrationHostName() {
        // The persister is read on every call rather than the array being used, so values
        // persisted after construction are returned. Only index 0 is used, as the default.
        return persister.getOrchestrationHost(orchestrationHosts[0]);
    }

    @Override
    public String getAccountHostName() {
        return this.persister.getAccountHost(accountHosts[0]);
    }

    private boolean isUrlInPredefinedUrls(String given, String[] predefined) {
        for (int i = 0; i < predefined.length; i++) {
            // A null value never equals a fixed entry, so a null from the persister would land in
            // slot 3.
            if (predefined[i].equals(given)) {
                return true;
            }
        }
        return false;
    }
}
