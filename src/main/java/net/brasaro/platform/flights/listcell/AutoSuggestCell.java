/*
 * Leanback presenter for one autosuggest result row, made of an icon, a title that can highlight
 * the typed query, and a description line. Binding casts the item to AutoSuggestResultModel, then
 * sets the root layout's analytics name and context, the title and description, and the icon.
 * Titles and descriptions are written through the place-name manager's forceLocalizedPlace. Its
 * callbacks fill the holder either from the place they are handed or, in the no-argument callback,
 * from the original place. The presenter keeps the browse flag and origin place given at
 * construction, and takes a localization manager from the context on each onCreateViewHolder.
 */
package net.brasaro.platform.flights.listcell;

import android.content.res.Configuration;
import android.support.v17.leanback.widget.Presenter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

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
import net.brasaro.platform.flights.listcell.model.AutoSuggestResultModel;
import net.brasaro.platform.flights.util.FlightsPlatformUiUtil;
import net.brasaro.platform.flights.util.PlaceFormatter;
import net.brasaro.platform.flights.view.PlaceView;

import rx.functions.Action0;
import rx.functions.Action1;

public class AutoSuggestCell extends Presenter {

    /**
     * When true, the icon is hidden unless the device is in landscape; see setImage.
     */
    boolean isInBrowse;

    /**
     * Origin place. When it has an id, the Anywhere row's description names it.
     */
    final Place mFrom;

    public AutoSuggestCell(boolean isBrowse, Place pFrom) {
        isInBrowse = isBrowse;
        mFrom = pFrom;
    }

    /**
     * Read by every text setter, so onCreateViewHolder must have run before any bind.
     */
    LocalizationManager mLocalizationManager;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        mLocalizationManager = CoreUiUtil.getLocalizationManager(viewGroup.getContext());

