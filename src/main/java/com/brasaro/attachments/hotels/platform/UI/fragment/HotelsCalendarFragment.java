/*
 * Shows a calendar for picking an arrival and leave date, either as a dialog or as a back-stack
 * fragment, and reports the result to a host that implements CalendarCallback. One of the
 * setUpParams* methods must store the initial dates and the active end before the fragment is
 * created, because onCreate reads them with no fallback. onCreate then calls inject() and builds a
 * CalendarPresenterImpl. The presenter drives the screen back through the CalendarPresenter.View
 * methods, which update the child toolbar date fragment, the DayPickerView and the bottom
 * controls. Apply pops the screen and then reports either unchanged dates or the new range;
 * leaving any other way fires the closed analytics event.
 */
package com.brasaro.attachments.hotels.platform.UI.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brasaro.attachments.hotels.platform.R;
import com.brasaro.attachments.hotels.platform.UI.fragment.dialog.TooMuchDaysWarningDialogFragment;
import com.brasaro.attachments.hotels.platform.core.interfaces.CalendarPresenter;
import com.brasaro.attachments.hotels.platform.core.presenter.CalendarPresenterImpl;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import net.brasaro.attachment.core.enums.AttachmentDateSelectorType;
import net.brasaro.attachment.core.pojo.AttachmentDate;
import net.brasaro.common.datepicker.SelectionMode;
import net.brasaro.common.datepicker.date.DayPickerView;
import net.brasaro.localization.manager.LocalizationManager;

