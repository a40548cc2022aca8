/*
 * Shows one flight leg as a header with the departure date and an origin-to-destination label,
 * followed by a single leg view chosen by the number of stops. setLegData fills the header, then
 * setLegView decides whether the view already at child index LEGVIEW_POS can be updated in place
 * or must be replaced. A leg with 0 stops is shown as a DirectLegView wrapped in a bordered
 * FrameLayout, and any other leg as a bordered NonDirectLegView. A replacement first removes every
 * child from LEGVIEW_POS onward, so afterwards only one leg view follows the kept children.
 */
package net.brasaro.flights.bookingdetails.view.v2.summary;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;

import java.util.Date;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.view.v2.legs.DirectLegView;
import net.brasaro.flights.bookingdetails.view.v2.legs.NonDirectLegView;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.view.GoTextView;
import net.brasaro.localization.manager.LocalizationManager;

/**
 * Class implementing flight leg in booking flow summary.
 * It displays:
 *  Departure date and origin/destination label in the header
 *  A leg view below the header.
 * In case of direct flights (no stops) a direct leg view is displayed.
 * Otherwise a non direct leg view is displayed.
 */

public class SummaryLegView extends LinearLayout {

    /**
     * This is the index of the leg view among this layout's children; children before it are kept
     * when the leg view is replaced.
     */
    public static final int LEGVIEW_POS = 1;
    LinearLayout mHeader;

    GoTextView mDate;
    GoTextView mLabel;
    LocalizationManager mLocalizationManager;

    public SummaryLegView(Context context) {
        super(context);
        init();
    }

    public SummaryLegView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SummaryLegView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setLegData(DetailedFlightLeg leg, int legNum, View.OnClickListener clickListener) {
        // leg must be non-null, since it is dereferenced here and again in setLegView.
        setDateText(mDate, leg.getDepartureDate());
        setLabelText(mLabel, leg);
        setLegView(leg, legNum, clickListener);
    }



    private void setDateText(TextView dateLabel, Date date) {
        dateLabel.setText(mLocalizationManager.getLocalizedDate(date, R.string.common_datepattern_full_named_day_day_of_month_full_month));
    }

    private void setLabelText(TextView labelText, DetailedFlightLeg leg) {
        // If the origin or destination is missing, the label keeps the text from a previous bind.
        if (leg != null && leg.getOrigin() != null && leg.getDestination() != null) {
            labelText.setText(mLocalizationManager.getLocalizedString(R.string.common_flightsto, new String[]{leg.getOrigin().getName(), leg.getDestination().getName()}));
        }
    }

    private void setLegView(DetailedFlightLeg leg, int legNum, View.OnClickListener clickListener) {
        // Having no child at LEGVIEW_POS means no leg view exists yet, so one is added.
        if (LEGVIEW_POS < getChildCount()) {
            View child = getChildAt(LEGVIEW_POS);
            // Trace: a FrameLayout child with a 0-stop leg takes the else branch and reuses its
            // DirectLegView. A NonDirectLegView child is reused only when the leg has more than 1
            // stop, so a 1-stop leg, or a 0-stop leg over a NonDirectLegView, builds a fresh view.
            if (!(child instanceof FrameLayout) || leg.getStopsCount() != 0) {
                if (child instanceof NonDirectLegView && leg.getStopsCount() > 1) {
                    NonDirectLegView nonDirectLegView = (NonDirectLegView) child;
                    setNonDirectLegData(leg, legNum, clickListener, nonDirectLegView);
                } else {
                    //Leg view doesn't match add another one
                    addLegView(leg, legNum, clickListener);
                }
            } else {
                //The previous view is already direct leg view, update it's content
                FrameLayout container = (FrameLayout) child;
                // The FrameLayout built in addLegView holds the DirectLegView as its only child,
                // so index 0 is cast directly.
                DirectLegView directLegView = (DirectLegView) container.getChildAt(0);
                setDirectLegData(leg, legNum, clickListener, directLegView);
            }
        } else {
            addLegView(leg, legNum, clickListener);
        }
    }



    private void removeUnnecessaryViews(int firstToRemove) {
        while (getChildCount() > firstToRemove) {
            // Children are removed from the end so the indices of the rest stay valid; nothing
            // happens when there are already firstToRemove or fewer children.
            removeViewAt(getChildCount() - 1);
        }
    }

    private void addLegView(DetailedFlightLeg leg, int legNum, View.OnClickListener clickListener) {
        // Any old leg view is cleared first, so the new view is added right after the kept
        // children.
        removeUnnecessaryViews(LEGVIEW_POS);

        if (leg.getStopsCount() == 0) {
            DirectLegView legView = new DirectLegView(getContext());
            legView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_general_cell_selector_light_transparent));

            // The same inline padding is applied both to the leg view and to the frame around it.
            int padding = getResources().getDimensionPixelSize(R.dimen.default_inline_padding);
            legView.setPadding(padding, padding, padding, padding);

            setDirectLegData(leg, legNum, clickListener, legView);

            FrameLayout frameLayout = new FrameLayout(getContext());
            frameLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.card_border_with_padding));
            frameLayout.setPadding(padding, padding, padding, padding);
            frameLayout.addView(legView);

            addView(frameLayout);
        } else {
            NonDirectLegView legView = new NonDirectLegView(getContext());
            legView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.card_border_with_padding));
            setNonDirectLegData(leg, legNum, clickListener, legView);

            addView(legView);
        }
    }

    private void setNonDirectLegData(DetailedFlightLeg leg, int legNum, View.OnClickListener clickListener, NonDirectLegView legView) {
        legView.setLeg(leg, legNum, clickListener);
    }

    private void setDirectLegData(DetailedFlightLeg leg, int legNum, View.OnClickListener clickListener, DirectLegView legView) {
        legView.bindData(leg, legNum);
        // The listener is set on the DirectLegView itself, and passing null clears an earlier one.
        legView.setOnClickListener(clickListener);
    }

     private void init() {
        // The localization manager must be set before any binding, because the date and label text
        // both use it.
        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.view_booking_v2_leg_summary,
                this
        );
        setOrientation(VERTICAL);

        mHeader = (LinearLayout) view.findViewById(R.id.leg_header);

        mDate = (GoTextView) view.findViewById(R.id.leg_date);
        mLabel = (GoTextView) view.findViewById(R.id.leg_label);
    }

}
