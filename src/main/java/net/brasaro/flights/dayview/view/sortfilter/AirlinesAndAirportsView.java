/*
 * Shows two filter buttons, one for airports and one for airlines, each summarising which entries
 * are still included, and opens a selection dialog when one is tapped. setAirlinesAndAirports
 * stores the lists and excluded key sets. setExcludedAirports and setExcludedAirlines turn those
 * sets into per-model selected flags and button text, and they dim and disable a button when too
 * few entries exist to filter. The dialog returns the chosen keys through one of two callbacks.
 * Each callback rebuilds the excluded set as every key not chosen and forwards it to the
 * AirlinesAndAirportsChanged listener. initViews reattaches a callback to a dialog that the
 * fragment manager still holds under its tag.
 */
package net.brasaro.flights.dayview.view.sortfilter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import net.brasaro.flights.dayview.R;
import net.brasaro.flights.dayview.fragment.dialog.AirlinesAndAirportsDialog;
import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.go.core.mortar.FragmentContextWrapper;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.model.AirlinesAndAirportsModel;

public class AirlinesAndAirportsView extends LinearLayout {
    /**
     * Marks int parameters that take AIRPORTS_TYPE or AIRLINES_TYPE; it declares no retention or
     * allowed values of its own.
     */
    public @interface SelectableType {}

    /**
     * Fragment tags used both to show each dialog and to find it again in initViews after the view
     * is recreated.
     */
    static final String AIRPORTS = "AirportsDialog";
    static final String AIRLINES = "AirlinesDialog";
    /**
     * Passed to getButtonText and getLocalisationForAll, where any value other than AIRPORTS_TYPE
     * selects the airline strings.
     */
    static final int AIRPORTS_TYPE = 0;
    static final int AIRLINES_TYPE = 1;
    /**
     * Hold the lists from the last non-null setAirlinesAndAirports arguments; they start empty so
     * size checks and loops work before data arrives.
     */
    ArrayList<AirlinesAndAirportsModel> mAirports = new ArrayList<>(0);
    /**
     * Keys filtered out; an empty set means nothing is excluded and is reported to the listener as
     * null.
     */
    Set<String> mExcludedAirports = new HashSet<>(0);
    ArrayList<AirlinesAndAirportsModel> mAirlines = new ArrayList<>(0);
    Set<String> mExcludedAirlines = new HashSet<>(0);
    /**
     * Keys currently selected, rebuilt by calculateSelectedAirlines and calculateSelectedAirports;
     * the callbacks compare dialog results against these to skip unchanged selections.
     */
    Set<String> selectedAirlines = new HashSet<>(0);
    Set<String> selectedAirports = new HashSet<>(0);
    TextView mAirport;
    TextView mAirline;
    ProgressBar mProgressBar;
    LinearLayout mAirportHolder;
    LinearLayout mAirlineHolder;
    LocalizationManager mLocalizationManager;
    AirlinesAndAirportsChanged mAirlinesAndAirportsChanged;

