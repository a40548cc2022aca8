/*
 * Shows one leg's departure and arrival filter as two 25-position hour sliders, with labels that
 * name the places and the chosen time. setTimeItems turns minute values into slider positions,
 * asks the place name manager for localized place names and writes the labels. User drags then
 * update the labels live. On release, the listener gets both times back in minutes, with null
 * meaning no limit. Position 24 is the "anytime" end of each slider, and the departure slider is
 * mirrored so its range is drawn from the right.
 */
package net.brasaro.flights.dayview.view.sortfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brasaro.sdk.flightssdk.model.Place;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.flights.dayview.R;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.view.GoLinearLayout;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.datahandler.localization.PlaceNameManager;
import net.brasaro.platform.flights.util.FlightsPlatformUiUtil;
import net.brasaro.platform.flights.util.TimeUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class TimesItemView extends GoLinearLayout {

    /**
     * Bound once in initViews. The departure bar is rotated 180 degrees, so its raw progress
     * counts down from the end of the day.
     */
    SeekBar mLeaveSeek;
    TextView mLeaveText;
    TextView mLeavedValue;
    SeekBar mArriveSeek;
    TextView mArriveText;
    TextView mArriveValue;
    LocalizationManager mLocalizationManager;
    OnTimeChangedListener mOnTimeChangedListener;
    /**
     * Passed into each PlaceChangeHandler built in setTimeItems; this view only creates the list
     * and hands it over.
     */
    private final List<PlaceNameManager.PlaceChangeHandler> mPlaceChangeHandlers = new ArrayList<>();

    public TimesItemView(Context context) {
        super(context);
        initViews();
    }

    public TimesItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TimesItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Call this after construction, because it relies on the views and the localization manager
     * set up by initViews. Times are in minutes and are cut to whole hours; null means no limit.
     */
    public void setTimeItems(Place pLeave, final Place pArrive, Integer pLeaveTime, Integer pArriveTime) {

        // Arrival minutes map to hours minus one, with partial hours truncated: 600 gives 9, and
        // null gives 24, the anytime end.
        Integer mArrive = pArriveTime != null ? (pArriveTime / 60) - 1 : 24;
        // Departure is mirrored: 360 minutes gives 24 - 6 - 1 = 17, 0 gives 23, and null gives 24.
        Integer mLeave = pLeaveTime != null ? 24 - (pLeaveTime / 60) - 1 : 24;

        // Final copy so the second callback below can still name the place that was passed in.
        final Place pLeaveValue = pLeave;
        // The first callback labels the row with the name of the Place it receives, and the second
        // with the name of pLeave. Both do nothing if the label view is missing.
        PlaceNameManager.PlaceChangeHandler leavePcl = new PlaceNameManager.PlaceChangeHandler(
                null, null, new Action1<Place>() {
            @Override
            public void call(Place place) {
                if (mLeaveText != null) {
                    mLeaveText.setText(mLocalizationManager.getLocalizedString(R.string.filter_leave, new String[]{place.getName()}));
                }
            }
        }, new Action0() {
            @Override
            public void call() {
                if (mLeaveText != null) {
                    mLeaveText.setText(mLocalizationManager.getLocalizedString(R.string.filter_leave, new String[]{pLeaveValue.getName()}));
                }
            }
        }, mPlaceChangeHandlers);

        // The handler is passed along only after it is fully built; the arrival place below
        // follows the same pattern.
        FlightsPlatformUiUtil.getPlaceNameManager(getContext()).forceLocalizedPlace(pLeave, leavePcl);

        final Place pArriveValue = pArrive;
        PlaceNameManager.PlaceChangeHandler arrivePcl = new PlaceNameManager.PlaceChangeHandler(
                null, null, new Action1<Place>() {
            @Override
            public void call(Place place) {
                if (mArriveText != null) {
                    mArriveText.setText(mLocalizationManager.getLocalizedString(R.string.filter_arrive, new String[]{place.getName()}));
                }
            }
        }, new Action0() {
            @Override
            public void call() {
                if (mArriveText != null) {
                    mArriveText.setText(mLocalizationManager.getLocalizedString(R.string.filter_arrive, new String[]{pArriveValue.getName()}));
                }
            }
        }, mPlaceChangeHandlers);

        FlightsPlatformUiUtil.getPlaceNameManager(getContext()).forceLocalizedPlace(pArrive, arrivePcl);

        // Progress is set before the labels because getLeaveTime and getArriveTime read it back.
        // These calls arrive with fromUser false, so the seek listener leaves the labels to the
        // code below.
        mArriveSeek.setProgress(mArrive);
        mLeaveSeek.setProgress(mLeave);

        // The label is read back from the slider, not from pLeaveTime, so 390 minutes is shown as
        // 360, the truncated hour.
        if (pLeaveTime != null) {
            mLeavedValue.setText(mLocalizationManager.getLocalizedString(R.string.filter_aftertime, new String[]{TimeUtils.minuteToTimeFormat(getContext(), getLeaveTime())}));
        } else {
            mLeavedValue.setText(mLocalizationManager.getLocalizedString(R.string.common_anytime));
        }

        if (pArriveTime != null) {
            mArriveValue.setText(mLocalizationManager.getLocalizedString(R.string.filter_beforetime, new String[]{TimeUtils.minuteToTimeFormat(getContext(), getArriveTime())}));
        } else {
            mArriveValue.setText(mLocalizationManager.getLocalizedString(R.string.common_anytime));
        }
    }

    /**
     * Receives departure and arrival in minutes, each null when its slider is at the anytime end.
     */
    public interface OnTimeChangedListener {
        void onTimeChanged(Integer pLeave, Integer pArrive);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
        mOnTimeChangedListener = onTimeChangedListener;
    }

    /**
     * Inflates the layout into this view itself and then binds the children; the seek bars must
     * exist before initSeekbars wires them.
     */
    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_filter_time_item, this);

        setOrientation(LinearLayout.VERTICAL);

        mLeaveSeek = (SeekBar) rootView.findViewById(R.id.leaveSeekbar);
        mLeavedValue = (TextView) rootView.findViewById(R.id.leave_value);
        mLeaveText = (TextView) rootView.findViewById(R.id.leave_text);

        mArriveSeek = (SeekBar) rootView.findViewById(R.id.arriveSeekbar);
        mArriveValue = (TextView) rootView.findViewById(R.id.arrive_value);
        mArriveText = (TextView) rootView.findViewById(R.id.arrive_text);

        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());

        initSeekbars();
    }

    private void initSeekbars() {
        // Rotation only mirrors the drawing: progress 0 is still the start of the range, now drawn
        // on the right, which is why departure times are computed as 24 minus progress.
        mLeaveSeek.setRotation(180);
        mLeaveSeek.setMax(24);
        mArriveSeek.setMax(24);

        mLeaveSeek.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mArriveSeek.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
    }

    /**
     * Shared by both bars; each bar is told apart by comparing view ids.
     */
    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
           // Only user drags refresh the labels, since setTimeItems writes them itself after its
           // own progress changes.
           if (fromUser) {
               if (seekBar.getId() == mLeaveSeek.getId()) {
                   // Below 24, the label shows the time read back through the getter; 24 means no
                   // limit.
                   if (progress < 24) {
                       mLeavedValue.setText(mLocalizationManager.getLocalizedString(R.string.filter_aftertime, new String[]{TimeUtils.minuteToTimeFormat(getContext(), getLeaveTime())}));
                   } else {
                       mLeavedValue.setText(mLocalizationManager.getLocalizedString(R.string.common_anytime));
                   }
               } else if (seekBar.getId() == mArriveSeek.getId()) {
                   if (progress < 24) {
                       mArriveValue.setText(mLocalizationManager.getLocalizedString(R.string.filter_beforetime, new String[]{TimeUtils.minuteToTimeFormat(getContext(), getArriveTime())}));
                   } else {
                       mArriveValue.setText(mLocalizationManager.getLocalizedString(R.string.common_anytime));
                   }
               }
           }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // Both bars report the same pair, so after any drag the listener gets the full current
        // state of this leg, with no check that the value changed.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (seekBar.getId() == mLeaveSeek.getId()) {
                if (mOnTimeChangedListener != null) {
                    mOnTimeChangedListener.onTimeChanged(getLeaveTime(), getArriveTime());
                }
            } else if (seekBar.getId() == mArriveSeek.getId()) {
                if (mOnTimeChangedListener != null) {
                    mOnTimeChangedListener.onTimeChanged(getLeaveTime(), getArriveTime());
                }
            }
        }
    };

    /**
     * Reverses the mapping in setTimeItems: progress 9 gives 600 minutes and 24 gives null, so
     * results are whole hours from 60 to 1440.
     */
    private Integer getArriveTime() {
        return (mArriveSeek.getProgress() < 24) ? (mArriveSeek.getProgress() + 1) * 60 : null;
    }

    /**
     * Progress 17 gives (24 - 18) * 60 = 360, progress 0 gives 1380, and 24 gives null, so
     * departures range from 0 to 1380 minutes.
     */
    private Integer getLeaveTime() {
        return (mLeaveSeek.getProgress() < 24) ? ((24 - (mLeaveSeek.getProgress() + 1))) * 60 : null;
    }
}
