/*
 * Looks up the show-more and reset views of a show-more cell holder by id and assigns them, and
 * clears both fields again in reset.
 */
package net.brasaro.go.widget.listcell;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.brasaro.go.R;
import net.brasaro.go.core.view.GoTextView;

public class WidgetShowMoreCell$WidgetShowMoreCellViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WidgetShowMoreCell.WidgetShowMoreCellViewHolder target, Object source) {
    View view;
    // This is a required lookup, so the layout must contain both ids.
    view = finder.findRequiredView(source, R.id.widget_show_more, "field 'mShowMore'");
    target.mShowMore = (GoTextView) view;
    view = finder.findRequiredView(source, R.id.widget_reset, "field 'mReset'");
    target.mReset = (TextView) view;
  }

  public static void reset(WidgetShowMoreCell.WidgetShowMoreCellViewHolder target) {
    target.mShowMore = null;
    target.mReset = null;
  }
}