public abstract class HotelsCalendarFragment extends HotelDialogFragmentBase implements View.OnClickListener,
        HotelsToolbarDatePickerFragment.DateSelectFragmentCallback, CalendarPresenter.View {


    public static final String TAG = HotelsCalendarFragment.class.getName();

    public static final String KEY_FROM = "from";
    public static final String KEY_TO = "to";
    public static final String KEY_IS_ARRIVAL = "is_arrival";
    private static final String KEY_LIST_POSITION = "list_position";
    /**
     * Sentinel meaning no scroll position was saved, so initLayout scrolls to the arrival month
     * instead.
     */
    private static final int LIST_UNSET = -1;

    /**
     * Duration in milliseconds shared by the control-holder translation and the day-picker padding
     * animation.
     */
    private static final long TRANSLATION_ANIMATION_DURATION = 400;

    protected LocalizationManager mLocalizationManager;

    /**
     * Set by apply before pop, so that onDestroyView can tell an applied close from a dismissal
     * and skip the closed event.
     */
    private boolean mIsApplyPressed;
    private int mListPosition = LIST_UNSET;
    private DayPickerView mDayPickerView;
    private RelativeLayout mControlHolder;
    private HotelsToolbarDatePickerFragment mHotelsToolbarDatePickerFragment;
    private Button mSetButton;
    private TextView mClearText;
    /**
     * Non-null only while the padding animation runs; both end and cancel listeners clear it, so a
     * later call can tell whether anything is still running.
     */
    private ValueAnimator mControlsAnimator;
    private CalendarCallback mCalendarCallback;
    private CalendarPresenter mPresenter;

    /**
     * Returns this so the call can be chained after construction; the arrival variant makes START
     * the active end.
     */
    public HotelsCalendarFragment setUpParamsInitedWithArrival(Date from, Date to) {
        return setUpParams(from, to, true);
    }

    public HotelsCalendarFragment setUpParamsInitedWithLeave(Date from, Date to) {
        return setUpParams(from, to, false);
    }

    /**
     * Replaces the whole arguments bundle, so the last of these calls wins.
     */
    private HotelsCalendarFragment setUpParams(Date from, Date to, boolean isInitedWithArrival) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_FROM, from);
        args.putSerializable(KEY_TO, to);
        args.putBoolean(KEY_IS_ARRIVAL, isInitedWithArrival);
        this.setArguments(args);
        return this;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity takes precedence over the parent fragment; if neither implements the
        // callback it stays null and date changes are never delivered.
        if (activity instanceof CalendarCallback) {
            mCalendarCallback = (CalendarCallback) activity;
        } else if (getParentFragment() instanceof CalendarCallback) {
            mCalendarCallback = (CalendarCallback) getParentFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the presenter is built, because the presenter receives
        // mLocalizationManager.
        inject();

        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_LIST_POSITION)) {
            mListPosition = savedInstanceState.getInt(KEY_LIST_POSITION);
        }

        final Date initDateArrival = (Date) getArguments().getSerializable(KEY_FROM);
        final Date initDateLeave = (Date) getArguments().getSerializable(KEY_TO);

        // A missing KEY_IS_ARRIVAL counts as true, so the presenter starts on the START end.
        mPresenter = new CalendarPresenterImpl(mLocalizationManager,
                SelectionMode.ANY_DATE, initDateArrival, initDateLeave,
                getArguments().getBoolean(KEY_IS_ARRIVAL, true) ? AttachmentDateSelectorType.START : AttachmentDateSelectorType.END);
        mPresenter.setView(this);
        // Called on first creation too, with a null bundle.
        mPresenter.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The picker is null if the view was never created, so no position is saved then.
        if (mDayPickerView != null) {
            outState.putInt(KEY_LIST_POSITION, mDayPickerView.getMostVisiblePosition());
        }
        if (mPresenter != null) {
            mPresenter.onSaveInstanceState(outState);
        }
    }

    @Override
    protected abstract void inject();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCalendarCallback != null) {
            mCalendarCallback.onDestroyCalendarFragmentCalled();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotels_fragment_calendar, container, false);

        mDayPickerView = (DayPickerView) view.findViewById(R.id.dayPicker);
        mControlHolder = (RelativeLayout) view.findViewById(R.id.controlHolder);

        // Looked up by tag first so that a recreated fragment reuses the restored child instead of
        // adding a second toolbar fragment.
        mHotelsToolbarDatePickerFragment = (HotelsToolbarDatePickerFragment) getChildFragmentManager()
                .findFragmentByTag(HotelsToolbarDatePickerFragment.TAG);
        if (mHotelsToolbarDatePickerFragment == null) {
            final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            mHotelsToolbarDatePickerFragment = HotelsToolbarDatePickerFragment.newOrientationSensitiveInstance();
            ft.add(R.id.datesFragmentHolder, mHotelsToolbarDatePickerFragment, HotelsToolbarDatePickerFragment.TAG);
            // The commit is asynchronous, but the field already points at the new instance, so the
            // setters below can reach it before it is attached.
            ft.commit();
        }

        mSetButton = (Button) view.findViewById(R.id.setButton);
        mSetButton.setOnClickListener(this);
        mSetButton.setText(mLocalizationManager.getLocalizedString("LABEL_COMMON_Apply"));

        mClearText = (TextView) view.findViewById(R.id.clearText);
        mClearText.setOnClickListener(this);
        mClearText.setText(mLocalizationManager.getLocalizedString("LABEL_Calendar_CLEAR_DATES"));

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.attachment_ic_close_light);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });


        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(mLocalizationManager.getLocalizedString("LABEL_GLOBAL_RecentSearch_SelectDateButton"));

        // The presenter, created in onCreate, serves as the picker's controller, so day taps reach
        // it directly.
        mDayPickerView.setController(mPresenter);

        return view;
    }

    @Override
    protected boolean isUsingAlertDialog() {
        return false;
    }

    @Override
    public void onLayoutInflated(View view) {
        // No need to implement
    }

    @Override
    protected void setDialogDetails(MaterialDialog.Builder builder) {
        // No need to implement
    }

    @Override
    protected MaterialDialog.ButtonCallback setDialogButtonCallback() {
        return null;
    }

    /**
     * END goes to the leave field and every other type to the arrival field; the picker is then
     * redrawn so the highlighted range follows.
     */
    @Override
    public void setSelectedDate(AttachmentDateSelectorType selectMode, AttachmentDate date) {
        if (selectMode == AttachmentDateSelectorType.END) {
            setLeaveDate(date);
        } else {
            setArrivalDate(date);
        }
        mDayPickerView.notifyDataSetChanged();
    }

    public void onLeave() {
        mPresenter.onCalendarSelectionChange(AttachmentDateSelectorType.END, true);
    }

    public void onArrival() {
        mPresenter.onCalendarSelectionChange(AttachmentDateSelectorType.START, true);
    }

    private void setArrivalDate(AttachmentDate attachmentDate) {
        if (mHotelsToolbarDatePickerFragment != null) {
            mHotelsToolbarDatePickerFragment.setArrivalDate(attachmentDate);
        }
    }

    private void setLeaveDate(AttachmentDate attachmentDate) {
        if (mHotelsToolbarDatePickerFragment != null) {
            mHotelsToolbarDatePickerFragment.setLeaveDate(attachmentDate);
        }
    }

    /**
     * The screen is popped before the events are sent. Unchanged dates produce only the
     * no-modification analytics event, and the callback is not called.
     */
    private void apply() {
        setIsApplyPressedTrue();
        pop();
        if (!isAnyDateChanged()) {
            sendApplyTappedWithoutModificationAnalyticsEvent();
        } else {
            sendOnDatesChangedEvent();
        }
    }

    private void setIsApplyPressedTrue() {
        mIsApplyPressed = true;
    }

    private boolean isAnyDateChanged() {
        return mPresenter.isAnyDateChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs for the toolbar close button, the back stack or dialog dismissal alike, whenever
        // apply was not pressed first.
        if (!mIsApplyPressed) {
            sendClosedAnalyticsEvent();
        }
    }

    private void sendOnDatesChangedEvent() {
        // The new range is read from the presenter, not from the toolbar fragment.
        Date newCheckInDate = mPresenter.getRange().getStart().getDate();
        Date newCheckOutDate = mPresenter.getRange().getEnd().getDate();
        if (mCalendarCallback != null) {
            mCalendarCallback.onDatesChanged(newCheckInDate, newCheckOutDate);
        }
        sendApplyTappedAnalyticsEvent(newCheckInDate, newCheckOutDate);
    }

    protected abstract void sendClosedAnalyticsEvent();

    protected abstract void sendApplyTappedWithoutModificationAnalyticsEvent();

    protected abstract void sendApplyTappedAnalyticsEvent(Date checkInDate, Date checkOutDate);

    private void clearAllDates() {
        mPresenter.onClearPressed();
    }

    @Override
    public void makeStartDateAndTimePickersActive() {
        onArrival();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clearText) {
            clearAllDates();
        } else if (v.getId() == R.id.setButton) {
            apply();
        }
    }

    @Override
    public void setBottomControlsEnabled(final boolean pBottomControlsVisibile) {
        animateControlsVisibility(pBottomControlsVisibile);
    }

    @Override
    public void setBottomControls(boolean pSetButtonEnabled, boolean pClearButtonEnabled) {
        mSetButton.setEnabled(pSetButtonEnabled);
        mClearText.setEnabled(pClearButtonEnabled);
    }

    @Override
    public void initLayout(AttachmentDate arrival, AttachmentDate leave, AttachmentDateSelectorType pAttachmentDateSelectorType,
                           SelectionMode pSelectionMode, Calendar calendarMinDate) {
        setArrivalDate(arrival);
        setLeaveDate(leave);
        // A restored scroll position wins over the arrival date, so rotation keeps the month the
        // user was viewing.
        if (mListPosition != LIST_UNSET) {
            scrollCalendarToPosition(mListPosition);
        } else {
            scrollCalendarToDate(arrival, calendarMinDate);
        }
    }

    /**
     * Scrolls to a month index counted from the calendar's minimum month. For example, a minimum
     * in month 10 of year Y and an arrival in month 1 of year Y+1 give 1*12 + (1 - 10) = 3. The
     * arrival is read in UTC.
     */
    public void scrollCalendarToDate(AttachmentDate arrivalAttachmentDate, Calendar pCalendarMinDate) {
        final Calendar arrivalDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        arrivalDate.setTime(arrivalAttachmentDate.getDate());

        final int years = arrivalDate.get(Calendar.YEAR) - pCalendarMinDate.get(Calendar.YEAR);
        final int months = arrivalDate.get(Calendar.MONTH) - pCalendarMinDate.get(Calendar.MONTH);
        final int initSelection = years * 12 + months;
        scrollCalendarToPosition(initSelection);
    }

    private void scrollCalendarToPosition(int position) {
        if (mDayPickerView != null) {
            mDayPickerView.setSelection(position);
        }
    }

    @Override
    public void selectInputDateField(AttachmentDateSelectorType pDateSelectorType) {
        if (mHotelsToolbarDatePickerFragment != null) {
            mHotelsToolbarDatePickerFragment.selectInputDateField(pDateSelectorType);
        }
    }

    /**
     * Shown through this fragment's own fragment manager rather than the child manager, so the
     * warning sits beside the calendar.
     */
    @Override
    public void popUpMaxReservableDaysWarningMessage(int daysToBeReserved) {
        TooMuchDaysWarningDialogFragment newFragment = TooMuchDaysWarningDialogFragment.newInstance(daysToBeReserved);
        newFragment.show(getFragmentManager(), TooMuchDaysWarningDialogFragment.TAG);
    }

    @Override
    public void onCheckInDateClicked() {
        onArrival();
    }

    @Override
    public void onCheckOutDateClicked() {
        onLeave();
    }

    @Override
    public void onDateSelectFragmentResumed() {
        // Lets the presenter push its current state again once the toolbar fragment is resumed.
        mPresenter.reInit();
    }

    private void animateControlsVisibility(final boolean pBottomControlsVisibile) {
        // Any running padding animation is cancelled first, so a quick hide and show do not fight
        // over the padding.
        stopControlsAnimation();

        // Hidden controls slide down by one cell height; visible ones return to offset 0.
        animTranslateBottomControlTo(pBottomControlsVisibile ? 0 : (int) getResources().getDimension(R.dimen.single_line_cell_with_image_height));

        // At the same time the picker's bottom padding moves between 0 and the cell height, so the
        // visible controls never cover the last rows.
        mControlsAnimator = ValueAnimator.ofInt(mControlHolder.getPaddingBottom(),
                pBottomControlsVisibile ? (int) getResources().getDimension(R.dimen.single_line_cell_with_image_height) : 0);
        mControlsAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mDayPickerView.setPadding(0, 0, 0, (Integer) valueAnimator.getAnimatedValue());
            }
        });

        mControlsAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mControlsAnimator.setDuration(TRANSLATION_ANIMATION_DURATION);
        mControlsAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                mControlsAnimator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mControlsAnimator = null;
            }
        });

        mControlsAnimator.start();
    }

    private void animTranslateBottomControlTo(int pPos) {
        // Skips the animation when the holder is already at the target offset.
        if (mControlHolder.getTranslationY() != pPos) {
            mControlHolder.animate()
                    .translationY(pPos)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setDuration(TRANSLATION_ANIMATION_DURATION)
                    .start();
        }
    }

    /**
     * Cancelling also triggers the listener that clears the field; the field is cleared here as
     * well.
     */
    private void stopControlsAnimation() {
        if (mControlsAnimator != null) {
            mControlsAnimator.cancel();
            mControlsAnimator = null;
        }
    }

    private void pop() {
        // A dialog is dismissed; an embedded fragment pops the activity's back stack instead.
        if (getShowsDialog()) {
            dismiss();
        } else {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Implemented by the host activity or parent fragment; onDestroyCalendarFragmentCalled runs
     * from onDestroy on every teardown, applied or not.
     */
    public interface CalendarCallback {
        void onDatesChanged(Date newArrivalDate, Date newLeaveDate);

        void onDestroyCalendarFragmentCalled();
    }
}
