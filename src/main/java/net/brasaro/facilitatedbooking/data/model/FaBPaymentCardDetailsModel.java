/*
 * Holds one payment card form element and turns what the user entered into a data map for
 * submission. The Jackson creator fills the server-supplied labels, placeholders, error texts,
 * payment options and flags. The user's entries are then set through the setters, or copied from
 * another instance by update. The plain getData() builds a map holding the selected option's
 * index, the name fields, the expiry date and, when sendCcv is set, the CVV. The callback getData
 * validates the input first, then fetches a payment token asynchronously and adds it to that same
 * map. injectData reads back the card type index, cardholder name and expiry from a map shaped
 * like getData's output.
 */
package net.brasaro.facilitatedbooking.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.facilitatedbooking.data.FaBElementInvalidException;
import net.brasaro.facilitatedbooking.data.FaBPaymentCardDetailsTokenGenerator;
import net.brasaro.facilitatedbooking.data.FaBTokenGenerator;
import net.brasaro.facilitatedbooking.data.api.v3.model.BraintreeConfig;
import net.brasaro.facilitatedbooking.util.FaBPaymentValidationUtils;
import net.brasaro.facilitatedbooking.util.RxUtils;
import net.brasaro.totem.android.lib.data.TotemDataCallback;
import net.brasaro.totem.android.lib.data.TotemMutableElementModel;
import net.brasaro.totem.android.lib.data.model.TotemElementModel;
import net.brasaro.totem.android.lib.util.exceptions.TotemError;
import net.brasaro.totem.android.lib.util.exceptions.TotemException;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

import rx.functions.Action1;

/**
 * Implements TotemMutableElementModel, so the element accepts user state through update, data
 * export through both getData forms, and restoration through injectData.
 */
public class FaBPaymentCardDetailsModel extends TotemElementModel implements TotemMutableElementModel {

    /**
     * Key for the payment token. Only the callback form of getData adds it, after a successful
     * token request.
     */
    public static final String KEY_PAYMENT_TOKEN = "paymentToken";
    /**
     * Key for the position of the selected option within paymentOptions. getData writes it and
     * injectData reads it back, so the array order must stay the same between those two calls.
     */
    public static final String KEY_CARD_TYPE_INDEX = "cardTypeIndex";
    private static final String KEY_CARD_FIRST_NAME = "cardHolderFirstName";
    private static final String KEY_CARD_TITLE = "cardHolderTitle";
    public static final String KEY_CARD_EXPIRY_DATE = "cardExpiryDate";
    /**
     * Private key under which getData exports the CVV. The JSON creator never reads it.
     */
    private static final String KEY_CVV = "cvv";
    /**
     * Shared by the JSON creator, the accessors and the data map, so one name covers
     * deserialisation, serialisation and export.
     */
    public static final String KEY_CARD_HOLDER_NAME = "cardHoldersName";
    private static final String KEY_CARD_LAST_NAME = "cardHolderLastName";

    /**
     * Private key for the Braintree configuration. It is used only for JSON binding and toString,
     * never for the data map.
     */
    private static final String KEY_BRAINTREE_CONFIG = "braintreeConfig";
    public static final String KEY_CARD_TYPE_PLACEHOLDER = "cardTypePlaceholder";
    public static final String KEY_CARD_NUMBER_PLACEHOLDER = "cardNumberPlaceholder";
    public static final String KEY_CARD_FIRST_NAME_PLACEHOLDER = "cardFirstNamePlaceholder";
    public static final String KEY_CARD_LAST_NAME_PLACEHOLDER = "cardLastNamePlaceholder";
    public static final String KEY_CARD_HOLDER_PLACEHOLDER = "cardHolderPlaceholder";
    public static final String KEY_CARD_TITLE_PLACEHOLDER = "cardTitlePlaceholder";
    public static final String KEY_CARD_EXPIRY_DATE_LABEL = "cardExpiryDateLabel";
    public static final String KEY_CARD_EXPIRY_DATE_PLACEHOLDER = "cardExpiryDatePlaceholder";
    public static final String KEY_CARD_CCV_LABEL = "cardCCVLabel";
    public static final String KEY_CARD_CCV_PLACEHOLDER = "cardCCVPlaceholder";
    public static final String KEY_CARD_NUMBER_INVALID_ERROR = "cardNumberInvalidError";
    public static final String KEY_CARD_NUMBER_TOO_LONG_ERROR = "cardNumberTooLongError";
    public static final String KEY_CARD_EXPIRY_DATE_INVALID_ERROR = "cardExpiryDateInvalidError";
    public static final String KEY_CARD_CCV_INVALID_ERROR = "cardCCVInvalidError";
    public static final String KEY_CARD_SCAN_LABEL = "cardScanLabel";
    public static final String KEY_CARD_SCAN_ENABLED = "cardScanEnabled";
    public static final String KEY_PAYMENT_OPTIONS = "paymentOptions";
    public static final String KEY_SINGLE_NAME_FIELD = "singleNameField";
    public static final String KEY_SEND_CCV = "sendCvv";

