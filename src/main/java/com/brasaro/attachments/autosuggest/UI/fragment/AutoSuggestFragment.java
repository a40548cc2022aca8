/*
 * Shows a search box with a live list of place suggestions, either as a dialog or as a back-stack
 * fragment, and hands the chosen suggestion to a host callback. Each text change goes through
 * onTextChanged, which waits for a pause in typing using a Timer and then, on the UI thread, asks
 * the injected autosuggest client for suggestions in the hotel or car-hire vertical. Replies come
 * back to onSuccess or onError on this same object, which fill or clear a list that the adapter
 * was built with. A feature flag picks between two layouts, and only the new one gets card-like
 * margins, rounded header backgrounds and an optional slide-up animation. onCreate must run before
 * the view is built, because it injects the dependencies and prepares the list and argument fields
 * that onLayoutInflated reads.
 */
package com.brasaro.attachments.autosuggest.UI.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.brasaro.attachments.autosuggest.R;
import com.brasaro.attachments.autosuggest.UI.adapter.AutoSuggestListAdapter;
import com.brasaro.attachments.autosuggest.UI.cell.AutoSuggestCell;
import com.brasaro.attachments.autosuggest.core.AutoSuggestType;
import com.brasaro.attachments.autosuggest.core.analytics.AutosuggestErrorEvent;
import com.brasaro.attachments.autosuggest.di.CommonAttachmentAutoSuggestComponent;
import com.brasaro.attachments.autosuggest.di.CommonAttachmentAutoSuggestComponentProvider;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.attachment.core.util.TransformerUtil;
import net.brasaro.autosuggestsdk.GeneralAutosuggestClient;
import net.brasaro.autosuggestsdk.common.Listener;
import net.brasaro.autosuggestsdk.common.PendingResult;
import net.brasaro.autosuggestsdk.error.SkyErrorType;
import net.brasaro.autosuggestsdk.error.SkyException;
import net.brasaro.autosuggestsdk.model.AutoSuggestItem;
import net.brasaro.autosuggestsdk.model.AutoSuggestResult;
import net.brasaro.autosuggestsdk.model.enums.Vertical;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.fragment.base.GoDialogFragmentBase;
import net.brasaro.go.core.fragment.dialog.ErrorDialogFragment;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.platform.analytics.core.ErrorTypes;
import net.brasaro.platform.configuration.PlatformConfigurationProvider;

/**
 * Fragment for the autosuggest view,
 * handles the dialog UI, listeners and updating the text box
 */
