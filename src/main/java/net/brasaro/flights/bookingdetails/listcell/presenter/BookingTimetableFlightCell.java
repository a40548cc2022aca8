/*
 * Renders one departure-time option of a flight timetable in a Leanback list as a two-line text
 * cell inside a FrameLayout. onCreateViewHolder caches the localization manager and the state
 * colours on the presenter, so it must run before onBindViewHolder, which reads them. Binding maps
 * the item's numeric state (0 not available, 1 available, 2 selected) to a text colour and a
 * subtitle, and uses the localized departure time as the title. For the selected state it also
 * overlays a thin coloured bar along the bottom of the text. The container's first child is the
 * text view, and children after it are the selector bars added by this class.
 */
package net.brasaro.flights.bookingdetails.listcell.presenter;

import android.animation.LayoutTransition;
import android.content.Context;
import android.support.v17.leanback.widget.Presenter;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Date;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.listcell.model.BookingTimetableFlightItem;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.view.GoTextView;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.util.PlatformUiUtil;

public class BookingTimetableFlightCell extends Presenter {

    /**
     * Shared by every cell this presenter creates. It is replaced on each onCreateViewHolder and
     * createTextView call, and the title and subtitle builders read it at bind time.
     */
    LocalizationManager mLocalizationManager;
    /**
     * Text colours for states 2, 1 and 0, plus the highlight passed for a price drop, resolved
     * from the parent's context each time a view holder is created.
     */
    private int mSelectedColor;
    private int mAvailableColor;
    private int mNonAvailableColor;
    private int mCheaperAvailableColor;
    private int mVerticalPadding;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        mLocalizationManager = CoreUiUtil.getLocalizationManager(parent.getContext());
        mSelectedColor = ContextCompat.getColor(parent.getContext(), R.color.blue_500);
        mAvailableColor = ContextCompat.getColor(parent.getContext(), R.color.gray_primary);
        mNonAvailableColor = ContextCompat.getColor(parent.getContext(), R.color.gray_tertiary);
        mCheaperAvailableColor = ContextCompat.getColor(parent.getContext(), R.color.green_700);
        mVerticalPadding = parent.getContext().getResources().getDimensionPixelSize(R.dimen.default_padding);

        // The container is built first because addTextView attaches the text view to it as child
        // 0, which onBindViewHolder relies on when it strips extra children.
        FrameLayout container = setupContainerView(parent);
        GoTextView textView = addTextView(parent, container);

