/*
 * Contract between the auto-suggest search fragment and its presenter. The fragment reports text
 * edits, a clear, and the choice of a place, a top route offer, a recent or nearby place, or a
 * date preset, and it passes on location-permission events. In return it asks for its layout
 * resource, a leanback ClassPresenterSelector that maps row model classes to cells, and whether
 * new navigation is on.
 */
package net.brasaro.platform.flights.presenter.search;

import android.support.v17.leanback.widget.ClassPresenterSelector;

import com.brasaro.sdk.flightssdk.model.NearbyPlace;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.Route;

import net.brasaro.go.core.presenter.base.FragmentPresenterBase;
import net.brasaro.platform.flights.fragment.search.AutoSuggestFragment;
import net.brasaro.platform.flights.listcell.model.AutoSuggestRecentsModel;
import net.brasaro.platform.flights.pojo.AutoSuggestDateItem;
import net.brasaro.platform.location.LocationPermissionDelegate;

public interface AutoSuggestPresenter extends FragmentPresenterBase<AutoSuggestFragment> {

    void onAutoSuggestPlaceSelected(Place pPlace);

    void onTopOfferSelected(Route pData);

    void onRecentPlaceSelected(AutoSuggestRecentsModel pData);

    void onNearbyPlaceSelected(NearbyPlace pData);

    void onDatePresetSelected(AutoSuggestDateItem pData);

    void onTextChanged(String pText);

    void onTextCleared();

    void onResume();

    void setLocationPermissionDelegate(LocationPermissionDelegate pLocationPermissionDelegate);

    void onLocationPermissionGranted();

    int getLayoutResId();

    ClassPresenterSelector getListPresenter();

    boolean isNewNavigation();
}
