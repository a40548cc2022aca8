/*
 * Shows a list of widget rows that a presenter builds and pushes through onUpdate into a
 * two-column RecyclerView. Clicks on rows and on controls inside them go back to the presenter.
 * The presenter is injected in onCreate from a Dagger component built with the widget id from the
 * arguments, attached in onCreateView and detached in onDestroyView. Origin and destination
 * choices start an autosuggest activity for a result, and date choices open a calendar fragment.
 * Either way, the new SearchConfig is handed to the presenter, and saving is forwarded to the
 * callback taken from the activity on attach.
 */
package net.brasaro.go.fragment.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v17.leanback.widget.ClassPresenterSelector;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import dagger.Component;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

import net.brasaro.common.datepicker.SelectionMode;
import net.brasaro.go.R;
import net.brasaro.go.activity.search.AutoSuggestActivity;
import net.brasaro.go.activity.widget.WidgetConfiguratorActivity;
import net.brasaro.go.core.adapter.GoArrayObjectAdapter;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigator;
import net.brasaro.go.core.util.layout.Layout;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;
import net.brasaro.go.dagger.AppBaseComponent;
import net.brasaro.go.listcell.RecentSearchItemCell;
import net.brasaro.go.module.widget.WidgetConfiguratorFragmentModule;
import net.brasaro.go.presenter.widget.WidgetConfiguratorPresenter;
import net.brasaro.go.util.UiUtil;
import net.brasaro.go.widget.WidgetConfiguration;
import net.brasaro.go.widget.WidgetFragmentCallback;
import net.brasaro.go.widget.listcell.WidgetConfigCell;
import net.brasaro.go.widget.listcell.WidgetDividerCell;
import net.brasaro.go.widget.listcell.WidgetErrorCell;
import net.brasaro.go.widget.listcell.WidgetHeaderCell;
import net.brasaro.go.widget.listcell.WidgetItemCell;
import net.brasaro.go.widget.listcell.WidgetProgressCell;
import net.brasaro.go.widget.listcell.WidgetShowMoreCell;
import net.brasaro.go.widget.pojo.WidgetConfigModel;
import net.brasaro.go.widget.pojo.WidgetDividerModel;
import net.brasaro.go.widget.pojo.WidgetErrorModel;
import net.brasaro.go.widget.pojo.WidgetHeaderModel;
import net.brasaro.go.widget.pojo.WidgetProgressHolder;
import net.brasaro.go.widget.pojo.WidgetShowMoreHolder;
import net.brasaro.go.widget.viewmodel.WidgetViewModel;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.enums.CalendarMode;
import net.brasaro.platform.flights.enums.DateSelectorType;
import net.brasaro.platform.flights.fragment.callback.CalendarPopper;
import net.brasaro.platform.flights.fragment.search.AutoSuggestFragment;
import net.brasaro.platform.flights.fragment.search.CalendarFragment;
import net.brasaro.platform.flights.parameter.AutoSuggestParams;
import net.brasaro.platform.flights.parameter.CalendarOptions;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.recentsearch.GoFlightSearch;

/**
 * Also serves as the target of the calendar fragments it opens: the result callbacks below update
 * the presenter and pop the back stack.
 */
@Layout(R.layout.fragment_widget_configurator)
public class WidgetConfiguratorFragment extends GoFragmentBase implements BackAndUpNavigator, CalendarPopper, AutoSuggestFragment.AutoSuggestFragmentListener {

    public static final String TAG = WidgetConfiguratorFragment.class.getSimpleName();

    /**
     * Set in onCreate by the fragment component, so it is ready before onCreateView calls
     * takeView.
     */
    @Inject
    WidgetConfiguratorPresenter mPresenter;


    @InjectView(R.id.toolbar_title)
    TextView mTitle;

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;

    @InjectView(R.id.list)
    RecyclerView mRecyclerView;

    @InjectView(R.id.snack_holder)
    CoordinatorLayout mSnackHolder;

    RecyclerViewAdapter mAdapter;

    /**
     * Backing list shared by mAdapter and the span lookup; onUpdate replaces its whole content.
     */
    GoArrayObjectAdapter mAdapterItems;
    WidgetFragmentCallback mWidgetFragmentCallback;
    /**
     * Non-null only while the origin error snackbar is up; see showOriginError.
     */
    Snackbar mSnackBar;

