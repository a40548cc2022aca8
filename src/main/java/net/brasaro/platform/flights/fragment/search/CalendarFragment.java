/*
 * Drives the flight-search date-picking screen: a month-list calendar and a price bar chart that
 * swap inside a ViewFlipper, plus departure and return fields, return and direct-only switches, a
 * price line and bottom controls. It is a big dialog on tablets and a back-stack fragment on
 * phones. Options travel from newInstance through the arguments into the Dagger component built in
 * createViewScopedComponent, and onCreate injects the presenter and configuration provider.
 * onLayoutInflated binds the views and attaches the presenter until onDestroyView drops it. Taps
 * and chart picks go to CalendarPresenter, public setters redraw the views, and results reach the
 * CalendarPopper as a cancel or a changed search config.
 */
package net.brasaro.platform.flights.fragment.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.common.datepicker.SelectionMode;
import net.brasaro.common.datepicker.date.DayPickerView;
import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.activity.base.PresentationChangeTrigger;
import net.brasaro.go.core.analytics.core.AnalyticsProperties;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.FragmentComponent;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.fragment.base.GoDialogFragmentBase;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigationConsumer;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.core.view.GoButton;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;
import net.brasaro.platform.flights.enums.CalendarMode;
import net.brasaro.platform.flights.enums.DateSelectorType;
import net.brasaro.platform.flights.fragment.callback.CalendarPopper;
import net.brasaro.platform.flights.module.search.CalendarModule;
import net.brasaro.platform.flights.parameter.CalendarOptions;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.BarChartColumn;
import net.brasaro.platform.flights.presenter.search.CalendarPresenter;
import net.brasaro.platform.flights.view.barchart.BarChartView;
import net.brasaro.platform.util.PlatformUiUtil;
import net.brasaro.showcase.IShowcaseListener;
import net.brasaro.showcase.MaterialShowcaseView;

/*
    Implementation notes

    This fragment will call mCalendarPopper listener to notify the listener of changes of the options selected

    The internals of the calendar get notified of the change by the CalendarPresenter, who in turn dispatches listener events related
    to the changes of selected dates (or through other selection means)

    In order to instantiate this fragment you should use {@link #newInstance(net.brasaro.platform.flights.parameter.CalendarOptions)}
 */
public class CalendarFragment extends GoDialogFragmentBase implements AbsListView.OnScrollListener, BackAndUpNavigationConsumer, BarChartView.BarChartCallback {

