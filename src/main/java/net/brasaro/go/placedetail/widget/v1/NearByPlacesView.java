/*
 * Lists nearby airports as tappable rows next to a Google map that has a marker for each one. A
 * tap on a row or on a marker's info window builds a geo intent and hands it to a delegate. The
 * map arrives asynchronously after a delegate is set, while the data arrives through
 * initNearbyPlaces. Whichever of the two comes last calls showMarkers, so the two calls may happen
 * in either order. The delegate supplies the map fragment and decides what to do with the intent.
 */
package net.brasaro.go.placedetail.widget.v1;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.go.placedetail.R;
import net.brasaro.go.placedetail.cell.fixdestination.NearbyAirportCell;
import net.brasaro.go.placedetail.pojo.fixdestination.NearbyAirportItem;
import net.brasaro.go.placedetail.pojo.fixdestination.service.NearbyAirport;

public class NearByPlacesView extends LinearLayout implements OnMapReadyCallback {

    /**
     * MessageFormat pattern: latitude, longitude, then the URI-encoded title as the query.
     */
    static final String MAP_INTENT = "geo:{0},{1}?q={2}";
    TextView mTitle;
    LinearLayout mContent;
    GoogleMap mMap;
    /**
     * When true, existing markers are cleared before redrawing; otherwise new markers are added
     * alongside earlier ones.
     */
    boolean mIsNewConfig;
    NearByPlaceDelegate mNearByPlaceDelegate;
    NearbyAirport mDestination;
    List<NearbyAirportItem> mNearbyAirports;

    public NearByPlacesView(Context context) {
        super(context);
        init();
    }

    public NearByPlacesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NearByPlacesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the item that showMarkers attached to this row.
            NearbyAirportItem item = (NearbyAirportItem) v.getTag();
            openMarkerOnMaps(item);
        }
    };

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnInfoWindowClickListener(mOnInfoWindowClickListener);
        if (mNearbyAirports != null) {
            showMarkers();
        }
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setNearByPlaceDelegate(NearByPlaceDelegate nearByPlaceDelegate) {
        mNearByPlaceDelegate = nearByPlaceDelegate;
        // The map is requested only while none is held, so setting a delegate after the map is
        // ready does not request it again.
        if (mNearByPlaceDelegate != null && mMap == null) {
            SupportMapFragment mapFragment = mNearByPlaceDelegate.getMapFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
        }
    }


    /**
     * Stores the data and draws at once only if the map is ready; otherwise onMapReady draws it
     * later.
     */
    public void initNearbyPlaces(boolean isNewConfig, NearbyAirport destination, List<NearbyAirportItem> nearbyAirports) {
        mDestination = destination;
        mNearbyAirports = nearbyAirports;
        mIsNewConfig = isNewConfig;
        if (mMap != null) {
            showMarkers();
        }
    }

    private void init() {
        inflate(getContext(), R.layout.view_nearby_places, this);
        mTitle = (TextView) findViewById(R.id.nearby_title_text);
        mContent = (LinearLayout) findViewById(R.id.nearby_content_holder);
    }

    /**
     * Each item becomes one marker and one row, and the camera fits a bounds box around all marker
     * positions. The list must be non-empty, because building bounds with no included points
     * fails.
     */
    private void showMarkers() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        NearbyAirportCell presenter = new NearbyAirportCell();
        if (mIsNewConfig) {
            mMap.clear();
        }
        // Rows are always rebuilt from scratch, unlike markers, which are cleared only for a new
        // config.
        mContent.removeAllViews();
        for (int i = 0; i < mNearbyAirports.size(); i++) {
            final NearbyAirportItem item = mNearbyAirports.get(i);
            Marker marker = mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(item.getLatitude(), item.getLongitude())).title(item.getTitle()));
            builder.include(marker.getPosition());
            View v = presenter.inflateAsViewInto(mContent, item);
            v.setTag(item);
            v.setOnClickListener(mOnClickListener);
            // Analytics context for the row: the distance falls back to 0 when the item has none,
            // and the place id is added as is.
            presenter.setAnalyticsContextProvider(v, new ExtensionDataProvider() {
                @Override
                public void fillContext(Map<String, Object> context) {
                    context.put("SelectedItemDistance",
                            item.getCityDistanceMeters() == null ? 0 : item.getCityDistanceMeters().intValue());
                    context.put("SelectedItemPlaceId", item.getPlaceId());
                }
            });
        }
        LatLngBounds bounds = builder.build();
        // The padding dimension is truncated to whole pixels before fitting the camera.
        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, (int) getResources().getDimension(R.dimen.nearby_map_camera_padding)));
    }

    private void openMarkerOnMaps(NearbyAirportItem item) {
        // coordinates are passed as plain strings so the geo URI does not depend on the locale's number format
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MessageFormat.format(MAP_INTENT, String.valueOf(item.getLatitude()), String.valueOf(item.getLongitude()), Uri.encode(item.getTitle()))));
        // Without a delegate the click does nothing.
        if (mNearByPlaceDelegate != null) {
            mNearByPlaceDelegate.onOpenMapOnMarkerClicked(intent);
        }
    }

    GoogleMap.OnInfoWindowClickListener mOnInfoWindowClickListener = new GoogleMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {
            // Rebuilds a minimal item from the marker's title and position with empty strings and
            // 0 for the other fields. openMarkerOnMaps reads only latitude, longitude and title.
            NearbyAirportItem item = new NearbyAirportItem(marker.getTitle(), "", "", marker.getPosition().latitude, marker.getPosition().longitude, 0);
            openMarkerOnMaps(item);
        }
    };

    public interface NearByPlaceDelegate {
        SupportMapFragment getMapFragmentById(int viewId);

        void onOpenMapOnMarkerClicked(Intent intent);
    }
}
