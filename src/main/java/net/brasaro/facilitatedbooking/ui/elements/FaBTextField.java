/*
 * An EditText-based form field that styles its hint and text and always adds word capitalisation
 * to the input type. For fields whose validation model is optional, it shows a localised optional
 * marker at the end of the input. init obtains the translation manager through dependency
 * injection first, since the marker text is looked up from it. The marker is added in bind and
 * then toggled by a text watcher as the user types.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import javax.inject.Inject;

import net.brasaro.facilitatedbooking.data.DaggerApplicationComponent;
import net.brasaro.facilitatedbooking.data.TranslationManager;
import net.brasaro.facilitatedbooking.util.TextDrawable;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.data.model.TextFieldElementModel;
import net.brasaro.totem.android.lib.ui.elements.TotemEditText;

/**
 * TotemView for FaB TextField
 */
public class FaBTextField extends TotemEditText {

    /**
     * Filled by the injection in init and read only when the optional marker is drawn.
     */
    @Inject TranslationManager translationManager;

    public FaBTextField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FaBTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FaBTextField(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Builds a new component on each construction and injects this view; this must run before
        // bind, because toggleOptionalCompoundDrawable dereferences translationManager.
        DaggerApplicationComponent.builder().build().inject(this);
        setHintTextAppearance(R.style.FaB_Label_Hint);
        if (getEditText() != null) {
            getEditText().setTextAppearance(getContext(), R.style.FaB_Completed);
        }
    }

    @Override
    public void bind(TextFieldElementModel totemElementModel) {
        // The base binding runs first, so the edit text and its input type are in place before
        // they are adjusted here.
        super.bind(totemElementModel);

        if (totemElementModel != null && totemElementModel.getValidationModel() != null && totemElementModel.getValidationModel().isOptional()) {
            handleOptional();
        }

        if (getEditText() != null) {
            int inputType = getEditText().getInputType();
            // The OR keeps the flags already set, so a plain text type gains capitalised words
            // instead of being replaced.
            inputType |= InputType.TYPE_TEXT_FLAG_CAP_WORDS;
            getEditText().setInputType(inputType);
        }
    }

    private void handleOptional() {

        // Gap in pixels between the text and the marker drawable.
        int optionalFieldDrawablePadding = getResources().getDimensionPixelSize(R.dimen.fab_padding_small);

        if (getEditText() != null) {
            getEditText().setCompoundDrawablePadding(optionalFieldDrawablePadding);
            // The marker is shown at once; the watcher then hides it after any edit that leaves
            // text and shows it again once the field is emptied.
            toggleOptionalCompoundDrawable(getEditText(), true);
            getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    //Do nothing
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //Do nothing
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s == null || s.length() <= 0) {
                        toggleOptionalCompoundDrawable(getEditText(), true);
                    } else {
                        toggleOptionalCompoundDrawable(getEditText(), false);
                    }
                }
            });
        }
    }

    private void toggleOptionalCompoundDrawable(EditText editText, boolean enable) {
        if (enable) {
            // Relative placement puts the marker on the end side, which is the right in
            // left-to-right layouts and the left in right-to-left ones. The 12sp size is converted
            // to pixels, for example 24px at a font scale of 2.
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, new TextDrawable(
                                                                             translationManager.getLocalisedString(
                                                                             "FAB_OptionalMessage"),
                                                                             getResources().getColor(R.color.malt),
                                                                         TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                                                                                                   12,
                                                                                                   getResources().getDisplayMetrics())),
                                                                     null);
        } else {
            // Clears all four compound drawables, not only the end one.
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
    }

}
