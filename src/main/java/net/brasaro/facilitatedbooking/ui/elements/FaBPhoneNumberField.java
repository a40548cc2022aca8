/*
 * Builds a two-part phone input: a country field that opens a picker, and a number field formatted
 * for the chosen country, both kept in step with the bound element model. init loads the country
 * list from a JSON asset and inflates the layout; bind then picks a default country from the
 * device locale and wires validation, analytics tags and a watcher that picks the country whose
 * dial code the typed number starts with. Picker choices arrive as pop-up events on the event bus,
 * subscribed only while the view is attached, and every country change goes through
 * handleCountrySelected. bind must run before the view is attached, because the subscription reads
 * the model's id. getData adds the number, ISO code and dial code to the model's data, and isValid
 * depends only on the number layout showing no error.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.design.widget.TextInputLayout;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.brasaro.facilitatedbooking.data.model.CountryCodeModel;
import net.brasaro.facilitatedbooking.data.model.FaBPhoneNumberElementModel;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.data.DependentProvider;
import net.brasaro.totem.android.lib.data.TotemDataCallback;
import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.data.TotemMutableElement;
import net.brasaro.totem.android.lib.data.event.TotemPopUpEvent;
import net.brasaro.totem.android.lib.util.AnalyticsFocusChangedWrapper;
import net.brasaro.totem.android.lib.util.AnalyticsTextChangedListener;
import net.brasaro.totem.android.lib.util.TotemEventBus;
import net.brasaro.totem.android.lib.util.TotemPopUpUtils;
import net.brasaro.totem.android.lib.util.TotemViewUtils;
import net.brasaro.totem.android.lib.util.ValidationTextWatcher;
import net.brasaro.totem.android.lib.util.exceptions.TotemException;

import rx.Subscription;
import rx.functions.Action1;

public class FaBPhoneNumberField extends LinearLayout implements DependentProvider, TotemElement<FaBPhoneNumberElementModel>, TotemMutableElement {

    public static final String TAG_COUNTRY_CODE = "CountryCode";
    public static final String TAG_PHONE_NUMBER = "PhoneNumberCountryCode";

    /**
     * Map keys that getData adds to the data the model loads.
     */
    private static final String KEY_DIAL_CODE = "dialCode";
    private static final String KEY_COUNTRY_CODE = "countryCode";
    private static final String KEY_PHONE_NUMBER = "phoneNumber";

    /**
     * Asset that init parses into countryCodes.
     */
    private static final String PHONE_COUNTRY_CODES = "phoneCountryCodes.json";
    private TextInputLayout countryCodeTextInputLayout;
    private EditText countryCodeEditText;
    private EditText phoneNumberEditText;
    /**
     * Kept in a field so handleCountrySelected can remove this exact watcher before adding one for
     * the new country.
     */
    private PhoneNumberFormattingTextWatcher phoneNumberFormattingTextWatcher;
    private TextInputLayout phoneNumberTextInputLayout;
    private TextView phoneNumberHintTextView;


    private List<CountryCodeModel> countryCodes; // The list of all countries in the order of the asset file.
    private List<CountryCodeModel> sortedCountryCodes; // The list of all countries sorted by dialCode length, largest first.
    private Subscription popUpSubscription;
    /**
     * Null until bind runs; onAttachedToWindow, handleCountrySelected and getData all read it.
     */
    private FaBPhoneNumberElementModel totemElementModel;


    public FaBPhoneNumberField(Context context) {
        super(context);
        init();
    }

    public FaBPhoneNumberField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FaBPhoneNumberField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FaBPhoneNumberField(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        try {
            ObjectMapper om = new ObjectMapper();
            // The collection type gives Jackson the element class, which List.class alone cannot
            // carry, so each entry is read as a CountryCodeModel.
            countryCodes = om.readValue(getContext().getAssets().open(PHONE_COUNTRY_CODES), om.getTypeFactory().constructCollectionType(List.class, CountryCodeModel.class));

            // A copy is sorted so countryCodes keeps asset order, which the picker titles and the
            // selected index from pop-up events both rely on.
            sortedCountryCodes = new ArrayList<>(countryCodes);

            // Sort countries by dialcode length, longest first, such that the loop will match "+1 345" <KY>
            // before "+1" <US>
            Collections.sort(sortedCountryCodes, new Comparator<CountryCodeModel>() {
                @Override
                public int compare(CountryCodeModel lhs, CountryCodeModel rhs) {
                    // A positive result puts the shorter code after the longer one, so "+1 345" (6
                    // chars) sorts before "+1" (2 chars). Equal lengths return 0, and
                    // Collections.sort is stable, so codes of the same length keep their asset
                    // order.
                    int retVal = 0;
                    if (lhs.getDialCode().length() < rhs.getDialCode().length()) {
                        retVal = 1;
                    } else if (lhs.getDialCode().length() > rhs.getDialCode().length()) {
                        retVal = -1;
                    }
                    return retVal;
                }
            });

        } catch (IOException e) {

        }
        setOrientation(LinearLayout.VERTICAL);
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // With attachToRoot set to true the inflated children are added to this layout, so the
        // lookups below search this view.
        final View view = layoutInflater.inflate(R.layout.fab_phone_number_field, this, true);
        countryCodeTextInputLayout = (TextInputLayout) view.findViewById(R.id.fab_phone_number_country_code);
        countryCodeEditText = (EditText) view.findViewById(R.id.fab_phone_number_country_code_edit_text);
        phoneNumberEditText = (EditText) view.findViewById(R.id.fab_phone_number_edit_text);
        phoneNumberTextInputLayout = (TextInputLayout) view.findViewById(R.id.fab_phone_number);
        phoneNumberHintTextView = (TextView) view.findViewById(R.id.fab_phone_number_hint_label);

        // Until a country is picked, the formatter follows the default locale.
        phoneNumberFormattingTextWatcher = new PhoneNumberFormattingTextWatcher();
        phoneNumberEditText.addTextChangedListener(phoneNumberFormattingTextWatcher);

        int padding = getResources().getDimensionPixelSize(R.dimen.fab_padding_tiny);
        countryCodeEditText.setCompoundDrawablePadding(padding);
        // The drop-down arrow on the right marks the country field as a picker, not free text.
        countryCodeEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable
                .fab_ic_arrow_drop_down), null);
    }

    @Override
    public void bind(final FaBPhoneNumberElementModel totemElementModel) {
        this.totemElementModel = totemElementModel;

        phoneNumberHintTextView.setText(totemElementModel.getLabel());

        // getCountry gives the locale's region code, which is compared with each iso2 regardless
        // of case. When nothing matches, no default country is set here.
        final String defaultLocale = Locale.getDefault().getCountry();
        // set the default country.
        for (final CountryCodeModel countryCode : countryCodes) {
            if (countryCode.getIso2().equalsIgnoreCase(defaultLocale)) {
                // Passing userChanged=false makes handleCountrySelected always replace the
                // formatter, the ISO label and the number text for a country that differs from the
                // current one.
                handleCountrySelected(countryCode, false);
                break;
            }
        }

        // handle validation
        if (totemElementModel.getValidationModel() != null) {
            phoneNumberEditText.addTextChangedListener(new ValidationTextWatcher(phoneNumberTextInputLayout, totemElementModel.getValidationModel()));
            // setFilters replaces any filters already set, so the validation max length becomes
            // the only filter.
            phoneNumberEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(totemElementModel
                    .getValidationModel().getMaxLength())});
        }

        // IME "Next" moves focus past this whole compound field. Returning true consumes the
        // action, so the default handling is skipped.
        phoneNumberEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                boolean retVal = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    TotemViewUtils.focusNextView(FaBPhoneNumberField.this);
                    retVal = true;
                }
                return retVal;
            }
        });

        phoneNumberTextInputLayout.setTag(totemElementModel.getId() + TAG_PHONE_NUMBER);
        phoneNumberEditText.addTextChangedListener(new AnalyticsTextChangedListener(totemElementModel.getId() + TAG_PHONE_NUMBER));
        phoneNumberEditText.setOnFocusChangeListener(new AnalyticsFocusChangedWrapper(phoneNumberEditText, totemElementModel.getId() + TAG_PHONE_NUMBER));

        countryCodeTextInputLayout.setTag(totemElementModel.getId() + TAG_COUNTRY_CODE);
        // The country field uses the phone-number suffix for its analytics key, so its events
        // share that key.
        countryCodeEditText.addTextChangedListener(new AnalyticsTextChangedListener(totemElementModel.getId() + TAG_PHONE_NUMBER));
        countryCodeEditText.setOnFocusChangeListener(new AnalyticsFocusChangedWrapper(countryCodeEditText, totemElementModel.getId() + TAG_PHONE_NUMBER));

        if (totemElementModel.getValidationModel() != null) {
            // The validation model's error shows at once, so isValid returns false until something
            // clears the layout's error.
            phoneNumberTextInputLayout.setError(totemElementModel.getValidationModel().getError());
        }

        phoneNumberEditText.addTextChangedListener(new TextWatcher() {
            String buffer;

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                // Do Nothing
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Check if the entered number starts with a country's dial code
                // If so, automatically select the country code.
                buffer = s.toString();
                // Every change is copied into the model, including text set by
                // handleCountrySelected and by the formatter.
                totemElementModel.setText(buffer);
                if (!TextUtils.isEmpty(buffer)) {
                    // Skipped when the text equals the current dial code exactly, which is the
                    // text handleCountrySelected writes. That stops its own setText from
                    // triggering a new match. Typing "+1 345…" while "+1" is selected matches "+1
                    // 345" first in the sorted list.
                    if (!totemElementModel.getCountryCode().getDialCode().equalsIgnoreCase(buffer)) {
                        for (final CountryCodeModel country : sortedCountryCodes) {
                            if (buffer.startsWith(country.getDialCode())) {
                                // With userChanged=true, the number text is replaced by the
                                // matched dial code and the cursor moves to its end.
                                handleCountrySelected(country, true);
                                break;
                            }
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Do Nothing
            }
        });

        // Titles such as "Name (+dd)" are built in countryCodes order, so a picker index maps
        // straight back into countryCodes.
        final List<String> countryTitleList = new ArrayList<>(countryCodes.size());
        for (final CountryCodeModel countryCode : countryCodes) {
            countryTitleList.add(countryCode.getName() + " (" + countryCode.getDialCode() + ")");
        }

        // The element id ties the pop-up's events back to this field's subscription.
        TotemPopUpUtils.handlePopUp(totemElementModel.getId(), countryCodeEditText, countryTitleList, true, -1, totemElementModel
                .getCountryPickerTitle());

    }

    private void handleCountrySelected(final CountryCodeModel countryCode, final boolean userChanged) {
        // Does nothing for null or for the country already on the model, compared with equals.
        if (countryCode != null && !countryCode.equals(totemElementModel.getCountryCode())) {

            // On auto-detection, a country that shares the current dial code is not switched to.
            // For example, if another "+1" country is selected and typing matches the "+1" entry
            // first, only the cursor moves. Picker and default selections always apply.
            if (!userChanged || !countryCode.getDialCode().equals(totemElementModel.getCountryCode().getDialCode())) {
                // The formatter constructor that takes a country code exists only from API 21.
                // Below that the default-locale formatter stays in place.
                if (Build.VERSION.SDK_INT >= 21) {
                    // The old watcher is removed first so that two formatters never both rewrite
                    // the text.
                    phoneNumberEditText.removeTextChangedListener(phoneNumberFormattingTextWatcher);
                    phoneNumberFormattingTextWatcher = new PhoneNumberFormattingTextWatcher(countryCode.getIso2());
                    phoneNumberEditText.addTextChangedListener(phoneNumberFormattingTextWatcher);
                }

                totemElementModel.setCountryCode(countryCode);
                countryCodeEditText.setText(countryCode.getIso2());

                // The number is reset to just the dial code. The watcher in bind then sees the
                // current dial code and does not search again.
                phoneNumberEditText.setText(countryCode.getDialCode());
            }
            if (userChanged) {
                // Only on auto-detection is the cursor put at the end, so typing continues after
                // the dial code.
                phoneNumberEditText.setSelection(phoneNumberEditText.getText().length());
            }
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A new subscription is made on each attach and dropped on detach.
        addPopUpSubscription();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (popUpSubscription != null && !popUpSubscription.isUnsubscribed()) {
            popUpSubscription.unsubscribe();
        }

    }

    private void addPopUpSubscription() {
        popUpSubscription = TotemEventBus.INSTANCE.filter(TotemPopUpEvent.class, totemElementModel.getId()).subscribe(new Action1<TotemPopUpEvent>() {
            @Override
            public void call(final TotemPopUpEvent totemPopUpEvent) {
                if (!totemPopUpEvent.isDismissed()) {
                    // The index points into countryCodes, which is in the same order as the picker
                    // titles. userChanged=false resets the number to the dial code even when the
                    // new country shares it.
                    final CountryCodeModel countryCode = countryCodes.get(totemPopUpEvent.getSelectedIndex());
                    handleCountrySelected(countryCode, false);
                }
                // Focus leaves the country field whether a country was picked or the pop-up was
                // dismissed.
                TotemViewUtils.clearFocus(countryCodeEditText);
            }
        });
    }

    @Override
    public String getDependentData() {
        // Returns the number text as shown, including the dial code prefix and any separators the
        // formatter inserted.
        return totemElementModel.getText();
    }

    @Override
    public void getData(final TotemDataCallback<Map<String, Object>> callback) {
        totemElementModel.getData(new TotemDataCallback<Map<String, Object>>() {
            @Override
            public void onDataLoaded(final Map<String, Object> data) {
                // Writes into the map the model produced, so that map must accept puts. The
                // country fields come from the currently selected country.
                data.put(KEY_PHONE_NUMBER, totemElementModel.getText());
                data.put(KEY_COUNTRY_CODE, totemElementModel.getCountryCode().getIso2());
                data.put(KEY_DIAL_CODE, totemElementModel.getCountryCode().getDialCode());
                callback.onDataLoaded(data);
            }

            @Override
            public void onError(final Exception... e) {
                // Only a TotemException's message is shown on the number layout and stored on the
                // validation model. Every exception is still passed on to the callback.
                if (e.length > 0) {
                    if (e[0] instanceof TotemException) {
                        if (totemElementModel.getValidationModel() != null) {
                            totemElementModel.getValidationModel().setError(e[0].getMessage());
                        }
                        phoneNumberTextInputLayout.setError(e[0].getMessage());
                    }
                }
                callback.onError(e);
            }
        });
    }

    @Override
    public boolean isValid() {
        // The country field is not checked; only the number layout's error decides validity.
        return phoneNumberTextInputLayout.getError() == null;
    }

    @Override
    public View getView() {
        return this;
    }
}
