/*
 * Declares the contract between an autosuggest screen and the code that produces its suggestions.
 * The screen passes in query text, location-permission events, place selections and retries. It
 * gets back ready-to-show item lists for the origin or destination chooser, or an error, through a
 * registered listener.
 */
package net.brasaro.platform.flights.util.autosuggest;

import com.brasaro.sdk.flightssdk.model.Place;

import java.util.List;

import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.location.LocationPermissionDelegate;

public interface AutoSuggestResultHandler {
    void onQueryTextChanged(String query, AutoSuggestType autoSuggestType);
    void setLocationPermissionDelegate(LocationPermissionDelegate delegate);
    void onLocationPermissionGranted();
    void setAutosuggestResultListener(AutosuggestResultListener listener);
    void onPlaceSelected(Place place, AutoSuggestType type);
    void onRetry(AutoSuggestType autoSuggestType);

    /**
     * Result lists are List<Object> because one list mixes section headers with different row
     * models; the listener must tell them apart by type.
     */
    interface AutosuggestResultListener {
        void onDisplayOriginResult(List<Object> result);
        void onDisplayDestinationResult(List<Object> result);
        void onError(Throwable error, AutoSuggestType type);
    }
}
