/*
 * Shows the pick-up and drop-off date and hour fields of a car hire toolbar and forwards taps on
 * them to the parent fragment through DateSelectFragmentCallback. The parent pushes values in
 * through setPickUpDate and setDropOffDate and marks the active field with selectInputDateField.
 * All three write to text views found in onCreateView, so they only work once the view exists. An
 * orientation-sensitive flag, kept in the arguments and then in saved state, decides whether the
 * landscape layout is used.
 */
package attachment.carhire.dayview.UI.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import attachment.carhire.dayview.R;
import attachment.carhire.dayview.di.CarHireAttachmentDayViewComponent;
import attachment.carhire.dayview.di.CarHireDayViewComponentProvider;

import java.util.Date;

import net.brasaro.attachment.core.enums.AttachmentDateSelectorType;
import net.brasaro.attachment.core.enums.AttachmentDateType;
import net.brasaro.attachment.core.pojo.AttachmentDate;
import net.brasaro.attachment.core.util.AttachmentDateRepresentationUtil;
import net.brasaro.attachment.core.util.AttachmentUiUtil;
import net.brasaro.go.core.dagger.ActivityComponentBase;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.util.CoreUiUtil;

public class CarHireToolbarDatePickerFragment extends GoFragmentBase implements View.OnClickListener {

    /**
     * The same key serves both the creation arguments and the saved instance state bundle, so
     * processStateParams can read the flag from either one.
     */
    private static final String KEY_IS_ORIENTATION_SENSITIVE = "KEY_IS_ORIENTATION_SENSITIVE";
    public static String TAG = CarHireToolbarDatePickerFragment.class.getSimpleName();

    /**
     * Set from the parent fragment in onAttach; onResume and onClick call it without a null check,
     * so the parent fragment hosting this one must implement DateSelectFragmentCallback.
     */
    private DateSelectFragmentCallback mCallback;

    /**
     * The medium font marks the selected field and the regular font the others; both are loaded
     * once in onCreate.
     */
    private Typeface mBoldFont;
    private Typeface mNormalFont;
    private TextView mFromDateText;
    private TextView mToDateText;
    private TextView mFromHourText;
    private TextView mToHourText;

    /**
     * True for every instance made through newOrientationSensitiveInstance; isLandscapeModeNeeded
     * combines it with the device orientation.
     */
    private boolean mIsOrientationSensitive;


    /**
     * Only public factory, so every instance created through it has the orientation-sensitive flag
     * set to true.
     */
    public static CarHireToolbarDatePickerFragment newOrientationSensitiveInstance() {
        return newInstance(true);
    }

