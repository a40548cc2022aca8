/*
 * Binds the four views of a widget item cell holder from its layout by id and clears them again in
 * reset. Each lookup is required, so a layout missing any of these ids fails during inject instead
 * of leaving a null field.
 */
package net.brasaro.go.widget.listcell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.brasaro.go.R;
import net.brasaro.go.core.view.GoFrameLayout;

public class WidgetItemCell$WidgetItemCellViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WidgetItemCell.WidgetItemCellViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.widget_cell_title, "field 'mTitleText'");
    target.mTitleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.widget_cell_button, "field 'mPriceText'");
    target.mPriceText = (TextView) view;
    view = finder.findRequiredView(source, R.id.widget_remove_button, "field 'mRemoveButton'");
    target.mRemoveButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.widget_cell_holder, "field 'mRoot'");
    target.mRoot = (GoFrameLayout) view;
  }

  /**
   * Nulls every field that inject set, so the holder no longer references the cell's views.
   */
  public static void reset(WidgetItemCell.WidgetItemCellViewHolder target) {
    target.mTitleText = null;
    target.mPriceText = null;
    target.mRemoveButton = null;
    target.mRoot = null;
  }
}