    /**
     * The remaining public keys name server-supplied display values. Each one is used in the
     * creator, its annotated getter and toString.
     */
    public static final String KEY_PAYMENT_URL = "paymentURL";
    private final String paymentUrl;
    private final String cardTypePlaceholder;
    private final String cardNumberPlaceholder;
    private final String cardHolderPlaceholder;
    private final String cardTitlePlaceholder;
    private final String cardFirstNamePlaceholder;
    private final String cardLastNamePlaceholder;
    private final String cardExpiryDateLabel;
    private final String cardExpiryDatePlaceholder;
    private final String cardCcvLabel;
    private final String cardCcvPlaceholder;
    private final String cardNumberInvalidError;
    private final String cardNumberTooLongError;
    private final String cardExpiryDateInvalidError;
    private final String cardCcvInvalidError;
    private final String cardScanLabel;
    private final boolean cardScanEnabled;
    /**
     * Options offered to the user, in server order. getData reports the selection as an index into
     * this array and injectData maps the index back. toString iterates it, so it must be non-null
     * when toString runs or when getData runs with a selection.
     */
    private final FaBPaymentOption[] paymentOptions;

    /**
     * User-editable values, serialised under their keys through the annotated getters and setters.
     * Which name fields getData exports depends on singleNameField.
     */
    private String cardHolderName;
    private String title;
    private String firstName;
    private String lastName;
    private String expiryDate;

    /**
     * Selects the name layout. When true, only cardHolderName is exported; when false, title,
     * first name and last name are exported instead.
     */
    private final boolean singleNameField;
    /**
     * When true, the CVV is put in the plain data map under "cvv". When false, the CVV reaches
     * only the token generator.
     */
    private final boolean sendCcv;
    private final BraintreeConfig braintreeConfig;

    /**
     * Sensitive values marked transient, so Java serialisation skips them. The creator takes
     * neither of them, so a deserialised instance starts with both null until setCardNumber and
     * setCcv are called.
     */
    private transient String cardNumber;
    private transient String ccv;

    // Selections
    private FaBPaymentOption selectedPaymentOption;

    // Validation errors
    private transient String cardTypeError;
    /**
     * Validation messages held for display. Nothing in this class reads them, and they take no
     * part in equals, hashCode, toString or update.
     */
    private transient String cardNumberError;
    private transient String cardHolderNameError;
    private transient String cardExpiryError;
    private transient String cardCcvError;