public class AutoSuggestFragment extends GoDialogFragmentBase implements TextWatcher, View.OnTouchListener,
        AutoSuggestCell.Callback, Listener<AutoSuggestResult, SkyException> {

    public static final String TAG = AutoSuggestFragment.class.getSimpleName();

    /**
     * Bundle keys shared by the factory arguments and the saved instance state; KEY_QUERY is read
     * from both places in onCreate, and KEY_RESULT_SET only from saved state.
     */
    public static final String KEY_DESTINATION_LABEL = "destination";
    public static final String KEY_QUERY = "query";
    public static final String KEY_TYPE = "type";
    public static final String KEY_ANALYTICS_NAV = "nav";
    public static final String KEY_ICON_RES = "iconres";
    public static final String KEY_RESULT_SET = "resultSet";
    public static final String KEY_SECOND_LINE = "isSecondLine";

    /**
     * Text longer than this is ignored entirely by onTextChanged: no search is made, and neither
     * the list nor the clear icon is updated.
     */
    private static final int MAX_QUERY_LENGTH = 200;
    /**
     * Quiet period after the last keystroke before a request is sent, so typing "lon" quickly
     * sends only one request, for "lon", about 250 ms after the final key.
     */
    private static final int SEARCH_COOLDOWN_MS = 250;
    /**
     * Tag passed to the network error dialog so its result can be told apart.
     */
    private static final String KEY_ERROR_NETWORK = "error_network";

    /**
     * Text placed in the search box when the view is built; setting it fires onTextChanged, which
     * starts the first search.
     */
    private String mInitialQuery = "";
    /**
     * Latest accepted search text; onSuccess checks it to drop replies that arrive after the box
     * was emptied.
     */
    private String mQueryText = "";

    private RecyclerView mList;
    private AutoSuggestListAdapter mAutoSuggestAdapter;
    private EditText mSearchBoxEditText;
    private ImageButton mClearIcon;
    /**
     * Holds the pending debounce task; it is replaced on each accepted keystroke and cancelled in
     * onDestroy so no request fires after teardown.
     */
    private Timer mTimer;
    /**
     * Last text a search was scheduled for, used to skip repeat requests for identical text and to
     * detect when the user empties the box.
     */
    private String mLastQuery = "";
    /**
     * In-flight request; it is cancelled before a new one starts and on error, so an older reply
     * cannot overwrite newer results.
     */
    private PendingResult<AutoSuggestResult, SkyException> mResult;
    /**
     * Static, so every instance shares it; emulateCardViewTransforms writes it and setTopMargin
     * reads it when the slide-up animation ends.
     */
    private static int TOP_MARGIN;

    private int mIconRes;
    private Callback mCallback;
    private LifeCycleCallback mLifeCycleCallback;
    /**
     * Set when a touch on the list starts over a row, as opposed to empty space, which dismisses
     * instead.
     */
    private boolean mStartGestureOnCellElement = false;
    /**
     * Backing list handed to the adapter; it is mutated in place and saved and restored across
     * recreation.
     */
    private ArrayList<AutoSuggestItem> mAutoSuggestData;
    private String mSelectDestinationLabelName;
    private String mNavigationAnalyticsName;
    private boolean mIsSecondLine = false;

    private RelativeLayout mHeader;

    private AutoSuggestType mType;

    /**
     * Maps each client error type to the severity logged in onError; ErrorSeverity.High marks
     * network and timeout problems, ErrorSeverity.Critical the rest.
     */
    private Map<SkyErrorType, ErrorSeverity> errorSeverityMap =
            ImmutableMap.<SkyErrorType, ErrorSeverity>builder().put(SkyErrorType.INVALIDARGUMENT, ErrorSeverity.Critical)
                    .put(SkyErrorType.JSONDESERIALIZATION, ErrorSeverity.Critical)
                    .put(SkyErrorType.NETWORK, ErrorSeverity.High).put(SkyErrorType.POLLTIMEOUT, ErrorSeverity.High)
                    .put(SkyErrorType.RESULTSNOTMODIFIED, ErrorSeverity.Critical)
                    .put(SkyErrorType.SERVICE, ErrorSeverity.Critical)
                    .put(SkyErrorType.SESSIONSTILLBEINGCREATED, ErrorSeverity.Critical)
                    .put(SkyErrorType.TIMEOUT, ErrorSeverity.High).put(SkyErrorType.UNKNOWN, ErrorSeverity.Critical)
                    .build();

    /**
     * Filled by inject() in onCreate; used from the debounce task to start each suggestion
     * request.
     */
    @Inject
    GeneralAutosuggestClient mGeneralAutosuggestClient;

    /**
     * Filled in onCreate and read by isNotNewAutoSuggest, so the layout choice can only be made
     * after onCreate.
     */
    @Inject
    PlatformConfigurationProvider mPlatformConfigurationProvider;

    /**
     * Interface class for communication between AutoSuggestFragment and the parent component
     * onSpecificAutoSuggestSelected Will send back the AutoSuggestItem data for a selected item
     */
    public interface Callback {

        /**
         * Called from onCreate when a host callback was found in onAttach.
         */
        void onCreateAutoSuggestDialog();

        /**
         * Called from onDestroy, before the debounce timer is cancelled.
         */
        void onDestroyAutosuggestFragment();

        /**
         * Called from the fragment's own onSpecificAutoSuggestSelected before the fragment closes
         * itself.
         */
        void onSpecificAutoSuggestSelected(AutoSuggestItem suggestion);

    }

    /**
     * Lifecycle callback targeted on the fragment.
     */
    public interface LifeCycleCallback {

        /**
         * Only a target fragment can receive these, and only if it implements this interface.
         */
        void onCreateAutoSuggestDialog();

        void onDestroyAutoSuggestDialog();

    }

    /**
     * Instantiate a default AutoSuggestFragment.
     *
     * @param type  defines which type of autosuggest we are looking for (car-hire)
     * @param label is the label at the top of autosuggest
     * @param icon  drawable resource shown next to the search box
     * @param nav   navigation name used for analytics
     * @return the generated AutoSuggestFragment
     */
    public static AutoSuggestFragment newInstance(
            final AutoSuggestType type,
            final String label,
            final int icon,
            final String nav) {
        // The arguments bundle carries everything onCreate needs, so it also survives recreation
        // by the system.
        final AutoSuggestFragment result = new AutoSuggestFragment();
        result.setArguments(setupBasicBundle(type, label, icon, nav));
        return result;
    }

    /**
     * Instantiate an initialised the AutoSuggestFragment
     *
     * @param type  defines which type of autosuggest we are looking for (car-hire)
     * @param query is the initial text of the search box
     * @param label is the label at the top of autosuggest
     * @param icon  drawable resource shown next to the search box
     * @param nav   navigation name used for analytics
     * @return the generated AutoSuggestFragment
     */
    public static AutoSuggestFragment newInstanceWithInitialisation(
            final AutoSuggestType type,
            final String query,
            final String label,
            final int icon,
            final String nav) {
        // getArguments() returns the bundle just set, so the query is added to that same bundle
        // and set back.
        AutoSuggestFragment result = newInstance(type, label, icon, nav);
        result.setArguments(setupBundleForQuery(result.getArguments(), query));
        return result;
    }

    /**
     * Instantiate a default AutoSuggestFragment whose header animates up from the second line
     *
     * @param type  defines which type of autosuggest we are looking for (car-hire)
     * @param label is the label at the top of autosuggest
     * @param icon  drawable resource shown next to the search box
     * @param nav   navigation name used for analytics
     * @return the generated AutoSuggestFragment
     */
    public static AutoSuggestFragment newInstanceSecondLine(
            final AutoSuggestType type,
            final String label,
            final int icon,
            final String nav) {
        // Same basic bundle as newInstance, with the second-line flag set to true, which makes
        // onCreate request the slide-up header animation.
        final AutoSuggestFragment result = new AutoSuggestFragment();
        result.setArguments(
                setupBundleSecondLine(setupBasicBundle(
                        type,
                        label,
                        icon,
                        nav),
                        true));
        return result;
    }

    /**
     * Instantiate an initialised the AutoSuggestFragment whose header animates up from the second line
     *
     * @param type  defines which type of autosuggest we are looking for (car-hire)
     * @param query is the initial text of the search box
     * @param label is the label at the top of autosuggest
     * @param icon  drawable resource shown next to the search box
     * @param nav   navigation name used for analytics
     * @return the generated AutoSuggestFragment
     */
    public static AutoSuggestFragment newInstanceWithInitialisationSecondLine(
            final AutoSuggestType type,
            final String query,
            final String label,
            final int icon,
            final String nav) {
        // Builds the second-line bundle first, then adds the query to it in place.
        AutoSuggestFragment result = newInstanceSecondLine(type, label, icon, nav);
        result.setArguments(setupBundleForQuery(result.getArguments(), query));
        return result;
    }

    /**
     * The type is stored as its ordinal and turned back with AutoSuggestType.values() in onCreate,
     * so the enum's constant order must stay stable.
     */
    private static Bundle setupBasicBundle(final AutoSuggestType type,
                                           final String label,
                                           final int icon,
                                           final String nav) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type.ordinal());
        args.putString(KEY_DESTINATION_LABEL, label);
        args.putInt(KEY_ICON_RES, icon);
        args.putString(KEY_ANALYTICS_NAV, nav);
        return args;
    }

    /**
     * Mutates the given bundle and returns it so calls can be chained.
     */
    private static Bundle setupBundleForQuery(final Bundle bundle, final String query) {
        bundle.putString(AutoSuggestFragment.KEY_QUERY, query);
        return bundle;
    }

    private static Bundle setupBundleSecondLine(final Bundle bundle, final boolean flag) {
        bundle.putBoolean(AutoSuggestFragment.KEY_SECOND_LINE, flag);
        return bundle;
    }

    /**
     * Looks for the selection callback in order: parent fragment, then activity, then target
     * fragment, so the first one that implements Callback wins. The lifecycle callback is taken
     * only from the target fragment.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        if (getParentFragment() instanceof AutoSuggestFragment.Callback) {
            mCallback = (AutoSuggestFragment.Callback) getParentFragment();
        } else if (getActivity() instanceof AutoSuggestFragment.Callback) {
            mCallback = (AutoSuggestFragment.Callback) getActivity();
        } else if (getTargetFragment() instanceof AutoSuggestFragment.Callback) {
            mCallback = (AutoSuggestFragment.Callback) getTargetFragment();
        }

        if (getTargetFragment() instanceof AutoSuggestFragment.LifeCycleCallback) {
            mLifeCycleCallback = (AutoSuggestFragment.LifeCycleCallback) getTargetFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((CommonAttachmentAutoSuggestComponent) getViewScopedComponent()).inject(this);

        // Host callbacks are told about creation before arguments are read, so they cannot see
        // this fragment's argument fields yet.
        if (isAutoSuggestDialogFragmentCallbackSetUp()) {
            mCallback.onCreateAutoSuggestDialog();
        }

        if (mLifeCycleCallback != null) {
            mLifeCycleCallback.onCreateAutoSuggestDialog();
        }

        final Bundle args = getArguments();

        // After recreation the saved box text and results replace the arguments; mIsSecondLine
        // then stays false, so the slide-up animation is not played again.
        if (savedInstanceState != null) {
            mInitialQuery = savedInstanceState.getString(KEY_QUERY);
            mAutoSuggestData = savedInstanceState.getParcelableArrayList(KEY_RESULT_SET);
        } else {
            if (args != null && args.containsKey(KEY_QUERY)) {
                mInitialQuery = args.getString(KEY_QUERY);
            } else {
                mInitialQuery = "";
            }
            mIsSecondLine = args != null && args.getBoolean(KEY_SECOND_LINE, false);
            mAutoSuggestData = new ArrayList<AutoSuggestItem>();

        }

        // Label, icon, analytics name and type always come from the arguments, whether or not
        // there is saved state.
        if (args != null) {
            if (!args.isEmpty()) {
                mSelectDestinationLabelName = args.getString(KEY_DESTINATION_LABEL);
                mIconRes = args.getInt(KEY_ICON_RES);
                mNavigationAnalyticsName = args.getString(KEY_ANALYTICS_NAV);
                mType = AutoSuggestType.values()[args.getInt(KEY_TYPE)];
            }
        }

        // Special characters are removed from the initial query only when it is non-empty, before
        // it is put into the search box.
        if (mInitialQuery != null && !mInitialQuery.isEmpty()) {
            mInitialQuery = TransformerUtil.removeSpecialChars(mInitialQuery);
        }

        mQueryText = ""; //Override to recreate list
        setHasOptionsMenu(true);
    }

    @Override
    protected View getInflatedView() {
        // When isNotNewAutoSuggest is true (no activity or the flag is off) the old layout is
        // used, and most of the styling steps below are skipped for it.
        return isNotNewAutoSuggest() ?
                LayoutInflater.from(getContext()).inflate(R.layout.common_fragment_auto_suggest_old,
                        null) :
                LayoutInflater.from(getContext()).inflate(R.layout.common_fragment_auto_suggest,
                        null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = getInflatedView();

        onLayoutInflated(view);
        return view;
    }

    @Override
    protected boolean isUsingAlertDialog() {
        return false;
    }

    /**
     * Wires the list, toolbar, clear button and search box. It relies on onCreate having already
     * set mAutoSuggestData, the label, the icon and the injected services.
     */
    @Override
    public void onLayoutInflated(View view) {
        mHeader = (RelativeLayout) view.findViewById(R.id.header);

        // The header starts with the full background when there are no restored results and the
        // half background when there are.
        setupRoundedCorner(mAutoSuggestData.isEmpty());

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        if (isNotNewAutoSuggest()) {
            toolbar.setNavigationIcon(R.drawable.hotels_ic_back);
        } else {
            toolbar.setNavigationIcon(R.drawable.attachment_ic_close_light);
            ImageView destinationImage = (ImageView) view.findViewById(R.id.destinationImage);
            destinationImage.setImageResource(mIconRes);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        mList = (RecyclerView) view.findViewById(R.id.list);
        // On large tablet layouts the list gets no touch listener, so tapping empty list space
        // does not close the fragment there.
        if (!CoreUiUtil.isBigTabletLayout(getActivity())) {
            mList.setOnTouchListener(this);
        }
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mList.setHasFixedSize(true);
        mAutoSuggestAdapter = new AutoSuggestListAdapter(getActivity(), mAutoSuggestData, this);
        mList.setAdapter(mAutoSuggestAdapter);

        // Touches on the toolbar and the root view reach onTouch, which closes the fragment for
        // any view that is not the list; returning false lets those views still handle the event.
        toolbar.setOnTouchListener(this);
        view.setOnTouchListener(this);
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The keyboard is hidden as soon as the list starts to drag or settle, so it does
                // not cover results while scrolling.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    if (getActivity() != null && mSearchBoxEditText != null) {
                        hideSoftKeyboard();
                    }
                }
            }
        });

        mClearIcon = (ImageButton) view.findViewById(R.id.searchBoxClear);
        mClearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text already runs onTextChanged with "", which clears the list when
                // a search was made; clearList is then called again, so mLastQuery ends as "".
                mSearchBoxEditText.setText("");
                clearList();
            }
        });

        mSearchBoxEditText = (EditText) view.findViewById(R.id.searchBoxEditText);
        mSearchBoxEditText.addTextChangedListener(this);
        mSearchBoxEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The search action only hides the keyboard, because searching already happens as
                // the user types.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard();
                    handled = true;
                }
                return handled;
            }
        });
        mSearchBoxEditText.setHint(mLocalizationManager.getLocalizedString(mSelectDestinationLabelName));
        // Setting the text fires onTextChanged; mLastQuery is still "" at this point, so a
        // non-empty initial query schedules a search, and the cursor is placed at its end.
        mSearchBoxEditText.setText(mInitialQuery);
        mSearchBoxEditText.setSelection(mInitialQuery.length());
        // Focus and keyboard are requested after the view has been laid out; clearing focus first
        // makes the requestFocus take effect again.
        mSearchBoxEditText.post(new Runnable() {
            @Override
            public void run() {
                if (mSearchBoxEditText != null) {
                    mSearchBoxEditText.clearFocus();
                    mSearchBoxEditText.requestFocus();
                    showKeyboard(mSearchBoxEditText);
                }
            }
        });

        emulateCardViewTransforms(mHeader, mList);

        // The header is first placed 48dp lower by emulateCardViewTransforms, and the animation
        // moves it up by that same amount.
        if (mIsSecondLine) {
            mHeader.startAnimation(makeAnimation());
        }
    }

    @Override
    protected void setDialogDetails(MaterialDialog.Builder builder) {

    }

    @Override
    protected MaterialDialog.ButtonCallback setDialogButtonCallback() {
        return null;
    }

    /**
     * Host and lifecycle callbacks are notified first; then the timer is cancelled so no queued
     * search touches the fragment after it is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (isAutoSuggestDialogFragmentCallbackSetUp()) {
            mCallback.onDestroyAutosuggestFragment();
        }

        if (mLifeCycleCallback != null) {
            mLifeCycleCallback.onDestroyAutoSuggestDialog();
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    /**
     * Closes itself in whichever way it was shown: dismissal as a dialog, otherwise popping the
     * activity's back stack.
     */
    private void pop() {
        if (getShowsDialog()) {
            dismiss();
        } else {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    private boolean isAutoSuggestDialogFragmentCallbackSetUp() {
        return mCallback != null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The current box text is saved under the same key as the initial query, so after
        // recreation it becomes mInitialQuery.
        super.onSaveInstanceState(outState);
        if (mSearchBoxEditText != null) {
            outState.putString(KEY_QUERY, mSearchBoxEditText.getText().toString());
        }
        outState.putParcelableArrayList(KEY_RESULT_SET, mAutoSuggestData);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideSoftKeyboard();
    }

    /**
     * Does nothing when the fragment is detached or its view was never built. Otherwise it cancels
     * the pending request and shows the network error dialog with this fragment as its target.
     */
    public void handleException() {
        if (getActivity() == null || mAutoSuggestAdapter == null) {
            return;
        }

        if (mResult != null) {
            mResult.cancel();
        }

        ErrorDialogFragment err = ErrorDialogFragment.newInstance(mLocalizationManager,
                R.string.common_error_nonetworkdialogtitle,
                R.string.common_error_nonetworkdialogmessage,
                R.string.common_okcaps,
                KEY_ERROR_NETWORK,
                R.string.autosuggest_analytics_name_error_network, true);
        err.setTargetFragment(this, 0);
        err.show(getActivity().getSupportFragmentManager(), "ErrorDialogFragment");
    }

    /**
     * Callback received from an item being selected
     *
     * @param model the selected suggestion
     */
    @Override
    public void onSpecificAutoSuggestSelected(AutoSuggestItem model) {
        if (mCallback != null) {
            mCallback.onSpecificAutoSuggestSelected(model);
        }
        hideSoftKeyboard();
        pop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!CoreUiUtil.isBigTabletLayout(getActivity()) && v instanceof RecyclerView) {
            View child = mList.findChildViewUnder(event.getX(), event.getY());

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (child != null) {
                        mStartGestureOnCellElement = true;
                    } else {
                        hideAndDismiss();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mStartGestureOnCellElement) {
                    }
                    break;
            }
        } else {
            hideAndDismiss();
        }

        return false;
    }

    private void hideAndDismiss() {
        hideSoftKeyboard();
        pop();
    }

    /**
     * Uses the list's window token, so it must only be called after onLayoutInflated has assigned
     * mList; clearing focus stops the box from reopening the keyboard.
     */
    private void hideSoftKeyboard() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) mList.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mList.getWindowToken(), 0);
            if (mSearchBoxEditText != null) {
                mSearchBoxEditText.clearFocus();
            }
        }
    }

    /**
     * Show the soft keyboard for the given view
     */
    protected void showKeyboard(final View view) {
        // SHOW_IMPLICIT asks for the keyboard only as a soft request that the system may decline.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Empties the shared list and redraws it. mLastQuery is set to the current text, which is ""
     * after a manual clear, so typing the same query again starts a fresh search.
     */
    private void clearList() {
        mAutoSuggestData.clear();
        mAutoSuggestAdapter.updateItems();
        mLastQuery = mQueryText.isEmpty() ? "" : mQueryText;
        setupRoundedCorner(true);
    }

    /**
     * Replaces the contents of the list the adapter was built with instead of assigning a new
     * list, then scrolls to the first row when there are results.
     */
    private void populateList(final ArrayList<AutoSuggestItem> suggestions) {
        mAutoSuggestData.clear();
        mAutoSuggestData.addAll(suggestions);
        mAutoSuggestAdapter.updateItems();
        if (!suggestions.isEmpty()) {
            mList.smoothScrollToPosition(0);
        }

        setupRoundedCorner(suggestions.isEmpty());
    }

    /**
     * Only the new layout switches backgrounds: the fully rounded header when there are no
     * results, and the half background when rows sit below it.
     */
    private void setupRoundedCorner(final boolean isEmpty) {
        if (!isNotNewAutoSuggest()) {
            if (isEmpty) {
                mHeader.setBackgroundResource(R.drawable.autosuggest_header_bg_full);
            } else {
                mHeader.setBackgroundResource(R.drawable.autosuggest_header_bg_half_full);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final String text = s.toString();
        if (text.length() <= MAX_QUERY_LENGTH) {

            if (mTimer != null) {
                mTimer.cancel();
            }

            mQueryText = text;

            // is the user manually clearing the autosuggest input
            if (!mLastQuery.isEmpty() && mQueryText.isEmpty()) {
                userManuallyClear();
            }

            // Empty text never schedules a search, and text equal to the last scheduled query is
            // not searched again.
            if (!text.isEmpty() && !mLastQuery.equals(text)) {
                mTimer = new Timer();
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mResult != null) {
                                    mResult.cancel();
                                }

                                mResult = mGeneralAutosuggestClient.getAutoSuggestClient().retrieveSuggestion(text, mType == AutoSuggestType.HOTELS ? Vertical.HOTELS : Vertical.CARHIRE);
                                mResult.setResultCallback(AutoSuggestFragment.this);
                            }
                        });
                    }
                }, SEARCH_COOLDOWN_MS);

                // Recorded when the search is scheduled, not when it completes, so a cancelled
                // timer still counts as searched for this text.
                mLastQuery = text;
            }

            // The clear icon is hidden only when the box is empty, and its visibility is changed
            // only when it actually differs.
            if (s.length() == 0) {
                mClearIcon.setVisibility(View.INVISIBLE);
            } else {
                if (mClearIcon.getVisibility() != View.VISIBLE) {
                    mClearIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void userManuallyClear() {
        clearList();
    }

    /**
     * New layout only: widens the side margins of both header and list by the card padding. The
     * header's top margin grows by the top padding, plus 48dp in second-line mode. The base top
     * value is kept in TOP_MARGIN for use when the animation ends.
     */
    private void emulateCardViewTransforms(RelativeLayout header, RecyclerView list) {
        if (!isNotNewAutoSuggest()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) header.getLayoutParams();
            TOP_MARGIN = params.topMargin + additionalPaddingOnTopAndBottom();
            int secondLineMargin = params.topMargin + additionalPaddingOnTopAndBottom() +
                    CoreUiUtil.dpToPx(48, getContext());
            int margin = mIsSecondLine ? secondLineMargin : TOP_MARGIN;
            params
                    .setMargins(params.leftMargin + additionalPaddingOnTheSide(),
                            margin,
                            params.rightMargin + additionalPaddingOnTheSide(),
                            0);
            header.setLayoutParams(params);

            LinearLayout.LayoutParams paramsList = (LinearLayout.LayoutParams) list.getLayoutParams();
            paramsList
                    .setMargins(paramsList.leftMargin + additionalPaddingOnTheSide(),
                            0,
                            paramsList.rightMargin + additionalPaddingOnTheSide(),
                            0);
            list.setLayoutParams(paramsList);
        }
    }

    @Override
    public String getName() {
        return mNavigationAnalyticsName;
    }

    /**
     * Padding needed to emulate a card view's elevation and rounded corners.
     *
     * @return additional padding on the side.
     */
    private int additionalPaddingOnTheSide() {
        // Card elevation plus the corner radius scaled by (1 - Math.cos(45)), with the argument
        // taken in radians, truncated to whole pixels.
        return (int) (getResources().getDimension(
                R.dimen.card_elevation) + (1 - Math.cos((double) 45)) * getResources().getDimension(
                R.dimen.card_corner_radius));
    }

    /**
     * Computed with exactly the same formula as the side padding.
     */
    private int additionalPaddingOnTopAndBottom() {
        return (int) (getResources().getDimension(
                R.dimen.card_elevation) + (1 - Math.cos((double) 45)) * getResources().getDimension(
                R.dimen.card_corner_radius));
    }

    /**
     * True means the old layout is used; it is also true whenever the fragment has no activity,
     * whatever the flag says.
     */
    private boolean isNotNewAutoSuggest() {
        if (getActivity() == null ||
                !mPlatformConfigurationProvider.isFeatureEnabled(R.string.new_autosuggest)) {
            return true;
        }
        return false;
    }

    /**
     * Sets the view's real top margin to the shared TOP_MARGIN, which drops the extra 48dp added
     * for second-line mode.
     */
    private void setTopMargin(View view) {
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.topMargin = TOP_MARGIN;
        view.requestLayout();
    }

    /**
     * Moves the header up by 48dp over 400 ms. At the end the animation is cleared and the top
     * margin is lowered by that same 48dp, so the header stays where the animation left it.
     */
    private TranslateAnimation makeAnimation() {
        final TranslateAnimation animation = new TranslateAnimation(0,
                0,
                0,
                -CoreUiUtil.dpToPx(48, getContext()));
        animation.setDuration(400);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mHeader.clearAnimation();
                setTopMargin(mHeader);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;
    }

    @Override
    protected CommonAttachmentAutoSuggestComponent createViewScopedComponent(CoreComponent coreComponent) {
        // Ignores the given core component and returns the module's own component, which onCreate
        // casts and uses for injection.
        return CommonAttachmentAutoSuggestComponentProvider.getCommonAttachmentAutoSuggestComponent();
    }

    @Override
    public void onSuccess(AutoSuggestResult searchResponse) {
        if (!mQueryText.isEmpty()) {
            final ArrayList<AutoSuggestItem> suggestions = Lists.newArrayList(
                    Iterables.filter(
                            searchResponse.getPlaces(),
                            new Predicate<AutoSuggestItem>() {
                                @Override
                                public boolean apply(AutoSuggestItem d) {
                                    return d.getEntity() != null && !TextUtils.isEmpty(d
                                            .getEntity()
                                            .getValue());
                                }
                            }));

            populateList(suggestions);
        } else {
            clearList();
        }
    }

    @Override
    public void onError(SkyException error) {
        handleException();

        AutosuggestErrorEvent.create(error, ErrorTypes.GeneralError, getClass())
                .withSeverity(errorSeverityMap.get(error.getErrorType()))
                .log();
    }
}
