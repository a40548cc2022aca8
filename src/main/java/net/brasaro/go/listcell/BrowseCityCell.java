/*
 * Leanback presenter that draws one browse route as a city cell: a localized place name, a
 * direct-or-stops label with carrier names, and the lowest price. onCreateViewHolder must run
 * before any binding, because it injects mLocalizationManager and sets the shared StringBuilder
 * and the two colours that onBindViewHolder and getCarriers read. Binding picks the title place
 * and asks the PlaceNameManager to localize it, rewriting the title when an answer arrives. It
 * then fills stops, carriers and price from the route's quotes.
 */
package net.brasaro.go.listcell;

import android.support.v17.leanback.widget.Presenter;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brasaro.sdk.flightssdk.model.Carrier;
import com.brasaro.sdk.flightssdk.model.EstimatedQuote;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.Route;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import net.brasaro.go.R;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.fragment.search.BrowsePlacesFragment;
import net.brasaro.go.model.browse.BrowsePlacesRoute;
import net.brasaro.go.util.UiUtil;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.datahandler.localization.PlaceNameManager;
import net.brasaro.platform.flights.util.PlaceFormatter;
import net.brasaro.platform.flights.view.PlaceView;

import rx.functions.Action0;
import rx.functions.Action1;

public class BrowseCityCell extends Presenter {

    static final String COMMA = ", ";
    /**
     * Static, so all instances share one buffer. Each onCreateViewHolder replaces it and
     * getCarriers resets it, so getCarriers needs a holder to have been created first.
     */
    static StringBuilder sBuilder;
    int directColor;
    int stopsColor;
    @Inject
    LocalizationManager mLocalizationManager;
    private final List<PlaceNameManager.PlaceChangeHandler> mPlaceChangeHandlers = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        BrowsePlacesFragment.BrowsePlacesFragmentComponent browsePlacesFragmentComponent = (BrowsePlacesFragment.BrowsePlacesFragmentComponent) DaggerService.getDaggerComponent(viewGroup.getContext());
        // Fills mLocalizationManager; the context's component must be a
        // BrowsePlacesFragmentComponent, or the cast throws.
        browsePlacesFragmentComponent.inject(this);

        sBuilder = new StringBuilder();
        directColor = ContextCompat.getColor(viewGroup.getContext(), R.color.text_positive_tag);
        stopsColor = ContextCompat.getColor(viewGroup.getContext(), R.color.gray_secondary);