    /**
     * Jackson calls this constructor with each property found under its key. Missing strings
     * arrive as null, and under Jackson's default settings missing booleans arrive as false. The
     * id and type values go to fields inherited from TotemElementModel. The selection, card
     * number, CVV and error fields are not parameters, so they stay null.
     */
    @JsonCreator
    public FaBPaymentCardDetailsModel(
            @JsonProperty("id") String id,
            @JsonProperty("type") String type,
            @JsonProperty(KEY_PAYMENT_URL) String paymentUrl,
            @JsonProperty(KEY_CARD_TYPE_PLACEHOLDER) String cardTypePlaceholder,
            @JsonProperty(KEY_CARD_NUMBER_PLACEHOLDER) String cardNumberPlaceholder,
            @JsonProperty(KEY_CARD_HOLDER_PLACEHOLDER) String cardHolderPlaceholder,
            @JsonProperty(KEY_CARD_TITLE_PLACEHOLDER) String cardTitlePlaceholder,
            @JsonProperty(KEY_CARD_FIRST_NAME_PLACEHOLDER) String cardFirstNamePlaceholder,
            @JsonProperty(KEY_CARD_LAST_NAME_PLACEHOLDER) String cardLastNamePlaceholder,
            @JsonProperty(KEY_CARD_EXPIRY_DATE_LABEL) String cardExpiryDateLabel,
            @JsonProperty(KEY_CARD_EXPIRY_DATE_PLACEHOLDER) String cardExpiryDatePlaceholder,
            @JsonProperty(KEY_CARD_CCV_LABEL) String cardCcvLabel,
            @JsonProperty(KEY_CARD_CCV_PLACEHOLDER) String cardCcvPlaceholder,
            @JsonProperty(KEY_CARD_NUMBER_INVALID_ERROR) String cardNumberInvalidError,
            @JsonProperty(KEY_CARD_NUMBER_TOO_LONG_ERROR) String cardNumberTooLongError,
            @JsonProperty(KEY_CARD_EXPIRY_DATE_INVALID_ERROR) String cardExpiryDateInvalidError,
            @JsonProperty(KEY_CARD_CCV_INVALID_ERROR) String cardCcvInvalidError,
            @JsonProperty(KEY_CARD_SCAN_LABEL) String cardScanLabel,
            @JsonProperty(KEY_CARD_SCAN_ENABLED) boolean cardScanEnabled,
            @JsonProperty(KEY_PAYMENT_OPTIONS) FaBPaymentOption[] paymentOptions,
            @JsonProperty(KEY_CARD_HOLDER_NAME) String cardHolderName,
            @JsonProperty(KEY_CARD_TITLE) String title,
            @JsonProperty(KEY_CARD_FIRST_NAME) String firstName,
            @JsonProperty(KEY_CARD_LAST_NAME) String lastName,
            @JsonProperty(KEY_CARD_EXPIRY_DATE) String cardExpiryDate,
            @JsonProperty(KEY_SINGLE_NAME_FIELD) boolean singleNameField,
            @JsonProperty(KEY_SEND_CCV) boolean sendCcv,
            @JsonProperty(KEY_BRAINTREE_CONFIG) BraintreeConfig braintreeConfig) {
        this.id = id;
        this.type = type;
        this.paymentUrl = paymentUrl;
        this.cardTypePlaceholder = cardTypePlaceholder;
        this.cardNumberPlaceholder = cardNumberPlaceholder;
        this.cardHolderPlaceholder = cardHolderPlaceholder;
        this.cardTitlePlaceholder = cardTitlePlaceholder;
        this.cardFirstNamePlaceholder = cardFirstNamePlaceholder;
        this.cardLastNamePlaceholder = cardLastNamePlaceholder;
        this.cardExpiryDateLabel = cardExpiryDateLabel;
        this.cardExpiryDatePlaceholder = cardExpiryDatePlaceholder;
        this.cardCcvLabel = cardCcvLabel;
        this.cardCcvPlaceholder = cardCcvPlaceholder;
        this.cardNumberInvalidError = cardNumberInvalidError;
        this.cardNumberTooLongError = cardNumberTooLongError;
        this.cardExpiryDateInvalidError = cardExpiryDateInvalidError;
        this.cardCcvInvalidError = cardCcvInvalidError;
        this.cardScanLabel = cardScanLabel;
        this.cardScanEnabled = cardScanEnabled;
        this.paymentOptions = paymentOptions;
        this.cardHolderName = cardHolderName;
        this.title = title;
        this.firstName = firstName;
        this.lastName = lastName;
        // The JSON key is cardExpiryDate but the field is expiryDate. The getter and setter below
        // use the same key, so a round trip keeps the value.
        this.expiryDate = cardExpiryDate;
        this.singleNameField = singleNameField;
        this.sendCcv = sendCcv;
        this.braintreeConfig = braintreeConfig;
    }

