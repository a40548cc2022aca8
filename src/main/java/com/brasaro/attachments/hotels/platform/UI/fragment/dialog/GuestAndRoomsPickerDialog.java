/*
 * Dialog fragment that lets the user pick a guest count and a room count with two spinners, then
 * reports the chosen pair to a host callback. setUpParams stores the starting pair as both the
 * current and the initial values in the arguments, and onCreate restores all four from the
 * arguments or from saved state. The spinner listeners update the current values, and pull both
 * spinners to one value whenever guests would fall below rooms. On Apply, the spinner positions
 * are compared with the initial pair, which fires either the change callback plus analytics or a
 * no-change analytics event. Subclasses supply the three analytics hooks.
 */
package com.brasaro.attachments.hotels.platform.UI.fragment.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.brasaro.attachments.hotels.platform.R;
import com.brasaro.attachments.hotels.platform.UI.adapter.GuestAndRoomsAdapter;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelDialogFragmentBase;

/**
 * Abstract because each subclass decides how the apply, apply-without-change and closed analytics
 * events are sent.
 */
public abstract class GuestAndRoomsPickerDialog extends HotelDialogFragmentBase {
    public static final String TAG = GuestAndRoomsPickerDialog.class.getSimpleName();
    public static final String KEY_CURRENT_GUESTS_NUMBER = "KEY_CURRENT_GUESTS_NUMBER";
    public static final String KEY_CURRENT_ROOMS_NUMBER = "KEY_CURRENT_ROOMS_NUMBER";
    public static final String KEY_INIT_GUESTS_NUMBER = "KEY_INIT_GUESTS_NUMBER";
    public static final String KEY_INIT_ROOMS_NUMBER = "KEY_INIT_ROOMS_NUMBER";

    /**
     * Set in onAttach and left null when neither the parent fragment nor the activity implements
     * the interface, so every use is null-checked.
     */
    private GuestAndRoomsPickerDialogCallback mCallback;
    private Spinner mGuestsSpinner;
    private Spinner mRoomsSpinner;
    /**
     * Set only when Apply is tapped while the fragment is shown as a dialog, so that onDismiss
     * skips the closed analytics event for that path.
     */
    private boolean mIsApplyPressed = false;

    /**
     * The current values follow the spinner selections, while the initial values keep the pair
     * given to setUpParams for change detection on Apply; all four are saved across recreation.
     */
    private int mCurrentGuestNumber;
    private int mCurrentRoomsNumber;
    private int mInitGuestNumber;
    private int mInitRoomsNumber;

    public interface GuestAndRoomsPickerDialogCallback {
        void onGuestAndRoomsChanged(int guestsNumber, int roomsNumber);
        void onDestroyGuestAndRoomsDialogCalled();
    }

