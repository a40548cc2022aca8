/*
 * Holds the string keys that TranslationManager lookups use for every label, title and message in
 * the booking flow. TranslationManagerLocal maps each of these keys to an English string. Only the
 * string values matter at runtime, because lookups compare them exactly and are case-sensitive. A
 * key with no entry is returned unchanged by TranslationManagerLocal, so a typo shows the raw key
 * text on screen instead of failing.
 */
package net.brasaro.facilitatedbooking.util;

/**
 * Static Interface like class to hold Translation keys
 */

public final class TranslationConfig {

    /**
     * Booking and complete page titles are separate keys, even though the local map gives both the
     * same text.
     */
    public static final String FAB_BOOKING_PAGE_TITLE_KEY = "FAB_BookingTitle";
    public static final String FAB_FARES_PAGE_TITLE_KEY = "FAB_FaresTitle";
    public static final String FAB_PROCESSING_PAGE_TITLE_KEY = "FAB_ProcessingTitle";

    public static final String FAB_COMPLETE_PAGE_TITLE_KEY = "FAB_CompleteTitle";

    public static final String FAB_FARE_CONDITIONS_TITLE_KEY = "FAB_FareConditionsTitle";
    /**
     * Details and hide are a pair of labels, presumably shown in turn on one toggle, so keep both
     * when changing either.
     */
    public static final String FAB_DETAILS_BUTTON_KEY = "FAB_DetailsButton";
    public static final String FAB_HIDE_BUTTON_KEY = "FAB_HideButton";
    public static final String FAB_SERVICES_TITLE_KEY = "FAB_ServicesTitle";
    public static final String FAB_BAGGAGE_TITLE_KEY = "FAB_BaggageTitle";

    public static final String FAB_PASSENGERS_TITLE_KEY = "FAB_PassengersTitle";
    public static final String FAB_PASSENGER_TITLE_KEY = "FAB_PassengerTitle";
    public static final String FAB_ADD_PASSENGER_TITLE_KEY = "FAB_AddPassengerTitle";

    public static final String FAB_ADD_PAYMENT_TITLE_KEY = "FAB_AddPaymentTitle";
    public static final String FAB_PAYMENT_TITLE_KEY = "FAB_PaymentTitle";

    public static final String FAB_SELECT_PAYMENT_TITLE_KEY = "FAB_SelectPaymentTitle";
    public static final String FAB_ADD_PAYMENT_DETAILS_TITLE_KEY = "FAB_AddPaymentDetailsTitle";
    public static final String FAB_SUBMIT_PAYMENT_ERROR_KEY = "FAB_SubmitPaymentError";

    public static final String FAB_TOTAL_PRICE_TITLE_KEY = "FAB_TotalPriceTitle";
    public static final String FAB_BOOK_BUTTON_KEY = "FAB_BookButton";

    /**
     * The constant names do not always match their values; for example, this value ends in "Text"
     * and the no-fee value in "NoFeeText".
     */
    public static final String FAB_PAYMENT_FEE_UP_TO_KEY = "FAB_PaymentFeeUpToText";
    public static final String FAB_PAYMENT_FEE_NO_FEE_KEY = "FAB_PaymentFeeNoFeeText";

    public static final String FAB_COMPLETE_REQUIRED_FIELDS_MESSAGE_KEY = "FAB_CompleteRequiredFieldsMessage";

    public static final String FAB_CONFIRM_DEFAULT_ERROR_MESSAGE_KEY = "FAB_ConfirmDefaultErrorMessage";

    public static final String FAB_SUMMARY_TERMS_SECTION_TITLE_KEY = "FAB_SummaryTermsSectionTitle";
    /**
     * Singular and plural variants are separate keys, so the caller picks one based on how many
     * sections are incomplete.
     */
    public static final String FAB_SUMMARY_INCOMPLETE_WARNING_HINT_SINGULAR_KEY = "FAB_SummaryIncompleteWarningHintSingular";
    public static final String FAB_SUMMARY_INCOMPLETE_WARNING_HINT_PLURAL_KEY = "FAB_SummaryIncompleteWarningHintPlural";

    public static final String FAB_MORE_DETAILS_BUTTON_KEY = "FAB_MoreDetailsButton";
    public static final String FAB_FULL_ITINERARY_BUTTON_KEY = "FAB_FullItineraryButton";

