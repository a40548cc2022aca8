/*
 * Extends the text-field element with a country picker title, fixed at construction, and a country
 * code that can change later. Jackson passes the six text-field properties to the superclass
 * constructor and the title to the final field. The country code comes in through its annotated
 * setter after construction. equals and hashCode fold in the superclass result before the two
 * added fields, so both the inherited part and the added part must match.
 */
package net.brasaro.facilitatedbooking.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.brasaro.totem.android.lib.data.model.KeyboardModel;
import net.brasaro.totem.android.lib.data.model.TextFieldElementModel;
import net.brasaro.totem.android.lib.data.model.ValidationModel;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Model to represent the phone number element.
 */
public class FaBPhoneNumberElementModel extends TextFieldElementModel {

    public static final String KEY_COUNTRY_PICKER_TITLE = "countryPickerTitle";
    public static final String KEY_COUNTRY_CODE = "countryCode";
    /**
     * Final, and set only by the constructor.
     */
    private final String countryPickerTitle;
    /**
     * Not a constructor parameter, so it stays null until setCountryCode runs.
     */
    private CountryCodeModel countryCode;

    public FaBPhoneNumberElementModel(@JsonProperty("id") String id,
                                      @JsonProperty("type") String type,
                                      @JsonProperty("label") String label,
                                      @JsonProperty("validation") ValidationModel validationModel,
                                      @JsonProperty("keyboard") KeyboardModel keyboardModel,
                                      @JsonProperty("text") String text,
                                      @JsonProperty(KEY_COUNTRY_PICKER_TITLE) String countryPickerTitle) {
        super(id, type, label, validationModel, keyboardModel, text);
        this.countryPickerTitle = countryPickerTitle;
    }

    @JsonProperty(KEY_COUNTRY_PICKER_TITLE)
    public String getCountryPickerTitle() {
        return countryPickerTitle;
    }

    @JsonProperty(KEY_COUNTRY_CODE)
    public CountryCodeModel getCountryCode() {
        return countryCode;
    }

    @JsonProperty(KEY_COUNTRY_CODE)
    public void setCountryCode(CountryCodeModel countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals this one, even when every
        // field is identical.
        if (o == null || getClass() != o.getClass()) return false;

        FaBPhoneNumberElementModel that = (FaBPhoneNumberElementModel) o;

        // The superclass equals result seeds the builder, so a mismatch in any inherited field
        // makes the whole comparison false.
        return new EqualsBuilder()
                .appendSuper(super.equals(o))
                .append(countryPickerTitle, that.countryPickerTitle)
                .append(countryCode, that.countryCode)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Mixes in the superclass hash first, in the same order as the checks in equals.
        return new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(countryPickerTitle)
                .append(countryCode)
                .toHashCode();
    }

    @Override
    public String toString() {
        // The superclass string is appended as an unnamed value, so it appears nested inside this
        // object's output.
        return new ToStringBuilder(this)
                .append(super.toString())
                .append(KEY_COUNTRY_PICKER_TITLE, countryPickerTitle)
                .append(KEY_COUNTRY_CODE, countryCode)
                .toString();
    }
}
