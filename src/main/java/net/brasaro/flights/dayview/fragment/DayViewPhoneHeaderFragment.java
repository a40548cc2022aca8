/*
 * Runs the collapsible search header of the phone day-view screen: a toolbar whose two-line route
 * and date title expands into an editable search form over a dimmed backdrop. Taps on the form go
 * to the injected presenter, and the presenter drives the header back through public methods such
 * as updateView, openContent, hideContent, onDayViewSearch and openPassengerInformationDialog. The
 * presenter's new-navigation flag picks one of two layouts and listener sets. Most methods also
 * branch on mIsBeforeFirstSearch and mIsContentOpened, which survive recreation through the
 * saved-instance bundle. Autosuggest and calendar screens are pushed onto the activity with this
 * fragment as target and report back through the implemented callback interfaces, and onCreate
 * must inject mPresenter before onCreateView uses it.
 */
package net.brasaro.flights.dayview.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.common.datepicker.SelectionMode;
import net.brasaro.flights.dayview.R;
import net.brasaro.flights.dayview.dagger.DayViewComponent;
import net.brasaro.flights.dayview.listener.SearchHeaderContainer;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediator;
import net.brasaro.flights.dayview.module.DayViewSearchHeaderPhoneModule;
import net.brasaro.flights.dayview.presenter.DayViewPhoneHeaderPresenter;
import net.brasaro.flights.dayview.provider.SortFilterMediatorProvider;
import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.activity.base.PresentationChangeTrigger;
import net.brasaro.go.core.animator.ImageChangeWithRotateAnimation;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigator;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.core.view.GoFloatingActionButton;
import net.brasaro.platform.flights.datahandler.localization.PlaceNameManager;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.enums.CalendarMode;
import net.brasaro.platform.flights.enums.DateSelectorType;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.fragment.SearchConfigurationChangedListener;
import net.brasaro.platform.flights.fragment.callback.CalendarPopper;
import net.brasaro.platform.flights.fragment.dialog.PassengerInformationDialog;
import net.brasaro.platform.flights.fragment.search.AutoSuggestFragment;
import net.brasaro.platform.flights.fragment.search.CalendarFragment;
import net.brasaro.platform.flights.navigation.FlightsNavigationHelper;
import net.brasaro.platform.flights.parameter.AutoSuggestParams;
import net.brasaro.platform.flights.parameter.CalendarOptions;
import net.brasaro.platform.flights.parameter.PassengerConfig;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.util.FlightsPlatformUiUtil;
import net.brasaro.platform.flights.util.PlaceFormatter;
import net.brasaro.platform.flights.util.formatter.DateFormatter;
import net.brasaro.platform.mediator.DirectOnlyHeaderMediator;
import net.brasaro.platform.mediator.DirectOnlyHeaderMediatorProvider;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Implements back/up handling, calendar opening, passenger-dialog results and autosuggest results
 * so the screens it launches via setTargetFragment, and the hosting activity, can call back into
 * it.
 */