    public static final String FAB_DIRECT_KEY = "FAB_Direct";
    public static final String FAB_STOPS_KEY = "FAB_Stops";

    public static final String FAB_UPDATE_KEY = "FAB_Update";

    public static final String FAB_LOADING_MESSAGE_KEY = "FAB_LoadingMessage";
    public static final String FAB_OFFLINE_MESSAGE_KEY = "FAB_OfflineMessage";
    public static final String FAB_TERMS_MESSAGE_KEY = "FAB_TermsMessage";
    public static final String FAB_UNAVAILABLE_MESSAGE_KEY = "FAB_UnavailableMessage";
    public static final String FAB_UNCONFIRMED_ERROR_MESSAGE_KEY = "FAB_UnconfirmedErrorMessage";

    public static final String FAB_PROVIDER_INFO_TITLE_KEY = "FAB_ProviderInfoTitle";
    /**
     * The value here is "FAB_ProviderInfoMessage" even though the constant name has no MESSAGE
     * part.
     */
    public static final String FAB_PROVIDER_INFO_KEY = "FAB_ProviderInfoMessage";
    public static final String FAB_PROVIDER_BOOK_DIRECT_KEY = "FAB_ProviderBookDirect";

    public static final String FAB_PROVIDER_SUPPORT_TITLE_KEY = "FAB_ProviderSupportTitle";
    public static final String FAB_PROVIDER_SUPPORT_MESSAGE_KEY = "FAB_ProviderSupportMessage";
    public static final String FAB_PROVIDER_SUPPORT_LINK_MESSAGE_KEY = "FAB_ProviderSupportLinkMessage";

    public static final String FAB_ERROR_TITLE_KEY = "FAB_ErrorTitle";
    public static final String FAB_WARNING_TITLE_KEY = "FAB_WarningTitle";

    public static final String FAB_OK_KEY = "FAB_OK";

    public static final String FAB_GENERIC_ERROR_KEY = "FAB_GenericErrorMessage";

    public static final String FAB_LEAVE_PROCESSING_ALERT_MESSAGE_KEY = "FAB_LeaveProcessingAlertMessage";

    public static final String FAB_LEAVE_ALERT_TITLE_KEY = "FAB_LeaveAlertTitle";
    public static final String FAB_LEAVE_ALERT_MESSAGE_KEY = "FAB_LeaveAlertMessage";
    /**
     * The stay and leave values end in "Button" while their constant names do not.
     */
    public static final String FAB_LEAVE_ALERT_STAY_KEY = "FAB_LeaveAlertStayButton";
    public static final String FAB_LEAVE_ALERT_LEAVE_KEY = "FAB_LeaveAlertLeaveButton";

    public static final String FAB_OFFLINE_SNACKBAR_MESSAGE_KEY = "FAB_OfflineSnackbarMessage";

    /**
     * The value is "FAB_OptionalMessage", not "FAB_Optional".
     */
    public static final String FAB_OPTIONAL_KEY = "FAB_OptionalMessage";

    public static final String FAB_ANIMATED_PROCESSING_MESSAGE_ONE_KEY = "FAB_AnimatedProcessingMessageOne";
    public static final String FAB_ANIMATED_PROCESSING_MESSAGE_TWO_KEY = "FAB_AnimatedProcessingMessageTwo";

    /**
     * These four values use the prefix "FaB_" rather than "FAB_"; any translation source must use
     * the same case or the lookup falls back to the key.
     */
    public static final String FAB_PROCESSING_SUB_MESSAGE_KEY = "FaB_ProcessingSubMessage";
    public static final String FAB_PROCESSING_MESSAGE_ONE_KEY = "FaB_ProcessingMessageOne";
    public static final String FAB_PROCESSING_MESSAGE_TWO_KEY = "FaB_ProcessingMessageTwo";
    public static final String FAB_PROCESSING_MESSAGE_THREE_KEY = "FaB_ProcessingMessageThree";

    public static final String FAB_BOOKING_NOT_SUBMITTED_KEY = "FAB_BookingNotSubmitted";

    public static final String FAB_ADD_PAYMENT_ERROR_KEY = "FAB_AddPaymentError";
}
