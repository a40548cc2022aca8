/*
 * Shows a scrollable no-results panel with buttons to move the search date by one, two, seven or
 * fourteen days, change airport, or start a new search. init inflates the layout, gives it an
 * analytics name and looks up its children. Each button found in the layout gets a debounced click
 * handler that first hides this view and then calls the matching method on the registered
 * NoResultsEvent listener. showVariantB and showVariantC switch which of two date-adjust layouts
 * is visible.
 */
package net.brasaro.flights.dayview.view.experiment.noresult;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import net.brasaro.flights.dayview.R;
import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.go.core.view.GoRelativeLayout;

public class NoResultView extends ScrollView {

    /**
     * Receives the panel's button taps; each method is called after the view has already been
     * hidden.
     */
    public interface NoResultsEvent {
        void onPlusOneDayTapped();
        void onPlusTwoDaysTapped();
        void onPlusSevenDaysTapped();
        void onPlusFourteenDaysTapped();
        void onChangeAirportTapped();
        void onNewSearchTapped();
    }

    Button mPlusOneDayButton;
    Button mPlusTwoDaysButton;
    Button mPlusSevenDaysButton;
    Button mPlusFourteenDaysButton;
    Button mNewSearcButton;
    Button mChangeAirportButton;
    TextView mNoResultsErrorText;
    TextView mNoResultsRefineText;
    LinearLayout mAdjustDatesLayoutB;
    LinearLayout mAdjustDatesLayoutC;
    View mNoResultsDivider;

    /**
     * Null until setNoResultEventListener is called. The click handlers use it without a null
     * check, so it must be set before any button can be tapped.
     */
    NoResultsEvent mNoResultEventListener;

    public NoResultView(Context context) {
        super(context);
        init();
    }

    public NoResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated without attaching so the cast applies to the layout's own root, which can then
        // be configured before addView makes it the ScrollView's only direct child.
        GoRelativeLayout view = (GoRelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_experiment_noresults, this, false);
        view.setAnalyticsName("NoResultView");
        addView(view);
        mNoResultsErrorText = (TextView) view.findViewById(R.id.noResultsErrorText);
        mNoResultsRefineText = (TextView) view.findViewById(R.id.noResultsRefineText);
        mAdjustDatesLayoutB = (LinearLayout) view.findViewById(R.id.adjustDatesLayoutB);
        mAdjustDatesLayoutC = (LinearLayout) view.findViewById(R.id.adjustDatesLayoutC);
        mPlusOneDayButton = (Button) view.findViewById(R.id.plusOneDayButton);
        mPlusTwoDaysButton = (Button) view.findViewById(R.id.plusTwoDaysButton);
        mPlusSevenDaysButton = (Button) view.findViewById(R.id.plusSevenDaysButton);
        mPlusFourteenDaysButton = (Button) view.findViewById(R.id.plusFourteenDaysButton);
        mChangeAirportButton = (Button) view.findViewById(R.id.changeAirportButton);
        mNoResultsDivider = view.findViewById(R.id.noResultsDivider);
        mNewSearcButton = (Button) view.findViewById(R.id.newSearchButton);

        // Each button is optional in the layout; a button the layout lacks simply gets no handler.
        if (mPlusOneDayButton != null) {
            mPlusOneDayButton.setOnClickListener(new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // hide runs before the callback, so the listener acts with the panel already
                    // gone and may call show again.
                    hide();
                    mNoResultEventListener.onPlusOneDayTapped();
                }
            });
        }

        if (mPlusTwoDaysButton != null) {
            mPlusTwoDaysButton.setOnClickListener(new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    hide();
                    mNoResultEventListener.onPlusTwoDaysTapped();
                }
            });
        }

        if (mPlusSevenDaysButton != null) {
            mPlusSevenDaysButton.setOnClickListener(new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    hide();
                    mNoResultEventListener.onPlusSevenDaysTapped();
                }
            });
        }

        if (mPlusFourteenDaysButton != null) {
            mPlusFourteenDaysButton.setOnClickListener(new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    hide();
                    mNoResultEventListener.onPlusFourteenDaysTapped();
                }
            });
        }

        if (mChangeAirportButton != null) {
            mChangeAirportButton.setOnClickListener(new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    hide();
                    mNoResultEventListener.onChangeAirportTapped();
                }
            });
        }

        if (mNewSearcButton != null){
            mNewSearcButton.setOnClickListener(new TimedDebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    hide();
                    mNoResultEventListener.onNewSearchTapped();
                }
            });
        }
    }

    /**
     * show and hide only toggle visibility; the buttons and listener stay wired in both states.
     */
    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the hidden panel takes up no layout space.
        setVisibility(View.GONE);
    }

    public void setNoResultEventListener(NoResultsEvent ev){
        mNoResultEventListener = ev;
    }

    /**
     * Unlike the buttons, these layouts are used without null checks, so the inflated layout must
     * contain both adjustDatesLayoutB and adjustDatesLayoutC.
     */
    public void showVariantB() {
        mAdjustDatesLayoutC.setVisibility(View.GONE);
        mAdjustDatesLayoutB.setVisibility(View.VISIBLE);
    }

    /**
     * The mirror of showVariantB: it hides layout B and shows layout C, so only one date-adjust
     * layout is visible after either call.
     */
    public void showVariantC() {
        mAdjustDatesLayoutB.setVisibility(View.GONE);
        mAdjustDatesLayoutC.setVisibility(View.VISIBLE);
    }
}
