/*
 * Abstract screen, shown as a dialog or as a back-stack fragment, for choosing car-hire pick-up
 * and drop-off dates and hours. A CalendarPresenterImpl holds the selection state and calls back
 * through the CalendarPresenter.View methods to update the toolbar child fragment, the calendar
 * scroll position and the bottom controls. Day taps reach the presenter directly as the
 * DayPickerView controller, while toolbar taps and hour-picker results are forwarded to it from
 * here. Arguments must be set through setUpParamsWithPickUp or setUpParamsWithDropOff before
 * onCreate reads them. Subclasses must supply inject and the analytics events, and applying
 * reports changed dates to the CalendarCallback found in onAttach.
 */
package attachment.carhire.dayview.UI.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import attachment.carhire.dayview.R;
import attachment.carhire.dayview.UI.fragment.dialog.CalendarHourPicker;
import attachment.carhire.dayview.presenter.CalendarPresenter;
import attachment.carhire.dayview.presenter.CalendarPresenterImpl;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import net.brasaro.attachment.core.enums.AttachmentDateSelectorType;
import net.brasaro.attachment.core.pojo.AttachmentDate;
import net.brasaro.common.datepicker.SelectionMode;
import net.brasaro.common.datepicker.date.DayPickerView;
import net.brasaro.go.core.fragment.base.GoDialogFragmentBase;
import net.brasaro.localization.manager.LocalizationManager;

