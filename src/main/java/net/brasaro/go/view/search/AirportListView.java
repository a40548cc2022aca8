/*
 * Builds a vertical list of nearby airports. setData replaces all children with one thin divider
 * and one inflated row per NearbyPlace. Each row and its map button keep the place as their view
 * tag and pass it to the callback when clicked. Title and subtitle texts are filled through the
 * place name manager: one branch formats the Place it delivers, and the Action0 branch formats the
 * place as given. Both the row and the map button attach analytics context with the selected place
 * and its distance.
 */
package net.brasaro.go.view.search;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brasaro.sdk.flightssdk.model.NearbyPlace;
import com.brasaro.sdk.flightssdk.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.go.R;
import net.brasaro.go.core.analytics.core.AnalyticsProperties;
import net.brasaro.go.core.view.GoLinearLayout;
import net.brasaro.go.core.view.GoRelativeLayout;
import net.brasaro.go.util.UiUtil;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.core.ContextHelper;
import net.brasaro.platform.flights.datahandler.localization.PlaceNameManager;
import net.brasaro.platform.flights.util.PlaceFormatter;
import net.brasaro.platform.flights.view.PlaceView;

import rx.functions.Action0;
import rx.functions.Action1;

public class AirportListView extends LinearLayout {
    /**
     * Set in initViews, which every constructor calls, so it is ready before setData runs.
     */
    LayoutInflater mInflater;
    /**
     * Must be set before any row or map button is clicked, because both click handlers call it
     * directly.
     */
    AirportListViewCallback mAirportListViewCallback;
    private LocalizationManager mLocalizationManager;

    public void setCallback(AirportListViewCallback pAirportListViewCallback) {
        mAirportListViewCallback = pAirportListViewCallback;
    }

    public interface AirportListViewCallback {
        void onAirportSelected(NearbyPlace pPlace);
        void onShowMapSelected(NearbyPlace pPlace);
    }

    private void initViews() {
        mLocalizationManager = UiUtil.getLocalizationManager(getContext());
        setOrientation(VERTICAL);
        mInflater = LayoutInflater.from(getContext());
    }

    public AirportListView(Context context) {
        super(context);
        initViews();
    }

    public AirportListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AirportListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * Clears first, so repeated calls never stack rows. A null list leaves the view empty. Each
     * place adds a divider and then its row, so n places give 2n children and the first child is
     * always a divider.
     */
    public void setData(List<NearbyPlace> pPlaceList, Place pDestination) {
        clearData();
        if (pPlaceList != null) {
            // Read once per call and shared by every row. getDimension returns pixels as a float,
            // and the cast truncates it.
            int height = (int) getContext().getResources().getDimension(R.dimen.two_line_cell_height);
            for (int i = 0; i < pPlaceList.size(); i++) {

                addView(getDiscriminator());
                addView(generateViewForPlace(pPlaceList.get(i), pDestination, height));
            }
        }
    }

    /**
     * Removes the dividers as well as the rows.
     */
    public void clearData() {
        removeAllViews();
    }

