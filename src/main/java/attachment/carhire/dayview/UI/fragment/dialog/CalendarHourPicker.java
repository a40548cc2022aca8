/*
 * Lets the user pick a time of day for a pick-up or drop-off in a dialog and reports it to a
 * listener as milliseconds since midnight. onCreate derives the starting hour and minute step
 * either from saved state or from the date in the arguments, which it reads in UTC.
 * onLayoutInflated loads these values into two number pickers. Apply converts the picker values
 * back into an offset, passes it to the listener and dismisses the dialog. Because minutes move in
 * steps of HOUR_FRAGMENTATION, every reported offset is a multiple of five minutes.
 */
package attachment.carhire.dayview.UI.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;

import attachment.carhire.dayview.R;
import attachment.carhire.dayview.UI.view.NumberPicker;
import attachment.carhire.dayview.core.analytics.CarHireDayViewAnalyticsHelper;
import attachment.carhire.dayview.di.CarHireAttachmentDayViewComponent;
import attachment.carhire.dayview.di.CarHireDayViewComponentProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brasaro.attachment.carhire.platform.UI.fragment.CarHireBaseDialogFragment;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.inject.Inject;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.attachment.core.enums.AttachmentDateSelectorType;
import net.brasaro.go.core.dagger.CoreComponent;

public class CalendarHourPicker extends CarHireBaseDialogFragment {
    /**
     * Both constants feed the offset computed in onPositive; for example, 14 hours is 14 * 3600000
     * = 50400000 ms.
     */
    public static final long MINUTE_IN_MILLISECOND = 60000;
    public static final long HOUR_IN_MILLISECOND = 60 * MINUTE_IN_MILLISECOND;
    public static final String KEY_MINUTE_COUNT = "KEY_MINUTE_COUNT";
    public static final String KEY_HOUR_COUNT = "KEY_HOUR_COUNT";
    public static final String TAG = CalendarHourPicker.class.getName();
    /**
     * Minutes per step of the minute picker; a step of 5 gives 12 steps per hour.
     */
    private static final int HOUR_FRAGMENTATION = 5;
    public static final String KEY_TIME = "KEY_TIME";
    private static final String KEY_IS_PICK_UP = "KEY_IS_PICK_UP";
    private static final String LABEL_COMMON_Apply = "LABEL_COMMON_Apply";
    private static final String LABEL_COMMON_Cancel = "LABEL_COMMON_Cancel";
    @Inject
    CarHireDayViewAnalyticsHelper mCarHireDayViewAnalyticsHelper;
    private int mHour = 0;
    private int mMinute = 0;

    private CalendarHourDialogListener mListener;
    private boolean mIsPickUpTime;
    private NumberPicker mHourPicker;
    private NumberPicker mMinutePicker;