    /**
     * The flag travels in the arguments bundle, which the framework keeps when it recreates the
     * fragment, so it is still available to processStateParams after recreation.
     */
    private static CarHireToolbarDatePickerFragment newInstance(boolean isOrientationSensitive) {
        CarHireToolbarDatePickerFragment carHireToolbarDatePickerFragment = new CarHireToolbarDatePickerFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(KEY_IS_ORIENTATION_SENSITIVE, isOrientationSensitive);
        carHireToolbarDatePickerFragment.setArguments(arguments);
        return carHireToolbarDatePickerFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Only a parent fragment is considered as the callback; the hosting activity is not
        // checked.
        if (getParentFragment() instanceof DateSelectFragmentCallback) {
            mCallback = (DateSelectFragmentCallback) getParentFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CarHireAttachmentDayViewComponent) getViewScopedComponent()).inject(this);
        initFonts();
        processStateParams(savedInstanceState);
    }

    /**
     * Saved state takes precedence over the arguments, so a restored fragment uses the flag it
     * last saved. On first creation getArguments() must be non-null, which newInstance ensures.
     */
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
        // Writing the flag back lets the saved-state branch of processStateParams restore the same
        // value the arguments carried.
        outState.putBoolean(KEY_IS_ORIENTATION_SENSITIVE, mIsOrientationSensitive);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int rootLayoutId;
        // Example: an orientation-sensitive instance on a landscape device gets the landscape
        // layout, while an instance with the flag false on the same device still gets the portrait
        // one.
        if (isLandscapeModeNeeded()) {
            rootLayoutId = R.layout.fragment_date_selector_landscape;
        } else {
            rootLayoutId = R.layout.fragment_date_selector_portrait;
        }
        View root = inflater.inflate(rootLayoutId, container, false);

        // Both layouts must define the four holder ids and the four text ids, because each
        // findViewById result is used without a null check. The holders are the tap targets; the
        // text views are what the setters later update.
        View arrivalDateHolder = root.findViewById(R.id.arrivalDateHolder);
        arrivalDateHolder.setOnClickListener(this);
        View leavingDateHolder = root.findViewById(R.id.leavingDateHolder);
        leavingDateHolder.setOnClickListener(this);
        View arrivalHourHolder = root.findViewById(R.id.arrivalHourHolder);
        arrivalHourHolder.setOnClickListener(this);
        View leavingHourHolder = root.findViewById(R.id.leavingHourHolder);
        leavingHourHolder.setOnClickListener(this);

        mFromDateText = (TextView) root.findViewById(R.id.fromDateText);
        mToDateText = (TextView) root.findViewById(R.id.toDateText);
        mFromHourText = (TextView) root.findViewById(R.id.fromHourText);
        mToHourText = (TextView) root.findViewById(R.id.toHourText);

        return root;
    }

    private boolean isLandscapeModeNeeded() {
        return AttachmentUiUtil.isLandscape(getActivity()) && mIsOrientationSensitive;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires on every resume, after onCreateView has assigned the text fields, so setter calls
        // the parent makes at this point find their views in place.
        mCallback.onDateSelectFragmentResumed();
    }

    private void initFonts() {

        // Font names come from string resources and are resolved through CoreUiUtil. getActivity()
        // is non-null here because onCreate runs after onAttach.
        mNormalFont = CoreUiUtil.getFont(getActivity(), getActivity().getResources().getString(R.string.roboto_regular));
        mBoldFont = CoreUiUtil.getFont(getActivity(), getActivity().getResources().getString(R.string.roboto_medium));
    }

    /**
     * DAY and MONTH dates show the same formatted date. Any other type shows the pick-up watermark
     * label instead. In every branch the hour field is formatted from getDate().
     */
    public void setPickUpDate(AttachmentDate attachmentDate) {
        Date fromDate = attachmentDate.getDate();

        if (attachmentDate.getType() == AttachmentDateType.DAY) {
            mFromDateText.setText(mLocalizationManager.getLocalizedDate(fromDate, getProperDateFormatForLanguage()));
            mFromHourText.setText(mLocalizationManager.getLocalizedDate(fromDate, AttachmentDateRepresentationUtil.COMMON_DATEPATTERN_SHORT_HOUR));
        } else if (attachmentDate.getType() == AttachmentDateType.MONTH) {
            mFromDateText.setText(mLocalizationManager.getLocalizedDate(fromDate, getProperDateFormatForLanguage()));
            mFromHourText.setText(mLocalizationManager.getLocalizedDate(fromDate, AttachmentDateRepresentationUtil.COMMON_DATEPATTERN_SHORT_HOUR));
        } else {
            mFromDateText.setText(mLocalizationManager.getLocalizedString("LABEL_Calendar_PickUpDate_Watermark"));
            mFromHourText.setText(mLocalizationManager.getLocalizedDate(fromDate, AttachmentDateRepresentationUtil.COMMON_DATEPATTERN_SHORT_HOUR));
        }
    }

    /**
     * Mirrors setPickUpDate for the drop-off fields, using the drop-off watermark key for types
     * other than DAY and MONTH.
     */
    public void setDropOffDate(AttachmentDate attachmentDate) {
        Date toDate = attachmentDate.getDate();
        if (attachmentDate.getType() == AttachmentDateType.DAY) {
            mToDateText.setText(mLocalizationManager.getLocalizedDate(toDate, getProperDateFormatForLanguage()));
            mToHourText.setText(mLocalizationManager.getLocalizedDate(toDate, AttachmentDateRepresentationUtil.COMMON_DATEPATTERN_SHORT_HOUR));
        } else if (attachmentDate.getType() == AttachmentDateType.MONTH) {
            mToDateText.setText(mLocalizationManager.getLocalizedDate(toDate, getProperDateFormatForLanguage()));
            mToHourText.setText(mLocalizationManager.getLocalizedDate(toDate, AttachmentDateRepresentationUtil.COMMON_DATEPATTERN_SHORT_HOUR));
        } else {
            mToDateText.setText(mLocalizationManager.getLocalizedString("LABEL_Calendar_DropOffDate_Watermark"));
            mToHourText.setText(mLocalizationManager.getLocalizedDate(toDate, AttachmentDateRepresentationUtil.COMMON_DATEPATTERN_SHORT_HOUR));
        }
    }

    /**
     * The utility receives the localization manager and picks the date pattern with it, while the
     * hour always uses the fixed COMMON_DATEPATTERN_SHORT_HOUR pattern.
     */
    private String getProperDateFormatForLanguage() {
        return AttachmentDateRepresentationUtil.getShortMonthDayYearDatePattern(mLocalizationManager);
    }

    /**
     * START makes the pick-up pair white and bold, with drop-off in white_30 regular. END makes
     * the drop-off pair white and bold, with pick-up in white_70 regular. Any other value,
     * including null, leaves both regular, with pick-up in white_70 and drop-off in white_30.
     */
    public void selectInputDateField(AttachmentDateSelectorType attachmentDateSelectorType) {
        if (attachmentDateSelectorType == AttachmentDateSelectorType.START) {
            mFromDateText.setTextColor(getColor(R.color.white));
            mFromDateText.setTypeface(mBoldFont);
            mFromHourText.setTextColor(getColor(R.color.white));
            mFromHourText.setTypeface(mBoldFont);

            mToDateText.setTextColor(getColor(R.color.white_30));
            mToDateText.setTypeface(mNormalFont);
            mToHourText.setTextColor(getColor(R.color.white_30));
            mToHourText.setTypeface(mNormalFont);
        } else if (attachmentDateSelectorType == AttachmentDateSelectorType.END) {
            mFromDateText.setTextColor(getColor(R.color.white_70));
            mFromDateText.setTypeface(mNormalFont);
            mFromHourText.setTextColor(getColor(R.color.white_70));
            mFromHourText.setTypeface(mNormalFont);

            mToDateText.setTextColor(getColor(R.color.white));
            mToDateText.setTypeface(mBoldFont);
            mToHourText.setTextColor(getColor(R.color.white));
            mToHourText.setTypeface(mBoldFont);
        } else {
            mFromDateText.setTextColor(getColor(R.color.white_70));
            mFromDateText.setTypeface(mNormalFont);
            mFromHourText.setTextColor(getColor(R.color.white_70));
            mFromHourText.setTypeface(mNormalFont);

            mToDateText.setTextColor(getColor(R.color.white_30));
            mToDateText.setTypeface(mNormalFont);
            mToHourText.setTextColor(getColor(R.color.white_30));
            mToHourText.setTypeface(mNormalFont);
        }
    }

    /**
     * Resolves through ContextCompat with getContext(), so it needs the fragment to be attached.
     */
    private int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    /**
     * Returns the day-view component from the shared provider; onCreate casts the view-scoped
     * component to this type before injecting.
     */
    @NonNull
    @Override
    protected CarHireAttachmentDayViewComponent createViewScopedComponent(@NonNull CoreComponent coreComponent, @NonNull ActivityComponentBase aboutActivityComponent) {
        return CarHireDayViewComponentProvider.getCarHireAttachmentDayViewComponent();
    }

    @Override
    public void onClick(View v) {

        // Ids other than the four holders fall through without any callback.
        if (v.getId() == R.id.arrivalDateHolder) {
            mCallback.onPickUpDateClicked();
        } else if (v.getId() == R.id.leavingDateHolder) {
            mCallback.onDropOffDateClicked();
        } else if (v.getId() == R.id.arrivalHourHolder) {
            mCallback.onPickUpHourClicked();
        } else if (v.getId() == R.id.leavingHourHolder) {
            mCallback.onDropOffHourClicked();
        }
    }

    /**
     * Implemented by the parent fragment: one tap event per holder, plus a resume signal.
     */
    public interface DateSelectFragmentCallback {

        void onPickUpDateClicked();

        void onDropOffDateClicked();

        void onPickUpHourClicked();

        void onDropOffHourClicked();

        void onDateSelectFragmentResumed();
    }
}
