/*
 * Presents one checkbox row for each airline or airport filter entry and keeps the checkbox in
 * step with the item's selected flag. Binding removes and re-adds the change listener around
 * setChecked, so a recycled row never reports the item it showed before, and a toggle updates the
 * model before notifying the child click listener. Airport rows with a Place get their label from
 * PlaceNameManager callbacks as a name plus the key. Other airports use the model's localized name
 * plus the key, and the remaining rows show the name alone.
 */
package net.brasaro.flights.dayview.listcell;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.brasaro.sdk.flightssdk.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.flights.dayview.R;
import net.brasaro.flights.dayview.analytics.FlightsDayviewAnalyticsProperties;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;
import net.brasaro.go.core.view.GoCheckBox;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.datahandler.localization.PlaceNameManager;
import net.brasaro.platform.flights.model.AirlinesAndAirportsModel;
import net.brasaro.platform.flights.model.AirportsModel;
import net.brasaro.platform.flights.util.FlightsPlatformUiUtil;

import rx.functions.Action0;
import rx.functions.Action1;

public class AirlineAirportCell extends ChildClickPresenter {
    /**
     * Set on each onCreateViewHolder, and read during binding and inside the place callbacks.
     */
    LocalizationManager mLocalizationManager;
    /**
     * Handed to every PlaceChangeHandler this presenter creates, so they all share one list.
     */
    private final List<PlaceNameManager.PlaceChangeHandler> mPlaceChangeHandlers = new ArrayList<>();

    public class AirlineAirportCellViewHolder extends Presenter.ViewHolder {
        public GoCheckBox mTitleText;

        public AirlineAirportCellViewHolder(View itemView) {
            super(itemView);
            mTitleText = (GoCheckBox) itemView.findViewById(R.id.airlineairport_title);
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        mLocalizationManager = CoreUiUtil.getLocalizationManager(viewGroup.getContext());
        return new AirlineAirportCellViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.cell_airline_airport, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object o) {
        final AirlinesAndAirportsModel item = (AirlinesAndAirportsModel) o;
        final AirlineAirportCellViewHolder holder = (AirlineAirportCellViewHolder) viewHolder;

        // Removing the old listener first stops setChecked from firing a listener that captured
        // the item bound before.
        holder.mTitleText.setOnCheckedChangeListener(null);
        holder.mTitleText.setChecked(item.isSelected());
        holder.mTitleText.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a real change updates the model and notifies; a call where the box already
                // matches item.isSelected() does nothing.
                if (isChecked != item.isSelected()) {
                    item.setSelected(isChecked);
                    if (getOnCellChildClickListener() != null) {
                        getOnCellChildClickListener().onViewClicked(holder.mTitleText, item);
                    }
                }
            }
        });
        // Analytics events from this checkbox carry the item's key.
        holder.mTitleText.setAnalyticsContextProvider(new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> context) {
                context.put(FlightsDayviewAnalyticsProperties.ItemKey, item.getKey());
            }
        });
        if (item instanceof AirportsModel) {
            final AirportsModel model = (AirportsModel) item;
            // setEnabled is called only when the current enabled state differs from isCheckable.
            if (model.isCheckable() && !holder.mTitleText.isEnabled()) {
                holder.mTitleText.setEnabled(true);
            } else if (!model.isCheckable() && holder.mTitleText.isEnabled()) {
                holder.mTitleText.setEnabled(false);
            }
            if (model.getPlace() != null) {
                // The first action receives the localized Place and labels the row with its name
                // and the item key. The second action falls back to the model's own place name.
                // Both check the checkbox reference before writing to it.
                FlightsPlatformUiUtil.getPlaceNameManager(viewHolder.view.getContext())
                        .forceLocalizedPlace(model.getPlace(), new PlaceNameManager.PlaceChangeHandler(null, null,
                        new Action1<Place>() {
                            @Override
                            public void call(Place place) {
                                if (holder.mTitleText != null) {
                                    holder.mTitleText.setText(
                                            mLocalizationManager.getComplexString(R.string.format_name_with_id,
                                                    place.getName(),
                                                    item.getKey()));
                                }
                            }
                        }, new Action0() {
                            @Override
                            public void call() {
                                if (holder.mTitleText != null) {
                                    holder.mTitleText.setText(
                                            mLocalizationManager.getComplexString(R.string.format_name_with_id,
                                                    model.getPlace().getName(),
                                                    item.getKey()));
                                }
                            }
                        }, mPlaceChangeHandlers));
            } else {
                // Airports without a Place use the model's localized name, still followed by the
                // key.
                holder.mTitleText.setText(
                        mLocalizationManager.getComplexString(R.string.format_name_with_id,
                                item.getName(mLocalizationManager),
                                item.getKey()));
            }
        } else {
            // Items that are not an AirportsModel show only the localized name, without the key.
            holder.mTitleText.setText(item.getName(mLocalizationManager));
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
