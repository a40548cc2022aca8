/*
 * Screen for picking a flight origin or destination by typing into a search box, choosing from a
 * suggestion list, or picking a date preset. The fragment forwards the typed text, item taps,
 * preset taps and location-permission results to the injected AutoSuggestPresenter. The presenter
 * calls back into initLayout, visualizeData, setQuery, showError and onNewSearchConfiguration. A
 * finished choice is logged to Facebook analytics and passed to whichever listener interfaces the
 * host activity or parent fragment implements. In the new-navigation mode the header is styled and
 * animated like a card, and a touch outside the list closes the screen.
 */
package net.brasaro.platform.flights.fragment.search;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brasaro.sdk.common.error.SkyErrorType;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.activity.base.PresentationChangeTrigger;
import net.brasaro.go.core.adapter.GoArrayObjectAdapter;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigationConsumer;
import net.brasaro.go.core.fragment.dialog.QuestionDialog;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;
import net.brasaro.platform.flights.datahandler.localization.PlaceNameManager;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.listcell.model.AutoSuggestNearbyModel;
import net.brasaro.platform.flights.listcell.model.AutoSuggestRecentsModel;
import net.brasaro.platform.flights.listcell.model.AutoSuggestResultModel;
import net.brasaro.platform.flights.listcell.model.AutoSuggestTopModel;
import net.brasaro.platform.flights.module.search.AutoSuggestModule;
import net.brasaro.platform.flights.parameter.AutoSuggestParams;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.AutoSuggestDateItem;
import net.brasaro.platform.flights.presenter.search.AutoSuggestPresenter;
import net.brasaro.platform.flights.util.FlightsPlatformUiUtil;
import net.brasaro.platform.flights.util.PlaceUtil;
import net.brasaro.platform.location.LocationPermissionDelegate;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Extends the base fragment and implements four roles: touch listener for the new-navigation close
 * gesture, back/up navigation consumer, question-dialog listener, and location-permission delegate
 * for the presenter. The view-scoped Dagger component built in createViewScopedComponent injects
 * the presenter and the analytics helper in onCreate.
 */
@SuppressWarnings("PMD.AvoidReassigningParameters")
public class AutoSuggestFragment extends GoFragmentBase implements View.OnTouchListener, BackAndUpNavigationConsumer, QuestionDialog.QuestionDialogListener, LocationPermissionDelegate {

    public static final String TAG = AutoSuggestFragment.class.getSimpleName();

    /**
     * Request code passed to requestPermissions by askLocationPermission;
     * onRequestPermissionsResult acts only on this code.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 42;
    /**
     * Request code attached to the location-rationale dialog; onQuestionDialogPositiveClick treats
     * it as the signal to request the permission instead of retrying the search.
     */
    public static final int REQUEST_EXPLANATION = 44;
    /**
     * Key under which the chooser type survives recreation in onSaveInstanceState, so onCreate
     * does not need to read the arguments again.
     */
    public static final String BUNDLE_KEY_TYPE = "as_type";

    /**
     * Both listener fields may stay null when neither the activity nor the parent fragment
     * implements the interface, so every call through them is null-checked.
     */
    AutoSuggestFragmentListener mListener;
    NewNavigationAutosuggestFragmentListener mNewNavigationAutosuggestFragmentListener;

    @Inject
    AutoSuggestPresenter mPresenter;

    View mParent;

    RecyclerViewAdapter mAdapter;
    RecyclerView mRecyclerView;
    EditText mSearchEditText;
    ImageView mClear;
    Toolbar mToolbar;
    ImageView mIcon;
    RelativeLayout mHeader;

    GoArrayObjectAdapter mAdapterItems;
    @Inject
    FacebookAnalyticsHelper mFacebookAnalytics;

    /**
     * Chooser type; getName reads it to pick the analytics screen name. It stays null if neither
     * the saved state nor the arguments supply it.
     */
    private AutoSuggestType mType;
    /**
     * Set on ACTION_DOWN over a list row in onTouch. No other code in this class clears it.
     */
    private boolean mStartGestureOnCellElement = false;

