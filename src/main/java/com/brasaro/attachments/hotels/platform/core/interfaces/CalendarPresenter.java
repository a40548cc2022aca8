/*
 * Contract between a hotels date-picker presenter and its View. The presenter extends
 * DatePickerController and takes its View through setView. It saves and restores its state in a
 * Bundle and handles selection changes, clearing and re-initialisation. The View exposes the
 * layout and controls that the presenter drives.
 */
package com.brasaro.attachments.hotels.platform.core.interfaces;

import android.os.Bundle;

import java.util.Calendar;

import net.brasaro.attachment.core.enums.AttachmentDateSelectorType;
import net.brasaro.attachment.core.pojo.AttachmentDate;
import net.brasaro.common.datepicker.SelectionMode;
import net.brasaro.common.datepicker.date.DatePickerController;

public interface CalendarPresenter extends DatePickerController {

    interface View {
        void initLayout(AttachmentDate attachmentFromDate, AttachmentDate attachmentNextDate, AttachmentDateSelectorType attachmentDateSelectorType, SelectionMode selectionMode, Calendar currentDate);

        void setBottomControlsEnabled(boolean enabled);

        void setSelectedDate(AttachmentDateSelectorType attachmentDateSelectorType, AttachmentDate date);

        void popUpMaxReservableDaysWarningMessage(int maxDays);

        void selectInputDateField(AttachmentDateSelectorType attachmentDateSelectorType);

        void makeStartDateAndTimePickersActive();

        void setBottomControls(boolean enabled, boolean isFlightsMode);
    }

    void setView(View view);

    void reInit();

    void onSaveInstanceState(Bundle inState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    /**
     * Each selection change carries the flights-mode flag, which matches the flag that
     * setBottomControls on the View takes.
     */
    void onCalendarSelectionChange(AttachmentDateSelectorType attachmentDateSelectorType, boolean isFlightsMode);

    void onClearPressed();

    boolean isAnyDateChanged();
}
