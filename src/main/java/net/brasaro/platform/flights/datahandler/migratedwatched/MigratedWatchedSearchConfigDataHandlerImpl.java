/*
 * Keeps every SearchConfigStorage record as one JSON array string in a single Storage slot,
 * converted with Jackson. Reads and appends are wrapped in Observables that do the storage work
 * only when subscribed. Each emits the full list once and then completes, or passes any exception
 * to onError. An append is a read-modify-write: it loads the whole array, adds the new records and
 * writes the whole array back, so the stored text is replaced rather than patched.
 */
package net.brasaro.platform.flights.datahandler.migratedwatched;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.platform.flights.pojo.stored.SearchConfigStorage;

import rx.Observable;
import rx.Subscriber;

public class MigratedWatchedSearchConfigDataHandlerImpl implements MigratedWatchedSearchConfigDataHandler {
    private final Storage<String> mStorage;

    /* package */ ObjectMapper mObjectMapper;

    public MigratedWatchedSearchConfigDataHandlerImpl(Storage<String> pStorage, ObjectMapper objectMapper) {
        mStorage = pStorage;
        mObjectMapper = objectMapper;
    }

    @Override
    public Observable<List<SearchConfigStorage>> getMigratedWatchedSearchConfigs() {
        // Each subscription calls load() afresh, so a later subscriber also sees records pushed
        // after this Observable was created.
        return Observable.create(new Observable.OnSubscribe<List<SearchConfigStorage>>() {
            @Override
            public void call(Subscriber<? super List<SearchConfigStorage>> subscriber) {
                try {
                    List<SearchConfigStorage> configs = load();
                    subscriber.onNext(configs);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<List<SearchConfigStorage>> pushMigratedWatchedSearchConfigs(final List<SearchConfigStorage> pSearchConfigStorages) {
        return Observable.create(new Observable.OnSubscribe<List<SearchConfigStorage>>() {
            @Override
            public void call(Subscriber<? super List<SearchConfigStorage>> subscriber) {
                // A null list is rejected before any storage access, so nothing is loaded or
                // saved.
                if (pSearchConfigStorages == null) {
                    subscriber.onError(new RuntimeException("Null Input"));
                    return;
                }
                try {
                    List<SearchConfigStorage> configs = doAddMultiple(pSearchConfigStorages);
                    subscriber.onNext(configs);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Clears all the migrated watched search configs.
     */
    @Override
    public void clearAll() {
        // Failures from delete are swallowed, so callers get no signal if the stored data
        // survives.
        try {
            mStorage.delete();
        } catch (Exception ignore) {
        }
    }

    private List<SearchConfigStorage> doAddMultiple(List<SearchConfigStorage> pSearchConfigStorages) throws Exception {
        // Duplicates are kept: pushing a record that is already stored appends a second copy. The
        // returned list is the full merged contents, not just the new records.
        List<SearchConfigStorage> pStoredData = load();
        pStoredData.addAll(pSearchConfigStorages);
        String json = mObjectMapper.writer().withDefaultPrettyPrinter().writeValueAsString(pStoredData);
        mStorage.save(json);
        return pStoredData;
    }

    private List<SearchConfigStorage> load() throws IOException {
        // The array is copied into an ArrayList because Arrays.asList is fixed-size, and
        // doAddMultiple must add to the returned list.
        SearchConfigStorage[] storedData = mObjectMapper.readValue(mStorage.load("[]"), SearchConfigStorage[].class);
        return new ArrayList<>(Arrays.asList(storedData));
    }
}
