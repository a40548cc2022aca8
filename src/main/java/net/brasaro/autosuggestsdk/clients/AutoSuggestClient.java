package net.brasaro.autosuggestsdk.clients;

import net.brasaro.autosuggestsdk.common.PendingResult;
import net.brasaro.autosuggestsdk.error.SkyException;
import net.brasaro.autosuggestsdk.model.AutoSuggestResult;
import net.brasaro.autosuggestsdk.model.enums.Vertical;

/**
 * A null query throws at once. An empty query returns a result that already holds an
 * INVALIDARGUMENT error and submits no task.
 */
public interface AutoSuggestClient extends ClientBase {
    /**
     * Returns a pending result with an immediate call.
     * @param query search phrase.
     * @param vertical specify possible vertical.
     * @return a pending result object
     */
    PendingResult<AutoSuggestResult, SkyException> retrieveSuggestion(String query, Vertical vertical);
}