    /**
     * Must be called before the fragment is created, because onCreate reads these arguments with
     * no null check; it replaces any earlier arguments bundle and writes the same pair under the
     * current and initial keys.
     */
    public GuestAndRoomsPickerDialog setUpParams(int guestsNumber, int roomsNumber) {
        final Bundle b = new Bundle();
        b.putInt(KEY_CURRENT_GUESTS_NUMBER, guestsNumber);
        b.putInt(KEY_CURRENT_ROOMS_NUMBER, roomsNumber);
        b.putInt(KEY_INIT_GUESTS_NUMBER, guestsNumber);
        b.putInt(KEY_INIT_ROOMS_NUMBER, roomsNumber);
        setArguments(b);
        return this;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A parent fragment implementing the callback takes precedence over the activity.
        if(getParentFragment() instanceof GuestAndRoomsPickerDialogCallback){
            mCallback = (GuestAndRoomsPickerDialogCallback) getParentFragment();
        }else if(getActivity() instanceof GuestAndRoomsPickerDialogCallback){
            mCallback = (GuestAndRoomsPickerDialogCallback) getActivity();
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();

        // A null state means first creation, so values come from the arguments; after recreation,
        // the saved values keep the user's in-progress choice.
        if (savedInstanceState == null) {
            mCurrentGuestNumber = args.getInt(KEY_CURRENT_GUESTS_NUMBER);
            mCurrentRoomsNumber = args.getInt(KEY_CURRENT_ROOMS_NUMBER);
            mInitGuestNumber = args.getInt(KEY_INIT_GUESTS_NUMBER);
            mInitRoomsNumber = args.getInt(KEY_INIT_ROOMS_NUMBER);
        } else {
            mCurrentGuestNumber = savedInstanceState.getInt(KEY_CURRENT_GUESTS_NUMBER);
            mCurrentRoomsNumber = savedInstanceState.getInt(KEY_CURRENT_ROOMS_NUMBER);
            mInitGuestNumber = savedInstanceState.getInt(KEY_INIT_GUESTS_NUMBER);
            mInitRoomsNumber = savedInstanceState.getInt(KEY_INIT_ROOMS_NUMBER);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(KEY_CURRENT_GUESTS_NUMBER, mCurrentGuestNumber);
        outState.putInt(KEY_CURRENT_ROOMS_NUMBER, mCurrentRoomsNumber);
        outState.putInt(KEY_INIT_GUESTS_NUMBER, mInitGuestNumber);
        outState.putInt(KEY_INIT_ROOMS_NUMBER, mInitRoomsNumber);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mCallback != null) {
            mCallback.onDestroyGuestAndRoomsDialogCalled();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancel, back and outside taps all reach here without the flag, so they count as closed;
        // Apply inside a dialog sets the flag first.
        if(!mIsApplyPressed) {
            sendClosedAnalyticsEvent();
        }
    }

    @Override
    protected View getInflatedView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        return inflater.inflate(R.layout.dialog_guest_and_rooms_picker, null);
    }

    @Override
    public void onLayoutInflated(View view) {
        TextView guestsLabel = (TextView) view.findViewById(R.id.guestsNumberPickerLabel);
        guestsLabel.setText(mLocalizationManager.getLocalizedString("LABEL_MOST_POPULAR_WIDGET_GuestsAndRoomsDialog_Guests_Label"));
        TextView roomsLabel = (TextView) view.findViewById(R.id.roomsNumberPickerLabel);
        roomsLabel.setText(mLocalizationManager.getLocalizedString("LABEL_MOST_POPULAR_WIDGET_GuestsAndRoomsDialog_Rooms_Label"));

        mGuestsSpinner = (Spinner) view.findViewById(R.id.guestsPicker);
        mGuestsSpinner.setAdapter(new GuestAndRoomsAdapter(getActivity(), GuestAndRoomsAdapter.GuestAndRoomsType.GUESTS));
        // Spinner positions are zero-based and counts start at 1, so a count of 2 selects position
        // 1.
        mGuestsSpinner.setSelection(getPositionByNumber(mCurrentGuestNumber), true);
        mGuestsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Routed through updateNewGuestsNumber, which may also move the rooms spinner.
                updateNewGuestsNumber(getNumberByPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //Do nothing
            }
        });

