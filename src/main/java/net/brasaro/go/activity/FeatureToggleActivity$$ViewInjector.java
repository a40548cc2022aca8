/*
 * Binds FeatureToggleActivity's recycler view, toolbar and title fields to views looked up by id
 * from a source object, and reset clears all three again.
 */
package net.brasaro.go.activity;

import android.view.View;

import butterknife.ButterKnife;

import net.brasaro.go.R;

public class FeatureToggleActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final net.brasaro.go.activity.FeatureToggleActivity target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is absent, and names the field
    // in the quoted text; each result is then cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.feature_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tweak_toolbar, "field 'mToolbar'");
    target.mToolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.tweak_title, "field 'mTitle'");
    target.mTitle = (android.widget.TextView) view;
  }

  public static void reset(net.brasaro.go.activity.FeatureToggleActivity target) {
    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mTitle = null;
  }
}