    /**
     * Applies a dialog result for airlines. Example: airlines A, B and C with B and C chosen give
     * excluded {A} and selected {B, C}, and the button reads "B, C".
     */
    AirlinesAndAirportsDialog.AirlinesAndAirportsCallback mAirlinesCallback =
            new AirlinesAndAirportsDialog.AirlinesAndAirportsCallback() {
                @Override
                public void onSelectionChanged(ArrayList<String> selectedStrings) {
                    // Compares as sets in both directions, so order and duplicates are ignored; an
                    // identical selection leaves state, text and listener untouched.
                    if (!selectedAirlines.containsAll(selectedStrings) || !selectedStrings.containsAll(selectedAirlines)) {
                        // The set is cleared in place, so any holder of this same instance,
                        // including the listener from an earlier call, sees the new contents.
                        mExcludedAirlines.clear();

                        if (mAirlines != null) {
                            for (AirlinesAndAirportsModel am : mAirlines) {
                                // Each model key missing from the chosen strings becomes excluded;
                                // chosen strings that match no model are ignored.
                                if (!selectedStrings.contains(am.getKey())) {
                                    mExcludedAirlines.add(am.getKey());
                                }
                            }
                        }
                        // Must follow the rebuild so the selected flags and selectedAirlines match
                        // the new exclusion before the next comparison.
                        calculateSelectedAirlines();

                        // Only the text is refreshed here; the size-based dimming in
                        // setExcludedAirlines is not re-run.
                        mAirline.setText(getButtonText(mExcludedAirlines,
                                mAirlines,
                                AIRLINES_TYPE));

                        if (mAirlinesAndAirportsChanged != null) {
                            // An empty exclusion is sent as null, meaning no airline filter;
                            // otherwise the field's own set instance is passed.
                            mAirlinesAndAirportsChanged.onAirlinesChanged(mExcludedAirlines.isEmpty() ? null : mExcludedAirlines, mAirlines);
                        }
                    }
                }
            };
    /**
     * Same steps as the airline callback, applied to the airport fields and reported through
     * onAirportsChanged.
     */
    AirlinesAndAirportsDialog.AirlinesAndAirportsCallback mAirportsCallback =
            new AirlinesAndAirportsDialog.AirlinesAndAirportsCallback() {
                @Override
                public void onSelectionChanged(ArrayList<String> selectedStrings) {
                    if (!selectedAirports.containsAll(selectedStrings) || !selectedStrings.containsAll(selectedAirports)) {
                        mExcludedAirports.clear();

                        if (mAirports != null) {
                            for (AirlinesAndAirportsModel am : mAirports) {
                                if (!selectedStrings.contains(am.getKey())) {
                                    mExcludedAirports.add(am.getKey());
                                }
                            }
                        }
                        calculateSelectedAirports();

                        mAirport.setText(getButtonText(mExcludedAirports,
                                mAirports,
                                AIRPORTS_TYPE));

                        if (mAirlinesAndAirportsChanged != null) {
                            mAirlinesAndAirportsChanged.onAirportsChanged(mExcludedAirports.isEmpty() ? null : mExcludedAirports, mAirports);
                        }
                    }
                }
            };

    public AirlinesAndAirportsView(Context context) {
        super(context);
        initViews();
    }

    public AirlinesAndAirportsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AirlinesAndAirportsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Builds a new list of deepCopy results for the dialog rather than handing it mAirports
     * itself; the result comes back through mAirportsCallback.
     */
    void onAirportClick() {
        ArrayList<AirlinesAndAirportsModel> inputList = new ArrayList<>();
        for (AirlinesAndAirportsModel aam : mAirports) {
            inputList.add(aam.deepCopy());
        }

        AirlinesAndAirportsDialog dialog = AirlinesAndAirportsDialog.newInstance(inputList,
                getResources().getString(R.string.analytics_name_filter_airports_list));
        dialog.setAirlinesAndAirportsCallback(mAirportsCallback);
        // The cast chain requires the context to be a FragmentContextWrapper around an
        // AppCompatActivity, or a ClassCastException is thrown. The tag lets initViews find the
        // dialog after recreation.
        dialog.show(((AppCompatActivity) ((FragmentContextWrapper) getContext()).getBaseContext()).getSupportFragmentManager(), AIRPORTS);
    }

    void onAirlineClick() {
        ArrayList<AirlinesAndAirportsModel> inputList = new ArrayList<>();
        for (AirlinesAndAirportsModel aam : mAirlines) {
            inputList.add(aam.deepCopy());
        }

        AirlinesAndAirportsDialog dialog = AirlinesAndAirportsDialog.newInstance(inputList,
                getResources().getString(R.string.analytics_name_filter_airlines_list));
        dialog.setAirlinesAndAirportsCallback(mAirlinesCallback);
        dialog.show(((AppCompatActivity) ((FragmentContextWrapper) getContext()).getBaseContext()).getSupportFragmentManager(), AIRLINES);
    }

    /**
     * Null collections keep the previous lists, and null exclusion sets become empty. Non-null
     * sets are copied into new HashSets, so later changes to the caller's sets do not reach this
     * view.
     */
    public void setAirlinesAndAirports(Collection<AirlinesAndAirportsModel> foundAirports,
                                       Collection<AirlinesAndAirportsModel> foundAirlines,
                                       Set<String> excludedAirports,
                                       Set<String> excludedAirlines) {

        if (foundAirports != null) {
            mAirports = new ArrayList<>(foundAirports);
        }
        if (foundAirlines != null) {
            mAirlines = new ArrayList<>(foundAirlines);
        }
        // Lists must be assigned before these calls, because the setters branch on list size.
        setExcludedAirlines(excludedAirlines == null ? new HashSet<String>() : new HashSet<>(excludedAirlines));
        setExcludedAirports(excludedAirports == null ? new HashSet<String>() : new HashSet<>(excludedAirports));

        hideProgressbar();
        // Runs after the setExcluded calls, so the enabled state here depends only on whether each
        // list is empty.
        mAirlineHolder.setEnabled(!mAirlines.isEmpty());
        mAirportHolder.setEnabled(!mAirports.isEmpty());
    }

