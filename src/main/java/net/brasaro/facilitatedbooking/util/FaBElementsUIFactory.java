/*
 * Maps element type strings to Android views and JSON model classes for the Totem element
 * framework. SupportedTypes holds the type strings. supportedTypes() reports them, and
 * makeTotemElement turns an ident into a new view bound to the given Context. injectObjectMapper
 * registers model classes with Jackson under the same strings, so JSON naming a type deserializes
 * into the matching model. Twenty of the 25 types get a model registration here; label,
 * singleSelector, textField, button and horizontalRule do not. Adding a type means keeping the
 * enum, the branch chain and the registrations in step by hand.
 */
package net.brasaro.facilitatedbooking.util;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.jsontype.NamedType;

import net.brasaro.facilitatedbooking.data.model.FaBAnimatedLabelModel;
import net.brasaro.facilitatedbooking.data.model.FaBBookingStatusElementModel;
import net.brasaro.facilitatedbooking.data.model.FaBConfirmTextElementModel;
import net.brasaro.facilitatedbooking.data.model.FaBDualLabelModel;
import net.brasaro.facilitatedbooking.data.model.FaBFlightItineraryElementModel;
import net.brasaro.facilitatedbooking.data.model.FaBImageLabelModel;
import net.brasaro.facilitatedbooking.data.model.FaBLinksLabelElementModel;
import net.brasaro.facilitatedbooking.data.model.FaBPaymentCardDetailsModel;
import net.brasaro.facilitatedbooking.data.model.FaBPhoneNumberElementModel;
import net.brasaro.facilitatedbooking.data.model.FaBPriceSingleSelectorElementModel;
import net.brasaro.facilitatedbooking.data.model.FaBProcessingSpinnerModel;
import net.brasaro.facilitatedbooking.data.model.FaBPromptElementModel;
import net.brasaro.facilitatedbooking.data.model.FaBTermsAndConditionsModel;
import net.brasaro.facilitatedbooking.ui.elements.FaBAnimatedLabel;
import net.brasaro.facilitatedbooking.ui.elements.FaBBookingStatus;
import net.brasaro.facilitatedbooking.ui.elements.FaBButton;
import net.brasaro.facilitatedbooking.ui.elements.FaBCompactBodyLabel;
import net.brasaro.facilitatedbooking.ui.elements.FaBConfirmTextField;
import net.brasaro.facilitatedbooking.ui.elements.FaBDashedDivider;
import net.brasaro.facilitatedbooking.ui.elements.FaBDivider;
import net.brasaro.facilitatedbooking.ui.elements.FaBDualLabel;
import net.brasaro.facilitatedbooking.ui.elements.FaBFlightItinerary;
import net.brasaro.facilitatedbooking.ui.elements.FaBImageLabel;
import net.brasaro.facilitatedbooking.ui.elements.FaBLabel;
import net.brasaro.facilitatedbooking.ui.elements.FaBLargeLabel;
import net.brasaro.facilitatedbooking.ui.elements.FaBLinkLabel;
import net.brasaro.facilitatedbooking.ui.elements.FaBPaymentCardDetails;
import net.brasaro.facilitatedbooking.ui.elements.FaBPhoneNumberField;
import net.brasaro.facilitatedbooking.ui.elements.FaBPriceSingleSelector;
import net.brasaro.facilitatedbooking.ui.elements.FaBProcessingProgress;
import net.brasaro.facilitatedbooking.ui.elements.FaBPrompt;
import net.brasaro.facilitatedbooking.ui.elements.FaBSingleSelector;
import net.brasaro.facilitatedbooking.ui.elements.FaBSubtitleLabel;
import net.brasaro.facilitatedbooking.ui.elements.FaBTermsAndConditions;
import net.brasaro.facilitatedbooking.ui.elements.FaBTextField;
import net.brasaro.facilitatedbooking.ui.elements.FaBTitleLabel;
import net.brasaro.facilitatedbooking.ui.elements.FaBTotalPriceDualLabel;
import net.brasaro.totem.android.lib.data.ElementFactory;
import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.util.exceptions.FactoryElementNotSupportedException;

public final class FaBElementsUIFactory implements ElementFactory {

