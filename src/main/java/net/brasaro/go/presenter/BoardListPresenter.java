/*
 * Declares the callbacks a board-list fragment sends to its presenter. They cover becoming visible
 * and refreshing, navigation, taps on recent searches and content, and the price-alert flow of
 * add, confirm, cancel and return from login.
 */
package net.brasaro.go.presenter;

import net.brasaro.go.core.presenter.base.FragmentPresenterBase;
import net.brasaro.go.fragment.BoardListFragment;
import net.brasaro.platform.flights.pojo.aggregated.AggregatedContent;
import net.brasaro.platform.flights.pojo.aggregated.AggregatedPriceAlertRecentSearch;

public interface BoardListPresenter extends FragmentPresenterBase<BoardListFragment> {
	void onViewVisible();
	void onRefresh();
	void onDismissFromTop();
	void onBackNavigation();
	void onAggregatedPriceAlertRecentSearchClicked(AggregatedPriceAlertRecentSearch pPriceAlertRecentSearch);
	void onPriceAlertClicked(AggregatedContent pAggregatedContent);
	/**
	 * The flag is handed on to the price-alert creation request. It is also kept for a retry after
	 * login.
	 */
	void onPriceAlertRequested(boolean pDirectOnlyRequested);
	void onPriceAlertCancelled();
	void onContentClicked(AggregatedContent pAggregatedContent);
	/**
	 * Called once the login that a price-alert request forced has succeeded, so that the pending
	 * alert can be pushed.
	 */
	void onSuccessfulRequestedLogin();
}
