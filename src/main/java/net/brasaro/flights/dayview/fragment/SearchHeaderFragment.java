/*
 * Drives a search header for flight results, with two layouts chosen by whether the inflated view
 * contains a popover parent. In the large layout, origin and destination buttons open autosuggest
 * popups: typed text goes to the injected presenter, whose results come back through
 * onDisplayOrigins/onDisplayDestinations, and a picked row is resolved to a Place and sent back to
 * the presenter. In the small layout, a two-line toolbar title is built from the search config's
 * places. The presenter is bound in onCreateView, rebound on presentation changes and dropped in
 * onDestroyView. Toolbar menu and navigation clicks are delegated to the target fragment or the
 * activity.
 */
package net.brasaro.flights.dayview.fragment;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v17.leanback.widget.ClassPresenterSelector;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.brasaro.sdk.common.error.SkyErrorType;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.flightssdk.model.NearbyPlace;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.Route;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.brasaro.flights.dayview.R;
import net.brasaro.flights.dayview.dagger.DayViewComponent;
import net.brasaro.flights.dayview.listener.SearchHeaderContainer;
import net.brasaro.flights.dayview.module.SearchHeaderModule;
import net.brasaro.flights.dayview.presenter.SearchHeaderPresenter;
import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.activity.base.PresentationChangeTrigger;
import net.brasaro.go.core.adapter.GoArrayObjectAdapter;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.adapter.TextWatcherListenerAdapter;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigator;
import net.brasaro.go.core.fragment.dialog.QuestionDialog;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.core.util.recyclerview.WrappingLinearLayoutManager;
import net.brasaro.platform.flights.datahandler.localization.PlaceNameManager;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.enums.CalendarMode;
import net.brasaro.platform.flights.enums.DateSelectorType;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.fragment.SearchConfigurationChangedListener;
import net.brasaro.platform.flights.fragment.search.base.SearchBaseFragment;
import net.brasaro.platform.flights.listcell.AutoSuggesHeaderCell;
import net.brasaro.platform.flights.listcell.AutoSuggestCell;
import net.brasaro.platform.flights.listcell.AutoSuggestNearbyCell;
import net.brasaro.platform.flights.listcell.AutoSuggestRecentsCell;
import net.brasaro.platform.flights.listcell.AutoSuggestTopCell;
import net.brasaro.platform.flights.listcell.model.AutoSuggestHeaderModel;
import net.brasaro.platform.flights.listcell.model.AutoSuggestNearbyModel;
import net.brasaro.platform.flights.listcell.model.AutoSuggestRecentsModel;
import net.brasaro.platform.flights.listcell.model.AutoSuggestResultModel;
import net.brasaro.platform.flights.listcell.model.AutoSuggestTopModel;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.util.FlightsPlatformUiUtil;
import net.brasaro.platform.flights.util.PlaceFormatter;
import net.brasaro.platform.flights.view.search.AutoSuggestPopupView;
import net.brasaro.platform.flights.view.search.FakeDropDownButton;
import net.brasaro.platform.mediator.DirectOnlyHeaderMediator;
import net.brasaro.platform.mediator.DirectOnlyHeaderMediatorProvider;
import net.brasaro.platform.navigation.NavigationHelper;
import net.brasaro.platform.util.PlatformUiUtil;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Search header fragment. On large screens it shows origin/destination autosuggest popups,
 * on smaller screens it shows a two-line title in the toolbar.
 */
public class SearchHeaderFragment extends SearchBaseFragment implements BackAndUpNavigator, QuestionDialog.QuestionDialogListener {

    /**
     * Tag used for every SLOG error line written by the menu helper methods below.
     */
    public static final String TAG = "SearchHeaderFragment";

    /**
     * Mandatory argument: onCreate throws if it is absent. Its value becomes mDayView, which picks
     * the toolbar menu, the mediator and swap-button visibility.
     */
    public static final String KEY_FLAG = "featureflag";
    /**
     * Argument and saved-state key for mIsUpdateSelf. It is read from the arguments on first
     * creation and from the saved bundle after a restore.
     */
    public static final String KEY_UPDATE = "updatefeatureflag";
    /**
     * Length of the circular reveal used by showPopup on Lollipop and later; the older
     * fade-and-slide path keeps the default animation duration.
     */
    public static final int REVEAL_DURATION_MS = 500;
    /**
     * Width multiplier applied to the anchor button's width in alignPopupToView; at 1 the popup is
     * exactly as wide as its button.
     */
    public static final float POPUP_WITH_SCALING_FACTOR = 1f;
    @Inject
    SearchHeaderPresenter mPresenter;
    @Inject
    NavigationHelper mNavigationHelper;
    @Inject
    NewNavigationExperimentationHandler mNewNavigationExperimentationHandler;
    /**
     * True for the day-view variant; set from KEY_FLAG before super.onCreate, so it is already set
     * whenever the view-scoped component is built.
     */
    boolean mDayView;
    /**
     * Derived in onCreateView from whether the layout holds a popover parent; every popup field is
     * only used when this is true.
     */
    boolean mIsLargeScreen;
    /**
     * When true, onUpdateSearchConfig also pushes the new config into this fragment's own
     * presenter, not only to the listener.
     */
    boolean mIsUpdateSelf;
    /**
     * Secondary colour for the two-line toolbar title; resolved in onAttach because it needs the
     * activity as context.
     */
    private int mTitleTextColor;
    private SearchConfigurationChangedListener mListener;
    private SearchHeaderContainer mSearchHeaderContainerListener;
    Toolbar mToolbar;
    TextView mTitle;
    ImageView mSwapImage;
    Space mSwapSpace;
    /**
     * Shared list handed to every PlaceNameManager call in this class, for the origin and
     * destination buttons, popup text and small-screen title alike.
     */
    private final List<PlaceNameManager.PlaceChangeHandler> mPlaceChangeHandlers = new ArrayList<>();
    FakeDropDownButton mOpenCalendar;
    //Large screen UI
    ViewGroup mPopoverParent;
    AutoSuggestPopupView mDestinationPopup;
    FakeDropDownButton mDestinationButton;
    AutoSuggestPopupView mOriginPopup;
    FakeDropDownButton mOriginButton;
    View mFader;
    RecyclerViewAdapter mOriginAdapter;
    /**
     * Set once the navigation icon has delegated up navigation to a target fragment; after that
     * onBackNavigation no longer consumes back presses to close popups.
     */
    private boolean mUpNavigation;
    RecyclerViewAdapter mDestinationAdapter;
    GoArrayObjectAdapter mOriginAdapterItems;
    GoArrayObjectAdapter mDestinationAdapterItems;