    /**
     * Each annotated getter writes its value under the key the creator reads, so serialising and
     * deserialising gives back the same display configuration.
     */
    @JsonProperty(KEY_PAYMENT_URL)
    public String getPaymentUrl() {
        return paymentUrl;
    }

    @JsonProperty(KEY_CARD_TYPE_PLACEHOLDER)
    public String getCardTypePlaceholder() {
        return cardTypePlaceholder;
    }

    @JsonProperty(KEY_CARD_NUMBER_PLACEHOLDER)
    public String getCardNumberPlaceholder() {
        return cardNumberPlaceholder;
    }

    @JsonProperty(KEY_CARD_HOLDER_PLACEHOLDER)
    public String getCardHolderPlaceholder() {
        return cardHolderPlaceholder;
    }

    @JsonProperty(KEY_CARD_TITLE_PLACEHOLDER)
    public String getCardTitlePlaceholder() {
        return cardTitlePlaceholder;
    }

    @JsonProperty(KEY_CARD_FIRST_NAME_PLACEHOLDER)
    public String getCardFirstNamePlaceholder() {
        return cardFirstNamePlaceholder;
    }

    @JsonProperty(KEY_CARD_LAST_NAME_PLACEHOLDER)
    public String getCardLastNamePlaceholder() {
        return cardLastNamePlaceholder;
    }

    @JsonProperty(KEY_CARD_EXPIRY_DATE_LABEL)
    public String getCardExpiryDateLabel() {
        return cardExpiryDateLabel;
    }

    @JsonProperty(KEY_CARD_EXPIRY_DATE_PLACEHOLDER)
    public String getCardExpiryDatePlaceholder() {
        return cardExpiryDatePlaceholder;
    }

    @JsonProperty(KEY_CARD_CCV_LABEL)
    public String getCardCcvLabel() {
        return cardCcvLabel;
    }

    @JsonProperty(KEY_CARD_CCV_PLACEHOLDER)
    public String getCardCcvPlaceholder() {
        return cardCcvPlaceholder;
    }

    @JsonProperty(KEY_CARD_NUMBER_INVALID_ERROR)
    public String getCardNumberInvalidError() {
        return cardNumberInvalidError;
    }

    @JsonProperty(KEY_CARD_NUMBER_TOO_LONG_ERROR)
    public String getCardNumberTooLongError() {
        return cardNumberTooLongError;
    }

    @JsonProperty(KEY_CARD_EXPIRY_DATE_INVALID_ERROR)
    public String getCardExpiryDateInvalidError() {
        return cardExpiryDateInvalidError;
    }

    @JsonProperty(KEY_CARD_CCV_INVALID_ERROR)
    public String getCardCcvInvalidError() {
        return cardCcvInvalidError;
    }

    @JsonProperty(KEY_CARD_SCAN_LABEL)
    public String getCardScanLabel() {
        return cardScanLabel;
    }

    @JsonProperty(KEY_CARD_SCAN_ENABLED)
    public boolean isCardScanEnabled() {
        return cardScanEnabled;
    }

    @JsonProperty(KEY_PAYMENT_OPTIONS)
    public FaBPaymentOption[] getPaymentOptions() {
        return paymentOptions;
    }

    /**
     * The selection has no JSON key of its own. getData exports it only as an index into
     * paymentOptions.
     */
    public FaBPaymentOption getSelectedPaymentOption() {
        return selectedPaymentOption;
    }

    public void setSelectedPaymentOption(final FaBPaymentOption selectedPaymentOption) {
        this.selectedPaymentOption = selectedPaymentOption;
    }

    @JsonProperty(KEY_CARD_HOLDER_NAME)
    public String getCardHolderName() {
        return cardHolderName;
    }

