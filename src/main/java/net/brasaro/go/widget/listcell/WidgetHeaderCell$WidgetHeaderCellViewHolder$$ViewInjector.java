/*
 * Binds the header holder's title, description and extra text views by id, each required and cast
 * to TextView, and reset sets all three fields back to null.
 */
package net.brasaro.go.widget.listcell;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.brasaro.go.R;

// Generated code from Butter Knife. Do not modify!
public class WidgetHeaderCell$WidgetHeaderCellViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WidgetHeaderCell.WidgetHeaderCellViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.widget_header_title, "field 'mTitleText'");
    target.mTitleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.widget_header_desc, "field 'mDescText'");
    target.mDescText = (TextView) view;
    // The extra text view must exist in the layout even for headers without extra text, because
    // WidgetHeaderCell hides it by visibility rather than leaving it out.
    view = finder.findRequiredView(source, R.id.widget_header_extra, "field 'mExtraText'");
    target.mExtraText = (TextView) view;
  }

  public static void reset(WidgetHeaderCell.WidgetHeaderCellViewHolder target) {
    target.mTitleText = null;
    target.mDescText = null;
    target.mExtraText = null;
  }
}