        return new AutoSuggestCellViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_autosuggest_content, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object o) {
        final AutoSuggestResultModel mModel = (AutoSuggestResultModel) o;
        final Place item = mModel.getPlace();
        final String query = mModel.getQuery();
        final AutoSuggestCellViewHolder mHolder = (AutoSuggestCellViewHolder) viewHolder;

        setAnalyticsListeners(item, mHolder);
        setTitleAndDesc(mHolder, item, query);
        setImage(mModel, mHolder);
    }

    private void setAnalyticsListeners(final Place item, final AutoSuggestCellViewHolder mHolder) {
        // Anywhere rows and regular places report different analytics names. The context provider
        // passes the place and the label Selected to ContextHelper when analytics asks for
        // context.
        mHolder.mRootLayout.setAnalyticsName(mHolder.view.getContext().getString(item.getType() == PlaceType.ANYWHERE ? R.string.analytics_name_autosuggest_everywhere_cell : R.string.analytics_name_autosuggest_cell));
        mHolder.mRootLayout.setAnalyticsContextProvider(new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> context) {
                ContextHelper.getInstance().fillContext(context, item, "Selected");
            }
        });
    }

    private void setTitleAndDesc(final AutoSuggestCellViewHolder mHolder, final Place item, final String query) {
        // Anywhere rows use a fixed localized title. Their description names the origin, localized
        // when the name manager hands one back, and it is hidden when there is no origin or the
        // origin has no id.
        if (item.getType() == PlaceType.ANYWHERE) {
            mHolder.mTitleText.setText(mLocalizationManager.getLocalizedString(R.string.autosuggest_anywhere));
            if (mFrom != null && mFrom.getId() != null) {
                FlightsPlatformUiUtil.getPlaceNameManager(mHolder.view.getContext()).forceLocalizedPlace(mFrom, new PlaceNameManager.PlaceChangeHandler(null, null, new Action1<Place>() {
                    @Override
                    public void call(Place p) {
                        setAnywhereDescText(mHolder, p);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        setAnywhereDescText(mHolder, mFrom);
                    }
                }, mPlaceChangeHandlers));
            } else {
                mHolder.mDescText.setVisibility(View.GONE);
            }
        } else {
            // Other places take their title and description from the place handed back by the name
            // manager, or from the unlocalized item in the no-argument callback.
            FlightsPlatformUiUtil.getPlaceNameManager(mHolder.view.getContext()).forceLocalizedPlace(item, new PlaceNameManager.PlaceChangeHandler(null, null, new Action1<Place>() {
                @Override
                public void call(Place place) {
                    setNonAnywhereTitleAndDesc(place, mHolder, query);
                }
            }, new Action0() {
                @Override
                public void call() {
                    setNonAnywhereTitleAndDesc(item, mHolder, query);
                }
            }, mPlaceChangeHandlers));
        }
    }

    private void setNonAnywhereTitleAndDesc(Place place, AutoSuggestCellViewHolder mHolder, final String query) {
        if (mHolder != null) {
            if (mHolder.mTitleText != null) {
                String mItemName = PlaceFormatter.format(place, mLocalizationManager);
                // The plain title is used when the query is empty or the normalized name does not
                // contain the normalized query; only a contained query gets highlighted. For
                // example, an empty query always gives the plain title.
                if (TextUtils.isEmpty(query) || !PlaceFormatter.getNormalizedName(mItemName).contains(PlaceFormatter.getNormalizedName(query))) {
                    mHolder.mTitleText.setText(mItemName);
                } else {
                    mHolder.mTitleText.setTextWithHighlight(mItemName, query);
                }
            }
            if (mHolder.mDescText != null) {
                // The formatted parent is shown only when a parent with a non-null name exists.
                // Otherwise the line is hidden, so a recycled row keeps no stale text.
                if (place.getParent() != null && place.getParent().getName() != null) {
                    mHolder.mDescText.setVisibility(View.VISIBLE);
                    mHolder.mDescText.setText(PlaceFormatter.formatParent(place, mLocalizationManager));
                } else {
                    mHolder.mDescText.setVisibility(View.GONE);
                }
            }
        }

    }

    private void setAnywhereDescText(AutoSuggestCellViewHolder mHolder, Place p) {
        if (mHolder != null) {
            if (mHolder.mDescText != null) {
                mHolder.mDescText.setVisibility(View.VISIBLE);
                // The origin's formatted name is passed as the single format argument of the
                // autosuggest_anywheredesc string.
                mHolder.mDescText.setText(mLocalizationManager.getLocalizedString(R.string.autosuggest_anywheredesc, new String[]{PlaceFormatter.format(p, mLocalizationManager)}));
            }
        }
    }


    private void setImage(AutoSuggestResultModel mModel, AutoSuggestCellViewHolder mHolder) {
        mHolder.mLogo.setImageResource(mModel.getImageResId());

        // The icon is hidden only in browse mode outside landscape and is visible in every other
        // case. Visibility is set only when it differs from the current value.
        if (isInBrowse && mHolder.view.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            if (mHolder.mLogo.getVisibility() != View.GONE)
                mHolder.mLogo.setVisibility(View.GONE);
        } else {
            if (mHolder.mLogo.getVisibility() != View.VISIBLE)
                mHolder.mLogo.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    /**
     * One list shared by every PlaceChangeHandler this presenter creates and passed to each of
     * them. It lives as long as the presenter does.
     */
    private final List<PlaceNameManager.PlaceChangeHandler> mPlaceChangeHandlers = new ArrayList<>();


    /**
     * Static, so holders keep no reference to the presenter. Its views are looked up once from
     * cell_autosuggest_content.
     */
    public static class AutoSuggestCellViewHolder extends Presenter.ViewHolder {

        public ImageView mLogo;
        public PlaceView mTitleText;
        public TextView mDescText;
        public GoRelativeLayout mRootLayout;

        public AutoSuggestCellViewHolder(View view) {
            super(view);
            mLogo = (ImageView) view.findViewById(R.id.auto_cell_image);
            mTitleText = (PlaceView) view.findViewById(R.id.auto_cell_title);
            mDescText = (TextView) view.findViewById(R.id.auto_cell_desc);
            mRootLayout = (GoRelativeLayout) view.findViewById(R.id.autosuggest_root_layout);

        }
    }
}
