/*
 * Hosts a list of destinations for a flexible search. Origin, destination and date pickers sit
 * above the list, along with a loading spinner, an empty state and a legal footer. The fragment
 * only binds views and forwards events: a presenter, injected from a component built out of the
 * fragment arguments, decides what to show. The presenter calls back into the public view methods
 * below. Lifecycle order matters: injection and presenter creation happen in onCreate, views are
 * bound before takeView in onCreateView, data reloads on every onResume, and onDestroy releases UI
 * subscriptions before dropping the view.
 */
package net.brasaro.go.placedetail.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.Date;
import java.util.List;
import java.util.Map;

import net.brasaro.go.collaboration.fragment.CollabShareDialog;
import net.brasaro.go.collaboration.viewmodel.CollabWidgetItem;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.callback.BottomSheetDialogCallback;
import net.brasaro.go.core.fragment.dialog.QuestionDialog;
import net.brasaro.go.core.instrumentation.event.InstrumentationEvent;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;
import net.brasaro.go.placedetail.R;
import net.brasaro.go.placedetail.dagger.PlaceDetailComponent;
import net.brasaro.go.placedetail.fragment.base.BasePlaceDetailFragment;
import net.brasaro.go.placedetail.listeners.NewPlaceDetailListener;
import net.brasaro.go.placedetail.module.FlexibleDestinationsFragmentModule;
import net.brasaro.go.placedetail.presenter.FlexibleDestinationsFragmentPresenter;
import net.brasaro.go.placedetail.view.EmptyStateView;
import net.brasaro.go.placedetail.widget.v1.FlexibleDestinationsWidget;
import net.brasaro.go.placedetail.widget.v1.SearchConfiguratorView;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.enums.CalendarMode;
import net.brasaro.platform.flights.enums.DateSelectorType;
import net.brasaro.platform.flights.fragment.callback.CalendarPopper;
import net.brasaro.platform.flights.parameter.SearchConfig;

import rx.Subscriber;
import rx.Subscription;

