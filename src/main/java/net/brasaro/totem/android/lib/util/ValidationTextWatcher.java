/*
 * Checks a TextInputLayout's text against a ValidationModel on every change. Each error or null
 * result is shown on the layout and also stored through ValidationModel.setError. Empty text
 * always clears the error.
 */
package net.brasaro.totem.android.lib.util;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;

import net.brasaro.totem.android.lib.data.model.ValidationModel;

public class ValidationTextWatcher implements TextWatcher {

    private final TextInputLayout textInputLayout;

    private final ValidationModel validationModel;

    public ValidationTextWatcher(TextInputLayout textInputLayout, ValidationModel validationModel) {
        this.textInputLayout = textInputLayout;
        this.validationModel = validationModel;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            // checkCompleteness is false here, so partial input that could still grow into a
            // pattern match is not flagged while typing.
            setError(TotemValidationUtils.validate(s.toString(), validationModel, false));
        } else {
            setError(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) { }

    private void setError(String error) {
        if (error != null) {
            // This is a reference comparison. The update is skipped only when the very same String
            // object is already shown, such as a label the model returns again.
            if (textInputLayout.getError() != error) {
                validationModel.setError(error);

                textInputLayout.setError(error);
                textInputLayout.setErrorEnabled(true);
            }
        } else {
            // A null error clears the stored error, removes the message and turns off the layout's
            // error display.
            validationModel.setError(error);

            textInputLayout.setError(error);
            textInputLayout.setErrorEnabled(false);
        }
    }

}
