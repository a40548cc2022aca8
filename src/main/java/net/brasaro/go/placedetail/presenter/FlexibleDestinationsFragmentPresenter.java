/*
 * Contract for the flexible-destination presenter, covering bundle save and restore, view
 * creation, autosuggest and date changes, reload, retry and analytics context.
 */
package net.brasaro.go.placedetail.presenter;

import android.os.Bundle;

import java.util.Map;

import net.brasaro.go.core.presenter.base.FragmentPresenterBase;
import net.brasaro.go.placedetail.fragment.FlexibleDestinationFragment;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.parameter.SearchConfig;

public interface FlexibleDestinationsFragmentPresenter extends FragmentPresenterBase<FlexibleDestinationFragment> {

    /**
     * The same string the fixed-destination presenter uses as the key for its direct-only bundle
     * entry.
     */
    String BUNDLE_KEY_DIRECT_ONLY = "bundle_direct_only";

    void onCreate(Bundle bundle);

    void onSaveInstanceState(Bundle outState);

    void onCreateView();

    void onAutosuggestSelected(SearchConfig searchConfig, AutoSuggestType type);

    void onDateChanged(SearchConfig searchConfig, boolean isDirectOnly);

    void reloadData();

    void onRetry();

    void fillContext(Map<String, Object> context);
}
