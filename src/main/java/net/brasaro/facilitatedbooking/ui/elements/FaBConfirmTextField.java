/*
 * Input element made of two text fields, a value and its confirmation, backed by a
 * FaBConfirmTextElementModel. init inflates the layout and finds both fields. bind copies hints,
 * text, keyboard types and stored errors from the model, and installs listeners that write each
 * edit back to the model and call assertEqual, which sets or clears a mismatch error on the
 * confirm field. getData delegates to the model and spreads any failure onto the fields, and
 * isValid passes only when neither field shows an error; bind must run before edits or getData,
 * since both use the stored model.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import javax.inject.Inject;

import net.brasaro.facilitatedbooking.data.DaggerApplicationComponent;
import net.brasaro.facilitatedbooking.data.TranslationManager;
import net.brasaro.facilitatedbooking.data.model.FaBConfirmTextElementModel;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.data.TotemDataCallback;
import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.data.TotemMutableElement;
import net.brasaro.totem.android.lib.util.AnalyticsFocusChangedWrapper;
import net.brasaro.totem.android.lib.util.TotemValidationUtils;
import net.brasaro.totem.android.lib.util.TotemViewUtils;
import net.brasaro.totem.android.lib.util.ValidationTextWatcher;
import net.brasaro.totem.android.lib.util.exceptions.TotemException;

public final class FaBConfirmTextField extends LinearLayout implements TotemElement<FaBConfirmTextElementModel>,
        TotemMutableElement {
    /**
     * Appended to the element id to tag the first field, e.g. id "email" gives "emailConfirmText";
     * the confirm field takes the "ConfirmText1" suffix.
     */
    public static final String TAG_CONFIRM_TEXT = "ConfirmText";
    public static final String TAG_CONFIRM_TEXT_1 = "ConfirmText1";

    private TextInputLayout text;
    private TextInputLayout confirmText;

    /**
     * Null until bind stores it; assertEqual and getData dereference it.
     */
    private FaBConfirmTextElementModel faBConfirmTextElementModel;

    @Inject TranslationManager translationManager;

    public FaBConfirmTextField(Context context) {
        super(context);
        init();
    }

    public FaBConfirmTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FaBConfirmTextField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FaBConfirmTextField(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Injection runs first; inflate attaches fab_confirm_layout to this layout, so both fields are
     * looked up inside it by id.
     */
    private void init() {
        DaggerApplicationComponent.builder().build().inject(this);

        setOrientation(VERTICAL);
        View view = inflate(getContext(), R.layout.fab_confirm_layout, this);
        text = ((TextInputLayout) view.findViewById(R.id.text));
        confirmText = ((TextInputLayout) view.findViewById(R.id.confirm_text));
    }

    @Override
    public void bind(final FaBConfirmTextElementModel faBConfirmTextElementModel) {
        if (faBConfirmTextElementModel != null) {
            // Tags and the model are set before the null checks on the fields, so they apply even
            // when an inner edit text is missing.
            text.setTag(faBConfirmTextElementModel.getId() + TAG_CONFIRM_TEXT);
            confirmText.setTag(faBConfirmTextElementModel.getId() + TAG_CONFIRM_TEXT_1);
            this.faBConfirmTextElementModel = faBConfirmTextElementModel;
            if (text != null && text.getEditText() != null) {
                text.setHint(faBConfirmTextElementModel.getLabel());
                // Text is filled before the watchers are added, so loading the stored value
                // neither writes back to the model nor runs assertEqual.
                text.getEditText().setText(faBConfirmTextElementModel.getText());
                TotemViewUtils.handleKeyboardType(text.getEditText(), faBConfirmTextElementModel.getKeyboardModel());
                text.getEditText().setOnFocusChangeListener(new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        text.setError(TotemValidationUtils.validate(text.getEditText().getText().toString(),
                                faBConfirmTextElementModel.getValidationModel(), true));
                    }
                });
                // The analytics wrapper receives the edit text, the element id and this field's
                // tagged id.
                text.getEditText().setOnFocusChangeListener(new AnalyticsFocusChangedWrapper(
                        text.getEditText(), faBConfirmTextElementModel.getId(),
                        faBConfirmTextElementModel.getId() + TAG_CONFIRM_TEXT));
                text.getEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Keeps the model's text in step with each edit, then rechecks the pair,
                        // so editing the first field after confirming can raise the mismatch
                        // again.
                        faBConfirmTextElementModel.setText(s.toString());
                        assertEqual();
                    }
                });
                // The validation watcher is added after the model watcher and receives the field
                // and the model's validation rules.
                text.getEditText().addTextChangedListener(
                        new ValidationTextWatcher(text, faBConfirmTextElementModel.getValidationModel()));
            }

            if (confirmText != null && confirmText.getEditText() != null) {
                confirmText.setHint(faBConfirmTextElementModel.getConfirmLabel());
                confirmText.getEditText().setText(faBConfirmTextElementModel.getConfirmText());
                TotemViewUtils.handleKeyboardType(confirmText.getEditText(), faBConfirmTextElementModel.getKeyboardModel());

                confirmText.getEditText().setOnFocusChangeListener(new AnalyticsFocusChangedWrapper(
                        confirmText.getEditText(), faBConfirmTextElementModel.getId(),
                        faBConfirmTextElementModel.getId() + TAG_CONFIRM_TEXT_1));

                confirmText.getEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Same as for the first field, but writes the confirm text.
                        faBConfirmTextElementModel.setConfirmText(s.toString());
                        assertEqual();
                    }
                });

                confirmText.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        boolean handled = false;
                        // Only the Next action moves focus and is consumed; any other action
                        // returns false and is left to default handling.
                        if (actionId == EditorInfo.IME_ACTION_NEXT) {
                            TotemViewUtils.focusNextView(confirmText);
                            handled = true;
                        }
                        return handled;
                    }
                });
            }

            // Restores errors kept in the model, so a rebound field shows its previous validation
            // and mismatch errors; a null confirm error clears the confirm field.
            if (faBConfirmTextElementModel.getValidationModel() != null) {
                text.setError(faBConfirmTextElementModel.getValidationModel().getError());
            }
            confirmText.setError(faBConfirmTextElementModel.getConfirmError());
        }
    }

    /**
     * Compares the two fields' current strings and does nothing while either field or its edit
     * text is missing.
     */
    private void assertEqual() {
        if (text != null && text.getEditText() != null &&
                confirmText != null && confirmText.getEditText() != null) {
            String textString = text.getEditText().getText()
                    .toString();
            String confirmTextString = confirmText.getEditText()
                    .getText().toString();
            if (!textString.equals(confirmTextString)) {
                // An existing non-empty error is left in place, so the mismatch label never
                // replaces another message such as the single-space error from getData.
                if (confirmText.getError() == null || confirmText.getError().length() <= 0) {
                    String confirmErrorLabel;
                    // Uses the model's own error label when set, otherwise the localized default
                    // message.
                    if (faBConfirmTextElementModel.getConfirmErrorLabel() != null) {
                        confirmErrorLabel = faBConfirmTextElementModel.getConfirmErrorLabel();
                    } else {
                        confirmErrorLabel = translationManager.getLocalisedString("FAB_ConfirmDefaultErrorMessage");
                    }

                    // Storing it in the model lets a later bind restore it.
                    faBConfirmTextElementModel.setConfirmError(confirmErrorLabel);
                    confirmText.setError(confirmErrorLabel);
                    confirmText.setErrorEnabled(true);
                }
            } else {
                // Equal strings clear the error in both model and view, including one set
                // elsewhere, and turn off error display.
                faBConfirmTextElementModel.setConfirmError(null);
                confirmText.setError(null);
                confirmText.setErrorEnabled(false);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void getData(final TotemDataCallback<Map<String, Object>> totemDataCallback) {
        // On success the data passes straight through to the caller's callback.
        faBConfirmTextElementModel.getData(new TotemDataCallback<Map<String, Object>>() {
            @Override
            public void onDataLoaded(Map<String, Object> data) {
                totemDataCallback.onDataLoaded(data);
            }

            @Override
            public void onError(Exception... ex) {
                // Only a TotemException's message is shown on the first field and stored as the
                // model's validation error; other exceptions leave the first field untouched.
                if (ex[0] instanceof TotemException) {
                    faBConfirmTextElementModel.getValidationModel().setError(ex[0].getMessage());
                    text.setError(ex[0].getMessage());
                }

                // A single space counts as a non-empty error, so the confirm field is marked
                // invalid without visible text and isValid returns false until assertEqual finds
                // the strings equal.
                faBConfirmTextElementModel.setConfirmError(" ");
                confirmText.setError(" ");
                totemDataCallback.onError(ex);
            }
        });
    }

    @Override
    public boolean isValid() {
        // Null errors on both fields mean valid; any set error, even a single space, fails.
        return text.getError() == null && confirmText.getError() == null;
    }
}
