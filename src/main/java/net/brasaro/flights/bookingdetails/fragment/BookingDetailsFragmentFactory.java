/*
 * Creates booking-details fragments by reflection and attaches their arguments as a Bundle. The
 * parameters go under "booking_parameters" and, in one overload, the maximum content width in
 * pixels goes under "booking_width". Any failure yields null rather than an exception.
 */
package net.brasaro.flights.bookingdetails.fragment;

import android.os.Bundle;

import net.brasaro.platform.flights.parameter.BookingDetailsParameters;

    /**
     * Holds only static methods and is never instantiated.
     */
    public abstract class BookingDetailsFragmentFactory {

        public static <T extends BookingDetailsFragmentBase> T newInstance(Class<T> implementationClass,
                                                                           BookingDetailsParameters pParameters, int pMaxContentWidthPx) {
            T fragment;
            Bundle paramBundle;

            try {
                // Class.newInstance needs an accessible no-argument constructor; without one it
                // throws, and the catch below turns that into a null result.
                fragment = implementationClass.newInstance();
                paramBundle = new Bundle();
                paramBundle.putSerializable("booking_parameters", pParameters);
                paramBundle.putInt("booking_width", pMaxContentWidthPx);

                fragment.setArguments(paramBundle);
            } catch (Exception e) {
                fragment = null;
            }

            return fragment;
        }

        /**
         * Same as the overload above, but no "booking_width" entry is written to the Bundle.
         */
        public static <T extends BookingDetailsFragmentBase> T newInstance(Class<T> implementationClass,
                                                                           BookingDetailsParameters pParameters) {
            T fragment;
            Bundle paramBundle;

            try {
                fragment = implementationClass.newInstance();
                paramBundle = new Bundle();
                paramBundle.putSerializable("booking_parameters", pParameters);

                fragment.setArguments(paramBundle);
            } catch (Exception e) {
                fragment = null;
            }

            return fragment;
        }
    }
