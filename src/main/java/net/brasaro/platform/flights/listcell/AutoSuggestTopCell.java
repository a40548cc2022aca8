/*
 * Binds a top-route suggestion row from an AutoSuggestTopModel. The row shows the route's
 * destination as its title, a direct-or-stops label, a minimum price and an optional logo.
 * onCreateViewHolder caches the localization manager on the presenter and onBindViewHolder reads
 * it, so creation must come before binding. The destination title goes through
 * PlaceNameManager.forceLocalizedPlace with a handler built on the shared mPlaceChangeHandlers
 * list. The stops label and price are written directly on each bind.
 */
package net.brasaro.platform.flights.listcell;

import android.support.v17.leanback.widget.Presenter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasaro.sdk.flightssdk.model.EstimatedQuote;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.Route;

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
import net.brasaro.platform.flights.listcell.model.AutoSuggestTopModel;
import net.brasaro.platform.flights.util.FlightsPlatformUiUtil;
import net.brasaro.platform.flights.util.PlaceFormatter;

import rx.functions.Action0;
import rx.functions.Action1;

public class AutoSuggestTopCell extends Presenter {
    private final List<PlaceNameManager.PlaceChangeHandler> mPlaceChangeHandlers = new ArrayList<>();
    LocalizationManager mLocalizationManager;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        mLocalizationManager = CoreUiUtil.getLocalizationManager(viewGroup.getContext());
        return new AutoSuggestCellViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cell_autosuggest_top, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {

        AutoSuggestTopModel autoSuggestNearbyModel = (AutoSuggestTopModel) o;
        final Route item = autoSuggestNearbyModel.getRoute();

        final AutoSuggestCellViewHolder cvh = (AutoSuggestCellViewHolder) viewHolder;
        // The provider reads the destination only when analytics context is filled, tagging it as
        // "Selected". It is attached only when both the route and its destination are non-null.
        if (item != null && item.getDestination() != null) {
            cvh.mRootLayout.setAnalyticsContextProvider(new ExtensionDataProvider() {
                @Override
                public void fillContext(Map<String, Object> context) {
                    ContextHelper.getInstance().fillContext(context, item.getDestination(), "Selected");
                }

            });
        }

        if (item != null) {
            // The one-argument callback formats the place it receives. The no-argument callback
            // formats item.getDestination(). Both check the title view for null.
            FlightsPlatformUiUtil.getPlaceNameManager(viewHolder.view.getContext()).forceLocalizedPlace(item.getDestination(), new PlaceNameManager.PlaceChangeHandler(null, null,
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
                        cvh.mTitleText.setText(PlaceFormatter.format(item.getDestination(), mLocalizationManager));
                    }
                }
            }, mPlaceChangeHandlers));

            // Only the first quote decides. With quotes [direct, indirect] the row reads direct,
            // and a null or empty quote list counts as not direct.
            boolean isDirect = item.getQuotes() != null && !item.getQuotes().isEmpty() && item.getQuotes().get(0).isDirect();
            if (isDirect) {
                // Direct uses the green colour and the stops label uses gray. Both text and colour
                // are set on every bind, so a recycled row never keeps the other state's colour.
                cvh.mDescText.setText(this.mLocalizationManager.getLocalizedString(R.string.common_direct));
                cvh.mDescText.setTextColor(ContextCompat.getColor(cvh.view.getContext(), R.color.green_500));
            } else {
                cvh.mDescText.setText(this.mLocalizationManager.getLocalizedString(R.string.common_stops_1plus));
                cvh.mDescText.setTextColor(ContextCompat.getColor(cvh.view.getContext(), R.color.gray_secondary));
            }

            // The price comes from item.getMinPrice(), formatted by
            // getCeilingLocalizedCurrencyAndAmount with its flag set to true.
            cvh.mPrice.setText(mLocalizationManager.getCeilingLocalizedCurrencyAndAmount(item.getMinPrice(), true));

        }

        // A resource id of 0 hides the logo. Only visibility and the image change here, not any
        // padding.
        if (autoSuggestNearbyModel.getImageResId() != 0) {
            if (cvh.mLogo.getVisibility() != View.VISIBLE) {
                cvh.mLogo.setVisibility(View.VISIBLE);
            }
            cvh.mLogo.setImageResource(autoSuggestNearbyModel.getImageResId());
        } else {
            if (cvh.mLogo.getVisibility() != View.GONE) {
                cvh.mLogo.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * Looks up the row's views by id once, when the holder is created. mRootLayout carries the
     * analytics context provider.
     */
    public static class AutoSuggestCellViewHolder extends ViewHolder {
        public TextView mTitleText;
        public TextView mDescText;
        public ImageView mLogo;
        public TextView mPrice;
        public TextView mPriceDesc;
        public GoRelativeLayout mRootLayout;

        public AutoSuggestCellViewHolder(View v) {
            super(v);
            mTitleText = (TextView) v.findViewById(R.id.auto_topcell_title);
            mDescText = (TextView) v.findViewById(R.id.auto_topcell_desc);
            mPrice = (TextView) v.findViewById(R.id.auto_topcell_price);
            mPriceDesc = (TextView) v.findViewById(R.id.auto_topcell_price_desc);
            mLogo = (ImageView) v.findViewById(R.id.auto_cell_image);
            mRootLayout = (GoRelativeLayout) v.findViewById(R.id.autosuggest_root_layout);


        }
    }
}
