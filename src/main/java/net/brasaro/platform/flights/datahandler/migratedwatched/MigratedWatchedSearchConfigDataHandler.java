/*
 * Contract for reading, appending to and clearing a stored list of SearchConfigStorage records.
 * Reads and appends return Observables of lists, while clearing runs synchronously and returns
 * nothing.
 */
package net.brasaro.platform.flights.datahandler.migratedwatched;

import java.util.List;

import net.brasaro.platform.flights.pojo.stored.SearchConfigStorage;

import rx.Observable;

/**
 * Perform CRUD operations on {@link net.brasaro.platform.flights.pojo.stored.SearchConfigStorage}
 */
public interface MigratedWatchedSearchConfigDataHandler {
    Observable<List<SearchConfigStorage>> getMigratedWatchedSearchConfigs();

    Observable<List<SearchConfigStorage>> pushMigratedWatchedSearchConfigs(List<SearchConfigStorage> searchConfigStorages);

    void clearAll();
}