    /**
     * The widget id is stored under bundle_key_widget_id and read back in
     * createViewScopedComponent, so instances need this argument.
     */
    public static WidgetConfiguratorFragment newInstance(int widgetId) {
        WidgetConfiguratorFragment result = new WidgetConfiguratorFragment();
        Bundle args = new Bundle();
        args.putInt("bundle_key_widget_id", widgetId);
        result.setArguments(args);

        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((WidgetConfiguratorFragmentComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public String getName() {
        return getContext().getString(R.string.analytics_name_screen_widget_configurator);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // onSavePressed checks this callback for null before using it.
        mWidgetFragmentCallback = this.getFragmentListener(activity, WidgetFragmentCallback.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Views are bound first because the adapter, layout manager and toolbar set-up below all
        // use the injected fields.
        ButterKnife.inject(this, view);
        mAdapterItems = new GoArrayObjectAdapter();
        mAdapter = new RecyclerViewAdapter(mAdapterItems, getPresenter());
        mAdapter.setOnCellChildClickListener(mOnCellChildClickListener);
        mAdapter.setOnItemClickedListener(mOnItemClickedListener);

        // The span lookup gives each GoFlightSearch row one of the two spans and every other row
        // both, so recent searches sit two per line. For example, items [header, search, search,
        // search] lay out as the header, then two searches, then one search alone in the left
        // column. Positions past the end of the list fall back to full width.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int span = 2;

                if (position < mAdapterItems.size()) {
                    Object item = mAdapterItems.get(position);
                    if (item instanceof GoFlightSearch) {
                        span = 1;
                    }
                }

                return span;
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // The null check keeps this from failing if the menu has no menu_save item.
        mToolbar.inflateMenu(R.menu.menu_widget);
        MenuItem item = mToolbar.getMenu().findItem(R.id.menu_save);
        if (item != null) {
            item.setTitle(mLocalizationManager.getLocalizedString(R.string.widget_savebuttoncaps));
        }

        // The listener ignores which item was clicked: any menu item triggers onSaveWidget and is
        // reported as handled.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mPresenter.onSaveWidget();
                return true;
            }
        });
        mToolbar.setNavigationIcon(R.drawable.ic_close_light);
        // takeView comes last, after the adapter and toolbar are ready, so anything the presenter
        // pushes at once through onUpdate or setTitle lands on bound views. It is paired with
        // dropView in onDestroyView.
        mPresenter.takeView(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.dropView(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 43 is the request code both autosuggest launches use. Only a successful result is read,
        // and it keeps the presenter's current direct-only flag.
        if (43 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                SearchConfig searchConfig = (SearchConfig) data.getSerializableExtra("bundle_key_searchconfig");
                mPresenter.onSearchConfigUpdated(searchConfig, mPresenter.isDirect());
            }
        }
    }

    @Override
    public void fillContext(Map<String, Object> context) {
        // The presenter adds its entries after the base class, into the same map.
        super.fillContext(context);

        mPresenter.fillContext(context);
    }

    @Override
    protected WidgetConfiguratorFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponentBase) {
        // Casts the app and activity components to the concrete types this component depends on,
        // so the fragment must run inside the widget configurator activity. The module takes the
        // widget id from the arguments set by newInstance.
        return DaggerWidgetConfiguratorFragment_WidgetConfiguratorFragmentComponent
                .builder()
                .appBaseComponent((AppBaseComponent) appComponent)
                .widgetConfiguratorActivityComponent((WidgetConfiguratorActivity.WidgetConfiguratorActivityComponent) activityComponentBase)
                .widgetConfiguratorFragmentModule(new WidgetConfiguratorFragmentModule(getArguments().getInt("bundle_key_widget_id")))
                .build();
    }

    @Override
    public boolean onBackNavigation() {
        return false;
    }

    @Override
    public boolean onUpNavigation() {
        return false;
    }

    /**
     * Replaces every row with the presenter's list; scrolltoTop additionally jumps back to the
     * first row.
     */
    public void onUpdate(ArrayList<Object> data, boolean scrolltoTop) {
        mAdapterItems.setData(data);
        if (scrolltoTop) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Starts the autosuggest activity for a result under request code 43; the answer comes back in
     * onActivityResult.
     */
    public void onOpenOriginPlaceAutosuggest(SearchConfig searchConfig) {
        startActivityForResult(AutoSuggestActivity.createOneShotIntent(getActivity(), AutoSuggestParams.
                createBuilder(searchConfig, AutoSuggestType.ORIGIN_CHOOSER).build()), 43);
    }

    /**
     * Same flow as the origin chooser, with the destination chooser type.
     */
    public void onOpenDestinationPlaceAutosuggest(SearchConfig searchConfig) {
        startActivityForResult(AutoSuggestActivity.createOneShotIntent(getActivity(), AutoSuggestParams.
                createBuilder(searchConfig, AutoSuggestType.DESTINATION_CHOOSER).build()), 43);
    }

    /**
     * Opens the calendar on the outbound date, starting at initMonth, with any date selectable.
     */
    public void onOpenDepartureDateCalendar(SearchConfig searchConfig, Date initMonth, boolean isDirect) {
        CalendarFragment fragment = CalendarFragment.newInstance(
                CalendarOptions.createBuilder(searchConfig).setDatePosition(DateSelectorType.OUTBOUND)
                        .setIsDirectOnly(isDirect)
                        .setInitDate(initMonth)
                        .setSelectionMode(SelectionMode.ANY_DATE)
                        .build());
        openFragment(fragment, CalendarFragment.TAG);
    }

    /**
     * Same as the departure calendar, but for the inbound date.
     */
    public void onOpenReturnDateCalendar(SearchConfig searchConfig, Date initMonth, boolean isDirect) {
        CalendarFragment fragment = CalendarFragment.newInstance(
                CalendarOptions.createBuilder(searchConfig).setDatePosition(DateSelectorType.INBOUND)
                        .setIsDirectOnly(isDirect)
                        .setInitDate(initMonth)
                        .setSelectionMode(SelectionMode.ANY_DATE)
                        .build());
        openFragment(fragment, CalendarFragment.TAG);
    }

    /**
     * Nothing happens when onAttach found no callback.
     */
    public void onSavePressed(WidgetConfiguration configuration) {
        if (mWidgetFragmentCallback != null) {
            mWidgetFragmentCallback.onSavePressed(configuration);
        }
    }

    public void showOriginError() {
        // A new snackbar is made only while the field is null, so at most one is shown. The detach
        // listener clears the field once the snackbar leaves the window, which lets a later call
        // show it again. It stays until dismissed because its duration is indefinite.
        if (mSnackBar == null) {
            mSnackBar = Snackbar.make(mSnackHolder, mLocalizationManager.getLocalizedString(R.string.widget_error_invalidorigin), Snackbar.LENGTH_INDEFINITE);
            mSnackBar.getView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {

                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    mSnackBar = null;
                }
            });
            mSnackBar.show();
        }
    }