public abstract class CarHireCalendarFragment extends GoDialogFragmentBase implements View.OnClickListener,
        CarHireToolbarDatePickerFragment.DateSelectFragmentCallback, CalendarHourPicker.CalendarHourDialogListener,
        CalendarPresenter.View {

    public static final String TAG = CarHireCalendarFragment.class.getName();
    public static final String KEY_FROM = "from";
    public static final String KEY_TO = "to";
    /**
     * True opens the presenter on the start (pick-up) selector and false on the end (drop-off)
     * selector.
     */
    public static final String KEY_IS_ARRIVAL = "is_arrival";
    /**
     * Duration in milliseconds for both the slide of the control holder and the padding animation.
     */
    private static final long TRANSLATION_ANIMATION_DURATION = 400;
    private static final String KEY_LIST_POSITION = "list_position";
    /**
     * Sentinel meaning no scroll position was restored, so initLayout scrolls to the pick-up month
     * instead.
     */
    private static final int LIST_UNSET = -1;
    protected LocalizationManager mLocalizationManager;
    private DayPickerView mDayPickerView;
    private CalendarCallback mCalendarCallback;
    private Button mSetButton;
    private TextView mClearText;
    private RelativeLayout mControlHolder;
    private CarHireToolbarDatePickerFragment mCarHireToolbarDatePickerFragment;
    private ValueAnimator mControlsAnimator;
    private int mListPosition = LIST_UNSET;
    /**
     * Set only by apply; onDestroy uses it to send the closed event only when the screen was left
     * without applying.
     */
    private boolean mIsApplyPressed;

    private CalendarPresenter mPresenter;

    /**
     * Opens with the pick-up field active; returns this so it can be chained after construction.
     */
    public CarHireCalendarFragment setUpParamsWithPickUp(Date from, Date to) {
        return setUpParams(from, to, true);
    }

    public CarHireCalendarFragment setUpParamsWithDropOff(Date from, Date to) {
        return setUpParams(from, to, false);
    }

    /**
     * Replaces the whole argument bundle, so only the last call counts; it must happen before
     * onCreate.
     */
    private CarHireCalendarFragment setUpParams(Date from, Date to, boolean isInitedWithArrival) {

        Bundle args = new Bundle();
        args.putSerializable(KEY_FROM, from);
        args.putSerializable(KEY_TO, to);
        args.putBoolean(KEY_IS_ARRIVAL, isInitedWithArrival);
        setArguments(args);
        return this;

    }

    /**
     * The callback is looked up in order: activity, then parent fragment, then target fragment. If
     * none implements it, the field stays null and the null checks skip every notification.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // Keep a reference to the calendar callback
        if (activity instanceof CalendarCallback) {
            mCalendarCallback = (CalendarCallback) activity;
        } else {
            if (getParentFragment() instanceof CalendarCallback) {
                mCalendarCallback = (CalendarCallback) getParentFragment();
            } else if (getTargetFragment() instanceof CalendarCallback) {
                mCalendarCallback = (CalendarCallback) getTargetFragment();
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must set mLocalizationManager, because the presenter built below and onCreateView both
        // use it.
        inject();

        // A saved scroll position from a previous instance takes priority over scrolling to the
        // pick-up date in initLayout.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_LIST_POSITION)) {
                mListPosition = savedInstanceState.getInt(KEY_LIST_POSITION);
            }
        }

        Date initDatePickUp = (Date) getArguments().getSerializable(KEY_FROM);
        Date initDateDropOff = (Date) getArguments().getSerializable(KEY_TO);
        // Built with any-date selection. A missing arrival flag defaults to true, which selects
        // the start field.
        mPresenter = new CalendarPresenterImpl(
                mLocalizationManager,
                SelectionMode.ANY_DATE,
                initDatePickUp,
                initDateDropOff,
                getArguments().getBoolean(KEY_IS_ARRIVAL, true) ? AttachmentDateSelectorType.START : AttachmentDateSelectorType.END);

        // The view is attached before the presenter restores its state, so any callbacks made
        // during restore reach this fragment; the bundle is null on first creation.
        mPresenter.setView(this);
        mPresenter.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the most visible calendar position so a recreated instance scrolls back to the
        // same month.
        if (mDayPickerView != null) {
            outState.putInt(KEY_LIST_POSITION, mDayPickerView.getMostVisiblePosition());
        }
        if (mPresenter != null) {
            mPresenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The host is told on every destroy, including rotation and close without apply.
        if (mCalendarCallback != null) {
            mCalendarCallback.onDestroyCalendarFragmentCalled();
        }
        if (!mIsApplyPressed) {
            sendClosedAnalyticsEvent();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Get the layout view
        View view = inflater.inflate(R.layout.carhire_fragment_calendar, container, false);

        mDayPickerView = (DayPickerView) view.findViewById(R.id.dayPicker);
        mControlHolder = (RelativeLayout) view.findViewById(R.id.controlHolder);

        // After recreation the child fragment manager already holds the toolbar fragment, so it is
        // reused by tag instead of a duplicate being added.
        mCarHireToolbarDatePickerFragment = (CarHireToolbarDatePickerFragment) getChildFragmentManager().findFragmentByTag(CarHireToolbarDatePickerFragment.TAG);
        if (mCarHireToolbarDatePickerFragment == null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            mCarHireToolbarDatePickerFragment = CarHireToolbarDatePickerFragment.newOrientationSensitiveInstance();
            ft.add(R.id.datesFragmentHolder, mCarHireToolbarDatePickerFragment, CarHireToolbarDatePickerFragment.TAG);
            ft.commit();
        }


        mSetButton = (Button) view.findViewById(R.id.setButton);
        mSetButton.setOnClickListener(this);
        mSetButton.setText(mLocalizationManager.getLocalizedString("LABEL_COMMON_Apply"));

        mClearText = (TextView) view.findViewById(R.id.clearText);
        mClearText.setOnClickListener(this);
        mClearText.setText(mLocalizationManager.getLocalizedString("LABEL_Calendar_CLEAR_DATES"));

        final Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.attachment_ic_close_light);
        // Closing works like apply but leaves mIsApplyPressed false, so onDestroy sends the closed
        // event.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getShowsDialog()) {
                    dismiss();
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });

        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(mLocalizationManager.getLocalizedString("CarHire_Calendar_Title"));

        // Day taps in the picker go straight to the presenter, which reports back through
        // setSelectedDate.
        mDayPickerView.setController(mPresenter);

        return view;
    }

    @Override
    protected boolean isUsingAlertDialog() {
        return false;
    }

    @Override
    public void setSelectedDate(AttachmentDateSelectorType selectMode, AttachmentDate date) {
        // Only END updates drop-off; every other type updates pick-up. The list is then refreshed
        // so the day highlights redraw.
        if (selectMode == AttachmentDateSelectorType.END) {
            setDropOffDate(date);
        } else {
            setPickUpDate(date);
        }

        mDayPickerView.notifyDataSetChanged();
    }

    /**
     * Makes drop-off the active field in the presenter.
     */
    public void onDropOffDate() {
        mPresenter.onCalendarDateSelectionChange(AttachmentDateSelectorType.END, true);
    }

    public void onPickUpDate() {
        mPresenter.onCalendarDateSelectionChange(AttachmentDateSelectorType.START, true);
    }


    /**
     * Skipped while the toolbar fragment reference is unset; it is assigned in onCreateView.
     */
    private void setPickUpDate(AttachmentDate attachmentDate) {
        if (mCarHireToolbarDatePickerFragment != null) {
            mCarHireToolbarDatePickerFragment.setPickUpDate(attachmentDate);
        }
    }

    private void setDropOffDate(AttachmentDate attachmentDate) {
        if (mCarHireToolbarDatePickerFragment != null) {
            mCarHireToolbarDatePickerFragment.setDropOffDate(attachmentDate);
        }
    }

    private void apply() {

        // The flag is set before closing so that onDestroy does not also send the closed event.
        setIsApplyPressedTrue();
        if (getShowsDialog()) {
            dismiss();
        } else {
            getActivity().getSupportFragmentManager().popBackStack();
        }

        // When the presenter reports no change, only the no-modification event is sent and the
        // host is not called.
        if (!isAnyDateChanged()) {
            sendApplyTappedWithoutModificationAnalyticsEvent();
        } else {
            sendOnDatesChangedEvent();
        }
    }

    private void setIsApplyPressedTrue() {
        mIsApplyPressed = true;
    }

    private boolean isAnyDateChanged() {
        return mPresenter.isAnyDateChanged();
    }

    private void sendOnDatesChangedEvent() {
        final Date newPickUpDate = mPresenter.getPickupDate();
        final Date newDropOffDate = mPresenter.getDropOffDate();

        // The host is notified only when one was found in onAttach, but the apply analytics event
        // is sent in either case.
        if(mCalendarCallback!=null) {
            mCalendarCallback.onDatesChanged(newPickUpDate, newDropOffDate);
        }
        sendApplyTappedAnalyticsEvent(newPickUpDate, newDropOffDate);
    }


    private void clearAllDates() {
        mPresenter.onClearPressed();
    }

    @Override
    public void makeStartDateAndTimePickersActive() {
        onPickUpDate();
    }

    @Override
    public void onClick(View v) {
        // This fragment is the click listener for both bottom controls, so they are told apart by
        // view id.
        if (v.getId() == R.id.clearText) {
            clearAllDates();
        } else if (v.getId() == R.id.setButton) {
            apply();
        }
    }


    @Override
    public void setBottomControlsEnabled(boolean pBottomControlsVisibile) {
        animateControlsVisibility(pBottomControlsVisibile);
    }

    @Override
    public void setBottomControls(boolean pSetButtonEnabled, boolean pClearButtonEnabled) {
        mSetButton.setEnabled(pSetButtonEnabled);
        mClearText.setEnabled(pClearButtonEnabled);
    }

    @Override
    public void initLayout(AttachmentDate pickUpAttachmentDate, AttachmentDate dropOffAttachmentDate,
                           AttachmentDateSelectorType pAttachmentDateSelectorType, SelectionMode pSelectionMode,
                           Calendar calendarMinDate) {
        setPickUpDate(pickUpAttachmentDate);
        setDropOffDate(dropOffAttachmentDate);

        // A restored scroll position wins; otherwise the calendar scrolls to the month of the
        // pick-up date.
        if (mListPosition != LIST_UNSET) {
            scrollCalendarToPosition(mListPosition);
        } else {
            scrollCalendarToDate(pickUpAttachmentDate, calendarMinDate);
        }
    }

    public void scrollCalendarToDate(AttachmentDate pickUpAttachmentDate, Calendar pCalendarMinDate) {
        // Month index from the calendar's minimum date, with the pick-up read in UTC. For a
        // minimum month value of 10 and a pick-up month value of 1 in the next year: years 1,
        // months 1 − 10 = −9, index 12 − 9 = 3.
        Calendar pickUpDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        pickUpDate.setTime(pickUpAttachmentDate.getDate());
        int years = (pickUpDate.get(Calendar.YEAR) - pCalendarMinDate.get(Calendar.YEAR));
        int months = (pickUpDate.get(Calendar.MONTH) - pCalendarMinDate.get(Calendar.MONTH));
        int initSelection = years * 12 + months;
        scrollCalendarToPosition(initSelection);
    }


    @Override
    public void selectInputDateField(AttachmentDateSelectorType pDateSelectorType) {
        if (mCarHireToolbarDatePickerFragment != null) {
            mCarHireToolbarDatePickerFragment.selectInputDateField(pDateSelectorType);
        }
    }

    private void scrollCalendarToPosition(int position) {
        // Ignored when the view has not been created.
        if (mDayPickerView != null) {
            mDayPickerView.setSelection(position);
        }
    }

    private void animateControlsVisibility(boolean pBottomControlsVisibile) {
        // A running padding animation is cancelled first, so two animators never set the padding
        // at once.
        stopControlsAnimation();

        // Slide the set and clear buttons holder in or out

        animTranslateBottomControlTo(pBottomControlsVisibile ?
                        0 :
                        (int) getResources().getDimension(R.dimen.single_line_cell_with_image_height)
        );

        // Animate the day picker's bottom padding so the list leaves room for the controls
        mControlsAnimator = ValueAnimator
                .ofInt(mControlHolder.getPaddingBottom(),
                        pBottomControlsVisibile ?
                                (int) getResources().getDimension(R.dimen.single_line_cell_with_image_height) :
                                0);
        // Each animated integer becomes the day picker's bottom padding.
        mControlsAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mDayPickerView.setPadding(0, 0, 0, (int) valueAnimator.getAnimatedValue());
            }
        });

        mControlsAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mControlsAnimator.setDuration(TRANSLATION_ANIMATION_DURATION);
        // Clearing the field on cancel or end means stopControlsAnimation only ever cancels a live
        // animator.
        mControlsAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                mControlsAnimator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mControlsAnimator = null;
            }
        });
        mControlsAnimator.start();
    }

    private void animTranslateBottomControlTo(int pPos) {
        // Skips starting an animation when the holder is already at the target offset.
        if (mControlHolder.getTranslationY() != pPos) {
            mControlHolder
                    .animate()
                    .translationY(pPos)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setDuration(TRANSLATION_ANIMATION_DURATION)
                    .start();
        }
    }

    private void stopControlsAnimation() {
        // If there was an animation already ongoing, stop it
        if (mControlsAnimator != null) {
            mControlsAnimator.cancel();
            mControlsAnimator = null;
        }
    }

    /**
     * Called first in onCreate, before the presenter is built.
     */
    protected abstract void inject();

    /**
     * Sent on apply only when at least one date changed, with the presenter's new dates.
     */
    protected abstract void sendApplyTappedAnalyticsEvent(final Date pickUpDate, final Date dropOffDate);

    protected abstract void sendApplyTappedWithoutModificationAnalyticsEvent();

    /**
     * Sent from onDestroy whenever apply was not pressed.
     */
    protected abstract void sendClosedAnalyticsEvent();

    @Override
    public void onPickUpDateClicked() {
        onPickUpDate();
    }

    @Override
    public void onDropOffDateClicked() {
        onDropOffDate();
    }

    @Override
    public void onPickUpHourClicked() {
        // Makes the pick-up field active in the presenter, then opens the hour picker seeded with
        // that field's current date.
        onPickUpDate();
        startHourPicker(AttachmentDateSelectorType.START);
    }

    @Override
    public void onDropOffHourClicked() {
        onDropOffDate();
        startHourPicker(AttachmentDateSelectorType.END);
    }

    @Override
    public void onDateSelectFragmentResumed() {
        // Each time the toolbar child resumes, the presenter is asked to reinitialise.
        mPresenter.reInit();
    }

    @Override
    public void startHourPicker(AttachmentDateSelectorType attachmentDateSelectorType) {
        // START seeds the picker with the pick-up date and any other type with drop-off; it is
        // shown in the child manager so it belongs to this fragment.
        CalendarHourPicker mPicker = CalendarHourPicker.newInstance(attachmentDateSelectorType, (attachmentDateSelectorType == AttachmentDateSelectorType.START ? mPresenter.getPickupDate() : mPresenter.getDropOffDate()));
        mPicker.show(getChildFragmentManager(), CalendarHourPicker.TAG);
    }

    @Override
    public void onHourSelected(long exactTimeInMillisecond) {
        // The picked time in milliseconds is passed to the presenter unchanged.
        mPresenter.onCalendarHourValueChanged(exactTimeInMillisecond);
    }

    /**
     * Callback for the activity, parent fragment or target fragment hosting this calendar.
     * It is notified when changed dates are applied and when the calendar fragment is destroyed.
     */
    public interface CalendarCallback {

        /**
         * Called from apply only when the presenter reports a change.
         */
        void onDatesChanged(Date pNewFrom, Date pNewTo);

        /**
         * Called from every onDestroy of the calendar fragment.
         */
        void onDestroyCalendarFragmentCalled();

    }

}
