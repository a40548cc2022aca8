/*
 * Binds the four views of a WatchedFlightsFragment layout to its fields by id and clears them
 * again: inject looks up each view through the Finder and casts it to the field's type, and reset
 * sets every one of those fields to null.
 */
package net.brasaro.go.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import net.brasaro.go.R;

public class WatchedFlightsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, WatchedFlightsFragment target, Object source) {
    View view;
    // Each lookup passes a description of the field, so a missing id can be reported by the
    // field's name.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.emptyState, "field 'mEmptyState'");
    target.mEmptyState = view;
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mProgress = view;
  }

  public static void reset(WatchedFlightsFragment target) {
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mEmptyState = null;
    target.mProgress = null;
  }
}