        return new BookingTimetableFlightCellViewHolder(container, textView);
    }

    private FrameLayout setupContainerView(ViewGroup parent) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutTransition layoutTransition = new LayoutTransition();
        // The layout transition animates the selector bar as it is added to or removed from the
        // container.
        container.setLayoutTransition(layoutTransition);
        return container;
    }

    private GoTextView addTextView(ViewGroup parent, ViewGroup container) {
        GoTextView textView = createTextView(parent.getContext());

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(textView, layoutParams);
        return textView;
    }

    public GoTextView createTextView(Context context) {
        // Also replaces the presenter's shared localization manager with the one for this context.
        mLocalizationManager = CoreUiUtil.getLocalizationManager(context);
        // Wrapping the context in the style resource applies its text attributes when the view is
        // constructed; onBindViewHolder later overrides only the text colour.
        GoTextView textView = new GoTextView(new ContextThemeWrapper(context, R.style.SkyDarkBody1Primary));
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setBackground(context.getResources().getDrawable(R.drawable.bg_general_cell_selector_rounded_light_transparent));
        textView.setGravity(Gravity.CENTER);

        int paddingHorizontal = context.getResources().getDimensionPixelSize(R.dimen.default_inline_padding);
        int paddingVertical = context.getResources().getDimensionPixelSize(R.dimen.default_padding);
        textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        return textView;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        BookingTimetableFlightItem timetableFlightItem = (BookingTimetableFlightItem) item;
        BookingTimetableFlightCellViewHolder vh = (BookingTimetableFlightCellViewHolder) viewHolder;
        ViewGroup container = (ViewGroup) vh.view;
        TextView textview = vh.textView;
        textview.setTextColor(getTextColor(timetableFlightItem));
        textview.setText(getTwoLineText(timetableFlightItem));
        // The item's target width, in pixels, sets both the text's minimum width and the width of
        // the selector bar added for a selected item.
        int textTargetWidthInPx = timetableFlightItem.getTextTargetWidthInPx();
        textview.setMinWidth(textTargetWidthInPx);

        // state 2: selected
        if (timetableFlightItem.getState() == 2) {
            addSelectorView(container, textTargetWidthInPx);
        } else {
            // Removes children from the end until only child 0, the text view, remains, which
            // clears a selector bar left over from an earlier bind of this recycled view.
            while (container.getChildCount() > 1) {
                container.removeViewAt(container.getChildCount() - 1);
            }
        }
    }

    /**
     * Adds a bar textTargetWidthInPx wide and 2 dp tall, with bottom gravity so the FrameLayout
     * pins it to the container's bottom edge over the lower part of the text view's area.
     */
    private void addSelectorView(ViewGroup container, int textTargetWidthInPx) {
        View view = new View(container.getContext());
        view.setBackgroundColor(ContextCompat.getColor(container.getContext(), R.color.blue));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(textTargetWidthInPx, CoreUiUtil.dpToPx(2, container.getContext()));
        layoutParams.gravity = Gravity.BOTTOM;
        view.setLayoutParams(layoutParams);
        container.addView(view, layoutParams);
    }

    /**
     * The title is the departure time and the subtitle is the state text. The third argument is
     * the price-drop colour when the delta price is negative and 0 otherwise.
     */
    public CharSequence getTwoLineText(BookingTimetableFlightItem timetableFlightItem) {
        String title = getTitleText(timetableFlightItem);
        String subtitle = getSubtitleText(timetableFlightItem);
        return PlatformUiUtil.createToolbarTwoLineTitle(title, subtitle, timetableFlightItem.getDeltaPrice() < 0 ? mCheaperAvailableColor : 0);
    }

    private String getTitleText(BookingTimetableFlightItem timetableFlightItem) {
        Date departureDate = timetableFlightItem.getFlightLeg().getDepartureDate();

        // A leg without a departure date yields an empty title instead of a formatted time.
        return departureDate != null ? mLocalizationManager.getLocalizedTime(departureDate) : "";
    }

    // states: 0 not available, 1 available, 2 selected
    private String getSubtitleText(BookingTimetableFlightItem timetableFlightItem) {
        String subtitle;
        if (timetableFlightItem.getState() == 1) {
            subtitle = getDeltaPriceText(timetableFlightItem);
        } else if (timetableFlightItem.getState() == 2) {
            subtitle = mLocalizationManager.getLocalizedString(R.string.booking_timetableselected);
        } else if (timetableFlightItem.getState() == 0) {
            subtitle = mLocalizationManager.getLocalizedString(R.string.booking_timetablenotavailable);
        } else {
            // Any state other than 0, 1 or 2 throws, so every bound item must carry one of these
            // states.
            throw new RuntimeException("Unknown BookingTimetableFlightItem state");
        }
        return subtitle;
    }

    private String getDeltaPriceText(BookingTimetableFlightItem timetableFlightItem) {
        String subtitle;
        // Double.MIN_VALUE is the smallest positive double, so this range holds only zero and
        // ±MIN_VALUE; any real price change, however small, takes one of the signed branches.
        if (-Double.MIN_VALUE <= timetableFlightItem.getDeltaPrice() && timetableFlightItem.getDeltaPrice() <= Double.MIN_VALUE) {
            subtitle = mLocalizationManager.getLocalizedString(R.string.booking_timetablesameprice);
        } else if (timetableFlightItem.getDeltaPrice() > 0) {
            // The sign is added here and the amount is passed as an absolute value. For example,
            // 12.5 becomes "+" plus the localized currency of 12.5, and -8 becomes "-" plus that
            // of 8.
            subtitle = "+" + mLocalizationManager.getLocalizedCurrency(Math.abs(timetableFlightItem.getDeltaPrice()), true);
        } else {
            subtitle = "-" + mLocalizationManager.getLocalizedCurrency(Math.abs(timetableFlightItem.getDeltaPrice()), true);
        }
        return subtitle;
    }

    private int getTextColor(BookingTimetableFlightItem timetableFlightItem) {
        int textColor;
        if (timetableFlightItem.getState() == 1) {
            textColor = mAvailableColor;
        } else if (timetableFlightItem.getState() == 2) {
            textColor = mSelectedColor;
        } else if (timetableFlightItem.getState() == 0) {
            textColor = mNonAvailableColor;
        } else {
            // Uses the same state mapping as getSubtitleText, so an unknown state throws here
            // first, because onBindViewHolder sets the colour before the text.
            throw new RuntimeException("Unknown BookingTimetableFlightItem state");
        }
        return textColor;
    }

    /**
     * Leaves the view as is. A selector bar added for a selected item is removed in
     * onBindViewHolder when the cell is next bound to a non-selected item.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * Holds the container as the holder's view plus a direct reference to its text view, so
     * binding needs no child lookup.
     */
    public static class BookingTimetableFlightCellViewHolder extends ViewHolder {

        TextView textView;

        public BookingTimetableFlightCellViewHolder(View itemView, TextView textView) {
            super(itemView);
            this.textView = textView;
        }
    }
}
