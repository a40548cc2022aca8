/*
 * Turns an incoming deep link into a launch of the matching screen, then closes the current
 * activity. newInstance stores the link's data string and two flags as arguments, and
 * createViewScopedComponent reads them back into a DeeplinkModule, so the arguments must exist
 * before that component is built. onCreate injects the presenter and the experiment handler, and
 * the presenter is attached between onCreateView and onDestroyView. Each navigateTo method checks
 * that an activity is attached, builds the target intent and hands it to the private
 * startActivity. That method applies the clear-task flag, can place home beneath the target, and
 * finishes the current activity.
 */
package net.brasaro.go.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import javax.inject.Inject;

import net.brasaro.flights.bookingdetails.activity.BookingDetailsActivity;
import net.brasaro.flights.dayview.activity.DayViewActivity;
import net.brasaro.go.R;
import net.brasaro.go.activity.BoardListActivity;
import net.brasaro.go.activity.HomeActivity;
import net.brasaro.go.activity.search.AutoSuggestActivity;
import net.brasaro.go.activity.search.BrowseActivity;
import net.brasaro.go.activity.search.CityAirportDetailsActivity;
import net.brasaro.go.activity.widget.DeepLinkActivity;
import net.brasaro.go.collaboration.activity.MessagesActivity;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigationConsumer;
import net.brasaro.go.core.util.layout.Layout;
import net.brasaro.go.dagger.AppBaseComponent;
import net.brasaro.go.module.DeeplinkModule;
import net.brasaro.go.placedetail.activity.NewPlaceDetailActivity;
import net.brasaro.go.presenter.DeeplinkPresenter;
import net.brasaro.go.util.UiUtil;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.parameter.AutoSuggestParams;
import net.brasaro.platform.flights.parameter.BookingDetailsParameters;
import net.brasaro.platform.flights.parameter.SearchConfig;

@Layout(R.layout.fragment_deeplink)
public class DeeplinkFragment extends GoFragmentBase implements BackAndUpNavigationConsumer {

    public static final String TAG = DeeplinkFragment.class.getSimpleName();
    /**
     * Argument keys written by newInstance and read in createViewScopedComponent, where both
     * boolean keys default to false when absent.
     */
    public static final String KEY_DEEPLINK = "Deeplink";
    public static final String KEY_FROM_WIDGET = "from_widget";
    public static final String KEY_CLEAR_TASK = "clear_Task";

    @Inject
    DeeplinkPresenter mPresenter;

    @Inject
    NewNavigationExperimentationHandler mNewNavigationExperimentationHandler;

