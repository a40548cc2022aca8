/*
 * Keeps the state behind the pickup and drop-off calendar: two AttachmentDate values, a
 * CalendarRange mirrored from them, the active field (START for pickup, END for drop-off) and a
 * time-of-day offset for each side. Day taps from the picker go through select, hour changes go
 * through onCalendarHourValueChanged, and each change is pushed to the View. The View is optional:
 * with none set, state still changes but nothing is shown and the dates are not re-timed. Initial
 * values are kept so isAnyDateChanged can compare against them, and all runtime state round-trips
 * through a Bundle.
 */
package attachment.carhire.dayview.presenter;

import android.os.Bundle;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import net.brasaro.attachment.core.enums.AttachmentDateSelectorType;
import net.brasaro.attachment.core.enums.AttachmentDateType;
import net.brasaro.attachment.core.pojo.AttachmentDate;
import net.brasaro.attachment.core.util.AttachmentDateUtil;
import net.brasaro.attachment.core.util.CalendarBorderController;
import net.brasaro.common.datepicker.DateType;
import net.brasaro.common.datepicker.SelectionMode;
import net.brasaro.common.datepicker.date.CalendarDay;
import net.brasaro.common.datepicker.date.CalendarRange;
import net.brasaro.localization.manager.LocalizationManager;

import static net.brasaro.attachment.core.enums.AttachmentDateSelectorType.END;
import static net.brasaro.attachment.core.enums.AttachmentDateSelectorType.START;
import static net.brasaro.attachment.core.enums.AttachmentDateType.ANYTIME;
import static net.brasaro.attachment.core.enums.AttachmentDateType.DAY;
import static net.brasaro.attachment.core.enums.AttachmentDateType.MONTH;
import static net.brasaro.common.datepicker.SelectionMode.ANY_DATE;
import static net.brasaro.go.core.util.TimeUtils.trimCalendarToDay;
import static net.brasaro.go.core.util.TimeUtils.trimCalendarToMonth;

public class CalendarPresenterImpl implements CalendarPresenter {

	public static final String KEY_CURRENT_LEAVE = "current_leave";
	public static final String KEY_CURRENT_ARRIVAL = "current_arrival";
	public static final String KEY_RANGE = "range";
	private static final String KEY_INIT_CHECK_IN_DATE = "KEY_INIT_CHECK_IN_DATE";
	private static final String KEY_INIT_CHECK_OUT_DATE = "KEY_INIT_CHECK_OUT_DATE";
	public static final String KEY_DATE_SELECTOR = "date_selector";
	public static final String KEY_IS_AUTO_JUMP_ALREADY_APPLIED = "key_is_auto_jump_already_applied";
	public static final String KEY_CURRENT_DROP_OFF_TIME = "KEY_CURRENT_DROP_OFF_TIME";
	public static final String KEY_CURRENT_PICK_UP_TIME = "KEY_CURRENT_PICK_UP_TIME";
	private static final String KEY_INIT_PICK_UP_TIME = "KEY_INIT_PICK_UP_TIME";
	private static final String KEY_INIT_DROP_OFF_TIME = "KEY_INIT_DROP_OFF_TIME";
	/**
	 * Default time of day after clearing: 10 hours in milliseconds (36,000,000), added to the
	 * day's start.
	 */
	private static final long sDefaultHourAndMinute = 10 * 60 * 60 * 1000;

	protected LocalizationManager mLocalizationManager;

	private View mView;

	private Date mInitCheckInDate;
	private Date mInitCheckOutDate;
	private AttachmentDateSelectorType mDateSelector = START;
	/**
	 * Starts true, so no automatic field switch happens until clearing or an invalid pick re-arms
	 * it with false; each arming allows exactly one switch.
	 */
	private boolean mAutoJumpAlreadyApplied = true;

