/*
 * Binds and clears the view fields of BrowseCityCell's view holder by resource id. inject finds
 * each required view in the source, fails if it is absent, and casts it to the field's type. reset
 * sets the same three fields back to null. The carriers field is not handled here, because the
 * holder looks it up itself with findViewById.
 */
package net.brasaro.go.listcell;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.brasaro.go.R;
import net.brasaro.platform.flights.view.PlaceView;

public class BrowseCityCell$BrowseCountryCellViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final BrowseCityCell.BrowseCountryCellViewHolder target, Object source) {
    View view;
    view = finder.<View>findRequiredView(source, R.id.browse_city_cell_title, "field 'mTitleText'");
    target.mTitleText = (PlaceView) view;
    view = finder.<View>findRequiredView(source, R.id.browse_city_cell_stops_and_carriers, "field 'mStops'");
    target.mStops = (TextView) view;
    view = finder.<View>findRequiredView(source, R.id.browse_city_cell_price, "field 'mPrice'");
    target.mPrice = (TextView) view;
  }

  public static void reset(BrowseCityCell.BrowseCountryCellViewHolder target) {
    target.mTitleText = null;
    target.mStops = null;
    target.mPrice = null;
  }
}
