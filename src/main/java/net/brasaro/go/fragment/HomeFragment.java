/*
 * Runs the home search screen, with a departure field, a flying-to entry, a tooltip and a loading
 * indicator. Clicks, resume and presentation changes are forwarded to HomePresenter. onCreateView
 * binds the views with ButterKnife, wires the listeners and toolbar, and only then attaches the
 * presenter. onDestroyView detaches the presenter and then unbinds the views. The public view
 * methods update those widgets or start autosuggest activities. Origin names are localized through
 * PlaceNameManager, and every handler created shares mPlaceChangeHandlers.
 */
package net.brasaro.go.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brasaro.sdk.flightssdk.model.Place;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.foundation.util.ViewExtension;
import net.brasaro.go.R;
import net.brasaro.go.activity.HomeActivity;
import net.brasaro.go.activity.search.AutoSuggestActivity;
import net.brasaro.go.core.activity.base.PresentationChangeTrigger;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigationConsumer;
import net.brasaro.go.core.util.layout.Layout;
import net.brasaro.go.dagger.AppBaseComponent;
import net.brasaro.go.module.search.HomeModule;
import net.brasaro.go.presenter.HomePresenter;
import net.brasaro.go.util.UiUtil;
import net.brasaro.platform.activity.base.GoNavDrawerActivityBase;
import net.brasaro.platform.flights.datahandler.localization.PlaceNameManager;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.fragment.search.base.SearchBaseFragment;
import net.brasaro.platform.flights.parameter.AutoSuggestParams;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.util.PlaceFormatter;

import rx.functions.Action0;
import rx.functions.Action1;

@Layout(R.layout.fragment_home)
public class HomeFragment extends SearchBaseFragment implements BackAndUpNavigationConsumer {

    public static final String TAG = "HomeFragment";

    @Inject
    HomePresenter mPresenter;

    @InjectView(R.id.departure_holder)
    View mDepartureHolder;

    @InjectView(R.id.depart_from_field)
    TextView mDepartureText;

    @InjectView(R.id.flying_to_label)
    TextView mFlyingToLabel;

    @InjectView(R.id.tooltip_label)
    TextView mTooltipLabel;

    @InjectView(R.id.activityToolbar)
    Toolbar mToolbar;

    @InjectView(R.id.progess)
    View mProgess;

    /**
     * A shared list handed to every PlaceChangeHandler built in visualizeOriginPlace.
     */
    private final List<PlaceNameManager.PlaceChangeHandler> mPlaceChangeHandlers = new ArrayList<>();

    public static HomeFragment newInstance(SearchConfig pSearchConfig) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        // The config is stored in the arguments under "search_config" as a Serializable.
        args.putSerializable("search_config", pSearchConfig);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((HomeFragmentComponent) getViewScopedComponent()).inject(this);
        UiUtil.setScreenProperties(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);

