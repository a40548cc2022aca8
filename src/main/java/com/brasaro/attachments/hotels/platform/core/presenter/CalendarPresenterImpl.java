/*
 * Drives a check-in/check-out day picker. It holds arrival and leave both as AttachmentDate
 * values, typed DAY, MONTH or ANYTIME, and as a CalendarRange, and keeps the two in step. Taps
 * arrive through onDayOfMonthSelected and go through select, which warns, stores the date on the
 * active side, or restarts the range from the tapped day. After a stored date it may switch the
 * active field, and it refreshes the clear/done controls. Bundle save and restore cover all
 * mutable state except the selection mode and the min/max borders, which the constructor sets.
 */
package com.brasaro.attachments.hotels.platform.core.presenter;

import android.os.Bundle;

import com.brasaro.attachments.hotels.platform.core.interfaces.CalendarPresenter;
import com.brasaro.attachments.hotels.platform.core.util.HotelsDateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.inject.Inject;

import net.brasaro.attachment.core.enums.AttachmentDateSelectorType;
import net.brasaro.attachment.core.enums.AttachmentDateType;
import net.brasaro.attachment.core.pojo.AttachmentDate;
import net.brasaro.attachment.core.util.AttachmentDateUtil;
import net.brasaro.attachment.core.util.CalendarBorderController;
import net.brasaro.common.datepicker.DateType;
import net.brasaro.common.datepicker.SelectionMode;
import net.brasaro.common.datepicker.date.CalendarDay;
import net.brasaro.common.datepicker.date.CalendarRange;
import net.brasaro.go.core.util.TimeUtils;
import net.brasaro.localization.manager.LocalizationManager;

public class CalendarPresenterImpl implements CalendarPresenter {
    /**
     * Keys for the dates the picker opened with, which isAnyDateChanged compares against the
     * current range.
     */
    private static final String KEY_INIT_CHECK_IN_DATE = "KEY_INIT_CHECK_IN_DATE";
    private static final String KEY_INIT_CHECK_OUT_DATE = "KEY_INIT_CHECK_OUT_DATE";

    public static final String KEY_CURRENT_LEAVE = "current_leave";
    public static final String KEY_CURRENT_ARRIVAL = "current_arrival";
    public static final String KEY_RANGE = "range";
    public static final String KEY_DATE_SELECTOR = "date_selector";
    public static final String KEY_IS_AUTO_JUMP_ALREADY_APPLIED = "key_is_auto_jump_already_applied";

    private CalendarPresenter.View mView;
    /**
     * Which date the next tap fills: START writes the arrival, anything else writes the leave
     * date.
     */
    private AttachmentDateSelectorType mDateSelector = AttachmentDateSelectorType.START;
    /**
     * While true, select does not switch fields after a tap; initToArrival and onClearPressed set
     * it to false so that the next stored pick jumps once.
     */
    private boolean mAutoJumpAlreadyApplied = true;

    /**
     * The constructor already assigns this field, and CalendarPresenterImpl_MembersInjector can
     * overwrite it later from its provider.
     */
    @Inject
    protected LocalizationManager mLocalizationManager;

    /**
     * Both dates start as DAY-typed values and seed mRange; the initial dates are read back from
     * the range, so isAnyDateChanged compares against what the range itself returns.
     */
    public CalendarPresenterImpl(LocalizationManager localizationManager,
                                 SelectionMode selectionMode, Date arrivalDate,
                                 Date leaveDate, AttachmentDateSelectorType dateSelector) {
        mLocalizationManager = localizationManager;

        CalendarBorderController calendarBorderController = new CalendarBorderController();
        mMinDate = calendarBorderController.calculateMinBorder(TimeZone.getDefault());
        mMaxDate = calendarBorderController.calculateMaxBorder(TimeZone.getDefault());

        mDateSelector = dateSelector;

        mCurrentArrivalDate = new AttachmentDate(arrivalDate, AttachmentDateType.DAY);
        mCurrenLeaveDate = new AttachmentDate(leaveDate, AttachmentDateType.DAY);

        mSelectionMode = selectionMode;

        long arrivalDateInMillsec = mCurrentArrivalDate.getDate().getTime();
        long leaveDateInMillsec = mCurrenLeaveDate.getDate().getTime();

        mRange = new CalendarRange(
                new CalendarDay(arrivalDateInMillsec, DateType.DAY),
                new CalendarDay(leaveDateInMillsec, DateType.DAY));

        mInitCheckInDate = mRange.getStart().getDate();
        mInitCheckOutDate = mRange.getEnd().getDate();
    }