    /**
     * Each constant's string is the identifier shared by view creation and the Jackson subtype
     * name. Declaration order sets the order of types().
     */
    public enum SupportedTypes{
        PAYMENT_CARD_DETAILS("paymentCardDetails"),
        CONFIRM_TEXT_FIELD("confirmTextField"),
        DUAL_LABEL("dualLabel"),
        IMAGE_LABEL("imageLabel"),
        TERMS_AND_CONDITIONS("termsAndConditions"),
        LINK_LABEL("linkLabel"),
        LABEL("label"),
        /**
         * header1Label and header2Label are the identifiers for the title and subtitle views.
         */
        TITLE_LABEL("header1Label"),
        SUBTITLE_LABEL("header2Label"),
        SUB_HEADER_LABEL("subHeaderLabel"),
        PROMPT("prompt"),
        FAB_SINGLE_SELECTOR("singleSelector"),
        FAB_TEXT_FIELD("textField"),
        FLIGHT_ITINERARY("flightItinerary"),
        BUTTON("button"),
        DIVIDER("horizontalRule"),
        PROCESSING_SPINNER("processingSpinner"),
        ANIMATED_LABEL("animatedLabel"),
        PRICE_SINGLE_SELECTOR("priceSingleSelector"),
        TOTAL_PRICE_DUAL_LABEL("totalPriceDualLabel"),
        DASHED_DIVIDER("dashedHorizontalRule"),
        BOOKING_STATUS("bookingStatus"),
        LARGE_BODY_LABEL("largeBodyLabel"),
        COMPACT_BODY_LABEL("compactBodyLabel"),
        PHONE_NUMBER_FIELD("phoneNumberField");

        /**
         * Read directly by makeTotemElement and registerMapperTypes rather than through a getter.
         */
        public String type;

        SupportedTypes(String type) {
            this.type = type;
        }

        /**
         * Builds a new 25-entry array on each call in declaration order, so callers can change it
         * without affecting the enum.
         */
        public static String[] types() {
            SupportedTypes[] supportedTypes = values();
            String[] types = new String[supportedTypes.length];

            for (int i = 0; i < supportedTypes.length; i++) {
                types[i] = supportedTypes[i].type;
            }
            return types;
        }
    }

    @Override
    public String[] supportedTypes() {
        return SupportedTypes.types();
    }

    @Override
    public TotemElement makeTotemElement(Context context, String ident) throws FactoryElementNotSupportedException {
        TotemElement totemElement;

        // The first 17 branches use ident.equals with exact case. A null ident therefore throws
        // NullPointerException here instead of FactoryElementNotSupportedException.
        if (ident.equals(SupportedTypes.PAYMENT_CARD_DETAILS.type)) {
            totemElement = new FaBPaymentCardDetails(context);

        } else if (ident.equals(SupportedTypes.CONFIRM_TEXT_FIELD.type)) {
            totemElement = new FaBConfirmTextField(context);

        } else if (ident.equals(SupportedTypes.DUAL_LABEL.type)) {
            totemElement = new FaBDualLabel(context);

        } else if (ident.equals(SupportedTypes.TERMS_AND_CONDITIONS.type)) {
            totemElement = new FaBTermsAndConditions(context);

        } else if (ident.equals(SupportedTypes.IMAGE_LABEL.type)) {
            totemElement = new FaBImageLabel(context);

        } else if (ident.equals(SupportedTypes.LINK_LABEL.type)) {
            totemElement = new FaBLinkLabel(context);

        } else if (ident.equals(SupportedTypes.LABEL.type)) {
            totemElement = new FaBLabel(context);

        } else if (ident.equals(SupportedTypes.TITLE_LABEL.type)) {
            totemElement = new FaBTitleLabel(context);

        } else if (ident.equals(SupportedTypes.SUBTITLE_LABEL.type)) {
            totemElement = new FaBSubtitleLabel(context);

        } else if (ident.equals(SupportedTypes.PROMPT.type)) {
            totemElement = new FaBPrompt(context);

        } else if (ident.equals(SupportedTypes.FAB_SINGLE_SELECTOR.type)) {
            totemElement = new FaBSingleSelector(context);

        } else if (ident.equals(SupportedTypes.FAB_TEXT_FIELD.type)) {
            totemElement = new FaBTextField(context);

        } else if (ident.equals(SupportedTypes.FLIGHT_ITINERARY.type)) {
            totemElement = new FaBFlightItinerary(context);

        } else if (ident.equals(SupportedTypes.BUTTON.type)) {
            totemElement = new FaBButton(context);

        } else if (ident.equals(SupportedTypes.DIVIDER.type)) {
            totemElement = new FaBDivider(context);

        } else if (ident.equals(SupportedTypes.PROCESSING_SPINNER.type)) {
            totemElement = new FaBProcessingProgress(context);

        } else if (ident.equals(SupportedTypes.ANIMATED_LABEL.type)) {
            totemElement = new FaBAnimatedLabel(context);

        } else if (ident.equalsIgnoreCase(SupportedTypes.PRICE_SINGLE_SELECTOR.type)) {
            totemElement = new FaBPriceSingleSelector(context);

        } else if (ident.equalsIgnoreCase(SupportedTypes.TOTAL_PRICE_DUAL_LABEL.type)) {
            totemElement = new FaBTotalPriceDualLabel(context);

        } else if (ident.equalsIgnoreCase(SupportedTypes.DASHED_DIVIDER.type)) {
            totemElement = new FaBDashedDivider(context);

        } else if (ident.equalsIgnoreCase(SupportedTypes.SUB_HEADER_LABEL.type)) {
            // subHeaderLabel builds the same view class as header2Label; only the model registered
            // for it differs.
            totemElement = new FaBSubtitleLabel(context);

        } else if (ident.equalsIgnoreCase(SupportedTypes.BOOKING_STATUS.type)) {
            totemElement = new FaBBookingStatus(context);

        } else if (ident.equalsIgnoreCase(SupportedTypes.LARGE_BODY_LABEL.type)) {
            totemElement = new FaBLargeLabel(context);

        } else if (ident.equalsIgnoreCase(SupportedTypes.COMPACT_BODY_LABEL.type)) {
            totemElement = new FaBCompactBodyLabel(context);

        } else if (SupportedTypes.PHONE_NUMBER_FIELD.type.equals(ident)) {
            totemElement = new FaBPhoneNumberField(context);

        } else {
            // Any ident not matched above ends here, including a case variant of the first 17
            // types or of phoneNumberField, and the message includes the ident.
            throw new FactoryElementNotSupportedException("Totem Element Not Supported: " + ident);
        }

        return totemElement;
    }

