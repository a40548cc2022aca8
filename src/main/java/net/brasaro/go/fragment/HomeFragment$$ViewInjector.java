/*
 * Binds HomeFragment's six view fields by id from a source view, casting to TextView or Toolbar
 * where the field type needs it. reset sets them all back to null. HomeFragment runs inject
 * through ButterKnife.inject in onCreateView and reset in onDestroyView. A missing id makes
 * findRequiredView throw, with the quoted field description in the message.
 */
package net.brasaro.go.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.brasaro.go.R;

public class HomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.departure_holder, "field 'mDepartureHolder'");
    target.mDepartureHolder = view;
    view = finder.findRequiredView(source, R.id.depart_from_field, "field 'mDepartureText'");
    target.mDepartureText = (TextView) view;
    view = finder.findRequiredView(source, R.id.flying_to_label, "field 'mFlyingToLabel'");
    target.mFlyingToLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tooltip_label, "field 'mTooltipLabel'");
    target.mTooltipLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.activityToolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.progess, "field 'mProgess'");
    target.mProgess = view;
  }

  /**
   * Clearing the references stops the fragment holding views after its view is destroyed; the
   * later null checks in HomeFragment rely on this.
   */
  public static void reset(HomeFragment target) {
    target.mDepartureHolder = null;
    target.mDepartureText = null;
    target.mFlyingToLabel = null;
    target.mTooltipLabel = null;
    target.mToolbar = null;
    target.mProgess = null;
  }
}