public class FlexibleDestinationFragment extends BasePlaceDetailFragment implements BottomSheetDialogCallback,
        QuestionDialog.QuestionDialogListener, CalendarPopper {


    public static String TAG = FlexibleDestinationFragment.class.getSimpleName();

    /**
     * Injected in onCreate. It owns the screen state and receives every user event; the fragment
     * is attached to it via takeView and detached via dropView.
     */
    FlexibleDestinationsFragmentPresenter mPresenter;
    InstrumentationEventBus mInstrumentationEventBus;

    /**
     * Subscriptions to the configurator's click streams. initSearchConfigurator replaces them and
     * unsubscribeUiEvents releases them, so at most one subscriber per button is live from here.
     */
    private Subscription mOriginSubscription;
    private Subscription mDestinationSubscription;
    private Subscription mDatesSubscription;

    /**
     * Resolved from the context in onAttach and cleared in onDestroy, so showFixDestination must
     * null-check it.
     */
    NewPlaceDetailListener mListener;

    AppBarLayout mAppBarLayout;
    ProgressBar mProgressBar;
    SearchConfiguratorView mConfiguratorView;
    FlexibleDestinationsWidget mFlexibleDestinationsWidget;
    EmptyStateView mEmptyStateView;
    Toolbar mToolbar;

    /**
     * The two argument keys written here must match the ones createViewScopedComponent reads to
     * build the presenter's module.
     */
    public static FlexibleDestinationFragment newInstance(SearchConfig pSearchConfig, boolean pIsDirectOnly) {
        FlexibleDestinationFragment fragment = new FlexibleDestinationFragment();
        Bundle args = new Bundle();
        args.putSerializable("bundle_key_searchconfig", pSearchConfig);
        args.putBoolean("bundle_direct_only", pIsDirectOnly);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // getFragmentListener looks the listener up from the attaching context as
        // NewPlaceDetailListener; destination changes are later reported through it.
        mListener = getFragmentListener(context, NewPlaceDetailListener.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((FlexibleDestinationFragmentComponent) getViewScopedComponent()).inject(this);
        mPresenter.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flexible_destination, container, false);
        mToolbar = (Toolbar) view.findViewById(R.id.flexible_dest_toolbar);


        mToolbar.setNavigationIcon(R.drawable.ic_back_light);
        // Back navigation depends on hosting: when nested, it pops the back stack of the
        // grandparent's child fragment manager; when standalone, it finishes the activity.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment != null) {
                    parentFragment.getParentFragment().getChildFragmentManager().popBackStack();
                } else if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        mAppBarLayout = (AppBarLayout) view.findViewById(R.id.appbarLayout);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_spinner);
        mConfiguratorView = (SearchConfiguratorView) view.findViewById(R.id.flexible_configurator);
        mFlexibleDestinationsWidget = (FlexibleDestinationsWidget) view.findViewById(R.id.flexible_dest_widget);
        mEmptyStateView = (EmptyStateView) view.findViewById(R.id.empty_view);

        // Tapping the legal footer shows the localized estimated-price text as a long toast;
        // nothing else is done with the tap.
        view.findViewById(R.id.legal_footer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(FlexibleDestinationFragment.this.getActivity(),
                        mLocalizationManager.getLocalizedString(R.string.placedetail_estimated_legal_text), Toast.LENGTH_LONG).show();
            }
        });

        // All view fields are bound above, so the view methods below, which dereference them, are
        // ready if the presenter calls them during onCreateView.
        mPresenter.takeView(this);
        mPresenter.onCreateView();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions are released before the presenter drops the view, so a click stream cannot
        // reach a subscriber after detach.
        unsubscribeUiEvents();
        mPresenter.dropView(this);
        mListener = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, and only when the extras carry a SearchConfig. Request code
        // 43 goes to the autosuggest handler with its AutoSuggestType. Any other code is treated
        // as a date change along with the direct-only flag.
        if (resultCode == Activity.RESULT_OK) {
            boolean isDirect = data.getExtras().getBoolean("options_direct_only");
            SearchConfig config = (SearchConfig) data.getExtras().getSerializable("bundle_key_searchconfig");
            if (config != null) {
                if (requestCode == 43) {
                    mPresenter.onAutosuggestSelected(config, (AutoSuggestType) data.getExtras().getSerializable("bundle_key_autosuggesttype"));
                } else {
                    mPresenter.onDateChanged(config, isDirect);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returning from another screen or activity, so data is
        // refreshed each time the fragment becomes visible.
        mPresenter.reloadData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mPresenter.onSaveInstanceState(outState);
    }

    @Override
    public void onQuestionDialogPositiveClick(int pRequestCode) {
        // The positive button of a question dialog triggers a retry regardless of request code.
        // The other dialog callbacks are intentionally empty.
        mPresenter.onRetry();
    }

    @Override
    public void onQuestionDialogNegativeClick(int pRequestCode) {

    }

    @Override
    public void onQuestionDialogDismissed(int pRequestCode) {

    }

    @Override
    public void onQuestionDialogBackPressed() {

    }

    @Override
    public String getName() {
        return getResources().getString(R.string.analytics_name_topdeals);
    }

    @Override
    public void fillContext(Map<String, Object> context) {
        mPresenter.fillContext(context);
    }


    /**
     * Previous subscriptions are dropped first, so calling this repeatedly does not stack
     * subscribers on the same buttons. When pDateButtonClickEvent is null, no date subscription is
     * made, and mDatesSubscription stays null after the reset.
     */
    public void initSearchConfigurator(
            String pOriginLabel,
            String pDestinationLabel,
            CharSequence pDateText,
            Subscriber<Void> pOriginButtonClickEvent,
            Subscriber<Void> pDestinationButtonClickEvent,
            Subscriber<Void> pDateButtonClickEvent
    ) {
        unsubscribeUiEvents();
        mConfiguratorView.initConfigurator(pOriginLabel, pDestinationLabel, pDateText);
        mOriginSubscription = mConfiguratorView.setOriginClickEvent().subscribe(pOriginButtonClickEvent);
        mDestinationSubscription = mConfiguratorView.setDestinationClickEvent().subscribe(pDestinationButtonClickEvent);

        if (pDateButtonClickEvent != null) {
            mDatesSubscription = mConfiguratorView.setDateClickEvent().subscribe(pDateButtonClickEvent);
        }
    }

    private void unsubscribeUiEvents() {
        if (mOriginSubscription != null) {
            mOriginSubscription.unsubscribe();
            mOriginSubscription = null;
        }
        if (mDestinationSubscription != null) {
            mDestinationSubscription.unsubscribe();
            mDestinationSubscription = null;
        }
        if (mDatesSubscription != null) {
            mDatesSubscription.unsubscribe();
            mDatesSubscription = null;
        }
    }

    /**
     * Chat support and both click listeners are set on the widget before visualizeData, so the
     * first rendering of pItems already uses them.
     */
    public void initFlexibleDestinationWidget(RecyclerViewAdapter.OnItemClickedListener pListener, ChildClickPresenter.OnCellChildClickListener pChildClickListener, List pItems, boolean isChatEnabled) {
        mFlexibleDestinationsWidget.setIsChatEnabled(isChatEnabled);
        mFlexibleDestinationsWidget.setOnItemClickedListener(pListener);
        mFlexibleDestinationsWidget.setOnChildClickedListener(pChildClickListener);
        mFlexibleDestinationsWidget.visualizeData(pItems);
    }

    /**
     * Builds and inflates the menu but does not show it; the caller must call show() on the
     * returned PopupMenu.
     */
    public PopupMenu showPopupMenu(View pV, PopupMenu.OnMenuItemClickListener pOnMenuItemClickListener) {
        PopupMenu popup = new PopupMenu(getContext(), pV);
        popup.setOnMenuItemClickListener(pOnMenuItemClickListener);
        popup.inflate(R.menu.menu_flexible_dest_popup);
        return popup;
    }

    @Override
    public void openCalendar(SearchConfig pSearchConfig, Date pInitMonth, DateSelectorType dateSelectorType,
                             CalendarMode calendarMode,
                             boolean isDirectOnly, boolean isRetourOnly) {
        // No-op: we do not open the calendar from this fragment
    }

    @Override
    public void onCalendarSearchConfigChanged(SearchConfig pSearchConfig, boolean isDirectOnly) {
        // A calendar change takes the same presenter path as a non-autosuggest activity result.
        mPresenter.onDateChanged(pSearchConfig, isDirectOnly);
    }

    @Override
    public void onCalendarCancelled() {
        //No-op: nothing to cancel
    }

    /**
     * Forwards to the host listener; if the fragment is detached (mListener null), the request is
     * silently dropped.
     */
    public void showFixDestination(SearchConfig pSearchConfig, boolean isDirectOnly) {
        if (mListener != null) {
            mListener.onDestinationChange(pSearchConfig, isDirectOnly);
        }
    }

    /**
     * Visibility is written only when it differs from the current value. For example, calling with
     * true twice sets VISIBLE once.
     */
    public void setEmptyState(boolean isEmpty) {
        int visibility = isEmpty ? View.VISIBLE : View.GONE;
        if (mEmptyStateView.getVisibility() != visibility) {
            mEmptyStateView.setVisibility(visibility);
        }
    }

    public void removeItem(Object flightDestinationItem) {
        mFlexibleDestinationsWidget.removeItem(flightDestinationItem);
    }

    // region share dialog

    public void showShareDialog(CollabWidgetItem widgetItem) {
        CollabShareDialog.newInstance(widgetItem).show(getChildFragmentManager(), CollabShareDialog.TAG);
    }

    @Override
    public void shareViaTapped(String shareType) {
    }

    @Override
    public void getShareContent(Intent sendIntent, String packageName, String appName) {
    }

    // endregion

    public void expandHeader() {
        mAppBarLayout.setExpanded(true, true);
    }

    /**
     * Besides toggling the spinner, every call with false sends a "Loaded" instrumentation event,
     * even if the spinner was already hidden. Two consecutive false calls therefore send two
     * events.
     */
    public void setLoadingState(boolean isLoadingState) {
        int visibility = isLoadingState ? View.VISIBLE : View.GONE;
        if (mProgressBar.getVisibility() != visibility) {
            mProgressBar.setVisibility(visibility);
        }
        if (!isLoadingState) {
            mInstrumentationEventBus.sendEvent(new InstrumentationEvent("Loaded"));
        }
    }

    /**
     * Scrolls the list to position 0 and re-expands the collapsible app bar, so the configurator
     * is visible again.
     */
    public void scrollToTop() {
        mFlexibleDestinationsWidget.smoothScrollToPosition(0);
        expandHeader();
    }

    //region Dagger
    @Override
    protected FlexibleDestinationFragmentComponent createViewScopedComponent(CoreComponent coreComponent, ActivityComponentBase parentComponent) {
        // The module receives the SearchConfig and the direct-only flag stored by newInstance. The
        // core component must be a PlaceDetailComponent, otherwise the cast throws
        // ClassCastException.
        return DaggerFlexibleDestinationFragment_FlexibleDestinationFragmentComponent.builder()
                .placeDetailComponent((PlaceDetailComponent) coreComponent)
                .flexibleDestinationsFragmentModule(new FlexibleDestinationsFragmentModule((SearchConfig) getArguments().getSerializable("bundle_key_searchconfig"), getArguments().getBoolean("bundle_direct_only")))
                .build();
    }

    @FragmentScope
    public interface FlexibleDestinationFragmentComponent extends FragmentComponent<FlexibleDestinationFragment> {

    }
    //endregion
}
