/*
 * Builds a destination screen with back navigation, a header image, an origin and destination
 * configurator, a month timeline, quick-search buttons, nearby airports, and empty and loading
 * indicators. The fragment is a passive view. The injected presenter is attached in onCreateView
 * and released in onDestroy, and it fills the widgets through the public init and set methods.
 * Widget click streams are subscribed to subscribers the presenter supplies. Each init method
 * first unsubscribes the previous subscriptions, so a stream never has more than one live
 * subscriber from that method. The newInstance arguments feed both the Dagger module and the
 * presenter's image path.
 */
package net.brasaro.go.placedetail.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;

import java.util.List;
import java.util.Map;

import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.dialog.QuestionDialog;
import net.brasaro.go.core.instrumentation.event.InstrumentationEvent;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.placedetail.R;
import net.brasaro.go.placedetail.dagger.PlaceDetailComponent;
import net.brasaro.go.placedetail.fragment.base.BasePlaceDetailFragment;
import net.brasaro.go.placedetail.listeners.NewPlaceDetailListener;
import net.brasaro.go.placedetail.module.FixDestinationFragmentModule;
import net.brasaro.go.placedetail.pojo.fixdestination.NearbyAirportItem;
import net.brasaro.go.placedetail.pojo.fixdestination.service.NearbyAirport;
import net.brasaro.go.placedetail.presenter.FixDestinationFragmentPresenter;
import net.brasaro.go.placedetail.view.EmptyStateView;
import net.brasaro.go.placedetail.widget.v1.NearByPlacesView;
import net.brasaro.go.placedetail.widget.v1.QuickSearchView;
import net.brasaro.go.placedetail.widget.v1.SearchConfiguratorView;
import net.brasaro.go.placedetail.widget.v1.TimeLineWidget;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.parameter.SearchConfig;

import rx.Subscriber;
import rx.Subscription;

public class FixDestinationFragment extends BasePlaceDetailFragment implements QuestionDialog.QuestionDialogListener, TripTypeDialog.TripTypeDialogListener, NearByPlacesView.NearByPlaceDelegate {
    public static String TAG = FixDestinationFragment.class.getSimpleName();
    FixDestinationFragmentPresenter mPresenter;
    InstrumentationEventBus mInstrumentationEventBus;
    Toolbar mToolbar;
    TextView mToolbarTitle;
    AppBarLayout mAppBarLayout;
    ProgressBar mProgressBar;
    CoordinatorLayout mCoordinatorLayout;
    ImageView mGallery;
    SearchConfiguratorView mConfiguratorView;
    TimeLineWidget mTimeLineWidget;
    QuickSearchView mQuickSearchView;
    EmptyStateView mEmptyStateView;
    NearByPlacesView mNearByPlacesView;
    NewPlaceDetailListener mListener;
    private Subscription mOriginSubscription;
    private Subscription mDestinationSubscription;
    private Subscription mTypeSubscription;
    private Subscription mFlightSubscription;
    private Subscription mCarhireSubscription;
    private Subscription mHotelsSubscription;

    /**
     * The three argument keys are read back under the same strings in onCreateView and
     * createViewScopedComponent. Renaming one here without the others leaves that value null or
     * false where it is read.
     */
    public static FixDestinationFragment newInstance(SearchConfig searchConfig, boolean isDirectOnly, String imagePath) {
        FixDestinationFragment myFragment = new FixDestinationFragment();
        Bundle args = new Bundle();
        args.putSerializable("bundle_key_searchconfig", searchConfig);
        args.putBoolean("bundle_direct_only", isDirectOnly);
        args.putString("bundle_image", imagePath);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = getFragmentListener(context, NewPlaceDetailListener.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((FixDestinationFragmentComponent) getViewScopedComponent()).inject(this);

        // mPresenter and mInstrumentationEventBus are only set by the inject call just above. This
        // call, and every later use of either field, depends on that order.
        mPresenter.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fix_destination, container, false);
        mToolbar = (Toolbar) view.findViewById(R.id.fix_dest_toolbar);
        mToolbarTitle = (TextView) view.findViewById(R.id.fix_dest_title);
        mToolbar.setNavigationIcon(R.drawable.ic_back_light);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // When this fragment is nested, the pop goes to the child manager of the parent's
                // parent, which is the manager that holds the parent. That path requires the
                // parent itself to be nested. With no parent, the hosting activity is finished
                // instead, and the null check skips this once the fragment is detached.
                Fragment parent = getParentFragment();
                if (parent != null) {
                    parent.getParentFragment().getChildFragmentManager().popBackStack();
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        });