    /**
     * Marks each airline selected unless its key is excluded (a null exclusion selects all),
     * collecting the selected keys into a fresh set.
     */
    private void calculateSelectedAirlines() {
        selectedAirlines = new HashSet<>();
        if (mAirlines != null) {
            for (AirlinesAndAirportsModel am : mAirlines) {
                am.setSelected(mExcludedAirlines == null || !mExcludedAirlines.contains(am.getKey()));
                if (am.isSelected()) {
                    selectedAirlines.add(am.getKey());
                }
            }
        }
    }

    private void calculateSelectedAirports() {
        selectedAirports = new HashSet<>();
        if (mAirports != null) {
            for (AirlinesAndAirportsModel am : mAirports) {
                am.setSelected(mExcludedAirports == null || !mExcludedAirports.contains(am.getKey()));
                if (am.isSelected()) {
                    selectedAirports.add(am.getKey());
                }
            }
        }
    }

    /**
     * Reads mAirports size, so the list must already be set. Fewer than two airports shows the
     * no-flights text. Exactly two shows both names joined by '-'. Both of those cases disable the
     * button and dim it to half alpha.
     */
    public void setExcludedAirports(Set<String> excludedAirports) {
        mExcludedAirports = excludedAirports;
        calculateSelectedAirports();

        if (mAirports.size() < 2) {
            mAirport.setText(mLocalizationManager.getLocalizedString(R.string.dayview_filtersummarynoflights));
            mAirportHolder.setEnabled(false);
            mAirportHolder.setAlpha(0.5f);
        } else if (mAirports.size() == 2) {
            mAirport.setText(
                    mLocalizationManager.getLocalizedString(R.string.filter_onlyxavailable,
                            mAirports.get(0).getName(mLocalizationManager) + '-' + mAirports.get(1).getName(mLocalizationManager)));
            mAirportHolder.setEnabled(false);
            mAirportHolder.setAlpha(0.5f);
        } else {
            // Re-enables the button only when an earlier call disabled it. Full opacity is
            // restored either way, since setAirlinesAndAirports re-enables a dimmed button.
            if (!mAirportHolder.isEnabled()) {
                mAirportHolder.setEnabled(true);
            }
            mAirportHolder.setAlpha(1.0f);
            // With three or more airports, the text lists the included names or the localized
            // "all" string.
            mAirport.setText(getButtonText(mExcludedAirports,
                    mAirports,
                    AIRPORTS_TYPE));
        }

    }

    /**
     * Follows the same pattern as setExcludedAirports with thresholds one lower: no airlines shows
     * the no-flights text, one airline shows its name, and only two or more make the button
     * active.
     */
    public void setExcludedAirlines(Set<String> excludedAirlines) {
        mExcludedAirlines = excludedAirlines;
        calculateSelectedAirlines();

        if (mAirlines.size() == 0) {
            mAirline.setText(mLocalizationManager.getLocalizedString(R.string.dayview_filtersummarynoflights));
            mAirlineHolder.setEnabled(false);
            mAirlineHolder.setAlpha(0.5f);
        } else if (mAirlines.size() == 1) {
            mAirline.setText(mLocalizationManager.getLocalizedString(R.string.filter_onlyxavailable, mAirlines.get(0).getName(mLocalizationManager)));
            mAirlineHolder.setEnabled(false);
            mAirlineHolder.setAlpha(0.5f);
        } else {
            if (!mAirlineHolder.isEnabled()) {
                mAirlineHolder.setEnabled(true);
            }
            mAirlineHolder.setAlpha(1.0f);
            mAirline.setText(getButtonText(mExcludedAirlines,
                    mAirlines,
                    AIRLINES_TYPE));
        }
    }

