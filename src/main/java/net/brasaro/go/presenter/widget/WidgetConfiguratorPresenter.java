/*
 * Contract for the presenter behind the widget configuration fragment. It takes user events from
 * the fragment: direct and return toggles, date and place clicks, retry, show more, a cancelled
 * calendar, a result filtered out, recent search picks, save and reset. It exposes the current
 * SearchConfig and the direct flag, and fills a string-keyed context map through fillContext.
 */
package net.brasaro.go.presenter.widget;

import java.util.Map;

import net.brasaro.go.core.presenter.base.FragmentPresenterBase;
import net.brasaro.go.fragment.widget.WidgetConfiguratorFragment;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.recentsearch.GoFlightSearch;

public interface WidgetConfiguratorPresenter extends FragmentPresenterBase<WidgetConfiguratorFragment> {
    /**
     * Key names shared by implementations and callers for the search config, search data, show-all
     * flag and widget id.
     */
    public static final String KEY_SEARCH_CONFIG = "key_searchConfig";
    public static final String KEY_SEARCH_DATA = "key_searchData";
    public static final String KEY_SHOW_ALL = "key_show_all";
    public static final String KEY_WIDGET_ID = "bundle_key_widget_id";

    void onDirectChanged(boolean direct);

    void onRetourChanged(boolean retour);

    void fillContext(final Map<String, Object> context);

    SearchConfig getSearchConfig();

    void onSearchConfigUpdated(final SearchConfig searchConfig, final boolean byRecentSearch);

    void onRetryClicked();

    void onShowMoreClick(final boolean showAll);

    void onCalendarCancelled();

    void onReturnDateClicked();

    void onDepartureDateClicked();

    void onOriginPlaceClicked();

    void onResultFilteredOut(final String placeId);

    void onDestinationPlaceClicked();

    void onSaveWidget();

    void onResetClick();

    boolean isDirect();

    void onRecentSearchSelected(final GoFlightSearch searchToExecute);
}
