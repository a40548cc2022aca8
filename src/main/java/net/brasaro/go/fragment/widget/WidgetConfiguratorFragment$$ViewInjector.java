/*
 * Binds the fragment's four view fields to views found by id in a source object, and clears them
 * again. inject must run before the fields are used, and reset sets all four back to null once the
 * view is gone.
 */
package net.brasaro.go.fragment.widget;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.brasaro.go.R;

public class WidgetConfiguratorFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, whose last argument names the field for its failure
   * message, and the result is cast to the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final net.brasaro.go.fragment.widget.WidgetConfiguratorFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.snack_holder, "field 'mSnackHolder'");
    target.mSnackHolder = (CoordinatorLayout) view;
  }

  public static void reset(net.brasaro.go.fragment.widget.WidgetConfiguratorFragment target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mRecyclerView = null;
    target.mSnackHolder = null;
  }
}