	/**
	 * Times of day are milliseconds past the day's start, e.g. 14:30 is 52,200,000; the init pair
	 * is used only for change detection.
	 */
	private long mCurrentDropOffHourAndMinute = 0L;
	private long mCurrentPickUpHourAndMinute = 0L;
	private long mInitDropOffHourAndMinute = 0L;
	private long mInitPickUpHourAndMinute = 0L;

	private Calendar mMinDate;
	private Calendar mMaxDate;

	/**
	 * Type ANYTIME marks a side as unset while it still holds a Date; select and the
	 * bottom-control logic test the type, not null.
	 */
	private AttachmentDate mCurrentArrivalDate;
	private AttachmentDate mCurrenLeaveDate;

	/**
	 * Its start and end are set to null when cleared, and the change checks count a null end as a
	 * change.
	 */
	private CalendarRange mRange;
	private SelectionMode mSelectionMode;

	public CalendarPresenterImpl(LocalizationManager pLocalizationManager, SelectionMode pSelectionMode, Date from, Date to, AttachmentDateSelectorType selector) {
		mLocalizationManager = pLocalizationManager;
		CalendarBorderController calendarBorderController = new CalendarBorderController();
		// Selectable bounds use the device time zone, while the time-of-day math below uses UTC.
		mMinDate = calendarBorderController.calculateMinBorder(TimeZone.getDefault());
		mMaxDate = calendarBorderController.calculateMaxBorder(TimeZone.getDefault());

		mDateSelector = selector;
		mCurrentArrivalDate = new AttachmentDate(from, DAY);
		mCurrenLeaveDate = new AttachmentDate(to, DAY);
		mSelectionMode = pSelectionMode;
		long arrivalDateInMillsec = mCurrentArrivalDate.getDate().getTime();
		long leaveDateInMillsec = mCurrenLeaveDate.getDate().getTime();
		mRange = new CalendarRange(new CalendarDay(arrivalDateInMillsec, DateType.DAY), new CalendarDay(leaveDateInMillsec, DateType.DAY));
		mInitCheckInDate = mRange.getStart().getDate();
		mInitCheckOutDate = mRange.getEnd().getDate();

		// Hour and minute are read in UTC, and seconds and milliseconds are dropped. For a from
		// value of 14:30:45 UTC the offset is 14*3,600,000 + 30*60,000 = 52,200,000. Current and
		// init values start equal, so isAnyDateChanged is false until something moves.
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

		calendar.setTime(from);
		mInitPickUpHourAndMinute = calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000
				+ calendar.get(Calendar.MINUTE) * 60 * 1000;

		mCurrentPickUpHourAndMinute = calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000
				+ calendar.get(Calendar.MINUTE) * 60 * 1000;

		calendar.setTime(to);
		mInitDropOffHourAndMinute = calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000
				+ calendar.get(Calendar.MINUTE) * 60 * 1000;

		mCurrentDropOffHourAndMinute = calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000
				+ calendar.get(Calendar.MINUTE) * 60 * 1000;
	}