    /**
     * mCurrentArrivalDate and mCurrenLeaveDate mirror the range's start and end; a null range end
     * pairs with an ANYTIME leave date.
     */
    private SelectionMode mSelectionMode;
    private AttachmentDate mCurrentArrivalDate;
    private AttachmentDate mCurrenLeaveDate;
    private CalendarRange mRange;
    private Calendar mMinDate;
    private Calendar mMaxDate;
    private Date mInitCheckInDate;
    private Date mInitCheckOutDate;

    @Override
    public void setView(CalendarPresenter.View view) {
        mView = view;
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        state.putSerializable(KEY_CURRENT_LEAVE, mCurrenLeaveDate);
        state.putSerializable(KEY_CURRENT_ARRIVAL, mCurrentArrivalDate);
        state.putSerializable(KEY_RANGE, mRange);

        state.putSerializable(KEY_INIT_CHECK_IN_DATE, mInitCheckInDate);
        state.putSerializable(KEY_INIT_CHECK_OUT_DATE, mInitCheckOutDate);

        state.putSerializable(KEY_DATE_SELECTOR, mDateSelector);
        state.putBoolean(KEY_IS_AUTO_JUMP_ALREADY_APPLIED, mAutoJumpAlreadyApplied);
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        if (state != null && !state.isEmpty()) {
            // Each value is restored only if it was saved
            if (state.containsKey(KEY_CURRENT_LEAVE)) {
                mCurrenLeaveDate = (AttachmentDate) state.getSerializable(KEY_CURRENT_LEAVE);
            }

            if (state.containsKey(KEY_CURRENT_ARRIVAL)) {
                mCurrentArrivalDate = (AttachmentDate) state.getSerializable(KEY_CURRENT_ARRIVAL);
            }

            if (state.containsKey(KEY_RANGE)) {
                mRange = (CalendarRange) state.getSerializable(KEY_RANGE);
            }

            if (state.containsKey(KEY_INIT_CHECK_IN_DATE)) {
                mInitCheckInDate = (Date) state.getSerializable(KEY_INIT_CHECK_IN_DATE);
            }

            if (state.containsKey(KEY_INIT_CHECK_OUT_DATE)) {
                mInitCheckOutDate = (Date) state.getSerializable(KEY_INIT_CHECK_OUT_DATE);
            }

            if (state.containsKey(KEY_DATE_SELECTOR)) {
                mDateSelector = (AttachmentDateSelectorType) state.getSerializable(KEY_DATE_SELECTOR);
            }

            if (state.containsKey(KEY_IS_AUTO_JUMP_ALREADY_APPLIED)) {
                mAutoJumpAlreadyApplied = state.getBoolean(KEY_IS_AUTO_JUMP_ALREADY_APPLIED, false);
            }
        }
    }

    @Override
    public void reInit() {
        // With no view attached this does nothing. changeSelector skips its own refresh when the
        // selector is unchanged, so the bottom controls are refreshed explicitly here.
        if (getView() != null) {
            getView().initLayout(mCurrentArrivalDate, mCurrenLeaveDate, mDateSelector, mSelectionMode, mMinDate);
            changeSelector(mDateSelector);
            updateViewBottomControls();
        }
    }

    @Override
    public boolean isAnyDateChanged() {
        // A null range start or end counts as changed, so after a clear or a restart this always
        // reports true.
        return isCheckInDateChanged() || isCheckOutDateChanged();
    }

    private boolean isCheckInDateChanged() {
        return mRange.getStart() == null || !mInitCheckInDate.equals(mRange.getStart().getDate());
    }

