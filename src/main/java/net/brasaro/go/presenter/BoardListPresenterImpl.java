/*
 * Shows a list of aggregated recent searches and price alerts. The list is loaded through an Rx
 * subscription on an IO thread, and results are delivered to the fragment on the main thread.
 * forceUpdateDataSet is the shared reload path: visibility, refresh, logout and the success or
 * error of every price-alert create or delete call it, and it refills mItems before drawing.
 * Adding an alert takes two steps: onPriceAlertClicked stores the chosen content and asks for
 * confirmation, then onPriceAlertRequested (or onSuccessfulRequestedLogin after a forced login)
 * pushes it. While a create or delete runs, mLoadingPriceAlert marks that item so reloaded lists
 * keep its loading state.
 */
package net.brasaro.go.presenter;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mortar.MortarScope;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.go.R;
import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.go.fragment.BoardListFragment;
import net.brasaro.go.util.logging.SLOG;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.converter.SdkPrimitiveModelConverter;
import net.brasaro.platform.flights.analytics.FlightsErrorEvent;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.datahandler.aggregated.AggregatedPriceAlertsRecentSearchesDataHandler;
import net.brasaro.platform.flights.datahandler.pricealerts.PriceAlertsDataHandler;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.aggregated.AggregatedContent;
import net.brasaro.platform.flights.pojo.aggregated.AggregatedPriceAlertRecentSearch;
import net.brasaro.platform.flights.pojo.pricealerts.PriceAlert;
import net.brasaro.platform.flights.pojo.stored.GoStoredLeg;
import net.brasaro.platform.flights.pojo.stored.SearchConfigStorage;
import net.brasaro.platform.flights.util.pricetracking.PriceSource;
import net.brasaro.platform.flights.util.pricetracking.PriceTracker;
import net.brasaro.platform.flights.util.pricetracking.trackedprice.ScalarTrackedPrice;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.recentsearch.GoFlightSearch;
import net.brasaro.travellerid.core.LogoutCause;
import net.brasaro.travellerid.core.LogoutObserver;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BoardListPresenterImpl extends FragmentPresenter<BoardListFragment> implements BoardListPresenter, LogoutObserver {
	//region General

	private static final String TAG = BoardListPresenterImpl.class.getSimpleName();
	/**
	 * This same list instance is always handed to the view. It is cleared and refilled in place on
	 * each load, and left empty when a load fails.
	 */
	List<AggregatedPriceAlertRecentSearch> mItems = new ArrayList<>();
	/**
	 * Keeps the direct-only choice across a forced login, so that onSuccessfulRequestedLogin can
	 * retry the push with it.
	 */
	private boolean mDirectOnlyRequested = false;
	/**
	 * Set only in onPriceAlertClicked and never cleared. A later push, including one after login,
	 * reuses the content chosen last.
	 */
	private Optional<AggregatedContent> mAggregatedContentForPriceAlertPush = Optional.absent();
	/**
	 * The content whose create or delete request is in flight, or absent when there is none.
	 * forceUpdateDataSet matches loaded items against it with equals.
	 */
	private Optional<AggregatedContent> mLoadingPriceAlert = Optional.absent();
	// endregion

	//region Subscriptions
	private Subscription mAggregatedDataSubscription;
	/**
	 * One subscription of each kind is kept. Starting a new request of that kind unsubscribes the
	 * previous one, so its callbacks no longer run.
	 */
	private Subscription mPriceAlertPushSubscription;
	private Subscription mPriceAlertRemoveSubscription;
	//endregion

	//region DataHandlers
	private final TravellerIdentityHandler mTravellerIdentity;
	private PassengerConfigurationProvider mPassengerConfigurationProvider;
	private final PriceAlertsDataHandler mPriceAlertsDataHandler;
	private final AggregatedPriceAlertsRecentSearchesDataHandler mAggregatedPriceAlertsRecentSearchesDataHandler;
	private final SdkPrimitiveModelConverter mSdkPrimitiveModelConverter;
	private final PushCampaignAnalyticsHandler mPushCampaignAnalyticsHandler;
	final PriceTracker mPriceTracker;
	final LocalizationManager mLocalizationManager;
	//endregion

	public BoardListPresenterImpl(TravellerIdentityHandler pTravellerIdentity,
								  PassengerConfigurationProvider passengerConfigurationProvider,
								  PriceAlertsDataHandler pPriceAlertsDataHandler,
								  AggregatedPriceAlertsRecentSearchesDataHandler pAggregatedPriceAlertsRecentSearchesDataHandler,
								  SdkPrimitiveModelConverter pSdkPrimitiveModelConverter,
								  PushCampaignAnalyticsHandler pushCampaignAnalyticsHandler,
								  PriceTracker priceTracker,
								  LocalizationManager localizationManager
								  ) {
		mTravellerIdentity = pTravellerIdentity;
		mPassengerConfigurationProvider = passengerConfigurationProvider;
		mPriceAlertsDataHandler = pPriceAlertsDataHandler;
		mAggregatedPriceAlertsRecentSearchesDataHandler = pAggregatedPriceAlertsRecentSearchesDataHandler;
		mSdkPrimitiveModelConverter = pSdkPrimitiveModelConverter;
		mPushCampaignAnalyticsHandler = pushCampaignAnalyticsHandler;
		mPriceTracker = priceTracker;
		mLocalizationManager = localizationManager;
	}


	//region Base lifecycle methods

	@Override
	protected void onEnterScope(MortarScope scope) {
		// Registers for logout callbacks for the lifetime of the scope. onExitScope unregisters
		// this presenter again.
		super.onEnterScope(scope);
		mTravellerIdentity.subscribeLogoutObserver(this);
	}

	@Override
	protected void onExitScope() {
		super.onExitScope();
		// Stops a list load that is still pending so its result is not delivered after the scope
		// ends.
		if (mAggregatedDataSubscription != null) {
			mAggregatedDataSubscription.unsubscribe();
		}
		mTravellerIdentity.unsubscribeLogoutObserver(this);
	}

	//endregion

	//region BoardList Presenter methods
	@Override
	public void onViewVisible(){
		// Each time the view becomes visible, a fresh load starts and cancels any earlier one.
		forceUpdateDataSet();
	}

	@Override
	public void onRefresh() {
		forceUpdateDataSet();
	}

	@Override
	public void onDismissFromTop() {
		//empty
	}

	@Override
	public void onBackNavigation() {
		//empty
	}

	@Override
	public void onAggregatedPriceAlertRecentSearchClicked(AggregatedPriceAlertRecentSearch pAggregatedPriceAlertRecentSearch) {
		// Does nothing for a null item or an empty or missing content list. Otherwise it navigates
		// using only the first content entry.
		if (pAggregatedPriceAlertRecentSearch == null || pAggregatedPriceAlertRecentSearch.getAggregatedContentList() == null
				|| pAggregatedPriceAlertRecentSearch.getAggregatedContentList().size() <= 0) {
			return;
		}
		requestDayViewNavigation(pAggregatedPriceAlertRecentSearch.getAggregatedContentList().get(0));
	}

	@Override
	public void onPriceAlertClicked(AggregatedContent pAggregatedContent) {
		// A tap toggles the alert: content that already has an alert has it deleted. Otherwise the
		// content is stored and confirmation is requested. If no view is attached, the content is
		// still stored but no popup appears.
		if (pAggregatedContent.getPriceAlert() != null) {
			removePriceAlert(pAggregatedContent);
		}
		else {
			mAggregatedContentForPriceAlertPush = Optional.of(pAggregatedContent);
			if (getView() != null) {
				getView().popupAddPriceAlertConfirmation();
			}
		}
	}

	@Override
	public void onPriceAlertRequested(boolean pDirectOnlyRequested) {
		// Called after the user confirms the popup. The flag travels to the create request and to
		// the analytics event.
		pushPriceAlert(pDirectOnlyRequested);
	}

	@Override
	public void onPriceAlertCancelled() {
		if (getView() != null) {
			// Only logs the cancellation. The stored content stays set.
			AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getView().getSelfParentPicker(), getView().getString(R.string.analytics_name_price_alert_cancelled));
		}
	}

	@Override
	public void onContentClicked(AggregatedContent pAggregatedContent) {
		requestDayViewNavigation(pAggregatedContent);
	}

	@Override
	public void onSuccessfulRequestedLogin() {
		// Retries with the flag saved when login was forced. This relies on
		// mAggregatedContentForPriceAlertPush still holding the chosen content.
		pushPriceAlert(mDirectOnlyRequested);
	}
	//endregion

	//region Logout Handling
	@Override
	public void onLogout(String userId, LogoutCause pLogoutCause) {
		// Reloads the list after logout and, if a view is attached, scrolls it out.
		forceUpdateDataSet();
		if (getView() != null) {
			getView().animScrollOutToBottom();
		}
	}
	// endregion

	//region Private helper methods
	private void removePriceAlert(final AggregatedContent pAggregatedContent) {
		// The item is flagged and redrawn before the request starts, so the tap shows progress at
		// once. mLoadingPriceAlert lets any reload during the request re-flag it.
		pAggregatedContent.setIsLoading(true);
		mLoadingPriceAlert = Optional.of(pAggregatedContent);
		visualizeData();
		if (mPriceAlertRemoveSubscription != null) {
			mPriceAlertRemoveSubscription.unsubscribe();
		}
		if (getView() != null) {
			AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getView().getSelfParentPicker(), getView().getString(R.string.analytics_name_event_disable_price_alert));
		}
		// Deletes by alert id. The caller onPriceAlertClicked has already checked that
		// getPriceAlert is not null. Work runs on the IO scheduler and callbacks run on the main
		// thread.
		mPriceAlertRemoveSubscription = mPriceAlertsDataHandler.deletePriceAlert(pAggregatedContent.getPriceAlert().getId())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<String>() {
					@Override
					public void call(String result) {
						// The reload is started before the marker is cleared. Its result arrives
						// later on the main thread, after this callback has finished, so the
						// reloaded list no longer shows the item as loading.
						forceUpdateDataSet();
						mLoadingPriceAlert = Optional.absent();
						if (getView() != null) {
							AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getView().getSelfParentPicker(), getView().getString(R.string.analytics_name_price_alert_removed));
							getView().showPriceAlertRemoved(true);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// Mirrors the success path: the error is reported, the list reloaded, the
						// marker cleared and a failure shown.
						throwErrorEvent(throwable);
						forceUpdateDataSet();
						mLoadingPriceAlert = Optional.absent();
						if (getView() != null) {
							getView().showPriceAlertRemoved(false);
						}
					}
				});
	}
	// endregion

	//region PushAlerts
	private void pushPriceAlert(final boolean pDirectOnlyRequested) {
		// Without a logged-in user, the flag is saved and login is forced, then the method
		// returns. The stored content is left in place so the push can resume after login.
		if (!(mTravellerIdentity.user() != null && mTravellerIdentity.user().isLoggedIn())) {
			mDirectOnlyRequested = pDirectOnlyRequested;
			if (getView() != null) {
				AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getView().getSelfParentPicker(),getView().getString(R.string.analytics_name_price_alert_request_login));
				getView().navigateToForceLogin();
			}
			return;
		}

		// With a view attached and no content chosen, a navigation error is shown instead of
		// pushing.
		if (!mAggregatedContentForPriceAlertPush.isPresent() && getView() != null) {
			getView().onNavigationError();
			return;
		}

		final AggregatedContent aggregatedContent = mAggregatedContentForPriceAlertPush.get();
		GoFlightSearch flightSearch = aggregatedContent.getFlightSearch();
		// The item is marked loading before the config is built, so building it can fail while the
		// item is already flagged.
		aggregatedContent.setIsLoading(true);
		mLoadingPriceAlert = Optional.of(aggregatedContent);
		visualizeData();
		SearchConfig searchConfig = null;
		// Passenger counts come from the current passenger configuration, not from the stored
		// search. The cabin class is converted to the SDK type.
		try {
			searchConfig = SearchConfig.newInstance(
					flightSearch.getOriginPlace(),
					flightSearch.getDestinationPlace(),
					flightSearch.isReturn(),
					flightSearch.getOutboundDatePart(),
					flightSearch.getInboundDatePart(),
					mPassengerConfigurationProvider.getAdultsNumber(),
					mPassengerConfigurationProvider.getChildrenNumber(),
					mPassengerConfigurationProvider.getInfantsNumber(),
					mSdkPrimitiveModelConverter.convertCabinClass(flightSearch.getCabinClass()));
		} catch (Exception e) {
			// A failure to build the config undoes the loading mark, redraws and reports that the
			// push failed.
			if (getView() != null) {
				aggregatedContent.setIsLoading(false);
				mLoadingPriceAlert = Optional.absent();
				visualizeData();
				getView().showPriceAlertPushed(false);
				return;
			}
		}

		if (mPriceAlertPushSubscription != null) {
			mPriceAlertPushSubscription.unsubscribe();
		}

		if (getView() != null) {
			AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getView().getSelfParentPicker(), getView().getString(R.string.analytics_name_event_create_price_alert));
		}
		// An anonymous callback needs a final local, and searchConfig is reassigned inside the
		// try, so a final copy is made for the success handler.
		final SearchConfig finalSearchConfig = searchConfig;
		// Creates the alert with the built config and the direct-only flag. On success it emits
		// the new alert's id as a String.
		mPriceAlertPushSubscription = mPriceAlertsDataHandler.pushPriceAlert(searchConfig, pDirectOnlyRequested)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<String>() {
					@Override
					public void call(String pPriceALertId) {
						// Push-campaign analytics is told about the created alert, using the same
						// config that was sent.
						mPushCampaignAnalyticsHandler.onPriceAlerCreated(finalSearchConfig);
						forceUpdateDataSet();
						mLoadingPriceAlert = Optional.absent();
						if (getView() != null) {
							AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getView().getSelfParentPicker(), getView().getString(R.string.analytics_name_price_alert_created), new ExtensionDataProvider() {
								@Override
								public void fillContext(Map<String, Object> context) {
									// Records the flag as the text "true" or "false" under
									// IsDirectOnly.
									context.put("IsDirectOnly", String.valueOf(pDirectOnlyRequested));
								}
							});
							getView().showPriceAlertPushed(true);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						throwErrorEvent(throwable);
						// Same cleanup as a successful push, apart from the error report and the
						// failure message.
						forceUpdateDataSet();
						mLoadingPriceAlert = Optional.absent();
						if (getView() != null) {
							getView().showPriceAlertPushed(false);
						}
					}
				});
	}

	//endregion

	//region Data population and navigation methods
	private void forceUpdateDataSet() {
		SLOG.d(TAG, "forceUpdateDataSet");
		// Cancels the previous load, so only the newest result can refill mItems.
		if (mAggregatedDataSubscription != null) {
			mAggregatedDataSubscription.unsubscribe();
		}
		mAggregatedDataSubscription = mAggregatedPriceAlertsRecentSearchesDataHandler.getAggregatedPriceAlertsRecentSearches()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new Func1<List<AggregatedPriceAlertRecentSearch>, List<AggregatedPriceAlertRecentSearch>>() {
					@Override
					public List<AggregatedPriceAlertRecentSearch> call(List<AggregatedPriceAlertRecentSearch> pList) {
						if (mLoadingPriceAlert.isPresent()) {
							for (AggregatedPriceAlertRecentSearch aggregatedPriceAlertRecentSearch : pList) {
								for (AggregatedContent aggregatedContent : aggregatedPriceAlertRecentSearch.getAggregatedContentList()) {
									if (aggregatedContent != null && aggregatedContent.equals(mLoadingPriceAlert.get())) {
										aggregatedContent.setIsLoading(true);
									}
								}
							}
						}
						return pList;
					}
				})
				.subscribe(new Action1<List<AggregatedPriceAlertRecentSearch>>() {
					@Override
					public void call(List<AggregatedPriceAlertRecentSearch> pAggregatedPriceAlertRecentSearches) {
						// The list is replaced in place rather than reassigned, keeping the
						// instance the view was given.
						mItems.clear();
						mItems.addAll(pAggregatedPriceAlertRecentSearches);
						visualizeData();
						SLOG.d(TAG, "AGGREGATED= " + pAggregatedPriceAlertRecentSearches);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						throwErrorEvent(throwable);
						// On a load error the list is emptied and redrawn, so the view shows no
						// items instead of stale ones.
						mItems.clear();
						visualizeData();
						SLOG.d(TAG, "AGGREGATED= " + throwable);
					}
				});
	}

	/**
	 * Builds the search from the first source present, in this order: flight search, price alert,
	 * stored search config. Only the price-alert source sets direct-only.
	 */
	private void requestDayViewNavigation(AggregatedContent pAggregatedContent) {
		SearchConfig searchConfig = null;
		boolean isDirectOnly=false;
		if (pAggregatedContent.getFlightSearch() != null) {
			GoFlightSearch flightSearch = pAggregatedContent.getFlightSearch();
			searchConfig = SearchConfig.newInstance(flightSearch.getOriginPlace(), flightSearch.getDestinationPlace(),
					flightSearch.isReturn(), flightSearch.getOutboundDatePart(), flightSearch.getInboundDatePart()
					, flightSearch.getAdults(), flightSearch.getChildren(), flightSearch.getInfants(),
					mSdkPrimitiveModelConverter.convertCabinClass(flightSearch.getCabinClass()));
		} else if (pAggregatedContent.getPriceAlert() != null) {
			PriceAlert priceAlert = pAggregatedContent.getPriceAlert();
			isDirectOnly = priceAlert.isDirect();
			searchConfig = SearchConfig.newInstance(priceAlert.getOriginPlace(), priceAlert.getDestinationPlace(),
					priceAlert.isRetour(), priceAlert.getOutboundDate(), priceAlert.getInboundDate()
					, priceAlert.getAdults(), priceAlert.getChildren(), priceAlert.getInfants(),
					priceAlert.getCabinClass());
		} else if (pAggregatedContent.getSearchConfigStorage() != null) {
			SearchConfigStorage searchConfigStorage = pAggregatedContent.getSearchConfigStorage();
			// A stored config with two legs becomes a return search with the inbound date taken
			// from the second leg. With one leg it is one-way and the inbound date is null.
			searchConfig = SearchConfig.newInstance(
					searchConfigStorage.getLegs().get(0).getOrigin().toPlace(),
					searchConfigStorage.getLegs().get(0).getDestination().toPlace(),
					searchConfigStorage.getLegs().size() > 1,
					searchConfigStorage.getLegs().get(0).getDate().toSkyDate(),
					searchConfigStorage.getLegs().size() > 1 ? searchConfigStorage.getLegs().get(1).getDate().toSkyDate() : null,
					searchConfigStorage.getAdults(),
					searchConfigStorage.getChildren(),
					searchConfigStorage.getInfants(),
					searchConfigStorage.getCabinClass().getCabinClass());
		}
		// Reached when the content has none of the three sources.
		if (searchConfig == null) {
			getView().onNavigationError();
		}
		else {
			// Price tracking uses the content's alert even when the search was built from its
			// flight search.
			trackPriceAccuracy(pAggregatedContent.getPriceAlert());
			if (getView() != null) {
				getView().navigateToDayview(searchConfig, isDirectOnly);
			}
		}
	}
	//endregion

	//region Price accuracy
	private void trackPriceAccuracy(final PriceAlert priceAlert) {
		// Track last known price.
		if (priceAlert != null && priceAlert.getLastPrice() != null) {
			// Records the alert's last known price as a scalar tracked price with source
			// PriceAlert. It carries the alert's route, dates, trip type, cabin, market and
			// currency code.
			mPriceTracker.trackPrice(new ScalarTrackedPrice(
					priceAlert.getOriginPlace(),
					priceAlert.getDestinationPlace(),
					priceAlert.getOutboundDate(),
					priceAlert.getInboundDate(),
					priceAlert.isRetour(),
					priceAlert.getCabinClass(),
					priceAlert.getMarketCode(),
					priceAlert.getCurrency().getCode(),
					PriceSource.PriceAlert,
					priceAlert.getLastPrice()));
		}
	}
	//endregion

	//region Exception handling and error catching helpers
	private void visualizeData() {
		// Every redraw goes through here. With no view attached the call is skipped, and mItems
		// keeps its data for the next redraw.
		if (getView() != null) {
			getView().populateList(mItems);
		}
	}

	/**
	 * Hands the throwable to FlightsErrorEvent with High severity, tagged with this class.
	 */
	private void throwErrorEvent(Throwable throwable) { FlightsErrorEvent.throwWithSeverity(getClass(), throwable, ErrorSeverity.High); }
	//endregion
}