        // A listener is attached only if the id exists in the inflated layout. flying_to_holder
        // has no bound field, so it is looked up only here.
        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(
            view,
            R.id.departure_holder,
            new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    onOriginClicked();
                }
            });

        ViewExtension.setTimedDebouncingOnClickListenerIfNotNull(
            view,
            R.id.flying_to_holder,
            new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    onDestinationClicked();
                }
            });

        mToolbar.inflateMenu(R.menu.menu_home);
        mToolbar.setNavigationIcon(R.drawable.ic_navigation_menu);
        // The navigation icon gets a localized accessibility description, because the icon itself
        // has no text.
        mToolbar.setNavigationContentDescription(mLocalizationManager.getLocalizedString(R.string.accessibility_menu_description_opennavdrawer));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The drawer is toggled only when the host is a GoNavDrawerActivityBase; any other
                // host ignores the tap.
                if (getActivity() instanceof GoNavDrawerActivityBase) {
                    ((GoNavDrawerActivityBase) getActivity()).toggleDrawer();
                }
            }
        });
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Toolbar menu clicks are routed through onOptionsItemSelected, which here just
                // defers to the base class.
                return HomeFragment.this.onOptionsItemSelected(item);
            }
        });

        // The presenter is attached last, once the views are bound and the toolbar is set up.
        mPresenter.takeView(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is told on every resume, not only on the first one.
        mPresenter.onViewVisible();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPresentationChanged(PresentationChangeTrigger trigger) {
        super.onPresentationChanged(trigger);
        // Detaching and reattaching makes the presenter bind to the view again after the
        // presentation changes.
        mPresenter.dropView(this);
        mPresenter.takeView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.dropView(this);
        // Views are unbound after dropView, so the presenter is detached before the fields become
        // null.
        ButterKnife.reset(this);
    }

    public void onOriginClicked() {
        mPresenter.onOriginClicked();
    }

    public void onDestinationClicked() {
        mPresenter.onDestinationClicked();
    }

    /**
     * A null place clears the field. Otherwise the manager is asked for a localized place: one
     * callback shows the place it receives, and the other shows the original place unchanged.
     */
    public void visualizeOriginPlace(final Place pOriginPlace) {
        if (pOriginPlace != null) {
            PlaceNameManager placeNameManager = UiUtil.getPlaceNameManager(getContext());
            placeNameManager.forceLocalizedPlace(pOriginPlace,
                    new PlaceNameManager.PlaceChangeHandler(null, null,
                            new Action1<Place>() {
                                @Override
                                public void call(Place place) {
                                    setOriginPlace(place);
                                }
                            },
                            new Action0() {
                                @Override
                                public void call() {
                                    setOriginPlace(pOriginPlace);
                                }
                            },
                            mPlaceChangeHandlers));
        } else {
            mDepartureText.setText("");
        }

    }

    /**
     * Example: if format gives A and formatParent gives B for a place whose parent has a name, the
     * field shows "A, B". Without a named parent it shows only A. The null check covers views
     * already cleared by reset. The tooltip is hidden whenever an origin is set.
     */
    private void setOriginPlace(Place place) {
        String displayName = PlaceFormatter.format(place, mLocalizationManager);
        if (place.getParent() != null && place.getParent().getName() != null) {
            displayName = displayName + ", ";
            displayName = displayName + PlaceFormatter.formatParent(place, mLocalizationManager);
        }

        if (mDepartureText != null) {
            mDepartureText.setText(displayName);
        }
        showTooltip(false);
    }

    public void showTooltip(boolean show) {
        if (mTooltipLabel == null) {
            return;
        }

        // Visibility is written only when it changes.
        int visibility = show ? View.VISIBLE : View.GONE;
        if (mTooltipLabel.getVisibility() != visibility) {
            mTooltipLabel.setVisibility(visibility);
        }

        // Focus is announced to accessibility services only when the tooltip is being shown and
        // accessibility is enabled.
        AccessibilityManager am = (AccessibilityManager) getActivity().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (am.isEnabled() && show) {
            mTooltipLabel.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        }
    }

    /**
     * The origin and destination routes differ only in the chooser type given to the autosuggest
     * screen.
     */
    public void navigateToOriginAutoSuggest(SearchConfig pSearchConfig) {
        if (getActivity() != null) {
            startActivity(AutoSuggestActivity.createIntent(getActivity(), AutoSuggestParams
                    .createBuilder(pSearchConfig, AutoSuggestType.ORIGIN_CHOOSER).build()));
        }
    }

    public void navigateToDestinationAutoSuggest(SearchConfig pSearchConfig) {
        if (getActivity() != null) {
            startActivity(AutoSuggestActivity.createIntent(getActivity(), AutoSuggestParams
                    .createBuilder(pSearchConfig, AutoSuggestType.DESTINATION_CHOOSER).build()));
        }
    }

    public void onSearchConfigChanged(SearchConfig pSearchConfigFromIntent) {
        mPresenter.onSearchConfigChanged(pSearchConfigFromIntent);
    }

    /**
     * The calendar callbacks and both navigation callbacks have empty bodies, so nothing happens
     * on this screen.
     */
    @Override
    public void onCalendarSearchConfigChanged(SearchConfig pSearchConfig, boolean directOnly) {
    }

    @Override
    public void onCalendarCancelled() {
    }

    //region BackAndUpNavigationConsumer
    @Override
    public void onUpNavigation(Runnable interrupted) {
    }

    @Override
    public void onBackNavigation(Runnable interrupted) {
    }
    //endregion

    public void onBoardsTappedToScrollUp() {
        mPresenter.onBoardsTappedToScrollUp();
    }

    public void onBoardsSwipedUp() {
        mPresenter.onBoardsSwipedUp();
    }

    @Override
    protected HomeFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponentBase) {
        // The casts require an AppBaseComponent and a host whose component is a
        // HomeActivityComponent; HomeModule receives the inherited mSearchConfig.
        return DaggerHomeFragment_HomeFragmentComponent.builder()
            .appBaseComponent((AppBaseComponent) appComponent)
            .homeActivityComponent((HomeActivity.HomeActivityComponent) activityComponentBase)
            .homeModule(new HomeModule(mSearchConfig))
            .build();
    }

    @FragmentScope
    public interface HomeFragmentComponent extends FragmentComponent<HomeFragment> {
    }

    /**
     * mProgess is null before binding or after reset, and then the call does nothing.
     */
    public void setHomeLoading(boolean pLoading) {
        if (mProgess != null) {
            mProgess.setVisibility(pLoading ? View.VISIBLE : View.GONE);
        }
    }
}
