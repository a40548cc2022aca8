/*
 * Shows an error as a material dialog whose title, message and button labels come from the
 * arguments bundle, and reports the user's choice to a callback along with a caller-chosen tag.
 * All static factories lead into the six-argument newInstance, with the localized variants first
 * turning localization keys into text. onCreate copies the arguments into fields that
 * onCreateDialog reads to build the dialog. The callback is looked up in onAttach from the parent
 * fragment, then the target fragment, then the activity.
 */
package com.brasaro.attachments.hotels.platform.UI.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brasaro.attachments.hotels.platform.R;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.util.PlatformUiUtil;

public class ErrorDialogFragment extends DialogFragment {

    public static final String TAG = "ErrorDialogFragment";
    /**
     * Keys for the arguments bundle written by newInstance and read back in onCreate.
     */
    private static String KEY_TITLE = "Title";
    private static String KEY_DESCRIPTION = "Desc";
    private static String KEY_EXTRA_TAG = "ExtraTag";
    private static String KEY_APPLY_TEXT = "ApplyText";
    private static String KEY_CANCEL_TEXT = "CancelText";
    private static String KEY_CANCELABLE = "Cancelable";

    private String mTitleText;
    private String mDescText;
    private String mExtraTag;
    private String mApplyText;
    private String mCancelText;
    private boolean mCancelable;
    /**
     * Stays null when neither the parent fragment, the target fragment nor the activity implements
     * ErrorDialogCallback; each use checks for null.
     */
    private ErrorDialogCallback mCallback;

    public interface ErrorDialogCallback {
        void onErrorAcknowledge(String extraTag);

        void onErrorCancel(String extraTag);
    }

    /**
     * Passes null for both button labels, so onCreateDialog sets no positive or negative text.
     */
    public static ErrorDialogFragment newInstance(String title, String desc, String extraTag, boolean cancelable) {
        return newInstance(title, desc, null, null, extraTag, cancelable);
    }

    public static ErrorDialogFragment newInstance(String title, String desc, boolean cancelable) {

        return newInstance(title, desc, null, null, null, cancelable);
    }


    public static ErrorDialogFragment newInstance(String title, String desc, String apply, String cancel, boolean cancelable) {

        return newInstance(title, desc, apply, cancel, null, cancelable);
    }

    /**
     * Null values are stored as they are; onCreateDialog skips each builder setting whose value is
     * null.
     */
    public static ErrorDialogFragment newInstance(String title, String desc, String apply, String cancel, String extraTag, boolean cancelable) {
        ErrorDialogFragment dialog = new ErrorDialogFragment();
        Bundle args = new Bundle();

        args.putBoolean(KEY_CANCELABLE, cancelable);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_DESCRIPTION, desc);
        args.putString(KEY_APPLY_TEXT, apply);
        args.putString(KEY_CANCEL_TEXT, cancel);
        args.putString(KEY_EXTRA_TAG, extraTag);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // First match wins: the parent fragment is checked before the target fragment, and the
        // hosting activity last.
        if (getParentFragment() instanceof ErrorDialogCallback) {
            mCallback = (ErrorDialogCallback) getParentFragment();
        } else if (getTargetFragment() instanceof ErrorDialogCallback) {
            mCallback = (ErrorDialogCallback) getTargetFragment();
        } else if (activity instanceof ErrorDialogCallback) {
            mCallback = (ErrorDialogCallback) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        mTitleText = args.getString(KEY_TITLE);
        mDescText = args.getString(KEY_DESCRIPTION);
        mApplyText = args.getString(KEY_APPLY_TEXT);
        mCancelText = args.getString(KEY_CANCEL_TEXT);
        mCancelable = args.getBoolean(KEY_CANCELABLE);

        // A key stored with a null value still counts as contained, so a null tag from the
        // factories stays null rather than becoming the empty string.
        if (args.containsKey(KEY_EXTRA_TAG)) {
            mExtraTag = args.getString(KEY_EXTRA_TAG);
        } else {
            mExtraTag = "";
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancelability is applied both to the fragment and to the dialog the builder produces.
        setCancelable(mCancelable);
        MaterialDialog.Builder mMaterialDialogBuilder = new MaterialDialog.Builder(getActivity());

        if (mTitleText != null) {
            mMaterialDialogBuilder.title(mTitleText);
        }
        if (mDescText != null) {
            mMaterialDialogBuilder.content(mDescText);
        }
        if (mApplyText != null) {
            mMaterialDialogBuilder.positiveText(mApplyText);
        }
        if (mCancelText != null) {
            mMaterialDialogBuilder.negativeText(mCancelText);
        }
        mMaterialDialogBuilder.cancelable(mCancelable);
        // Each button dismisses first and then reports the stored tag: positive goes to
        // onErrorAcknowledge, negative to onErrorCancel.
        mMaterialDialogBuilder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                dismiss();
                if (mCallback != null) {
                    mCallback.onErrorAcknowledge(mExtraTag);
                }
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                dismiss();
                if (mCallback != null) {
                    mCallback.onErrorCancel(mExtraTag);
                }
            }
        });

        mMaterialDialogBuilder.positiveColor(PlatformUiUtil.getColor(getContext(), R.color.blue_500));

        return mMaterialDialogBuilder.build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog exists by then, after onCreateDialog; taps outside
        // never cancel it, even when cancelable is true.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing with state loss allowed keeps a show after onSaveInstanceState from throwing,
        // though the dialog may then be lost if the state is restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel, such as a back press, is reported as acknowledgement rather than
        // onErrorCancel, so the caller sees the same event as for the positive button.
        if (mCallback != null)
            mCallback.onErrorAcknowledge(mExtraTag);
        super.onCancel(dialog);

    }

    /**
     * Each non-null text argument is treated as a localization key and replaced by its localized
     * string; null stays null, so that part is left off the dialog.
     */
    public static ErrorDialogFragment newInstance(final LocalizationManager localizationManager, String title, String message, String accept, String cancel, String tag, boolean cancelable) {
        return newInstance(
                title == null ? null : localizationManager.getLocalizedString(title),
                message == null ? null : localizationManager.getLocalizedString(message),
                accept == null ? null : localizationManager.getLocalizedString(accept),
                cancel == null ? null : localizationManager.getLocalizedString(cancel),
                tag, cancelable
        );
    }

    /**
     * Single-button variant: the ok key becomes the positive label and no negative text is set.
     */
    public static ErrorDialogFragment newInstance(LocalizationManager localizationManager, String title, String message, String ok, String tag, boolean cancelable) {
        return newInstance(localizationManager, title, message, ok, null, tag, cancelable);
    }
}
