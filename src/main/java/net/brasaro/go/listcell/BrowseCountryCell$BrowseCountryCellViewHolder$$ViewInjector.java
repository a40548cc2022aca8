/*
 * Binds the five view fields of BrowseCountryCell's view holder from resource ids, and clears them
 * again. inject finds each required view in the source, fails if it is absent, and casts it to the
 * field's type; mTextHolder is kept as a plain View. reset sets all five fields back to null. The
 * ids and casts here must stay in step with the holder's annotated fields.
 */
package net.brasaro.go.listcell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.brasaro.go.R;

public class BrowseCountryCell$BrowseCountryCellViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final BrowseCountryCell.BrowseCountryCellViewHolder target, Object source) {
    View view;
    view = finder.<View>findRequiredView(source, R.id.browse_cell_text_holder, "field 'mTextHolder'");
    target.mTextHolder = view;
    view = finder.<View>findRequiredView(source, R.id.browse_country_cell_title, "field 'mTitleText'");
    target.mTitleText = (TextView) view;
    view = finder.<View>findRequiredView(source, R.id.browse_country_cell_stops, "field 'mStops'");
    target.mStops = (TextView) view;
    view = finder.<View>findRequiredView(source, R.id.browse_country_cell_price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    view = finder.<View>findRequiredView(source, R.id.browse_country_cell_image, "field 'mLogo'");
    target.mLogo = (ImageView) view;
  }

  public static void reset(BrowseCountryCell.BrowseCountryCellViewHolder target) {
    target.mTextHolder = null;
    target.mTitleText = null;
    target.mStops = null;
    target.mPrice = null;
    target.mLogo = null;
  }
}
