/*
 * A full-screen fragment that hosts a TimeLineWidget together with a toolbar and an empty-state
 * view, acting as the view for TimeLineWidgetPresenter. newInstance packs the search config,
 * direct-only flag and trip type into the arguments. createViewScopedComponent reads them back to
 * build a Dagger component whose module carries them, and onCreate injects the presenter from that
 * component. onCreateView finds the views, attaches the fragment to the presenter and calls the
 * presenter's onCreateView. From then on the presenter drives the screen through initTitle,
 * initTimeLineWidget, setEmptyState and showTripTypeSelectorDialog, and the dialog callbacks here
 * route user answers back to it.
 */
package net.brasaro.go.placedetail.widget.v1;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import javax.inject.Inject;

import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.dialog.QuestionDialog;
import net.brasaro.go.placedetail.R;
import net.brasaro.go.placedetail.dagger.PlaceDetailComponent;
import net.brasaro.go.placedetail.fragment.TripTypeDialog;
import net.brasaro.go.placedetail.fragment.base.BasePlaceDetailFragment;
import net.brasaro.go.placedetail.module.FixDestinationFragmentModule;
import net.brasaro.go.placedetail.presenter.widget.v1.TimeLineWidgetPresenter;
import net.brasaro.go.placedetail.view.EmptyStateView;
import net.brasaro.platform.flights.parameter.SearchConfig;

import rx.Subscriber;

public class TimeLineWidgetFragment extends BasePlaceDetailFragment implements QuestionDialog.QuestionDialogListener,
        TripTypeDialog.TripTypeDialogListener {
    public static String TAG = TimeLineWidgetFragment.class.getSimpleName();
    @Inject
    TimeLineWidgetPresenter mPresenter;

    Toolbar mToolbar;
    TextView mToolbarTitle;
    TimeLineWidget mTimeLineWidget;
    EmptyStateView mEmptyStateView;

    @FragmentScope
    public interface TimeLineWidgetFragmentComponent extends FragmentComponent<TimeLineWidgetFragment> {
    }

    /**
     * These bundle keys must match the ones read back in createViewScopedComponent, or the module
     * gets null or false values.
     */
    public static TimeLineWidgetFragment newInstance(SearchConfig searchConfig, boolean isDirectOnly, String tripType) {
        TimeLineWidgetFragment fragment = new TimeLineWidgetFragment();
        Bundle args = new Bundle();
        args.putSerializable("bundle_key_searchconfig", searchConfig);
        args.putBoolean("bundle_direct_only", isDirectOnly);
        args.putString("key_triptype", tripType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast expects the component type that createViewScopedComponent returns. Injection
        // must happen here, before onCreateView uses mPresenter.
        TimeLineWidgetFragmentComponent component = (TimeLineWidgetFragmentComponent) getViewScopedComponent();
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_timeline_fragment, container, false);
        mToolbar = (Toolbar) fragmentView.findViewById(R.id.fix_dest_toolbar);
        mToolbarTitle = (TextView) fragmentView.findViewById(R.id.fix_dest_title);
        mToolbar.setNavigationIcon(R.drawable.ic_back_light);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity is null once the fragment is detached, so a late tap does nothing.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        mTimeLineWidget = (TimeLineWidget) fragmentView.findViewById(R.id.fix_timeline);
        mEmptyStateView = (EmptyStateView) fragmentView.findViewById(R.id.empty_view);
        // All views are looked up first and then the view is attached, so the presenter can call
        // back into any of them from its onCreateView.
        mPresenter.takeView(this);
        mPresenter.onCreateView();
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter keeps this view until onDestroy, not onDestroyView.
        mPresenter.dropView(this);
    }


    /**
     * Forwards to the widget in this order: label, then item listener, then a subscription to
     * type-label taps, then the items.
     */
    public void initTimeLineWidget(CharSequence tripType, List items, RecyclerViewAdapter.OnItemClickedListener listener, Subscriber<Void> typeClick) {
        mTimeLineWidget.initTimeLineWidget(tripType);
        mTimeLineWidget.setOnItemClickedListener(listener);
        mTimeLineWidget.setTypClickEvent().subscribe(typeClick);
        mTimeLineWidget.visualizeData(items);
    }

    public void initTitle(String title) {
        mToolbarTitle.setText(title);
    }

    public void showTripTypeSelectorDialog(String tripType, boolean isDirectOnly) {
        TripTypeDialog dialog = TripTypeDialog.newInstance(tripType, isDirectOnly);
        // Sets this fragment as the dialog's target with request code 0 and shows the dialog in
        // the child fragment manager under an empty tag.
        dialog.setTargetFragment(this, 0);
        dialog.show(this.getChildFragmentManager(), "");
    }

    public void setEmptyState(boolean showEmptyState) {
        int visibility = showEmptyState ? View.VISIBLE : View.GONE;
        if (mEmptyStateView.getVisibility() != visibility) {
            mEmptyStateView.setVisibility(visibility);
        }
    }

    @Override
    public void onQuestionDialogNegativeClick(int requestCode) {

    }

    @Override
    public void onQuestionDialogDismissed(int requestCode) {

    }

    @Override
    public void onQuestionDialogBackPressed() {

    }

    @Override
    public void onQuestionDialogPositiveClick(int requestCode) {
        // A positive answer asks the presenter to retry.
        mPresenter.onRetry();
    }

    @Override
    public void onTripTypeDialogAccepted(String tripType, boolean isDirectOnly) {
        mPresenter.onTripTypeDialogAccepted(tripType, isDirectOnly);
    }

    @Override
    protected TimeLineWidgetFragmentComponent createViewScopedComponent(CoreComponent coreComponent, ActivityComponentBase parentComponent) {
        // The core component must be a PlaceDetailComponent or this cast throws. The arguments
        // from newInstance become the FixDestinationFragmentModule's constructor values.
        return DaggerTimeLineWidgetFragment_TimeLineWidgetFragmentComponent.builder().placeDetailComponent((PlaceDetailComponent) coreComponent)
                .fixDestinationFragmentModule(new FixDestinationFragmentModule((SearchConfig) getArguments().getSerializable("bundle_key_searchconfig"),
                        getArguments().getBoolean("bundle_direct_only"), getArguments().getString("key_triptype"))).build();
    }
}