    private View generateViewForPlace(final NearbyPlace pPlace, final Place pDestination, int pHeight) {
        GoLinearLayout root = (GoLinearLayout) mInflater.inflate(R.layout.view_search_airport_list_item, this, false);
        // The click listener reads the place back from the clicked view's tag instead of capturing
        // it.
        root.setTag(pPlace);
        root.setAnalyticsContextProvider(new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> map) {
                ContextHelper.getInstance().fillContext(map, pPlace.getPlace(), "Selected");
                // The key is "Selected" joined with the DistanceFromCentre property name, and the
                // value is the distance in kilometres as text.
                map.put("Selected" + AnalyticsProperties.DistanceFromCentre, String.valueOf(pPlace.getDistanceKm()));
            }
        });
        root.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NearbyPlace selection = (NearbyPlace) v.getTag();
                mAirportListViewCallback.onAirportSelected(selection);
            }
        });
        // The map button inside the row gets the same analytics context as the row. Its click goes
        // to onShowMapSelected instead of onAirportSelected.
        GoRelativeLayout button = (GoRelativeLayout) root.findViewById(R.id.openMaps);
        button.setAnalyticsContextProvider(new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> map) {
                ContextHelper.getInstance().fillContext(map, pPlace.getPlace(), "Selected");
                map.put("Selected" + AnalyticsProperties.DistanceFromCentre, String.valueOf(pPlace.getDistanceKm()));
            }
        });
        button.setOnClickListener(new TimedDebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NearbyPlace selection = (NearbyPlace) v.getTag();
                mAirportListViewCallback.onShowMapSelected(selection);
            }
        });
        // Setting the tag after the listener is fine, because the tag is only read when a click
        // happens.
        button.setTag(pPlace);
        final PlaceView title = (PlaceView) root.findViewById(R.id.title);
        final PlaceView subtitle = (PlaceView) root.findViewById(R.id.subtitle);
        // The title shows the airport itself. The null checks guard against the layout lacking a
        // title view.
        UiUtil.getPlaceNameManager(getContext()).forceLocalizedPlace(
                pPlace.getPlace(),
                new PlaceNameManager.PlaceChangeHandler(
                        null,
                        null,
                        new Action1<Place>() {
                            @Override
                            public void call(Place place) {
                                if (title != null) {
                                    title.setText(PlaceFormatter.format(place, mLocalizationManager));
                                }
                            }
                        },
                        new Action0() {
                            @Override
                            public void call() {
                                if (title != null) {
                                    title.setText(PlaceFormatter.format(pPlace.getPlace(), mLocalizationManager));
                                }
                            }
                        }, mPlaceChangeHandlers
                )
        );


        // The subtitle combines the airport's distance with the destination's name.
        // getDistanceKm() * 1000 passes metres to the distance formatter, so 12.5 km becomes
        // 12500.
        UiUtil.getPlaceNameManager(getContext()).forceLocalizedPlace(
                pDestination,
                new PlaceNameManager.PlaceChangeHandler(
                        null,
                        null,
                        new Action1<Place>() {
                            @Override
                            public void call(Place place) {
                                if (subtitle != null) {
                                    subtitle.setText(UiUtil.getLocalizationManager(getContext()).getLocalizedString(R.string.cadetails_nearbysubtitle, new String[]{
                                            UiUtil.getLocalizationManager(getContext()).getLocalizedDistanceString(pPlace.getDistanceKm() * 1000),
                                            PlaceFormatter.format(place, mLocalizationManager)
                                    }));
                                }
                            }
                        },
                        new Action0() {
                            @Override
                            public void call() {
                                if (subtitle != null) {
                                    subtitle.setText(UiUtil.getLocalizationManager(getContext()).getLocalizedString(R.string.cadetails_nearbysubtitle, new String[]{
                                            UiUtil.getLocalizationManager(getContext()).getLocalizedDistanceString(pPlace.getDistanceKm() * 1000),
                                            PlaceFormatter.format(pDestination, mLocalizationManager)
                                    }));
                                }
                            }
                        }, mPlaceChangeHandlers
                )
        );

        // Full width, fixed two-line cell height, and weight 1 inside this vertical layout.
        root.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, pHeight, 1.0f));
        return root;
    }


    /**
     * Builds a full-width divider as tall as the display density in pixels, which is 1dp
     * truncated. A density of 2.0 gives 2 px, and 1.5 gives 1 px.
     */
    private View getDiscriminator() {
        View v = new View(getContext());
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) getResources().getDisplayMetrics().density));
        v.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.div_dark));
        return v;
    }

    /**
     * The same list is passed into every PlaceChangeHandler this view creates. Field initializers
     * run before the constructor body, so the list exists before initViews or setData.
     */
    private final List<PlaceNameManager.PlaceChangeHandler> mPlaceChangeHandlers = new ArrayList<>();
}
