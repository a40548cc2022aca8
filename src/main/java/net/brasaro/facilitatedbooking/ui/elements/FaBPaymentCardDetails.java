/*
 * Renders and manages a card payment form inside a vertical LinearLayout, copying each field into
 * a FaBPaymentCardDetailsModel as the user types. bind must run before the view is attached: it
 * installs text watchers that format the card number and expiry, copy values into the model and
 * validate them against the selected option's card format, and it restores saved values and error
 * texts from the model. A card type choice arrives as a TotemPopUpEvent on the shared event bus,
 * subscribed to only while attached, and handleSelectedPaymentOption then resets spacing, length
 * limits, the CVV image and the card fee before revalidating. getData checks the whole model and,
 * when a Braintree configuration and host activity exist, tokenizes the card and adds the
 * resulting nonce to the model's data.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.Card;
import com.braintreepayments.api.exceptions.ErrorWithResponse;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.CardBuilder;
import com.braintreepayments.api.models.PaymentMethodNonce;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import net.brasaro.facilitatedbooking.data.DaggerApplicationComponent;
import net.brasaro.facilitatedbooking.data.FaBElementInvalidException;
import net.brasaro.facilitatedbooking.data.FaBPriceChangeEvent;
import net.brasaro.facilitatedbooking.data.TranslationManager;
import net.brasaro.facilitatedbooking.data.model.FaBCardFormat;
import net.brasaro.facilitatedbooking.data.model.FaBCardType;
import net.brasaro.facilitatedbooking.data.model.FaBPaymentCardDetailsModel;
import net.brasaro.facilitatedbooking.data.model.FaBPaymentOption;
import net.brasaro.facilitatedbooking.data.model.FaBPrice;
import net.brasaro.facilitatedbooking.util.CollectionUtils;
import net.brasaro.facilitatedbooking.util.FaBPaymentValidationUtils;
import net.brasaro.facilitatedbooking.util.FaBPopUpUtils;
import net.brasaro.facilitatedbooking.util.PaymentLengthFilter;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.TotemFragment;
import net.brasaro.totem.android.lib.data.TotemDataCallback;
import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.data.TotemMutableElement;
import net.brasaro.totem.android.lib.data.event.TotemPopUpEvent;
import net.brasaro.totem.android.lib.util.AnalyticsFocusChangedWrapper;
import net.brasaro.totem.android.lib.util.TotemEventBus;
import net.brasaro.totem.android.lib.util.TotemViewUtils;
import net.brasaro.totem.android.lib.util.exceptions.TotemError;
import net.brasaro.totem.android.lib.util.exceptions.TotemException;

import rx.Subscription;
import rx.functions.Action1;

public final class FaBPaymentCardDetails extends LinearLayout implements TotemElement<FaBPaymentCardDetailsModel>, TotemMutableElement {

    /**
     * Suffixes appended to the model id in bind to tag each input layout and to identify it in
     * analytics focus tracking, so several card forms with different ids get distinct tags.
     */
    public static final String TAG_CARD_TYPE = "CardType";
    public static final String TAG_CARD_NUMBER = "CardNumber";
    public static final String TAG_CARD_FULL_NAME = "CardFullName";
    public static final String TAG_CARD_TITLE = "CardTitle";
    public static final String TAG_CARD_FIRST_NAME = "CardFirstName";
    public static final String TAG_CARD_LAST_NAME = "CardLastName";
    public static final String TAG_CARD_EXPIRY = "CardExpiryDate";
    public static final String TAG_CARD_CVV = "CardCvv";

    /**
     * Separator inserted after the two month digits of the expiry field, giving the MM/YY shape
     * that the five-character length filter allows.
     */
    public static final String SLASH = "/";
    public static final String SPACE = " ";
    /**
     * Key under which handleSelectedPaymentOption publishes the selected option's surcharge as a
     * FaBPriceChangeEvent.
     */
    public static final String CARD_FEE = "cardFee";

    /**
     * Indexes in the space-free card number before which a space is written: 4, 8 and 12 split
     * sixteen digits into four groups of four.
     */
    private static final int[] DEFAULT_SPACERS = {4, 8, 12};
    /**
     * AMEX grouping: spaces before indexes 4 and 10, so fifteen digits become groups of 4, 6 and
     * 5.
     */
    private static final int[] AMEX_SPACERS = {4, 10};

    /**
     * Grouping currently in use by the card number watcher; handleSelectedPaymentOption swaps it
     * between the two arrays above, and it starts as the default until an option is chosen.
     */
    private int[] SPACERS = DEFAULT_SPACERS;

    private TextInputLayout cardType, cardNumber, fullName, title, firstName, lastName, cardExpiry, cardCvv;
    private TextView cardExpiryTextView, cardCvvTextView;
    private ImageView cardCvvImageView;
    private AppCompatButton cardScanButton;
    /**
     * Model bound in bind and written by every watcher; onAttachedToWindow and all validation
     * helpers dereference it, so bind has to run first.
     */
    private FaBPaymentCardDetailsModel faBPaymentCardDetailsModel;

    /**
     * Pop-up subscription made in onAttachedToWindow and released in onDetachedFromWindow, so
     * selections are handled only while the view is attached.
     */
    Subscription popUpSubscription;

    /**
     * Filled by the Dagger component in init; supplies localised texts for the pop-up title and
     * payment error messages.
     */
    @Inject
    TranslationManager translationManager;

    /**
     * Each constructor defers to init, so every inflation path gets injection, the child layout
     * and the field references.
     */
    public FaBPaymentCardDetails(Context context) {
        super(context);
        init();
    }

    public FaBPaymentCardDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FaBPaymentCardDetails(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The four-argument LinearLayout constructor exists only from Lollipop onward, hence the API
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FaBPaymentCardDetails(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Injection runs first so translationManager is set before bind or getData can use it.
        DaggerApplicationComponent.builder().build().inject(this);

        setOrientation(VERTICAL);

        // Inflates the form into this layout itself; the lookups below then read the children from
        // the returned root.
        View view = inflate(getContext(), R.layout.fab_payment_card_details_view_layout, this);

        cardType = (TextInputLayout) view.findViewById(R.id.card_type);
        cardNumber = (TextInputLayout) view.findViewById(R.id.card_number);
        fullName = (TextInputLayout) view.findViewById(R.id.full_name);
        title = (TextInputLayout) view.findViewById(R.id.title);
        firstName = (TextInputLayout) view.findViewById(R.id.first_name);
        lastName = (TextInputLayout) view.findViewById(R.id.last_name);
        cardCvv = (TextInputLayout) view.findViewById(R.id.card_cvv);
        cardExpiry = (TextInputLayout) view.findViewById(R.id.card_expiry);
        cardExpiryTextView = (TextView) view.findViewById(R.id.card_expiry_label);
        cardCvvTextView = (TextView) view.findViewById(R.id.card_cvv_label);
        cardCvvImageView = (ImageView) view.findViewById(R.id.card_cvv_image_view);
        cardScanButton = (AppCompatButton) view.findViewById(R.id.card_scan_button);

        // Adds a drop-down arrow at the end of the card type field, showing that the field opens a
        // chooser rather than taking typed input.
        if (cardType.getEditText() != null) {
            int paddingTiny = getResources().getDimensionPixelSize(R.dimen.fab_padding_tiny);
            cardType.getEditText().setCompoundDrawablePadding(paddingTiny);
            cardType.getEditText().setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    getResources().getDrawable(R.drawable.fab_ic_arrow_drop_down),
                    null);
        }

        // Default CVV illustration; handleSelectedPaymentOption replaces it with the front-of-card
        // picture for AMEX.
        cardCvvImageView.setImageDrawable(getResources().getDrawable(R.drawable.fab_ic_card_cvv));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listens only for pop-up events carrying this model's id, the same id bind passes to
        // FaBPopUpUtils when wiring the card type chooser.
        popUpSubscription = TotemEventBus.INSTANCE.filter(TotemPopUpEvent.class, faBPaymentCardDetailsModel.getId())
                .subscribe(new Action1<TotemPopUpEvent>() {
                 @Override
                 public void call(TotemPopUpEvent popUpEvent) {
                     // if closed, don't change the payment option
                     if(!popUpEvent.isDismissed() && popUpEvent.getSelectedIndex() < faBPaymentCardDetailsModel.getPaymentOptions().length) {
                         handleSelectedPaymentOption(faBPaymentCardDetailsModel.getPaymentOptions()[popUpEvent.getSelectedIndex()]);
                     }
                     // Focus is cleared whether or not an option was picked, so the card type
                     // field never stays focused after the chooser closes.
                     TotemViewUtils.clearFocus(cardType.getEditText());
                 }
             });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unsubscribing on detach stops event handling for a view that is no longer shown; the
        // null check covers a detach with no prior subscription.
        if(popUpSubscription != null && !popUpSubscription.isUnsubscribed()) {
            popUpSubscription.unsubscribe();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void bind(final FaBPaymentCardDetailsModel model) {
        this.faBPaymentCardDetailsModel = model;

        final String id = model.getId();

        // The selected option is applied before any field is restored, so SPACERS and the length
        // filters already match its card format when the saved number and CVV are set.
        if (cardType.getEditText() != null && model.getSelectedPaymentOption() != null) {
            cardType.getEditText().setText(model.getSelectedPaymentOption().getPaymentMethod());
            handleSelectedPaymentOption(model.getSelectedPaymentOption());
        }

        if (cardNumber != null && cardNumber.getEditText() != null) {
            // Copies the digits into the model with every space stripped, so the model never holds
            // the display grouping.
            cardNumber.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    faBPaymentCardDetailsModel.setCardNumber(s.toString().replaceAll(" ",""));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Regroups the number after each edit: spaces are removed and one is re-inserted
            // before every SPACERS index, e.g. "411111111111" becomes "4111 1111 1111".
            cardNumber.getEditText().addTextChangedListener(new TextWatcher() {
                // Last text this watcher wrote; replacing the Editable fires the watcher again,
                // and the equality check below stops that second pass from reformatting.
                String buffer;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!s.toString().equals(buffer)) {
                        String trimmedString = s.toString().replace(SPACE, "");
                        // Capacity of the length plus four leaves room for the spaces added back.
                        StringBuilder stringBuilder = new StringBuilder(s.length() + 4);
                        for (int i = 0; i < trimmedString.length(); i++) {
                            for (int spacer : SPACERS) {
                                if (i == spacer) {
                                    stringBuilder.append(SPACE);
                                    break;
                                }
                            }

                            final char c = trimmedString.charAt(i);
                            stringBuilder.append(c);
                        }
                        buffer = stringBuilder.toString();
                        s.replace(0, s.length(), buffer);
                    }

                    // Validation runs on every pass, including the one triggered by the
                    // replacement, and receives the spaced display text rather than the model
                    // value.
                    validateCardNumber(cardNumber.getEditText().getText().toString());
                }
            });

            if (!TextUtils.isEmpty(model.getCardNumber())) {
                cardNumber.getEditText().setText(model.getCardNumber());
            }
        }

        // Single-name mode keeps only the full-name field; otherwise the full-name field is hidden
        // and title, first and last name are shown and filled separately.
        if (faBPaymentCardDetailsModel.isSingleNameField()) {

            if (fullName != null && fullName.getEditText() != null) {
                fullName.getEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Any edit clears the holder-name error in both the model and the field,
                        // so a stale error is not shown again after a rebind.
                        faBPaymentCardDetailsModel.setCardHolderNameError(null);
                        fullName.setError(null);
                        faBPaymentCardDetailsModel.setCardHolderName(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                if (!TextUtils.isEmpty(model.getCardHolderName())) {
                    fullName.getEditText().setText(model.getCardHolderName());
                }
            }
        } else {
            fullName.setVisibility(GONE);
            title.setVisibility(VISIBLE);
            firstName.setVisibility(VISIBLE);
            lastName.setVisibility(VISIBLE);

            if (title != null && title.getEditText() != null) {
                title.getEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Title, first and last name edits clear only the field's own error; the
                        // model's holder-name error set by updateErrorUiState stays until the next
                        // full check.
                        title.setError(null);
                        faBPaymentCardDetailsModel.setTitle(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                if (!TextUtils.isEmpty(model.getTitle())) {
                    title.getEditText().setText(model.getTitle());
                }
            }

            if (firstName != null && firstName.getEditText() != null) {
                firstName.getEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        firstName.setError(null);
                        faBPaymentCardDetailsModel.setFirstName(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                if (!TextUtils.isEmpty(model.getFirstName())) {
                    firstName.getEditText().setText(model.getFirstName());
                }
            }

            if (lastName != null && lastName.getEditText() != null) {
                lastName.getEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        lastName.setError(null);
                        faBPaymentCardDetailsModel.setLastName(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                if (!TextUtils.isEmpty(model.getLastName())) {
                    lastName.getEditText().setText(model.getLastName());
                }
            }
        }

        if (cardExpiry != null && cardExpiry.getEditText() != null) {
            cardExpiry.getEditText().addTextChangedListener(new TextWatcher() {
                // Previous text of the expiry field; comparing lengths with it tells a deletion
                // from an insertion.
                String buffer = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The model receives the text as it stands before afterTextChanged adds a
                    // leading zero or a slash; those edits fire the watcher again and store the
                    // final text.
                    faBPaymentCardDetailsModel.setExpiryDate(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // On deletion the text is only recorded, so backspacing from "12/" to "12"
                    // does not put the slash straight back.
                    if (s.length() < buffer.length()) {
                        buffer = s.toString();
                    } else if (!s.toString().equals(buffer)) {
                        if (s.length() >= 1) {
                            try {
                                // A first digit above 1 cannot start a two-digit month, so a zero
                                // is prefixed: typing 3 gives "03", and the slash step then makes
                                // it "03/". A non-digit first character is left as typed.
                                int d1 = Integer.parseInt(String.valueOf(s.charAt(0)));
                                if (d1 > 1) {
                                    s = s.insert(0, "0");
                                }
                            } catch (NumberFormatException nfe) {
                                //do nothing.
                            }
                        }

                        // After exactly two characters the slash is added, e.g. "12" becomes
                        // "12/".
                        if (s.length() == 2) {
                            s = s.append(SLASH);
                        }

                        String lastChar = String.valueOf(s.charAt(s.length() - 1));
                        // Text ending in the slash is accepted as is and is not validated, since
                        // the year is still missing.
                        if (lastChar.equals(SLASH)) {
                            buffer = s.toString();
                        } else {
                            // Otherwise slashes are dropped and one is re-inserted before the
                            // third digit, e.g. "125" becomes "12/5", and the result is validated.
                            String trimmedString = s.toString().replace(SLASH, "");
                            StringBuilder stringBuilder = new StringBuilder(5);
                            for (int i = 0; i < trimmedString.length(); i++) {
                                if (i == 2) {
                                    if (s.length() >= buffer.length()) {
                                        stringBuilder.append(SLASH);
                                    }
                                }
                                stringBuilder.append(trimmedString.charAt(i));
                            }
                            buffer = stringBuilder.toString();
                            s.replace(0, s.length(), buffer);
                            validateExpiry(s.toString());
                        }
                    }
                }
            });
            // Caps the field at five characters, enough for MM/YY.
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new PaymentLengthFilter(5);
            cardExpiry.getEditText().setFilters(FilterArray);

            if (!TextUtils.isEmpty(model.getExpiryDate())) {
                cardExpiry.getEditText().setText(model.getExpiryDate());
            }
        }

        if (cardCvv != null && cardCvv.getEditText() != null) {
            cardCvv.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The model keeps the CVV with spaces removed; validation waits until a
                    // payment option exists, because the allowed lengths come from its card
                    // format.
                    faBPaymentCardDetailsModel.setCcv(s.toString().replaceAll(" ",""));
                    if(faBPaymentCardDetailsModel.getSelectedPaymentOption() != null) {
                        validateCvv(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            if (!TextUtils.isEmpty(model.getCcv())) {
                cardCvv.getEditText().setText(model.getCcv());
            }
        }

        // Tags combine the model id with a field suffix so each input layout can be found per form
        // instance.
        cardType.setTag(id + TAG_CARD_TYPE);
        cardNumber.setTag(id + TAG_CARD_NUMBER);
        fullName.setTag(id + TAG_CARD_FULL_NAME);
        title.setTag(id + TAG_CARD_TITLE);
        firstName.setTag(id + TAG_CARD_FIRST_NAME);
        lastName.setTag(id + TAG_CARD_LAST_NAME);
        cardExpiry.setTag(id + TAG_CARD_EXPIRY);
        cardCvv.setTag(id + TAG_CARD_CVV);

        cardType.setHint(model.getCardTypePlaceholder());
        cardNumber.setHint(model.getCardNumberPlaceholder());
        fullName.setHint(model.getCardHolderPlaceholder());
        title.setHint(model.getCardTitlePlaceholder());
        firstName.setHint(model.getCardFirstNamePlaceholder());
        lastName.setHint(model.getCardLastNamePlaceholder());
        cardExpiry.setHint(model.getCardExpiryDatePlaceholder());
        // Expiry and CVV hint animation is turned off; their captions are shown by the separate
        // label TextViews set below.
        cardExpiry.setHintAnimationEnabled(false);
        cardCvv.setHint(model.getCardCcvPlaceholder());
        cardCvv.setHintAnimationEnabled(false);

        cardExpiryTextView.setText(model.getCardExpiryDateLabel());
        cardCvvTextView.setText(model.getCardCcvLabel());

        cardScanButton.setText(model.getCardScanLabel());

        // Sets the IME "next" target for each field: the number goes to full name or title
        // depending on the name mode, full name and last name both go to the expiry, and the CVV
        // has no explicit target.
        addAnalyticsListeners(cardNumber, id + TAG_CARD_NUMBER, faBPaymentCardDetailsModel.isSingleNameField() ? fullName.getEditText() : title.getEditText());
        addAnalyticsListeners(fullName, id + TAG_CARD_FULL_NAME, cardExpiry.getEditText());
        addAnalyticsListeners(title, id + TAG_CARD_TITLE, firstName.getEditText());
        addAnalyticsListeners(firstName, id + TAG_CARD_FIRST_NAME, lastName.getEditText());
        addAnalyticsListeners(lastName, id + TAG_CARD_LAST_NAME, cardExpiry.getEditText());
        addAnalyticsListeners(cardExpiry, id + TAG_CARD_EXPIRY, cardCvv.getEditText());
        addAnalyticsListeners(cardCvv, id + TAG_CARD_CVV, null);

        // Attaches the payment-option chooser to the card type field only when options exist;
        // selections come back through the subscription made in onAttachedToWindow.
        if (model.getPaymentOptions() != null) {
            FaBPopUpUtils.INSTANCE.handlePaymentPopUp(faBPaymentCardDetailsModel.getId(), translationManager.getLocalisedString("FAB_SelectPaymentTitle"), cardType.getEditText(), Arrays.asList(model.getPaymentOptions()));
        }

        // show errors
        cardType.setError(faBPaymentCardDetailsModel.getCardTypeError());
        // Errors are restored from the model so a rebound form shows the same errors as before;
        // null entries clear the field.
        fullName.setError(faBPaymentCardDetailsModel.getCardHolderNameError());
        cardNumber.setError(faBPaymentCardDetailsModel.getCardNumberError());
        toggleErrorColour(cardExpiry, cardExpiryTextView, faBPaymentCardDetailsModel.getCardExpiryError());
        toggleErrorColour(cardCvv, cardCvvTextView, faBPaymentCardDetailsModel.getCardCcvError());
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void getData(final TotemDataCallback<Map<String, Object>> totemDataCallback) {
        // Card number and CVV checks need the selected option's card format, so with no option
        // selected both count as invalid.
        boolean validCardType = faBPaymentCardDetailsModel.getSelectedPaymentOption() != null;
        boolean validCard = faBPaymentCardDetailsModel.getSelectedPaymentOption() != null && FaBPaymentValidationUtils.validateCardNumber(
                faBPaymentCardDetailsModel.getCardNumber(),
                faBPaymentCardDetailsModel.getSelectedPaymentOption().getCardFormat());
        boolean validExpiry = FaBPaymentValidationUtils.validateExpiryDate(faBPaymentCardDetailsModel.getExpiryDate());
        boolean validCcv = faBPaymentCardDetailsModel.getSelectedPaymentOption() != null && FaBPaymentValidationUtils.validateCvv(
                faBPaymentCardDetailsModel.getCcv(),
                faBPaymentCardDetailsModel.getSelectedPaymentOption().getCardFormat());
        // A name must be non-empty and also contain at least one word character, so "   " or "--"
        // fail.
        boolean validFirstName = !TextUtils.isEmpty(faBPaymentCardDetailsModel.getFirstName()) && !isEmptyString(faBPaymentCardDetailsModel.getFirstName());
        boolean validLastName = !TextUtils.isEmpty(faBPaymentCardDetailsModel.getLastName()) && !isEmptyString(faBPaymentCardDetailsModel.getLastName());
        // In single-name mode only non-empty text is required; the word-character check applies
        // only to separate first and last names.
        boolean validName = faBPaymentCardDetailsModel.isSingleNameField()
                ? !TextUtils.isEmpty(faBPaymentCardDetailsModel.getCardHolderName())
                : validFirstName && validLastName;

        if (validCardType && validCard && validExpiry && validCcv && validName) {
            final TotemFragment totemFragment = TotemFragment.getInstance(getContext());
            if (totemFragment != null && totemFragment.getActivity() != null && faBPaymentCardDetailsModel.getBraintreeConfig() != null) {
                try {
                    // Creates a Braintree fragment in the host activity with the configured client
                    // token; a rejected token throws InvalidArgumentException, which is reported
                    // as a localised payment error.
                    final BraintreeFragment braintreeFragment = BraintreeFragment.newInstance(totemFragment.getActivity(), faBPaymentCardDetailsModel.getBraintreeConfig().getClientToken());
                    braintreeFragment.addListener(new PaymentMethodNonceCreatedListener() {
                        @Override
                        public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
                            // The nonce is added to the map the model returns, so the data sent on
                            // includes the card token alongside the model's fields.
                            Map<String, Object> data = faBPaymentCardDetailsModel.getData();
                            data.put("paymentToken", paymentMethodNonce.getNonce());
                            totemDataCallback.onDataLoaded(data);
                        }
                    });
                    braintreeFragment.addListener(new BraintreeErrorListener() {
                        @Override
                        public void onError(Exception error) {
                            String errorMessage;
                            // Errors carrying a gateway response pass their own message on; every
                            // other failure is reported with a generic localised message.
                            if (error instanceof ErrorWithResponse) {
                                errorMessage = error.getMessage();
                            } else {
                                errorMessage = translationManager.getLocalisedString("FAB_AddPaymentError");
                            }
                            totemDataCallback.onError(new FaBElementInvalidException(errorMessage, TotemError.ELEMENT_VALIDATION_FAILED));
                        }
                    });

                    // The card number, the expiry date and the CVV go to the card builder. The model
                    // holds the number with its spaces removed.
                    CardBuilder cardBuilder = new CardBuilder()
                            .cardNumber(faBPaymentCardDetailsModel.getCardNumber())
                            .expirationDate(faBPaymentCardDetailsModel.getExpiryDate())
                            .cvv(faBPaymentCardDetailsModel.getCcv());
                    // Starts asynchronous tokenization; the outcome arrives through exactly one of
                    // the two listeners added above.
                    Card.tokenize(braintreeFragment, cardBuilder);
                } catch (InvalidArgumentException e) {
                    totemDataCallback.onError(new FaBElementInvalidException(translationManager.getLocalisedString("FAB_AddPaymentError"), TotemError.ELEMENT_VALIDATION_FAILED));
                }
            } else {
                faBPaymentCardDetailsModel.getData(new TotemDataCallback<Map<String, Object>>() {
                    @Override
                    public void onDataLoaded(Map<String, Object> data) {
                        totemDataCallback.onDataLoaded(data);
                    }

                    @Override
                    public void onError(Exception... errors) {
                        totemDataCallback.onError(errors);
                        // Error marking runs only after the model reports a failure; a successful
                        // load leaves the form unchanged.
                        updateErrorUiState(validCardType, validCard, validName, validFirstName, validLastName, validExpiry, validCcv);
                    }
                });
            }
        } else {
            // Checks failed, so nothing is sent to Braintree; the callback gets a validation error
            // and the invalid fields are marked.
            totemDataCallback.onError(new TotemException("Invalid card details", TotemError.ELEMENT_VALIDATION_FAILED));
            updateErrorUiState(validCardType, validCard, validName, validFirstName, validLastName, validExpiry, validCcv);
        }
    }

    /**
     * Marks each failed field in both the model and the view so the errors survive a rebind. A
     * single space is used as error text where no message is wanted: it switches the field into
     * its error state without showing words.
     */
    private void updateErrorUiState(final boolean validCardType, final boolean validCard, final boolean validName, final boolean validFirstName, final boolean validLastName,
                                    final boolean validExpiry, final boolean validCcv) {
        if (!validCardType) {
            // The card type error is a blank marker rather than a message.
            faBPaymentCardDetailsModel.setCardTypeError(SPACE);
            cardType.setError(SPACE);
        }
        if (!validCard) {
            // The card number is the only field that always shows its localised invalid message
            // here.
            faBPaymentCardDetailsModel.setCardNumberError(faBPaymentCardDetailsModel.getCardNumberInvalidError());
            cardNumber.setError(faBPaymentCardDetailsModel.getCardNumberInvalidError());
        }
        if (!validName) {
            faBPaymentCardDetailsModel.setCardHolderNameError(SPACE);
            // One holder-name error is stored in the model for both modes, while the view marks
            // only full name, or only the first or last name field that failed.
            if (faBPaymentCardDetailsModel.isSingleNameField()) {
                fullName.setError(SPACE);
            } else {
                if (!validFirstName) {
                    firstName.setError(SPACE);
                }
                if (!validLastName) {
                    lastName.setError(SPACE);
                }
            }

        }
        if (!validExpiry) {
            // A missing invalid message falls back to a space, because toggleErrorColour treats
            // null as "no error" and would clear the field instead.
            String expiryDateError = faBPaymentCardDetailsModel.getCardExpiryDateInvalidError() == null ? SPACE : faBPaymentCardDetailsModel.getCardExpiryDateInvalidError();
            faBPaymentCardDetailsModel.setCardExpiryError(expiryDateError);
            toggleErrorColour(cardExpiry, cardExpiryTextView, expiryDateError);
        }
        if (!validCcv) {
            String ccvError = faBPaymentCardDetailsModel.getCardCcvInvalidError() == null ? SPACE : faBPaymentCardDetailsModel.getCardCcvInvalidError();
            faBPaymentCardDetailsModel.setCardCcvError(ccvError);
            toggleErrorColour(cardCvv, cardCvvTextView, ccvError);
        }
    }

    @Override
    public boolean isValid() {
        return cardNumber.getError() == null && fullName.getError() == null && cardExpiry.getError() == null && cardCvv.getError() == null;
    }

    /**
     * Installs IME handling and focus analytics on one field. With a next view, "next" moves focus
     * there explicitly; with none it falls back to TotemViewUtils.focusNextView. Other editor
     * actions are left to the default handling by returning false.
     */
    private void addAnalyticsListeners(final TextInputLayout textInputLayout, final String id, final View nextView) {
        if (textInputLayout != null && textInputLayout.getEditText() != null) {
            textInputLayout.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        if (nextView != null) {
                            TotemViewUtils.clearFocus(v);
                            nextView.requestFocus();
                        } else {
                            TotemViewUtils.focusNextView(v);
                        }
                        return true;
                    }
                    return false;
                }
            });
            // Focus changes are reported under the field's tagged id.
            textInputLayout.getEditText().setOnFocusChangeListener(new AnalyticsFocusChangedWrapper(textInputLayout.getEditText(), id));
        }
    }

    /**
     * Any non-null text, even a single space, turns the field's error state on and colours its
     * label dawn; null clears the error and restores the lunar_600 label colour.
     */
    private void toggleErrorColour(TextInputLayout textInputLayout, TextView textView, String textValue) {
        if (textValue != null) {
            textInputLayout.setError(textValue);
            textInputLayout.setErrorEnabled(true);
            textView.setTextColor(getResources().getColor(R.color.dawn));
        } else {
            textInputLayout.setError(null);
            textInputLayout.setErrorEnabled(false);
            textView.setTextColor(getResources().getColor(R.color.lunar_600));
        }
    }

    /**
     * Does nothing until an option with a card format is chosen. Valid or empty input clears the
     * error; invalid input sets the invalid message only when no error is already shown, so
     * repeated keystrokes keep the existing text.
     */
    private void validateCardNumber(String cardNumberText) {
        if (faBPaymentCardDetailsModel.getSelectedPaymentOption() != null && faBPaymentCardDetailsModel.getSelectedPaymentOption().getCardFormat() != null) {
            boolean validCard = FaBPaymentValidationUtils.validateCardNumber(cardNumberText, faBPaymentCardDetailsModel.getSelectedPaymentOption().getCardFormat());
            if (validCard || TextUtils.isEmpty(cardNumberText)) {
                faBPaymentCardDetailsModel.setCardNumberError(null);
                cardNumber.setError(null);
                cardNumber.setErrorEnabled(false);
            } else if (cardNumber.getError() == null || cardNumber.getError().length() <= 0) {
                faBPaymentCardDetailsModel.setCardNumberError(faBPaymentCardDetailsModel.getCardNumberInvalidError());
                cardNumber.setError(faBPaymentCardDetailsModel.getCardNumberInvalidError());
                cardNumber.setErrorEnabled(true);
            }
        }
    }

    /**
     * Unlike the card number and CVV, the expiry check needs no card format and sets or clears the
     * error on every call; empty text counts as no error.
     */
    private void validateExpiry(String cardExpiryText) {
        boolean validExpiry = FaBPaymentValidationUtils.validateExpiryDate(cardExpiryText);
        if (validExpiry || TextUtils.isEmpty(cardExpiryText)) {
            faBPaymentCardDetailsModel.setCardExpiryError(null);
            toggleErrorColour(cardExpiry, cardExpiryTextView, null);
        } else {
            faBPaymentCardDetailsModel.setCardExpiryError(faBPaymentCardDetailsModel.getCardExpiryDateInvalidError());
            toggleErrorColour(cardExpiry, cardExpiryTextView, faBPaymentCardDetailsModel.getCardExpiryDateInvalidError());
        }
    }

    /**
     * Same rules as validateCardNumber: skipped without a card format, cleared when valid or
     * empty, and set only when no error is already shown.
     */
    private void validateCvv(String cvvText) {
        if (faBPaymentCardDetailsModel.getSelectedPaymentOption() != null && faBPaymentCardDetailsModel.getSelectedPaymentOption().getCardFormat() != null) {
            boolean validCvv = FaBPaymentValidationUtils.validateCvv(cvvText, faBPaymentCardDetailsModel.getSelectedPaymentOption().getCardFormat());
            if (validCvv || TextUtils.isEmpty(cvvText)) {
                faBPaymentCardDetailsModel.setCardCcvError(null);
                toggleErrorColour(cardCvv, cardCvvTextView, null);
            } else if (cardCvv.getError() == null || cardCvv.getError().length() <= 0) {
                faBPaymentCardDetailsModel.setCardCcvError(faBPaymentCardDetailsModel.getCardCcvInvalidError());
                toggleErrorColour(cardCvv, cardCvvTextView, faBPaymentCardDetailsModel.getCardCcvInvalidError());
            }
        }
    }

    /**
     * Applies a newly chosen option: clears the card type error, stores the option in the model
     * and shows its method name, then adjusts grouping, length limits and the CVV image to its
     * card format. It publishes the option's surcharge as the card fee and finally rechecks the
     * stored number, CVV and expiry against the new format.
     */
    private void handleSelectedPaymentOption(FaBPaymentOption selectedOption) {
        faBPaymentCardDetailsModel.setCardTypeError(null);
        cardType.setError(null);
        faBPaymentCardDetailsModel.setSelectedPaymentOption(selectedOption);
        FaBCardFormat cardFormat = null;
        if (selectedOption != null) {
            cardFormat = selectedOption.getCardFormat();
            cardType.getEditText().setText(selectedOption.getPaymentMethod());
        }
        // AMEX switches the card number grouping to 4-6-5; any other type or a missing format uses
        // 4-4-4-4.
        if (cardFormat != null && FaBCardType.AMEX == cardFormat.getFaBCardType()) {
            SPACERS = AMEX_SPACERS;
        } else {
            SPACERS = DEFAULT_SPACERS;
        }
        // The CVV limit is the largest allowed CVC length, e.g. lengths [3, 4] give 4; with no
        // format or an empty list it stays 4.
        int maximumCVV = 4;
        if (cardFormat != null && !CollectionUtils.nullOrEmpty(cardFormat.getCvcLength())) {
            maximumCVV = Collections.max(cardFormat.getCvcLength());
        }
        if (cardCvv.getEditText() != null) {
            // setFilters replaces the whole filter array, so the earlier length limit is dropped
            // rather than added to.
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new PaymentLengthFilter(maximumCVV);
            cardCvv.getEditText().setFilters(FilterArray);
        }
        // The card number limit is the largest allowed PAN length, e.g. [15] gives 15, falling
        // back to 16.
        int maximumCardLength = 16;
        if (cardFormat != null && !CollectionUtils.nullOrEmpty(cardFormat.getPanLength())) {
            maximumCardLength = Collections.max(cardFormat.getPanLength());
        }
        if (cardNumber.getEditText() != null) {
            cardNumber.getEditText().setFilters(new InputFilter[]{new PaymentLengthFilter(maximumCardLength)});
        }
        if (cardFormat != null) {
            // AMEX shows the front-of-card CVV picture; a missing format leaves the current
            // picture in place.
            cardCvvImageView.setImageDrawable(getResources().getDrawable(FaBCardType.AMEX == cardFormat.getFaBCardType() ? R.drawable.fab_ic_card_cvv_front : R.drawable.fab_ic_card_cvv));
        }

        // The fee event carries a zero base amount plus the option's percentage, maximum and fixed
        // surcharges under the cardFee key.
        TotemEventBus.INSTANCE.publish(new FaBPriceChangeEvent(CARD_FEE, new FaBPrice(0D, selectedOption.getPercentageSurcharge(),
                selectedOption.getMaxSurcharge(), selectedOption.getFixedSurcharge())));

        // Re-validate the entered values against the newly selected card format
        validateCardNumber(faBPaymentCardDetailsModel.getCardNumber());
        // The CVV check comes before the expiry check, and all three checks read the values stored
        // in the model rather than the field text.
        validateCvv(faBPaymentCardDetailsModel.getCcv());
        validateExpiry(faBPaymentCardDetailsModel.getExpiryDate());
    }

    /**
     * Returns true when the text has no word character (letter, digit or underscore) at all, e.g.
     * "  " or "-." give true, while "O'" gives false.
     */
    private boolean isEmptyString(String testString) {
        String pattern = "\\w+";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(testString);
        return (!m.find());
    }
}
