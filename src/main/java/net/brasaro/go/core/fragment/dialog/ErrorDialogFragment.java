/*
 * Shows a MaterialDialog error message whose texts, cancelable flag, extra tag and analytics name
 * travel in the fragment arguments bundle. The factories fill the bundle, onCreate copies it into
 * fields, and onCreateDialog builds the dialog from those fields. Button handling is wrapped in
 * GoButtonDialogCallback, so each tap is logged for analytics before it reaches this fragment's
 * handlers. The callback is found in onAttach and receives the extra tag when the user confirms,
 * declines or cancels the dialog.
 */
package net.brasaro.go.core.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;

import net.brasaro.go.core.analytics.core.parentpicker.FragmentParentPicker;
import net.brasaro.localization.manager.LocalizationManager;

public class ErrorDialogFragment extends DialogFragment {
    public static final String TAG = "ErrorDialogFragment";

    /**
     * Argument keys; the values live in the arguments bundle rather than only in fields, so a
     * recreated fragment can rebuild the same dialog in onCreate.
     */
    private static final String KEY_TITLE = "Title";
    private static final String KEY_DESCRIPTION = "Desc";
    private static final String KEY_APPLY_TEXT = "ApplyText";
    private static final String KEY_CANCEL_TEXT = "CancelText";
    private static final String KEY_CANCELABLE = "Cancelable";
    private static final String KEY_EXTRA_TAG = "ExtraTag";
    private static final String KEY_ANALYTICS_NAME = "AnalyticsName";

    private String mTitleText;
    private String mDescText;
    private String mApplyText;
    private String mCancelText;
    private boolean mCancelable;
    /**
     * Empty string, not null, when the factory was given a null tag, because onCreate falls back
     * to "" when the key is absent.
     */
    private String mExtraTag;

    /**
     * Set in onAttach; stays null when neither the target fragment nor the activity implements the
     * interface, which is why every use checks it.
     */
    private ErrorDialogCallback mCallback;

    public static ErrorDialogFragment newInstance(String title, String description, String buttonText, String cancel, String tag, String analyticsName, boolean cancelable) {
        ErrorDialogFragment dialog = new ErrorDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_CANCELABLE, cancelable);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_DESCRIPTION, description);
        args.putString(KEY_APPLY_TEXT, buttonText);
        args.putString(KEY_CANCEL_TEXT, cancel);
        // A null tag leaves the key out entirely, which is what makes onCreate substitute "".
        if( tag != null) {
            args.putString(KEY_EXTRA_TAG, tag);
        }
        args.putString(KEY_ANALYTICS_NAME, analyticsName);

        dialog.setArguments(args);

        return dialog;
    }

    /**
     * A resource id of 0 means leave that element out: it maps to null, and onCreateDialog skips
     * null texts. For example, cancel = 0 gives no negative button. The analytics id has no such
     * check and is always looked up.
     */
    public static ErrorDialogFragment newInstance(LocalizationManager localizationManager, @StringRes int title, @StringRes int description, @StringRes int buttonText, @StringRes int cancel, String tag, @StringRes int analyticsNameId, boolean cancelable) {
        return newInstance(title != 0 ? localizationManager.getLocalizedString(title) : null,
                description != 0 ? localizationManager.getLocalizedString(description) : null,
                buttonText != 0 ? localizationManager.getLocalizedString(buttonText) : null,
                cancel != 0 ? localizationManager.getLocalizedString(cancel) : null,
                tag,
                localizationManager.getLocalizedString(analyticsNameId),
                cancelable);
    }

    /**
     * Passes 0 as the cancel id, so dialogs built this way have no negative button.
     */
    public static ErrorDialogFragment newInstance(LocalizationManager localizationManager, @StringRes int title, @StringRes int description, @StringRes int buttonText, String tag, @StringRes int analyticsNameId, boolean cancelable) {
        return newInstance(localizationManager,title, description, buttonText, 0, tag, analyticsNameId, cancelable);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The target fragment takes priority; the activity is only used when the target is absent
        // or does not implement the callback.
        if (getTargetFragment() instanceof ErrorDialogCallback) {
            mCallback = (ErrorDialogCallback) getTargetFragment();
        } else if (activity instanceof ErrorDialogCallback) {
            mCallback = (ErrorDialogCallback) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        // Requires that the fragment was created through a newInstance factory; otherwise
        // getArguments() returns null and these reads throw.
        mTitleText = args.getString(KEY_TITLE);
        mDescText = args.getString(KEY_DESCRIPTION);
        mApplyText = args.getString(KEY_APPLY_TEXT);
        mCancelText = args.getString(KEY_CANCEL_TEXT);
        mCancelable = args.getBoolean(KEY_CANCELABLE);

        if(args.containsKey(KEY_EXTRA_TAG)) {
            mExtraTag = args.getString(KEY_EXTRA_TAG);
        } else {
            mExtraTag = "";
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Sets the fragment's cancelable flag and the builder's flag from the same value, so both
        // follow the factory argument.
        setCancelable(mCancelable);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());

        Bundle args = getArguments();

        if (mTitleText != null) {
            builder.title(mTitleText);
        }

        if (mDescText != null) {
            builder.content(mDescText);
        }

        if (mApplyText != null) {
            builder.positiveText(mApplyText);
        }

        if (mCancelText != null) {
            builder.negativeText(mCancelText);
        }

        builder.cancelable(mCancelable);

        // Both handlers dismiss first and then report. Positive maps to onErrorAcknowledge and
        // negative to onErrorCancel, each given the extra tag.
        MaterialDialog.ButtonCallback buttonCallback = new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                ErrorDialogFragment.this.dismiss();
                if (mCallback != null) {
                    mCallback.onErrorAcknowledge(mExtraTag);
                }
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                ErrorDialogFragment.this.dismiss();
                if (mCallback != null) {
                    mCallback.onErrorCancel(mExtraTag);
                }
            }
        };

        // The wrapper logs the tap under the analytics name from the arguments, then forwards it
        // to buttonCallback above.
        FragmentParentPicker parentPicker = new FragmentParentPicker(this, null);
        builder.callback(new GoButtonDialogCallback(buttonCallback, parentPicker, args.getString(KEY_ANALYTICS_NAME) , null, getActivity()));

        return builder.build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Touches outside the dialog never cancel it, even when mCancelable is true; in that case
        // the back key still can.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void show(final FragmentManager fragmentManager, final String tag) {
        // Commits allowing state loss, so showing the dialog after the host has saved its state
        // does not throw, although the dialog may then be lost if the host is recreated.
        final FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel reports onErrorAcknowledge, the same as the positive button, and not
        // onErrorCancel; the tag passed is the same either way.
        if (mCallback != null) {
            mCallback.onErrorAcknowledge(mExtraTag);
        }
        super.onCancel(dialog);
    }

    public interface ErrorDialogCallback {
        void onErrorAcknowledge(String extraTag);

        void onErrorCancel(String extraTag);
    }

}