    @Override
    public void injectObjectMapper(ObjectMapper mapper){
        // Registration changes the passed mapper in place. It must run before that mapper reads
        // JSON with these type names, or those names are not resolved through these registrations.
        registerMapperTypes(mapper);
    }

    private void registerMapperTypes(ObjectMapper mapper){
        // Each NamedType ties a model class to the same string makeTotemElement matches, so a
        // parsed model and its view share one identifier.
        mapper.registerSubtypes(new NamedType(FaBPaymentCardDetailsModel.class, SupportedTypes.PAYMENT_CARD_DETAILS.type));
        mapper.registerSubtypes(new NamedType(FaBConfirmTextElementModel.class, SupportedTypes.CONFIRM_TEXT_FIELD.type));
        mapper.registerSubtypes(new NamedType(FaBDualLabelModel.class, SupportedTypes.DUAL_LABEL.type));
        mapper.registerSubtypes(new NamedType(FaBTermsAndConditionsModel.class, SupportedTypes.TERMS_AND_CONDITIONS.type));
        mapper.registerSubtypes(new NamedType(FaBImageLabelModel.class, SupportedTypes.IMAGE_LABEL.type));
        mapper.registerSubtypes(new NamedType(FaBLinksLabelElementModel.class, SupportedTypes.LINK_LABEL.type));
        // These model classes are nested in their view classes. Sub-header has its own model even
        // though makeTotemElement gives it the subtitle view.
        mapper.registerSubtypes(new NamedType(FaBTitleLabel.FaBTitleLabelElementModel.class, SupportedTypes.TITLE_LABEL.type));
        mapper.registerSubtypes(new NamedType(FaBSubtitleLabel.FaBSubtitleLabelElementModel.class, SupportedTypes.SUBTITLE_LABEL.type));
        mapper.registerSubtypes(new NamedType(FaBSubtitleLabel.FaBSubHeaderLabelElementModel.class, SupportedTypes.SUB_HEADER_LABEL.type));
        mapper.registerSubtypes(new NamedType(FaBPromptElementModel.class, SupportedTypes.PROMPT.type));
        mapper.registerSubtypes(new NamedType(FaBFlightItineraryElementModel.class, SupportedTypes.FLIGHT_ITINERARY.type));
        mapper.registerSubtypes(new NamedType(FaBProcessingSpinnerModel.class, SupportedTypes.PROCESSING_SPINNER.type));
        mapper.registerSubtypes(new NamedType(FaBAnimatedLabelModel.class, SupportedTypes.ANIMATED_LABEL.type));
        mapper.registerSubtypes(new NamedType(FaBPriceSingleSelectorElementModel.class, SupportedTypes.PRICE_SINGLE_SELECTOR.type));
        mapper.registerSubtypes(new NamedType(FaBTotalPriceDualLabel.FaBTotalPriceDualLabelModel.class, SupportedTypes.TOTAL_PRICE_DUAL_LABEL.type));
        mapper.registerSubtypes(new NamedType(FaBDashedDivider.FaBDashedDividerModel.class, SupportedTypes.DASHED_DIVIDER.type));
        mapper.registerSubtypes(new NamedType(FaBBookingStatusElementModel.class, SupportedTypes.BOOKING_STATUS.type));
        mapper.registerSubtypes(new NamedType(FaBLargeLabel.FaBLargeBodyLabelElementModel.class, SupportedTypes.LARGE_BODY_LABEL.type));
        mapper.registerSubtypes(new NamedType(FaBCompactBodyLabel.FaBCompactBodyLabelElementModel.class, SupportedTypes.COMPACT_BODY_LABEL.type));
        mapper.registerSubtypes(new NamedType(FaBPhoneNumberElementModel.class, SupportedTypes.PHONE_NUMBER_FIELD.type));
    }
}
