/*
 * Combines two TimesItemView legs with a duration slider and forwards the user's choices to a
 * single TimesViewCallback. setTimeItems fills the outbound leg and, for a return trip, the
 * inbound leg with the places swapped. setDuration sizes the duration slider from minute bounds
 * rounded inward to whole hours. Duration is reported in minutes, or null when the slider sits at
 * its maximum, which stands for no limit. mMinDuration and mSeekMax, written by setDuration, are
 * shared by the label and the callback, so both convert slider positions the same way.
 */
package net.brasaro.flights.dayview.view.sortfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brasaro.sdk.flightssdk.model.Place;

import net.brasaro.flights.dayview.R;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.localization.manager.LocalizationManager;

public class TimesView extends LinearLayout {

    RelativeLayout mDurationHolder;
    ProgressBar mDurationProgress;
    SeekBar mDurationSeek;
    TextView mDurationValue;
    LocalizationManager mLocalizationManager;
    TimesViewCallback mTimesViewCallback;

    /**
     * These hour bounds apply until setDuration receives both bounds. mCurrentProgress holds the
     * last position set or sent, so drags that end where they started are not reported.
     */
    int mMaxDuration = 1;
    int mMinDuration = 0;

    int mCurrentProgress = 1;
    int mSeekMax = 1;

    /**
     * Minutes per slider step, so one step is one hour.
     */
    static final int STEP = 60;
    static final int SEEK_MAX = 24;

    TimesItemView mOutBound;
    TimesItemView mInBound;

    public TimesView(Context context) {
        super(context);
        initViews();
    }

    public TimesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TimesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Removes the duration listener. Only setDuration with both bounds sets it again, so a view
     * reattached afterwards gets no label updates until that call.
     */
    @Override
    protected void onDetachedFromWindow() {
        mDurationSeek.setOnSeekBarChangeListener(null);
        super.onDetachedFromWindow();
    }


    /**
     * Listeners are attached after each leg is filled. The inbound leg swaps the outbound places,
     * so it departs from pOutArrive. Without a return, the inbound leg is hidden, and this method
     * never makes it visible again.
     */
    public void setTimeItems(Place pOutLeave, Place pOutArrive, Integer pOutLeaveTime, Integer pOutArriveTime, Integer pInLeaveTime, Integer pInArriveTime, boolean pHasReturn) {
        mOutBound.setTimeItems(pOutLeave, pOutArrive, pOutLeaveTime, pOutArriveTime);
        mOutBound.setOnTimeChangedListener(mOutBoundChanged);
        if (pHasReturn) {
            mInBound.setTimeItems(pOutArrive, pOutLeave, pInLeaveTime, pInArriveTime);
            mInBound.setOnTimeChangedListener(mInBoundChanged);
        } else {
            mInBound.setVisibility(GONE);
        }
    }

