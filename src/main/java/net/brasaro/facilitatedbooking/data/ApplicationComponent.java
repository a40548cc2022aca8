/*
 * Declares the injection entry points of the object graph. Each inject method fills the injectable
 * fields of one kind of object: the application class, the activities, custom UI elements, a
 * bottom sheet and a pop-up helper. objectMapper hands the shared Jackson mapper to code that is
 * not injected. DaggerApplicationComponent implements every method, so a new injectable type needs
 * a method here and matching wiring there.
 */
package net.brasaro.facilitatedbooking.data;

import com.fasterxml.jackson.databind.ObjectMapper;

import net.brasaro.facilitatedbooking.FacilitatedBooking;
import net.brasaro.facilitatedbooking.ui.FacilitatedBookingBaseActivity;
import net.brasaro.facilitatedbooking.ui.elements.FaBAnimatedLabel;
import net.brasaro.facilitatedbooking.ui.elements.FaBConfirmTextField;
import net.brasaro.facilitatedbooking.ui.elements.FaBPaymentCardDetails;
import net.brasaro.facilitatedbooking.ui.elements.FaBTextField;
import net.brasaro.facilitatedbooking.ui.fares.FacilitatedBookingFaresActivity;
import net.brasaro.facilitatedbooking.ui.processing.FacilitatedBookingProcessingActivity;
import net.brasaro.facilitatedbooking.ui.summary.FaBProviderInfoBottomSheet;
import net.brasaro.facilitatedbooking.ui.summary.FacilitatedBookingSummaryActivity;
import net.brasaro.facilitatedbooking.util.FaBPopUpUtils;

public interface ApplicationComponent {
    void inject(FacilitatedBooking facilitatedBooking);

    void inject(FacilitatedBookingBaseActivity facilitatedBookingBaseActivity);

    void inject(FacilitatedBookingSummaryActivity facilitatedBookingSummaryActivity);

    void inject(FacilitatedBookingFaresActivity facilitatedBookingFaresActivity);

    void inject(FacilitatedBookingProcessingActivity facilitatedBookingProcessingActivity);

    void inject(FaBTextField faBTextField);

    void inject(FaBPaymentCardDetails faBPaymentCardDetails);

    void inject(FaBAnimatedLabel faBAnimatedLabel);

    void inject(FaBConfirmTextField faBConfirmTextField);

    void inject(FaBPopUpUtils faBPopUpUtils);

    void inject(FaBProviderInfoBottomSheet faBProviderInfoBottomSheet);

    /**
     * In DaggerApplicationComponent this reads a DoubleCheck provider, so every call on one
     * component returns the same mapper instance.
     */
    ObjectMapper objectMapper();

}
