/*
 * Keeps passenger counts and cabin class in plain fields for the dialog. Callers seed them through
 * setPassengerValues and setCabinClass, the dialog reports edits through the on...Changed
 * callbacks, and the getters read the final values. onSave writes every field to the Bundle and
 * onLoad reads them back, so the values survive recreation of the dialog. onLoad is the only place
 * that pushes state to the view, so values set after loading do not change what the dialog already
 * shows.
 */
package net.brasaro.platform.flights.presenter;

import android.os.Bundle;

import com.brasaro.sdk.flightssdk.model.enums.CabinClass;

import net.brasaro.go.core.mortar.DialogFragmentPresenter;
import net.brasaro.platform.flights.fragment.dialog.PassengerInformationDialog;
import net.brasaro.platform.flights.parameter.PassengerConfig;

public class PassengerInformationDialogPresenterImpl extends DialogFragmentPresenter<PassengerInformationDialog> implements PassengerInformationDialogPresenter {

    /**
     * Starts at one adult and no children or infants until setPassengerValues, a change callback
     * or a restored Bundle replaces these values.
     */
    int mAdult = 1;
    int mChild = 0;
    int mInfant = 0;
    CabinClass mCabinClass;
    /**
     * Keeps the first non-null cabin class given to setCabinClass, while mCabinClass follows every
     * later change.
     */
    CabinClass mOriginalCabinClass;

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);

        // Without a saved Bundle the current fields stay. With one, every field is overwritten,
        // and getInt returns 0 for a missing key.
        if (savedInstanceState != null) {
            mAdult = savedInstanceState.getInt(KEY_ADULT);
            mInfant = savedInstanceState.getInt(KEY_INFANT);
            mChild = savedInstanceState.getInt(KEY_CHILD);
            mCabinClass = (CabinClass) savedInstanceState.getSerializable(KEY_CABIN_CLASS);
            mOriginalCabinClass = (CabinClass) savedInstanceState.getSerializable(KEY_CABIN_CLASS_O);
        }

        if (getView() != null) {
            getView().setUI(mAdult, mChild, mInfant, mCabinClass);
        }
    }

    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);

        outState.putInt(KEY_ADULT, mAdult);
        outState.putInt(KEY_CHILD, mChild);
        outState.putInt(KEY_INFANT, mInfant);
        outState.putSerializable(KEY_CABIN_CLASS, mCabinClass);
        outState.putSerializable(KEY_CABIN_CLASS_O, mOriginalCabinClass);
    }

    @Override
    public int getChild() {
        return mChild;
    }

    @Override
    public int getAdult() {
        return mAdult;
    }

    @Override
    public int getInfant() {
        return mInfant;
    }

    @Override
    public CabinClass getSelectedCabinClass() {
        return mCabinClass;
    }

    @Override
    public void setPassengerValues(PassengerConfig passengerConfig) {
        mAdult = passengerConfig.getAdults();
        mChild = passengerConfig.getChildren();
        mInfant = passengerConfig.getInfants();
    }

    @Override
    public void setCabinClass(CabinClass cabinClass) {
        mCabinClass = cabinClass;
        // Records only the first non-null class: setCabinClass(null) followed by setCabinClass(X)
        // sets both fields to X, and a later setCabinClass(Y) changes only mCabinClass.
        if (mOriginalCabinClass == null)
            mOriginalCabinClass = cabinClass;
    }

    @Override
    public void onAdultNumberChanged(final int adultNumber) {
        mAdult = adultNumber;
    }

    @Override
    public void onChildNumberChanged(final int childNumber) {
        mChild = childNumber;
    }

    @Override
    public void onInfantNumberChanged(final int infantNumber) {
        mInfant = infantNumber;
    }

    @Override
    public void onCabinClassChanged(CabinClass cabinClass) {
        // Enum constants can be compared by identity, so choosing the current class again does
        // nothing.
        if (mCabinClass != cabinClass) {
            setCabinClass(cabinClass);
        }
    }
}