        mAppBarLayout = (AppBarLayout) view.findViewById(R.id.appbarLayout);
        mCoordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinatorView);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_spinner);
        mGallery = (ImageView) view.findViewById(R.id.fix_dest_gallery);
        mConfiguratorView = (SearchConfiguratorView) view.findViewById(R.id.fix_configurator);
        mTimeLineWidget = (TimeLineWidget) view.findViewById(R.id.fix_timeline);
        mQuickSearchView = (QuickSearchView) view.findViewById(R.id.fix_quicksearch);
        mEmptyStateView = (EmptyStateView) view.findViewById(R.id.empty_view);
        mNearByPlacesView = (NearByPlacesView) view.findViewById(R.id.fix_nearby);
        View legal = view.findViewById(R.id.legal_footer);
        legal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // mLocalizationManager is a base-class field, filled by the members injector
                // during the inject call in onCreate.
                Toast.makeText(getActivity(), mLocalizationManager.getLocalizedString(R.string.placedetail_estimated_legal_text), Toast.LENGTH_LONG).show();
            }
        });

        // The view is attached before the image path and onCreateView reach the presenter. Any
        // callback it makes into methods such as initGallery or initSearchConfigurator can then
        // land on widgets that are already bound above.
        mPresenter.takeView(this);

        mPresenter.setImagePath(getArguments().getString("bundle_image"));
        mPresenter.onCreateView();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The nearby view calls back into getMapFragmentById and onOpenMapOnMarkerClicked, so this
        // delegate is set only once the view hierarchy exists.
        this.mNearByPlacesView.setNearByPlaceDelegate(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions are released in onDestroy, not onDestroyView. All three groups are
        // unsubscribed before the presenter drops the view.
        unsubscribeSearchUiEvents();
        unsubscribeTypeUiEvents();
        unsubscribeAttachmentUiEvents();
        mPresenter.dropView(this);
    }

    /**
     * The fields keep their Subscription after unsubscribing. A repeat call is harmless because
     * RxJava unsubscribe is idempotent.
     */
    private void unsubscribeSearchUiEvents() {
        if (mOriginSubscription != null) {
            mOriginSubscription.unsubscribe();
        }
        if (mDestinationSubscription != null) {
            mDestinationSubscription.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK, data and its extras are read before the request code is checked, so every
        // OK result delivered here must carry extras. Only request code 43 with a non-null config
        // is forwarded.
        if (resultCode == Activity.RESULT_OK) {
            SearchConfig updatedConfig = (SearchConfig) data.getExtras().getSerializable("bundle_key_searchconfig");
            if (updatedConfig != null && requestCode == 43) {
                // The autosuggest type is cast straight from the extras and is null when that key
                // is absent.
                mPresenter.onAutosuggestSelected(updatedConfig, (AutoSuggestType) data.getExtras().getSerializable("bundle_key_autosuggesttype"));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after onCreateView, so the timeline
        // is refreshed each time the screen returns.
        mPresenter.reloadTimeLineWidget();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        mPresenter.onSaveInstanceState(outState);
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
     * The third configurator text is always passed as an empty string. Old origin and destination
     * subscriptions are dropped before the new ones are made, so calling this twice does not
     * deliver each click twice.
     */
    public void initSearchConfigurator(String origin, String destination, Subscriber<Void> originClickEvent, Subscriber<Void> destinationClickEvent) {
        mConfiguratorView.initConfigurator(origin, destination, "");
        unsubscribeSearchUiEvents();
        mOriginSubscription = mConfiguratorView.setOriginClickEvent().subscribe(originClickEvent);
        mDestinationSubscription = mConfiguratorView.setDestinationClickEvent().subscribe(destinationClickEvent);
    }

    /**
     * The div_dark color is both the placeholder and the error image, and the loaded image is
     * center-cropped into mGallery. getContext needs the fragment to be attached when the
     * presenter calls this.
     */
    public void initGallery(String url) {
        Glide.with(getContext())
                .load(url)
                .error(R.color.div_dark)
                .placeholder(R.color.div_dark)
                .centerCrop()
                .into(mGallery);
    }

    /**
     * months is a raw List passed straight to visualizeData. The "Loaded" instrumentation event
     * fires only for a non-null, non-empty list. For example, an empty list still renders the
     * widget but sends no event.
     */
    public void initTimeLineWidget(CharSequence headerTitle, List months, RecyclerViewAdapter.OnItemClickedListener skyDateOnItemClickedListener, Subscriber<Void> typeClickedListener) {
        mTimeLineWidget.initTimeLineWidget(headerTitle);
        mTimeLineWidget.setOnItemClickedListener(skyDateOnItemClickedListener);
        unsubscribeTypeUiEvents();
        mTypeSubscription = mTimeLineWidget.setTypClickEvent().subscribe(typeClickedListener);
        mTimeLineWidget.visualizeData(months);
        if (months != null && !months.isEmpty()) {
            mInstrumentationEventBus.sendEvent(new InstrumentationEvent("Loaded"));
        }

    }

    private void unsubscribeTypeUiEvents() {
        if (mTypeSubscription != null) {
            mTypeSubscription.unsubscribe();
        }
    }

    /**
     * The dialog is shown on this fragment's child manager with an empty tag.
     */
    public void showTripTypeSelectorDialog(String tripType, boolean isDirectOnly) {
        TripTypeDialog dialog = TripTypeDialog.newInstance(tripType, isDirectOnly);
        dialog.show(getChildFragmentManager(), "");
    }

    /**
     * Same pattern as the other init methods: clear the previous subscriptions, then subscribe
     * flights, car hire and hotels in that order.
     */
    public void initQuickSearch(Subscriber<Void> flightsClickEvent, Subscriber<Void> hotelsClickEvent, Subscriber<Void> carhireClickEvent) {
        unsubscribeAttachmentUiEvents();
        mFlightSubscription = mQuickSearchView.setFlightsClickEvent().subscribe(flightsClickEvent);
        mCarhireSubscription = mQuickSearchView.setCarHireClickEvent().subscribe(carhireClickEvent);
        mHotelsSubscription = mQuickSearchView.setHotelsClickEvent().subscribe(hotelsClickEvent);
    }

    private void unsubscribeAttachmentUiEvents() {
        if (mFlightSubscription != null) {
            mFlightSubscription.unsubscribe();
        }
        if (mCarhireSubscription != null) {
            mCarhireSubscription.unsubscribe();
        }
        if (mHotelsSubscription != null) {
            mHotelsSubscription.unsubscribe();
        }
    }

    /**
     * The data is handed on unchanged, and the view decides how to render the new or cached
     * response.
     */
    public void initNearbyPlaces(boolean newNearbyResponse, NearbyAirport destinationSkyId, List<NearbyAirportItem> data) {
        mNearByPlacesView.initNearbyPlaces(newNearbyResponse, destinationSkyId, data);
    }

    public void hideNearbyPlaces() {
        mNearByPlacesView.setVisibility(View.GONE);
    }

    public void setNearByPlacesViewTitle(String title) {
        mNearByPlacesView.setTitle(title);
    }

    /**
     * Destination changes go to the host listener found in onAttach. With no listener the call is
     * silently dropped.
     */
    public void showFlexibleDestination(SearchConfig searchConfig, boolean isDirectOnly) {
        if (mListener != null) {
            mListener.onDestinationChange(searchConfig, isDirectOnly);
        }
    }

    /**
     * Visibility is written only when it differs, so repeated calls with the same flag leave the
     * view untouched.
     */
    public void setEmptyState(boolean isVisible) {
        final int visibility = isVisible ? View.VISIBLE : View.GONE;
        if (mEmptyStateView.getVisibility() != visibility) {
            mEmptyStateView.setVisibility(visibility);
        }
    }

    public void expandHeader() {
        mAppBarLayout.setExpanded(true, true);
    }

    /**
     * Same guard as setEmptyState: the progress bar is touched only when its visibility actually
     * changes.
     */
    public void setLoadingState(boolean isLoading) {
        final int visibility = isLoading ? View.VISIBLE : View.GONE;
        if (mProgressBar.getVisibility() != visibility) {
            mProgressBar.setVisibility(visibility);
        }
    }

    /**
     * Drives the app bar through its CoordinatorLayout behavior with a fixed fling velocity of
     * 10000 and consumed set to true. Nothing happens when the layout has no behavior.
     */
    public void scrollToTop() {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        if (behavior != null) {
            behavior.onNestedFling(mCoordinatorLayout, mAppBarLayout, null, 0, 10000, true);
        }
    }

    @Override
    public void onQuestionDialogNegativeClick(int i) {
    }

    @Override
    public void onQuestionDialogDismissed(int i) {
    }

    @Override
    public void onQuestionDialogBackPressed() {
    }

    @Override
    public void onQuestionDialogPositiveClick(int requestCode) {
        // Every positive answer retries, whatever request code the dialog carries; the other three
        // dialog callbacks do nothing.
        mPresenter.onRetry();
    }

    @Override
    public void onTripTypeDialogAccepted(String origin, boolean isDirectOnly) {
        mPresenter.onTripTypeDialogAccepted(origin, isDirectOnly);
    }

    /**
     * One lite-mode map fragment is kept per child manager, under the SupportMapFragment simple
     * name as its tag. Once it is found by that tag it is returned as is, even if a different
     * container id is passed.
     */
    @Override
    public SupportMapFragment getMapFragmentById(int id) {
        SupportMapFragment mapFragment;
        if (getChildFragmentManager().findFragmentByTag(SupportMapFragment.class.getSimpleName()) == null) {
            mapFragment = SupportMapFragment.newInstance(new GoogleMapOptions().liteMode(true));
            getChildFragmentManager().beginTransaction().replace(id, mapFragment, SupportMapFragment.class.getSimpleName()).commit();
        } else {
            mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentByTag(SupportMapFragment.class.getSimpleName());
        }

        return mapFragment;
    }

    @Override
    public void onOpenMapOnMarkerClicked(Intent intent) {
        startActivity(intent);
    }

    /**
     * applicationComponent must actually be a PlaceDetailComponent, or the cast throws. The module
     * gets the search config and the direct-only flag from the same arguments newInstance stored.
     */
    @Override
    protected FixDestinationFragmentComponent createViewScopedComponent(CoreComponent applicationComponent, ActivityComponentBase activityComponent) {
        return DaggerFixDestinationFragment_FixDestinationFragmentComponent
                .builder()
                .placeDetailComponent((PlaceDetailComponent) applicationComponent)
                .fixDestinationFragmentModule(new FixDestinationFragmentModule((SearchConfig) getArguments().getSerializable("bundle_key_searchconfig"), getArguments().getBoolean("bundle_direct_only")))
                .build();
    }

    /**
     * This fragment-scoped component depends on PlaceDetailComponent and supplies the presenter
     * through FixDestinationFragmentModule. Its inject method is what onCreate calls.
     */
    @FragmentScope
    @dagger.Component(dependencies = PlaceDetailComponent.class, modules = FixDestinationFragmentModule.class)
    public interface FixDestinationFragmentComponent extends FragmentComponent<FixDestinationFragment> {
    }
}
