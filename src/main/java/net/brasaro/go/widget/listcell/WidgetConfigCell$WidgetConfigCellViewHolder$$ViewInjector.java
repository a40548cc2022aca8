/*
 * Binds the seven view fields of WidgetConfigCell's view holder and clears them again. inject
 * looks up each view by its layout id in source through the finder and casts it to the field's
 * type. Every lookup is required, so a layout lacking one of these ids fails during inject. reset
 * sets the same fields back to null.
 */
package net.brasaro.go.widget.listcell;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.brasaro.go.R;

// Generated code from Butter Knife. Do not modify!
public class WidgetConfigCell$WidgetConfigCellViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WidgetConfigCell.WidgetConfigCellViewHolder target, Object source) {
    View view;
    // The description string names the field in the error raised when the view is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.fromText, "field 'mOriginPlace'");
    target.mOriginPlace = (TextView) view;
    view = finder.findRequiredView(source, R.id.toText, "field 'mDestinationPlace'");
    target.mDestinationPlace = (TextView) view;
    view = finder.findRequiredView(source, R.id.departureText, "field 'mDepartureDate'");
    target.mDepartureDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.returnText, "field 'mReturnDate'");
    target.mReturnDate = (TextView) view;
    // Both switches are cast to SwitchCompat, so the views at returnSwitch and direct_switch must
    // be of that class or the cast throws.
    view = finder.findRequiredView(source, R.id.returnSwitch, "field 'mReturnSwitch'");
    target.mReturnSwitch = (SwitchCompat) view;
    view = finder.findRequiredView(source, R.id.direct_switch, "field 'mDirectSwitch'");
    target.mDirectSwitch = (SwitchCompat) view;
    view = finder.findRequiredView(source, R.id.errorImage, "field 'mError'");
    target.mError = (ImageView) view;
  }

  public static void reset(WidgetConfigCell.WidgetConfigCellViewHolder target) {
    target.mOriginPlace = null;
    target.mDestinationPlace = null;
    target.mDepartureDate = null;
    target.mReturnDate = null;
    target.mReturnSwitch = null;
    target.mDirectSwitch = null;
    target.mError = null;
  }
}
