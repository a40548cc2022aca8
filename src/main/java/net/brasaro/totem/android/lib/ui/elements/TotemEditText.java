/*
 * Single-line text field on a TextInputLayout whose text is kept in step with a
 * TextFieldElementModel. init creates the inner EditText. bind configures it from the model and
 * attaches watchers that copy each edit into the model, run validation and report analytics, plus
 * an IME action that moves focus on. The model is the source for dependent data and getData, while
 * isValid reads only the error the layout currently displays, so validation results must reach
 * setError for it to change.
 */
package net.brasaro.totem.android.lib.ui.elements;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import net.brasaro.totem.android.lib.data.DependentProvider;
import net.brasaro.totem.android.lib.data.TotemDataCallback;
import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.data.TotemMutableElement;
import net.brasaro.totem.android.lib.data.model.TextFieldElementModel;
import net.brasaro.totem.android.lib.util.AnalyticsFocusChangedWrapper;
import net.brasaro.totem.android.lib.util.AnalyticsTextChangedListener;
import net.brasaro.totem.android.lib.util.TotemViewUtils;
import net.brasaro.totem.android.lib.util.ValidationTextWatcher;
import net.brasaro.totem.android.lib.util.exceptions.TotemException;

public class TotemEditText extends TextInputLayout implements DependentProvider, TotemElement<TextFieldElementModel>, TotemMutableElement {

    TextFieldElementModel totemElementModel;
    /**
     * Inner text box created in init; it is used directly here instead of through getEditText.
     */
    EditText editText;

    public TotemEditText(Context context) {
        super(context);
        init();
    }

    public TotemEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TotemEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The layout itself is focusable, which lets focus land on the field as a whole.
        setFocusable(true);
        setFocusableInTouchMode(true);
        editText = new EditText(getContext());
        addView(editText, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    @Override
    public void bind(final TextFieldElementModel totemElementModel) {

        this.totemElementModel = totemElementModel;

        editText.setSingleLine(true);
        editText.setEllipsize(TextUtils.TruncateAt.END);

        setHint(totemElementModel.getLabel());
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        TotemViewUtils.handleKeyboardType(editText, totemElementModel.getKeyboardModel());

        // Model text is written before this call adds its watchers, so loading it is not reported
        // to validation, the model copy or analytics.
        editText.setText(totemElementModel.getText());

        if (totemElementModel.getValidationModel() != null) {
            editText.addTextChangedListener(new ValidationTextWatcher(
                    this,
                    totemElementModel.getValidationModel()
            ));
            // setFilters replaces the filter list, so the max length from the validation model
            // becomes the only input filter.
            editText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(totemElementModel.getValidationModel().getMaxLength())
            });
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the text on every change, keeping getDependentData in step with the
                // screen.
                totemElementModel.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editText.addTextChangedListener(new AnalyticsTextChangedListener(totemElementModel.getId()));

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int action, KeyEvent event) {
                if (action == EditorInfo.IME_ACTION_NEXT) {
                    TotemViewUtils.focusNextView(TotemEditText.this);
                    // Returning true consumes the Next action; any other action falls through to
                    // the default handling.
                    return true;
                }
                return false;
            }
        });

        editText.setOnFocusChangeListener(new AnalyticsFocusChangedWrapper(editText, totemElementModel.getId()));

        // Show the error in the EditText
        if (totemElementModel.getValidationModel() != null) {
            setError(totemElementModel.getValidationModel().getError());
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public String getDependentData() {
        // Reads the model copy, which the watcher in bind updates on each keystroke.
        return totemElementModel.getText();
    }

    @Override
    public void getData(final TotemDataCallback<Map<String, Object>> totemDataCallback) {

        totemElementModel.getData(new TotemDataCallback<Map<String, Object>>() {
            @Override
            public void onDataLoaded(Map<String, Object> result) {
                totemDataCallback.onDataLoaded(result);
            }

            @Override
            public void onError(Exception... e) {
                // Only a TotemException in first place has its message stored and shown; every
                // failure is still forwarded to the caller.
                if (e.length > 0 && e[0] instanceof TotemException) {
                    totemElementModel.getValidationModel().setError(e[0].getMessage());
                    // Show the error in the EditText
                    setError(e[0].getMessage());
                }
                totemDataCallback.onError(e);
            }
        });
    }

    @Override
    public boolean isValid() {
        // For example, after the validation model's error is shown by bind or by a failed getData,
        // this stays false until the error is set back to null.
        return getError() == null;
    }
}
