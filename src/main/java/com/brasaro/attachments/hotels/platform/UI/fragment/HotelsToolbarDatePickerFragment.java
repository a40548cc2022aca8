/*
 * Shows a toolbar strip with check-in and check-out date fields, passing taps on either field to a
 * parent fragment through DateSelectFragmentCallback and letting the parent push formatted dates
 * and the active-field highlight back in. The orientation-sensitive flag goes from the factory
 * into the arguments bundle, is read in onCreate, survives recreation through the saved state, and
 * then decides in onCreateView whether the landscape or portrait layout is inflated. Fonts are
 * loaded in onCreate and the text views are bound in onCreateView, so setArrivalDate, setLeaveDate
 * and selectInputDateField need the view to exist before they are called.
 */
package com.brasaro.attachments.hotels.platform.UI.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaro.attachments.hotels.platform.R;
import com.brasaro.attachments.hotels.platform.di.HotelsAttachmentComponent;
import com.brasaro.attachments.hotels.platform.di.HotelsCommonComponentProvider;

import java.util.Date;

import net.brasaro.attachment.core.enums.AttachmentDateSelectorType;
import net.brasaro.attachment.core.enums.AttachmentDateType;
import net.brasaro.attachment.core.pojo.AttachmentDate;
import net.brasaro.attachment.core.util.AttachmentDateRepresentationUtil;
import net.brasaro.attachment.core.util.AttachmentUiUtil;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.util.CoreUiUtil;

public class HotelsToolbarDatePickerFragment extends HotelsBaseFragment implements View.OnClickListener {

    public static String TAG = HotelsToolbarDatePickerFragment.class.getSimpleName();

    /**
     * Implemented by the parent fragment, which onAttach picks up as the receiver for field taps
     * and the resume notice.
     */
    public interface DateSelectFragmentCallback {

        void onCheckInDateClicked();

        void onCheckOutDateClicked();

        void onDateSelectFragmentResumed();

    }

    /**
     * Key shared by the arguments bundle and the saved-state bundle, so processStateParams reads
     * the flag the same way from either source.
     */
    private static final String KEY_IS_ORIENTATION_SENSITIVE = "KEY_IS_ORIENTATION_SENSITIVE";

    private View mRoot;
    private TextView mFromText;
    private TextView mToText;
    private DateSelectFragmentCallback mCallback;
    /**
     * When false, the portrait layout is inflated even on a landscape screen.
     */
    private boolean mIsOrientationSensitive;
    /**
     * Regular and medium faces, swapped by selectInputDateField to mark which field is active.
     */
    private Typeface mNormalFont;
    private Typeface mBoldFont;

    /**
     * Instances made through this factory carry true in their arguments.
     */
    public static HotelsToolbarDatePickerFragment newOrientationSensitiveInstance() {
        return newInstance(true);
    }

    /**
     * Stores the flag in the arguments bundle rather than only in a field, so the framework hands
     * it back when it recreates the fragment.
     */
    private static HotelsToolbarDatePickerFragment newInstance(boolean isOrientationSensitive) {
        HotelsToolbarDatePickerFragment fragment = new HotelsToolbarDatePickerFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_ORIENTATION_SENSITIVE, isOrientationSensitive);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a parent fragment is taken as callback; when the parent does not implement the
        // interface or there is no parent, mCallback stays null.
        if (getParentFragment() instanceof DateSelectFragmentCallback) {
            mCallback = (DateSelectFragmentCallback) getParentFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((HotelsAttachmentComponent) getViewScopedComponent()).inject(this);
        initFonts();
        // Saved state takes precedence over arguments, so a recreated fragment reads the value it
        // wrote in onSaveInstanceState.
        processStateParams(savedInstanceState);
    }

    private void processStateParams(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mIsOrientationSensitive = savedInstanceState.getBoolean(KEY_IS_ORIENTATION_SENSITIVE);
        } else {
            mIsOrientationSensitive = getArguments().getBoolean(KEY_IS_ORIENTATION_SENSITIVE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_ORIENTATION_SENSITIVE, mIsOrientationSensitive);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout choice depends on mIsOrientationSensitive, which onCreate has already filled
        // in.
        initRootLayout(inflater, container);
        initLayoutComponents();
        return mRoot;
    }

