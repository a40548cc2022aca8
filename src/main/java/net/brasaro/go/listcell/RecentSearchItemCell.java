/*
 * Leanback presenter that shows one recent flight search as a row with origin and destination
 * names, outbound and inbound dates, and a flight icon. onCreateViewHolder caches the
 * LocalizationManager in a field that onBindViewHolder and the place callbacks read, so a holder
 * must be created before any bind. For each of the two places, the place name manager is asked to
 * force a localized version through a PlaceChangeHandler. Of its two callbacks, one receives a
 * Place and formats it into the title. The other takes no argument and formats the place stored on
 * the search instead.
 */
package net.brasaro.go.listcell;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasaro.sdk.flightssdk.model.Place;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.go.R;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;
import net.brasaro.go.util.UiUtil;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.datahandler.localization.PlaceNameManager;
import net.brasaro.platform.flights.util.PlaceFormatter;
import net.brasaro.platform.flights.util.formatter.DateFormatter;
import net.brasaro.platform.flights.view.PlaceView;
import net.brasaro.platform.recentsearch.GoFlightSearch;

import rx.functions.Action0;
import rx.functions.Action1;

public class RecentSearchItemCell extends ChildClickPresenter {
    /**
     * Shared by every holder this presenter binds; each bind passes it to both PlaceChangeHandler
     * constructors.
     */
    List<PlaceNameManager.PlaceChangeHandler> mPlaceChangeHandlers = new ArrayList<>();
    /**
     * Assigned from the parent's context in onCreateViewHolder and read by every bind and callback
     * afterwards; it is null until the first holder is created.
     */
    LocalizationManager mLocalizationManager;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        mLocalizationManager = UiUtil.getLocalizationManager(parent.getContext());
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.cell_recent_search, parent, false);
        return new RecentSearchCellViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {
        final GoFlightSearch item = (GoFlightSearch) o;
        final RecentSearchCellViewHolder holder = (RecentSearchCellViewHolder) viewHolder;

        // Both callbacks null-check title1 before writing. The Place-taking one formats the place
        // it is given, while the other formats the search's own origin place.
        UiUtil.getPlaceNameManager(viewHolder.view.getContext()).forceLocalizedPlace(item.getOriginPlace(), new PlaceNameManager.PlaceChangeHandler(null, null, new Action1<Place>() {
            @Override
            public void call(Place place) {
                if (holder.title1 != null) {
                    holder.title1.setText(PlaceFormatter.format(place, mLocalizationManager));
                }
            }
        }, new Action0() {
            @Override
            public void call() {
                if (holder.title1 != null) {
                    holder.title1.setText(PlaceFormatter.format(item.getOriginPlace(), mLocalizationManager));
                }

            }
        }, mPlaceChangeHandlers));

        // Same pattern for the destination, writing into title2 instead.
        UiUtil.getPlaceNameManager(viewHolder.view.getContext()).forceLocalizedPlace(item.getDestinationPlace(), new PlaceNameManager.PlaceChangeHandler(null, null, new Action1<Place>() {
            @Override
            public void call(Place place) {
                if (holder.title2 != null) {
                    holder.title2.setText(PlaceFormatter.format(place, mLocalizationManager));
                }
            }
        }, new Action0() {
            @Override
            public void call() {
                if (holder.title2 != null) {
                    holder.title2.setText(PlaceFormatter.format(item.getDestinationPlace(), mLocalizationManager));
                }
            }
        }, mPlaceChangeHandlers));

        // Both dates go through the cached LocalizationManager, which is why onCreateViewHolder
        // must have run first.
        holder.subtitle1.setText(DateFormatter.formatDateShortWithNamedDays(mLocalizationManager, item.getOutboundDatePart()));
        holder.subtitle2.setText(DateFormatter.formatDateShortWithNamedDays(mLocalizationManager, item.getInboundDatePart()));
        // subtitle3 is cleared on each bind so a recycled holder shows no leftover text.
        holder.subtitle3.setText("");

        // The search button is removed with GONE so it takes no space. openRs is hidden with
        // INVISIBLE, so it keeps its space. The icon is reset to the flight drawable on every
        // bind.
        if (holder.searchButton.getVisibility() == View.VISIBLE) {
            holder.searchButton.setVisibility(View.GONE);
        }
        holder.openRs.setVisibility(View.INVISIBLE);
        holder.icon.setImageResource(R.drawable.ic_rs_flight);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    /**
     * Non-static inner class, so each holder keeps a reference to the presenter that created it.
     * All ten views are found by id once here rather than on each bind.
     */
    public class RecentSearchCellViewHolder extends ViewHolder {
        PlaceView title1;
        PlaceView title2;
        TextView subtitle1;
        TextView subtitle2;
        TextView subtitle3;
        View fader;
        View throbber;
        ImageView icon;
        View openRs;
        View searchButton;

        public RecentSearchCellViewHolder(View view) {
            super(view);
            title1 = (PlaceView) view.findViewById(R.id.title1);
            title2 = (PlaceView) view.findViewById(R.id.title2);
            subtitle1 = (TextView) view.findViewById(R.id.subtitle1);
            subtitle2 = (TextView) view.findViewById(R.id.subtitle2);
            subtitle3 = (TextView) view.findViewById(R.id.subtitle3);
            fader = view.findViewById(R.id.fader);
            throbber = view.findViewById(R.id.throbber);
            icon = (ImageView) view.findViewById(R.id.icon);
            openRs = view.findViewById(R.id.openRs);
            searchButton = view.findViewById(R.id.searchButton);
        }
    }
}