    /**
     * The setter carries the same key as the creator parameter, so Jackson can also fill this
     * value on an existing instance.
     */
    @JsonProperty(KEY_CARD_HOLDER_NAME)
    public void setCardHolderName(final String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    @JsonProperty(KEY_CARD_TITLE)
    public String getTitle() {
        return title;
    }

    @JsonProperty(KEY_CARD_TITLE)
    public void setTitle(final String title) {
        this.title = title;
    }

    @JsonProperty(KEY_CARD_FIRST_NAME)
    public String getFirstName() {
        return firstName;
    }

    @JsonProperty(KEY_CARD_FIRST_NAME)
    public void setFirstName(final String firstName) {
        this.firstName = firstName;
    }

    @JsonProperty(KEY_CARD_LAST_NAME)
    public String getLastName() {
        return lastName;
    }

    @JsonProperty(KEY_CARD_LAST_NAME)
    public void setLastName(final String lastName) {
        this.lastName = lastName;
    }

    @JsonProperty(KEY_CARD_EXPIRY_DATE)
    public String getExpiryDate() {
        return expiryDate;
    }

    @JsonProperty(KEY_CARD_EXPIRY_DATE)
    public void setExpiryDate(final String expiryDate) {
        this.expiryDate = expiryDate;
    }

    @JsonProperty(KEY_SINGLE_NAME_FIELD)
    public boolean isSingleNameField() {
        return singleNameField;
    }

    @JsonProperty(KEY_SEND_CCV)
    public boolean isSendCcv() {
        return sendCcv;
    }

    @JsonProperty(KEY_BRAINTREE_CONFIG)
    public BraintreeConfig getBraintreeConfig() {
        return braintreeConfig;
    }

    /**
     * The card number has no JSON annotation and is never put in either data map. Of the methods
     * here, only the token request, equals, hashCode and update read it.
     */
    public String getCardNumber() {
        return cardNumber;
    }

    public String getCcv() {
        return ccv;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCcv(String ccv) {
        this.ccv = ccv;
    }

    /**
     * The error setters are called from outside this class. None of the class's own logic sets or
     * reads these values.
     */
    public String getCardTypeError() {
        return cardTypeError;
    }

    public void setCardTypeError(String cardTypeError) {
        this.cardTypeError = cardTypeError;
    }

    public String getCardNumberError() {
        return cardNumberError;
    }

    public void setCardNumberError(String cardNumberError) {
        this.cardNumberError = cardNumberError;
    }

    public String getCardHolderNameError() {
        return cardHolderNameError;
    }

    public void setCardHolderNameError(String cardHolderNameError) {
        this.cardHolderNameError = cardHolderNameError;
    }

    public String getCardExpiryError() {
        return cardExpiryError;
    }

    public void setCardExpiryError(String cardExpiryError) {
        this.cardExpiryError = cardExpiryError;
    }

    public String getCardCcvError() {
        return cardCcvError;
    }

    public void setCardCcvError(String cardCcvError) {
        this.cardCcvError = cardCcvError;
    }

    /**
     * Field-by-field comparison covering the configuration, the user-entered names and expiry, and
     * the transient card number and CVV. It leaves out the selected option and the error strings,
     * so two instances that differ only in those compare as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FaBPaymentCardDetailsModel that = (FaBPaymentCardDetailsModel) o;

        // EqualsBuilder compares the two paymentOptions arrays element by element rather than by
        // reference, so separately deserialised copies with equal options match.
        return new EqualsBuilder()
                .append(id, that.id)
                .append(type, that.type)
                .append(paymentUrl, that.paymentUrl)
                .append(cardTypePlaceholder, that.cardTypePlaceholder)
                .append(cardNumberPlaceholder, that.cardNumberPlaceholder)
                .append(cardHolderPlaceholder, that.cardHolderPlaceholder)
                .append(cardTitlePlaceholder, that.cardTitlePlaceholder)
                .append(cardFirstNamePlaceholder, that.cardFirstNamePlaceholder)
                .append(cardLastNamePlaceholder, that.cardLastNamePlaceholder)
                .append(cardExpiryDateLabel, that.cardExpiryDateLabel)
                .append(cardExpiryDatePlaceholder, that.cardExpiryDatePlaceholder)
                .append(cardCcvLabel, that.cardCcvLabel)
                .append(cardCcvPlaceholder, that.cardCcvPlaceholder)
                .append(cardNumberInvalidError, that.cardNumberInvalidError)
                .append(cardNumberTooLongError, that.cardNumberTooLongError)
                .append(cardExpiryDateInvalidError, that.cardExpiryDateInvalidError)
                .append(cardCcvInvalidError, that.cardCcvInvalidError)
                .append(cardScanLabel, that.cardScanLabel)
                .append(cardScanEnabled, that.cardScanEnabled)
                .append(paymentOptions, that.paymentOptions)
                .append(singleNameField, that.singleNameField)
                .append(sendCcv, that.sendCcv)
                .append(cardHolderName, that.cardHolderName)
                .append(title, that.title)
                .append(firstName, that.firstName)
                .append(lastName, that.lastName)
                .append(expiryDate, that.expiryDate)
                .append(cardNumber, that.cardNumber)
                .append(ccv, that.ccv)
                .append(braintreeConfig, that.braintreeConfig)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Appends exactly the fields equals compares, in the same order, which keeps equal
        // instances on equal hash codes. The array is hashed by its elements, matching the
        // element-wise comparison in equals.
        return new HashCodeBuilder(17, 37)
                .append(id)
                .append(type)
                .append(paymentUrl)
                .append(cardTypePlaceholder)
                .append(cardNumberPlaceholder)
                .append(cardHolderPlaceholder)
                .append(cardTitlePlaceholder)
                .append(cardFirstNamePlaceholder)
                .append(cardLastNamePlaceholder)
                .append(cardExpiryDateLabel)
                .append(cardExpiryDatePlaceholder)
                .append(cardCcvLabel)
                .append(cardCcvPlaceholder)
                .append(cardNumberInvalidError)
                .append(cardNumberTooLongError)
                .append(cardExpiryDateInvalidError)
                .append(cardCcvInvalidError)
                .append(cardScanLabel)
                .append(cardScanEnabled)
                .append(paymentOptions)
                .append(singleNameField)
                .append(sendCcv)
                .append(cardHolderName)
                .append(title)
                .append(firstName)
                .append(lastName)
                .append(expiryDate)
                .append(cardNumber)
                .append(ccv)
                .append(braintreeConfig)
                .toHashCode();
    }

    @Override
    public String toString() {
        // Prints the configuration, names and expiry but never appends the card number, CVV,
        // selection or error strings, so logging the model does not expose the sensitive card
        // values.
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("id", id)
                .append("type", type)
                .append(KEY_PAYMENT_URL, paymentUrl)
                .append(KEY_CARD_TYPE_PLACEHOLDER, cardTypePlaceholder)
                .append(KEY_CARD_NUMBER_PLACEHOLDER, cardNumberPlaceholder)
                .append(KEY_CARD_HOLDER_PLACEHOLDER, cardHolderPlaceholder)
                .append(KEY_CARD_TITLE_PLACEHOLDER, cardTitlePlaceholder)
                .append(KEY_CARD_FIRST_NAME_PLACEHOLDER, cardFirstNamePlaceholder)
                .append(KEY_CARD_LAST_NAME_PLACEHOLDER, cardLastNamePlaceholder)
                .append(KEY_CARD_EXPIRY_DATE_LABEL, cardExpiryDateLabel)
                .append(KEY_CARD_EXPIRY_DATE_PLACEHOLDER, cardExpiryDatePlaceholder)
                .append(KEY_CARD_CCV_LABEL, cardCcvLabel)
                .append(KEY_CARD_CCV_PLACEHOLDER, cardCcvPlaceholder)
                .append(KEY_CARD_NUMBER_INVALID_ERROR, cardNumberInvalidError)
                .append(KEY_CARD_NUMBER_TOO_LONG_ERROR, cardNumberTooLongError)
                .append(KEY_CARD_EXPIRY_DATE_INVALID_ERROR, cardExpiryDateInvalidError)
                .append(KEY_CARD_CCV_INVALID_ERROR, cardCcvInvalidError)
                .append(KEY_CARD_SCAN_LABEL, cardScanLabel)
                .append(KEY_CARD_SCAN_ENABLED, cardScanEnabled);
        // Each option is appended as its own entry under the same key. Three options therefore
        // print three paymentOptions entries, not one array entry.
        for (FaBPaymentOption option : paymentOptions) {
            builder.append(KEY_PAYMENT_OPTIONS, option);
        }

        builder.append(KEY_SINGLE_NAME_FIELD, singleNameField)
                .append(KEY_SEND_CCV, sendCcv)
                .append(KEY_CARD_HOLDER_NAME, cardHolderName)
                .append(KEY_CARD_TITLE, title)
                .append(KEY_CARD_FIRST_NAME, firstName)
                .append(KEY_CARD_LAST_NAME, lastName)
                .append(KEY_CARD_EXPIRY_DATE, expiryDate)
                .append(KEY_BRAINTREE_CONFIG, braintreeConfig);

        return builder.toString();
    }

    /**
     * Copies the user-entered state from another instance of this class: the selection, names,
     * card number, expiry and CVV. Server-supplied values are final and stay as they are. Any
     * other element type, or null, leaves this instance unchanged.
     */
    @Override
    public void update(TotemElementModel totemElementModel) {
        if (totemElementModel != null && totemElementModel instanceof FaBPaymentCardDetailsModel) {
            setSelectedPaymentOption(((FaBPaymentCardDetailsModel) totemElementModel).getSelectedPaymentOption());
            setCardHolderName(((FaBPaymentCardDetailsModel) totemElementModel).getCardHolderName());
            setTitle(((FaBPaymentCardDetailsModel) totemElementModel).getTitle());
            setFirstName(((FaBPaymentCardDetailsModel) totemElementModel).getFirstName());
            setLastName(((FaBPaymentCardDetailsModel) totemElementModel).getLastName());
            // Reads the private fields directly, which is allowed within the same class, for the
            // values that have no annotated getter.
            setCardNumber(((FaBPaymentCardDetailsModel) totemElementModel).cardNumber);
            setExpiryDate(((FaBPaymentCardDetailsModel) totemElementModel).getExpiryDate());
            setCcv(((FaBPaymentCardDetailsModel) totemElementModel).ccv);
        }
    }

    /**
     * Builds a new map on every call, so the token callback can add to its copy without affecting
     * other callers.
     */
    @Override
    public Map<String, Object> getData() {
        Map<String, Object> data = new HashMap<>();
        // Defaults to -1 when nothing is selected or when the selection equals no element of
        // paymentOptions. For example, options [A, B, C] with B selected give index 1, and the
        // loop stops at the first match.
        int selectedIndex = -1;
        if (getSelectedPaymentOption() != null) {
            for (int i = 0; i < paymentOptions.length; i++) {
                FaBPaymentOption paymentOption = paymentOptions[i];
                if (getSelectedPaymentOption().equals(paymentOption)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        // The index is written every time, including -1. injectData treats -1 as no selection.
        data.put(KEY_CARD_TYPE_INDEX, selectedIndex);

        // Exactly one name layout is exported. With singleNameField false, cardHolderName stays
        // out of the map even when it is set.
        if (isSingleNameField()) {
            data.put(KEY_CARD_HOLDER_NAME, cardHolderName);
        } else {
            data.put(KEY_CARD_TITLE, title);
            data.put(KEY_CARD_FIRST_NAME, firstName);
            data.put(KEY_CARD_LAST_NAME, lastName);
        }

        // Written even when null, since HashMap accepts null values. The expiry key is therefore
        // always present in the output.
        data.put(KEY_CARD_EXPIRY_DATE, expiryDate);
        if (isSendCcv()) {
            data.put(KEY_CVV, ccv);
        }

        return data;
    }

    /**
     * Validates all four inputs up front. Only when every check passes does it request a token,
     * and the callback then receives either the data map with the token added or a single error.
     */
    @Override
    public void getData(final TotemDataCallback<Map<String, Object>> totemDataCallback) {
        boolean validCardType = getSelectedPaymentOption() != null;
        // The card number and CVV checks depend on the selected option's card format. Without a
        // selection, those checks and the card type check all fail together.
        boolean validCard = getSelectedPaymentOption() != null && FaBPaymentValidationUtils.validateCardNumber(cardNumber, getSelectedPaymentOption().getCardFormat());
        boolean validExpiry = FaBPaymentValidationUtils.validateExpiryDate(getExpiryDate());
        boolean validCcv = getSelectedPaymentOption() != null && FaBPaymentValidationUtils.validateCvv(ccv, getSelectedPaymentOption().getCardFormat());

        // Any failed check takes the else branch, which reports one generic validation error
        // without saying which field failed.
        if (validCardType && validCard && validExpiry && validCcv) {
            FaBTokenGenerator faBTokenGenerator = new FaBPaymentCardDetailsTokenGenerator();
            // Passes the card number and CVV to the generator, and runs the resulting Observable
            // through RxUtils.async before subscribing. The callback is therefore invoked from the
            // subscription, not before this method returns.
            RxUtils.async(faBTokenGenerator.getToken(cardNumber, ccv)).subscribe(new Action1<String>() {
                @Override
                public void call(String token) {
                    // Reuses the plain export so the token travels with the same index, name,
                    // expiry and optional CVV entries. The card number itself is never added.
                    Map<String, Object> data = getData();
                    data.put(KEY_PAYMENT_TOKEN, token);
                    totemDataCallback.onDataLoaded(data);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // A FaBElementInvalidException is passed on unchanged. Any other failure is
                    // replaced by the same generic exception used for local validation failure.
                    if (throwable instanceof FaBElementInvalidException) {
                        totemDataCallback.onError((FaBElementInvalidException) throwable);
                    } else {
                        totemDataCallback.onError(new TotemException("Invalid card details", TotemError.ELEMENT_VALIDATION_FAILED));
                    }
                }
            });
        } else {
            // Invoked synchronously. The caller gets the error before getData returns, and no
            // token request is made.
            totemDataCallback.onError(new TotemException("Invalid card details", TotemError.ELEMENT_VALIDATION_FAILED));
        }
    }

    /**
     * Restores only the card type index, the cardholder name and the expiry date. Title, first
     * name, last name and CVV are not read, even though getData may export them. A null map, or a
     * map without these keys, changes nothing.
     */
    @Override
    public void injectData(Map<String, Object> map) {
        if (map != null) {
            if (map.containsKey(KEY_CARD_TYPE_INDEX)) {
                // The value must be a boxed Integer from -1 to paymentOptions.length - 1. Any other
                // Number type fails the cast. getData writes -1 when nothing is selected, and that
                // value restores no selection.
                int selectedIndex = (int) map.get(KEY_CARD_TYPE_INDEX);
                // A valid index picks the element at that position; for example, 2 selects
                // paymentOptions[2]. An index outside the array throws
                // ArrayIndexOutOfBoundsException.
                setSelectedPaymentOption(selectedIndex == -1 ? null : paymentOptions[selectedIndex]);
            }
            if (map.containsKey(KEY_CARD_HOLDER_NAME)) {
                // The cast needs a String or null. A null value clears the stored cardholder name.
                setCardHolderName((String) map.get(KEY_CARD_HOLDER_NAME));
            }
            if (map.containsKey(KEY_CARD_EXPIRY_DATE)) {
                // The expiry date is restored without validation. It is checked only when the
                // callback form of getData runs.
                setExpiryDate((String) map.get(KEY_CARD_EXPIRY_DATE));
            }
        }
    }
}