    /**
     * Handed to each PlaceNameManager.PlaceChangeHandler built in initLayout, for place-name
     * localization callbacks.
     */
    private final List<PlaceNameManager.PlaceChangeHandler> mPlaceChangeHandlers = new ArrayList<>();

    /**
     * Static, so the value is shared by every instance of this fragment. emulateCardViewTransforms
     * writes it, and setTopMargin applies it to the header after the second-line animation.
     */
    private static int topMargin = 0;

    /**
     * Creates a new instance.
     *
     * @param autoSuggestParams the AutoSuggestParams object that covers everything needed. No other params should be passed to this Fragment
     */
    public static AutoSuggestFragment newInstance(AutoSuggestParams autoSuggestParams) {
        // The whole AutoSuggestParams goes into the arguments under one key. Both onCreate and
        // createViewScopedComponent read it back from there, so the fragment must be created
        // through this method.
        AutoSuggestFragment fragment = new AutoSuggestFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_key_AutoSuggestParams", autoSuggestParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Hides the keyboard and drops focus before the selection, then sends each row model type to
     * its own presenter method. A data object of any other type is ignored after the keyboard is
     * hidden.
     */
    RecyclerViewAdapter.OnItemClickedListener mOnItemClickedListener = new RecyclerViewAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(View v, Object data, int position) {
            hideKeyboard(mSearchEditText);
            mSearchEditText.clearFocus();
            if (data instanceof AutoSuggestRecentsModel) {
                AutoSuggestRecentsModel recentSelected = (AutoSuggestRecentsModel) data;
                mPresenter.onRecentPlaceSelected(recentSelected);
            } else if (data instanceof AutoSuggestResultModel) {
                AutoSuggestResultModel autoSuggestSelected = (AutoSuggestResultModel) data;
                mPresenter.onAutoSuggestPlaceSelected(autoSuggestSelected.getPlace());
            } else if (data instanceof AutoSuggestTopModel) {
                AutoSuggestTopModel topSelected = (AutoSuggestTopModel) data;
                mPresenter.onTopOfferSelected(topSelected.getRoute());
            } else if (data instanceof AutoSuggestNearbyModel) {
                AutoSuggestNearbyModel nearbySelected = (AutoSuggestNearbyModel) data;
                mPresenter.onNearbyPlaceSelected(nearbySelected.getNearbyPlace());

            }
        }
    };

