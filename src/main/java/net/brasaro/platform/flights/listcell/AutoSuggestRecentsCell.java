/*
 * Binds a recent-search row in a leanback list from an AutoSuggestRecentsModel, showing a place
 * title, an optional description and a logo. onCreateViewHolder caches the localization manager
 * and sets the row's analytics name. onBindViewHolder then branches on place type. An ANYWHERE
 * place gets a fixed title and a description built from the origin place given to the constructor.
 * Any other place has its title and parent-name description written by setTitleAndDesc. Text goes
 * through PlaceNameManager.forceLocalizedPlace, with handlers built on the shared
 * mPlaceChangeHandlers list. The logo's visibility depends on isInBrowse and the screen
 * orientation.
 */
package net.brasaro.platform.flights.listcell;

import android.content.res.Configuration;
import android.support.v17.leanback.widget.Presenter;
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
import net.brasaro.platform.flights.listcell.model.AutoSuggestRecentsModel;
import net.brasaro.platform.flights.util.FlightsPlatformUiUtil;
import net.brasaro.platform.flights.util.PlaceFormatter;
import net.brasaro.platform.flights.view.PlaceView;

import rx.functions.Action0;
import rx.functions.Action1;

public class AutoSuggestRecentsCell extends Presenter {
    private final List<PlaceNameManager.PlaceChangeHandler> mPlaceChangeHandlers = new ArrayList<>();
    /**
     * When true, the logo is hidden in portrait and shown in landscape. When false, the logo is
     * always shown.
     */
    boolean isInBrowse;
    LocalizationManager mLocalizationManager;
    /**
     * Origin place, used only for the ANYWHERE description. It may be null, and then that
     * description is hidden.
     */
    final Place mFrom;

    public AutoSuggestRecentsCell(boolean isInBrowse, Place pFrom) {
        this.isInBrowse = isInBrowse;
        mFrom = pFrom;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Written here and read during binding, so binding relies on this presenter having created
        // a holder first.
        mLocalizationManager = CoreUiUtil.getLocalizationManager(viewGroup.getContext());

        AutoSuggestCellViewHolder vh = new AutoSuggestCellViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cell_autosuggest_content, viewGroup, false));
        vh.mRootLayout.setAnalyticsName(viewGroup.getContext().getString(R.string.analytics_name_autosuggest_recents_cell));
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {

        AutoSuggestRecentsModel autoSuggestRecentsModel = (AutoSuggestRecentsModel) o;
        final Place item = autoSuggestRecentsModel.getPlace();

        final AutoSuggestCellViewHolder cvh = (AutoSuggestCellViewHolder) viewHolder;
        if (item != null) {
            // The provider reads the item only when analytics context is filled, tagging it as
            // "Selected". It is attached only for a non-null item.
            cvh.mRootLayout.setAnalyticsContextProvider(new ExtensionDataProvider() {
                @Override
                public void fillContext(Map<String, Object> context) {
                    ContextHelper.getInstance().fillContext(context, item, "Selected");
                }
            });
        }
        if (item != null) {
            // ANYWHERE rows take their title from a fixed localized string, not from the place.
            // They look up mFrom, not the item, to build the description.
            if (item.getType() == PlaceType.ANYWHERE) {
                cvh.mTitleText.setText(mLocalizationManager.getLocalizedString(R.string.autosuggest_anywhere));
                if (mFrom != null) {
                    // The one-argument callback passes the place it receives to setAnywhereDesc.
                    // The no-argument callback uses mFrom unchanged.
                    FlightsPlatformUiUtil.getPlaceNameManager(viewHolder.view.getContext()).forceLocalizedPlace(mFrom, new PlaceNameManager.PlaceChangeHandler(null, null,
                            new Action1<Place>() {
                                @Override
                                public void call(Place place) {
                                    setAnywhereDesc(cvh, place);
                                }
                            }, new Action0() {
                        @Override
                        public void call() {
                            setAnywhereDesc(cvh, mFrom);
                        }
                    }, mPlaceChangeHandlers));
                } else {
                    // With no origin there is nothing to describe, so the description is hidden.
                    // The title set above still shows.
                    cvh.mDescText.setVisibility(View.GONE);
                }
            } else {
                // The one-argument callback formats the place it receives. The no-argument
                // callback formats the original item.
                FlightsPlatformUiUtil.getPlaceNameManager(viewHolder.view.getContext()).forceLocalizedPlace(item, new PlaceNameManager.PlaceChangeHandler(null, null,
                        new Action1<Place>() {
                            @Override
                            public void call(Place place) {
                                setTitleAndDesc(place, cvh);
                            }
                        }, new Action0() {
                    @Override
                    public void call() {
                        setTitleAndDesc(item, cvh);
                    }
                }, mPlaceChangeHandlers));
            }
        }

        // The image is set before the visibility decision, so a hidden logo still holds the
        // current row's image.
        cvh.mLogo.setImageResource(autoSuggestRecentsModel.getImageResId());

        // For example, isInBrowse true in portrait hides the logo. The same row in landscape, or
        // any row with isInBrowse false, shows it.
        if (isInBrowse && viewHolder.view.getResources().getConfiguration().orientation !=  Configuration.ORIENTATION_LANDSCAPE) {
            if (cvh.mLogo.getVisibility() != View.GONE) {
                cvh.mLogo.setVisibility(View.GONE);
            }
        } else {
            if (cvh.mLogo.getVisibility() != View.VISIBLE) {
                cvh.mLogo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The description is hidden when the place has no parent or its parent has no name; otherwise
     * it shows the formatted parent. The holder and its views are null-checked, but place itself
     * must be non-null.
     */
    private void setTitleAndDesc(Place place, AutoSuggestCellViewHolder cvh) {
        if (cvh != null) {
            if (cvh.mTitleText != null) {
                cvh.mTitleText.setText(PlaceFormatter.format(place, mLocalizationManager));
            }
            if (cvh.mDescText != null) {
                if (place.getParent() == null || place.getParent().getName() == null) {
                    cvh.mDescText.setVisibility(View.GONE);
                } else {
                    cvh.mDescText.setVisibility(View.VISIBLE);
                    cvh.mDescText.setText(PlaceFormatter.formatParent(place, mLocalizationManager));
                }
            }
        }
    }

    /**
     * Puts the formatted place name into the localized anywhere-description template. It forces
     * the description visible, undoing a GONE left by an earlier bind.
     */
    private void setAnywhereDesc(AutoSuggestCellViewHolder cvh, Place place) {
        if (cvh != null && cvh.mDescText != null) {
            cvh.mDescText.setVisibility(View.VISIBLE);
            cvh.mDescText.setText(mLocalizationManager.getLocalizedString(R.string.autosuggest_anywheredesc, PlaceFormatter.format(place, mLocalizationManager)));
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * Looks up the row's views by id once, when the holder is created. mRootLayout carries the
     * analytics name and context provider.
     */
    public static class AutoSuggestCellViewHolder extends ViewHolder {
        public ImageView mLogo;
        public PlaceView mTitleText;
        public TextView mDescText;
        public GoRelativeLayout mRootLayout;

        public AutoSuggestCellViewHolder(View v) {
            super(v);

            mLogo = (ImageView) v.findViewById(R.id.auto_cell_image);
            mTitleText = (PlaceView) v.findViewById(R.id.auto_cell_title);
            mDescText = (TextView) v.findViewById(R.id.auto_cell_desc);
            mRootLayout = (GoRelativeLayout) v.findViewById(R.id.autosuggest_root_layout);

        }
    }
}
