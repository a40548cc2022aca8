/*
 * Binds a nearby-place suggestion row in a leanback list. onCreateViewHolder inflates the row and
 * caches a localization manager and an end-padding size on the presenter. onBindViewHolder then
 * fills the title, a distance line and an optional logo from an AutoSuggestNearbyModel. Title and
 * distance text go through PlaceNameManager.forceLocalizedPlace. Each call gets a handler built on
 * the presenter-wide mPlaceChangeHandlers list: its one-argument callback formats the place it
 * receives, and its no-argument callback formats the model's own place. The cached fields are
 * written only in onCreateViewHolder, so binding relies on a holder having been created first.
 */
package net.brasaro.platform.flights.listcell;

import android.annotation.SuppressLint;
import android.support.v17.leanback.widget.Presenter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasaro.sdk.flightssdk.model.NearbyPlace;
import com.brasaro.sdk.flightssdk.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.view.GoRelativeLayout;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.core.ContextHelper;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.datahandler.localization.PlaceNameManager;
import net.brasaro.platform.flights.listcell.model.AutoSuggestNearbyModel;
import net.brasaro.platform.flights.util.FlightsPlatformUiUtil;
import net.brasaro.platform.flights.util.PlaceFormatter;
import net.brasaro.platform.flights.view.PlaceView;

import rx.functions.Action0;
import rx.functions.Action1;

public class AutoSuggestNearbyCell extends Presenter {
    /**
     * Shared by every handler this presenter builds, for all rows. It is passed to each
     * PlaceChangeHandler constructor and is not read directly here.
     */
    private final List<PlaceNameManager.PlaceChangeHandler> mPlaceChangeHandlers = new ArrayList<>();
    LocalizationManager mLocalizationManager;
    /**
     * Pixel size of R.dimen.image_medium, used as the title's right padding while the logo is
     * shown. Each onCreateViewHolder call overwrites it, so the context of the last created row
     * decides its value.
     */
    int mPaddingEnd;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        mLocalizationManager = CoreUiUtil.getLocalizationManager(viewGroup.getContext());

