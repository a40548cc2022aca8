/*
 * Contract between the car-hire calendar screen and its presenter. Because the presenter extends
 * the date picker's controller, the picker can ask it for range, bounds and selection. The
 * presenter also takes lifecycle hooks (bundle save and restore, reInit once a view is set), clear
 * and hour-change input, and returns the pickup and drop-off dates. The nested View is what the
 * presenter drives: the active field, the bottom buttons, the shown dates and the first layout.
 */
package attachment.carhire.dayview.presenter;

import android.os.Bundle;

import java.util.Calendar;
import java.util.Date;

import net.brasaro.attachment.core.enums.AttachmentDateSelectorType;
import net.brasaro.attachment.core.pojo.AttachmentDate;
import net.brasaro.common.datepicker.SelectionMode;
import net.brasaro.common.datepicker.date.DatePickerController;

public interface CalendarPresenter extends DatePickerController {
	void setView(View view);

	void onSaveInstanceState(Bundle outState);

	void onRestoreInstanceState(Bundle savedInstanceState);

	void reInit();

	boolean isAnyDateChanged();

	void onClearPressed();

	void onCalendarHourValueChanged(long time);

	Date getDropOffDate();

	Date getPickupDate();

	void onCalendarDateSelectionChange(AttachmentDateSelectorType attachmentDateSelectorType, boolean isByUser);

	/**
	 * Implemented by the screen; the presenter calls it only after setView has supplied an
	 * instance.
	 */
	interface View {

		void selectInputDateField(AttachmentDateSelectorType pSelectorType);

		void makeStartDateAndTimePickersActive();

		void startHourPicker(AttachmentDateSelectorType pSelectorType);

		void setBottomControls(boolean enabled, boolean clearButtonEnabled);

		void setBottomControlsEnabled(boolean pEnabled);

		void setSelectedDate(AttachmentDateSelectorType pSelector, AttachmentDate pAttachmentDate);

		void initLayout(AttachmentDate pCurrentArrivalDate,
				AttachmentDate pCurrenLeaveDate,
				AttachmentDateSelectorType pSelectorType,
				SelectionMode pSelectionMode,
				Calendar minDate);
	}
}