    private void initRootLayout(LayoutInflater inflater, ViewGroup container) {
        int rootLayoutId;
        // Example: a landscape screen with the flag true gives the landscape layout; landscape
        // with the flag false, or any portrait screen, gives the portrait one.
        if (isLandscapeModeNeeded()) {
            rootLayoutId = R.layout.view_date_selector_landscape;
        } else {
            rootLayoutId = R.layout.view_date_selector_portrait;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRoot = inflater.inflate(rootLayoutId, container, false);
    }

    private boolean isLandscapeModeNeeded() {
        return AttachmentUiUtil.isLandscape(getActivity()) && mIsOrientationSensitive;
    }

    private void initLayoutComponents() {
        View arrivalHolder = mRoot.findViewById(R.id.arrivalHolder);
        // Both holders share this fragment as listener, and onClick tells them apart by view id.
        arrivalHolder.setOnClickListener(this);
        View leavingHolder = mRoot.findViewById(R.id.leavingHolder);
        leavingHolder.setOnClickListener(this);

        mFromText = (TextView) mRoot.findViewById(R.id.fromText);
        mToText = (TextView) mRoot.findViewById(R.id.toText);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notifies the parent on every resume, including after a rotation recreates the view.
        mCallback.onDateSelectFragmentResumed();
    }

    private void initFonts() {
        mNormalFont = CoreUiUtil.getFont(getActivity(), getActivity().getResources().getString(R.string.roboto_regular));
        mBoldFont = CoreUiUtil.getFont(getActivity(), getActivity().getResources().getString(R.string.roboto_medium));
    }

    /**
     * Picks the text by date type: DAY and MONTH both format the date with the same month-day-year
     * pattern, and any other type shows the localized check-in placeholder. The date is read up
     * front but only formatted in the DAY and MONTH branches.
     */
    public void setArrivalDate(AttachmentDate attachmentDate) {
        Date fromDate = attachmentDate.getDate();
        if (attachmentDate.getType() == AttachmentDateType.DAY) {
            // Check-in date
            mFromText.setText(mLocalizationManager.getLocalizedDate(fromDate,
                    AttachmentDateRepresentationUtil.getProperMonthDayYearDatePattern(mLocalizationManager, getActivity())));
        } else if(attachmentDate.getType() == AttachmentDateType.MONTH) {
            // Flexi-Month date
            mFromText.setText(mLocalizationManager.getLocalizedDate(fromDate,
                    AttachmentDateRepresentationUtil.getProperMonthDayYearDatePattern(mLocalizationManager, getActivity())));
        }else {
            // No date selected
            mFromText.setText(mLocalizationManager.getLocalizedString("LABEL_Calendar_CheckIn_Watermark"));
        }
    }

    /**
     * Mirrors setArrivalDate for the check-out field, with the check-out placeholder as the
     * fallback text.
     */
    public void setLeaveDate(AttachmentDate attachmentDate) {
        Date toDate = attachmentDate.getDate();
        if (attachmentDate.getType() == AttachmentDateType.DAY) {
            // Check-out date
            mToText.setText(mLocalizationManager.getLocalizedDate(toDate,
                    AttachmentDateRepresentationUtil.getProperMonthDayYearDatePattern(mLocalizationManager, getActivity())));
        } else if(attachmentDate.getType() == AttachmentDateType.MONTH) {
            // Flexi-Month date
            mToText.setText(mLocalizationManager.getLocalizedDate(toDate,
                    AttachmentDateRepresentationUtil.getProperMonthDayYearDatePattern(mLocalizationManager, getActivity())));
        } else {
            // No date selected
            mToText.setText(mLocalizationManager.getLocalizedString("LABEL_Calendar_CheckOut_Watermark"));
        }
    }

    /**
     * START makes check-in white and bold with check-out dimmed to white_30; END makes check-out
     * white and bold with check-in at white_70; any other value, including null, leaves both in
     * the normal font with those dimmer colors.
     */
    public void selectInputDateField(AttachmentDateSelectorType pAttachmentDateSelectorType) {
        if (pAttachmentDateSelectorType == AttachmentDateSelectorType.START) {
            mFromText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            mFromText.setTypeface(mBoldFont);

            mToText.setTextColor(ContextCompat.getColor(getContext(), R.color.white_30));
            mToText.setTypeface(mNormalFont);
        } else if (pAttachmentDateSelectorType == AttachmentDateSelectorType.END) {
            mFromText.setTextColor(ContextCompat.getColor(getContext(), R.color.white_70));
            mFromText.setTypeface(mNormalFont);

            mToText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            mToText.setTypeface(mBoldFont);
        } else {
            mFromText.setTextColor(ContextCompat.getColor(getContext(), R.color.white_70));
            mFromText.setTypeface(mNormalFont);

            mToText.setTextColor(ContextCompat.getColor(getContext(), R.color.white_30));
            mToText.setTypeface(mNormalFont);
        }
    }

    /**
     * Returns the shared hotels attachment component from its provider instead of building one
     * from the given arguments.
     */
    @Override
    protected HotelsAttachmentComponent createViewScopedComponent(CoreComponent coreComponent, ActivityComponentBase aboutActivityComponent) {
        return HotelsCommonComponentProvider.getHotelsAttachmentComponent();
    }

    @Override
    public void onClick(View v) {
        // Clicks on views with other ids are ignored.
        if (v.getId() == R.id.arrivalHolder) {
            mCallback.onCheckInDateClicked();
        } else if (v.getId() == R.id.leavingHolder) {
            mCallback.onCheckOutDateClicked();
        }
    }
}
