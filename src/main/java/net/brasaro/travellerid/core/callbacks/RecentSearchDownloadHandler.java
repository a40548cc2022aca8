/*
 * Completion callback for downloading recent searches; success and failure share this one method,
 * which passes a connection error, a login error and the list of history items.
 */
package net.brasaro.travellerid.core.callbacks;

import java.util.List;

import net.brasaro.travellerid.core.errors.AuthenticationLoginError;
import net.brasaro.travellerid.core.errors.ServiceConnectionError;
import net.brasaro.travellerid.core.recentsearch.datamodels.HistoryItem;

public interface RecentSearchDownloadHandler {

    void downloadComplete(ServiceConnectionError error, AuthenticationLoginError loginError, List<HistoryItem> historyItems);

}