public class DayViewPhoneHeaderFragment extends GoFragmentBase implements BackAndUpNavigator,
        CalendarPopper, PassengerInformationDialog.PassengerInformationsCallback,
        AutoSuggestFragment.NewNavigationAutosuggestFragmentListener {

    /**
     * Duration of every non-instant animation here: form expand/collapse, return-date fade, FAB
     * scale and navigation icon rotation; instant variants use 0 instead.
     */
    public static final int ANIM_TIME_IN_MS = 300;
    /**
     * Bundle key for mIsContentOpened, written in onSaveInstanceState and read in onCreate.
     */
    public static final String KEY_OPEN = "isopened";
    private static final String KEY_IS_BEFORE_FIRST_SEARCH = "KEY_IS_BEFORE_FIRST_SEARCH";
    /**
     * Bundle key for mContentHeight, so a restored fragment reuses the measured form height
     * instead of measuring again.
     */
    private static final String KEY_SEARCH_FORM_HEIGHT = "KEY_SEARCH_FORM_HEIGHT";
    public static final String TAG = DayViewPhoneHeaderFragment.class.getSimpleName();

    @Inject
    DayViewPhoneHeaderPresenter mPresenter;
    @Inject
    FlightsNavigationHelper mFlightsNavigationHelper;
    @Inject
    NewNavigationExperimentationHandler mNewNavigationExperimentationHandler;


    /**
     * View fields bound in onCreateView; some exist only in one layout, e.g. mTripTypeTab,
     * mAdultText and mSwapImageHolder are bound only with new navigation on, mReturnSwitch only
     * with it off.
     */
    TextView mToText;
    TextView mFromText;
    TextView mOutboundText;
    View mFader;
    Toolbar mToolbar;
    View mSearchIcon;
    LinearLayout mHeaderContent;
    TextView mToolbarTitle;
    TextView mStaticToolbarTitle;
    TextView mInboundText;
    View mSwapImage;
    View mSwapImageHolder;
    View mTitleHolder;
    SwitchCompat mReturnSwitch;
    View mMiddleDiv;
    View mSortHolder;
    TextView mSortButton;
    View mToolbarDropShadow;
    View mReturnHolder;
    View mDatesDivider;
    TextView mAdultText;
    TextView mInfantText;
    TextView mChildText;
    TextView mCabinClassText;
    TabLayout mTripTypeTab;
    /**
     * Search FAB, bound only in the new-navigation layout; every use checks it for null so the old
     * layout works without it.
     */
    private GoFloatingActionButton mFab;

    /**
     * Activity-side listener resolved in onAttach; may be null, which onUpdateSearchConfig checks
     * before forwarding a config.
     */
    private SearchConfigurationChangedListener mListener;
    /**
     * Optional container told once the toolbar menu has been inflated in setToolbar.
     */
    private SearchHeaderContainer mSearchHeaderContainerListener;

    /**
     * Expand/collapse set currently playing; openContent and hideContent cancel it before starting
     * a new one so two sets never drive the same view properties at once.
     */
    private AnimatorSet mRunningAnimatorSet;
    /**
     * Colour of the second (dates) line of the collapsed toolbar title, resolved once in onAttach.
     */
    private int mSubTitleColor;

    /**
     * Navigation icon animator created in setToolbar; openContent and hideContent force its
     * expanded state and then toggle it to rotate between the two drawables.
     */
    private ImageChangeWithRotateAnimation mRotateAnimation;

    /**
     * Shared list handed to every PlaceChangeHandler created in updatePlacesTexts.
     */
    private final List<PlaceNameManager.PlaceChangeHandler> mPlaceChangeHandlers = new ArrayList<>();

    /**
     * Measured height of the form content, used as the collapse offset (translationY
     * -mContentHeight) and, in the old layout, as the downward shift of the sort holder; e.g. a
     * 480px form hides at -480 and pushes the sort holder to +480. Zero means not yet measured.
     */
    private int mContentHeight = 0;
    /**
     * Whether the form is expanded; set synchronously at the end of openContent/hideContent,
     * before their animations finish.
     */
    private boolean mIsContentOpened = false;

    /**
     * Pending delayed refresh posted by cancelParamsAndUpdateView; kept so the next call can
     * remove it before posting a new one.
     */
    private Runnable mUpdateViewRunnable;
    /**
     * Toolbar menu views looked up after menu inflation; may be null, and are faded out and hidden
     * while the form is open.
     */
    View mOverFlowIcon;
    View mPriceAlertIcon;
    /**
     * True when the fragment started with a config whose places were not filled out; cleared only
     * by onDayViewSearch. While true, new-navigation mode keeps the form open and the navigation
     * icon shows a plain back arrow.
     */
    private boolean mIsBeforeFirstSearch;

    /**
     * Stores the config under "config"; both onCreate and createViewScopedComponent read it back
     * from the arguments.
     */
    public static DayViewPhoneHeaderFragment newInstance(SearchConfig pSearchConfig) {
        DayViewPhoneHeaderFragment fragment = new DayViewPhoneHeaderFragment();

        Bundle args = new Bundle();
        args.putSerializable("config", pSearchConfig);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Resolves optional listeners from the activity; getFragmentListener may yield null, so later
     * uses check before calling.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mListener = getFragmentListener(activity, SearchConfigurationChangedListener.class);
        mSearchHeaderContainerListener = getFragmentListener(activity, SearchHeaderContainer.class);
        mSubTitleColor = getResources().getColor(R.color.white_70);
    }

    /**
     * Adds the current search config's fields to the context map only when the presenter already
     * has a config.
     */
    @Override
    public void fillContext(Map<String, Object> pContext) {
        super.fillContext(pContext);
        SearchConfig sc = mPresenter.getSearchConfig();
        if (sc != null) {
            sc.fillContext(pContext);
        }
    }

    /**
     * While an autosuggest screen is shown before the first search with new navigation on, blanks
     * the navigation icon with an empty drawable; API 21+ loads it with the theme, older versions
     * through ContextCompat.
     */
    @Override
    public void onCreateAutosuggest() {
        if (isNewNavigationFeatureEnabled() && mToolbar != null && mIsBeforeFirstSearch) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_empty_navigation, getContext().getTheme()));
            } else {
                mToolbar.setNavigationIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_empty_navigation));
            }
        }
    }

    /**
     * Restores the icon when autosuggest closes: plain back before the first search, otherwise the
     * rotating drawable; mRotateAnimation exists only after setToolbar has run in onCreateView.
     */
    @Override
    public void onDestroyAutosuggest() {
        if (isNewNavigationFeatureEnabled() && mToolbar != null) {
            if (mIsBeforeFirstSearch) {
                mToolbar.setNavigationIcon(R.drawable.ic_back_light);
            } else {
                mToolbar.setNavigationIcon(mRotateAnimation.getAnimationDrawable());
            }
        }
    }

    /**
     * State is decided before super.onCreate and injection. On a fresh start, mIsBeforeFirstSearch
     * becomes true only for a non-null config with unfilled places; on recreation, open state,
     * first-search flag and measured height all come from the bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        SearchConfig sc = (SearchConfig) getArguments().getSerializable("config");

        if (savedInstanceState == null) {
            if (sc != null && !sc.isPlacesFilledOut()) {
                mIsBeforeFirstSearch = true;
            }
        } else {
            mIsContentOpened = savedInstanceState.getBoolean(KEY_OPEN, false);
            mIsBeforeFirstSearch = savedInstanceState.getBoolean(KEY_IS_BEFORE_FIRST_SEARCH, false);
            mContentHeight = savedInstanceState.getInt(KEY_SEARCH_FORM_HEIGHT, 0);
        }

        // Injection uses the view-scoped component built in createViewScopedComponent, so
        // mPresenter is usable from here on, including in every isNewNavigationFeatureEnabled
        // call.
        super.onCreate(savedInstanceState);
        ((DayViewPhoneHeaderFragmentComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public int getNameId() {
        return R.string.analytics_name_screen_phone_search_header;
    }

    @Override
    protected String getNavigationName() {
        return null;
    }

    /**
     * Picks the layout, binds views and click listeners, configures the toolbar, then defers the
     * open/closed decision to the first layout pass, when the form height is known, and finally
     * attaches the presenter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initRootView(inflater, container);
        mToolbar = (Toolbar) view.findViewById(R.id.activityToolbar);
        mToolbarTitle = (TextView) view.findViewById(R.id.toolBarTitle);
        mStaticToolbarTitle = (TextView) view.findViewById(R.id.staticToolBarTitle);
        mHeaderContent = (LinearLayout) view.findViewById(R.id.header_content);
        mFromText = (TextView) view.findViewById(R.id.fromText);
        mToText = (TextView) view.findViewById(R.id.toText);
        mOutboundText = (TextView) view.findViewById(R.id.departureText);
        mInboundText = (TextView) view.findViewById(R.id.returnText);
        mFader = view.findViewById(R.id.fader);
        mSortHolder = view.findViewById(R.id.sort_holder);

        mSortButton = (TextView) view.findViewById(R.id.sortButton);

        // The sort button may be missing from the inflated layout, so its listener is attached
        // only when found.
        if (mSortButton != null) {
            mSortButton.setOnClickListener(new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    onSortClick();
                }
            });
        }

        mTitleHolder = view.findViewById(R.id.header_holder);
        // Tapping the collapsed title toggles the form through onSearch; openContent makes this
        // holder unclickable while the form is open and hideContent re-enables it.
        mTitleHolder.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onSearch();
            }
        });

        if (mFader != null) {
            mFader.setOnClickListener(new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    onFaderClick();
                }
            });
        }

        mSearchIcon = view.findViewById(R.id.searchImage);
        mMiddleDiv = view.findViewById(R.id.middleDiv);
        mSwapImage = view.findViewById(R.id.swap_image);
        // Must run after mSwapImage and mMiddleDiv are bound, because the old-navigation branch
        // sets a listener on mSwapImage and initSwapFeature later edits both.
        initFeatureSwitchedUIComponents(view);

        view.findViewById(R.id.outboundHolder).setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onOutboundHolderClick();
            }
        });
        view.findViewById(R.id.inboundHolder).setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onInboundHolderClick();
            }
        });

        // setToolbar creates mRotateAnimation, which openContent/hideContent and the layout
        // callback below rely on.
        setToolbar();

        // In full-bleed activities the toolbar is padded down by the system bar size so its
        // contents sit below the status bar.
        if (((GoActivityBase) getActivity()).isFullBleed()) {
            int paddingTop = CoreUiUtil.getSystemBarSize(getContext());
            mToolbar.setPadding(0, paddingTop, 0, 0);
        }

        mHeaderContent.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        // Removed on the first callback so the open/close decision runs once per
                        // view creation, not on every relayout.
                        mHeaderContent.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);

                        // A height restored from the bundle wins over the fresh measurement; only
                        // a zero value triggers measuring.
                        mContentHeight = mContentHeight == 0 ? mHeaderContent.getHeight() : mContentHeight;

                        // Restored open state reopens instantly. Otherwise a new-navigation form
                        // that is before its first search or has unfilled places opens instantly,
                        // and every other case collapses instantly; e.g. a fresh new-navigation
                        // start with no origin opens the form.
                        if (!mIsContentOpened) {
                            if (isNewNavigationFeatureEnabled() && (mIsBeforeFirstSearch || !mPresenter.getSearchConfig().isPlacesFilledOut())) {
                                openContent(true);
                            } else {
                                hideContent(true);
                            }
                        } else {
                            openContent(true);
                        }

                        // With new navigation on and places unfilled, the FAB is tinted gray until
                        // updateView or openContent enables it.
                        if (isNewNavigationFeatureEnabled() && !mPresenter.getSearchConfig().isPlacesFilledOut()) {
                            disableFabSearchButton();
                        }
                    }
                });

        // Presenter is attached only after every view field is bound and mRotateAnimation exists.
        mPresenter.takeView(this);

        initSwapFeature();
        return view;
    }

    /**
     * Short toasts with localized prompts for an unset origin or destination.
     */
    public void showOriginNotFilledMessage() {
        Toast.makeText(getContext(), mLocalizationManager.getLocalizedString(R.string.dayview_pleaseselectoriginflights), Toast.LENGTH_SHORT).show();
    }

    public void showDestinationNotFilledMessage() {
        Toast.makeText(getContext(), mLocalizationManager.getLocalizedString(R.string.dayview_pleaseselectdestinationflights), Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the swap control only when places are filled out or new navigation is off; in the old
     * layout it also shrinks the middle divider's end margin to make room for the swap image.
     */
    private void initSwapFeature() {
        if (isPlacesFilledOutOrNewNavFeatureOff()) {
            if (isNewNavigationFeatureEnabled()) {
                mSwapImageHolder.setVisibility(View.VISIBLE);
            } else {
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMiddleDiv.getLayoutParams();
                layoutParams.setMarginEnd((int) getResources().getDimension(R.dimen.text_with_left_widget_start_minus_horizontal_padding));
                mSwapImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binds the views and listeners that exist in only one of the two layouts; which branch runs
     * matches the layout chosen in initRootView, since both read the same presenter flag.
     */
    private void initFeatureSwitchedUIComponents(View rootView) {

        if (isNewNavigationFeatureEnabled()) {
            mSwapImageHolder = rootView.findViewById(R.id.swap_image_holder);
            mSwapImageHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.onSwapClicked();
                }
            });

            mReturnHolder = rootView.findViewById(R.id.returnHolder);
            mDatesDivider = rootView.findViewById(R.id.returnHolder);

            View passangerHolder = rootView.findViewById(R.id.passenger_holder);
            passangerHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.onOpenPassengerInformation();
                }
            });

            View departureHolder = rootView.findViewById(R.id.departureHolder);
            departureHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOriginCalendarClicked();
                }
            });

            View returnHolder = rootView.findViewById(R.id.returnHolder);
            returnHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReturnCalendarClicked();
                }
            });

            mAdultText = (TextView) rootView.findViewById(R.id.adult_text);
            mInfantText = (TextView) rootView.findViewById(R.id.infant_text);
            mChildText = (TextView) rootView.findViewById(R.id.child_text);
            mCabinClassText = (TextView) rootView.findViewById(R.id.cabinclass_text);

            mFab = (GoFloatingActionButton) rootView.findViewById(R.id.fab);
            mFab.setOnClickListener(searchFabOnClickListener);

            mTripTypeTab = (TabLayout) rootView.findViewById(R.id.tripTypeTab);
            // Tab 0 is the return trip and tab 1 one-way; the selection listener maps position 0
            // to retour true, and updateView selects the tab matching the config.
            mTripTypeTab.addTab(mTripTypeTab.newTab().setText(mLocalizationManager.getLocalizedString(R.string.dayview_headertabnamereturncaps)));
            mTripTypeTab.addTab(mTripTypeTab.newTab().setText(mLocalizationManager.getLocalizedString(R.string.dayview_headertabnameonewaycaps)));
            mTripTypeTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    mPresenter.onRetourChanged(mTripTypeTab.getSelectedTabPosition() == 0);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            mToolbarDropShadow = rootView.findViewById(R.id.toolbarDropShadow);
        } else {
            mSwapImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.onSwapClicked();
                }
            });

            mReturnSwitch = (SwitchCompat) rootView.findViewById(R.id.returnSwitch);
            // Returning false leaves the touch unconsumed, so the switch still handles it normally
            // and its checked-change listener from selectReturn fires.
            mReturnSwitch.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

            // In the old layout the date text views themselves are the click targets for the
            // calendars.
            View departureHolder = rootView.findViewById(R.id.departureText);
            departureHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOriginCalendarClicked();
                }
            });
            View returnHolder = rootView.findViewById(R.id.returnText);
            returnHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onReturnCalendarClicked();
                }
            });
        }
    }

    /**
     * Inflation is not attached to the container; the fragment manager adds the returned view.
     */
    private View initRootView(LayoutInflater inflater, ViewGroup container) {
        return isNewNavigationFeatureEnabled() ? inflater.inflate(R.layout.fragment_phone_search_header_new_design, container, false) :
                inflater.inflate(R.layout.fragment_phone_search_header, container, false);
    }

    private boolean isPlacesFilledOutOrNewNavFeatureOff() {
        return isPlacesFilledOutOrNewNavFeatureOff(mPresenter.getSearchConfig());
    }

    /**
     * True when the config has both places filled, or unconditionally when new navigation is off,
     * so old-navigation code paths never block on unfilled places.
     */
    private boolean isPlacesFilledOutOrNewNavFeatureOff(SearchConfig config) {
        return config.isPlacesFilledOut() || !isNewNavigationFeatureEnabled();
    }

    /**
     * Gate for collapsing the form: places complete (or old navigation) and a search has already
     * run; e.g. new navigation with places filled but mIsBeforeFirstSearch still true yields
     * false.
     */
    private boolean isFilledOutSearchFormThatNotInitState() {
        return isPlacesFilledOutOrNewNavFeatureOff() && !mIsBeforeFirstSearch;
    }

    /**
     * The dialog targets this fragment with request code 1, so its result can reach
     * onPassengerInformationsDialogApplied below.
     */
    public void openPassengerInformationDialog(final CabinClass pCabinClass) {
        PassengerInformationDialog pid = PassengerInformationDialog.newInstanceWithPendingStateVersion(pCabinClass);
        pid.setTargetFragment(this, 1);

        pid.show(getFragmentManager(), "PassengerDialog");
    }

    /**
     * Saves the three values onCreate restores, keeping the open state, first-search flag and
     * measured height across recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        outstate.putBoolean(KEY_OPEN, mIsContentOpened);
        outstate.putBoolean(KEY_IS_BEFORE_FIRST_SEARCH, mIsBeforeFirstSearch);
        outstate.putInt(KEY_SEARCH_FORM_HEIGHT, mContentHeight);
    }

    /**
     * Rebinds the presenter on a presentation change by dropping and taking the view again.
     */
    @Override
    protected void onPresentationChanged(PresentationChangeTrigger pChangeTrigger) {
        super.onPresentationChanged(pChangeTrigger);
        mPresenter.dropView(this);
        mPresenter.takeView(this);
    }

    /**
     * Detaches the presenter together with the view; onCreateView attaches it again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.dropView(this);
    }

    /**
     * Builds the fragment-scoped component from the "config" argument plus optional direct-only
     * and sort/filter mediators supplied by the activity; a missing provider leaves that mediator
     * null in the module. The core component is cast to DayViewComponent, so the host must supply
     * one.
     */
    @Override
    protected DayViewPhoneHeaderFragmentComponent createViewScopedComponent(CoreComponent coreComponent, ActivityComponentBase activityComponent) {
        SearchConfig sc = (SearchConfig) getArguments().getSerializable("config");
        DirectOnlyHeaderMediator dohm = null;
        DirectOnlyHeaderMediatorProvider dohMProvider = getFragmentListener(getActivity(), DirectOnlyHeaderMediatorProvider.class);
        if (dohMProvider != null) {
            dohm = dohMProvider.getDirectOnlyHeaderMediator();
        }

        SortFilterMediator sfm = null;
        SortFilterMediatorProvider sfmProvider = getFragmentListener(getActivity(), SortFilterMediatorProvider.class);
        if (sfmProvider != null) {
            sfm = sfmProvider.getSortFilterMediator();
        }

        DayViewSearchHeaderPhoneModule fragmentModule = new DayViewSearchHeaderPhoneModule(sc, dohm, sfm);

        return DaggerDayViewPhoneHeaderFragment_DayViewPhoneHeaderFragmentComponent
                .builder()
                .dayViewComponent((DayViewComponent) coreComponent)
                .dayViewSearchHeaderPhoneModule(fragmentModule)
                .build();
    }

    public boolean isBeforeFirstSearch() {
        return mIsBeforeFirstSearch;
    }

    /**
     * A tap on the dimmed backdrop discards edits and collapses, but with new navigation only once
     * the form is complete and the first search has run.
     */
    public void onFaderClick() {
        if (!isNewNavigationFeatureEnabled() || isFilledOutSearchFormThatNotInitState()) {
            hideContentWithSearchFormCancellation(false);
        }
    }

    /**
     * Casts the target to DayViewFragment, so this fragment must have one as target before the
     * sort button is tapped.
     */
    void onSortClick() {
        ((DayViewFragment) getTargetFragment()).onSortClick();
    }

    /**
     * Toggles the form. Opening is always allowed; closing with new navigation needs filled places
     * and a completed first search, e.g. an open form with an empty destination stays open.
     */
    void onSearch() {
        if (!mIsContentOpened) {
            openContent(false);
        } else {
            if (!isNewNavigationFeatureEnabled() || (isPlacesFilledOutOrNewNavFeatureOff() && !isBeforeFirstSearch())) {
                hideContent(false);
            }
        }
    }

    /**
     * Ignored while an autosuggest screen is already shown (a check that only applies with new
     * navigation). The city/airport-only option is the inverse of the experiment flag, and the
     * screen is added with a fade in new navigation, plainly otherwise.
     */
    void onOutboundHolderClick() {
        if (!isAutosuggestDialogOpen()) {
            final GoActivityBase activity = (GoActivityBase) getActivity();

            AutoSuggestFragment fragment = AutoSuggestFragment.newInstance(AutoSuggestParams.createBuilder(mPresenter.getSearchConfig(), AutoSuggestType.ORIGIN_CHOOSER)
                    .setIsOnlyCityAirportEnabled(!mNewNavigationExperimentationHandler.isNewNavigationEnabled())
                    .setPlace(mPresenter.getSearchConfig().getOriginPlace())
                    .setIsNewNavigation(isNewNavigationFeatureEnabled()).build());
            fragment.setTargetFragment(this, 1);

            if (isNewNavigationFeatureEnabled()) {
                activity.addFragmentAndAddToBackStackWithFade(fragment, R.id.overFragmentHolder, AutoSuggestFragment.TAG, AutoSuggestFragment.TAG);
            } else {
                activity.addFragmentAndAddToBackStack(fragment, R.id.overFragmentHolder, AutoSuggestFragment.TAG, AutoSuggestFragment.TAG);
            }
        }
    }

    /**
     * An ANYWHERE destination is not prefilled into the chooser, so the user starts with an empty
     * field; with new navigation the overlay content is replaced rather than added.
     */
    void onInboundHolderClick() {
        if (!isAutosuggestDialogOpen()) {
            Place place = null;
            if (mPresenter.getSearchConfig().getDestinationPlace() != null && mPresenter.getSearchConfig().getDestinationPlace().getType() != PlaceType.ANYWHERE) {
                place = mPresenter.getSearchConfig().getDestinationPlace();
            }

            final GoActivityBase activity = (GoActivityBase) getActivity();

            AutoSuggestFragment fragment = AutoSuggestFragment.newInstance(AutoSuggestParams.createBuilder(mPresenter.getSearchConfig(), AutoSuggestType.DESTINATION_CHOOSER)
                    .setIsOnlyCityAirportEnabled(!mNewNavigationExperimentationHandler.isNewNavigationEnabled())
                    .setPlace(place).setIsNewNavigation(isNewNavigationFeatureEnabled()).setIsSecondLine(true).build());
            fragment.setTargetFragment(this, 1);

            if (isNewNavigationFeatureEnabled()) {
                activity.replaceFragmentWithoutTransitionAndAddToBackStackWithAnim(fragment, R.id.overFragmentHolder,
                        AutoSuggestFragment.TAG, AutoSuggestFragment.TAG);
            } else {
                activity.addFragmentAndAddToBackStack(fragment, R.id.overFragmentHolder, AutoSuggestFragment.TAG, AutoSuggestFragment.TAG);
            }
        }
    }

    /**
     * Opens the outbound calendar at the outbound date's month; getOutboundDate is dereferenced
     * without a check, so the config must carry one.
     */
    public void onOriginCalendarClicked() {
        openCalendar(mPresenter.getSearchConfig(), mPresenter.getSearchConfig().getOutboundDate().getDate(), DateSelectorType.OUTBOUND, CalendarMode.CALENDAR, mPresenter.isDirectOnly(), false);
    }

    /**
     * Starts at the inbound month only for a return trip with an inbound date; otherwise null is
     * passed and openCalendar sets no initial date.
     */
    public void onReturnCalendarClicked() {
        final boolean isRetour = mPresenter.getSearchConfig().isRetour() && mPresenter.getSearchConfig().getInboundDate() != null;
        openCalendar(mPresenter.getSearchConfig(), isRetour ? mPresenter.getSearchConfig().getInboundDate().getDate() : null, DateSelectorType.INBOUND, CalendarMode.CALENDAR, mPresenter.isDirectOnly(), false);
    }

    /**
     * Sends the chosen place to the presenter by chooser type, then pops the autosuggest screen;
     * any exception from the immediate pop (such as popping after state has been saved) is
     * swallowed.
     */
    @Override
    public void onAutosuggestSelected(SearchConfig pSearchConfig, AutoSuggestType pAutosuggestType) {
        if (pAutosuggestType == AutoSuggestType.ORIGIN_CHOOSER) {
            mPresenter.onOriginAutoSuggestPlaceSelected(pSearchConfig.getOriginPlace());
        } else {
            mPresenter.onDestinationAutoSuggestPlaceSelected(pSearchConfig.getDestinationPlace());
        }

        try {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        } catch (Exception e) {

        }
    }

    @Override
    public void onAutosuggestUpNavigationPressed() {
        try {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        } catch (Exception e) {

        }
    }

    /**
     * Forwards calendar results, including the direct-only choice, to the presenter.
     */
    @Override
    public void onCalendarSearchConfigChanged(SearchConfig pSearchConfig, boolean pIsDirectOnly) {
        mPresenter.onCalendarDatesSelected(pSearchConfig, pIsDirectOnly);
    }

    @Override
    public void onPassengerInformationsDialogApplied(boolean pHasPassengerConfigurationChanged, CabinClass pCabinClass) {
        mPresenter.onPassengerInformationsDialogApplied(pHasPassengerConfigurationChanged, pCabinClass);
    }

    /**
     * Returns true (back consumed) only when no calendar or autosuggest overlay is present,
     * collapsing is allowed, and the collapse actually animated. Because && short-circuits, edits
     * are cancelled only when the first conditions hold; an already-collapsed header gives
     * duration 0 and false, so back passes on.
     */
    @Override
    public boolean onBackNavigation() {
        boolean handledByFragment = !isCalendarDialogOpen() && !isAutosuggestDialogOpen();

        return (!isNewNavigationFeatureEnabled() || isFilledOutSearchFormThatNotInitState()) && handledByFragment &&
                hideContentWithSearchFormCancellation(false);

    }

    /**
     * With new navigation and an incomplete form this delegates to onBackNavigation, whose first
     * condition is then false, so it returns false without collapsing; every other case cancels
     * edits and collapses.
     */
    @Override
    public boolean onUpNavigation() {
        return isNewNavigationFeatureEnabled() && !isFilledOutSearchFormThatNotInitState() ? onBackNavigation() : hideContentWithSearchFormCancellation(false);
    }

    /**
     * The flag is cleared before hideContent so the collapse rotates the icon and later checks
     * treat the form as searched; config changes are confirmed only when the collapse animation
     * ends and the activity is still alive.
     */
    public void onDayViewSearch() {
        mIsBeforeFirstSearch = false;
        hideContent(false, new Runnable() {
            @Override
            public void run() {
                mPresenter.confirmSearchConfigChanges();
            }
        });
    }

    /**
     * Opens the top-deals activity for the given config and direct-only flag.
     */
    public void onFlexibleSearch(SearchConfig pSearchConfig, boolean pIsDirectOnly) {
        final Intent topDealsIntent = mFlightsNavigationHelper.createTopDealsIntent(getActivity(), pSearchConfig, pIsDirectOnly);
        getActivity().startActivity(topDealsIntent);
    }

    /**
     * Inbound path: a new config goes to the presenter, while onUpdateSearchConfig is the outbound
     * path to the activity listener.
     */
    public void onNewSearchConfig(SearchConfig pSearchConfig) {
        mPresenter.onSearchConfigUpdate(pSearchConfig);
    }

    public void onUpdateSearchConfig(SearchConfig pSearchConfig) {
        if (mListener != null) {
            mListener.onNewSearchConfiguration(pSearchConfig);
        }
    }

    /**
     * Does nothing while a calendar is already shown (checked only with new navigation). Selection
     * is exact-date; tablets show the calendar as a dialog, phones add it to the overlay holder on
     * the back stack, with request code 0 on the target.
     */
    @Override
    public void openCalendar(SearchConfig pSearchConfig, Date pInitMonth, DateSelectorType datePosition, CalendarMode calendarMode, boolean isDirectOnly, boolean isRetourOnly) {
        if (!isCalendarDialogOpen()) {
            CalendarOptions.Builder builder = CalendarOptions.createBuilder(pSearchConfig)
                    .setDatePosition(datePosition)
                    .setCalendarMode(calendarMode)
                    .setSelectionMode(SelectionMode.EXACT_DATE)
                    .setIsDirectOnly(isDirectOnly)
                    .setIsRetourOnly(isRetourOnly);

            if (pInitMonth != null) {
                builder.setInitDate(pInitMonth);
            }

            final CalendarFragment calFrag = CalendarFragment.newInstance(builder.build());
            calFrag.setTargetFragment(this, 0);

            if (CoreUiUtil.isTabletLayout(getActivity())) {
                calFrag.show(getFragmentManager(), CalendarFragment.TAG);
            } else {
                final GoActivityBase activityBase = (GoActivityBase) getActivity();
                activityBase.addFragmentAndAddToBackStack(calFrag, R.id.overFragmentHolder, CalendarFragment.TAG, CalendarFragment.TAG);
            }
        }
    }

    /**
     * When the calendar is dismissed on a one-way config, the return UI is reverted: the return
     * field fades out in new navigation, and the switch is unchecked otherwise.
     */
    @Override
    public void onCalendarCancelled() {
        if (!mPresenter.getSearchConfig().isRetour()) {
            if (isNewNavigationFeatureEnabled()) {
                updateReturnDateFieldVisibility(false);
            } else {
                selectReturn(false);
            }
        }
    }

    /**
     * The listener is removed before setChecked so the programmatic change triggers neither the
     * presenter nor the calendar, then reinstalled. A user uncheck makes the trip one-way; a check
     * opens the inbound calendar, and a cancel there unchecks again through onCalendarCancelled.
     */
    public void selectReturn(boolean pIsSelected) {
        mReturnSwitch.setOnCheckedChangeListener(null);
        mReturnSwitch.setChecked(pIsSelected);
        mReturnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    mPresenter.onRetourChanged(false);
                } else {
                    openCalendar(mPresenter.getSearchConfig(), mPresenter.getSearchConfig().getInboundDate() != null ? mPresenter.getSearchConfig().getInboundDate().getDate() : null, DateSelectorType.INBOUND, CalendarMode.CALENDAR, mPresenter.isDirectOnly(), false);
                }
            }
        });
    }

    /**
     * Debounces refreshes through the toolbar's message queue: each call removes the pending
     * runnable and posts a new one 150 ms out, so calls at 0, 50 and 100 ms produce one updateView
     * at about 250 ms with the last arguments.
     */
    public void cancelParamsAndUpdateView(final SearchConfig pSearchConfig, final PassengerConfig pPassengerConfig) {
        mToolbar.removeCallbacks(mUpdateViewRunnable);
        mUpdateViewRunnable = new Runnable() {
            @Override
            public void run() {
                updateView(pSearchConfig, pPassengerConfig);
            }
        };
        mToolbar.postDelayed(mUpdateViewRunnable, 150);
    }

    /**
     * Dates and trip type come from the given config, while the place texts are rebuilt from the
     * presenter's current config.
     */
    public void updateView(SearchConfig pSearchConfig, PassengerConfig pPassengerConfig) {
        mOutboundText.setText(getFromDateText(pSearchConfig, true));
        mInboundText.setText(getToDateText(pSearchConfig, true));

        final boolean isRetour = pSearchConfig.isRetour();
        if (isNewNavigationFeatureEnabled()) {
            mStaticToolbarTitle.setText(mLocalizationManager.getLocalizedString(R.string.searchform_searchflightslabel));
            mSwapImageHolder.setVisibility(mPresenter.getSearchConfig().isPlacesFilledOut() ? View.VISIBLE : View.GONE);
            // Passenger counts are formatted with the native locale so digits match the app's
            // language.
            mAdultText.setText(String.format(mLocalizationManager.getNativeLocale(), "%d", pPassengerConfig.getAdults()));
            mChildText.setText(String.format(mLocalizationManager.getNativeLocale(), "%d", pPassengerConfig.getChildren()));
            mInfantText.setText(String.format(mLocalizationManager.getNativeLocale(), "%d", pPassengerConfig.getInfants()));
            mCabinClassText.setText(mLocalizationManager.getLocalizedString(getCabinClassResId(pSearchConfig.getCabinClass())));

            // Only enables the FAB; the gray tint is applied by the layout callback in
            // onCreateView when places are unfilled.
            if (pSearchConfig.isPlacesFilledOut() && mIsContentOpened) {
                enableFabSearchButton();
            }

            // Index 1 for one-way, 0 for return, matching the tab order added in
            // initFeatureSwitchedUIComponents.
            mTripTypeTab.getTabAt(!isRetour ? 1 : 0).select();
            updateReturnDateFieldVisibility(isRetour);
        } else {
            mSwapImage.setVisibility(View.VISIBLE);
            selectReturn(isRetour);
        }

        updatePlacesTexts(mPresenter.getSearchConfig());
    }

    /**
     * Showing makes the views visible before fading them to 1; hiding fades to 0 and sets GONE
     * only when the set ends, so the layout collapses after the fade. These sets are not tracked
     * in mRunningAnimatorSet, so a later call does not cancel an earlier one.
     */
    public void updateReturnDateFieldVisibility(boolean isRetour) {
        final AnimatorSet set = new AnimatorSet();
        set.setDuration(ANIM_TIME_IN_MS);

        final List<Animator> animators = new ArrayList<>();

        final float alpha;
        if (isRetour) {
            alpha = 1;
            mReturnHolder.setVisibility(View.VISIBLE);
            mDatesDivider.setVisibility(View.VISIBLE);
        } else {
            alpha = 0;
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    super.onAnimationEnd(animation);
                    mReturnHolder.setVisibility(View.GONE);
                    mDatesDivider.setVisibility(View.GONE);
                }
            });
        }

        animators.add(ObjectAnimator.ofFloat(mDatesDivider, View.ALPHA, alpha));
        animators.add(ObjectAnimator.ofFloat(mReturnHolder, View.ALPHA, alpha));

        set.playTogether(animators);
        set.start();
    }

    /**
     * An already-open form reopens with duration 0, so repeated calls snap rather than replay the
     * animation; e.g. the restored open state in onCreateView calls this with true.
     */
    public void openContent(boolean pInstant) {
        final boolean instant = pInstant || mIsContentOpened;
        final int duration = instant ? 0 : ANIM_TIME_IN_MS;

        // Before the first search, and when no autosuggest is showing, the navigation icon is a
        // plain back arrow; otherwise it is the rotating drawable that rotateIcon animates.
        if (mIsBeforeFirstSearch && !isAutosuggestDialogOpen()) {
            mToolbar.setNavigationIcon(R.drawable.ic_back_light);
        } else {
            mToolbar.setNavigationIcon(mRotateAnimation.getAnimationDrawable());
        }

        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        // On start the FAB and backdrop become visible and the title holder stops taking taps;
        // animated views get hardware layers for the duration.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mFab != null) {
                    mFab.setVisibility(View.VISIBLE);
                }
                mTitleHolder.setClickable(false);
                mFader.setVisibility(View.VISIBLE);
                if (isNewNavigationFeatureEnabled()) {
                    mStaticToolbarTitle.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                } else if (mSortHolder != null) {
                    mSortHolder.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
                mHeaderContent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                mToolbarTitle.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            // A cancelled set, e.g. one superseded by hideContent, still runs the end cleanup so
            // layers are released and the field is cleared.
            @Override
            public void onAnimationCancel(Animator animation) {
                onAnimationEnd(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleanup is skipped when the activity is gone, finishing or being recreated for a
                // configuration change.
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isChangingConfigurations()) {

                    if (isNewNavigationFeatureEnabled()) {
                        mStaticToolbarTitle.setLayerType(View.LAYER_TYPE_NONE, null);
                    } else if (mSortHolder != null) {
                        mSortHolder.setLayerType(View.LAYER_TYPE_NONE, null);
                    }

                    if (mOverFlowIcon != null) {
                        mOverFlowIcon.setVisibility(View.GONE);
                    }
                    if (mPriceAlertIcon != null) {
                        mPriceAlertIcon.setVisibility(View.GONE);
                    }
                    mHeaderContent.setLayerType(View.LAYER_TYPE_NONE, null);
                    mToolbarTitle.setLayerType(View.LAYER_TYPE_NONE, null);
                    mRunningAnimatorSet = null;
                }
            }
        });
        set.setInterpolator(new AccelerateDecelerateInterpolator());

        List<Animator> animators = new ArrayList<>();
        // Slides the form from its collapsed offset back to its natural position.
        animators.add(ObjectAnimator.ofFloat(mHeaderContent, View.TRANSLATION_Y, 0));

        if (isNewNavigationFeatureEnabled()) {
            animators.add(ObjectAnimator.ofFloat(mToolbarDropShadow, View.ALPHA, 1.f));
        } else if (mSortHolder != null) {
            // In the old layout the sort holder moves down by the form height so it stays below
            // the expanded form.
            animators.add(ObjectAnimator.ofFloat(mSortHolder, View.TRANSLATION_Y, mContentHeight));
        }
        animators.add(ObjectAnimator.ofFloat(mSearchIcon, View.ALPHA, 0.0f));
        if (mStaticToolbarTitle != null) {
            animators.add(ObjectAnimator.ofFloat(mStaticToolbarTitle, View.ALPHA, 1.0f));
        }
        if (mOverFlowIcon != null) {
            animators.add(ObjectAnimator.ofFloat(mOverFlowIcon, View.ALPHA, 0.0f));
        }
        if (mPriceAlertIcon != null) {
            animators.add(ObjectAnimator.ofFloat(mPriceAlertIcon, View.ALPHA, 0.0f));
        }
        if (isNewNavigationFeatureEnabled() && isPlacesFilledOutOrNewNavFeatureOff()) {
            animators.add(getSearchFABScaleUpAnimator(pInstant));
        }
        // The collapsed title fades out while dropping by the vertical padding, then returns to 0
        // in hideContent.
        animators.add(ObjectAnimator.ofFloat(mToolbarTitle, View.ALPHA, 0.0f));
        animators.add(ObjectAnimator.ofFloat(mToolbarTitle, View.TRANSLATION_Y, getResources().getDimension(R.dimen.vertical_padding)));
        // Backdrop fades to half opacity; hideContent fades it to 0 and makes it invisible on end.
        animators.add(ObjectAnimator.ofFloat(mFader, View.ALPHA, 0.5f));

        if (isNewNavigationFeatureEnabled() && isPlacesFilledOutOrNewNavFeatureOff()) {
            enableFabSearchButton();
        }

        set.playTogether(animators);

        // Assignment must follow the cancel: the cancelled set's end handler sets
        // mRunningAnimatorSet to null, which would otherwise wipe out the new set.
        if (mRunningAnimatorSet != null) {
            mRunningAnimatorSet.cancel();
        }
        mRunningAnimatorSet = set;
        set.start();

        // Forces the not-expanded state before rotateIcon toggles it, so opening always rotates
        // from the same starting point whatever earlier calls did.
        if (mRotateAnimation.isExpanded()) {
            mRotateAnimation.setExpanded(false);
        }
        rotateIcon(instant);
        mIsContentOpened = true;
    }

    /**
     * Both overlay checks are always false with new navigation off, so the old flow never blocks
     * on them.
     */
    private boolean isAutosuggestDialogOpen() {
        return isNewNavigationFeatureEnabled() && ((GoActivityBase) getActivity()).hasFragmentWithTag(AutoSuggestFragment.TAG);
    }

    private boolean isCalendarDialogOpen() {
        return isNewNavigationFeatureEnabled() && ((GoActivityBase) getActivity()).hasFragmentWithTag(CalendarFragment.TAG);
    }

    /**
     * Discards pending form edits through the presenter, then collapses; returns whether an
     * animation ran.
     */
    public boolean hideContentWithSearchFormCancellation(boolean pInstant) {
        mPresenter.cancelSearchConfigChanges();
        return hideContent(pInstant);
    }

    public boolean hideContent(boolean pInstant) {
        return hideContent(pInstant, null);
    }

    /**
     * Collapses the form. It runs instantly when asked or when already closed, and returns true
     * only when an animation actually ran, which back handling uses to decide whether the press
     * was consumed. The optional endAction runs after the animation ends, and only if the activity
     * is still alive.
     */
    public boolean hideContent(boolean pInstant, final Runnable endAction) {
        final boolean instant = pInstant || !mIsContentOpened;
        final int duration = instant ? 0 : ANIM_TIME_IN_MS;

        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mOverFlowIcon != null) {
                    mOverFlowIcon.setVisibility(View.VISIBLE);
                }
                if (mPriceAlertIcon != null) {
                    mPriceAlertIcon.setVisibility(View.VISIBLE);
                }

                if (isNewNavigationFeatureEnabled()) {
                    mStaticToolbarTitle.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                } else if (mSortHolder != null) {
                    mSortHolder.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
                mHeaderContent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                mToolbarTitle.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                onAnimationEnd(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isChangingConfigurations()) {

                    if (isNewNavigationFeatureEnabled()) {
                        mStaticToolbarTitle.setLayerType(View.LAYER_TYPE_NONE, null);
                    } else if (mSortHolder != null) {
                        mSortHolder.setLayerType(View.LAYER_TYPE_NONE, null);
                    }
                    // End state of a collapsed header: plain back icon, tappable title, invisible
                    // backdrop, hidden FAB; the end action runs last.
                    mToolbar.setNavigationIcon(R.drawable.ic_back_light);
                    mTitleHolder.setClickable(true);
                    mFader.setVisibility(View.INVISIBLE);
                    mHeaderContent.setLayerType(View.LAYER_TYPE_NONE, null);
                    mToolbarTitle.setLayerType(View.LAYER_TYPE_NONE, null);
                    mRunningAnimatorSet = null;
                    if (mFab != null) {
                        mFab.setVisibility(View.GONE);
                    }
                    if (endAction != null) {
                        endAction.run();
                    }
                }
            }
        });
        set.setInterpolator(new AccelerateDecelerateInterpolator());

        List<Animator> animators = new ArrayList<>();
        // Moves the form up by its measured height so it sits fully above its natural position.
        animators.add(ObjectAnimator.ofFloat(mHeaderContent, View.TRANSLATION_Y, -mContentHeight));

        if (isNewNavigationFeatureEnabled()) {
            animators.add(ObjectAnimator.ofFloat(mToolbarDropShadow, View.ALPHA, 0.f));
        } else if (mSortHolder != null) {
            animators.add(ObjectAnimator.ofFloat(mSortHolder, View.TRANSLATION_Y, 0));
        }

        animators.add(ObjectAnimator.ofFloat(mSearchIcon, View.ALPHA, 1.0f));
        if (mStaticToolbarTitle != null) {
            animators.add(ObjectAnimator.ofFloat(mStaticToolbarTitle, View.ALPHA, 0.0f));
        }
        if (mOverFlowIcon != null) {
            animators.add(ObjectAnimator.ofFloat(mOverFlowIcon, View.ALPHA, 1.0f));
        }
        if (mPriceAlertIcon != null) {
            animators.add(ObjectAnimator.ofFloat(mPriceAlertIcon, View.ALPHA, 1.0f));
        }
        animators.add(ObjectAnimator.ofFloat(mToolbarTitle, View.ALPHA, 1.0f));
        animators.add(ObjectAnimator.ofFloat(mToolbarTitle, View.TRANSLATION_Y, 0));
        animators.add(ObjectAnimator.ofFloat(mFader, View.ALPHA, 0.0f));

        if (isNewNavigationFeatureEnabled() && isPlacesFilledOutOrNewNavFeatureOff()) {
            animators.add(getSearchFABScaleDownAnimator(instant));
        }

        set.playTogether(animators);

        if (mRunningAnimatorSet != null) {
            mRunningAnimatorSet.cancel();
        }
        mRunningAnimatorSet = set;
        set.start();

        // Forces the expanded state, but the icon is rotated only after the first search; before
        // it the plain back arrow stays.
        if (!mRotateAnimation.isExpanded()) {
            mRotateAnimation.setExpanded(true);
        }
        if (!mIsBeforeFirstSearch) {
            rotateIcon(instant);
        }

        mIsContentOpened = false;

        // E.g. pInstant false on an open form gives 300 ms and true; any instant or already-closed
        // case gives 0 and false.
        return duration != 0;
    }

    public void setSortButtonText(String pText) {
        if (mSortButton != null) {
            mSortButton.setText(pText);
        }
    }

    public void showSortButton() {
        if (mSortHolder != null) {
            mSortHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * findItem returns null for an unknown id, and the resulting exception is caught and logged
     * instead of propagating; the other menu setters below follow the same pattern.
     */
    public void setMenuItemIcon(int pMenuItemId, int pDrawableId) {
        try {
            mToolbar.getMenu().findItem(pMenuItemId).setIcon(pDrawableId);
        } catch (Exception e) {
            SLOG.e(TAG, "Unable to setMenuItemIcon to " + pDrawableId);
        }
    }

    public void setMenuActionView(int pMenuItemId, int pLayoutId) {
        try {
            // -1 clears the item's action view; any other value is inflated as a layout resource.
            if (pLayoutId == -1) {
                mToolbar.getMenu().findItem(pMenuItemId).setActionView(null);
            } else {
                mToolbar.getMenu().findItem(pMenuItemId).setActionView(pLayoutId);
            }
        } catch (Exception e) {
            SLOG.e(TAG, "Unable to setMenuActionView to " + pLayoutId);
        }
    }

    public void setMenuItemVisibility(int pMenuItemId, boolean pIsVisible) {
        try {
            mToolbar.getMenu().findItem(pMenuItemId).setVisible(pIsVisible);
        } catch (Exception e) {
            SLOG.e(TAG, "Unable to setMenuItemVisibility to " + pIsVisible);
        }
    }

    public void setMenuItemText(int pMenuItemId, String pText) {
        try {
            mToolbar.getMenu().findItem(pMenuItemId).setTitle(pText);
        } catch (Exception e) {
            SLOG.e(TAG, "Unable to setMenuItemText to " + pText);
        }
    }

    /**
     * Looks up a menu item view inside the toolbar by id; null before the view exists or when the
     * item has no view.
     */
    public View getMenuView(int menuItem) {
        return mToolbar != null ? mToolbar.findViewById(menuItem) : null;
    }

    /**
     * The year is included when outbound and inbound years differ; the weekday is added only with
     * new navigation and withDays.
     */
    private String getFromDateText(SearchConfig pSearchConfig, boolean withDays) {
        final boolean diffYear = DateFormatter.isDifferentYear(pSearchConfig.getOutboundDate(), pSearchConfig.getInboundDate());
        return DateFormatter.formatDateShortGeneral(mLocalizationManager, pSearchConfig.getOutboundDate(), diffYear, isNewNavigationFeatureEnabled() && withDays);
    }

    private String getToDateText(SearchConfig pSearchConfig, boolean withDays) {
        final boolean diffYear = DateFormatter.isDifferentYear(pSearchConfig.getOutboundDate(), pSearchConfig.getInboundDate());
        // With no inbound date the field shows the localized prompt to choose a return date.
        return pSearchConfig.getInboundDate() != null
                ? DateFormatter.formatDateShortGeneral(mLocalizationManager, pSearchConfig.getInboundDate(), diffYear, isNewNavigationFeatureEnabled() && withDays)
                : mLocalizationManager.getLocalizedString(R.string.calendar_choosereturndate);
    }

    /**
     * Falls back to economy when the cabin class is null or not one of the four listed.
     */
    private int getCabinClassResId(CabinClass cabinclass) {
        int textId = R.string.common_cabinclasseconomy;

        if (cabinclass != null) {
            switch (cabinclass) {
                case BUSINESS:
                    textId = R.string.common_cabinclassbusiness;
                    break;
                case ECONOMY:
                    textId = R.string.common_cabinclasseconomy;
                    break;
                case FIRST:
                    textId = R.string.common_cabinclassfirst;
                    break;
                case PREMIUMECONOMY:
                    textId = R.string.common_cabinclasspremiumeconomy;
                    break;
            }
        }
        return textId;
    }

    /**
     * Every branch on the feature flag reads it from the presenter, so it is valid only after
     * injection in onCreate.
     */
    private boolean isNewNavigationFeatureEnabled() {
        return mPresenter.isNewNavigationFeatureEnabled();
    }

    /**
     * Localizes the origin first and the destination inside the origin's callback, so the toolbar
     * title is built once with both results. Each level has a success action taking the localized
     * place and a fallback Action0 using the raw place, giving four paths. Dates and trip type are
     * computed before the asynchronous calls.
     */
    private void updatePlacesTexts(SearchConfig searchConfig) {
        final Place from = searchConfig.getOriginPlace();
        final Place to = searchConfig.getDestinationPlace();
        final String fromDate = getFromDateText(searchConfig, false);
        final String toDate = getToDateText(searchConfig, false);
        final boolean isRetour = searchConfig.isRetour();

        FlightsPlatformUiUtil.getPlaceNameManager(getContext()).forceLocalizedPlace(from,
                new PlaceNameManager.PlaceChangeHandler(null, null, new Action1<Place>() {
                    @Override
                    public void call(final Place place) {
                        updatePlaceText(mFromText, place, R.string.home_departingfrom);

                        FlightsPlatformUiUtil.getPlaceNameManager(getContext()).forceLocalizedPlace(to, new PlaceNameManager.PlaceChangeHandler(null, null, new Action1<Place>() {
                            @Override
                            public void call(Place toPlace) {
                                updatePlaceText(mToText, toPlace, R.string.home_flyingto);
                                updateToolbarText(place, toPlace, fromDate, toDate, isRetour);
                            }
                        }, new Action0() {
                            @Override
                            public void call() {
                                updatePlaceText(mToText, to, R.string.home_flyingto);
                                updateToolbarText(place, to, fromDate, toDate, isRetour);
                            }
                        }, mPlaceChangeHandlers));
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        updatePlaceText(mFromText, from, R.string.home_departingfrom);

                        FlightsPlatformUiUtil.getPlaceNameManager(getContext()).forceLocalizedPlace(to, new PlaceNameManager.PlaceChangeHandler(null, null, new Action1<Place>() {
                            @Override
                            public void call(Place place) {
                                updatePlaceText(mToText, place, R.string.home_flyingto);
                                updateToolbarText(from, place, fromDate, toDate, isRetour);
                            }
                        }, new Action0() {
                            @Override
                            public void call() {
                                updatePlaceText(mToText, to, R.string.home_flyingto);
                                updateToolbarText(from, to, fromDate, toDate, isRetour);
                            }
                        }, mPlaceChangeHandlers));
                    }
                }, mPlaceChangeHandlers));
    }

    /**
     * A place of UNKNOWN type clears the text and shows the localized hint instead, e.g.
     * "departing from" for an unset origin; place is dereferenced, so it must not be null.
     */
    private void updatePlaceText(TextView textView, Place place, int emptyStringId) {
        if (textView != null) {
            if (place.getType() != PlaceType.UNKNOWN) {
                textView.setText(PlaceFormatter.format(place, mLocalizationManager));
            } else {
                textView.setText("");
                textView.setHint(mLocalizationManager.getLocalizedString(emptyStringId));
            }
        }
    }

    private void updateToolbarText(Place origin, Place destination, String fromDate, String toDate, boolean isRetour) {
        if (mToolbarTitle != null) {
            // The title is blank until places are complete (or old navigation) and the first
            // search has run.
            if (!(isPlacesFilledOutOrNewNavFeatureOff() && !mIsBeforeFirstSearch)) {
                mToolbarTitle.setText("");
            } else {
                // First line: origin and destination ids joined by the localized separator.
                String airportPlacesString = mLocalizationManager
                        .getComplexString(R.string.common_separator,
                                new String[]{
                                        PlaceFormatter.formatIdOnly(origin, mLocalizationManager),
                                        PlaceFormatter.formatIdOnly(destination, mLocalizationManager),
                                });

                // Second line: both dates joined for a return trip, only the outbound date for
                // one-way.
                String datesString = isRetour ? mLocalizationManager
                        .getComplexString(R.string.common_separator,
                                new String[]{
                                        fromDate,
                                        toDate}) :
                        fromDate;

                // The two lines are combined into one spannable, with the dates line tinted in
                // mSubTitleColor.
                CharSequence title = FlightsPlatformUiUtil.createToolbarTwoLineTitle(
                        airportPlacesString,
                        datesString,
                        mSubTitleColor);
                mToolbarTitle.setText(title, TextView.BufferType.SPANNABLE);
            }
        }
    }

    private void setToolbar() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the form open: new navigation with an incomplete form falls back to the
                // activity's back handling; otherwise edits are cancelled, the form collapses and
                // the close tap is logged.
                if (DayViewPhoneHeaderFragment.this.mIsContentOpened) {
                    if (isNewNavigationFeatureEnabled() && !isFilledOutSearchFormThatNotInitState()) {
                        getActivity().onBackPressed();
                    } else {
                        hideContentWithSearchFormCancellation(false);
                        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.TAPPED, getSelfParentPicker(), getString(R.string.analytics_name_dayview_close_header_button));
                    }

                } else {
                    // With the form closed, up navigation goes to a BackAndUpNavigator target
                    // fragment, then to a BackAndUpNavigator activity, else to plain back.
                    if (getTargetFragment() != null && getTargetFragment() instanceof BackAndUpNavigator) {
                        ((BackAndUpNavigator) getTargetFragment()).onUpNavigation();
                    } else if (getActivity() != null && getActivity() instanceof BackAndUpNavigator) {
                        ((BackAndUpNavigator) getActivity()).onUpNavigation();
                    } else {
                        getActivity().onBackPressed();
                    }
                }
            }
        });

        // The menu is inflated before the icon lookups below, since those views exist only
        // afterwards.
        mToolbar.inflateMenu(R.menu.menu_dayview);

        mOverFlowIcon = mToolbar.findViewById(R.id.menu_dayview_overflow_menu);
        final MenuItem item = mToolbar.getMenu().findItem(R.id.share);
        if (item != null) {
            item.setTitle(mLocalizationManager.getLocalizedString(R.string.dayview_sharesearch));
            item.setVisible(true);
        }

        // Menu clicks go to the target fragment when one is set, else to the activity.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                return getTargetFragment() != null ? getTargetFragment().onOptionsItemSelected(menuItem)
                        : getActivity().onOptionsItemSelected(menuItem);
            }
        });

        mPriceAlertIcon = mToolbar.findViewById(R.id.menu_dayview_price_alert);
        final MenuItem priceAlertItem = mToolbar.getMenu().findItem(R.id.share);
        if (priceAlertItem != null) {
            priceAlertItem.setTitle(mLocalizationManager.getLocalizedString(R.string.dayview_sharesearch));
        }

        // Rotating icon between the back and close drawables; before the first search the plain
        // back arrow is shown instead.
        mRotateAnimation = new ImageChangeWithRotateAnimation(getActivity(),
                R.drawable.ic_back_dayview_light,
                R.drawable.ic_close_dayview_light);
        if (mIsBeforeFirstSearch) {
            mToolbar.setNavigationIcon(R.drawable.ic_back_light);
        } else {
            mToolbar.setNavigationIcon(mRotateAnimation.getAnimationDrawable());
        }

        // Tells the container the menu is ready, once all menu lookups above have finished.
        if (mSearchHeaderContainerListener != null) {
            mSearchHeaderContainerListener.onSearchHeaderMenuLoaded();
        }
    }

    /**
     * Duration is set before toggling so instant open/close also snaps the icon.
     */
    private void rotateIcon(boolean pInstant) {
        mRotateAnimation.setDuration(pInstant ? 0 : ANIM_TIME_IN_MS);
        mRotateAnimation.toggle();
    }

    /**
     * Enabled and disabled looks differ only in background tint; both do nothing in the old
     * layout, which has no FAB.
     */
    public void enableFabSearchButton() {
        if (mFab != null) {
            final int selectButtonBackgroundColorSelect = ContextCompat.getColor(getContext(), R.color.select_button_background_color_selector);
            mFab.setBackgroundTintList(ColorStateList.valueOf(selectButtonBackgroundColorSelect));
        }
    }

    private void disableFabSearchButton() {
        if (mFab != null) {
            final int enbledFABColor = ContextCompat.getColor(getContext(), R.color.gray_100);
            mFab.setBackgroundTintList(ColorStateList.valueOf(enbledFABColor));
        }
    }

    private ObjectAnimator getSearchFABScaleUpAnimator(boolean instant) {
        return getFabObjectAnimator(1.f).setDuration(instant ? 0 : ANIM_TIME_IN_MS);
    }

    private ObjectAnimator getSearchFABScaleDownAnimator(boolean instant) {
        return getFabObjectAnimator(0.f).setDuration(instant ? 0 : ANIM_TIME_IN_MS);
    }

    /**
     * Animates scaleX and scaleY together to the same value, so the FAB grows from or shrinks to
     * its centre.
     */
    private ObjectAnimator getFabObjectAnimator(float value) {
        return ObjectAnimator.ofPropertyValuesHolder(mFab, PropertyValuesHolder.ofFloat("scaleX", value),
                PropertyValuesHolder.ofFloat("scaleY", value));
    }

    /**
     * Created at construction, so it is ready when initFeatureSwitchedUIComponents attaches it to
     * the FAB.
     */
    private View.OnClickListener searchFabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            mPresenter.onSearchFabClicked();
        }
    };

    /**
     * Fragment-scoped component whose generated builder is used in createViewScopedComponent and
     * which injects this fragment in onCreate.
     */
    @FragmentScope
    public interface DayViewPhoneHeaderFragmentComponent extends FragmentComponent<DayViewPhoneHeaderFragment> {
    }

}
