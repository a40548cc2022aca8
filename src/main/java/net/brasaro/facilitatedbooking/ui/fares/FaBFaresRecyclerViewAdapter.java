/*
 * Shows one row per fare offer with a radio button, a title and a total price, plus a collapsible
 * details area listing fare conditions with clickable links, paid services and per-segment baggage
 * allowances. Only one row is checked at a time. Each row is compared against the position in
 * selectedFare when it is bound, and checking a radio button stores that button's tag as the new
 * selection, rebinds all rows and reports the index to the listener. The list starts as whatever
 * is passed in and is replaced through setData. Translated labels come from the translation
 * manager and prices are formatted by the price handler.
 */
package net.brasaro.facilitatedbooking.ui.fares;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import net.brasaro.facilitatedbooking.data.PriceHandler;
import net.brasaro.facilitatedbooking.data.TranslationManager;
import net.brasaro.facilitatedbooking.data.api.v3.model.Offer;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;

/**
 * Used to display a list of possible fares for the respective booking
 */

public class FaBFaresRecyclerViewAdapter extends RecyclerView.Adapter<FaBFaresRecyclerViewAdapter.FaresViewHolder> {
    private List<Offer> fares;

    /**
     * Adapter position of the checked row; rows are compared against it in onBindViewHolder, and
     * it is overwritten whenever a radio button becomes checked.
     */
    private int selectedFare = 0;

    private final PriceHandler priceHandler;

    private final TranslationManager translationManager;

    public interface FareSelectedListener {
        void onSelected(int index);
    }

    /**
     * May be null; the check-change listener tests for that before calling it.
     */
    private final FareSelectedListener fareSelectedListener;

    public FaBFaresRecyclerViewAdapter(List<Offer> fares, int selected, FareSelectedListener fareSelectedListener, TranslationManager translationManager, PriceHandler priceHandler)  {
        this.fares = fares;
        this.selectedFare = selected;
        this.fareSelectedListener = fareSelectedListener;
        this.translationManager = translationManager;
        this.priceHandler = priceHandler;
    }

