/*
 * Builds a single-choice list dialog from its arguments Bundle and sends the outcome to a listener
 * chosen at attach time. newInstance stores the title, preselected position, labels and type in
 * the arguments so that they survive re-creation. onCreateDialog reads them back each time the
 * dialog is built. A pick or a cancel is forwarded only while a listener is attached.
 */
package net.brasaro.go.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

/**
 * A titled list of labels of which exactly one can be picked. A pick reports the position of the
 * label and the type given to newInstance; cancelling (back or a tap outside) reports a dismissal.
 * The listener is the target fragment, the parent fragment or the activity, in that order.
 */
public class RadioGroupDialog extends DialogFragment {

    public static final String TAG = "RadioGroupDialog";

    /**
     * Keys into the arguments Bundle; newInstance and onCreateDialog must use the same ones.
     */
    private static final String KEY_TITLE = "Title";
    private static final String KEY_SELECTED = "Selected";
    private static final String KEY_ITEMS = "Items";
    private static final String KEY_TYPE = "Type";

    RadioGroupDialogListener mListener;

    /**
     * @param selected position of the label checked when the dialog opens, -1 for none
     * @param type     handed back unchanged with each pick
     */
    public static RadioGroupDialog newInstance(String title, int selected, ArrayList<String> items, String type) {
        RadioGroupDialog fragment = new RadioGroupDialog();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_TITLE, title);
        arguments.putInt(KEY_SELECTED, selected);
        arguments.putStringArrayList(KEY_ITEMS, items);
        arguments.putString(KEY_TYPE, type);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The framework re-creates fragments through this no-argument constructor, so all state
     * travels in the arguments instead of constructor parameters.
     */
    public RadioGroupDialog() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (getTargetFragment() instanceof RadioGroupDialogListener) {
            mListener = (RadioGroupDialogListener) getTargetFragment();
        } else if (getParentFragment() instanceof RadioGroupDialogListener) {
            mListener = (RadioGroupDialogListener) getParentFragment();
        } else if (activity instanceof RadioGroupDialogListener) {
            mListener = (RadioGroupDialogListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A callback that arrives after detach finds no listener and is dropped.
        mListener = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Requires arguments set by newInstance; without them args is null and the next line
        // throws.
        Bundle args = getArguments();
        final String type = args.getString(KEY_TYPE);
        ArrayList<String> items = args.getStringArrayList(KEY_ITEMS);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        String title = args.getString(KEY_TITLE);
        // A null title leaves the dialog untitled and null items become an empty list. A missing
        // selection key reads as -1, so nothing starts checked.
        if (title != null) {
            builder.title(title);
        }
        builder.items(items != null ? items : new ArrayList<String>());
        builder.itemsCallbackSingleChoice(args.getInt(KEY_SELECTED, -1), new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                if (mListener != null) {
                    mListener.onRadioItemSelected(which, type);
                }
                // Returning true lets the library accept the tap as the checked item.
                return true;
            }
        });
        return builder.build();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // onCancel fires for back or a tap outside the dialog but not for a dismiss() made in
        // code, so that path reports nothing.
        super.onCancel(dialog);
        if (mListener != null) {
            mListener.onRadioDialogDismissed();
        }
    }

    public interface RadioGroupDialogListener {
        /**
         * @param position position of the picked label in the list given to newInstance
         * @param type     the type given to newInstance
         */
        void onRadioItemSelected(int position, String type);

        /**
         * The dialog was closed without a pick.
         */
        void onRadioDialogDismissed();
    }
}
