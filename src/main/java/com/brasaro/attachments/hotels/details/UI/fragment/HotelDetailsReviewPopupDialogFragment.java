/*
 * Builds a cancelable information dialog whose four text views are filled with localized strings:
 * a "how" title and body, then a review title and body. The base class supplies the dialog itself.
 * This class supplies the view, the texts and the dialog options. Its inject step must run before
 * onLayoutInflated, because the strings are read from the injected localization manager.
 */
package com.brasaro.attachments.hotels.details.UI.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brasaro.attachments.hotels.details.R;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelDialogFragmentBase;
import com.brasaro.attachments.hotels.platform.di.HotelsAttachmentComponent;

public class HotelDetailsReviewPopupDialogFragment extends HotelDialogFragmentBase {

    public static final String TAG = "ReviewPopupDialogFragment";

    @Override
    protected View getInflatedView() {
        // Inflated without a parent because the dialog, not a view group, hosts this layout.
        return LayoutInflater.from(getActivity()).inflate(R.layout.dialog_detail_review_info_popup, null);
    }

    @Override
    public void onLayoutInflated(View view) {
        TextView mHowTitle = (TextView) view.findViewById(R.id.howTitle);
        TextView mHowContent = (TextView) view.findViewById(R.id.howContent);
        TextView mReviewTitle = (TextView) view.findViewById(R.id.reviewTitle);
        TextView mReviewContent = (TextView) view.findViewById(R.id.reviewContent);

        mHowTitle.setText(mLocalizationManager.getLocalizedString("LABEL_DETAIL_REVIEW_Info_How_Title"));
        mHowContent.setText(mLocalizationManager.getLocalizedString("LABEL_DETAIL_REVIEW_Info__How_Content_updated"));
        mReviewTitle.setText(mLocalizationManager.getLocalizedString("LABEL_DETAIL_REVIEW_Info__Review_Title"));
        mReviewContent.setText(mLocalizationManager.getLocalizedString("LABEL_DETAIL_REVIEW_Info_Review_Content"));
    }

    @Override
    protected MaterialDialog.ButtonCallback setDialogButtonCallback() {
        // Returning null leaves the dialog without a button callback.
        return null;
    }

    @Override
    protected void setDialogDetails(MaterialDialog.Builder builder) {
        builder.cancelable(true).autoDismiss(true);
    }

    @Override
    protected void inject() {
        // The texts come from the injected localization manager.
        ((HotelsAttachmentComponent) getViewScopedComponent()).inject(this);
    }
}