    /**
     * Closes the origin popup first, then turns the clicked row into a Place. Recents, raw Place,
     * nearby and result models each carry a place. A result model whose place is null, or any
     * other item type such as a header, only closes the popup and reports nothing.
     */
    RecyclerViewAdapter.OnItemClickedListener mOnOriginPlaceSelectedListener = new RecyclerViewAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(View view, Object item, int position) {
            // Holds the resolved place for whichever branch matches; it stays null for unmatched
            // item types.
            Place selectedPlace = null;

            // Animated hide happens before the presenter call, so the popup starts closing even
            // when no place is reported.
            hidePopup(mOriginPopup, mFader, true);
            if (item instanceof AutoSuggestRecentsModel) {
                selectedPlace = ((AutoSuggestRecentsModel) item).getPlace();
                mPresenter.onOriginAutoSuggestPlaceSelected(selectedPlace);
            } else if (item instanceof Place) {
                selectedPlace = (Place) item;
                mPresenter.onOriginAutoSuggestPlaceSelected(selectedPlace);
            } else if (item instanceof AutoSuggestNearbyModel) {
                AutoSuggestNearbyModel autoSuggestNearbyModel = (AutoSuggestNearbyModel) item;
                // Nearby rows wrap a NearbyPlace, so the Place sits one level deeper than in the
                // other models.
                NearbyPlace nearby = autoSuggestNearbyModel.getNearbyPlace();
                selectedPlace = nearby.getPlace();
                mPresenter.onOriginAutoSuggestPlaceSelected(selectedPlace);
            } else if (item instanceof AutoSuggestResultModel) {
                AutoSuggestResultModel autoSuggestResultModel = (AutoSuggestResultModel) item;
                selectedPlace = autoSuggestResultModel.getPlace();
                // Only this branch guards against a missing place before calling the presenter.
                if (selectedPlace != null) {
                    mPresenter.onOriginAutoSuggestPlaceSelected(selectedPlace);
                }
            }
        }
    };
    /**
     * Same flow as the origin listener, except a Route row contributes its destination place and
     * nearby models are not matched here.
     */
    RecyclerViewAdapter.OnItemClickedListener mOnDestinationPlaceSelectedListener = new RecyclerViewAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(View view, Object item, int position) {
            Place selectedPlace = null;

            hidePopup(mDestinationPopup, mFader, true);
            if (item instanceof AutoSuggestRecentsModel) {
                selectedPlace = ((AutoSuggestRecentsModel) item).getPlace();
                mPresenter.onDestinationAutoSuggestPlaceSelected(selectedPlace);
            } else if (item instanceof Place) {
                selectedPlace = (Place) item;
                mPresenter.onDestinationAutoSuggestPlaceSelected(selectedPlace);
            } else if (item instanceof Route) {
                // A Route stands for a whole origin-destination pair; only its destination is
                // relevant for this field.
                selectedPlace = ((Route) item).getDestination();
                mPresenter.onDestinationAutoSuggestPlaceSelected(selectedPlace);
            } else if (item instanceof AutoSuggestResultModel) {
                AutoSuggestResultModel autoSuggestResultModel = (AutoSuggestResultModel) item;
                selectedPlace = autoSuggestResultModel.getPlace();

                if (selectedPlace != null) {
                    mPresenter.onDestinationAutoSuggestPlaceSelected(selectedPlace);
                }
            }
        }
    };

    /**
     * Recalculates popup size and position on layout changes.
     */
    ViewTreeObserver.OnGlobalLayoutListener mLayoutChangedListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Filled with the visible frame of the decor view; its top edge is used as the status
            // bar height.
            Rect r = new Rect();
            Window window = getActivity().getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(r);

            int statusBarHeight = r.top;

            // Stays 0 unless the activity draws under the system bars. In that case the bar size
            // is subtracted so the popup offset is not reduced for a bar the content already sits
            // under.
            int padding = 0;

            if (((GoActivityBase) getActivity()).isFullBleed()) {
                padding = CoreUiUtil.getSystemBarSize(getContext());
            }

            // Example: button at window y 260, frame top 60, not full bleed, gives topMargin 200.
            // If full bleed with a bar size of 60, the offset is 0 and topMargin stays 260.
            alignPopupToView(mOriginPopup, mOriginButton,
                    POPUP_WITH_SCALING_FACTOR, statusBarHeight - padding);
            alignPopupToView(mDestinationPopup, mDestinationButton,
                    POPUP_WITH_SCALING_FACTOR, statusBarHeight - padding);
        }
    };

    /**
     * Builds the fragment with its config and both flags in the arguments. The config is stored
     * under "search_config"; this class itself only reads the two boolean flags back.
     */
    public static SearchHeaderFragment newInstance(SearchConfig searchConfig, boolean isEnable, boolean isUpdateSelf) {
        SearchHeaderFragment fragment = new SearchHeaderFragment();
        Bundle args = new Bundle();
        args.putSerializable("search_config", searchConfig);
        args.putBoolean(KEY_FLAG, isEnable);
        args.putBoolean(KEY_UPDATE, isUpdateSelf);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both listeners are looked up from the host activity here and cleared again in onDestroy;
        // null checks elsewhere cover the time outside that window.
        mListener = getFragmentListener(activity, SearchConfigurationChangedListener.class);
        mSearchHeaderContainerListener = getFragmentListener(activity, SearchHeaderContainer.class);
        mTitleTextColor = ContextCompat.getColor(activity, R.color.white_70);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Missing arguments or a missing KEY_FLAG fails fast, since mDayView has no sensible
        // default.
        if (getArguments() == null || !getArguments().containsKey(KEY_FLAG)) {
            throw new RuntimeException("Mandatory parameter is missing");
        } else {
            mDayView = getArguments().getBoolean(KEY_FLAG);
            // First creation takes the flag from the arguments. After a restore, the saved value
            // wins, so a value changed at runtime survives recreation.
            if (getArguments() != null && savedInstanceState == null) {
                mIsUpdateSelf = getArguments().getBoolean(KEY_UPDATE);
            } else if (savedInstanceState != null) {
                mIsUpdateSelf = savedInstanceState.getBoolean(KEY_UPDATE);
            }
        }
        // Flags are set before the base onCreate, and injection follows it, so mPresenter is only
        // usable after this method returns.
        super.onCreate(savedInstanceState);

        ((SearchHeaderFragmentComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; which views exist in this layout decides the large or small
        // mode below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_search_header,
                null);

        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mOpenCalendar = (FakeDropDownButton) view.findViewById(R.id.openCalendarParent);
        mOpenCalendar.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onOpenCalendarClicked();
            }
        });

        mFader = view.findViewById(R.id.fader);
        // The fader and swap image exist only in some layouts, hence the null checks before wiring
        // clicks.
        if (mFader != null) {
            mFader.setOnClickListener(new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    onFaderClick();
                }
            });
        }

        mPopoverParent = (ViewGroup) view.findViewById(R.id.popoverParent);
        mTitle = (TextView) view.findViewById(R.id.title);
        mOriginPopup = (AutoSuggestPopupView) view.findViewById(R.id.originAutoCompletePopup);
        mOriginButton = (FakeDropDownButton) view.findViewById(R.id.originParent);
        mDestinationPopup = (AutoSuggestPopupView) view.findViewById(R.id.destinationAutoCompletePopup);
        mDestinationButton = (FakeDropDownButton) view.findViewById(R.id.destinationParent);

        mSwapImage = (ImageView) view.findViewById(R.id.swap_image);
        if (mSwapImage != null) {
            mSwapImage.setOnClickListener(new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    onSwapClicked();
                }
            });
        }
        mSwapSpace = (Space) view.findViewById(R.id.swap_space);

        // A layout with a popover parent is treated as large screen; all popup and adapter setup
        // depends on this flag.
        mIsLargeScreen = mPopoverParent != null;

        // The toolbar menu must be inflated before the mode setup and before the container is told
        // the menu is loaded.
        initToolbar();

        if (mIsLargeScreen) {
            setupLargeScreenUI();
        } else {
            setupSmallScreenUI();
        }

        // With a full-bleed activity, the toolbar gets top padding equal to the system bar size so
        // its content is not drawn under the bar.
        if (((GoActivityBase) getActivity()).isFullBleed()) {
            // Full bleed: push the toolbar below the system bar
            int padding = CoreUiUtil.getSystemBarSize(getContext());
            mToolbar.setPadding(0, padding, 0, 0);
        }

        // The presenter is bound last, after every view field is set, so its first calls into
        // updateView or onDisplay* find the views ready.
        mPresenter.takeView(this);
        return view;
    }

    @Override
    protected int getNameId() {
        return R.string.analytics_name_search_header;
    }

    @Override
    protected String getNavigationName() {
        // No navigation name is supplied for this header.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The global layout listener is only needed to keep popups aligned to their buttons, so
        // small screens never register it; onDestroyView removes it under the same condition.
        if (mIsLargeScreen) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangedListener);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Popups marked as opened are shown again without animation; the reveal centre 0,0 is
        // ignored when animate is false.
        if (mIsLargeScreen) {
            if (mOriginPopup.isOpened()) {
                showPopup(mOriginPopup, mFader, 0, 0, false);
            }
            if (mDestinationPopup.isOpened()) {
                showPopup(mDestinationPopup, mFader, 0, 0, false);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // Persists the possibly changed mIsUpdateSelf so onCreate can restore it instead of the
        // original argument.
        outState.putBoolean(KEY_UPDATE, mIsUpdateSelf);
    }

    @Override
    protected void onPresentationChanged(PresentationChangeTrigger pTrigger) {
        super.onPresentationChanged(pTrigger);

        // Drop and take in sequence rebind the presenter to the current views after the
        // presentation changes.
        mPresenter.dropView(this);
        mPresenter.takeView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mListener = null;
        mSearchHeaderContainerListener = null;
    }

    @Override
    public void onDestroyView() {
        // getView() can already be null here, so removal is guarded; the listener must come off
        // before the view tree is released.
        if (mIsLargeScreen && getView() != null) {
            getView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutChangedListener);
        }

        mPresenter.dropView(this);
        super.onDestroyView();
    }

    public void onNewSearchConfig(SearchConfig pNewConfig) {
        mPresenter.onSearchConfigUpdate(pNewConfig);
    }

    @Override
    public void onQuestionDialogPositiveClick(int requestCode) {
        // The request code is the AutoSuggestType ordinal set in onError, so indexing values()
        // recovers the same type. ORIGIN_CHOOSER retries the origin query; any other type retries
        // the destination query.
        AutoSuggestType type = AutoSuggestType.values()[requestCode];

        if (type == AutoSuggestType.ORIGIN_CHOOSER) {
            // Retry re-sends the current text of the matching popup to the presenter; each link in
            // the chain is checked for null first.
            if (mOriginPopup != null && mOriginPopup.getAutoComplete() != null && mOriginPopup.getAutoComplete().getText() != null) {
                mPresenter.onOriginAutoSuggestTextChanged(mOriginPopup.getAutoComplete().getText().toString());
            }
        } else {
            if (mDestinationPopup != null && mDestinationPopup.getAutoComplete() != null && mDestinationPopup.getAutoComplete().getText() != null) {
                mPresenter.onDestinationAutoSuggestTextChanged(mDestinationPopup.getAutoComplete().getText().toString());
            }
        }
    }

    @Override
    public void onQuestionDialogNegativeClick(int requestCode) {
        // no op
    }

    @Override
    public void onQuestionDialogDismissed(int requestCode) {
        // no op
    }

    @Override
    public void onQuestionDialogBackPressed() {
        // no op
    }

    @Override
    protected SearchHeaderFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponent) {

        DirectOnlyHeaderMediator mediator = null;
        if (getActivity() != null && getActivity() instanceof DirectOnlyHeaderMediatorProvider && mDayView) {
            mediator = ((DirectOnlyHeaderMediatorProvider) getActivity()).getDirectOnlyHeaderMediator();
        }
        return DaggerSearchHeaderFragment_SearchHeaderFragmentComponent.builder()
                .dayViewComponent((DayViewComponent) appComponent)
                .searchHeaderModule(new SearchHeaderModule(mSearchConfig, this.mDayView, mediator))
                .build();
    }

    public void onOpenCalendarClicked() {
        // Opens the outbound date picker in calendar mode, passing the presenter's current config
        // and outbound date plus its direct-only flag.
        openCalendar(mPresenter.getCurrentConfig(), mPresenter.getCurrentConfig().getOutboundDate().getDate(), DateSelectorType.OUTBOUND, CalendarMode.CALENDAR, mPresenter.isDirectOnly(), false);
    }

    /**
     * Tapping the dimmed background closes the open popup, origin first if both were marked
     * opened.
     */
    public void onFaderClick() {
        hideAllPopups();
    }

    public void onSwapClicked() {
        mPresenter.onSwapClicked();
    }

    @Override
    public void onCalendarSearchConfigChanged(SearchConfig pNewConfig, boolean pIsDirectOnly) {
        // Calendar results go to the presenter, which decides how the new dates and direct-only
        // choice change the search.
        mPresenter.onCalendarDatesSelected(pNewConfig, pIsDirectOnly);
    }

    @Override
    public void onCalendarCancelled() {
        // nothing to do here
    }

    @Override
    public boolean onBackNavigation() {
        // if mIsLargeScreen, close any open popups, don't affect history stack
        // if not then return false (so the stack entry can be popped)
        return !mUpNavigation && mIsLargeScreen && hideAllPopups();
    }

    @Override
    public boolean onUpNavigation() {
        // if mIsLargeScreen, close any open popups, don't affect history stack
        return mIsLargeScreen && hideAllPopups();
    }

    /**
     * Button labels are only set on large screens; the calendar text and swap visibility are
     * updated in both modes, so mOpenCalendar must exist in every layout.
     */
    public void updateView(final Place originPlace, final Place destinationPlace, String outboundDate) {
        if (mIsLargeScreen) {
            // Both callbacks write the same "from" label. The one-argument callback formats the
            // Place it is given; the no-argument callback formats the originPlace passed to this
            // method.
            FlightsPlatformUiUtil.getPlaceNameManager(getContext()).forceLocalizedPlace(originPlace, new PlaceNameManager.PlaceChangeHandler(null, null, new Action1<Place>() {
                @Override
                public void call(Place place) {
                    if (mOriginButton != null) {
                        String placeCode = PlaceFormatter.format(place, mLocalizationManager);
                        if (mOriginButton != null) {
                            mOriginButton.setText(mLocalizationManager.getLocalizedString(R.string.browse_from, placeCode));
                        }
                    }
                }
            }, new Action0() {
                @Override
                public void call() {
                    if (mOriginButton != null) {
                        String placeCode = PlaceFormatter.format(originPlace, mLocalizationManager);
                        if (mOriginButton != null) {
                            mOriginButton.setText(mLocalizationManager.getLocalizedString(R.string.browse_from, placeCode));
                        }
                    }
                }
            }, mPlaceChangeHandlers));

            // Destination counterpart of the origin label update, using the "to" string for both
            // callbacks.
            FlightsPlatformUiUtil.getPlaceNameManager(getContext()).forceLocalizedPlace(destinationPlace, new PlaceNameManager.PlaceChangeHandler(null, null, new Action1<Place>() {
                @Override
                public void call(Place place) {
                    if (mOriginButton != null) {
                        String placeCode = PlaceFormatter.format(place, mLocalizationManager);
                        if (mDestinationButton != null) {
                            mDestinationButton.setText(mLocalizationManager.getLocalizedString(R.string.browse_to, placeCode));
                        }
                    }
                }
            }, new Action0() {
                @Override
                public void call() {
                    if (mOriginButton != null) {
                        String placeCode = PlaceFormatter.format(destinationPlace, mLocalizationManager);
                        if (mDestinationButton != null) {
                            mDestinationButton.setText(mLocalizationManager.getLocalizedString(R.string.browse_to, placeCode));
                        }
                    }
                }
            }, mPlaceChangeHandlers));
        }

        // The outbound date string is shown as-is; formatting is the caller's job.
        mOpenCalendar.setText(outboundDate);

        updateSwipeImage();
    }

    /**
     * The listener is always notified when attached. The own presenter is only updated when
     * mIsUpdateSelf is set, letting a host decide who feeds the header.
     */
    public void onUpdateSearchConfig(SearchConfig newConfig) {

        if (mListener != null) {
            mListener.onNewSearchConfiguration(newConfig);
        }

        if (mIsUpdateSelf) {
            mPresenter.onSearchConfigUpdate(newConfig);
        }
    }

    public void setMenuItemIcon(int pMenuItemId, int pMenuIcon) {

        try {
            // findItem returns null for an unknown id, and mToolbar is null before onCreateView;
            // either way the exception is caught and logged instead of crashing.
            mToolbar.getMenu().findItem(pMenuItemId).setIcon(pMenuIcon);
        } catch (Exception e) {
            SLOG.e(TAG, "Unable to setMenuItemIcon to " + pMenuIcon);
        }
    }

    public void setMenuActionView(int pMenuItemId, int pMenuActionViewId) {
        try {
            // -1 is a sentinel meaning remove the current action view instead of inflating a
            // layout.
            if (pMenuActionViewId == -1) {
                mToolbar.getMenu().findItem(pMenuItemId).setActionView(null);
            } else {
                mToolbar.getMenu().findItem(pMenuItemId).setActionView(pMenuActionViewId);
            }
        } catch (Exception e) {
            SLOG.e(TAG, "Unable to setMenuActionView to " + pMenuActionViewId);
        }
    }

    public void setMenuItemVisibility(int pMenuItemId, boolean visible) {
        try {
            mToolbar.getMenu().findItem(pMenuItemId).setVisible(visible);
        } catch (Exception e) {
            SLOG.e(TAG, "Unable to setMenuItemVisibility to " + visible);
        }
    }

    public void setMenuItemText(int menuItemId, String text) {
        try {
            mToolbar.getMenu().findItem(menuItemId).setTitle(text);
        } catch (Exception e) {
            SLOG.e(TAG, "Unable to setMenuItemText to " + text);
        }
    }

    public View getMenuView(int menuItemId) {
        // Looks up the rendered menu item view by id; returns null when the toolbar is not yet
        // created or the item is not on screen.
        return mToolbar != null ? mToolbar.findViewById(menuItemId): null;
    }

    public void onDisplayOrigins(List places) {
        if (mIsLargeScreen) {
            // Results are dropped on small screens because no adapter exists there. The list
            // replaces the adapter's data wholesale.
            mOriginAdapterItems.setData(places);
        }
    }

    public void onDisplayDestinations(List places) {
        if (mIsLargeScreen) {
            mDestinationAdapterItems.setData(places);
        }
    }

    public void onError(Throwable error, AutoSuggestType type) {
        // Only network failures produce a dialog, and only when the fragment reports it can show
        // one; other errors are ignored here.
        if (error instanceof SkyException && ((SkyException) error).getErrorType() == SkyErrorType.NETWORK && this.isCanShowDialog()) {
            // only on large screen with one of the popups opened
            if (mIsLargeScreen && (mOriginPopup.isOpened() || mDestinationPopup.isOpened())) {
                QuestionDialog modalDialog = QuestionDialog.newInstance(mLocalizationManager.getLocalizedString(R.string.common_error_nonetworkdialogtitle),
                        mLocalizationManager.getLocalizedString(R.string.common_error_nonetworkdialogmessage),
                        mLocalizationManager.getLocalizedString(R.string.common_error_dialogretrycaps),
                        mLocalizationManager.getLocalizedString(R.string.common_cancelcaps),
                        getContext().getString(R.string.analytics_name_no_network_dialog));

                // pass on the autosuggest type, so the query can be re-fired on the positive click
                modalDialog.setTargetFragment(this, type.ordinal());
                // Shown through the parent fragment's child fragment manager, so this call
                // requires a parent fragment.
                modalDialog.show(getParentFragment().getChildFragmentManager(), "QuestionDialog");
            }
        }
    }

    /**
     * Maps each autosuggest model class to its cell. A fresh selector is built per adapter. The
     * result and recents cells capture the config's origin place at setup time, not at click time.
     */
    private ClassPresenterSelector getPresenter() {
        ClassPresenterSelector mPresenter = new ClassPresenterSelector();
        mPresenter.addClassPresenter(AutoSuggestResultModel.class, new AutoSuggestCell(false, mSearchConfig.getOriginPlace()));
        mPresenter.addClassPresenter(AutoSuggestRecentsModel.class, new AutoSuggestRecentsCell(false, mSearchConfig.getOriginPlace()));
        mPresenter.addClassPresenter(AutoSuggestNearbyModel.class, new AutoSuggestNearbyCell());
        mPresenter.addClassPresenter(AutoSuggestTopModel.class, new AutoSuggestTopCell());
        mPresenter.addClassPresenter(AutoSuggestHeaderModel.class, new AutoSuggesHeaderCell());
        return mPresenter;
    }

    private void initToolbar() {
        // Day view uses its own menu with the overflow item forced visible; otherwise the browse
        // menu is used.
        if (mDayView) {
            mToolbar.inflateMenu(R.menu.menu_dayview);
            mToolbar.getMenu().findItem(R.id.menu_dayview_overflow_menu).setVisible(true);
        } else {
            mToolbar.inflateMenu(R.menu.menu_browse);
        }

        mToolbar.setNavigationIcon(R.drawable.ic_back_light);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up is delegated to the first capable handler: a target fragment, then the
                // activity, else a home intent is started. Only the target-fragment path sets
                // mUpNavigation.
                if (getTargetFragment() != null && getTargetFragment() instanceof BackAndUpNavigator) {
                    mUpNavigation = true;
                    ((BackAndUpNavigator) getTargetFragment()).onUpNavigation();
                } else if (getActivity() != null && getActivity() instanceof BackAndUpNavigator) {
                    ((BackAndUpNavigator) getActivity()).onUpNavigation();
                } else {
                    // A failure to build or start the home intent is swallowed, so the tap then
                    // does nothing.
                    try {
                        startActivity(mNavigationHelper.createHomeIntent(getActivity()));
                    } catch (Exception e) {
                        // ignored
                    }
                }
            }
        });

        if (!mDayView) {
            // The browse menu is expected to hold the currency item, since its title is set
            // without a null check; the day-view share item is optional.
            mToolbar.getMenu().findItem(R.id.menu_currency).setTitle(mLocalizationManager.getLocalizedString(R.string.common_changecurrency));
        } else {
            MenuItem share = mToolbar.getMenu().findItem(R.id.share);
            if (share != null) {
                share.setTitle(mLocalizationManager.getLocalizedString(R.string.dayview_sharesearch));
            }
        }
        MenuItem priceAlert = mToolbar.getMenu().findItem(R.id.menu_dayview_price_alert);

        if (priceAlert != null) {
            // The price alert item is hidden outside the day view.
            if (!mDayView) {
                priceAlert.setVisible(false);
            }
        }
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Menu clicks are handled by the target fragment when present; otherwise by the
                // activity.
                if (getTargetFragment() != null) {
                    return getTargetFragment().onOptionsItemSelected(item);
                } else {
                    return getActivity().onOptionsItemSelected(item);
                }
            }
        });

        // Signals the container that menu items now exist, so setMenuItem* calls made after this
        // can find them.
        if (mSearchHeaderContainerListener != null) {
            mSearchHeaderContainerListener.onSearchHeaderMenuLoaded();
        }
    }

    private void setupLargeScreenUI() {
        // Each button click carries screen coordinates, used later as the circular reveal centre.
        mOriginButton.onClickWithCoordinates().subscribe(new Action1<FakeDropDownButton.CoordinateClickEvent>() {
            @Override
            public void call(final FakeDropDownButton.CoordinateClickEvent clickEvent) {
                // Opening is delayed by 150 ms and posted on the popup's text field, so it runs on
                // that view's UI queue rather than inside the click.
                mOriginPopup.getAutoComplete().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The presenter's current origin is resolved when the popup opens, not
                        // when the listener was set up; either callback fills the text and shows
                        // the popup.
                        FlightsPlatformUiUtil.getPlaceNameManager(getContext()).forceLocalizedPlace(mPresenter.getOriginPlace(), new PlaceNameManager.PlaceChangeHandler(null, null, new Action1<Place>() {
                            @Override
                            public void call(Place place) {
                                setOriginPlaceText(clickEvent, place);
                            }
                        }, new Action0() {
                            @Override
                            public void call() {
                                setOriginPlaceText(clickEvent, mPresenter.getOriginPlace());
                            }
                        }, mPlaceChangeHandlers));
                    }
                }, 150);
            }
        }, new Action1<Throwable>() {
            // Errors from the click stream are swallowed; the subscription simply stops
            // delivering.
            @Override
            public void call(Throwable throwable) {
            }
        });

        mDestinationButton.onClickWithCoordinates().subscribe(new Action1<FakeDropDownButton.CoordinateClickEvent>() {
            @Override
            public void call(final FakeDropDownButton.CoordinateClickEvent clickEvent) {
                mDestinationPopup.getAutoComplete().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FlightsPlatformUiUtil.getPlaceNameManager(getContext()).forceLocalizedPlace(mPresenter.getDestinationPlace(), new PlaceNameManager.PlaceChangeHandler(null, null, new Action1<Place>() {
                            @Override
                            public void call(Place place) {
                                setDestinationPlaceText(clickEvent, place);
                            }
                        }, new Action0() {
                            @Override
                            public void call() {
                                setDestinationPlaceText(clickEvent, mPresenter.getDestinationPlace());
                            }
                        }, mPlaceChangeHandlers));
                    }
                }, 150);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });

        // only the CHANGING layout transition stays enabled on the popover parent
        LayoutTransition lt = mPopoverParent.getLayoutTransition();
        // Leaving only CHANGING animates size changes of the popover parent, while popup show and
        // hide stay with the manual animations in showPopup and hidePopup.
        lt.enableTransitionType(LayoutTransition.CHANGING);
        lt.disableTransitionType(LayoutTransition.APPEARING);
        lt.disableTransitionType(LayoutTransition.DISAPPEARING);
        lt.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
        lt.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);

        // Each keystroke updates the clear button and sends the full text to the presenter.
        mOriginPopup.getAutoComplete().addTextChangedListener(new TextWatcherListenerAdapter() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onOriginQueryTextChanged(s);
            }
        });

        // The object adapter holds the rows; the recycler adapter renders them through the class
        // selector and routes taps to the origin listener.
        mOriginAdapterItems = new GoArrayObjectAdapter();
        mOriginAdapter = new RecyclerViewAdapter(mOriginAdapterItems, getPresenter());
        mOriginAdapter.setOnItemClickedListener(mOnOriginPlaceSelectedListener);

        // The wrapping layout manager is used for the popup list in place of a plain linear one.
        mOriginPopup.getAutoCompleteList().setLayoutManager(new WrappingLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mOriginPopup.getAutoCompleteList().setAdapter(mOriginAdapter);
        // The hint is a resource string run through the localization manager before display.
        mOriginPopup.getAutoComplete().setHint(mLocalizationManager.getLocalizedString(getResources().getString(R.string.autosuggest_from)));

        mDestinationPopup.getAutoComplete().addTextChangedListener(new TextWatcherListenerAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onDestinationQueryTextChanged(s);
            }
        });

        mDestinationAdapterItems = new GoArrayObjectAdapter();
        mDestinationAdapter = new RecyclerViewAdapter(mDestinationAdapterItems, getPresenter());
        mDestinationAdapter.setOnItemClickedListener(mOnDestinationPlaceSelectedListener);

        mDestinationPopup.getAutoCompleteList().setLayoutManager(new WrappingLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mDestinationPopup.getAutoCompleteList().setAdapter(mDestinationAdapter);
        mDestinationPopup.getAutoComplete().setHint(mLocalizationManager.getLocalizedString(getResources().getString(R.string.autosuggest_to)));

        // Sets the initial swap visibility once both popups are wired.
        updateSwipeImage();
    }

    private void updateSwipeImage() {
        // Layouts without a swap image skip this entirely; otherwise exactly one of image and
        // spacer is visible, so the row keeps its width.
        if (isSwapImageSetUp()) {
            if (isSwapImageDisplayable()) {
                mSwapImage.setVisibility(View.VISIBLE);
                mSwapSpace.setVisibility(View.GONE);
            } else {
                mSwapImage.setVisibility(View.GONE);
                mSwapSpace.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isSwapImageDisplayable() {
        // Example: day view with places filled out shows the swap image; day view with places
        // missing and new navigation enabled hides it; any non-day view always hides it.
        return mDayView && isPlacesFilledOutOrFeatureSwitchedOff();
    }

    private boolean isSwapImageSetUp() {
        return mSwapImage != null;
    }

    private boolean isPlacesFilledOutOrFeatureSwitchedOff() {
        // True when both places are set, or when the new navigation experiment is off.
        return mPresenter.getCurrentConfig().isPlacesFilledOut() || !mNewNavigationExperimentationHandler.isNewNavigationEnabled();
    }

    private void setOriginPlaceText(FakeDropDownButton.CoordinateClickEvent clickEvent, Place place) {
        setPlaceText(clickEvent, place, mOriginPopup, true);
    }

    private void setDestinationPlaceText(FakeDropDownButton.CoordinateClickEvent clickEvent, Place place) {
        setPlaceText(clickEvent, place, mDestinationPopup, false);
    }

    private void setPlaceText(FakeDropDownButton.CoordinateClickEvent clickEvent, Place place, AutoSuggestPopupView popup, boolean isOrigin) {
        if (popup != null) {
            popup.getAutoComplete().setHint(mLocalizationManager.getLocalizedString(
                    getResources().getString(isOrigin ? R.string.autosuggest_from : R.string.autosuggest_to)));
        }
        // An ANYWHERE place leaves the field empty so the hint shows instead of a name.
        String placeName = (place.getType() == PlaceType.ANYWHERE) ? "" : place.getName();
        showPlace(clickEvent, placeName, popup);
    }

    private void showPlace(FakeDropDownButton.CoordinateClickEvent clickEvent, String place, AutoSuggestPopupView popup) {
        if (popup != null && mFader != null) {
            popup.getAutoComplete().setText(place);
            // Places the cursor at the end of the prefilled text so typing continues from there.
            popup.getAutoComplete().setSelection(place.length());
            // Float click coordinates are truncated to ints for the reveal centre; nothing is
            // shown without a fader.
            showPopup(popup, mFader, (int) clickEvent.x, (int) clickEvent.y, true);
        }
    }

    private void setupSmallScreenUI() {
        // Origin is resolved first, then destination inside its callbacks. Each of the four
        // callback paths calls createTitleString once, combining the Place passed to a callback
        // with the config's own place where no Place is passed.
        FlightsPlatformUiUtil.getPlaceNameManager(getContext()).forceLocalizedPlace(mSearchConfig.getOriginPlace(), new PlaceNameManager.PlaceChangeHandler(null, null,
                new Action1<Place>() {
                    @Override
                    public void call(final Place originPlace) {
                        FlightsPlatformUiUtil.getPlaceNameManager(getContext()).forceLocalizedPlace(mSearchConfig.getDestinationPlace(), new PlaceNameManager.PlaceChangeHandler(null, null, new Action1<Place>() {
                            @Override
                            public void call(final Place destinationPlace) {
                                createTitleString(originPlace, destinationPlace);
                            }
                        }, new Action0() {
                            @Override
                            public void call() {
                                createTitleString(originPlace, mSearchConfig.getDestinationPlace());
                            }
                        }, mPlaceChangeHandlers));
                    }
                }, new Action0() {
            @Override
            public void call() {
                FlightsPlatformUiUtil.getPlaceNameManager(getContext()).forceLocalizedPlace(mSearchConfig.getDestinationPlace(), new PlaceNameManager.PlaceChangeHandler(null, null, new Action1<Place>() {
                    @Override
                    public void call(final Place destinationPlace) {
                        createTitleString(mSearchConfig.getOriginPlace(), destinationPlace);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        createTitleString(mSearchConfig.getOriginPlace(), mSearchConfig.getDestinationPlace());
                    }
                }, mPlaceChangeHandlers));
            }
        }, mPlaceChangeHandlers));
    }

    private void createTitleString(Place originPlace, Place destinationPlace) {
        if (mTitle != null) {
            CharSequence textTitle;
            // A destination search titles the line with the destination choice and a "from" line;
            // otherwise the origin choice leads with a "to" line.
            if (mSearchConfig.isDestinationSearch()) {

                String destinationName;
                // ANYWHERE asks to select a country; any other place uses its id in the
                // select-airport string.
                if (destinationPlace.getType() == PlaceType.ANYWHERE) {
                    destinationName = mLocalizationManager.getLocalizedString(R.string.browse_toselectcountry);
                } else {
                    destinationName = mLocalizationManager.getLocalizedString(R.string.browse_toselectairport, destinationPlace.getId());
                }
                String fromPlace = PlaceFormatter.format(originPlace, mLocalizationManager);
                textTitle = PlatformUiUtil.createToolbarTwoLineTitle(destinationName, mLocalizationManager.getLocalizedString(R.string.browse_from, fromPlace), mTitleTextColor);
            } else {
                String fromPlace = mLocalizationManager.getLocalizedString(R.string.browse_fromselectairport, originPlace.getId());
                String to = PlaceFormatter.format(destinationPlace, mLocalizationManager);
                textTitle = PlatformUiUtil
                        .createToolbarTwoLineTitle(fromPlace, mLocalizationManager.getLocalizedString(R.string.browse_to, to), mTitleTextColor);
            }

            // SPANNABLE keeps the styled spans, including the secondary colour, produced by the
            // two-line title helper.
            mTitle.setText(textTitle, TextView.BufferType.SPANNABLE);
        }
    }

    private boolean hideAllPopups() {
        // Only one popup is closed per call, origin first. Returns false when neither was opened,
        // which lets navigation fall through.
        if (mOriginPopup.isOpened()) {
            hidePopup(mOriginPopup, mFader, true);
        } else if (mDestinationPopup.isOpened()) {
            hidePopup(mDestinationPopup, mFader, true);
        } else {
            return false;
        }

        return true;
    }

    private void onOriginQueryTextChanged(CharSequence s) {
        // The same string goes to the clear button and the presenter; an empty string hides the
        // button and is still sent.
        toggleAutoCompleteClearVisibility(mOriginPopup.getAutoCompleteClear(), s.toString());
        mPresenter.onOriginAutoSuggestTextChanged(s.toString());
    }

    private void onDestinationQueryTextChanged(CharSequence s) {
        toggleAutoCompleteClearVisibility(mDestinationPopup.getAutoCompleteClear(), s.toString());
        mPresenter.onDestinationAutoSuggestTextChanged(s.toString());
    }

    private void toggleAutoCompleteClearVisibility(final View clearButton, final String autoCompleteContent) {
        // If the auto complete text is empty, Clear button would be hidden
        if (autoCompleteContent.length() == 0) {
            clearButton.setVisibility(View.GONE);
        } else { // Else, Clear button would be shown
            // Visibility is only set when it changes, avoiding redundant updates on every
            // keystroke.
            if (clearButton.getVisibility() != View.VISIBLE) {
                clearButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void alignPopupToView(View pAnchoredPopup, View pDestinationView, final float pScale, int statusBarHeight) {
        int[] location = new int[2];
        pDestinationView.getLocationInWindow(location);

        int originX = location[0];
        // The status bar height is subtracted because getLocationInWindow measures from the window
        // top, while the margins are relative to the popup's parent frame.
        int originY = location[1] - statusBarHeight;

        FrameLayout.LayoutParams currentLayoutParams = (FrameLayout.LayoutParams) pAnchoredPopup.getLayoutParams();

        // Layout params are replaced only when the position changed. Setting them triggers another
        // layout pass and this listener again, so the equality check stops the loop.
        if (currentLayoutParams.leftMargin != originX || currentLayoutParams.topMargin != originY) {
            // Width follows the button scaled by the factor; height wraps the list.
            FrameLayout.LayoutParams newLayoutParams = new FrameLayout.LayoutParams((int) (pDestinationView.getWidth() * pScale), ViewGroup.LayoutParams.WRAP_CONTENT);
            newLayoutParams.setMargins(originX, originY, 0, 0);
            pAnchoredPopup.setLayoutParams(newLayoutParams);
        }
    }

    private void showPopup(final AutoSuggestPopupView pPopup, final View pFader, int pRevealCenterX, int pRevealCenterY, boolean pAnimate) {

        // Marked open before any animation so isOpened is already true for back handling and state
        // restore.
        pPopup.setIsOpened(true);

        // Focus and keyboard are posted so they run after the visibility change has been applied.
        pPopup.post(new Runnable() {
            @Override
            public void run() {
                pPopup.getAutoComplete().requestFocus();
                showKeyboard(pPopup.getAutoComplete());
            }
        });

        pPopup.setVisibility(View.VISIBLE);
        pFader.setVisibility(View.VISIBLE);

        if (pAnimate) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int currentPopupHeight = pPopup.getHeight();
                int currentPopupWidth = pPopup.getWidth();

                // The reveal grows to the popup's diagonal so it covers the whole view from any
                // centre; for 300 by 400 pixels the radius is sqrt(90000 + 160000) = 500.
                int finalRadius = (int) Math.sqrt((currentPopupWidth * currentPopupWidth) + (currentPopupHeight * currentPopupHeight));

                // Alpha and translation are reset in case an earlier hide animation left them at 0
                // and -20.
                pPopup.setAlpha(1f);
                pPopup.setTranslationY(0f);

                Animator revealAnim = ViewAnimationUtils.createCircularReveal(pPopup, pRevealCenterX, pRevealCenterY, 0, finalRadius);
                revealAnim.setDuration(REVEAL_DURATION_MS);
                revealAnim.start();
            } else {
                // Before Lollipop the popup fades in while sliding down 20 pixels instead of
                // revealing.
                pPopup.setAlpha(0f);
                pPopup.setTranslationY(-20.0f);
                pPopup.animate().alpha(1.0f).translationY(0f).start();
            }

            pFader.setAlpha(0f);
            // The fader fades to half opacity to dim the content behind the popup.
            pFader.animate().alpha(0.5f).start();

        } else {
            pPopup.setAlpha(1f);
            pPopup.setTranslationY(0f);
            pFader.setAlpha(0.5f);
        }
    }

    private void hidePopup(final AutoSuggestPopupView pPopup, final View pFader, boolean pAnimate) {
        // The flag is cleared at once, so hideAllPopups and restore see the popup as closed while
        // it is still animating out.
        pPopup.setIsOpened(false);

        if (pAnimate) {
            pPopup.setAlpha(1f);
            pPopup.setTranslationY(0f);
            // INVISIBLE rather than GONE keeps the popup's layout size, so alignment and later
            // reveals can still read its width and height.
            pPopup.animate().alpha(0.0f).translationY(-20.0f).withEndAction(new Runnable() {
                @Override
                public void run() {
                    pPopup.setVisibility(View.INVISIBLE);
                }
            }).start();

            pFader.setAlpha(0.5f);
            // The keyboard is hidden only after the fader animation ends; the non-animated path
            // hides it immediately.
            pFader.animate().alpha(0f).withEndAction(new Runnable() {
                @Override
                public void run() {
                    pFader.setVisibility(View.INVISIBLE);
                    hideKeyboardFromAutoComplete(pPopup.getAutoComplete());
                }
            }).start();
        } else {
            pPopup.setVisibility(View.INVISIBLE);
            pFader.setVisibility(View.INVISIBLE);
            hideKeyboardFromAutoComplete(pPopup.getAutoComplete());
        }
    }

    private void hideKeyboardFromAutoComplete(EditText pAutoComplete) {
        // Focus is cleared before hiding the keyboard so the field does not keep input focus.
        pAutoComplete.clearFocus();
        hideKeyboard(pAutoComplete);
    }

    @FragmentScope
    public interface SearchHeaderFragmentComponent extends FragmentComponent<SearchHeaderFragment> {

    }
}
