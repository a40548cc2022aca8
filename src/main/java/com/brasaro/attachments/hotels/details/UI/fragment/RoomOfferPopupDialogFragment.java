/*
 * Shows a cancelable dialog whose body is an HTML string taken from the fragment arguments under
 * KEY_BUNDLE_CONTENT. onCreate reads that string before onCreateDialog renders it through
 * Html.fromHtml, so the fragment must be created with arguments that contain the key.
 */
package com.brasaro.attachments.hotels.details.UI.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Html;

import com.afollestad.materialdialogs.MaterialDialog;

public class RoomOfferPopupDialogFragment extends DialogFragment {

    public static final String KEY_BUNDLE_CONTENT = "content";
    private String mContent;

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // cancelable(true) lets the back button or a tap outside the dialog close it.
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
            .autoDismiss(true)
            .content(Html.fromHtml(mContent))
            .cancelable(true)
            .build();

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        mContent = b.getString(KEY_BUNDLE_CONTENT);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
