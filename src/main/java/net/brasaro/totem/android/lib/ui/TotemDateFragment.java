/*
 * Shows a date picker dialog and reports through TotemEventBus. A chosen date is published as a
 * TotemDateEvent carrying the event id, and every dismissal publishes a further TotemDateEvent
 * flagged true. newInstance stores the id and the dates in the fragment arguments, onCreate reads
 * them back, and onCreateDialog uses them. Instances must therefore come from newInstance, or the
 * arguments will not exist.
 */
package net.brasaro.totem.android.lib.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import net.brasaro.totem.android.lib.data.event.TotemDateEvent;
import net.brasaro.totem.android.lib.util.TotemEventBus;

public class TotemDateFragment extends DialogFragment {

    public static final String KEY_EVENT_ID = "event_id";
    public static final String KEY_INITIAL_DATE = "initial_date";
    public static final String KEY_MIN_DATE = "min_date";
    public static final String KEY_MAX_DATE = "max_date";

    private String eventId;
    private Date initialDate;
    private Date minDate;
    private Date maxDate;


    /**
     * Storing the values in the argument Bundle lets the framework restore them when it recreates
     * the fragment. The dates travel as Serializable, and minDate or maxDate may be null.
     */
    public static TotemDateFragment newInstance(final String eventId, final Date initialDate, final Date minDate, final Date maxDate) {
        final TotemDateFragment totemDateFragment = new TotemDateFragment();

        final Bundle args = new Bundle();
        args.putString(KEY_EVENT_ID, eventId);
        args.putSerializable(KEY_INITIAL_DATE, initialDate);
        args.putSerializable(KEY_MIN_DATE, minDate);
        args.putSerializable(KEY_MAX_DATE, maxDate);
        totemDateFragment.setArguments(args);
        return totemDateFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        eventId = args.getString(KEY_EVENT_ID);
        initialDate = (Date) args.getSerializable(KEY_INITIAL_DATE);
        minDate = (Date) args.getSerializable(KEY_MIN_DATE);
        maxDate = (Date) args.getSerializable(KEY_MAX_DATE);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        // The picker opens on initialDate's fields read in UTC, so initialDate must be non-null.
        // The month is zero-based (March gives 2), which matches what DatePickerDialog expects.
        final Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTime(initialDate);
        final int year = c.get(Calendar.YEAR);
        final int month = c.get(Calendar.MONTH);
        final int day = c.get(Calendar.DAY_OF_MONTH);

        final DatePickerDialog dpd = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
                // The picked day is set on a UTC calendar. set(year, month, day) leaves the hour,
                // minute and second of the current moment in place, so the published Date carries
                // that time of day.
                final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                calendar.set(year, monthOfYear, dayOfMonth);
                final Date selectedDate = calendar.getTime();
                TotemEventBus.INSTANCE.publish(new TotemDateEvent(eventId, selectedDate));
            }
        }, year, month, day);

        if (minDate != null) {
            dpd.getDatePicker().setMinDate(minDate.getTime());
        }
        if (maxDate != null) {
            dpd.getDatePicker().setMaxDate(maxDate.getTime());
        }
        return dpd;
    }

    @Override
    @SuppressWarnings("squid:S1602")
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        TotemEventBus.INSTANCE.publish(new TotemDateEvent(eventId, true));
    }
}