	@Override
	public void setView(View view) {
		mView = view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only state that changes at runtime is saved. Selection mode, min and max bounds and the
		// view are not stored and keep whatever the instance already holds.
		outState.putSerializable(KEY_CURRENT_LEAVE, mCurrenLeaveDate);
		outState.putSerializable(KEY_CURRENT_ARRIVAL, mCurrentArrivalDate);
		outState.putSerializable(KEY_RANGE, mRange);
		outState.putSerializable(KEY_INIT_CHECK_IN_DATE, mInitCheckInDate);
		outState.putSerializable(KEY_INIT_CHECK_OUT_DATE, mInitCheckOutDate);
		outState.putSerializable(KEY_DATE_SELECTOR, mDateSelector);
		outState.putBoolean(KEY_IS_AUTO_JUMP_ALREADY_APPLIED, mAutoJumpAlreadyApplied);
		outState.putLong(KEY_INIT_PICK_UP_TIME, mInitPickUpHourAndMinute);
		outState.putLong(KEY_INIT_DROP_OFF_TIME, mInitDropOffHourAndMinute);
		outState.putLong(KEY_CURRENT_PICK_UP_TIME, mCurrentPickUpHourAndMinute);
		outState.putLong(KEY_CURRENT_DROP_OFF_TIME, mCurrentDropOffHourAndMinute);

	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// A null or empty bundle, or any missing key, leaves the constructor values in place.
		if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
			if (savedInstanceState.containsKey(KEY_CURRENT_LEAVE)) {
				mCurrenLeaveDate = (AttachmentDate) savedInstanceState.getSerializable(KEY_CURRENT_LEAVE);
			}
			if (savedInstanceState.containsKey(KEY_CURRENT_ARRIVAL)) {
				mCurrentArrivalDate = (AttachmentDate) savedInstanceState.getSerializable(KEY_CURRENT_ARRIVAL);
			}
			if (savedInstanceState.containsKey(KEY_RANGE)) {
				mRange = (CalendarRange) savedInstanceState.getSerializable(KEY_RANGE);
			}
			if (savedInstanceState.containsKey(KEY_INIT_CHECK_IN_DATE)) {
				mInitCheckInDate = (Date) savedInstanceState.getSerializable(KEY_INIT_CHECK_IN_DATE);
			}
			if (savedInstanceState.containsKey(KEY_INIT_CHECK_OUT_DATE)) {
				mInitCheckOutDate = (Date) savedInstanceState.getSerializable(KEY_INIT_CHECK_OUT_DATE);
			}
			if (savedInstanceState.containsKey(KEY_DATE_SELECTOR)) {
				mDateSelector = (AttachmentDateSelectorType) savedInstanceState.getSerializable(KEY_DATE_SELECTOR);
			}
			if (savedInstanceState.containsKey(KEY_IS_AUTO_JUMP_ALREADY_APPLIED)) {
				mAutoJumpAlreadyApplied = savedInstanceState.getBoolean(KEY_IS_AUTO_JUMP_ALREADY_APPLIED, false);
			}
			if (savedInstanceState.containsKey(KEY_INIT_PICK_UP_TIME)) {
				mInitPickUpHourAndMinute = savedInstanceState.getLong(KEY_INIT_PICK_UP_TIME, 0L);
			}
			if (savedInstanceState.containsKey(KEY_INIT_DROP_OFF_TIME)) {
				mInitDropOffHourAndMinute = savedInstanceState.getLong(KEY_INIT_DROP_OFF_TIME, 0L);
			}
			if (savedInstanceState.containsKey(KEY_CURRENT_PICK_UP_TIME)) {
				mCurrentPickUpHourAndMinute = savedInstanceState.getLong(KEY_CURRENT_PICK_UP_TIME, 0L);
			}
			if (savedInstanceState.containsKey(KEY_CURRENT_DROP_OFF_TIME)) {
				mCurrentDropOffHourAndMinute = savedInstanceState.getLong(KEY_CURRENT_DROP_OFF_TIME, 0L);
			}
		}
	}

	@Override
	public void reInit() {
		// Without a view this does nothing. changeSelector gets the current selector, so it only
		// re-highlights the field; the control refresh inside it runs only when the selector
		// differs, which is why updateViewBottomControls is called explicitly.
		if (getView() != null) {
			getView().initLayout(mCurrentArrivalDate, mCurrenLeaveDate, mDateSelector, mSelectionMode, mMinDate);
			changeSelector(mDateSelector);
			updateViewBottomControls();
		}
	}

	@Override
	public boolean isAnyDateChanged() {
		return isCheckInDateChanged() || isCheckOutDateChanged();
	}

	@Override
	public Date getDropOffDate() {
		return mCurrenLeaveDate.getDate();
	}

	@Override
	public Date getPickupDate() {
		return mCurrentArrivalDate.getDate();
	}

	@Override
	public void onCalendarDateSelectionChange(AttachmentDateSelectorType attachmentDateSelectorType, boolean isByUser) {
		changeSelector(attachmentDateSelectorType);
	}

	private boolean isCheckInDateChanged() {
		// A cleared start, a different day or a different pickup time each count as a change.
		return mRange.getStart() == null || !mInitCheckInDate.equals(mRange.getStart().getDate()) || mInitPickUpHourAndMinute != mCurrentPickUpHourAndMinute;
	}

	private boolean isCheckOutDateChanged() {
		return mRange.getEnd() == null || !mInitCheckOutDate.equals(mRange.getEnd().getDate()) || mInitDropOffHourAndMinute != mCurrentDropOffHourAndMinute;
	}

	@Override
	public void onClearPressed() {
		// The dates keep their instant but become ANYTIME, so the bottom controls treat both sides
		// as unset. The range is emptied and both times go back to 10:00.
		mCurrentArrivalDate = new AttachmentDate(mCurrentArrivalDate.getDate(), ANYTIME);
		mCurrenLeaveDate = new AttachmentDate(mCurrenLeaveDate.getDate(), ANYTIME);
		mRange.setStart(null);
		mRange.setEnd(null);

		mCurrentPickUpHourAndMinute = sDefaultHourAndMinute;
		mCurrentDropOffHourAndMinute = sDefaultHourAndMinute;

		mDateSelector = START;

		if (getView() != null) {
			// The auto-jump re-arm is inside this view check, so it happens only when a view is
			// attached. The final setBottomControlsEnabled(false) overrides the value
			// updateViewBottomControls just sent.
			makeStartDateAndTimePickersActive();

			updateViewBottomControls();

			// Each call first re-times the side its selector names to 10:00 on that side's day:
			// START re-times the arrival date and END re-times the leave date. Both fields are
			// then shown with the arrival date.
			updateSelectedDateAndHour(START, mCurrentArrivalDate);
			updateSelectedDateAndHour(END, mCurrentArrivalDate);

			mAutoJumpAlreadyApplied = false;

			getView().setBottomControlsEnabled(false);
		}
	}

	private View getView() {
		return mView;
	}

	/**
	 * Handles a tap for the active field. The tapped instant is trimmed in UTC, and if the other
	 * side is set (not ANYTIME) it is checked using both current times of day. A pick that puts
	 * pickup at or after drop-off, or drop-off at or before pickup, restarts the selection through
	 * initToArrival with the tapped date as pickup. Example: pickup on day 10 at 10:00, END is
	 * active and day 9 is tapped. Drop-off at day 9 10:00 is not after pickup, so day 9 becomes
	 * the pickup, drop-off is cleared and the auto jump moves focus to END.
	 */
	private void select(Date pDate, AttachmentDateType pAttachmentDateType) {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		cal.setTime(pDate);
		if (pAttachmentDateType == MONTH) {
			trimCalendarToMonth(cal);
		} else {
			trimCalendarToDay(cal);
		}

		AttachmentDate attachmentDate = new AttachmentDate(cal.getTime(), pAttachmentDateType);

		// MONTH maps to a month-level CalendarDay; any other type maps to DAY.
		DateType dateType = pAttachmentDateType == MONTH ? DateType.MONTH : DateType.DAY;

		if (mDateSelector == START) {
			if (mCurrenLeaveDate.getType() != ANYTIME && !arrivalDateValidityCheck(attachmentDate)) {
				initToArrival(attachmentDate, dateType);
			} else {
				mCurrentArrivalDate = attachmentDate;
				mRange.setStart(new CalendarDay(attachmentDate.getDate().getTime(), dateType));
				updateSelectedDateAndHour(START, mCurrentArrivalDate);
			}
		} else {
			if (mCurrentArrivalDate.getType() != ANYTIME && !leaveDateValidityCheck(attachmentDate)) {
				initToArrival(attachmentDate, dateType);
			} else {
				mCurrenLeaveDate = attachmentDate;
				mRange.setEnd(new CalendarDay(attachmentDate.getDate().getTime(), dateType));
				updateSelectedDateAndHour(END, mCurrenLeaveDate);
			}
		}
		// Runs after every pick, valid or not; with the flag false it moves focus once to the
		// other field.
		autojumpToOtherFieldIfNecessary();

		updateViewBottomControls();
	}

	private boolean arrivalDateValidityCheck(AttachmentDate arrival) {
		// Strictly before, so equal instants fail: a same-day pick with equal times restarts the
		// selection.
		return pickUpTime(mCurrentPickUpHourAndMinute, arrival).before(currentDropOffTime());
	}

	private boolean leaveDateValidityCheck(AttachmentDate leave) {
		return dropOffTime(mCurrentDropOffHourAndMinute, leave).after(currentPickUpTime());
	}

	/**
	 * Clears the drop-off side first, then makes the given date the pickup. It also forces START
	 * and re-arms the auto jump, so the jump that follows in select moves focus to END for a new
	 * drop-off.
	 */
	private void initToArrival(AttachmentDate pDate, DateType pWithType) {
		mCurrenLeaveDate = new AttachmentDate(mCurrenLeaveDate.getDate(), ANYTIME);

		mRange.setEnd(null);
		updateSelectedDateAndHour(END, mCurrenLeaveDate);


		mRange.setStart(new CalendarDay(pDate.getDate().getTime(), pWithType));
		mCurrentArrivalDate = pDate;
		updateSelectedDateAndHour(START, mCurrentArrivalDate);

		mDateSelector = START;
		mAutoJumpAlreadyApplied = false;
	}


	private void autojumpToOtherFieldIfNecessary() {
		if (!mAutoJumpAlreadyApplied) {
			mAutoJumpAlreadyApplied = true;
			if (mDateSelector == END) {
				changeSelector(START);
			} else if (mDateSelector == START) {
				changeSelector(END);
			}
		}
	}

	/**
	 * Controls are refreshed only on a real change, but the view is told to select the field every
	 * time, which reInit relies on.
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

	/**
	 * setBottomControls sends its pair first, then this sends a separate enabled flag. ANY_DATE is
	 * always enabled here, EXACT_DATE is enabled when either side has type DAY, and any other mode
	 * is disabled. The two values can differ: in EXACT_DATE with only a drop-off day set,
	 * setBottomControls sends false and this sends true.
	 */
	private void updateViewBottomControls() {
		setBottomControls();
		//we need to check for anytime in the 2 fields if selectionmode is EXACT_DATE
		boolean enabled = mSelectionMode == ANY_DATE
				|| (mSelectionMode == SelectionMode.EXACT_DATE && (mCurrentArrivalDate.getType() == DAY || mCurrenLeaveDate.getType() == DAY));
		if (getView() != null) {
			getView().setBottomControlsEnabled(enabled);
		}
	}

	/**
	 * A decision table on each side's ANYTIME type. Both unset gives (false, false), and both set
	 * gives (true, true). In ANY_DATE, one unset side gives (false, true). In any other mode, only
	 * an unset pickup gives (false, true), while an unset drop-off alone gives (true, true).
	 */
	private void setBottomControls() {
		boolean enabled, clearButtonEnabled;
		if (mSelectionMode == ANY_DATE) {
			if (mCurrentArrivalDate.getType() == ANYTIME && mCurrenLeaveDate.getType() == ANYTIME) {
				enabled = false;
				clearButtonEnabled = false;
			} else if (mCurrentArrivalDate.getType() == ANYTIME || mCurrenLeaveDate.getType() == ANYTIME) {
				enabled = false;
				clearButtonEnabled = true;
			} else {
				enabled = true;
				clearButtonEnabled = true;
			}
		} else { //EXACT_DATE
			if (mCurrentArrivalDate.getType() == ANYTIME || mCurrenLeaveDate.getType() == ANYTIME) {
				if (mCurrentArrivalDate.getType() == ANYTIME && mCurrenLeaveDate.getType() == ANYTIME) {
					enabled = false;
					clearButtonEnabled = false;
				} else {
					if (mCurrentArrivalDate.getType() == ANYTIME) {
						enabled = false;
					} else {
						enabled = true;
					}
					clearButtonEnabled = true;
				}
			} else {
				enabled = true;
				clearButtonEnabled = true;
			}
		}
		if (getView() != null) {
			getView().setBottomControls(enabled, clearButtonEnabled);
		}
	}

	/**
	 * Month taps change nothing; only day taps reach select.
	 */
	@Override
	public void onMonthSelected(CalendarDay selectedMonth) {

	}

	@Override
	public void onDayOfMonthSelected(CalendarDay selectedDay) {
		select(selectedDay.getDate(), AttachmentDateType.DAY);
	}

	@Override
	public int getFirstDayOfWeek() {
		// The week start follows the default locale; the UTC zone does not affect it.
		return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getFirstDayOfWeek();
	}

	@Override
	public CalendarDay getSelectedDay() {
		// May be null after clearing, or after initToArrival has cleared the end.
		return mDateSelector == START ? mRange.getStart() : mRange.getEnd();
	}

	@Override
	public CalendarRange getRange() {
		return mRange;
	}

	@Override
	public int getSelectionMode() {
		// Returns the enum position, so reordering the SelectionMode constants changes what the
		// picker receives.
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
		return "";
	}

	/**
	 * Only with a view attached: re-times the side the selector names from its stored offset, then
	 * shows the given date in that field. Without a view the AttachmentDate keeps its old time.
	 */
	private void updateSelectedDateAndHour(AttachmentDateSelectorType selector, AttachmentDate pAttachmentDate) {
		if (getView() != null) {
			updateDateWithHourAndMinute(selector);
			getView().setSelectedDate(selector, pAttachmentDate);
		}
	}

	@Override
	public void onCalendarHourValueChanged(long hourAndMinuteInMillisec) {
		if (mDateSelector == START) {
			mCurrentPickUpHourAndMinute = hourAndMinuteInMillisec;
			updateSelectedDateAndHour(START, mCurrentArrivalDate);
		} else {
			mCurrentDropOffHourAndMinute = hourAndMinuteInMillisec;
			updateSelectedDateAndHour(END, mCurrenLeaveDate);
		}
	}

	private void updateDateWithHourAndMinute(AttachmentDateSelectorType selector) {
		if (selector == START) {
			// setDate changes the existing AttachmentDate object, so getPickupDate and
			// getDropOffDate return the new time without a new instance.
			mCurrentArrivalDate.setDate(currentPickUpTime());
		} else {
			mCurrenLeaveDate.setDate(currentDropOffTime());
		}
	}

	private Date currentPickUpTime() {
		return pickUpTime(mCurrentPickUpHourAndMinute, mCurrentArrivalDate);
	}

	private Date currentDropOffTime() {
		return dropOffTime(mCurrentDropOffHourAndMinute, mCurrenLeaveDate);
	}

	private Date pickUpTime(long pickUpHourAndMinute, AttachmentDate arrivalDate) {
		// Adds the offset to trimDate's result; an offset of 36,000,000 puts the instant 10 hours
		// after it.
		return new Date(AttachmentDateUtil.trimDate(arrivalDate.getDate()).getTime() + pickUpHourAndMinute);
	}

	private Date dropOffTime(long dropOffHourAndMinute, AttachmentDate leaveDate) {
		return new Date(AttachmentDateUtil.trimDate(leaveDate.getDate()).getTime() + dropOffHourAndMinute);
	}
}