        AutoSuggestCellViewHolder vh = new AutoSuggestCellViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cell_autosuggest_nearby, viewGroup, false));
        // getDimension returns a float and the cast truncates it, so 48.75 becomes 48.
        mPaddingEnd = (int) viewGroup.getContext().getResources().getDimension(R.dimen.image_medium);
        return vh;
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {

        AutoSuggestNearbyModel autoSuggestNearbyModel = (AutoSuggestNearbyModel) o;
        final NearbyPlace item = autoSuggestNearbyModel.getNearbyPlace();

        final AutoSuggestCellViewHolder cvh = (AutoSuggestCellViewHolder) viewHolder;
        if (item != null && item.getPlace() != null) {
            // The provider reads item.getPlace() only when analytics context is filled, and tags
            // it as "Selected". It is attached only when both the nearby place and its Place are
            // non-null.
            cvh.mRootLayout.setAnalyticsContextProvider(new ExtensionDataProvider() {
                @Override
                public void fillContext(Map<String, Object> context) {
                    ContextHelper.getInstance().fillContext(context, item.getPlace(), "Selected");
                }
            });
        }

        if (item != null) {
            // Title text: the one-argument callback formats the place handed to it, and the
            // no-argument callback formats the model's place. Both do nothing if the layout has no
            // title view.
            FlightsPlatformUiUtil.getPlaceNameManager(viewHolder.view.getContext()).forceLocalizedPlace(item.getPlace(), new PlaceNameManager.PlaceChangeHandler(null, null,
                    new Action1<Place>() {
                        @Override
                        public void call(Place place) {
                            if (cvh.mTitleText != null) {
                                cvh.mTitleText.setText(PlaceFormatter.format(place, mLocalizationManager));
                            }
                        }
                    }, new Action0() {
                @Override
                public void call() {
                    if (cvh.mTitleText != null) {
                        cvh.mTitleText.setText(PlaceFormatter.format(item.getPlace(), mLocalizationManager));
                    }
                }
            }, mPlaceChangeHandlers));

            // Double.MIN_VALUE is the smallest positive double, so this branch runs only for a
            // distance of zero or below. A distance of 0.0 shows the current-location string,
            // while 2.5 km goes to the else branch.
            if (item.getDistanceKm() < Double.MIN_VALUE) {
                if (cvh.mDistance != null) {
                    cvh.mDistance.setText(mLocalizationManager.getLocalizedString(R.string.autosuggest_currentlocation));
                }
            } else {
                // A second lookup for the same place builds the line as parent name, a comma, then
                // distance. A parent of "France" at 2.5 km gives "France, " followed by the
                // localized string for 2500 metres. An empty parent leaves only the distance.
                FlightsPlatformUiUtil.getPlaceNameManager(viewHolder.view.getContext()).forceLocalizedPlace(item.getPlace(), new PlaceNameManager.PlaceChangeHandler(null, null,
                        new Action1<Place>() {
                            @Override
                            @SuppressLint("SetTextI18n")
                            public void call(Place place) {

                                if (cvh.mDistance != null) {
                                    String countryName = PlaceFormatter.formatParent(place, mLocalizationManager);
                                    cvh.mDistance.setText((TextUtils.isEmpty(countryName) ? "" : countryName + ", ") + mLocalizationManager.getLocalizedDistanceString(item.getDistanceKm() * 1000));
                                }
                            }
                        }, new Action0() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void call() {
                        if (cvh.mDistance != null) {
                            String countryName = PlaceFormatter.formatParent(item.getPlace(), mLocalizationManager);
                            cvh.mDistance.setText((TextUtils.isEmpty(countryName) ? "" : countryName + ", ") + mLocalizationManager.getLocalizedDistanceString(item.getDistanceKm() * 1000));
                        }
                    }
                }, mPlaceChangeHandlers));
            }


        }

        // A resource id of 0 is treated as no logo.
        if (autoSuggestNearbyModel.getImageResId() != 0) {
            if (cvh.mLogo.getVisibility() != View.VISIBLE) {
                cvh.mLogo.setVisibility(View.VISIBLE);
            }
            // Sets mPaddingEnd on the title's right side while the logo shows, and keeps the
            // existing left, top and bottom padding.
            cvh.mTitleText.setPadding(cvh.mTitleText.getPaddingLeft(), cvh.mTitleText.getPaddingTop(), mPaddingEnd, cvh.mTitleText.getPaddingBottom());
            cvh.mLogo.setImageResource(autoSuggestNearbyModel.getImageResId());
        } else {
            if (cvh.mLogo.getVisibility() != View.GONE) {
                // Padding is reset to 0 only when the logo changes to GONE. A recycled row whose
                // logo is already GONE keeps whatever right padding it had.
                cvh.mLogo.setVisibility(View.GONE);
                cvh.mTitleText.setPadding(cvh.mTitleText.getPaddingLeft(), cvh.mTitleText.getPaddingTop(), 0, cvh.mTitleText.getPaddingBottom());
            }
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * Looks up the row's views once, when the holder is created. The title and distance callbacks
     * check their view for null before writing to it.
     */
    public static class AutoSuggestCellViewHolder extends ViewHolder {
        public PlaceView mTitleText;
        public TextView mDistance;
        public ImageView mLogo;
        public GoRelativeLayout mRootLayout;

        public AutoSuggestCellViewHolder(View v) {
            super(v);

            mTitleText = (PlaceView) v.findViewById(R.id.auto_nearbycell_title);
            mDistance = (TextView) v.findViewById(R.id.auto_nearbycell_distance);
            mLogo = (ImageView) v.findViewById(R.id.auto_cell_image);
            mRootLayout = (GoRelativeLayout) v.findViewById(R.id.autosuggest_root_layout);

        }
    }
}
