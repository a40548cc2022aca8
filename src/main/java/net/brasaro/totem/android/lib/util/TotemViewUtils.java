/*
 * Sets up text fields and moves input focus for Totem forms. handleKeyboardType turns a
 * KeyboardModel into an EditText input type, a phone formatter and password masking. focusNextView
 * passes focus to the next view below. When there is no usable next view, it hides the soft
 * keyboard with dismissKeyboard and then clears focus by walking up the parents to the Totem
 * fragment container.
 */
package net.brasaro.totem.android.lib.util;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import net.brasaro.totem.android.lib.R;
import net.brasaro.totem.android.lib.data.TotemPopUp;
import net.brasaro.totem.android.lib.data.model.KeyboardModel;

public final class TotemViewUtils {

    public static void handleKeyboardType(EditText editText, KeyboardModel keyboardModel) {
        if (editText != null && keyboardModel != null) {
            // The field starts as plain text. The no-suggestions flag is ORed in before the
            // switch.
            int inputType = InputType.TYPE_CLASS_TEXT;

            if (!keyboardModel.isAutoCorrect()) {
                inputType |= InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            }

            switch (keyboardModel.getKeyboardType()) {
                case NUMERIC:
                    // NUMERIC and PHONE assign the whole value, so the no-suggestions flag set
                    // above does not carry over to them. EMAIL ORs its variation in and keeps that
                    // flag.
                    inputType = InputType.TYPE_CLASS_NUMBER;
                    break;
                case EMAIL:
                    inputType |= InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                    break;
                case PHONE:
                    inputType = InputType.TYPE_CLASS_PHONE;
                    // The watcher formats the phone number as the user types.
                    editText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
                    break;
                default:
                    break;
            }

            editText.setInputType(inputType);

            // Masking uses a transformation method, set after the input type because setInputType
            // puts the single-line one on a field that was multi-line.
            if (keyboardModel.isMask()) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

    public static void focusNextView(View view) {
        if (view != null) {
            // The search uses View.FOCUS_DOWN, so the next view is the one below the current one.
            View nextFocus = view.focusSearch(View.FOCUS_DOWN);

            // A TotemPopUp never takes focus here. A TextInputLayout passes focus on to its
            // EditText, and if it has none, control falls through to hiding the keyboard.
            if (nextFocus != null && !(nextFocus instanceof TotemPopUp)) {
                if (nextFocus instanceof TextInputLayout) {
                    if (((TextInputLayout) nextFocus).getEditText() != null) {
                        ((TextInputLayout) nextFocus).getEditText().requestFocus();
                        return;
                    }
                } else {
                    nextFocus.requestFocus();
                    return;
                }
            }

            // This runs when no next view exists, when it is a TotemPopUp, or when it is a
            // TextInputLayout without an EditText.
            dismissKeyboard(view);
            clearFocus(view);
        }
    }

    public static void dismissKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void clearFocus(View view) {
        clearFocusRecursive(view);
    }

    /**
     * Clears the focus by moving it to the Totem fragment container, looked up through the view's parents.
     *
     * @param view The view to have its focus cleared
     */
    private static void clearFocusRecursive(View view) {
        if (view != null) {
            // findViewById searches this view and its descendants. Climbing the parents therefore
            // stops at the first ancestor whose subtree holds the container.
            View focusableItem = view.findViewById(R.id.totem_fragment_container);
            if (focusableItem != null) {
                focusableItem.requestFocus();
            } else if (view.getParent() != null && view.getParent() instanceof View) {
                clearFocusRecursive((View) view.getParent());
            } else {
                // The top of the hierarchy was reached without finding the container, so focus is
                // simply dropped.
                view.clearFocus();
            }
        }
    }

}
