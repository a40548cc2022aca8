/*
 * Binds the five views the browse fragment uses. inject asks the finder for each one by resource
 * id in source, as a required view, passing a field description for the failure message. It then
 * casts the view where needed and assigns it to the target's field. reset nulls the same five
 * fields.
 */
package net.brasaro.go.fragment.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.brasaro.go.R;

public class BrowsePlacesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final net.brasaro.go.fragment.search.BrowsePlacesFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgressView'");
    target.mProgressView = view;
    view = finder.findRequiredView(source, R.id.loadingText, "field 'mLoadingText'");
    target.mLoadingText = (TextView) view;
    view = finder.findRequiredView(source, R.id.errorButton, "field 'mErrorButton'");
    target.mErrorButton = (Button) view;
    view = finder.findRequiredView(source, R.id.errorText, "field 'mErrorText'");
    target.mErrorText = (TextView) view;
  }

  /**
   * Must cover exactly the fields inject sets; a field bound there but left out here would keep
   * its view after reset.
   */
  public static void reset(net.brasaro.go.fragment.search.BrowsePlacesFragment target) {
    target.mRecyclerView = null;
    target.mProgressView = null;
    target.mLoadingText = null;
    target.mErrorButton = null;
    target.mErrorText = null;
  }
}