    public static final String TAG = CalendarFragment.class.getSimpleName();
    /**
     * Length of each color-legend slide, in milliseconds as ViewPropertyAnimator.setDuration
     * expects.
     */
    private final static long TRANSLATION_ANIMATION_DURATION = 400;
    /**
     * Bundle key for the most visible calendar row; onSaveInstanceState writes it and onCreate
     * reads it back.
     */
    private final static String KEY_LIST_POSITION = "list_position";
    /**
     * Filled by component.inject in onCreate, so it is null before onCreate and every view
     * callback relies on that having run.
     */
    @Inject
    CalendarPresenter mPresenter;
    @Inject
    FlightsPlatformConfigurationProvider mFlightsPlatformConfigurationProvider;
    /**
     * Set in onAttach from the host activity; each use is null-checked, so the screen still works
     * without a listener.
     */
    CalendarPopper mCalendarPopper;
    private static final String BUNDLE_KEY_DONE_TEXT = "done_text_key";
    ViewFlipper mContentFlipper;
    DayPickerView mDayPickerView;
    BarChartView mChartView;
    TextView mDepartureText;
    TextView mReturnText;
    View mDirectOnlyHolder;
    TextView mDirectOnlyText;
    RelativeLayout mControllHolder;
    GoButton mSetButton;
    TextView mAnyDateText;
    TextView mClearText;
    ViewFlipper mControllFlipper;
    TextView mPriceText;
    TextView mPriceDescText;
    View mFocusDummy;
    SwitchCompat mReturnSwitch;
    SwitchCompat mIsDirectSwitch;
    Toolbar mToolbar;
    TextView mToolbarTitle;
    View mCalendarImageView;
    View mChartImageView;
    FrameLayout mHintHolder;
    /**
     * Target translation of the running legend animation, or null when none runs; the animator's
     * cancel and end callbacks reset it together with mLegendAnimator.
     */
    Integer legendAnimationTranslation;
    Typeface mNormalFont;
    Typeface mBoldFont;
    MenuItem mChartImage;
    MenuItem mCalendarImage;
    // Color legend
    View mColorLegendHolder;
    TextView mColorLegendCheap;
    TextView mColorLegendAverage;
    TextView mColorLegendExpensive;
    /**
     * Row index restored from saved state, or -1 when nothing was restored; while it is not -1,
     * initLayout scrolls back to it instead of to the selected date.
     */
    int mListPosition = -1;
    private boolean mIsTablet;
    private boolean mIsDeviceStanding;
    /**
     * Pixel height of the legend holder; it sizes the header padding row and the top offset used
     * by scrollCalendarToPosition.
     */
    private int mColorLegendHeight;
    /**
     * Pixel height of the bottom controls, used to size the footer padding row.
     */
    private int mControlHeight;
    private GestureDetector mGestureDetector;
    // -1 means no touch gesture is in progress
    private float mStartTouchPosY = -1;
    /**
     * Latest raw Y of the current gesture; the gesture listener compares it with mStartTouchPosY
     * to tell an upward swipe from a downward one.
     */
    private float mLastTouchPosY = -1;
    /**
     * Last first-visible item that onScroll passed on, so repeated scroll callbacks for the same
     * top row are ignored.
     */
    private int mStartFirstVisibleItemBuffered = -1;
    /**
     * Non-null only while a legend animation runs; animTranslateLegendlTo uses it to decide
     * whether to start, restart or skip.
     */
    private ViewPropertyAnimator mLegendAnimator;
    /**
     * Only installed on the day picker in EXACT_DATE mode. It records where a vertical gesture
     * started and where it currently is, in raw screen coordinates, and feeds every event to the
     * GestureDetector.
     */
    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Let the GestureDetector analyze the event to notify us when flinging
            mGestureDetector.onTouchEvent(event);
            final int action = event.getAction();
            // Masking drops the pointer index bits, so multi-touch variants of these actions still
            // match.
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // The first DOWN or MOVE of a gesture fixes the start point, and later events
                    // only move the last point; UP or CANCEL clears both back to -1.
                    if (mStartTouchPosY == -1) {
                        mStartTouchPosY = event.getRawY();
                    } else {
                        mLastTouchPosY = event.getRawY();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mStartTouchPosY = -1;
                    mLastTouchPosY = -1;
                    break;
            }
            // Returning false leaves the event unconsumed, so the list keeps scrolling normally.
            return false;
        }
    };
    /**
     * Only onScroll and onFling act: both slide the legend according to the recorded start and
     * last touch positions.
     */
    private GestureDetector.OnGestureListener mGestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Finger moving up (last Y smaller than start Y) hides the legend and moving down
            // shows it. Equal values, including both still being -1, change nothing.
            if (mLastTouchPosY < mStartTouchPosY) {
                animateLegendVisibility(false);
            } else if (mLastTouchPosY > mStartTouchPosY) {
                animateLegendVisibility(true);
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Acts only while a gesture is being tracked and the picker has been laid out. It also
            // skips when the last list item is visible, so a fling at the bottom of the list does
            // not toggle the legend.
            if (mLastTouchPosY != -1 && mStartTouchPosY != -1) {
                if (mDayPickerView != null && mDayPickerView.getHeight() > 0 && mDayPickerView.getLastVisiblePosition() != mDayPickerView.getCount() - 1) {
                    if (mLastTouchPosY < mStartTouchPosY) {
                        animateLegendVisibility(false);
                    } else if (mLastTouchPosY > mStartTouchPosY) {
                        animateLegendVisibility(true);
                    }
                }
            }
            return false;
        }
    };

    /**
     * The way to create this fragment: createViewScopedComponent reads the options back from the
     * same argument key, and a fragment built without them has no CalendarOptions for its
     * CalendarModule.
     */
    public static CalendarFragment newInstance(CalendarOptions pCalendarOptions) {

        CalendarFragment llFragment = new CalendarFragment();
        Bundle data = new Bundle();
        data.putSerializable("calendar_search_options", pCalendarOptions);
        llFragment.setArguments(data);
        return llFragment;
    }

    /**
     * Looks the CalendarPopper up on the attaching activity through getFragmentListener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mCalendarPopper = getFragmentListener(activity, CalendarPopper.class);
    }

    @Override
    public void fillContext(Map<String, Object> pKeys) {
        super.fillContext(pKeys);
        mPresenter.fillContext(pKeys);
    }

    @Override
    public void onResume() {
        // Parks focus on the dummy view before telling the presenter the view is ready.
        super.onResume();

        mFocusDummy.requestFocus();
        mPresenter.onViewLoaded();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.dropView(this);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Stores the most visible row only when the picker exists; onCreate restores it into
        // mListPosition.
        super.onSaveInstanceState(savedInstanceState);
        if (mDayPickerView != null) {
            savedInstanceState.putInt(KEY_LIST_POSITION, mDayPickerView.getMostVisiblePosition());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalendarFragmentComponent component = (CalendarFragmentComponent) getViewScopedComponent();
        component.inject(this);
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_LIST_POSITION)) {
            mListPosition = savedInstanceState.getInt(KEY_LIST_POSITION);
        }
        mIsTablet = CoreUiUtil.isTabletLayout(getContext());
        mIsDeviceStanding = CoreUiUtil.isDeviceStanding(getActivity());
        mColorLegendHeight = (int) getActivity().getResources().getDimension(R.dimen.calendar_color_legend_holder_height);
        mControlHeight = (int) getActivity().getResources().getDimension(R.dimen.single_line_cell_with_image_height);
    }

    @Override
    public String getName() {
        return getContext().getString(R.string.analytics_calendar_screen);
    }

    @Override
    protected boolean wrapInScrollView() {
        return false;
    }

    @SuppressLint("PrivateResource")
    @Override
    protected View getInflatedView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_calendar, null);
    }

    @Override
    @SuppressLint("PrivateResource")
    public void onLayoutInflated(View contentView) {

        mHintHolder = (FrameLayout) contentView.findViewById(R.id.hint_holder);

        mToolbar = (Toolbar) contentView.findViewById(R.id.activityToolbar);
        mToolbarTitle = (TextView) contentView.findViewById(R.id.toolbarTitle);

        mDayPickerView = (DayPickerView) contentView.findViewById(R.id.dayPicker);
        mChartView = (BarChartView) contentView.findViewById(R.id.chartView);

        mContentFlipper = (ViewFlipper) contentView.findViewById(R.id.content_frame);

        mDepartureText = (TextView) contentView.findViewById(R.id.departureText);
        mReturnText = (TextView) contentView.findViewById(R.id.returnText);
        mDirectOnlyHolder = contentView.findViewById(R.id.direct_only_holder);
        mDirectOnlyText = (TextView) contentView.findViewById(R.id.direct_only_text);
        mControllHolder = (RelativeLayout) contentView.findViewById(R.id.controllHolder);
        mSetButton = (GoButton) contentView.findViewById(R.id.searchButton);
        mAnyDateText = (TextView) contentView.findViewById(R.id.anyDateText);
        mClearText = (TextView) contentView.findViewById(R.id.clearText);
        mControllFlipper = (ViewFlipper) contentView.findViewById(R.id.controll_flipper);
        mPriceText = (TextView) contentView.findViewById(R.id.price_text);
        mPriceDescText = (TextView) contentView.findViewById(R.id.price_desc_text);
        mFocusDummy = contentView.findViewById(R.id.focusDummy);
        mReturnSwitch = (SwitchCompat) contentView.findViewById(R.id.returnSwitch);
        mIsDirectSwitch = (SwitchCompat) contentView.findViewById(R.id.isDirectSwitch);
        mColorLegendHolder = contentView.findViewById(R.id.colorLegendHolder);
        mColorLegendCheap = (TextView) contentView.findViewById(R.id.colorLegendCheap);
        mColorLegendAverage = (TextView) contentView.findViewById(R.id.colorLegendAverage);
        mColorLegendExpensive = (TextView) contentView.findViewById(R.id.colorLegendExpensive);

        // Gives focus to the dummy view so no visible control starts focused.
        mFocusDummy.requestFocus();

        mNormalFont = CoreUiUtil.getFont(getActivity(), getActivity().getResources().getString(R.string.roboto_regular));
        mBoldFont = CoreUiUtil.getFont(getActivity(), getActivity().getResources().getString(R.string.roboto_medium));

        mToolbar.setNavigationIcon(R.drawable.ic_close_light);
        // Closing tells the listener the selection was cancelled, then leaves the screen:
        // dismissing the dialog on tablets, popping the back stack on phones.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                if (mCalendarPopper != null) {
                    mCalendarPopper.onCalendarCancelled();
                }
                if (mIsTablet) {
                    dismiss();
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });

        mToolbar.inflateMenu(R.menu.menu_calendar);
        mCalendarImage = mToolbar.getMenu().findItem(R.id.menu_calendar);
        mChartImage = mToolbar.getMenu().findItem(R.id.menu_barchart);
        mChartImageView = mToolbar.findViewById(R.id.menu_barchart);
        mCalendarImageView = mToolbar.findViewById(R.id.menu_calendar);
        // The menu titles from XML act as localization keys and are swapped for their localized
        // text.
        mCalendarImage.setTitle(mLocalizationManager.getLocalizedString(mCalendarImage.getTitle().toString()));
        mChartImage.setTitle(mLocalizationManager.getLocalizedString(mChartImage.getTitle().toString()));


        // Both menu items only tell the presenter which mode was asked for; the flippers change
        // when the presenter calls onCalendarClicked or onBarChartClicked.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                boolean handled = false;
                if (menuItem.getItemId() == R.id.menu_calendar) {
                    mPresenter.onCalendarModeButtonClicked(CalendarMode.CALENDAR);
                    handled = true;
                } else if (menuItem.getItemId() == R.id.menu_barchart) {
                    mPresenter.onCalendarModeButtonClicked(CalendarMode.BARCHART);
                    handled = true;
                }
                return handled;
            }
        });
        mChartView.setBarChartCallback(this);

        // Each button uses TimedDebouncingOnClickListener, so handlers go through doClick rather
        // than onClick.
        mSetButton.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onSearchClicked();
            }
        });

        // The done-button label is replaced only when the arguments carry a string id under
        // BUNDLE_KEY_DONE_TEXT.
        if (getArguments() != null && getArguments().containsKey(BUNDLE_KEY_DONE_TEXT)) {
            mSetButton.setText(mLocalizationManager.getLocalizedString(getArguments().getInt(BUNDLE_KEY_DONE_TEXT)));
        }

        // The direct-only row shows only when the presenter's search config is a city or airport
        // config.
        mDirectOnlyHolder.setVisibility(directOnlyHeaderIsVisible() ? View.VISIBLE : View.GONE);

        mAnyDateText.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View pView) {
                onAnyDateClicked();
            }
        });

        mDepartureText.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onOutbound();
            }
        });

        mReturnText.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onInbound();
            }
        });
        mClearText.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onClear();
            }
        });

        contentView.findViewById(R.id.calendar_info_image).setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onInfoButton();
            }
        });

        // On a full-bleed activity with a phone layout, the toolbar grows by the system bar height
        // in both top padding and total height, so its content sits below the status bar. For
        // example, a bar of 24 px turns a toolbar of 56 px height and 0 padding into 80 px with 24
        // px top padding.
        if (((GoActivityBase) getActivity()).isFullBleed() && !CoreUiUtil.isTabletLayout(getContext())) {
            int systemBarSize = CoreUiUtil.getSystemBarSize(getContext());
            mToolbar.setPadding(mToolbar.getPaddingStart(),
                    mToolbar.getPaddingTop() + systemBarSize,
                    mToolbar.getPaddingEnd(),
                    mToolbar.getPaddingBottom());

            ViewGroup.LayoutParams toolbarLayoutParams = mToolbar.getLayoutParams();
            toolbarLayoutParams.height += systemBarSize;
            mToolbar.setLayoutParams(toolbarLayoutParams);
        }

        // Presenter attaches before it becomes the picker's controller and before the scroll
        // listener and padding rows are set up.
        mPresenter.takeView(this);
        mDayPickerView.setController(mPresenter);
        mDayPickerView.setOnScrollListener(this);
        addCalendarPaddingRows();
        mGestureDetector = new GestureDetector(getActivity(), mGestureListener);
        // The selection mode arrives as an ordinal and is mapped back through
        // SelectionMode.values(). Legend gestures are only tracked for EXACT_DATE.
        if (SelectionMode.values()[mPresenter.getSelectionMode()] == SelectionMode.EXACT_DATE) {
            mDayPickerView.setOnTouchListener(mOnTouchListener);
        }
        // The calendar and bar-chart toggles are hidden unless the mode is EXACT_DATE and the
        // bar_chart feature is enabled; both conditions must hold to show them.
        if (SelectionMode.values()[mPresenter.getSelectionMode()] != SelectionMode.EXACT_DATE || !mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.bar_chart)) {
            mCalendarImage.setVisible(false);
            mChartImage.setVisible(false);
        }
        mPresenter.reInit();

    }

    /**
     * The click handlers below hold no state; each forwards one user action to the presenter.
     */
    public void onSearchClicked() {
        mPresenter.onSearchClicked();
    }

    public void onAnyDateClicked() {
        mPresenter.onAnyDateClicked();
    }

    /**
     * Passing true with OUTBOUND or INBOUND asks the presenter to switch which date field is being
     * edited.
     */
    public void onOutbound() {
        mPresenter.onCalendarSelectionChange(DateSelectorType.OUTBOUND, true);
    }

    public void onInbound() {
        mPresenter.onCalendarSelectionChange(DateSelectorType.INBOUND, true);
    }

    public void onClear() {
        mPresenter.onClearPressed();
    }

    /**
     * Tells the presenter the info dialog opened, then shows it. The dismiss listener reports the
     * close whether the user taps the button or dismisses it another way.
     */
    public void onInfoButton() {
        mPresenter.onInformationDialogOpened();

        MaterialDialog alertDialog = new MaterialDialog.Builder(getActivity())
                .positiveText(mLocalizationManager.getLocalizedString(R.string.calendar_hintcardgotit))
                .title(mLocalizationManager.getLocalizedString(R.string.calendar_priceinfodialogtitle))
                .content(mLocalizationManager.getLocalizedString(R.string.calendar_priceinfodialogdescription))
                .dismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mPresenter.onInformationDialogClosed();

                    }
                })
                .build();
        alertDialog.show();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // debounce the event, only react when the first visible item changes
        if (mStartFirstVisibleItemBuffered != firstVisibleItem) {
            mStartFirstVisibleItemBuffered = firstVisibleItem;
            refreshListData(firstVisibleItem, visibleItemCount);
        }
    }

    @Override
    public void onUpNavigation(Runnable pRunOnFinish) {
        // nothing to do for now
    }

    @Override
    public void onBackNavigation(Runnable pRunOnFinish) {
        if (mCalendarPopper != null) {
            mCalendarPopper.onCalendarCancelled();
        }
        if (pRunOnFinish != null) {
            pRunOnFinish.run();
        }
    }

    @Override
    protected void onPresentationChanged(PresentationChangeTrigger pTrigger) {
        super.onPresentationChanged(pTrigger);
        mPresenter.reInit();
    }

    @Override
    protected boolean isBigDialog() {
        return true;
    }

    /**
     * Rebuilds the header state. It styles the active date field, writes both date texts, and
     * either hides the return switch for return-only searches or sets it. It then scrolls the
     * calendar to the restored row if there is one, otherwise to the date and also starts the
     * chart there. Both SkyDate arguments must be non-null because their getType is read.
     */
    public void initLayout(SkyDate pOutboundDate, SkyDate pInboundDate, final boolean pIsRetour, boolean pIsRetourOnly, DateSelectorType pDateSelectorType, SelectionMode pSelectionMode, Calendar pMinDate, Date pBarchartInitDate) {

        SLOG.d(TAG, "initLayout pOutboundDate=" + pOutboundDate + ", pInboundDate=" + pInboundDate + ", isRetour=" + pIsRetour + ", pDateSelectorType=" + pDateSelectorType + ", pSelectionMode=" + pSelectionMode);
        selectInputDateField(pDateSelectorType, pIsRetour);

        setOutboundDate(pOutboundDate);
        setInboundDate(pInboundDate);

        if (pIsRetourOnly) {
            mReturnSwitch.setVisibility(View.GONE);
        } else {
            selectReturn(pIsRetour);
        }

        if (mListPosition != -1) {
            // keep the current position of the list
            scrollCalendarToPosition(mListPosition);
        } else {
            scrollCalendarToDate(pOutboundDate, pMinDate, pBarchartInitDate);
            if (pBarchartInitDate != null) {
                mChartView.setInitDate(pBarchartInitDate);
            }
        }
    }

    /**
     * Picks the month to show: the bar-chart date if given, else the outbound date, else today,
     * all in UTC. It then counts months from pMinDate. For example, min month index 10 and target
     * month index 1 of the next year give 1*12 + (1-10) + 1 = 4. The added 1 steps past row 0,
     * which the header row from addCalendarPaddingRows occupies.
     */
    public void scrollCalendarToDate(SkyDate pOutboundDate, Calendar pMinDate, Date pBarchartInitDate) {
        Calendar initSelectionCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (pBarchartInitDate == null && pOutboundDate.getDate() == null) {
            initSelectionCalendar.setTime(new Date());
        } else if (pBarchartInitDate != null) {
            initSelectionCalendar.setTime(pBarchartInitDate);
        } else {
            initSelectionCalendar.setTime(pOutboundDate.getDate());
        }

        int initSelectionYear = initSelectionCalendar.get(Calendar.YEAR) - pMinDate.get(Calendar.YEAR);
        int initSelectionMonth = initSelectionCalendar.get(Calendar.MONTH) - pMinDate.get(Calendar.MONTH);
        int initSelection = initSelectionYear * 12 + initSelectionMonth + 1;
        SLOG.d(TAG, "initSelection " + initSelection);
        scrollCalendarToPosition(initSelection);
    }

    /**
     * Child 1 of both flippers is the chart and its controls. The legend slides away and the
     * toolbar icons show the chart as active.
     */
    public void onBarChartClicked() {
        //Show bar chart
        mContentFlipper.setDisplayedChild(1);

        mControllFlipper.setDisplayedChild(1);

        animateLegendVisibility(false);

        mCalendarImage.setIcon(R.drawable.ic_calendar_disabled);
        mChartImage.setIcon(R.drawable.ic_barchart);
    }

    /**
     * Child 0 restores the calendar and its controls. The legend comes back only in EXACT_DATE
     * mode, the same mode in which gestures move it.
     */
    public void onCalendarClicked() {
        //Show normal calendar
        mContentFlipper.setDisplayedChild(0);

        mControllFlipper.setDisplayedChild(0);

        if (SelectionMode.values()[mPresenter.getSelectionMode()] == SelectionMode.EXACT_DATE) {
            animateLegendVisibility(true);
        }
        mCalendarImage.setIcon(R.drawable.ic_calendar);
        mChartImage.setIcon(R.drawable.ic_barchart_disabled);

    }

    /**
     * Sets the direct-only label and switch and resizes the row to a single-line cell height. The
     * touch listener returns true for every event, so the holder claims each touch that reaches
     * it.
     */
    public void setOptionsTitle(String pTitle, boolean pIsDirectSelected) {
        mDirectOnlyText.setText(pTitle);
        selectIsDirect(pIsDirectSelected);

        // update the layout height
        if (mDirectOnlyHolder.getLayoutParams() != null) {
            mDirectOnlyHolder.getLayoutParams().height = (int) getResources().getDimension(R.dimen.single_line_cell_height);
        }
        mDirectOnlyHolder.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Redraws the calendar rows, for instance after the presenter's price data changes.
     */
    public void refreshListData() {
        mDayPickerView.notifyDataSetChanged();
    }

    /**
     * Bold white marks the active field. Example: OUTBOUND on a one-way trip gives a bold white
     * departure and a dimmed white_30 return. INBOUND bolds the return instead. Any other type
     * leaves both normal, with the return at white_70 on round trips or white_30 on one-way.
     */
    public void selectInputDateField(DateSelectorType pDateSelectorType, boolean pIsRetour) {
        if (pDateSelectorType == DateSelectorType.OUTBOUND) {
            mDepartureText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            mDepartureText.setTypeface(mBoldFont);
            mReturnText.setTextColor(ContextCompat.getColor(getContext(), pIsRetour ? R.color.white_70 : R.color.white_30));
            mReturnText.setTypeface(mNormalFont);
        } else if (pDateSelectorType == DateSelectorType.INBOUND) {

            mDepartureText.setTextColor(ContextCompat.getColor(getContext(), R.color.white_70));
            mDepartureText.setTypeface(mNormalFont);
            mReturnText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            mReturnText.setTypeface(mBoldFont);
        } else {

            mDepartureText.setTextColor(ContextCompat.getColor(getContext(), R.color.white_70));
            mDepartureText.setTypeface(mNormalFont);
            mReturnText.setTextColor(ContextCompat.getColor(getContext(), pIsRetour ? R.color.white_70 : R.color.white_30));
            mReturnText.setTypeface(mNormalFont);
        }
    }

    /**
     * Does nothing while the switch is hidden, which initLayout does for return-only searches. The
     * listener is removed during setChecked so a programmatic update does not report back to the
     * presenter as a user choice; the chart's return flag is kept in step in both paths.
     */
    public void selectReturn(boolean pIsRetour) {
        if (mReturnSwitch.getVisibility() == View.VISIBLE) {
            mReturnSwitch.setOnCheckedChangeListener(null);
            mReturnSwitch.setChecked(pIsRetour);
            mChartView.setIsRetour(pIsRetour);
            mReturnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isRetourChecked) {
                    onReturnChecked(isRetourChecked);
                    mChartView.setIsRetour(isRetourChecked);
                }
            });
        }
    }

    /**
     * Same detach, set and reattach pattern as selectReturn, so only user toggles reach
     * onJourneyOptionsApplied.
     */
    public void selectIsDirect(boolean pIsDirect) {
        mIsDirectSwitch.setOnCheckedChangeListener(null);
        mIsDirectSwitch.setChecked(pIsDirect);
        mIsDirectSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isDirect) {
                mPresenter.onJourneyOptionsApplied(isDirect);
            }
        });
    }

    /**
     * Any type other than OUTBOUND updates the return text; the picker is then redrawn to show the
     * new selection.
     */
    public void setSelectedDate(DateSelectorType pSelectMode, SkyDate pDate) {
        SLOG.d(TAG, "setSelectedDate " + pSelectMode + " " + pDate);
        if (pSelectMode == DateSelectorType.OUTBOUND) {
            setOutboundDate(pDate);
        } else {
            setInboundDate(pDate);
        }
        mDayPickerView.notifyDataSetChanged();
    }

    /**
     * The analytics provider captures the enabled flag, so button events report whether the button
     * was enabled when last configured. Disabled any-date and clear buttons are removed from
     * layout with GONE rather than greyed out.
     */
    public void setBottomControls(final boolean pSetButtonEnabled, boolean pAnyDateButtonEnabled, boolean pClearButtonEnabled) {
        mSetButton.setAnalyticsContextProvider(new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> pKeys) {
                pKeys.put(AnalyticsProperties.Enabled, String.valueOf(pSetButtonEnabled));
            }
        });
        mSetButton.setEnabled(pSetButtonEnabled);
        mAnyDateText.setVisibility(pAnyDateButtonEnabled ? View.VISIBLE : View.GONE);
        mClearText.setVisibility(pClearButtonEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the localized string as a short toast.
     */
    public void popupSearchOnewayConfirmationDialog(final int pStringId) {
        Toast.makeText(getActivity(), mLocalizationManager.getLocalizedString(pStringId), Toast.LENGTH_SHORT).show();
    }

    public void showPresisionForcedMessage() {
        Toast.makeText(getContext(), mLocalizationManager.getLocalizedString(R.string.calendar_precisionforcedmessage), Toast.LENGTH_LONG).show();

    }

    /**
     * Slides the legend fully into view, but only on tablets or when mIsDeviceStanding is true;
     * otherwise its position is left unchanged.
     */
    public void openLegend() {
        if (mIsTablet || mIsDeviceStanding) {
            animTranslateLegendlTo(0);
        }
    }

    /**
     * String.valueOf renders a null argument as the text "null".
     */
    public void updateLegend(String pCheapText, String pAverageText, String pExpansiveText) {
        mColorLegendCheap.setText(String.valueOf(pCheapText));
        mColorLegendAverage.setText(String.valueOf(pAverageText));
        mColorLegendExpensive.setText(String.valueOf(pExpansiveText));
    }

    /**
     * pPriceColor is a color resource id resolved here. The description is shown only for a valid
     * value, and its visibility is touched only when it actually changes.
     */
    public void setPriceText(String pValue, boolean isValueValid, int pPriceColor) {
        mPriceText.setText(pValue);
        mPriceText.setTextColor(ContextCompat.getColor(getContext(), pPriceColor));
        int priceDescVisibility = isValueValid ? View.VISIBLE : View.GONE;
        if (mPriceDescText.getVisibility() != priceDescVisibility) {
            mPriceDescText.setVisibility(priceDescVisibility);
        }
    }

    /**
     * Shows the hint dialog. On tablets the dialog is displayed after the layout of the hint holder is done,
     * using the holder's position in the window as offset.
     */
    public void showHintDialog() {
        if (CoreUiUtil.isTabletLayout(getActivity())) {
            ViewTreeObserver vto = mHintHolder.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mHintHolder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int[] location = new int[2];
                    mHintHolder.getLocationInWindow(location);
                    showHintDialog(location);
                }
            });
        } else {
            int[] location = new int[2];
            showHintDialog(location);
        }
    }

    /**
     * Highlights the chart and calendar toolbar buttons and reports dismissal to the presenter.
     * singleUse ties the showcase to a fixed id, so the library shows it only once for that id. On
     * tablets it is drawn inside the hint holder as part of the dialog.
     */
    private void showHintDialog(int[] pLocation) {

        MaterialShowcaseView.Builder showCaseBuilder = new MaterialShowcaseView.Builder(getActivity())
                .setTargets(pLocation, mChartImageView, mCalendarImageView)
                .setDismissText(mLocalizationManager.getLocalizedString(R.string.calendar_hintcardgotit))
                .setListener(new IShowcaseListener() {
                    @Override
                    public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

                    }

                    @Override
                    public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                        mPresenter.onHintDialogClosed();
                    }
                })
                .setMaskColour(ContextCompat.getColor(getContext(), R.color.barchart_hint_background))
                .setDelay(0)
                .setDismissOnTouch(true)
                .setTitleText(mLocalizationManager.getLocalizedString(R.string.calendar_barcharthinttitle))
                .setContentText(mLocalizationManager.getLocalizedString(R.string.calendar_barcharthintdescription))
                .setShowcasePadding((int) getResources().getDimension(R.dimen.barchart_hint_padding))
                .setContentTextAppearance(R.style.HintDesc)
                .setTitleTextAppearance(R.style.HintTitle)
                .setDismissTextAppearance(R.style.HintDismiss)
                .singleUse("hint_dialog_1");

        if (CoreUiUtil.isTabletLayout(getActivity())) {
            showCaseBuilder.setIsInDialog();
            showCaseBuilder.show(mHintHolder);
        } else {
            showCaseBuilder.show();
        }
    }

    /**
     * Toggles the chart's loading indicator.
     */
    public void showBarchartProgress(boolean pIsShowing) {
        mChartView.showProgress(pIsShowing);
    }

    /**
     * Called only by the return switch's listener when the user toggles it.
     */
    void onReturnChecked(boolean pIsChecked) {
        mPresenter.onRetourSelected(pIsChecked);
    }

    /**
     * Places the row mColorLegendHeight pixels below the list's top, matching the header padding
     * row; it does nothing before the picker is bound.
     */
    private void scrollCalendarToPosition(int pPosition) {
        if (mDayPickerView != null) {
            mDayPickerView.setSelectionFromTop(pPosition, mColorLegendHeight);
        }
    }

    /**
     * DAY dates use the locale-dependent day pattern and MONTH dates a year-month pattern. Any
     * other type shows the localized return placeholder.
     */
    private void setInboundDate(SkyDate pDate) {
        if (pDate.getType() == SkyDateType.DAY) {
            mReturnText.setText(
                    mLocalizationManager.getLocalizedDate(pDate.getDate(), getProperDatePresentationFormatId()));
        } else if (pDate.getType() == SkyDateType.MONTH) {
            mReturnText.setText(
                    mLocalizationManager.getLocalizedDate(pDate.getDate(), R.string.common_datepattern_year_month_text));
        } else {
            mReturnText.setText(mLocalizationManager.getLocalizedString(getResources().getString(R.string.calendar_return)));
        }
    }

    /**
     * Locale codes fi-FI and el-gr, compared case-insensitively, get the numeric pattern.
     * Otherwise screens narrower than 320dp get a text month with year, and the rest get the short
     * month pattern.
     */
    private int getProperDatePresentationFormatId() {
        String currentLocale = mLocalizationManager.getSelectedLanguage().getDefaultLocaleCode();
        return "fi-FI".equalsIgnoreCase(currentLocale) ? R.string.common_datepattern_numbermonthdayyear :
                "el-gr".equalsIgnoreCase(currentLocale) ? R.string.common_datepattern_numbermonthdayyear :
                        PlatformUiUtil.isScreenSmallerThan320dp(getActivity()) ? R.string.common_datepattern_month_text_day_with_year :
                                R.string.common_datepattern_shortmonthdayyear;
    }

    /**
     * Mirrors setInboundDate for the departure field, falling back to the localized departure
     * placeholder.
     */
    private void setOutboundDate(SkyDate pDate) {
        if (pDate.getType() == SkyDateType.DAY) {
            mDepartureText.setText(
                    mLocalizationManager.getLocalizedDate(pDate.getDate(), getProperDatePresentationFormatId()));
        } else if (pDate.getType() == SkyDateType.MONTH) {
            mDepartureText.setText(
                    mLocalizationManager.getLocalizedDate(pDate.getDate(), R.string.common_datepattern_year_month_text));
        } else {
            mDepartureText.setText(mLocalizationManager.getLocalizedString(getResources().getString(R.string.calendar_departure)));
        }
    }

    /**
     * Visible means translation 0. Hidden moves the legend up by one
     * single_line_cell_with_image_height, the same dimension as mControlHeight.
     */
    private void animateLegendVisibility(boolean pBottomControlsVisibile) {
        animTranslateLegendlTo(pBottomControlsVisibile ? 0 : -(int) getResources().getDimension(R.dimen.single_line_cell_with_image_height));
    }

    /**
     * With no animation running it animates only if the legend is not already at pPos. With one
     * running it restarts only when the target differs, so repeated calls for the same target
     * during a swipe do nothing. The target is recorded last because cancel clears it through the
     * animator's listener.
     */
    private void animTranslateLegendlTo(int pPos) {
        if (mLegendAnimator == null) {
            if (mColorLegendHolder.getTranslationY() != pPos) {
                createLegendAnimation(pPos);
                mLegendAnimator.start();
            }
        } else if (legendAnimationTranslation != pPos) {
            mLegendAnimator.cancel();
            createLegendAnimation(pPos);
            mLegendAnimator.start();
        }
        legendAnimationTranslation = pPos;
    }

    /**
     * Both cancel and end callbacks clear the animator and target, returning
     * animTranslateLegendlTo to its idle branch.
     */
    private void createLegendAnimation(int pPos) {
        mLegendAnimator = mColorLegendHolder.animate().translationY(pPos)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        mLegendAnimator = null;
                        legendAnimationTranslation = null;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mLegendAnimator = null;
                        legendAnimationTranslation = null;
                    }
                })
                .setDuration(TRANSLATION_ANIMATION_DURATION);
    }

    /**
     * Builds a UTC range from the first day of the first visible month to the last day of the last
     * visible month and hands it to the presenter. A negative first position is clamped to 0 and
     * the last is capped at 23. For example, first 20 with 5 visible gives 25, capped to 23.
     */
    private void refreshListData(int pFirstVisibleItem, int pVisibleItemCount) {
        if (mDayPickerView != null) {
            int visiblePos = pFirstVisibleItem > 0 ? pFirstVisibleItem : 0;
            final int visibleLastPos = pFirstVisibleItem + pVisibleItemCount < 23 ? pFirstVisibleItem + pVisibleItemCount : 23;

            final Calendar currentFirstVisibleDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

            currentFirstVisibleDate.set(Calendar.YEAR, mDayPickerView.getYearAtPosition(visiblePos));
            currentFirstVisibleDate.set(Calendar.MONTH, mDayPickerView.getMonthAtPosition(visiblePos));
            currentFirstVisibleDate.set(Calendar.DAY_OF_MONTH, 1);

            final Calendar currentLastVisibleDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            currentLastVisibleDate.set(Calendar.YEAR, mDayPickerView.getYearAtPosition(visibleLastPos));
            currentLastVisibleDate.set(Calendar.MONTH, mDayPickerView.getMonthAtPosition(visibleLastPos));
            currentLastVisibleDate.set(Calendar.DAY_OF_MONTH, currentLastVisibleDate.getActualMaximum(Calendar.DAY_OF_MONTH));

            mPresenter.onVisibleDatesChanged(currentFirstVisibleDate, currentLastVisibleDate);
        }
    }

    /**
     * A ListView keeps every header and footer added, so this runs once per inflated layout from
     * onLayoutInflated.
     */
    private void addCalendarPaddingRows() {
        // add padding rows above and below the calendar, sized like the legend and the controls
        View header = new View(getActivity());
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mColorLegendHeight));
        mDayPickerView.addHeaderView(header);
        View footer = new View(getActivity());
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mControlHeight));
        mDayPickerView.addFooterView(footer);
    }

    //------------------------------------------------------------------
    //    Dialog behaviour overrides
    //------------------------------------------------------------------

    @Override
    protected void setDialogDetails(MaterialDialog.Builder pBuilder) {

    }

    @Override
    protected MaterialDialog.ButtonCallback setDialogButtonCallback() {
        return null;
    }

    /**
     * Closes the screen first, immediately on phones and only while attached, then hands the new
     * search config and direct-only flag to the listener.
     */
    public void onSearchConfigChanged(SearchConfig pSearchConfig, boolean pIsDirectOnly) {

        if (mIsTablet) {
            dismiss();
        } else {
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStackImmediate();
            }
        }
        if (mCalendarPopper != null) {
            mCalendarPopper.onCalendarSearchConfigChanged(pSearchConfig, pIsDirectOnly);
        }
    }

    /**
     * Outbound and inbound columns are passed together so the chart redraws both at once.
     */
    public void setBarChartData(Collection<BarChartColumn> pOutBoundData, Collection<BarChartColumn> pInBoundData) {
        mChartView.refreshView(pOutBoundData, pInBoundData);
    }

    /**
     * Forwards the range to the chart's own scrolling.
     */
    public void scrollBarchart(int pStart, int pEnd) {
        mChartView.scrollChart(pStart, pEnd);
    }

    @Override
    public void onOutBoundChartDateSelected(BarChartColumn pBarChartColumn) {
        mPresenter.onOutBoundChartDateSelected(pBarChartColumn);
    }

    @Override
    public void onInBoundChartDateSelected(BarChartColumn pBarChartColumn) {
        mPresenter.onInBoundChartDateSelected(pBarChartColumn);
    }

    @Override
    public void viewPortChanged(Date pLowerMonth, Date pUpperMonth) {
        mPresenter.viewPortChanged(pLowerMonth, pUpperMonth);
    }

    @Override
    protected CalendarFragmentComponent createViewScopedComponent(CoreComponent pAppComponent) {

        return DaggerCalendarFragment_CalendarFragmentComponent.builder()
                .flightsPlatformComponent((FlightsPlatformComponent) pAppComponent)
                .calendarModule(new CalendarModule((CalendarOptions) getArguments().getSerializable("calendar_search_options")))
                .build();
    }

    /**
     * Reads the presenter's search config, so it must run after injection.
     */
    private boolean directOnlyHeaderIsVisible() {
        return mPresenter.getSearchConfig().isCityOrAirportConfig();
    }

    /**
     * Fragment-scoped Dagger component that injects this fragment; createViewScopedComponent
     * builds its generated implementation.
     */
    @FragmentScope
    public interface CalendarFragmentComponent extends FragmentComponent<CalendarFragment> {
    }
}