    public void hideOriginError() {
        // dismiss does not clear the field; the detach listener does that when the snackbar view
        // is removed.
        if (mSnackBar != null) {
            mSnackBar.dismiss();
        }
    }

    @Override
    @SuppressWarnings({"PMD.CyclomaticComplexity", "PMD.NPathComplexity"})
    public void onAutosuggestSelected(SearchConfig newSearchConfig, AutoSuggestType type) {
        // The new config is applied with the presenter's current direct-only flag, then the back
        // stack is popped once.
        mPresenter.onSearchConfigUpdated(newSearchConfig, mPresenter.isDirect());
        getFragmentManager().popBackStack();
    }

    @Override
    public void onAutosuggestUpNavigationPressed() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void onCalendarSearchConfigChanged(SearchConfig pSearchConfig, boolean isDirectOnly) {
        // Unlike the autosuggest paths, the calendar supplies its own direct-only flag. The pop
        // removes the full-screen calendar that openFragment put on the back stack.
        mPresenter.onSearchConfigUpdated(pSearchConfig, isDirectOnly);
        getFragmentManager().popBackStack();
    }

    @Override
    public void openCalendar(
            SearchConfig pSearchConfig,
            Date pInitMonth,
            DateSelectorType dateSelectorType,
            CalendarMode calendarMode,
            boolean isDirectOnly,
            boolean isRetourOnly) {
        //NOP
    }

    @Override
    public void onCalendarCancelled() {
        mPresenter.onCalendarCancelled();
    }