    /**
     * Only the intent's data string is kept, not the intent itself; an intent with no data gives a
     * null string to the module.
     */
    public static DeeplinkFragment newInstance(Intent data, boolean fromWidget, boolean clearTask) {
        DeeplinkFragment fragment = new DeeplinkFragment();
        Bundle args = new Bundle();
        args.putString(KEY_DEEPLINK, data.getDataString());
        args.putBoolean(KEY_FROM_WIDGET, fromWidget);
        args.putBoolean(KEY_CLEAR_TASK, clearTask);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fields are injected here so that mPresenter is set before onCreateView uses it; the cast
     * expects the component built by createViewScopedComponent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((DeeplinkFragmentComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The presenter is attached only after the view is inflated; the matching dropView is in
        // onDestroyView.
        mPresenter.takeView(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.dropView(this);
    }

    @Override
    public void fillContext(Map<String, Object> context) {
        super.fillContext(context);
        // The search fields are added only when the presenter has a config; with null, the context
        // holds only what the base class filled in.
        SearchConfig searchConfig = mPresenter.getSearchConfig();
        if (searchConfig != null) {
            searchConfig.fillContext(context);
        }
    }

    /**
     * Goes back to home with CLEAR_TOP, so an existing HomeActivity in the task has the activities
     * above it removed. Unlike the other routes, this one does not check isNeedClearTask.
     */
    public void onError() {
        Intent intent = new Intent(this.getActivity(), HomeActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.getActivity().finish();
    }

    /**
     * Home is never stacked under itself, so false is passed. SINGLE_TOP, together with the
     * CLEAR_TOP that may be set here and again in startActivity, lets an existing home instance
     * receive the intent instead of a new instance being created.
     */
    public void navigateToHome() {
        if (getActivity() != null) {
            Intent intent = HomeActivity.createIntent(getActivity());
            if (mPresenter.isNeedClearTask()) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            startActivity(false, intent);
        }
    }

    public void navigateToWatched() {
        if (getActivity() != null) {
            Intent intent = BoardListActivity.createIntent(getActivity());
            startActivity(false, intent);
        }
    }

    /**
     * The autosuggest screen opens in origin-chooser mode for the given config.
     */
    public void navigateToAutoSuggest(SearchConfig searchConfig, boolean mIsNeedHomeVisible) {
        if (getActivity() != null) {
            Intent intent = AutoSuggestActivity.createIntent(getActivity(), AutoSuggestParams
                .createBuilder(searchConfig, AutoSuggestType.ORIGIN_CHOOSER).build());
            startActivity(mIsNeedHomeVisible, intent);
        }
    }

    public void navigateToBrowse(SearchConfig searchConfig, boolean mIsNeedHomeVisible) {
        if (getActivity() != null) {
            // With the new navigation experiment on, both browse and city detail open
            // NewPlaceDetailActivity with the same arguments; otherwise each opens its own
            // activity.
            if (mNewNavigationExperimentationHandler.isNewNavigationEnabled()) {
                Intent intent = NewPlaceDetailActivity.createIntent(getActivity(), searchConfig, false);
                startActivity(mIsNeedHomeVisible, intent);
            } else {
                Intent intent = BrowseActivity.createIntent(getActivity(), searchConfig);
                startActivity(mIsNeedHomeVisible, intent);
            }
        }
    }

    public void navigateToCityDetail(SearchConfig searchConfig, boolean mIsNeedHomeVisible) {
        if (getActivity() != null) {
            if (mNewNavigationExperimentationHandler.isNewNavigationEnabled()) {
                Intent intent = NewPlaceDetailActivity.createIntent(getActivity(), searchConfig, false);
                startActivity(mIsNeedHomeVisible, intent);
            } else {
                Intent intent = CityAirportDetailsActivity.createIntent(getActivity(), searchConfig, false);
                startActivity(mIsNeedHomeVisible, intent);
            }
        }
    }

    public void navigateToDayView(SearchConfig searchConfig, boolean mIsNeedHomeVisible, String[] mInitialAirlineIds) {
        if (getActivity() != null) {
            final Intent intent;
            // A null array selects the overload without preselected airlines.
            if (mInitialAirlineIds != null) {
                intent = DayViewActivity.createIntent(getActivity(), searchConfig,
                    mInitialAirlineIds);
            } else {
                intent = DayViewActivity.createIntent(getActivity(), searchConfig);
            }
            startActivity(mIsNeedHomeVisible, intent);
        }
    }


    /**
     * Unlike the other routes, collaboration always passes true, so home is always placed beneath
     * the messages screen.
     */
    public void navigateToCollaboration(String conversationId, String upUrl) {
        if (getActivity() != null) {
            Intent intent = MessagesActivity.createIntent(getActivity(), conversationId, upUrl);
            startActivity(true, intent);
        }
    }

    public void navigateBooking(BookingDetailsParameters parameters, boolean mIsNeedHomeVisible) {
        if (getActivity() != null) {
            Intent intent = BookingDetailsActivity.createIntent(getActivity(), parameters);
            startActivity(mIsNeedHomeVisible, intent);
        }
    }

    /**
     * Example: with mIsNeedHomeVisible true and clear task needed, both intents get CLEAR_TOP and
     * startActivities launches home first and the target second. The target ends up on top, and
     * back then returns to home. The current activity is finished in both branches, so the deep
     * link screen does not stay in the back stack.
     */
    private void startActivity(boolean mIsNeedHomeVisible, Intent intent) {
        if (mPresenter.isNeedClearTask()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        if (mIsNeedHomeVisible) {
            Intent homeIntent = new Intent(getActivity(), HomeActivity.class);
            if (mPresenter.isNeedClearTask()) {
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            getActivity().startActivities(new Intent[]{homeIntent, intent});
        } else {
            getActivity().startActivity(intent);
        }
        getActivity().finish();
    }

    //region BackAndUpNavigationConsumer
    @Override
    public void onUpNavigation(Runnable interrupted) {
    }

    /**
     * Both navigation callbacks have empty bodies, so the interrupted runnable passed in is never
     * run here.
     */
    @Override
    public void onBackNavigation(Runnable interrupted) {
    }
    //endregion

    @Override
    protected DeeplinkFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponentBase) {
        // The casts require an AppBaseComponent and a host activity whose component is a
        // DeepLinkActivityComponent; any other host fails with ClassCastException. The tablet flag
        // is computed from the current activity when the component is built.
        return DaggerDeeplinkFragment_DeeplinkFragmentComponent.builder()
            .appBaseComponent((AppBaseComponent) appComponent)
            .deepLinkActivityComponent((DeepLinkActivity.DeepLinkActivityComponent) activityComponentBase)
            .deeplinkModule(new DeeplinkModule(getArguments().getString(KEY_DEEPLINK), getArguments().getBoolean(KEY_FROM_WIDGET, false),
                                               getArguments().getBoolean(KEY_CLEAR_TASK, false), UiUtil.isTabletLayout(getActivity()))).build();
    }

    @FragmentScope
    public interface DeeplinkFragmentComponent extends FragmentComponent<DeeplinkFragment> {
    }
}
