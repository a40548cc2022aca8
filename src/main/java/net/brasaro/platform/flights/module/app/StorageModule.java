/*
 * Builds a DateSelectionStorage backed by a shared preferences object that the shared preferences
 * provider looks up from the context and the key held by the date selection configuration.
 */
package net.brasaro.platform.flights.module.app;

import android.content.Context;

import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.platform.flights.configuration.DateSelectionStorageConfiguration;
import net.brasaro.platform.flights.datahandler.dateselection.DateSelectionStorage;
import net.brasaro.platform.flights.datahandler.dateselection.DateSelectionStorageImpl;

public class StorageModule {

    DateSelectionStorage provideDateSelectionStorage(Context context, SharedPreferencesProvider sharedPreferencesProvider, DateSelectionStorageConfiguration configuration) {
        // The preferences name comes from the configuration rather than from this class, so
        // changing getSharedPreferencesKey changes which stored data the new storage reads.
        return new DateSelectionStorageImpl(sharedPreferencesProvider.getSharedPreference(context, configuration.getSharedPreferencesKey()));
    }
}