    /**
     * Called for taps on child views inside a cell. The cast assumes only date-preset cells report
     * child clicks; any other object type would throw ClassCastException here.
     */
    ChildClickPresenter.OnCellChildClickListener mChildClickListener = new ChildClickPresenter.OnCellChildClickListener() {
        @Override
        public void onViewClicked(View view, Object object) {
            AutoSuggestDateItem selectedDatePreset = (AutoSuggestDateItem) object;
            mPresenter.onDatePresetSelected(selectedDatePreset);
        }
    };

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mListener = getFragmentListener(activity, AutoSuggestFragmentListener.class);
        mNewNavigationAutosuggestFragmentListener = getFragmentListener(activity, NewNavigationAutosuggestFragmentListener.class);
        if (mListener == null && getParentFragment() instanceof AutoSuggestFragmentListener) {
            mListener = (AutoSuggestFragmentListener) getParentFragment();
        }
        if (mNewNavigationAutosuggestFragmentListener == null && getParentFragment() instanceof NewNavigationAutosuggestFragmentListener) {
            mNewNavigationAutosuggestFragmentListener = (NewNavigationAutosuggestFragmentListener) getParentFragment();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The type is restored from the saved state, or read from the arguments on first creation
        if (savedInstanceState != null) {
            mType = (AutoSuggestType) savedInstanceState.getSerializable(BUNDLE_KEY_TYPE);
        } else {
            AutoSuggestParams params = (AutoSuggestParams) getArguments().getSerializable("bundle_key_AutoSuggestParams");
            if (params != null) {
                mType = params.getAutoSuggestType();
            }
        }

        super.onCreate(savedInstanceState);

        ((AutoSuggestFragmentComponent) getViewScopedComponent()).inject(this);
        mPresenter.setLocationPermissionDelegate(this);
        // Tells a new-navigation host that the screen now exists. onDestroy sends the matching
        // onDestroyAutosuggest.
        if (mNewNavigationAutosuggestFragmentListener != null) {
            mNewNavigationAutosuggestFragmentListener.onCreateAutosuggest();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter chooses the layout. Later code compares the id with
        // flights_fragment_auto_suggest to decide where the status-bar padding goes.
        final int layoutResId = mPresenter.getLayoutResId();

        View view = inflater.inflate(layoutResId, container, false);
        mParent = view.findViewById(R.id.autosuggestParent);
        mToolbar = (Toolbar) view.findViewById(R.id.activityToolbar);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.list);

        // Touch handling is wired only in new-navigation mode, where onTouch closes the screen on
        // touches outside the list rows.
        if (mPresenter.isNewNavigation()) {
            mRecyclerView.setOnTouchListener(this);
            mToolbar.setOnTouchListener(this);
        }
        mSearchEditText = (EditText) view.findViewById(R.id.searchBoxEditText);
        mClear = (ImageView) view.findViewById(R.id.searchBoxClear);
        mHeader = (RelativeLayout) view.findViewById(R.id.header);

        // Up presses go to every listener that is set. No navigation happens here directly.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onAutosuggestUpNavigationPressed();
                }
                if (mNewNavigationAutosuggestFragmentListener != null) {
                    mNewNavigationAutosuggestFragmentListener.onAutosuggestUpNavigationPressed();
                }
            }
        });
        mToolbar.setNavigationContentDescription(mLocalizationManager.getLocalizedString(R.string.accessibility_navigateup));
        mClear.setContentDescription(mLocalizationManager.getLocalizedString(R.string.autosuggest_clear));

        // The debouncing listener filters rapid repeat taps on the clear button before the
        // presenter is told the text was cleared.
        mClear.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onSearchBoxClear();
            }
        });

        // The adapter holds an empty backing list until the presenter delivers rows through
        // visualizeData. Cell rendering comes from the presenter's list presenter.
        mAdapterItems = new GoArrayObjectAdapter();
        mAdapter = new RecyclerViewAdapter(mAdapterItems, mPresenter.getListPresenter());
        mAdapter.setOnItemClickedListener(mOnItemClickedListener);
        mAdapter.setOnCellChildClickListener(mChildClickListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        // Any scroll that leaves the idle state hides the keyboard, so the list is not covered
        // while the user browses. The null checks skip this once the fragment has no activity or
        // search box.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState != RecyclerView.SCROLL_STATE_IDLE && getActivity() != null && mSearchEditText != null) {
                    hideKeyboard(mSearchEditText);
                    mSearchEditText.clearFocus();
                }
            }
        });

        mIcon = (ImageView) view.findViewById(R.id.icon);

        // In full-bleed activities the content would sit under the status bar, so the system-bar
        // height is added as top padding. The standard layout pads the toolbar; any other layout
        // pads the whole parent.
        if (((GoActivityBase) this.getActivity()).isFullBleed()) {
            int topPadding = CoreUiUtil.getSystemBarSize(getContext());
            if (layoutResId == R.layout.flights_fragment_auto_suggest) {
                mToolbar.setPadding(0, topPadding, 0, 0);
            } else {
                mParent.setPadding(0, topPadding, 0, 0);
            }
        }
        // Called only after every view field is bound and the adapter exists, so presenter
        // callbacks into initLayout, visualizeData or setQuery find the views ready.
        mPresenter.takeView(this);

        // Only on first creation: after recreation the keyboard is not forced open again. Posting
        // delays the focus request until the view has been laid out.
        if (savedInstanceState == null) {
            mSearchEditText.post(new Runnable() {
                @Override
                public void run() {
                    if (mSearchEditText != null) {
                        // Re-request focus on the search box and open the keyboard
                        mSearchEditText.clearFocus();
                        mSearchEditText.requestFocus();
                        showKeyboard(mSearchEditText);
                    }
                }
            });
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the presenter refresh each time the screen returns to the foreground.
        mPresenter.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the type is saved. Query text and results are left to the views and the presenter.
        outState.putSerializable(BUNDLE_KEY_TYPE, mType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard is hidden before the presenter drops the view, while the edit text is still
        // there to hide it from.
        hideKeyboard(mSearchEditText);
        mPresenter.dropView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the delegate set in onCreate, so the presenter keeps no reference to the
        // destroyed fragment.
        mPresenter.setLocationPermissionDelegate(null);

        if (mNewNavigationAutosuggestFragmentListener != null) {
            mNewNavigationAutosuggestFragmentListener.onDestroyAutosuggest();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION:
                // Only one permission is ever requested under this code, so the first result is
                // enough. An empty result array, as on a cancelled request, is ignored.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onLocationPermissionGranted();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPresentationChanged(PresentationChangeTrigger trigger) {
        super.onPresentationChanged(trigger);
        // Dropping and re-taking the view makes the presenter bind again to the current views
        // after a presentation change.
        mPresenter.dropView(this);
        mPresenter.takeView(this);
    }

    @Override
    public String getName() {
        // Returns the analytics screen name: the destination name when the type is a destination
        // chooser, otherwise the origin name.
        return getContext().getString(mType.isDestination() ? R.string.analytics_name_screen_autosuggest_to : R.string.analytics_name_screen_autosuggest_from);
    }

    public void onSearchBoxClear() {
        mPresenter.onTextCleared();
    }

    /**
     * The clear button is hidden for empty text and shown otherwise; the visibility is only
     * changed when it differs. The presenter is told about every change, including a change to
     * empty text.
     */
    public void onSearchBoxTextChanged(CharSequence s) {
        String text = s.toString();
        if (s.length() == 0) {
            mClear.setVisibility(View.GONE);
        } else if (mClear.getVisibility() != View.VISIBLE) {
            mClear.setVisibility(View.VISIBLE);
        }
        mPresenter.onTextChanged(text);
    }

    public void initLayout(AutoSuggestType type, String query, final Place place, int iconResId, boolean isNewNavFeature, boolean isSecondLine) {
        // If the query is defined init with that value
        if (!TextUtils.isEmpty(query)) {

            setQuery(query);

        } else if (place != null) { // If a place is defined, localize it and set as query

            // The place name is filled in through the localization callbacks: the localized name
            // on success, the place's existing name when no localization exists.
            FlightsPlatformUiUtil
                    .getPlaceNameManager(getContext())
                    .forceLocalizedPlace(
                            place,
                            new PlaceNameManager.PlaceChangeHandler(
                                    null,
                                    null,
                                    new Action1<Place>() {
                                        @Override
                                        public void call(Place place) {
                                            // We have localized name
                                            setQuery(place.getName());
                                        }
                                    },
                                    new Action0() {
                                        @Override
                                        public void call() { // No localization available, fall back to the original name
                                            setQuery(place.getName());
                                        }
                                    },
                                    mPlaceChangeHandlers));
        }

        // Added after the direct setQuery above, so that first query does not reach
        // onSearchBoxTextChanged. A name set later from the localization callbacks does.
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onSearchBoxTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        setHintBasedOnType(mSearchEditText, type, place);
        setParentContentDescription(mParent, type);

        // New-navigation styling: a close icon, card-like margins and the given icon. A
        // second-line header is placed 48dp lower and then slid up 48dp. Only the header animation
        // carries a non-zero endMargin, so only that one fixes the final margin.
        if (isNewNavFeature) {
            mToolbar.setNavigationIcon(R.drawable.ic_close_light);
            emulateCardViewTransforms(mHeader, mRecyclerView, isSecondLine);
            mIcon.setImageResource(iconResId);
            if (isSecondLine) {
                mHeader.startAnimation(makeTranslationAnimation(mHeader, topMargin));
                mRecyclerView.startAnimation(makeTranslationAnimation(mRecyclerView, 0));
            }
        } else {
            mToolbar.setNavigationIcon(R.drawable.ic_back);
        }
    }

    public void showError(Throwable pException) {

        // Every error is logged, but only NETWORK-type SkyExceptions produce a dialog; all other
        // errors are silent to the user.
        SLOG.e(TAG, "AUTOSUGGEST ERROR", pException);

        if (pException instanceof SkyException && ((SkyException) pException).getErrorType() == SkyErrorType.NETWORK) {
            QuestionDialog questionDialog = QuestionDialog.newInstance(mLocalizationManager.getLocalizedString(R.string.common_error_nonetworkdialogtitle),
                    mLocalizationManager.getLocalizedString(R.string.common_error_nonetworkdialogmessage),
                    mLocalizationManager.getLocalizedString(R.string.common_error_dialogretrycaps),
                    mLocalizationManager.getLocalizedString(R.string.common_cancelcaps),
                    getContext().getString(R.string.analytics_name_no_network_dialog));

            // Uses request code 0, which is not REQUEST_EXPLANATION. If the dialog reports this
            // code back, a positive click reaches the else branch of onQuestionDialogPositiveClick
            // and re-sends the current text to the presenter as a retry.
            questionDialog.setTargetFragment(this, 0);

            // The dialog is shown only when the base class allows it, e.g. not while state cannot
            // be changed.
            if (isCanShowDialog()) {
                questionDialog.show(getActivity().getSupportFragmentManager(), "QuestionDialog");
            }
        }
    }

    public void onLocationPermissionGranted() {
        mPresenter.onLocationPermissionGranted();
    }

    /**
     * Replaces the whole adapter content with the presenter's list.
     */
    public void visualizeData(List<Object> objectList) {
        mAdapterItems.setData(objectList);

        // In new navigation an empty list makes the header a fully rounded card. Otherwise it uses
        // the half-rounded background that joins the list below.
        if (mPresenter.isNewNavigation()) {
            setupRoundedCorner(objectList.isEmpty());
        }
    }

    /**
     * Sets query in search box and triggers based text watcher event
     *
     * @param query default query to be set
     */
    public void setQuery(String query) {
        // Query text box
        if (mSearchEditText != null) {
            // Setting the text fires any text watcher already added in initLayout, which passes
            // the query on to the presenter.
            mSearchEditText.setText(query);
            if (!TextUtils.isEmpty(query)) {
                // Puts the cursor after the last character, so typing continues the query.
                mSearchEditText.setSelection(query.length());
                mClear.setVisibility(View.VISIBLE);
            } else {
                // An empty query opens the keyboard, inviting the user to type.
                showKeyboard(mSearchEditText);
                mClear.setVisibility(View.GONE);
            }
        }
    }

    public void onNewSearchConfiguration(SearchConfig newSearchConfig, AutoSuggestType type) {
        // Analytics is logged before the listeners run, so it is recorded even if a listener
        // closes the screen.
        logFbAnalytics(newSearchConfig, type);
        if (mListener != null) {
            mListener.onAutosuggestSelected(newSearchConfig, type);
        }
        if (mNewNavigationAutosuggestFragmentListener != null) {
            mNewNavigationAutosuggestFragmentListener.onAutosuggestSelected(newSearchConfig, type);
        }
    }

    /**
     * ORIGIN_CHOOSER and ORIGIN_CHOOSER_ONBOARDING get their own hints, and any other type falls
     * back to the flying-to hint.
     */
    public void setHintBasedOnType(EditText inputBox, AutoSuggestType pAutoSuggestType, Place place) {
        if (pAutoSuggestType == AutoSuggestType.ORIGIN_CHOOSER) {
            inputBox.setHint(mLocalizationManager.getLocalizedString(R.string.home_departingfrom));
        } else if (pAutoSuggestType == AutoSuggestType.ORIGIN_CHOOSER_ONBOARDING) {
            inputBox.setHint(mLocalizationManager.getLocalizedString(R.string.autosuggest_sethome));
        } else {
            inputBox.setHint(mLocalizationManager.getLocalizedString(R.string.home_flyingto));
        }
        // When a place is prefilled, a window-state event is sent so accessibility services
        // re-read the screen with the new content.
        if (place != null) {
            View decorView = this.getActivity().getWindow().getDecorView();
            decorView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        }
    }

    public void setStatusBarColor(int colorResId) {
        // Status-bar coloring needs API 21 and an attached activity; otherwise the call does
        // nothing. The flag is required for the window to draw the status-bar background color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getActivity() != null) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getContext(), colorResId));
        }
    }

    private void setupRoundedCorner(boolean isFullyRounded) {
        if (isFullyRounded) {
            mHeader.setBackgroundResource(R.drawable.autosuggest_header_bg_full);
        } else {
            mHeader.setBackgroundResource(R.drawable.autosuggest_header_bg_half_full);
        }
    }

    /**
     * Only the header's params are type-checked; the list's params are cast to
     * RelativeLayout.LayoutParams unchecked. Each call adds the side padding to the current
     * margins again and sets both bottom margins to 0. Example: a header top margin of 16px and
     * padding of 10px give topMargin 26. The second line uses 26 plus 48dp (144px at 3x density),
     * i.e. 170, and after the slide up setTopMargin resets it to 26.
     */
    private void emulateCardViewTransforms(RelativeLayout header, RecyclerView recyclerView, boolean isSecondLine) {
        if (header.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams headerParam = (RelativeLayout.LayoutParams) header.getLayoutParams();
            topMargin = headerParam.topMargin + additionalPaddingOnTopAndBottom();
            int topMarginSecondLine = headerParam.topMargin + additionalPaddingOnTopAndBottom() + CoreUiUtil.dpToPx(48, getContext());
            int finalTopMargin = isSecondLine ? topMarginSecondLine : topMargin;
            headerParam.setMargins(headerParam.leftMargin + additionalPaddingOnTheSide(), finalTopMargin, headerParam.rightMargin + additionalPaddingOnTheSide(), 0);
            header.setLayoutParams(headerParam);

            RelativeLayout.LayoutParams recyclerViewParam = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            recyclerViewParam.setMargins(recyclerViewParam.leftMargin + additionalPaddingOnTheSide(), 0, recyclerViewParam.rightMargin + additionalPaddingOnTheSide(), 0);
            recyclerView.setLayoutParams(recyclerViewParam);
        }
    }

    /**
     * Card elevation plus the corner radius scaled by (1 - Math.cos(45)), truncated to whole
     * pixels. The side and the top/bottom use the same formula.
     */
    private int additionalPaddingOnTheSide() {
        return (int) (getResources().getDimension(R.dimen.card_elevation) + (1 - Math.cos(45)) * (getResources().getDimension(R.dimen.card_corner_radius)));
    }

    private int additionalPaddingOnTopAndBottom() {
        return (int) (getResources().getDimension(R.dimen.card_elevation) + (1 - Math.cos(45)) * (getResources().getDimension(R.dimen.card_corner_radius)));
    }

    /**
     * Sets the top margin, which is used right after the translation finish
     * it is a workaround to fix the flashing view when the translation animation
     * is being in place and the top margin has not been changed yet
     *
     * @param view The RelativeLayout containing the search box
     */
    private void setTopMargin(View view) {
        // Applies the shared static topMargin, not a value computed for this view.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.topMargin = topMargin;
        view.requestLayout();
    }

    /**
     * Make TranslationAnimation to be applied in selected view, it also does the final touch
     * after the animation has ended
     *
     * @param view The view to be animated
     * @param endMargin The end TopMargin to be used, 0 does not execute setTopMargin in the end
     * @return the TranslateAnimation
     */
    private TranslateAnimation makeTranslationAnimation(final View view, final int endMargin) {
        // Slides the view up by 48dp over 400ms. The same 48dp is the offset
        // emulateCardViewTransforms adds for a second-line header.
        final TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -CoreUiUtil.dpToPx(48, getContext()));
        translateAnimation.setDuration(400);

        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation does not keep its end position, so the view is cleared to its
                // laid-out place. Any non-zero endMargin then moves mHeader to the shared
                // topMargin, whichever view was animated. If topMargin is itself 0, nothing is
                // moved.
                view.clearAnimation();
                if (endMargin != 0) {
                    setTopMargin(mHeader);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return translateAnimation;
    }

    /**
     * Re-Init listener based on parent or current activity attached.
     */
    public void reInitListener() {
        // Unlike onAttach, only the activity is checked here, so a parent-fragment listener is
        // replaced by null if the activity does not implement the interface.
        mListener = getFragmentListener(getActivity(), AutoSuggestFragmentListener.class);
        mNewNavigationAutosuggestFragmentListener = getFragmentListener(getActivity(), NewNavigationAutosuggestFragmentListener.class);
    }

    /**
     * Chooses the screen's accessibility description with the same three-way split on the type as
     * setHintBasedOnType.
     */
    private void setParentContentDescription(View parent, AutoSuggestType type) {
        if (type == AutoSuggestType.ORIGIN_CHOOSER) {
            parent.setContentDescription(mLocalizationManager.getLocalizedString(R.string.accessibility_autosuggest_select_origin));
        } else if (type == AutoSuggestType.ORIGIN_CHOOSER_ONBOARDING) {
            parent.setContentDescription(mLocalizationManager.getLocalizedString(R.string.autosuggest_sethome));
        } else {
            parent.setContentDescription(mLocalizationManager.getLocalizedString(R.string.accessibility_autosuggest_select_destination));
        }
    }

    @Override
    public void onUpNavigation(Runnable runOnFinish) {
        // Neither back nor up is intercepted: the caller's completion runs at once, and a null
        // runnable is skipped.
        if (runOnFinish != null) {
            runOnFinish.run();
        }
    }

    @Override
    public void onBackNavigation(Runnable runOnFinish) {
        if (runOnFinish != null) {
            runOnFinish.run();
        }
    }

    @Override
    public void onQuestionDialogPositiveClick(int requestCode) {
        // A positive answer to the rationale dialog goes straight to the system permission
        // request. Any other code re-runs the search with the current box text.
        if (REQUEST_EXPLANATION == requestCode) {
            askLocationPermission();
        } else {
            mPresenter.onTextChanged(mSearchEditText.getText().toString());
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
    protected AutoSuggestFragmentComponent createViewScopedComponent(CoreComponent appComponent, ActivityComponentBase activityComponentBase) {
        AutoSuggestParams autoSuggestParams = (AutoSuggestParams) getArguments().getSerializable("bundle_key_AutoSuggestParams");
        AutoSuggestModule autoSuggestModule = new AutoSuggestModule(autoSuggestParams);
        // The generated Dagger builder is wired with the platform component and a module holding
        // the params from the arguments. appComponent must be a FlightsPlatformComponent, or the
        // cast throws.
        return DaggerAutoSuggestFragment_AutoSuggestFragmentComponent.builder()
                .flightsPlatformComponent((FlightsPlatformComponent) appComponent)
                .autoSuggestModule(autoSuggestModule)
                .build();
    }

    /**
     * @param v The view the touch event has been dispatched to.
     * @param event The MotionEvent object containing full information
     *              about the event.
     * @return true if the listener has consumed the event, false otherwise.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On the list, a press over empty space (no row under the finger) closes the screen. A
        // press on a row is only noted and not consumed, so row clicks and scrolling still work.
        if (mPresenter.isNewNavigation() && v instanceof RecyclerView) {
            View childView = mRecyclerView.findChildViewUnder(event.getX(), event.getY());
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (childView == null) {
                        hideKeyboard(mSearchEditText);
                        if (mNewNavigationAutosuggestFragmentListener != null) {
                            mNewNavigationAutosuggestFragmentListener.onAutosuggestUpNavigationPressed();
                        }
                    } else {
                        mStartGestureOnCellElement = true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
                case MotionEvent.ACTION_UP:
                    if (mStartGestureOnCellElement) {
                    }
                    break;
            }
        } else {
            // Covers the toolbar, the other view given this listener in new-navigation mode: any
            // touch event on it hides the keyboard and closes the screen.
            hideKeyboard(mSearchEditText);
            if (mNewNavigationAutosuggestFragmentListener != null) {
                mNewNavigationAutosuggestFragmentListener.onAutosuggestUpNavigationPressed();
            }
        }
        // Always false, so the touched view still handles the event itself.
        return false;
    }

    private void logFbAnalytics(SearchConfig newSearchConfig, AutoSuggestType type) {
        // Only DESTINATION_CHOOSER is logged as a destination, with ANYWHERE as a separate
        // everywhere event. Every other type logs the origin place.
        if (type == AutoSuggestType.DESTINATION_CHOOSER) {
            if (newSearchConfig.getDestinationPlace().getType() == PlaceType.ANYWHERE) {
                logFbEverywhereSelected();
            } else {
                logFbDestinationPlaceSelected(newSearchConfig.getDestinationPlace());
            }
        } else {
            logFbOriginPlaceSelected(newSearchConfig.getOriginPlace());
        }
    }

    private void logFbEverywhereSelected() {
        mFacebookAnalytics.logEvent(getString(R.string.facebook_analytics_name_everywhere_view_used));
    }

    private void logFbDestinationPlaceSelected(Place place) {
        if (place.getType() != PlaceType.ANYWHERE) {
            Bundle properties = new Bundle();
            properties.putString(getString(R.string.facebook_analytics_property_destination_iata), place.getId());
            properties.putString(getString(R.string.facebook_analytics_property_destination_name), place.getName());
            properties.putString(getString(R.string.facebook_analytics_property_destination_city_name), PlaceUtil.getCityName(place));
            mFacebookAnalytics.logEvent(getString(R.string.facebook_analytics_name_destination_selected), properties);
        }
    }

    private void logFbOriginPlaceSelected(Place place) {
        // Records the place id, name and city name under the origin property keys.
        Bundle properties = new Bundle();
        properties.putString(getString(R.string.facebook_analytics_property_origin_iata), place.getId());
        properties.putString(getString(R.string.facebook_analytics_property_origin_name), place.getName());
        properties.putString(getString(R.string.facebook_analytics_property_origin_city_name), PlaceUtil.getCityName(place));
        mFacebookAnalytics.logEvent(getString(R.string.facebook_analytics_name_origin_selected), properties);

    }

    private void askLocationPermission() {
        String location = Manifest.permission.ACCESS_COARSE_LOCATION;
        // Only coarse location is requested. The result returns through onRequestPermissionsResult
        // with REQUEST_LOCATION_PERMISSION.
        requestPermissions(new String[]{location}, REQUEST_LOCATION_PERMISSION);
    }

    /* LocationPermissionDelegate interface */

    @Override
    public boolean hasLocationPermission() {
        // Checks the same coarse permission that askLocationPermission requests, against the host
        // activity.
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void askForLocationPermission() {
        // When the system advises a rationale, an explanation dialog comes first, and the request
        // follows only from its positive click through REQUEST_EXPLANATION. Otherwise the
        // permission is requested directly.
        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {

            QuestionDialog dialog = QuestionDialog.newInstance(
                    mLocalizationManager.getLocalizedString(R.string.common_loc_permission_explanation_title),
                    mLocalizationManager.getLocalizedString(R.string.common_loc_permission_explanation_desc),
                    mLocalizationManager.getLocalizedString(R.string.common_okcaps),
                    mLocalizationManager.getLocalizedString(R.string.common_cancelcaps),
                    null);
            dialog.setTargetFragment(null, REQUEST_EXPLANATION);
            dialog.show(getChildFragmentManager(), "QuestionDialog");

        } else {
            askLocationPermission();
        }
    }

    public interface AutoSuggestFragmentListener {
        void onAutosuggestSelected(SearchConfig newSearchConfig, AutoSuggestType type);

        void onAutosuggestUpNavigationPressed();
    }

    /**
     * Adds lifecycle hooks around the basic callbacks: onCreate calls onCreateAutosuggest and
     * onDestroy calls onDestroyAutosuggest.
     */
    public interface NewNavigationAutosuggestFragmentListener extends AutoSuggestFragmentListener {
        void onCreateAutosuggest();

        void onDestroyAutosuggest();
    }

    /**
     * Scoped to this fragment's view-scoped component. createViewScopedComponent builds the
     * generated implementation, and onCreate uses it to inject this fragment.
     */
    @FragmentScope
    public interface AutoSuggestFragmentComponent extends FragmentComponent<AutoSuggestFragment> {
    }
}
