/*
 * Binds the month and price text views and the bar view of a YearlyHorizontalBarChartItem by
 * resource id, and clears those bindings again.
 */
package net.brasaro.go.view.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.brasaro.go.R;

public class YearlyHorizontalBarChartItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YearlyHorizontalBarChartItem target, Object source) {
    View view;
    // Each lookup is required, so a layout missing month, price or bar stops injection instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.month, "field 'mMonth'");
    target.mMonth = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.bar, "field 'mBar'");
    target.mBar = (MonthBarView) view;
  }

  /**
   * Drops the three view references; the item's methods cannot be used after this until inject
   * runs again.
   */
  public static void reset(YearlyHorizontalBarChartItem target) {
    target.mMonth = null;
    target.mPrice = null;
    target.mBar = null;
  }
}