    private boolean isCheckOutDateChanged() {
        return mRange.getEnd() == null || !mInitCheckOutDate.equals(mRange.getEnd().getDate());
    }

    private CalendarPresenter.View getView() {
        return mView;
    }

    /**
     * The comparison date is the opposite side. If that side is not ANYTIME and
     * HotelsDateUtil.isMoreThanMaxReservableDays returns true, nothing is stored, and for DAY
     * picks the view receives the day gap. Otherwise the date is trimmed and stored on the active
     * side, or the range restarts from it.
     */
    private void select(Date pDate, AttachmentDateType pAttachmentDateType) {
        AttachmentDate comparingAttachementDate;
        if (mDateSelector == AttachmentDateSelectorType.START) {
            comparingAttachementDate = mCurrenLeaveDate;
        } else {
            comparingAttachementDate = mCurrentArrivalDate;
        }

        if (comparingAttachementDate.getType() != AttachmentDateType.ANYTIME && HotelsDateUtil.isMoreThanMaxReservableDays(pDate, mCurrentArrivalDate.getDate(), mCurrenLeaveDate.getDate(), mDateSelector)) {
            if (pAttachmentDateType == AttachmentDateType.DAY) {
                getView().popUpMaxReservableDaysWarningMessage(AttachmentDateUtil.getDaysBetween(pDate, comparingAttachementDate.getDate()));
            }

        } else {
            // The calendar is in UTC, so TimeUtils trims to UTC day or month boundaries rather
            // than local ones.
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

            cal.setTime(pDate);
            if (pAttachmentDateType == AttachmentDateType.MONTH) {
                TimeUtils.trimCalendarToMonth(cal);
            } else {
                TimeUtils.trimCalendarToDay(cal);
            }

            AttachmentDate attachmentDate = new AttachmentDate(cal.getTime(), pAttachmentDateType);

            DateType dateType = pAttachmentDateType == AttachmentDateType.MONTH ? DateType.MONTH : DateType.DAY;

            if (mDateSelector == AttachmentDateSelectorType.START) {
                // An arrival is accepted when the leave date is ANYTIME or when the arrival falls
                // strictly before the leave day. For example, with leave on the 10th, arrivals up
                // to the 9th are stored, while the 10th or later restarts the range through
                // initToArrival.
                if ((mCurrenLeaveDate.getType() == AttachmentDateType.ANYTIME) || arrivalDateValidityCheck(attachmentDate)) {
                    mCurrentArrivalDate = attachmentDate;
                    mRange.setStart(new CalendarDay(attachmentDate.getDate().getTime(), dateType));

                    if (getView() != null) {
                        getView().setSelectedDate(AttachmentDateSelectorType.START, mCurrentArrivalDate);
                    }
                } else {
                    initToArrival(attachmentDate, dateType);
                }

            } else {
                // Mirror rule for the leave side: a leave date is accepted if arrival is ANYTIME
                // or the leave day falls strictly after it; a leave on or before arrival becomes
                // the new arrival instead.
                if ((mCurrentArrivalDate.getType() == AttachmentDateType.ANYTIME) || leaveDateValidityCheck(attachmentDate)) {
                    mCurrenLeaveDate = attachmentDate;
                    mRange.setEnd(new CalendarDay(attachmentDate.getDate().getTime(), dateType));
                    if (getView() != null) {
                        getView().setSelectedDate(AttachmentDateSelectorType.END, mCurrenLeaveDate);
                    }
                } else {
                    initToArrival(attachmentDate, dateType);
                }
            }

            // These steps run only after a stored pick, so a rejected over-long range leaves the
            // selector and controls unchanged.
            autojumpToOtherFieldIfNecessary();
            updateViewBottomControls();
        }
    }

    /**
     * Compares whole days through TimeUtils.trimDateToDay, so an earlier time on the leave day
     * still counts as invalid.
     */
    private boolean arrivalDateValidityCheck(AttachmentDate arrival) {
        return TimeUtils.trimDateToDay(arrival.getDate()).getTime() < TimeUtils.trimDateToDay(mCurrenLeaveDate.getDate()).getTime();
    }

