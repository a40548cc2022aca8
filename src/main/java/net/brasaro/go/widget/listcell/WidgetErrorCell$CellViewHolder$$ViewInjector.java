/*
 * Binds the error cell holder's two views by id and clears them again in reset. Both lookups are
 * required. The widget_error_text view goes into mTitleText as a TextView, and the
 * widget_error_button view goes into mErrorText and must be a Button.
 */
package net.brasaro.go.widget.listcell;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.brasaro.go.R;

// Generated code from Butter Knife. Do not modify!
public class WidgetErrorCell$CellViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WidgetErrorCell.CellViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.widget_error_text, "field 'mTitleText'");
    target.mTitleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.widget_error_button, "field 'mErrorText'");
    target.mErrorText = (Button) view;
  }

  public static void reset(WidgetErrorCell.CellViewHolder target) {
    target.mTitleText = null;
    target.mErrorText = null;
  }
}