    /**
     * Bounds and the current value are in minutes. When pComplete is false and a bound is missing,
     * neither branch runs: the loader is left as it is, and the previous hour bounds are used for
     * the current value below.
     */
    public void setDuration(Integer pMinDuration, Integer pMaxDuration, Integer pCurrentDuration, boolean pComplete) {
        //if complete and duration are null, we cannot filter by duration, otherwise we can
        if (pComplete && (pMaxDuration == null || pMinDuration == null)) {
            mDurationProgress.setVisibility(GONE);
            mDurationHolder.setVisibility(GONE);
        } else if (pMaxDuration != null && pMinDuration != null) {
            // Bounds round inward to whole hours: a min of 95 and a max of 610 give 2 and 10, so
            // the slider has 8 steps covering 2 to 10 hours.
            mMaxDuration = pMaxDuration / STEP;
            mMinDuration = (int) Math.ceil(pMinDuration / (double) STEP);
            mSeekMax = mMaxDuration - mMinDuration;
            mDurationSeek.setMax(mSeekMax);
            mDurationSeek.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
            mDurationProgress.setVisibility(GONE);
            mDurationHolder.setVisibility(VISIBLE);
        }

        if (pCurrentDuration != null) {
            // A current value of 300 minutes gives hour 5 and progress 5 - 2 = 3. With no current
            // value, the slider sits at mSeekMax, meaning no limit.
            int progress = (pCurrentDuration / STEP);
            mCurrentProgress = progress - mMinDuration;
            mDurationSeek.setProgress(mCurrentProgress);
        } else {
            mCurrentProgress = mSeekMax;
            mDurationSeek.setProgress(mSeekMax);
        }

        // A current value that lands on the maximum hour also reads as anytime, matching what the
        // callback would send for that position.
        if (mDurationSeek.getProgress() != mSeekMax && pCurrentDuration != null) {
            mDurationValue.setText(mLocalizationManager.getLocalizedString(R.string.common_formatdurationhouronly, new Integer[]{pCurrentDuration / STEP}));
        } else {
            mDurationValue.setText(mLocalizationManager.getLocalizedString(R.string.common_anytime));
        }
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_filter_times, this);
        
        setOrientation(LinearLayout.VERTICAL);

        mDurationHolder = (RelativeLayout) rootView.findViewById(R.id.duration_holder);
        mDurationProgress = (ProgressBar) rootView.findViewById(R.id.durationLoader);
        mDurationSeek = (SeekBar) rootView.findViewById(R.id.durationSeekbar);
        mDurationValue = (TextView) rootView.findViewById(R.id.filter_duration_value);
        
        mOutBound = (TimesItemView) rootView.findViewById(R.id.outBoundHolder);
        mInBound = (TimesItemView) rootView.findViewById(R.id.inBoundHolder);

        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());
    }
    
    /**
     * Routes each leg's listener to the matching callback method; either one is ignored while no
     * callback is set.
     */
    TimesItemView.OnTimeChangedListener mOutBoundChanged = new TimesItemView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(Integer pLeave, Integer pArrive) {
            if (mTimesViewCallback != null) {
                mTimesViewCallback.onOutBoundTimeChanged(pLeave, pArrive);
            }
        }
    };

    TimesItemView.OnTimeChangedListener mInBoundChanged = new TimesItemView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(Integer pLeave, Integer pArrive) {
            if (mTimesViewCallback != null) {
                mTimesViewCallback.onInBoundTimeChanged(pLeave, pArrive);
            }
        }
    };

    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Unlike the leg sliders, this also runs for progress set from code. Progress 3 with a
            // minimum hour of 2 shows 5 hours; multiplying and dividing by STEP cancel out.
            if (progress == mSeekMax) {
                mDurationValue.setText(mLocalizationManager.getLocalizedString(R.string.common_anytime));
            } else {
                mDurationValue.setText(mLocalizationManager.getLocalizedString(R.string.common_formatdurationhouronly, new Integer[]{(progress + mMinDuration) * STEP / STEP}));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Sends only when the position differs from the last one set or sent: progress 3 with
            // a minimum hour of 2 sends 300 minutes, and mSeekMax sends null. With no callback
            // set, mCurrentProgress is left unchanged.
            int currentProgress = seekBar.getProgress();
            if (mTimesViewCallback != null && mCurrentProgress != currentProgress ) {
                mCurrentProgress = currentProgress;
                mTimesViewCallback.onDurationChanged((currentProgress < mSeekMax) ? (currentProgress + mMinDuration) * STEP : null);
            }
        }
    };

    public void setTimesViewCallback(TimesViewCallback timesViewCallback) {
        mTimesViewCallback = timesViewCallback;
    }

    public interface TimesViewCallback {
        void onOutBoundTimeChanged(Integer pLeave, Integer pArrive);
        void onInBoundTimeChanged(Integer pLeave, Integer pArrive);
        void onDurationChanged(Integer pDuration);
    }
}
