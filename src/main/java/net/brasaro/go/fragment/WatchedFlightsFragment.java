/*
 * Shows watched flights as a grouped vertical list with a toolbar, a progress indicator and an
 * empty state, and passes user actions to WatchedFlightsPresenter. onCreate injects the presenter
 * through a fragment-scoped Dagger component built by createViewScopedComponent from the app and
 * activity components. onCreateView binds the views, wires the toolbar and adapter, then attaches
 * itself with takeView, which onDestroyView undoes with dropView. The public methods
 * visualizeData, closeScreen and navigateToBooking update the screen from outside.
 */
package net.brasaro.go.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import butterknife.ButterKnife;
import butterknife.InjectView;
import dagger.Component;

import java.util.List;

import javax.inject.Inject;

import net.brasaro.flights.bookingdetails.activity.BookingDetailsActivity;
import net.brasaro.go.R;
import net.brasaro.go.activity.WatchedFlightsActivity;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.util.layout.Layout;
import net.brasaro.go.dagger.AppBaseComponent;
import net.brasaro.go.module.WatchedFlightsFragmentModule;
import net.brasaro.go.presenter.WatchedFlightsPresenter;
import net.brasaro.platform.flights.adapter.GroupedWatchedListAdapter;
import net.brasaro.platform.flights.parameter.BookingDetailsParameters;
import net.brasaro.platform.flights.pojo.aggregated.GroupedWatchedFlight;
import net.brasaro.platform.flights.pojo.stored.GoStoredFlight;

@Layout(R.layout.fragment_watched)
public class WatchedFlightsFragment extends GoFragmentBase {

    public static final String TAG = WatchedFlightsFragment.class.getSimpleName();

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;

    @InjectView(R.id.list)
    RecyclerView mRecyclerView;

    @InjectView(R.id.emptyState)
    View mEmptyState;

    @InjectView(R.id.progress)
    View mProgress;

    @Inject
    WatchedFlightsPresenter mPresenter;

    GroupedWatchedListAdapter mAdapter;

    /**
     * A tap on a single flight inside a group and a tap on a whole group reach the presenter as
     * two separate events.
     */
    private final GroupedWatchedListAdapter.GroupedWatchedListClickListener mOnItemClickedListener =
            new GroupedWatchedListAdapter.GroupedWatchedListClickListener() {

                @Override
                public void onContentClicked(View clickedView, GoStoredFlight storedFlight) {
                    mPresenter.onWatchedFlightSelected(storedFlight);
                }

                @Override
                public void onItemClicked(View clickedView, GroupedWatchedFlight groupedWatchedFlight) {
                    mPresenter.onGroupedWatchedFlightSelected(groupedWatchedFlight);
                }

            };

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment WatchedFlightsFragment.
     */
    public static WatchedFlightsFragment newInstance() {
        return new WatchedFlightsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((WatchedFlightsFragmentComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The toolbar and list fields stay null until this call, so it must come before they are
        // configured below.
        ButterKnife.inject(this, view);

        mToolbar.setNavigationIcon(R.drawable.ic_back_light);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onUpNavigation();
            }
        });

        // mLocalizationManager belongs to the base fragment and is injected together with
        // mPresenter.
        mToolbar.setNavigationContentDescription(mLocalizationManager.getLocalizedString(R.string.accessibility_recents_close));


        mAdapter = new GroupedWatchedListAdapter();
        mAdapter.setGroupedWatchedListClickListener(mOnItemClickedListener);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        // takeView comes last, so the presenter only sees a view whose toolbar, adapter and layout
        // manager are already in place.
        mPresenter.takeView(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with takeView in onCreateView, so the presenter is attached only while this view
        // hierarchy exists.
        mPresenter.dropView(this);
        super.onDestroyView();
    }

    @Override
    public int getNameId() {
        return R.string.analytics_name_screen_watched_flights;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onViewVisible();
    }

    /**
     * Progress is hidden on every call. An empty or null list shows the empty state, moves screen
     * reader focus to it, and hides the list from accessibility services. A list of three groups
     * hides the empty state and gives the list automatic accessibility instead. The adapter
     * receives the data in both cases, including null.
     */
    public void visualizeData(List<GroupedWatchedFlight> data) {
        mProgress.setVisibility(View.GONE);

        mEmptyState.setVisibility(data == null || data.isEmpty() ? View.VISIBLE : View.GONE);
        if (mEmptyState.getVisibility() == View.VISIBLE) {
            // Move screen reader focus to the empty state
            mEmptyState.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        }

        mRecyclerView.setImportantForAccessibility(
                mEmptyState.getVisibility() == View.VISIBLE ?
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO :
                        View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        );
        mAdapter.setData(data);
    }


    public void closeScreen() {
        // getActivity() can be null once the fragment is detached; any exception thrown here is
        // discarded, so the call then does nothing.
        try {
            getActivity().finish();
        } catch (Exception e) {
            //ignore
        }
    }

    public void showWelcomeDialog() {
    }

    public void showUnableToLoadError() {
    }

    public void navigateToBooking(BookingDetailsParameters item) {
        // getActivity() is checked before each step because the fragment may be detached. On a big
        // tablet layout, passing zero for both animations opens the booking screen without a
        // transition.
        if (getActivity() != null) {
            getActivity().startActivity(BookingDetailsActivity.createIntent(getActivity(), item));
        }

        if (getActivity() != null && CoreUiUtil.isBigTabletLayout(getActivity())) {
            getActivity().overridePendingTransition(0, 0);
        }
    }

    @Override
    protected WatchedFlightsFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponent) {
        // The casts require an AppBaseComponent and a WatchedFlightsActivityComponent; any other
        // type throws ClassCastException here.
        return DaggerWatchedFlightsFragment_WatchedFlightsFragmentComponent.builder()
                .appBaseComponent((AppBaseComponent) appComponent)
                .watchedFlightsActivityComponent((WatchedFlightsActivity.WatchedFlightsActivityComponent) activityComponent)
                .watchedFlightsFragmentModule(new WatchedFlightsFragmentModule())
                .build();
    }


    @FragmentScope
    @Component(dependencies = {AppBaseComponent.class, WatchedFlightsActivity.WatchedFlightsActivityComponent.class},
            modules = WatchedFlightsFragmentModule.class)
    public interface WatchedFlightsFragmentComponent extends FragmentComponent<WatchedFlightsFragment> {
    }

}
