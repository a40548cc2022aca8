/*
 * Hosts the flight day view screen: it holds the current SearchConfig and builds its child
 * fragments into whichever layout it inflates. Those children are the results list, a header (the
 * legacy tablet search header or the phone header) and, in two-pane layouts, a sort panel. Dagger
 * injection in onCreate must run before any injected field is used, and the component is built
 * from the arguments that newInstance packs. Fatal configuration changes from the sort/filter
 * mediator arrive through an Rx subscription made in onCreateView; each one replaces mSearchConfig
 * and pushes a copy to the header. App indexing connects and starts in onStart and stops and
 * disconnects in onStop, while back navigation, header menu calls and snackbars are routed to
 * whichever child fragment is present.
 */
package net.brasaro.flights.dayview.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Optional;

import javax.inject.Inject;

import net.brasaro.flights.dayview.R;
import net.brasaro.flights.dayview.activity.DayViewActivityInt;
import net.brasaro.flights.dayview.configuration.DayViewConfigurationProvider;
import net.brasaro.flights.dayview.dagger.DayViewComponent;
import net.brasaro.flights.dayview.fragment.dialog.SortDialog;
import net.brasaro.flights.dayview.listener.DayViewCallbacks;
import net.brasaro.flights.dayview.listener.SearchHeaderContainer;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediator;
import net.brasaro.flights.dayview.module.DayViewActivityModule;
import net.brasaro.flights.dayview.provider.SortFilterMediatorProvider;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.activity.base.PresentationChangeTrigger;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigationConsumer;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigator;
import net.brasaro.go.core.fragment.callback.UIStateResettable;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.platform.apprating.AppRater;
import net.brasaro.platform.flights.builder.AppInviteHelper;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.fragment.search.AutoSuggestFragment;
import net.brasaro.platform.flights.fragment.search.CalendarFragment;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.util.AppIndexingClientHandler;
import net.brasaro.platform.mediator.DirectOnlyHeaderMediator;
import net.brasaro.platform.mediator.DirectOnlyHeaderMediatorProvider;
import net.brasaro.platform.navdrawer.NavDrawerFragmentProvider;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FlightsDayViewParentFragment extends GoFragmentBase implements DayViewActivityInt,
        DayViewCallbacks,
        SearchHeaderContainer,
        SortFilterMediatorProvider,
        BackAndUpNavigator,
        UIStateResettable,
        DirectOnlyHeaderMediatorProvider {

    /**
     * KEY_SEARCH_CONFIG is used twice: as the argument key written by newInstance and as the
     * saved-state key written by onSaveInstanceState. Both are read back in onCreate.
     */
    public static final String KEY_SEARCH_CONFIG = "SearchConfig";
    /**
     * Read only by createViewScopedComponent, where a missing value defaults to false.
     */
    public static final String KEY_IS_DIRECT_ONLY_ID = "key_is_direct_only_id";
    /**
     * Read by initFragments when the results fragment is first created; a missing value or missing
     * arguments give false.
     */
    public static final String KEY_PRICE_ALERT = "open_price_alert";
    public static final String KEY_INITIAL_AIRLINE_ID = "InitialAirlineId";

    /**
     * The search currently shown. It is set in onCreate and replaced on every fatal configuration
     * change. It is saved in onSaveInstanceState, and onStart and onStop use it to start and stop
     * indexing.
     */
    private SearchConfig mSearchConfig;
    /**
     * Created in onCreateView and unsubscribed in onDestroy. It stays null if no view was ever
     * created.
     */
    private Subscription mDayViewSubscription;
    public static final String TAG = FlightsDayViewParentFragment.class.getSimpleName();

    @Inject
    protected PassengerConfigurationProvider mPassengerConfigurationProvider;
    @Inject
    AppInviteHelper mAppInviteHelper;
    @Inject
    AppIndexingClientHandler mAppIndexingClientHandler;

    @Inject
    SortFilterMediator mSortFilterMediator;
    @Inject
    NavDrawerFragmentProvider mNavDrawerFragmentProvider;
    @Inject
    DayViewConfigurationProvider mDayViewConfigurationProvider;
    @Inject
    AppRater mAppRater;
    @Inject
    NewNavigationExperimentationHandler mNewNavigationExperimentationHandler;

    /**
     * Anchor view for showSnackBar. It is only assigned in onCreateView, so snackbars depend on
     * the view having been inflated.
     */
    View mSnackHolder;

    /**
     * Only present optionals are written to the bundle. Readers then fall back to their defaults:
     * false for direct-only and price alert, and null from getStringArray for airline ids.
     * Example: newInstance(cfg, Optional.of(true), Optional.<Boolean>absent(),
     * Optional.<String[]>absent()) stores only the config and direct-only=true.
     */
    public static FlightsDayViewParentFragment newInstance(SearchConfig params, Optional<Boolean> directOnly, Optional<Boolean> openPriceAlert, Optional<String[]> initialAirlineId) {
        FlightsDayViewParentFragment result = new FlightsDayViewParentFragment();
        final Bundle args = new Bundle();
        args.putSerializable(KEY_SEARCH_CONFIG, params);
        if (directOnly.isPresent()) {
            args.putBoolean(KEY_IS_DIRECT_ONLY_ID, directOnly.get());
        }
        if(openPriceAlert.isPresent()) {
            args.putBoolean(KEY_PRICE_ALERT, openPriceAlert.get());
        }
        if(initialAirlineId.isPresent()){
            args.putStringArray(KEY_INITIAL_AIRLINE_ID, initialAirlineId.get());
        }
        result.setArguments(args);
        return result;
    }

    public static FlightsDayViewParentFragment newInstance(SearchConfig params) {
        // Writes direct-only and price alert explicitly as false and leaves the airline ids out.
        return newInstance(params, Optional.of(false), Optional.of(false), Optional.<String[]>absent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view-scoped component is cast to this fragment's component type and injects the
        // @Inject fields. Every injected field used below, starting with the indexing handler,
        // depends on this call coming first.
        FlightsDayViewParentFragmentComponent dagger = (FlightsDayViewParentFragmentComponent)this.getViewScopedComponent();
        dagger.inject(this);

        // Only creates the indexing client for the host activity; the connect call happens later
        // in onStart.
        mAppIndexingClientHandler.create(getActivity());

        // On restore the saved config is used unchanged, so passenger counts are not re-read. On
        // first creation the adult, child and infant counts from the provider replace those
        // carried in the arguments.
        if (savedInstanceState != null) {
            mSearchConfig = (SearchConfig) savedInstanceState.getSerializable(KEY_SEARCH_CONFIG);
        } else {
            SearchConfig searchConfig = (SearchConfig) getArguments().getSerializable(KEY_SEARCH_CONFIG);
            searchConfig = searchConfig.changePassengerInfo(
                    mPassengerConfigurationProvider.getAdultsNumber(),
                    mPassengerConfigurationProvider.getChildrenNumber(),
                    mPassengerConfigurationProvider.getInfantsNumber());
            mSearchConfig = searchConfig;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When new navigation is enabled the unified layout is inflated; otherwise the classic day
        // view layout is used.
        View root = inflater.inflate(mNewNavigationExperimentationHandler.isNewNavigationEnabled() ? R.layout.fragment_dayviewparent_unified : R.layout.fragment_dayview, container, false);
        mSnackHolder = root.findViewById(R.id.snack_holder);
        // initFragments adds only children whose tag is missing. After re-creation, the children
        // restored by the fragment manager are reused rather than duplicated.
        initFragments(root);

        // Upstream work is subscribed on the computation scheduler, while results are observed on
        // the main thread. This lets the handler touch fragments and views directly.
        mDayViewSubscription = mSortFilterMediator.getFatalConfigurationChanges()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SearchConfig>() {
                    @Override
                    public void call(SearchConfig newParameters) {
                        // Stop must run before mSearchConfig is overwritten, because it reads the
                        // old origin and destination. The pair is skipped when the new search has
                        // incomplete places under new navigation.
                        if(isPlacesFilledOutOrFeatureSwitchedOff(newParameters)) {
                            // Stop indexing for the previous search config.
                            mAppIndexingClientHandler.stopIndexing(mSearchConfig.getOriginPlace(), mSearchConfig.getDestinationPlace());
                            // Start indexing for the search config.
                            mAppIndexingClientHandler.startIndexing(newParameters.getOriginPlace(), newParameters.getDestinationPlace());
                        }

                        // The new config is stored before the header is refreshed, so the header
                        // receives a copy of the new search.
                        mSearchConfig = newParameters;

                        // The header type depends on the mode, matching the tags initFragments
                        // used when adding it. The header gets deepCopy() rather than the field
                        // itself.
                        if (mNewNavigationExperimentationHandler.isInLegacyTabletMode()) {
                            SearchHeaderFragment fragment = (SearchHeaderFragment) getChildFragmentManager().findFragmentByTag("SearchHeaderFragment");
                            fragment.onNewSearchConfig(mSearchConfig.deepCopy());
                        } else {
                            DayViewPhoneHeaderFragment fragment = (DayViewPhoneHeaderFragment) getChildFragmentManager().findFragmentByTag(DayViewPhoneHeaderFragment.TAG);
                            // Only refresh the header once a search has been performed.
                            if(!fragment.isBeforeFirstSearch()) {
                                fragment.onNewSearchConfig(mSearchConfig.deepCopy());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors are swallowed so they never reach the UI. Under Rx rules an error
                    // still ends the stream, and no further config changes are delivered after it.
                    @Override
                    public void call(Throwable throwable) {
                        // errors are ignored
                    }
                });

        // Flushes any child transaction still pending before the view is handed back, so the
        // children exist once onCreateView returns.
        getChildFragmentManager().executePendingTransactions();
        return root;
    }


    @Override
    public void onUIStateRefresh() {
        // Assumes the results fragment is already added; getDayViewFragment returns null
        // otherwise.
        final DayViewFragment dayViewFragment = getDayViewFragment();
        dayViewFragment.scrollToTop();
    }

    /**
     * True when both places are filled out, or whenever new navigation is off. With the old
     * navigation indexing therefore always runs. Example: new navigation on and destination empty
     * gives false, so no indexing happens.
     */
    private boolean isPlacesFilledOutOrFeatureSwitchedOff(SearchConfig newParameters) {
        return newParameters.isPlacesFilledOut() ||
                !mNewNavigationExperimentationHandler.isNewNavigationEnabled();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connects before starting indexing. onStop reverses this order, stopping first and then
        // disconnecting.
        mAppIndexingClientHandler.connect();
        // Start indexing.
        if (isPlacesFilledOutOrFeatureSwitchedOff(mSearchConfig)) {
            mAppIndexingClientHandler.startIndexing(mSearchConfig.getOriginPlace(), mSearchConfig.getDestinationPlace());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results go to the invite helper only when the host is a GoActivityBase, because
        // the helper needs that type.
        if (getActivity() instanceof GoActivityBase) {
            mAppInviteHelper.onActivityResult((GoActivityBase)getActivity(), requestCode, resultCode, data);
        }
    }

    @Override
    protected int getNameId() {
        return R.string.analytics_name_screen_dayview;
    }

    @Override
    public boolean onUpNavigation() {
        // Up navigation is never consumed here and is left to the host.
        return false;
    }

    @Override
    public boolean onBackNavigation() {
        // Back presses are offered in priority order. First comes the overlay fragment, then the
        // toolbar-holder fragment, then the main content fragment, and last the NPS fragment. The
        // method returns false only when every one of them declines.
        boolean handled = true;
        BackAndUpNavigator fragment = (BackAndUpNavigator) getChildFragmentManager().findFragmentById(R.id.dayViewToolbarHolder);
        BackAndUpNavigationConsumer overFragment = (BackAndUpNavigationConsumer) getChildFragmentManager().findFragmentById(R.id.overFragmentHolder);
        if (overFragment != null) {
            // The overlay decides when to close and is handed a callback that pops the child back
            // stack. This branch always reports the press as handled.
            overFragment.onBackNavigation(new Runnable() {
                @Override
                public void run() {
                    getChildFragmentManager().popBackStackImmediate();
                }
            });
        } else if (fragment != null) {
            if (!fragment.onBackNavigation()) {
                // Reached when the header declines. The content fragment is assumed to be present
                // and to implement BackAndUpNavigator.
                BackAndUpNavigator frag = (BackAndUpNavigator) getChildFragmentManager().findFragmentById(R.id.activityContent);
                if (!frag.onBackNavigation()) {
                    Fragment npsFragment = getChildFragmentManager().findFragmentByTag(NpsFragment.TAG);
                    // The instanceof test also covers null. A missing NPS fragment, or one that
                    // declines, leaves the press unhandled so the host can act on it.
                    if (npsFragment == null || !(npsFragment instanceof NpsFragment) || !((NpsFragment) npsFragment).onBackPressed()) {
                        handled = false;
                    }
                }
            }
        } else {
            Fragment npsFragment = getChildFragmentManager().findFragmentByTag(NpsFragment.TAG);
            if (npsFragment == null || !(npsFragment instanceof NpsFragment) || !((NpsFragment) npsFragment).onBackPressed()) {
                handled = false;
            }
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For the home button on a tablet with the calendar showing, the calendar is dismissed. In
        // every other case the press is treated as back navigation and that result is ignored.
        // super is called in all cases, so its return value is what is reported.
        if (item.getItemId() == android.R.id.home) {
            Fragment calendarFragment = getChildFragmentManager().findFragmentByTag(CalendarFragment.TAG);
            if (calendarFragment != null && CoreUiUtil.isTabletLayout(getActivity())) {
                CalendarFragment calendarDialogFragment = (CalendarFragment) calendarFragment;
                try {
                    // Any exception from dismissing the calendar is swallowed, so the home press
                    // never fails on it.
                    calendarDialogFragment.dismiss();
                } catch (Exception exc) {
                    // do nothing...
                }
            } else {
                onBackNavigation();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        //if tablet and rotation
        if (getActivity().isChangingConfigurations() && CoreUiUtil.isSmallTabletLayout(getActivity())) {
            SortDialog dialog = (SortDialog) getChildFragmentManager().findFragmentByTag(SortDialog.TAG);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written after super so the current search survives re-creation; onCreate reads it back.
        outState.putSerializable(KEY_SEARCH_CONFIG, mSearchConfig);
    }

    @Override
    public void onStop() {
        // Uses the same check as onStart. The change handler has already moved indexing to the
        // current config, so this stop matches the last start.
        if(isPlacesFilledOutOrFeatureSwitchedOff(mSearchConfig)) {
            mAppIndexingClientHandler.stopIndexing(mSearchConfig.getOriginPlace(), mSearchConfig.getDestinationPlace());
        }
        mAppIndexingClientHandler.disconnect();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment whose view was never created.
        if (mDayViewSubscription != null) {
            mDayViewSubscription.unsubscribe();
        }
    }

    @Override
    public DirectOnlyHeaderMediator getDirectOnlyHeaderMediator() {
        // The same mediator serves both as the direct-only header mediator and as the sort/filter
        // mediator.
        return mSortFilterMediator;
    }

    @Override
    protected void onPresentationChanged(PresentationChangeTrigger trigger) {
        // POLLINGDEPENDENT changes only restart polling in the existing results fragment. Every
        // other trigger removes the results fragment, the header and the sort dialog, marking each
        // dirty first, and then rebuilds them. The NPS fragment is removed in both cases.
        FragmentManager supportFragmentManager = getChildFragmentManager();
        final DayViewFragment dayViewFragment = (DayViewFragment) supportFragmentManager.findFragmentByTag("DayViewFragment");

        if (trigger == PresentationChangeTrigger.POLLINGDEPENDENT) {
            if (dayViewFragment != null) {
                dayViewFragment.getPresenter().restartPoll();
            }
        } else {
            final FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            if (dayViewFragment != null) {
                dayViewFragment.setIsDirty();
                fragmentTransaction.remove(dayViewFragment).commit();
            }

            GoFragmentBase fragmentBase;
            if(mNewNavigationExperimentationHandler.isInLegacyTabletMode()) {
                fragmentBase = (SearchHeaderFragment) supportFragmentManager.findFragmentByTag("SearchHeaderFragment");
            } else {
                fragmentBase = (DayViewPhoneHeaderFragment) supportFragmentManager.findFragmentByTag(DayViewPhoneHeaderFragment.TAG);
            }

            if (fragmentBase != null) {
                fragmentBase.setIsDirty();
                supportFragmentManager.beginTransaction().remove(fragmentBase).commit();
            }

            SortDialog sortDialog = (SortDialog) supportFragmentManager.findFragmentByTag(SortDialog.TAG);

            if (sortDialog != null) {
                sortDialog.setIsDirty();
                supportFragmentManager.beginTransaction().remove(sortDialog).commit();
            }

            // Removals must be flushed first. Otherwise hasChildFragmentWithTag would still find
            // the old fragments and initFragments would skip re-adding them.
            supportFragmentManager.executePendingTransactions();
            // Rebuilds the children into the existing root view using the current mSearchConfig.
            initFragments(getView());
        }
        tryToRemoveNpsFragment();
    }

    @Override
    public SortFilterMediator getSortFilterMediator() {
        return mSortFilterMediator;
    }

    @Override
    public void showSnackBar(String text, String actionText, View.OnClickListener actionClick, int actionTextColorResId) {
        // The action is set only when a click listener is given. Its colour is applied only when
        // the resource id is not -1. Example: passing -1 keeps the snackbar's default action
        // colour.
        final Snackbar snackbar = Snackbar.make(mSnackHolder, text, Snackbar.LENGTH_LONG);
        if (actionClick != null) {
            snackbar.setAction(actionText, actionClick);
            if (actionTextColorResId != -1) {
                snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), actionTextColorResId));
            }
        }
        snackbar.show();
    }

    @Override
    public void setSearchHeaderMenuItemIcon(int pMenuItemId, int pDrawableId) {
        // The call is forwarded to both header types; whichever one exists receives it. The
        // instanceof checks also reject null. The three methods below follow the same pattern.
        Fragment searchHeaderFragment = getChildFragmentManager().findFragmentByTag("SearchHeaderFragment");
        if (searchHeaderFragment != null && searchHeaderFragment instanceof SearchHeaderFragment) {
            ((SearchHeaderFragment) searchHeaderFragment).setMenuItemIcon(pMenuItemId, pDrawableId);
        }
        Fragment dayViewPhoneHeaderFragment = getChildFragmentManager().findFragmentByTag(DayViewPhoneHeaderFragment.TAG);
        if (dayViewPhoneHeaderFragment != null && dayViewPhoneHeaderFragment instanceof DayViewPhoneHeaderFragment) {
            ((DayViewPhoneHeaderFragment) dayViewPhoneHeaderFragment).setMenuItemIcon(pMenuItemId, pDrawableId);
        }
    }

    @Override
    public void setSearchHeaderMenuActionView(int pMenuItemId, int pLayoutId) {
        Fragment searchHeaderFragment = getChildFragmentManager().findFragmentByTag("SearchHeaderFragment");
        if (searchHeaderFragment != null && searchHeaderFragment instanceof SearchHeaderFragment) {
            ((SearchHeaderFragment) searchHeaderFragment).setMenuActionView(pMenuItemId, pLayoutId);
        }
        Fragment dayViewPhoneHeaderFragment = getChildFragmentManager().findFragmentByTag(DayViewPhoneHeaderFragment.TAG);
        if (dayViewPhoneHeaderFragment != null && dayViewPhoneHeaderFragment instanceof DayViewPhoneHeaderFragment) {
            ((DayViewPhoneHeaderFragment) dayViewPhoneHeaderFragment).setMenuActionView(pMenuItemId, pLayoutId);
        }
    }

    @Override
    public void setSearchHeaderMenuItemVisibility(int pMenuItemId, boolean pIsVisible) {
        Fragment searchHeaderFragment = getChildFragmentManager().findFragmentByTag("SearchHeaderFragment");
        if (searchHeaderFragment != null && searchHeaderFragment instanceof SearchHeaderFragment) {
            ((SearchHeaderFragment) searchHeaderFragment).setMenuItemVisibility(pMenuItemId, pIsVisible);
        }
        Fragment dayViewPhoneHeaderFragment = getChildFragmentManager().findFragmentByTag(DayViewPhoneHeaderFragment.TAG);
        if (dayViewPhoneHeaderFragment != null && dayViewPhoneHeaderFragment instanceof DayViewPhoneHeaderFragment) {
            ((DayViewPhoneHeaderFragment) dayViewPhoneHeaderFragment).setMenuItemVisibility(pMenuItemId, pIsVisible);
        }
    }

    @Override
    public void setSearchHeaderMenuItemText(int pMenuItemId, String pText) {
        Fragment searchHeaderFragment = getChildFragmentManager().findFragmentByTag("SearchHeaderFragment");
        if (searchHeaderFragment != null && searchHeaderFragment instanceof SearchHeaderFragment) {
            ((SearchHeaderFragment) searchHeaderFragment).setMenuItemText(pMenuItemId, pText);
        }
        Fragment dayViewPhoneHeaderFragment = getChildFragmentManager().findFragmentByTag(DayViewPhoneHeaderFragment.TAG);
        if (dayViewPhoneHeaderFragment != null && dayViewPhoneHeaderFragment instanceof DayViewPhoneHeaderFragment) {
            ((DayViewPhoneHeaderFragment) dayViewPhoneHeaderFragment).setMenuItemText(pMenuItemId, pText);
        }
    }

    @Override
    public void onSearchHeaderMenuLoaded() {
        // Tells the results fragment that the header menu is ready. Nothing happens if the results
        // fragment is absent.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("DayViewFragment");
        if (fragment != null && fragment instanceof DayViewFragment) {
            DayViewFragment dayViewFragment = (DayViewFragment) fragment;
            dayViewFragment.onSearchHeaderMenuLoaded();
        }
    }

    @Override
    public View getMenuView(int menuItem) {
        View menuView;
        // The legacy search header is preferred, and the phone header is the fallback. The result
        // is null when neither header is present.
        Fragment searchHeaderFragment = getChildFragmentManager().findFragmentByTag("SearchHeaderFragment");
        if(searchHeaderFragment != null && searchHeaderFragment instanceof SearchHeaderFragment) {
            menuView = ((SearchHeaderFragment)searchHeaderFragment).getMenuView(menuItem);
        } else {
            Fragment dayViewPhoneHeaderFragment = getChildFragmentManager().findFragmentByTag(DayViewPhoneHeaderFragment.TAG);
            menuView = (dayViewPhoneHeaderFragment != null && dayViewPhoneHeaderFragment instanceof DayViewPhoneHeaderFragment)
                    ? ((DayViewPhoneHeaderFragment)dayViewPhoneHeaderFragment).getMenuView(menuItem)
                    : null;
        }
        return menuView;
    }

    private void initFragments(View root) {
        DayViewFragment dayViewFragment;
        // Each child is created only if its tag is absent, which makes this safe to call both on
        // fresh and on restored state. The results fragment starts from the current config and the
        // price-alert argument.
        if (!hasChildFragmentWithTag("DayViewFragment")) {
            dayViewFragment = DayViewFragment.newInstance(mSearchConfig, getArguments() != null && getArguments().getBoolean(KEY_PRICE_ALERT, false));
            addChildFragment(dayViewFragment, R.id.activityContent, "DayViewFragment");
        } else {
            dayViewFragment = (DayViewFragment) getChildFragmentManager().findFragmentByTag("DayViewFragment");
        }
        if (mNewNavigationExperimentationHandler.isInLegacyTabletMode()) {
            if (!hasChildFragmentWithTag("SearchHeaderFragment")) {
                // Each header gets its own copy of the config and targets the results fragment, so
                // it can deliver results to that fragment.
                SearchHeaderFragment frag = SearchHeaderFragment.newInstance(mSearchConfig.deepCopy(), true, true);
                frag.setTargetFragment(dayViewFragment, 0);
                addChildFragment(frag, R.id.dayViewToolbarHolder, "SearchHeaderFragment");
            }
        } else {
            if (!hasChildFragmentWithTag(DayViewPhoneHeaderFragment.TAG)) {
                DayViewPhoneHeaderFragment frag = DayViewPhoneHeaderFragment.newInstance(mSearchConfig.deepCopy());
                frag.setTargetFragment(dayViewFragment, 0);
                addChildFragment(frag, R.id.dayViewToolbarHolder, DayViewPhoneHeaderFragment.TAG);
            }
        }

        // The sort panel is added only when the inflated layout contains the left content pane.
        if (root.findViewById(R.id.activityContentLeft) != null) {
            if (!hasChildFragmentWithTag(SortDialog.TAG)) {
                SortDialog fragment = SortDialog.newInstance();
                addChildFragment(fragment, R.id.activityContentLeft, SortDialog.TAG);
            }
        }

        // Flushes the adds so the lookups below can see the header that was just added.
        getChildFragmentManager().executePendingTransactions();

        // Re-attach an existing auto-suggest fragment to the current header fragment.
        AutoSuggestFragment autoSuggestFragment = (AutoSuggestFragment) getChildFragmentManager().findFragmentByTag(AutoSuggestFragment.TAG);
        if (autoSuggestFragment != null) {
            DayViewPhoneHeaderFragment frag = (DayViewPhoneHeaderFragment) getChildFragmentManager().findFragmentByTag(DayViewPhoneHeaderFragment.TAG);
            if (frag != null) {
                autoSuggestFragment.setTargetFragment(frag, 1);
                autoSuggestFragment.reInitListener();
            }
        }
    }

    private void tryToRemoveNpsFragment() {
        Fragment npsFragment = getChildFragmentManager().findFragmentByTag(NpsFragment.TAG);
        if (npsFragment != null) {
            // The NPS fragment is removed with a fade-out exit animation and no enter animation.
            getChildFragmentManager().beginTransaction().setCustomAnimations(0, android.R.anim.fade_out)
                    .remove(npsFragment)
                    .commit();
        }
    }

    @Override
    public void tryToAddNpsFragment() {
        // Adds the NPS fragment only when none exists and either the rater allows a prompt or the
        // always-show feature is on. commitAllowingStateLoss lets this run after state is saved,
        // but that add may be lost on restore.
        if (getChildFragmentManager().findFragmentByTag(NpsFragment.TAG) == null) {
            if (mAppRater.shouldPresentRatingDialog() || mDayViewConfigurationProvider.isFeatureEnabled(R.string.feature_always_show_nps)) {
                getChildFragmentManager().beginTransaction().add(R.id.npsHolder, NpsFragment.newInstance(R.id.npsHolder), NpsFragment.TAG).commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected FlightsDayViewParentFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponentBase) {
        // Assumes the app component is a DayViewComponent. The module receives the initial airline
        // ids, which may be null, and the direct-only flag, which defaults to false. Arguments
        // must be set, as newInstance does.
        return DaggerFlightsDayViewParentFragment_FlightsDayViewParentFragmentComponent.builder()
                .dayViewComponent((DayViewComponent) appComponent)
                .dayViewActivityModule(new DayViewActivityModule(getArguments().getStringArray(KEY_INITIAL_AIRLINE_ID), getArguments().getBoolean(KEY_IS_DIRECT_ONLY_ID, false)))
                .build();
    }

    public DayViewFragment getDayViewFragment() {
        // Returns null when the results fragment has not been added.
        return (DayViewFragment) getChildFragmentManager().findFragmentByTag("DayViewFragment");
    }

    public AppRater getAppRater() {
        return mAppRater;
    }

    @ActivityScope
    public static interface FlightsDayViewParentFragmentComponent extends FragmentComponent<FlightsDayViewParentFragment> {
        SortFilterMediator getSortFilterMediator();
    }

    private void addChildFragment(Fragment fragment, int viewGroupId, String tag) {
        // commit only schedules the add. Callers flush with executePendingTransactions before
        // relying on the child being present.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(viewGroupId, fragment, tag);
        ft.commit();
    }

    private boolean hasChildFragmentWithTag(String tag) {
        // Presence is checked only by tag, so a fragment that has been removed but not yet flushed
        // still counts as present.
        return getChildFragmentManager().findFragmentByTag(tag) != null;
    }
}
