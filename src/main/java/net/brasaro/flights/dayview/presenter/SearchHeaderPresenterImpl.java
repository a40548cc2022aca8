/*
 * Keeps the search header's current SearchConfig and renders its origin, destination and a
 * localized date range into the view. Typed text goes to the autosuggest handler, whose results
 * and errors come back through a listener registered in onLoad and are forwarded only while a view
 * is attached. Place selections and calendar picks pass a configuration to the view's
 * onUpdateSearchConfig without changing the stored one. The stored config changes only through
 * onSearchConfigUpdate, which also redraws the header.
 */
package net.brasaro.flights.dayview.presenter;

import android.os.Bundle;

import com.brasaro.sdk.flightssdk.model.Place;

import java.util.List;

import net.brasaro.flights.dayview.fragment.SearchHeaderFragment;
import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.util.autosuggest.AutoSuggestResultHandler;
import net.brasaro.platform.flights.util.formatter.DateFormatter;
import net.brasaro.platform.mediator.DirectOnlyHeaderMediator;

public class SearchHeaderPresenterImpl extends FragmentPresenter<SearchHeaderFragment> implements SearchHeaderPresenter {
    final AutoSuggestResultHandler mAutoSuggestResultHandler;
    /**
     * Replaced only in onSearchConfigUpdate, which onSwapClicked also goes through; place
     * selections call deepCopy before setting a place.
     */
    SearchConfig mSearchConfig;
    LocalizationManager mLocalizationManager;
    private final DirectOnlyHeaderMediator mDirectOnlyHeaderMediator;
    /**
     * Installed on the autosuggest handler in onLoad; each callback drops its result or error when
     * no view is attached.
     */
    private AutoSuggestResultHandler.AutosuggestResultListener mAutosuggestResultListener = new AutoSuggestResultHandler
            .AutosuggestResultListener() {
        @Override
        public void onDisplayOriginResult(List items) {
            if (getView() != null) {
                getView().onDisplayOrigins(items);
            }
        }

        @Override
        public void onDisplayDestinationResult(List items) {
            if (getView() != null) {
                getView().onDisplayDestinations(items);
            }
        }

        @Override
        public void onError(Throwable error, AutoSuggestType type) {
            if (getView() != null) {
                getView().onError(error, type);
            }
        }
    };

    public SearchHeaderPresenterImpl(SearchConfig searchConfig,
                                     LocalizationManager localizationManager,
                                     DirectOnlyHeaderMediator directOnlyHeaderMediator,
                                     AutoSuggestResultHandler autoSuggestResultHandler) {
        mSearchConfig = searchConfig;
        mDirectOnlyHeaderMediator = directOnlyHeaderMediator;
        mLocalizationManager = localizationManager;
        mAutoSuggestResultHandler = autoSuggestResultHandler;
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);

        // Registration happens on every load, so a recreated view receives results through this
        // same listener.
        mAutoSuggestResultHandler.setAutosuggestResultListener(mAutosuggestResultListener);

        updateView();
    }

    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);
    }

    @Override
    public void onOriginAutoSuggestTextChanged(String text) {
        mAutoSuggestResultHandler.onQueryTextChanged(text, AutoSuggestType.ORIGIN_CHOOSER);
    }

    @Override
    public void onDestinationAutoSuggestTextChanged(String text) {
        mAutoSuggestResultHandler.onQueryTextChanged(text, AutoSuggestType.DESTINATION_CHOOSER);
    }

    @Override
    public void onOriginAutoSuggestPlaceSelected(Place place) {
        // The edited copy goes only to the view; mSearchConfig keeps the old origin until
        // onSearchConfigUpdate is called.
        SearchConfig newSearchConfig = mSearchConfig.deepCopy();
        newSearchConfig.setOriginPlace(place);
        if (getView() != null) {
            getView().onUpdateSearchConfig(newSearchConfig);
        }
    }

    @Override
    public void onDestinationAutoSuggestPlaceSelected(Place place) {
        SearchConfig newSearchConfig = mSearchConfig.deepCopy();
        newSearchConfig.setDestinationPlace(place);
        if (getView() != null) {
            getView().onUpdateSearchConfig(newSearchConfig);
        }
    }

    @Override
    public void onCalendarDatesSelected(SearchConfig searchConfig, boolean isDirectOnly) {
        // The direct-only choice is optional: with no mediator it is dropped, and isDirectOnly
        // then reports false. The given configuration is forwarded, not stored.
        if (mDirectOnlyHeaderMediator != null) {
            mDirectOnlyHeaderMediator.setIsDirectOnly(isDirectOnly);
        }
        if (getView() != null) {
            getView().onUpdateSearchConfig(searchConfig);
        }
    }

    @Override
    public void onSearchConfigUpdate(SearchConfig newSearchConfig) {
        mSearchConfig = newSearchConfig;

        updateView();
    }

    @Override
    public Place getOriginPlace() {
        return mSearchConfig.getOriginPlace();
    }

    @Override
    public Place getDestinationPlace() {
        return mSearchConfig.getDestinationPlace();
    }

    @Override
    public SearchConfig getCurrentConfig() {
        return mSearchConfig;
    }

    @Override
    public void onSwapClicked() {
        // The origin is read first so it is still available after the origin slot takes the
        // destination; for example, A to B becomes B to A.
        Place mOrigin = mSearchConfig.getOriginPlace();
        onSearchConfigUpdate(mSearchConfig
                .changeOriginPlace(mSearchConfig.getDestinationPlace())
                .changeDestinationPlace(mOrigin));
        // After the header is redrawn through onSearchConfigUpdate, the swapped configuration is
        // also reported to the view.
        if (getView() != null) {
            getView().onUpdateSearchConfig(mSearchConfig);
        }
    }

    @Override
    public boolean isDirectOnly() {
        return mDirectOnlyHeaderMediator != null && mDirectOnlyHeaderMediator.isDirectOnly();
    }

    private void updateView() {
        if (getView() != null) {
            // The retour flag is passed along with both dates, and the formatter builds the range
            // text from them.
            String dateRange = DateFormatter.formatDateRange(
                    mLocalizationManager,
                    mSearchConfig.getOutboundDate(),
                    mSearchConfig.getInboundDate(),
                    mSearchConfig.isRetour());
            getView().updateView(
                    mSearchConfig.getOriginPlace(),
                    mSearchConfig.getDestinationPlace(),
                    dateRange);
        }
    }
}