    private boolean leaveDateValidityCheck(AttachmentDate leave) {
        return TimeUtils.trimDateToDay(leave.getDate()).getTime() > TimeUtils.trimDateToDay(mCurrentArrivalDate.getDate()).getTime();
    }

    /**
     * Restarts the range from pDate. The leave date keeps its old Date but becomes ANYTIME with a
     * null range end, pDate becomes the arrival, the selector returns to START and the jump flag
     * is re-armed, so the caller's next step moves focus to END.
     */
    private void initToArrival(AttachmentDate pDate, DateType pWithType) {
        mCurrenLeaveDate = new AttachmentDate(mCurrenLeaveDate.getDate(), AttachmentDateType.ANYTIME);
        mRange.setEnd(null);
        if (getView() != null) {
            getView().setSelectedDate(AttachmentDateSelectorType.END, mCurrenLeaveDate);
        }

        mRange.setStart(new CalendarDay(pDate.getDate().getTime(), pWithType));
        mCurrentArrivalDate = pDate;
        if (getView() != null) {
            getView().setSelectedDate(AttachmentDateSelectorType.START, pDate);
        }

        mDateSelector = AttachmentDateSelectorType.START;
        mAutoJumpAlreadyApplied = false;
    }

    /**
     * Fires at most once per arming: it sets the flag first, then toggles between START and END.
     */
    private void autojumpToOtherFieldIfNecessary() {
        if (!mAutoJumpAlreadyApplied) {
            mAutoJumpAlreadyApplied = true;

            if (mDateSelector == AttachmentDateSelectorType.END) {
                changeSelector(AttachmentDateSelectorType.START);
            } else if (mDateSelector == AttachmentDateSelectorType.START) {
                changeSelector(AttachmentDateSelectorType.END);
            }
        }
    }

    /**
     * State and bottom controls are updated only on a real change, but the view is always asked to
     * focus the requested field.
     */
    private void changeSelector(AttachmentDateSelectorType pAttachmentDateSelectorType) {
        if (mDateSelector != pAttachmentDateSelectorType) {
            mDateSelector = pAttachmentDateSelectorType;
            updateViewBottomControls();
        }

        if (getView() != null) {
            getView().selectInputDateField(pAttachmentDateSelectorType);
        }
    }

    private void makeStartDateAndTimePickersActive() {
        if (getView() != null) {
            getView().makeStartDateAndTimePickersActive();
        }
    }

    private void updateViewBottomControls() {
        setBottomControls();
        // Enabled always in ANY_DATE mode, and in EXACT_DATE mode while at least one side holds a
        // DAY date; any other mode disables the controls.
        boolean anyTimeModeMatchingCondition = mSelectionMode == SelectionMode.ANY_DATE;
        boolean exactTimeModeMatchingCondition = mSelectionMode == SelectionMode.EXACT_DATE && (mCurrentArrivalDate.getType() == AttachmentDateType.DAY || mCurrenLeaveDate.getType() == AttachmentDateType.DAY);
        boolean showBottomControls = anyTimeModeMatchingCondition || exactTimeModeMatchingCondition;

        if (getView() != null) {
            getView().setBottomControlsEnabled(showBottomControls);
        }
    }

