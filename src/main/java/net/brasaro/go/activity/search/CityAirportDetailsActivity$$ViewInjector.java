/*
 * Binds the optional activityContentRight view of CityAirportDetailsActivity into
 * mActivityContentRight, leaving null when the layout lacks it; reset clears it.
 */
package net.brasaro.go.activity.search;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import net.brasaro.go.R;

public class CityAirportDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, CityAirportDetailsActivity target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.activityContentRight);
    target.mActivityContentRight = (ViewGroup) view;
  }

  public static void reset(CityAirportDetailsActivity target) {
    target.mActivityContentRight = null;
  }
}
