/*
 * Supplies English text for the keys in TranslationConfig from an in-memory map. The map is filled
 * once in the constructor. getLocalisedString returns the stored text, or the key itself when
 * there is no entry. No method changes the map after construction, so every lookup sees the same
 * fixed set of strings.
 */
package net.brasaro.facilitatedbooking.util;

import java.util.HashMap;

import net.brasaro.facilitatedbooking.data.TranslationManager;

/**
 * TranslationManager Implementation to get strings from a local Map
 */

public class TranslationManagerLocal implements TranslationManager {

    /**
     * Key-to-text table; the constructor fills it and nothing writes to it afterwards.
     */
    private final HashMap<String, String> translations;

    public TranslationManagerLocal() {

        translations = new HashMap<>();

        // If a key were put twice, the later put would replace the earlier text, so each key
        // appears once.
        translations.put(TranslationConfig.FAB_BOOKING_PAGE_TITLE_KEY, "Booking");
        translations.put(TranslationConfig.FAB_FARES_PAGE_TITLE_KEY, "Fares and baggage");
        translations.put(TranslationConfig.FAB_PROCESSING_PAGE_TITLE_KEY, "Processing");
        // The complete page reuses the booking page text, so the flow shows the same title at its
        // start and end.
        translations.put(TranslationConfig.FAB_COMPLETE_PAGE_TITLE_KEY, "Booking");

        translations.put(TranslationConfig.FAB_OFFLINE_MESSAGE_KEY, "You appear to be offline");
        translations.put(TranslationConfig.FAB_SELECT_PAYMENT_TITLE_KEY, "Select Card");
        translations.put(TranslationConfig.FAB_OPTIONAL_KEY, "Optional");

        translations.put(TranslationConfig.FAB_ERROR_TITLE_KEY, "Error");
        translations.put(TranslationConfig.FAB_WARNING_TITLE_KEY, "Warning");
        translations.put(TranslationConfig.FAB_OK_KEY, "OK");

        translations.put(TranslationConfig.FAB_LOADING_MESSAGE_KEY, "Loading");
        translations.put(TranslationConfig.FAB_OFFLINE_SNACKBAR_MESSAGE_KEY, "Looks like you're offline");

        //alert
        translations.put(TranslationConfig.FAB_LEAVE_ALERT_TITLE_KEY, "Are you sure you want to leave?");
        translations.put(TranslationConfig.FAB_LEAVE_ALERT_MESSAGE_KEY, "Entered information will be lost");
        translations.put(TranslationConfig.FAB_LEAVE_ALERT_STAY_KEY, "Stay");
        translations.put(TranslationConfig.FAB_LEAVE_ALERT_LEAVE_KEY, "Leave");

        translations.put(TranslationConfig.FAB_GENERIC_ERROR_KEY, "Something went wrong");
        // Gives the back-navigation warning while processing; it tells the user that leaving does
        // not cancel the booking.
        translations.put(TranslationConfig.FAB_LEAVE_PROCESSING_ALERT_MESSAGE_KEY, "Your booking is processing. Going back won't cancel the booking.");

        //Payment Fee Receipt
        translations.put(TranslationConfig.FAB_PAYMENT_FEE_UP_TO_KEY, "up to");
        translations.put(TranslationConfig.FAB_PAYMENT_FEE_NO_FEE_KEY, "no fee");

        translations.put(TranslationConfig.FAB_COMPLETE_REQUIRED_FIELDS_MESSAGE_KEY, "Please complete all required fields");

        translations.put(TranslationConfig.FAB_ANIMATED_PROCESSING_MESSAGE_ONE_KEY, "Verifying price and availability");
        translations.put(TranslationConfig.FAB_ANIMATED_PROCESSING_MESSAGE_TWO_KEY, "Nearly there we're processing your booking");

        // A bare phrase rather than a full sentence, so whatever shows it supplies the surrounding
        // words.
        translations.put(TranslationConfig.FAB_CONFIRM_DEFAULT_ERROR_MESSAGE_KEY, "must match");

        //Summary Action bar
        translations.put(TranslationConfig.FAB_SUMMARY_TERMS_SECTION_TITLE_KEY, "Terms & Conditions");
        // Singular and plural hints are separate entries, and the caller chooses between them.
        translations.put(TranslationConfig.FAB_SUMMARY_INCOMPLETE_WARNING_HINT_SINGULAR_KEY, "Please complete the following");
        translations.put(TranslationConfig.FAB_SUMMARY_INCOMPLETE_WARNING_HINT_PLURAL_KEY, "Please complete the following sections");

        // Button labels are stored already uppercased, so callers show them as they are.
        translations.put(TranslationConfig.FAB_DETAILS_BUTTON_KEY, "DETAILS");
        translations.put(TranslationConfig.FAB_HIDE_BUTTON_KEY, "HIDE");

        translations.put(TranslationConfig.FAB_FARE_CONDITIONS_TITLE_KEY, "Fare conditions");
        translations.put(TranslationConfig.FAB_SERVICES_TITLE_KEY, "Services");
        translations.put(TranslationConfig.FAB_BAGGAGE_TITLE_KEY, "Baggage");

        // Placeholders such as {name} and {provider} stay literal here; this class does no
        // substitution, so callers must replace them.
        translations.put(TranslationConfig.FAB_PROVIDER_INFO_TITLE_KEY, "Booking with {name} on Skyscanner");
        translations.put(TranslationConfig.FAB_PROVIDER_INFO_KEY, "Fill out Skyscanner's secure and easy booking form and we will pass your information securely to {provider}, who will complete your booking and email you when it's confirmed. If you have any questions, please contact {name}.");
        translations.put(TranslationConfig.FAB_PROVIDER_BOOK_DIRECT_KEY, "Book directly with {name}");

        translations.put(TranslationConfig.FAB_PROVIDER_SUPPORT_TITLE_KEY, "Customer Support");
        // Uses {provider} rather than {name}, so callers must fill both placeholders wherever
        // either may appear.
        translations.put(TranslationConfig.FAB_PROVIDER_SUPPORT_MESSAGE_KEY, "{provider} will provide the customer support for this booking.");
        translations.put(TranslationConfig.FAB_PROVIDER_SUPPORT_LINK_MESSAGE_KEY, "{provider} support website.");

        translations.put(TranslationConfig.FAB_PAYMENT_TITLE_KEY, "Payment");
        translations.put(TranslationConfig.FAB_ADD_PAYMENT_TITLE_KEY, "Add Payment");
        translations.put(TranslationConfig.FAB_UPDATE_KEY, "Update");

        translations.put(TranslationConfig.FAB_PASSENGER_TITLE_KEY, "Passenger");
        translations.put(TranslationConfig.FAB_ADD_PASSENGER_TITLE_KEY, "Add Passenger");

        translations.put(TranslationConfig.FAB_ADD_PAYMENT_DETAILS_TITLE_KEY, "Add payment details");
        translations.put(TranslationConfig.FAB_SUBMIT_PAYMENT_ERROR_KEY, "Error occurred submitting payment information.");

        translations.put(TranslationConfig.FAB_DIRECT_KEY, "Direct");
        translations.put(TranslationConfig.FAB_STOPS_KEY, "Stops");

        // Total Price & Book Button
        translations.put(TranslationConfig.FAB_TOTAL_PRICE_TITLE_KEY, "Total Price");
        translations.put(TranslationConfig.FAB_BOOK_BUTTON_KEY, "BOOK");

        //Itinerary Legs Details
        translations.put(TranslationConfig.FAB_MORE_DETAILS_BUTTON_KEY, "MORE DETAILS");
        translations.put(TranslationConfig.FAB_FULL_ITINERARY_BUTTON_KEY, "FULL ITINERARY");

        translations.put(TranslationConfig.FAB_PASSENGERS_TITLE_KEY, "Passengers");

        translations.put(TranslationConfig.FAB_UNAVAILABLE_MESSAGE_KEY, "Booking no longer available");
        translations.put(TranslationConfig.FAB_UNCONFIRMED_ERROR_MESSAGE_KEY, "An error occurred retrieving the status of your booking. Please contact the provider.");
        translations.put(TranslationConfig.FAB_TERMS_MESSAGE_KEY, "I have read and agreed to the following policies:");


        //Processing Page
        translations.put(TranslationConfig.FAB_PROCESSING_SUB_MESSAGE_KEY, "This may take a minute or so");
        // Processing messages one and two use {name}, and message three has no placeholder.
        translations.put(TranslationConfig.FAB_PROCESSING_MESSAGE_ONE_KEY, "Nearly there, we are sending your booking to {name}");
        translations.put(TranslationConfig.FAB_PROCESSING_MESSAGE_TWO_KEY, "Your booking will be processed by {name}");
        translations.put(TranslationConfig.FAB_PROCESSING_MESSAGE_THREE_KEY, "Thank you for waiting");

        translations.put(TranslationConfig.FAB_BOOKING_NOT_SUBMITTED_KEY, "Something went wrong, your booking was not submitted. Please try again");

        //Add Payment Error
        translations.put(TranslationConfig.FAB_ADD_PAYMENT_ERROR_KEY, "Something went wrong adding your payment details, please try again");
    }

    /**
     * Returns the mapped text, for example "FAB_OK" gives "OK". An unknown key such as
     * "FAB_Missing" comes back unchanged, and a null key gives null, since containsKey(null) is
     * false. A found key never yields null, because every stored value is a literal.
     */
    @Override
    public String getLocalisedString(String key) {
        return (translations.containsKey(key)) ? translations.get(key) : key;
    }
}