    // onCheckChanged for each of the radio buttons being rendered
    private final CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // The tag is the row position set in onBindViewHolder, boxed as an Integer and
                // unboxed here. Only the checked transition counts, so the unchecked event from
                // the previously selected button is ignored.
                selectedFare = (int) buttonView.getTag();
                // Rebinding every row unchecks the previously selected row's button, because
                // onBindViewHolder sets each button from selectedFare.
                notifyDataSetChanged();
                if (fareSelectedListener != null) {
                    fareSelectedListener.onSelected(selectedFare);
                }
            }
        }
    };

    @Override
    public FaBFaresRecyclerViewAdapter.FaresViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final FaBFaresRecyclerViewAdapter.FaresViewHolder faresViewHolder;

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fab_fares_row, parent, false);

        faresViewHolder = new FaresViewHolder(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the row checks its radio button, which fires the shared
                // listener and so selects the fare. Tapping a row that is already checked changes
                // nothing and reports nothing.
                faresViewHolder.selectedRadioButton.setChecked(true);
            }
        });

        // One listener object serves all rows and tells them apart by the button's tag, not by the
        // holder.
        faresViewHolder.selectedRadioButton.setOnCheckedChangeListener(listener);

        faresViewHolder.fareDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //create animated transition between GONE-VISIBLE
                AutoTransition autoTransition = new AutoTransition();
                autoTransition.setDuration(250);
                // The transition is started on the RecyclerView itself, so the rows below the
                // expanding or collapsing details slide along instead of jumping.
                TransitionManager.beginDelayedTransition(parent, autoTransition);

                boolean visible = faresViewHolder.fareDetailsLayout.getVisibility() == View.VISIBLE;
                faresViewHolder.fareDetailsLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
                // visible holds the state before the toggle: a panel that was showing is now
                // hidden and the button offers Details again, otherwise it offers Hide.
                faresViewHolder.fareDetailsButton.setText(visible ? translationManager.getLocalisedString("FAB_DetailsButton") : translationManager.getLocalisedString("FAB_HideButton"));
            }
        });

        // set the button texts and titles
        faresViewHolder.fareDetailsButton.setText(translationManager.getLocalisedString("FAB_DetailsButton"));
        // Section titles do not depend on the offer, so they are set once per inflated row rather
        // than on every bind.
        faresViewHolder.fareConditionsTitleTextView.setText(translationManager.getLocalisedString("FAB_FareConditionsTitle"));
        faresViewHolder.fareServicesTitleTextView.setText(translationManager.getLocalisedString("FAB_ServicesTitle"));
        faresViewHolder.fareBaggageTitleTextView.setText(translationManager.getLocalisedString("FAB_BaggageTitle"));

        return faresViewHolder;
    }

    @Override
    public void onBindViewHolder(FaBFaresRecyclerViewAdapter.FaresViewHolder holder, int position) {
        Offer offer = fares.get(position);

        holder.titleTextView.setText(offer.getMarketingName());
        holder.priceTextView.setText(priceHandler.formatPrice(offer.getPrices().getTotal()));

        // The listener is removed before the checked state is changed so that setting it while
        // binding is not taken as a user selection and does not trigger notifyDataSetChanged from
        // inside a bind; it is put back after the state is set.
        holder.selectedRadioButton.setOnCheckedChangeListener(null);
        // Rows are recycled, so the tag is refreshed on every bind to point at the position now
        // shown.
        holder.selectedRadioButton.setTag(position);

        // The checked row gets the dark price color and all others the greyish purple one. Both
        // branches set the color because a recycled row may still carry the other one.
        if (position == selectedFare) {
            if (!holder.selectedRadioButton.isChecked()) {
                holder.selectedRadioButton.setChecked(true);
            }
            holder.priceTextView.setTextColor(holder.titleTextView.getContext().getResources().getColor(R.color.dark));
        } else {
            holder.priceTextView.setTextColor(holder.titleTextView.getContext().getResources().getColor(R.color.greyish_purple));
            holder.selectedRadioButton.setChecked(false);
        }

        holder.selectedRadioButton.setOnCheckedChangeListener(listener);

        // Each disclosure entry becomes one paragraph, separated from the next by a blank line,
        // and an entry with a link becomes a link over its own text only.
        if (offer.getFareDisclosure() != null && offer.getFareDisclosure().size() > 0) {
            // FareDisclosure can have links. Print the text and make the links working.
            SpannableStringBuilder fareConditions = new SpannableStringBuilder();

            for (int i = 0; i < offer.getFareDisclosure().size(); i++) {
                Offer.FareDisclosure fareDisclosure = offer.getFareDisclosure().get(i);
                fareConditions.append(fareDisclosure.getText());

                if (fareDisclosure.hasLink()) {
                    URLSpan urlSpan = new URLSpan(fareDisclosure.getLink());
                    // The span starts at the builder length minus the text just appended, so it
                    // covers exactly that entry. For example, with 12 characters already present
                    // and a 5-character text, the span runs from 12 to 17. Exclusive bounds keep
                    // the separator appended next from joining the link.
                    fareConditions.setSpan(urlSpan, fareConditions.length() - fareDisclosure.getText().length(), fareConditions.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (i != offer.getFareDisclosure().size() - 1) {
                    fareConditions.append("\n")
                            .append("\n");
                }
            }

            holder.fareConditionsTitleTextView.setVisibility(View.VISIBLE);
            holder.fareConditionsTextView.setVisibility(View.VISIBLE);
            holder.fareConditionsTextView.setText(fareConditions);
            // Without LinkMovementMethod the URL spans are drawn but taps on them do nothing.
            holder.fareConditionsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // no fare conditions. Hide.
            holder.fareConditionsTitleTextView.setVisibility(View.GONE);
            holder.fareConditionsTextView.setVisibility(View.GONE);
        }

        // services are displayed if there are any
        if (offer.getServices() != null && offer.getServices().size() > 0) {
            StringBuilder services = new StringBuilder();

            for (int i = 0; i < offer.getServices().size(); i++) {
                Offer.Service service = offer.getServices().get(i);
                services.append(service.getName());

                // A service price is shown only when it is greater than zero; a price of 0 leaves
                // just the name, with no trailing space or number.
                if (service.getPrice() > 0) {
                    services.append(" ").append(service.getPrice());
                }

                // The blank-line separator goes only between entries, never after the last one.
                if (i != offer.getServices().size() - 1) {
                    services.append("\n")
                            .append("\n");
                }
            }

            holder.fareServicesTitleTextView.setVisibility(View.VISIBLE);
            holder.fareServicesTextView.setVisibility(View.VISIBLE);
            holder.fareServicesTextView.setText(services.toString());
        } else {
            // no services. Hide.
            holder.fareServicesTitleTextView.setVisibility(View.GONE);
            holder.fareServicesTextView.setVisibility(View.GONE);
        }

        // Baggage text is built per segment, then per allowance, then per measurement. Segments
        // and allowances are each separated by a single newline. Every allowance contributes its
        // hold-or-carry line and a "quantity x bag type" line, each ending in a newline.
        if (offer.getSegments() != null && offer.getSegments().size() > 0) {
            StringBuilder baggage = new StringBuilder();

            List<Offer.Segment> segments = offer.getSegments();

            for (int i = 0; i < segments.size(); i++) {
                Offer.Segment segment = segments.get(i);

                // add new line between segments
                if (i > 0) {
                    baggage.append("\n");
                }

                List<Offer.BaggageAllowance> baggageAllowances = segment.getBaggageAllowance();
                for (int j = 0; j < baggageAllowances.size(); j++) {
                    Offer.BaggageAllowance baggageAllowance = baggageAllowances.get(j);

                    // add new line between baggage allowances
                    if (j > 0) {
                        baggage.append("\n");
                    }

                    baggage.append(baggageAllowance.getHoldOrCarry());
                    baggage.append("\n");
                    baggage.append(baggageAllowance.getQuantity()).append(" x ");
                    baggage.append(baggageAllowance.getBagType());
                    baggage.append("\n");
                    List<Offer.Measurement> measurements = baggageAllowance.getMeasurement();
                    // The first measurement is written bare and each later one in parentheses
                    // followed by a newline. For example, metric measurements 55, 40, 20 with
                    // weight 10 and 30, 20, 10 with weight 0 give "55x40x20cm, 10kg (30x20x10cm)"
                    // and a newline.
                    for (int k = 0; k < measurements.size(); k++) {
                        // add ( in front of measurement
                        if (k > 0) {
                            baggage.append(" (");
                        }

                        Offer.Measurement measurement = measurements.get(k);

                        baggage.append(measurement.getLength()).append("x");
                        baggage.append(measurement.getWidth()).append("x");
                        baggage.append(measurement.getHeight())
                                .append(measurement.getUnit().equals("metric") ? "cm" : "in");

                        // add weight if not 0
                        if (measurement.getWeight() > 0) {
                            baggage.append(", ").append(measurement.getWeight())
                                    .append(measurement.getUnit().equals("metric") ? "kg" : "lbs");
                        }

                        // add ) at the end of measurement
                        if (k > 0) {
                            baggage.append(")");
                            baggage.append("\n");
                        }
                    }
                }
            }
            // If there are not baggage options, those fields will be hidden
            if (baggage.length() > 0) {
                holder.fareBaggageTitleTextView.setVisibility(View.VISIBLE);
                holder.fareBaggageTextView.setVisibility(View.VISIBLE);
                holder.fareBaggageTextView.setText(baggage.toString());
            } else {
                // no text to be displayed. Hide.
                holder.fareBaggageTitleTextView.setVisibility(View.GONE);
                holder.fareBaggageTextView.setVisibility(View.GONE);
            }
        } else {
            // no segments. Hide.
            holder.fareBaggageTitleTextView.setVisibility(View.GONE);
            holder.fareBaggageTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the current list; the activity starts the adapter with an empty list, so nothing
        // shows until setData supplies offers.
        return fares.size();
    }

    public void setData(List<Offer>  fares) {
        // Replaces the list that getItemCount and onBindViewHolder read; the selection index is
        // kept as it is.
        this.fares = fares;
    }

    /**
     * Looks up every child view once when the row is inflated, so binding only sets values on
     * cached references.
     */
    public static class FaresViewHolder extends RecyclerView.ViewHolder {
        RadioButton selectedRadioButton;
        TextView titleTextView;
        TextView priceTextView;

        Button fareDetailsButton;
        ViewGroup fareDetailsLayout;

        TextView fareConditionsTitleTextView;
        TextView fareConditionsTextView;
        TextView fareServicesTitleTextView;
        TextView fareServicesTextView;
        TextView fareBaggageTitleTextView;
        TextView fareBaggageTextView;

        public FaresViewHolder(View itemView) {
            super(itemView);

            selectedRadioButton = (RadioButton) itemView.findViewById(R.id.fab_fares_row_selected_radio_button);
            titleTextView = (TextView) itemView.findViewById(R.id.fab_fares_row_title_text_view);
            priceTextView = (TextView) itemView.findViewById(R.id.fab_fares_row_price_text_view);

            fareDetailsButton = (Button) itemView.findViewById(R.id.fab_fares_row_details_button);
            fareDetailsLayout = (ViewGroup) itemView.findViewById(R.id.fab_fares_row_details_layout);

            fareConditionsTitleTextView = (TextView) itemView.findViewById(R.id.fab_fares_row_fare_conditions_title_text_view);
            fareConditionsTextView = (TextView) itemView.findViewById(R.id.fab_fares_conditions_text_view);
            fareServicesTitleTextView = (TextView) itemView.findViewById(R.id.fab_fares_row_services_title_text_view);
            fareServicesTextView = (TextView) itemView.findViewById(R.id.fab_fares_services_text_view);
            fareBaggageTitleTextView = (TextView) itemView.findViewById(R.id.fab_fares_row_baggage_title_text_view);
            fareBaggageTextView = (TextView) itemView.findViewById(R.id.fab_fares_baggage_text_view);
        }
    }
}
