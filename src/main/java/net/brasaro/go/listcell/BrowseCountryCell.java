/*
 * Leanback presenter that draws one browse route as a country cell with a localized place name, a
 * stops label, the lowest price and an image. onCreateViewHolder injects the LocalizationManager,
 * reads the two colours and picks the flag size once; onBindViewHolder uses all of these later.
 * Binding chooses the title place and updates it when the PlaceNameManager returns a localized
 * name. On tablets it then loads the route's image, and on phones a flag built from a URL
 * template.
 */
package net.brasaro.go.listcell;

import android.support.v17.leanback.widget.Presenter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.brasaro.sdk.flightssdk.model.EstimatedQuote;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.Route;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import net.brasaro.go.R;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.fragment.search.BrowsePlacesFragment;
import net.brasaro.go.model.browse.BrowsePlacesRoute;
import net.brasaro.go.util.UiUtil;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.datahandler.localization.PlaceNameManager;
import net.brasaro.platform.flights.util.PlaceFormatter;

import rx.functions.Action0;
import rx.functions.Action1;

public class BrowseCountryCell extends Presenter {

    /**
     * Template with two placeholders: {0} takes the flag size and {1} the destination's id.
     */
    static final String FLAG_URL = "http://images.flags.example/images/country/flag/{0}/{1}.png";
    /**
     * Allowed flag widths in ascending order; getClosestFlagSize always returns one of them when
     * the array is not empty.
     */
    static final int flagsizes[] = {40, 60, 80, 120, 160, 240, 320, 480, 640};
    @Inject
    LocalizationManager mLocalizationManager;
    int directColor;
    int stopsColor;
    int flagSize;
    private final List<PlaceNameManager.PlaceChangeHandler> mPlaceChangeHandlers = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {

        // The context's component must be a BrowsePlacesFragmentComponent, or the cast throws;
        // this fills mLocalizationManager before binding reads it.
        BrowsePlacesFragment.BrowsePlacesFragmentComponent browsePlacesFragmentComponent = (BrowsePlacesFragment.BrowsePlacesFragmentComponent) DaggerService.getDaggerComponent(viewGroup.getContext());
        browsePlacesFragmentComponent.inject(this);

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        directColor = ContextCompat.getColor(viewGroup.getContext(), R.color.text_positive_tag);
        stopsColor = ContextCompat.getColor(viewGroup.getContext(), R.color.gray_secondary);

        // getDimension returns pixels as a float; the cast truncates it before the nearest listed
        // size is chosen.
        flagSize = getClosestFlagSize((int) viewGroup.getResources().getDimension(R.dimen.browse_flag_size), flagsizes);

        return new BrowseCountryCellViewHolder(inflater.inflate(R.layout.cell_browse_country, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, Object o) {
        BrowsePlacesRoute browseRoute = ((BrowsePlacesFragment.SpannedRoute) o).getRoute();
        final BrowseCountryCellViewHolder holder = (BrowseCountryCellViewHolder) viewHolder;
        final Route route = browseRoute.getRoute();

        final Place titlePlace = browseRoute.isDestinationSearch() ? route.getDestination() : route.getOrigin();

        UiUtil.getPlaceNameManager(viewHolder.view.getContext()).forceLocalizedPlace(titlePlace, new PlaceNameManager.PlaceChangeHandler(null,
                null, new Action1<Place>() {
            @Override
            public void call(Place place) {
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

        if (route.getMinPrice() != null) {
            holder.mPrice.setText(mLocalizationManager.getCeilingLocalizedCurrencyAndAmount(route.getMinPrice().doubleValue(), true));
        } else {
            // Clearing the price keeps a reused holder from showing an old amount.
            holder.mPrice.setText("");
        }
        String stops;

        // Only the first quote counts; a null or empty quote list shows the stops text.
        boolean isDirect = route.getQuotes() != null && !route.getQuotes().isEmpty() && route.getQuotes().get(0).isDirect();
        boolean isTablet = UiUtil.isTabletLayout(holder.view.getContext());

        if (isDirect) {
            // Only phone layouts recolour the stops text; on tablets it keeps the colour from the
            // layout.
            if (!isTablet) {
                holder.mStops.setTextColor(directColor);
            }
            stops = mLocalizationManager.getLocalizedString(viewHolder.view.getResources().getString(R.string.common_direct));
        } else {
            if (!isTablet) {
                holder.mStops.setTextColor(stopsColor);
            }
            stops = mLocalizationManager.getLocalizedString(viewHolder.view.getResources().getString(R.string.common_stops_1plus));
        }

        holder.mStops.setText(stops);

        // Tablets show the destination image, phones show the country flag
        if (isTablet) {
            Glide.with(viewHolder.view.getContext())
                    .load(browseRoute.getImageUrl())
                    .animate(R.anim.anim_image_in)
                    .centerCrop()
                    .into(holder.mLogo);
        } else {
            // Fills the template through getComplexString. The flag size is formatted in the
            // English locale so its digits stay ASCII, and the destination's id is used even when
            // the title shows the origin.
            Glide.with(viewHolder.view.getContext())
                    .load(mLocalizationManager.getComplexString(FLAG_URL, new String[]{String.format(Locale.ENGLISH, "%d", flagSize), route.getDestination().getId()}))
                    .into(holder.mLogo);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    /**
     * Returns the listed size nearest to targetSize. Ties go to the earlier, smaller entry,
     * because only a strictly smaller distance replaces the best. Example: 100 is 20 away from
     * both 80 and 120, so it yields 80; 700 yields 640. An empty array returns targetSize itself.
     */
    private int getClosestFlagSize(int targetSize, int[] flagSizes) {
        int minDis = Integer.MAX_VALUE;
        int best = targetSize;

        for (int part : flagSizes) {
            int curDis = Math.abs(part - targetSize);

            if (curDis < minDis) {
                minDis = curDis;
                best = part;
            }
        }

        return best;
    }

    public static class BrowseCountryCellViewHolder extends ViewHolder {
        @InjectView(R.id.browse_country_cell_title)
        public TextView mTitleText;

        @InjectView(R.id.browse_country_cell_stops)
        public TextView mStops;

        @InjectView(R.id.browse_country_cell_price)
        public TextView mPrice;

        @InjectView(R.id.browse_country_cell_image)
        public ImageView mLogo;

        @InjectView(R.id.browse_cell_text_holder)
        View mTextHolder;

        public BrowseCountryCellViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