    /**
     * Dispatches clicks on controls inside rows by view id. The two switches and show-more pass a
     * Boolean in data, and the remove button passes a WidgetViewModel whose id is filtered out.
     * Other ids are ignored.
     */
    ChildClickPresenter.OnCellChildClickListener mOnCellChildClickListener = new ChildClickPresenter.OnCellChildClickListener() {
        @Override
        public void onViewClicked(View v, Object data) {
            if (v.getId() == R.id.returnSwitch) {
                mPresenter.onRetourChanged((Boolean) data);
            } else if (v.getId() == R.id.direct_switch) {
                mPresenter.onDirectChanged((Boolean) data);
            } else if (v.getId() == R.id.fromText) {
                mPresenter.onOriginPlaceClicked();
            } else if (v.getId() == R.id.toText) {
                mPresenter.onDestinationPlaceClicked();
            } else if (v.getId() == R.id.departureText) {
                mPresenter.onDepartureDateClicked();
            } else if (v.getId() == R.id.returnText) {
                mPresenter.onReturnDateClicked();
            } else if (v.getId() == R.id.widget_show_more) {
                mPresenter.onShowMoreClick((Boolean) data);
            } else if (v.getId() == R.id.widget_reset) {
                mPresenter.onResetClick();
            } else if (v.getId() == R.id.widget_remove_button) {
                mPresenter.onResultFilteredOut(((WidgetViewModel) data).getId());
            } else if (v.getId() == R.id.widget_error_button) {
                mPresenter.onRetryClicked();
            }
        }
    };

    /**
     * Only whole-row clicks on recent searches react; every other row type is ignored.
     */
    RecyclerViewAdapter.OnItemClickedListener mOnItemClickedListener = new RecyclerViewAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(View v, Object data, int position) {
            if (data instanceof GoFlightSearch) {
                mPresenter.onRecentSearchSelected((GoFlightSearch) data);
            }
        }
    };

    private void openFragment(Fragment fragment, String tag) {
        // Registers this fragment as target with request code 0, so the opened fragment can reach
        // it through getTargetFragment.
        fragment.setTargetFragment(this, 0);
        // On tablets a calendar is shown as a dialog in the child fragment manager. Otherwise the
        // fragment is added over R.id.secondaryContent in the parent manager and put on the back
        // stack, which the popBackStack calls in the result callbacks undo.
        if (tag.equals(CalendarFragment.TAG) && UiUtil.isTabletLayout(getActivity())) {
            DialogFragment dialogFragment = (DialogFragment) fragment;
            dialogFragment.show(getChildFragmentManager(), tag);
        } else {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.add(R.id.secondaryContent, fragment, tag);
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    /**
     * Maps each row model class to the cell that draws it; the selector picks a cell by each
     * item's class, so every type the presenter puts in the list needs an entry here.
     */
    private ClassPresenterSelector getPresenter() {
        ClassPresenterSelector presenterSelector = new ClassPresenterSelector();
        presenterSelector.addClassPresenter(WidgetConfigModel.class, new WidgetConfigCell());
        presenterSelector.addClassPresenter(WidgetHeaderModel.class, new WidgetHeaderCell());
        presenterSelector.addClassPresenter(GoFlightSearch.class, new RecentSearchItemCell());
        presenterSelector.addClassPresenter(WidgetShowMoreHolder.class, new WidgetShowMoreCell());
        presenterSelector.addClassPresenter(WidgetViewModel.class, new WidgetItemCell());
        presenterSelector.addClassPresenter(WidgetDividerModel.class, new WidgetDividerCell());
        presenterSelector.addClassPresenter(WidgetProgressHolder.class, new WidgetProgressCell());
        presenterSelector.addClassPresenter(WidgetErrorModel.class, new WidgetErrorCell());
        return presenterSelector;
    }

    /**
     * Fragment-scoped component that depends on the app and widget activity components; onCreate
     * casts the base component to this type before injecting.
     */
    @FragmentScope
    @Component(
            dependencies = {AppBaseComponent.class, WidgetConfiguratorActivity.WidgetConfiguratorActivityComponent.class},
            modules = WidgetConfiguratorFragmentModule.class
    )
    public interface WidgetConfiguratorFragmentComponent extends FragmentComponent<WidgetConfiguratorFragment> {
    }
}