        mRoomsSpinner = (Spinner) view.findViewById(R.id.roomsPicker);
        mRoomsSpinner.setAdapter(new GuestAndRoomsAdapter(getActivity(), GuestAndRoomsAdapter.GuestAndRoomsType.ROOMS));
        mRoomsSpinner.setSelection(getPositionByNumber(mCurrentRoomsNumber), true);
        mRoomsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateNewRoomsNumber(getNumberByPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //Do nothing
            }
        });
    }

    @Override
    protected void setDialogDetails(MaterialDialog.Builder builder) {
        // Read from the same arguments bundle that setUpParams fills; when the key is absent,
        // getBoolean returns false and the light theme is used.
        boolean favorDarkTheme = getArguments().getBoolean("dark_theme");
        // autoDismiss(false) keeps the dialog open on button taps, so the button callbacks must
        // call dismiss themselves.
        builder.theme(favorDarkTheme ? Theme.DARK : Theme.LIGHT)
               .title(mLocalizationManager.getLocalizedString("LABEL_MOST_POPULAR_WIDGET_GuestsAndRoom_Label"))
               .positiveText(mLocalizationManager.getLocalizedString("LABEL_COMMON_Apply"))
               .positiveColor(ContextCompat.getColor(getContext(), R.color.blue_500))
               .negativeText(mLocalizationManager.getLocalizedString("LABEL_COMMON_Cancel"))
               .negativeColor(ContextCompat.getColor(getContext(), R.color.blue_500))
               .autoDismiss(false);
    }

    @Override
    protected MaterialDialog.ButtonCallback setDialogButtonCallback() {
        return new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);

                // Reads the live spinner positions rather than the tracked fields and converts
                // them to counts.
                int newGuestsNumber = getNumberByPosition(mGuestsSpinner.getSelectedItemPosition());
                int newRoomsNumber = getNumberByPosition(mRoomsSpinner.getSelectedItemPosition());
                confirmNewGuestAndRooms(newGuestsNumber, newRoomsNumber);
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                super.onNegative(dialog);
                dismiss();
            }
        };
    }

    private void confirmNewGuestAndRooms(int newGuests, int newRooms) {
        // When the fragment is embedded rather than shown as a dialog, it is not dismissed and the
        // flag stays false, but the change check and callback still run.
        if(this.getShowsDialog()) {
            setIsApplyPressedTrue();
            dismiss();
        }

        // The check is against the initial pair, not the last selection; for example, initial 2
        // guests with the user going to 3 and back to 2 counts as unchanged.
        if(!checkIfGuestsOrRoomsNumberHaveChanged(newGuests, newRooms)) {
            sendApplyTappedWithoutModificationAnalyticsEvent();
        } else {
            sendOnDatesChangedEvent(newGuests, newRooms);
        }
    }

    private void setIsApplyPressedTrue() {
        mIsApplyPressed = true;
    }

    private boolean checkIfGuestsOrRoomsNumberHaveChanged(int newGuests, int newRooms) {
        return mInitGuestNumber != newGuests || mInitRoomsNumber != newRooms;
    }

    private void sendOnDatesChangedEvent(int newGuests, int newRooms) {
        // The apply analytics event is still sent when no callback is attached.
        if(mCallback != null) {
            mCallback.onGuestAndRoomsChanged(newGuests, newRooms);
        }
        sendApplyTappedAnalyticsEvent(newGuests, newRooms);
    }


    private int getNumberByPosition(int position){
        return position+1;
    }

    private int getPositionByNumber(int number){
        return number-1;
    }


    /**
     * Example: with rooms at 3, picking 2 guests gives 2 < 3, so both values become 2 and both
     * spinners move to position 1.
     */
    private void updateNewGuestsNumber(int newGuestsNumber){
        if(isEqualizationNeededBecauseOfTooLowGuestNumber(newGuestsNumber)){
            equalizeValues(newGuestsNumber);
        }else{
            mCurrentGuestNumber = newGuestsNumber;
        }
    }

    private boolean isEqualizationNeededBecauseOfTooLowGuestNumber(int newGuestsNumber) {
        return newGuestsNumber < mCurrentRoomsNumber;
    }

    /**
     * Example: with guests at 2, picking 4 rooms gives 4 > 2, so both values become 4.
     */
    private void updateNewRoomsNumber(int newRoomsNumber){
        if(isEqualizationNeededBecauseOfTooHighRoomNumber(newRoomsNumber)){
            equalizeValues(newRoomsNumber);
        }else{
            mCurrentRoomsNumber = newRoomsNumber;
        }
    }

    private boolean isEqualizationNeededBecauseOfTooHighRoomNumber(int newRoomsNumber) {
        return newRoomsNumber > mCurrentGuestNumber;
    }

    /**
     * If the listeners fire for these selections, they see equal values and the strict comparisons
     * fail, so they only reassign newValue and do not loop.
     */
    private void equalizeValues(int newValue){
        mCurrentGuestNumber = newValue;
        mCurrentRoomsNumber = newValue;
        mRoomsSpinner.setSelection(getPositionByNumber(newValue));
        mGuestsSpinner.setSelection(getPositionByNumber(newValue));
    }

    protected abstract void sendApplyTappedAnalyticsEvent(int guests, int rooms);
    protected abstract void sendApplyTappedWithoutModificationAnalyticsEvent();
    protected abstract void sendClosedAnalyticsEvent();
}