    public static CalendarHourPicker newInstance(AttachmentDateSelectorType type, Date date) {
        CalendarHourPicker calendarHourPicker = new CalendarHourPicker();
        Bundle arguments = new Bundle();
        arguments.putLong(KEY_TIME, date.getTime());
        // Any type other than START, including END, produces a drop-off dialog.
        arguments.putBoolean(KEY_IS_PICK_UP, (AttachmentDateSelectorType.START == type));
        calendarHourPicker.setArguments(arguments);

        return calendarHourPicker;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restored values are the raw picker values written by onSaveInstanceState, so they skip
        // the date conversion below.
        if (savedInstanceState != null) {
            mHour = savedInstanceState.getInt(KEY_HOUR_COUNT, 0);
            mMinute = savedInstanceState.getInt(KEY_MINUTE_COUNT, 0);
            mIsPickUpTime = savedInstanceState.getBoolean(KEY_IS_PICK_UP);
        } else {
            Date date = new Date(getArguments().getLong(KEY_TIME));

            // Reading the fields in UTC means the hour and minute are the UTC wall-clock time of
            // the passed date, not the device's local time.
            Calendar calendar = GregorianCalendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendar.setTime(date);
            calendar.setTimeZone(TimeZone.getTimeZone("UTC"));

            mHour = calendar.get(java.util.Calendar.HOUR_OF_DAY);
            // Minute picker values are 1-based steps of HOUR_FRAGMENTATION minutes
            mMinute = (calendar.get(java.util.Calendar.MINUTE) / HOUR_FRAGMENTATION) + 1;

            mIsPickUpTime = getArguments().getBoolean(KEY_IS_PICK_UP);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current picker positions rather than mHour and mMinute, so a scroll the user
        // made survives recreation. This reads the pickers, which are assigned only in
        // onLayoutInflated.
        outState.putInt(KEY_HOUR_COUNT, mHourPicker.getValue());
        outState.putInt(KEY_MINUTE_COUNT, mMinutePicker.getValue());
        outState.putBoolean(KEY_IS_PICK_UP, mIsPickUpTime);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is looked up first on the target fragment, then on the parent fragment,
        // then on the context. If none of them implements the interface, mListener stays null.
        if (getTargetFragment() instanceof CalendarHourDialogListener) {
            mListener = (CalendarHourDialogListener) getTargetFragment();
        } else if (getParentFragment() instanceof CalendarHourDialogListener) {
            mListener = (CalendarHourDialogListener) getParentFragment();
        } else if (context instanceof CalendarHourDialogListener) {
            mListener = (CalendarHourDialogListener) context;
        }
    }

    @Override
    public void onLayoutInflated(View view) {
        mHourPicker = (NumberPicker) view.findViewById(R.id.hourPicker);
        mHourPicker.setMinValue(0);
        mHourPicker.setMaxValue(23);
        // Twenty-four labels for the values 0 to 23, so each hour value has exactly one label.
        mHourPicker.setDisplayedValues(generateHourValues());
        mHourPicker.setWrapSelectorWheel(false);
        mHourPicker.setValue(mHour);

        mMinutePicker = (NumberPicker) view.findViewById(R.id.minutePicker);
        // The range 1 to 12 matches the 1-based steps computed in onCreate.
        mMinutePicker.setMinValue(1);
        mMinutePicker.setMaxValue(12);
        mMinutePicker.setDisplayedValues(generateMinutesValues());
        mMinutePicker.setWrapSelectorWheel(false);
        mMinutePicker.setValue(mMinute);
    }

    @Override
    protected View getInflatedView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_calendar_hour_picker, null);
    }

    @Override
    protected void setDialogDetails(MaterialDialog.Builder builder) {
        // With autoDismiss(false) the buttons do not close the dialog on their own, which is why
        // both callbacks call dismiss() themselves. The title key depends on mIsPickUpTime, so
        // onCreate must have set it first.
        builder
                .title(mLocalizationManager.getLocalizedString(
                        mIsPickUpTime ? "CarHire_Calendar_PickUpTimeDialogTitle" : "CarHire_Calendar_PickDropOffDialogTitle"))
                .positiveText(mLocalizationManager.getLocalizedString(LABEL_COMMON_Apply))
                .positiveColor(ContextCompat.getColor(getContext(), R.color.blue_500))
                .negativeText(mLocalizationManager.getLocalizedString(LABEL_COMMON_Cancel))
                .negativeColor(ContextCompat.getColor(getContext(), R.color.blue_500))
                .autoDismiss(false);
    }

    @Override
    protected MaterialDialog.ButtonCallback setDialogButtonCallback() {
        return new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog materialDialog) {
                super.onPositive(materialDialog);
                // With no listener, Apply neither reports a time nor dismisses the dialog, because
                // automatic dismissal is off.
                if (mListener != null) {
                    // Example: hour 14 and minute step 8 give 14 * 3600000 + (8 - 1) * 5 * 60000 =
                    // 50400000 + 2100000 = 52500000 ms, which is 14:35 as an offset from midnight.
                    mListener.onHourSelected(
                            (mHourPicker.getValue() * HOUR_IN_MILLISECOND) + ((mMinutePicker.getValue() - 1) * HOUR_FRAGMENTATION * MINUTE_IN_MILLISECOND));
                    dismiss();

                    // Logged only after the listener has been given a time, naming the parent
                    // picker through getSelfParentPicker.
                    AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(),
                            getResources().getString(R.string.analytics_name_apply_hour_event));
                }
            }

            @Override
            public void onNegative(MaterialDialog materialDialog) {
                super.onNegative(materialDialog);
                dismiss();
            }
        };
    }

    private String[] generateHourValues() {
        int HOURS_IN_DAY = 24;
        String[] hourValues = new String[HOURS_IN_DAY];
        for (int i = 0; i < HOURS_IN_DAY; i++) {
            hourValues[i] = generateTimeValue(i);
        }
        return hourValues;
    }

    private String[] generateMinutesValues() {
        int MINUTES_PERIOD_COUNT = 12;
        // The loop runs from 0 to 12 inclusive, giving 13 labels from "00" to "60" in steps of
        // five.
        String[] minutesValues = new String[MINUTES_PERIOD_COUNT + 1];
        for (int i = 0; i <= MINUTES_PERIOD_COUNT; i++) {
            minutesValues[i] = generateTimeValue(i * HOUR_FRAGMENTATION);
        }
        return minutesValues;
    }

    /**
     * Left-pads single-digit values with one zero: 7 gives "07", while 15 stays "15".
     */
    private String generateTimeValue(int timeValue) {
        String output = "";
        if (timeValue < 10) {
            output = "0";
        }
        output += String.valueOf(timeValue);
        return output;
    }

    @Override
    protected void inject() {
        ((CarHireAttachmentDayViewComponent) getViewScopedComponent()).inject(this);
    }

    @NonNull
    @Override
    public String getName() {
        return "CalendarHourDialog";
    }

    @NonNull
    @Override
    protected String getNavigationName() {
        return "CalendarHourDialog";
    }

    /**
     * Supplies the day-view component, which is the type inject() casts the view-scoped component
     * to.
     */
    @Override
    @NonNull
    protected CarHireAttachmentDayViewComponent createViewScopedComponent(@NonNull CoreComponent coreComponent) {
        return CarHireDayViewComponentProvider.getCarHireAttachmentDayViewComponent();
    }

    /**
     * selectedTime is an offset in milliseconds from midnight, not an absolute timestamp.
     */
    public interface CalendarHourDialogListener {
        void onHourSelected(long selectedTime);
    }
}
