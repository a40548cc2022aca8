package net.brasaro.analyticscore.dataprovider;

import java.util.Map;

/**
 * Source of extra context entries, merged in by a holding provider.
 */
public interface ExtensionDataProvider {
    /**
     * Fills entries of context dictionary.
     *
     * @param context dictionary
     */
    void fillContext(final Map<String, Object> context);
}
