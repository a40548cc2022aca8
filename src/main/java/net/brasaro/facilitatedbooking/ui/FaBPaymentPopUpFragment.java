/*
 * Shows a titled list dialog of payment options and reports the user's choice over the shared
 * TotemEventBus rather than through a callback. newInstance packs the event id, title, options and
 * preselected index into the fragment arguments, onCreate copies them into fields, and the adapter
 * built in getListAdapter reads those fields for every row. Tapping a row publishes a
 * TotemPopUpEvent with the event id and the row position, then dismisses. Every dismissal, whether
 * by a tap or otherwise, publishes a second TotemPopUpEvent with the event id and true, so
 * listeners tell this dialog's events apart by the id.
 */
package net.brasaro.facilitatedbooking.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.facilitatedbooking.data.model.FaBPaymentPair;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.data.event.TotemPopUpEvent;
import net.brasaro.totem.android.lib.util.TotemEventBus;

/**
 * A dialog fragment that shows a list of {@link FaBPaymentPair}s
 */
public class FaBPaymentPopUpFragment extends DialogFragment {

    /**
     * Argument keys written by newInstance and read back by onCreate; each value must use the same
     * key on both sides.
     */
    public static final String KEY_EVENT_ID = "event_id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_SELECTED_INDEX = "selected_index";
    public static final String KEY_PAYMENT_OPTIONS = "payment_options";

    /**
     * Filled from the arguments in onCreate; eventId is attached to every event this dialog
     * publishes.
     */
    private String eventId;
    private String title;
    private int selectedIndex;
    private List<FaBPaymentPair> faBPaymentOptions;

    /**
     * The options are taken as an ArrayList so that the Bundle can store them with
     * putSerializable. Keeping everything in the arguments lets the framework hand the values back
     * when it recreates the fragment.
     */
    public static FaBPaymentPopUpFragment newInstance(
            String eventId,
            String title,
            ArrayList<FaBPaymentPair> paymentOptions,
            int selectedIndex) {
        FaBPaymentPopUpFragment fragment = new FaBPaymentPopUpFragment();
        Bundle args = new Bundle();
        args.putString(KEY_EVENT_ID, eventId);
        args.putString(KEY_TITLE, title);
        args.putInt(KEY_SELECTED_INDEX, selectedIndex);
        args.putSerializable(KEY_PAYMENT_OPTIONS, paymentOptions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the fields keep their defaults: null strings, a null list and index 0.
        if (getArguments() != null) {
            eventId = getArguments().getString(KEY_EVENT_ID);
            title = getArguments().getString(KEY_TITLE);
            selectedIndex = getArguments().getInt(KEY_SELECTED_INDEX);
            faBPaymentOptions = (List<FaBPaymentPair>) getArguments().getSerializable(KEY_PAYMENT_OPTIONS);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setAdapter needs a listener, but selection is handled by the listeners that getView sets
        // on each row.
        return new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setAdapter(getListAdapter(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // intentionally blank, clicks are handled by the row views
                    }
                })
                .create();
    }

    protected ListAdapter getListAdapter() {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                return faBPaymentOptions.size();
            }

            @Override
            public FaBPaymentPair getItem(int position) {
                return faBPaymentOptions.get(position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                FaBPaymentPair faBPaymentOption = getItem(position);

                if (null == convertView) {
                    convertView = LayoutInflater.from(getContext())
                            .inflate(R.layout.fab_payment_row, parent, false);
                }

                final RadioButton selectedRadioButton = (RadioButton) convertView.findViewById(R.id.fab_payment_selected_radio_button);
                TextView paymentNameTextView = (TextView) convertView.findViewById(R.id.fab_payment_name_text_view);
                TextView paymentPriceTextView = (TextView) convertView.findViewById(R.id.fab_payment_price_text_view);

                // Both branches are needed because a recycled convertView keeps the checked state
                // of the row it showed before. For example, with selectedIndex 1, a view reused
                // from row 1 to show row 3 must be unchecked here.
                if (position == selectedIndex) {
                    selectedRadioButton.setChecked(true);
                } else {
                    selectedRadioButton.setChecked(false);
                }

                // One listener is shared by the radio button and the whole row, so a tap on either
                // publishes the same position and closes the dialog.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedRadioButton.setSelected(true);
                        TotemEventBus.INSTANCE.publish(new TotemPopUpEvent(eventId, position));
                        // dismiss() leads to onDismiss, so a tap produces two events in order: the
                        // position first, then the dismissal event.
                        dismiss();
                    }
                };
                selectedRadioButton.setOnClickListener(onClickListener);
                convertView.setOnClickListener(onClickListener);

                paymentNameTextView.setText(faBPaymentOption.getLabel());
                paymentPriceTextView.setText(faBPaymentOption.getPrice());
                return convertView;
            }
        };
    }

    /**
     * Runs on every dismissal, including the one after a row tap, so the dismissal event is
     * published even when no option was picked.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        TotemEventBus.INSTANCE.publish(new TotemPopUpEvent(eventId, true));
    }
}