    public void setAirlinesAndAirportsChanged(AirlinesAndAirportsChanged airlinesAndAirportsChanged) {
        mAirlinesAndAirportsChanged = airlinesAndAirportsChanged;
    }

    /**
     * Replaces the loading indicator with both buttons; setAirlinesAndAirports calls it once data
     * is applied.
     */
    public void hideProgressbar() {
        mProgressBar.setVisibility(GONE);
        mAirlineHolder.setVisibility(VISIBLE);
        mAirportHolder.setVisibility(VISIBLE);
    }

    /**
     * Inflates into this view, binds both buttons to debounced click handlers and fetches the
     * localization manager, which every text setter later needs.
     */
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_filter_airports, this);

        mAirport = view.findViewById(R.id.filter_airport_button_desc);
        mAirline = view.findViewById(R.id.filter_airline_button_desc);
        mProgressBar = view.findViewById(R.id.airportLoader);

        mAirlineHolder = view.findViewById(R.id.filter_airline_button);
        mAirlineHolder.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onAirlineClick();
            }
        });

        mAirportHolder = view.findViewById(R.id.filter_airport_button);
        mAirportHolder.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onAirportClick();
            }
        });

        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());

        // The airport tag is checked first, so if both tags were present, only the airport dialog
        // would get its callback back.
        if (((AppCompatActivity) (((FragmentContextWrapper) getContext()).getBaseContext())).getSupportFragmentManager()
                .findFragmentByTag(AIRPORTS) != null) {
            // Airport dialog on top, reattach callback
            AirlinesAndAirportsDialog dialog =
                    (AirlinesAndAirportsDialog) ((AppCompatActivity) (((FragmentContextWrapper) getContext()).getBaseContext()))
                            .getSupportFragmentManager()
                            .findFragmentByTag(AIRPORTS);
            dialog.setAirlinesAndAirportsCallback(mAirportsCallback);
        } else if (((AppCompatActivity) (((FragmentContextWrapper) getContext()).getBaseContext())).getSupportFragmentManager()
                .findFragmentByTag(AIRLINES) != null) {
            // Airline dialog on top, reattach callback
            AirlinesAndAirportsDialog dialog =
                    (AirlinesAndAirportsDialog) (((AppCompatActivity) (((FragmentContextWrapper) getContext()).getBaseContext()))
                            .getSupportFragmentManager()
                            .findFragmentByTag(AIRLINES));
            dialog.setAirlinesAndAirportsCallback(mAirlinesCallback);
        }
    }

    /**
     * At both call sites the set holds excluded keys. Names of models whose keys are not in it are
     * joined in list order. A null or empty set, or one matching no model key, yields the
     * localized "all" string. Example: models A, B, C with set {B} give "A, C".
     */
    private String getButtonText(Set<String> selected,
                                 ArrayList<AirlinesAndAirportsModel> models,
                                 @SelectableType int type) {
        String result;

        if (selected == null || selected.isEmpty()) {
            result = getLocalisationForAll(type);
        } else {

            boolean hasFiltered = false;

            StringBuilder sb = new StringBuilder("");

            if (models != null) {
                for (AirlinesAndAirportsModel am : models) {
                    if (!selected.contains(am.getKey())) {
                        sb.append(am.getName(mLocalizationManager));
                        sb.append(", ");
                    } else {
                        hasFiltered = true;
                    }
                }
            }

            if (sb.length() > 0) {
                // Drops the trailing ", " left after the last name.
                sb.setLength(sb.length() - 2);
            }

            // When every model is excluded, sb is empty and hasFiltered is true, so the result is
            // an empty string.
            result = hasFiltered ? sb.toString() : getLocalisationForAll(type);
        }

        return result;
    }

    private String getLocalisationForAll(@SelectableType int type) {
        return mLocalizationManager.getLocalizedString(type == AIRPORTS_TYPE ? R.string.filters_airportsallcaps : R.string.filters_airlinesallcaps);
    }

    /**
     * Each call gets the excluded key set, null when nothing is excluded, along with the full
     * model list.
     */
    public interface AirlinesAndAirportsChanged {
        void onAirportsChanged(Set<String> excludedAirports, ArrayList<AirlinesAndAirportsModel> airports);

        void onAirlinesChanged(Set<String> excludedAirlines, ArrayList<AirlinesAndAirportsModel> airlines);
    }
}