    /**
     * Only ANYTIME is tested, so a MONTH date counts as chosen in the same way as a DAY date.
     */
    private void setBottomControls() {
        boolean isClearButtonVisible;
        boolean isDoneButtonEnabled;

        if (mSelectionMode == SelectionMode.ANY_DATE) {

            // ANY_DATE mode: with nothing chosen, clear is hidden and done is off; with one side
            // chosen, clear shows but done waits for both sides.
            if (mCurrentArrivalDate.getType() == AttachmentDateType.ANYTIME && mCurrenLeaveDate.getType() == AttachmentDateType.ANYTIME) {
                isClearButtonVisible = false;
                isDoneButtonEnabled = false;
            } else if (mCurrentArrivalDate.getType() == AttachmentDateType.ANYTIME || mCurrenLeaveDate.getType() == AttachmentDateType.ANYTIME) {
                isClearButtonVisible = true;
                isDoneButtonEnabled = false;
            } else {
                isClearButtonVisible = true;
                isDoneButtonEnabled = true;
            }

        } else {
            // Other modes: an arrival without a leave date already enables done, while a leave
            // date without an arrival does not.
            if (mCurrentArrivalDate.getType() == AttachmentDateType.ANYTIME || mCurrenLeaveDate.getType() == AttachmentDateType.ANYTIME) {
                if (mCurrentArrivalDate.getType() == AttachmentDateType.ANYTIME && mCurrenLeaveDate.getType() == AttachmentDateType.ANYTIME) {
                    isClearButtonVisible = false;
                    isDoneButtonEnabled = false;
                } else {
                    isClearButtonVisible = true;
                    isDoneButtonEnabled = !(mCurrentArrivalDate.getType() == AttachmentDateType.ANYTIME);
                }
            } else {
                isClearButtonVisible = true;
                isDoneButtonEnabled = true;
            }
        }

        if (getView() != null) {
            getView().setBottomControls(isDoneButtonEnabled, isClearButtonVisible);
        }
    }

    @Override
    public void onMonthSelected(CalendarDay selectedMonth) {
        // Month selection is not supported
    }

    @Override
    public void onDayOfMonthSelected(CalendarDay selectedDay) {
        select(selectedDay.getDate(), AttachmentDateType.DAY);
    }

    @Override
    public int getFirstDayOfWeek() {
        // The first day of the week comes from the default locale; the UTC zone does not change
        // it.
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getFirstDayOfWeek();
    }

    @Override
    public CalendarDay getSelectedDay() {
        // May be null after a clear, or on the END side after a restart.
        return mDateSelector == AttachmentDateSelectorType.START ? mRange.getStart() : mRange.getEnd();
    }

    @Override
    public CalendarRange getRange() {
        return mRange;
    }

    @Override
    public int getSelectionMode() {
        return mSelectionMode.ordinal();
    }

    @Override
    public Calendar getMinDate() {
        return mMinDate;
    }

    @Override
    public Calendar getMaxDate() {
        return mMaxDate;
    }

    @Override
    public int getDayColor(CalendarDay day) {
        return 0;
    }

    @Override
    public String getLocalizedDate(Date date, String pattern) {
        return mLocalizationManager.getLocalizedDate(date, pattern);
    }

    @Override
    public String getLocalizedHeaderMonthText(Date date, String pattern) {
        // Always empty, so no month name is shown in the header
        return "";
    }

    @Override
    public void onCalendarSelectionChange(AttachmentDateSelectorType pAttachmentDateSelectorType, boolean isByUser) {

        changeSelector(pAttachmentDateSelectorType);
    }

    @Override
    public void onClearPressed() {
        // Dates keep their old Date values but become ANYTIME, and both range ends are nulled.
        mCurrentArrivalDate = new AttachmentDate(mCurrentArrivalDate.getDate(), AttachmentDateType.ANYTIME);
        mCurrenLeaveDate = new AttachmentDate(mCurrenLeaveDate.getDate(), AttachmentDateType.ANYTIME);

        mRange.setStart(null);
        mRange.setEnd(null);

        mDateSelector = AttachmentDateSelectorType.START;
        // The jump flag is re-armed only when a view is attached; without a view it keeps its
        // previous value.
        if (getView() != null) {

            makeStartDateAndTimePickersActive();
            updateViewBottomControls();
            getView().setSelectedDate(AttachmentDateSelectorType.START, mCurrentArrivalDate);
            getView().setSelectedDate(AttachmentDateSelectorType.END, mCurrenLeaveDate);
            mAutoJumpAlreadyApplied = false;
            // Overrides the value that updateViewBottomControls just set, so the controls stay
            // disabled after a clear, even in ANY_DATE mode.
            getView().setBottomControlsEnabled(false);

        }
    }
}
