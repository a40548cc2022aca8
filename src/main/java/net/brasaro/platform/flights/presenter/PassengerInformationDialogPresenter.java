/*
 * Defines what the passenger-information dialog's presenter offers: it takes adult, child and
 * infant counts from a PassengerConfig and a cabin class from setCabinClass, and the dialog
 * updates them through the on...Changed callbacks. Callers read the results back through the
 * getters.
 */
package net.brasaro.platform.flights.presenter;

import com.brasaro.sdk.flightssdk.model.enums.CabinClass;

import net.brasaro.go.core.presenter.base.DialogPresenterBase;
import net.brasaro.platform.flights.fragment.dialog.PassengerInformationDialog;
import net.brasaro.platform.flights.parameter.PassengerConfig;

public interface PassengerInformationDialogPresenter extends DialogPresenterBase<PassengerInformationDialog> {

    /**
     * The implementation in this document stores and restores its state in a Bundle under these
     * keys; KEY_CABIN_CLASS_O holds the first cabin class that was set.
     */
    public final static String KEY_ADULT = "adult";
    public final static String KEY_INFANT = "infant";
    public final static String KEY_CHILD = "child";
    public final static String KEY_CABIN_CLASS = "cabin_class";
    public final static String KEY_CABIN_CLASS_LIST = "cabin_class_list";
    public final static String KEY_CABIN_CLASS_O = "cabin_class_o";

    void setPassengerValues(PassengerConfig passengerConfig);

    int getChild();

    int getAdult();

    int getInfant();

    void setCabinClass(CabinClass cabinClass);

    CabinClass getSelectedCabinClass();

    void onAdultNumberChanged(int adultNumber);

    void onChildNumberChanged(int childNumber);

    void onInfantNumberChanged(int infantNumber);

    void onCabinClassChanged(CabinClass CabinClass);
}