        return new BrowseCountryCellViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_browse_city, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, Object o) {
        BrowsePlacesRoute browseRoute = ((BrowsePlacesFragment.SpannedRoute) o).getRoute();
        final BrowseCountryCellViewHolder holder = (BrowseCountryCellViewHolder) viewHolder;
        final Route route = browseRoute.getRoute();

        // Only the first quote decides; a null or empty quote list counts as not direct and shows
        // the stops text.
        boolean isDirect = route.getQuotes() != null && !route.getQuotes().isEmpty() && route.getQuotes().get(0).isDirect();

        // A destination search titles the cell with the destination; any other search uses the
        // origin.
        final Place titlePlace = browseRoute.isDestinationSearch() ? route.getDestination() : route.getOrigin();

        UiUtil.getPlaceNameManager(viewHolder.view.getContext()).forceLocalizedPlace(titlePlace, new PlaceNameManager.PlaceChangeHandler(null,
                null, new Action1<Place>() {
            @Override
            public void call(Place place) {
                // Checks the title field, which reset can set to null, before writing to it.
                if (holder.mTitleText != null) {
                    holder.mTitleText.setText(PlaceFormatter.format(place, mLocalizationManager));
                }
            }
        }, new Action0() {
            @Override
            public void call() {
                if (holder.mTitleText != null) {
                    holder.mTitleText.setText(PlaceFormatter.format(titlePlace, mLocalizationManager));
                }
            }
        }, mPlaceChangeHandlers));

        String stops;
        if (isDirect) {
            holder.mStops.setTextColor(directColor);
            stops = mLocalizationManager.getLocalizedString(viewHolder.view.getResources().getString(R.string.common_direct));
        } else {
            holder.mStops.setTextColor(stopsColor);
            stops = mLocalizationManager.getLocalizedString(viewHolder.view.getResources().getString(R.string.common_stops_1plus));
        }

        String carriers = getCarriers(route.getQuotes());
        // The layout decides the display. When a carriers view exists, carriers get their own
        // text; with no carriers that view is hidden with INVISIBLE, which keeps its space.
        if (holder.mCarriers != null) {
            holder.mStops.setText(stops);
            if (!TextUtils.isEmpty(carriers)) {
                holder.mCarriers.setText(carriers);
                if (holder.mCarriers.getVisibility() != View.VISIBLE) {
                    holder.mCarriers.setVisibility(View.VISIBLE);
                }
            } else if (holder.mCarriers.getVisibility() == View.VISIBLE) {
                holder.mCarriers.setVisibility(View.INVISIBLE);
            }
        } else {
            // Layouts without a separate carriers view show the carriers after the stops text
            holder.mStops.setText(stops, TextView.BufferType.SPANNABLE);
            if (!TextUtils.isEmpty(carriers)) {
                // The SPANNABLE buffer set above keeps this colour span once appended. Example:
                // stops text S and carriers "A, B" give "S, A, B", with only ", A, B" in
                // stopsColor.
                SpannableString spanned = new SpannableString(COMMA + carriers);
                spanned.setSpan(new ForegroundColorSpan(stopsColor), 0, spanned.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mStops.append(spanned);
            }
        }

        if (route.getMinPrice() != null) {
            holder.mPrice.setText(mLocalizationManager.getCeilingLocalizedCurrencyAndAmount(route.getMinPrice().doubleValue(), true));
        } else {
            // Clearing the price keeps a reused holder from showing an old amount.
            holder.mPrice.setText("");
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    private String getCarriers(List<EstimatedQuote> quotes) {
        sBuilder.setLength(0);
        String result;

        if (quotes == null) {
            result = sBuilder.toString();
        } else {
            // The set drops repeated names across quotes and legs. HashSet order is undefined, so
            // carriers may be listed in any order.
            HashSet<String> carriersSet = new HashSet<>();
            for (EstimatedQuote q : quotes) {
                // A missing leg adds nothing.
                if (q.getOutboundLeg() != null) {
                    addCarriers(q.getOutboundLeg().getCarriers(), carriersSet);
                }
                if (q.getInboundLeg() != null) {
                    addCarriers(q.getInboundLeg().getCarriers(), carriersSet);
                }
            }
            for (String s : carriersSet) {
                sBuilder.append(s).append(COMMA);
            }

            // Drop the trailing separator
            sBuilder.setLength(Math.max(0, sBuilder.length() - COMMA.length()));
            result = sBuilder.toString();
        }
        return result;
    }

    private void addCarriers(List<Carrier> pCarriers, HashSet<String> outSet) {
        // The carrier list is iterated directly, so it must not be null.
        for (Carrier c : pCarriers) {
            outSet.add(c.getName());
        }
    }

    public static class BrowseCountryCellViewHolder extends ViewHolder {
        @InjectView(R.id.browse_city_cell_title)
        public PlaceView mTitleText;

        @InjectView(R.id.browse_city_cell_stops_and_carriers)
        public TextView mStops;

        /**
         * Not annotated, so the view injector skips it. It is null when the layout has no carriers
         * view, and onBindViewHolder then appends carriers to the stops text.
         */
        public TextView mCarriers;

        @InjectView(R.id.browse_city_cell_price)
        public TextView mPrice;

        public BrowseCountryCellViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

            // Optional view, not present in every layout variant
            mCarriers = (TextView) itemView.findViewById(R.id.browse_city_cell_carriers);
        }
    }
}
