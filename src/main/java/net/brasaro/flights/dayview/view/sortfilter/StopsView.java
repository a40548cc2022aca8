/*
 * Shows three checkboxes for direct, one-stop and two-or-more-stop flights. Each label has a
 * smaller grey second line with a starting price or a no-flights note. setStops records which
 * categories have a non-zero price, then ticks the boxes and sets their texts without firing the
 * listener. User toggles then report to StopsCallback and recompute the enabled states, which lock
 * the last ticked category that has data so it cannot be unticked.
 */
package net.brasaro.flights.dayview.view.sortfilter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.brasaro.flights.dayview.R;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.localization.manager.LocalizationManager;

public class StopsView extends LinearLayout {
    private static final String TAG = StopsView.class.getSimpleName();
    /**
     * Set by setStops to true when the matching price is non-null and non-zero; drives ticking and
     * enabled states.
     */
    private boolean mHasDirectData;
    private boolean mHasOneStopData;
    private boolean mHasTwoOrMoreStopsData;

    public interface StopsCallback {
        void onStopsChanged(Boolean showDirect, Boolean showOneStop, Boolean showTwoOrMore);
    }

    CheckBox mDirect;
    CheckBox mOneStop;
    CheckBox mTwoStop;
    StopsCallback mStopsCallback;
    LocalizationManager mLocalizationManager;

    /**
     * Reports each box as null when ticked, meaning that category is not filtered, or false when
     * unticked.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (mStopsCallback != null) {
                mStopsCallback.onStopsChanged(mDirect.isChecked() ? null : false,
                        mOneStop.isChecked() ? null : false,
                        mTwoStop.isChecked() ? null : false);
            }

            // Runs after each toggle so that unticking down to one ticked category with data locks
            // that box.
            setCheckboxEnabledStates();
        }
    };

    public StopsView(Context context) {
        super(context);
        initViews();
    }

    public StopsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StopsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setStops(boolean pIsDirectChecked,
                         boolean pIsOneStopChecked,
                         boolean pIsTwoOrMoreStopsChecked,
                         Double directPrices,
                         Double oneStopPrices,
                         Double twoStopPrices) {
        // Zero counts as no data, the same as null.
        mHasDirectData = directPrices != null && directPrices != 0;
        mHasOneStopData = oneStopPrices != null && oneStopPrices != 0;
        mHasTwoOrMoreStopsData = twoStopPrices != null && twoStopPrices != 0;

        // A checkbox without data stays ticked so it does not filter anything out
        boolean isDirectChecked = pIsDirectChecked || !mHasDirectData;
        boolean isOneStopChecked = pIsOneStopChecked || !mHasOneStopData;
        boolean isTwoOrMoreStopsChecked = pIsTwoOrMoreStopsChecked || !mHasTwoOrMoreStopsData;

        tickCheckBoxes(isDirectChecked, isOneStopChecked, isTwoOrMoreStopsChecked);
        setStopsTexts(directPrices, oneStopPrices, twoStopPrices);
        setCheckboxEnabledStates();
    }

    public void setStopsCallback(StopsCallback stopsCallback) {
        mStopsCallback = stopsCallback;
    }

    /**
     * Listeners are detached while boxes are ticked so programmatic changes do not fire
     * onStopsChanged. They are attached only here, so toggles before the first setStops call
     * report nothing.
     */
    private void tickCheckBoxes(boolean isDirectChecked,
                                boolean isOneStopChecked,
                                boolean isTwoOrMoreStopsChecked) {

        SLOG.d(TAG, "tickCheckBoxes isDirectChecked=" + isDirectChecked + "isOneStopChecked=" + isOneStopChecked + ", isTwoOrMoreStopsChecked=" + isTwoOrMoreStopsChecked);

        mDirect.setOnCheckedChangeListener(null);
        mOneStop.setOnCheckedChangeListener(null);
        mTwoStop.setOnCheckedChangeListener(null);

        mDirect.setChecked(isDirectChecked);
        mOneStop.setChecked(isOneStopChecked);
        mTwoStop.setChecked(isTwoOrMoreStopsChecked);

        mDirect.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mOneStop.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mTwoStop.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    private void setStopsTexts(Double directPrices, Double oneStopPrices, Double twoStopPrices) {
        SLOG.d(TAG, "setStopsTexts directPrices=" + directPrices + "oneStopPrices=" + oneStopPrices + ", twoStopPrices=" + twoStopPrices);
        setText(mDirect, R.string.filter_directflights, directPrices);
        setText(mOneStop, R.string.common_stops_1, oneStopPrices);
        setText(mTwoStop, R.string.common_stops_2plus, twoStopPrices);
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_filter_stops, this);

        mDirect = view.findViewById(R.id.filter_direct);
        mOneStop = view.findViewById(R.id.filter_1stop);
        mTwoStop = view.findViewById(R.id.filter_2stops);

        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());
    }

    /**
     * Builds "title\nsubtitle" and styles only the subtitle, from len to the end, at 0.875 size in
     * gray_secondary. A null or zero price shows the no-flights text; otherwise the localized
     * from-price is shown, formatted by getCeilingLocalizedCurrencyAndAmount.
     */
    private void setText(CheckBox checkBox, int firstLineTextId, Double price) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(
                mLocalizationManager.getLocalizedString(firstLineTextId)
        );
        ssb.append("\n");
        int len = ssb.length();
        if (price == null || price == 0) {
            ssb.append(mLocalizationManager.getLocalizedString(R.string.dayview_filtersummarynoflights));
        } else {
            ssb.append(
                    mLocalizationManager.getLocalizedString(
                            R.string.common_fromprice,
                            mLocalizationManager.getCeilingLocalizedCurrencyAndAmount(price, true)
                    )
            );
        }
        ssb.setSpan(new RelativeSizeSpan(0.875f), len, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.gray_secondary)), len, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        checkBox.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    /**
     * Counts boxes that are both ticked and backed by data. When the count is exactly one, ticked
     * boxes are disabled and unticked ones enabled. Example: direct ticked with data, one-stop
     * unticked, and two-stop ticked without data give a count of 1, so direct and two-stop are
     * disabled and one-stop is enabled. Otherwise each box is enabled only if its category has
     * data.
     */
    private void setCheckboxEnabledStates() {
        int checkableCheckboxCount =
                (mDirect.isChecked() && mHasDirectData ? 1 : 0)
                        + (mOneStop.isChecked() && mHasOneStopData ? 1 : 0)
                        + (mTwoStop.isChecked() && mHasTwoOrMoreStopsData ? 1 : 0);

        if (checkableCheckboxCount == 1) {
            mDirect.setEnabled(!mDirect.isChecked());
            mOneStop.setEnabled(!mOneStop.isChecked());
            mTwoStop.setEnabled(!mTwoStop.isChecked());
        } else {
            mDirect.setEnabled(mHasDirectData);
            mOneStop.setEnabled(mHasOneStopData);
            mTwoStop.setEnabled(mHasTwoOrMoreStopsData);
        }
    }
}
