/*
 * Binds the view fields of BoardListFragment to views found by id in a source, and clears them
 * again. inject asks the ButterKnife Finder for each required view, casts it where the field has a
 * narrower type, and assigns it. reset sets the same ten fields back to null.
 */
package net.brasaro.go.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout;

import net.brasaro.go.R;

public class BoardListFragment$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent rather than returning null, and the quoted field
   * name is used in that failure message, so every field below is non-null after inject returns.
   */
  public static void inject(ButterKnife.Finder finder, final net.brasaro.go.fragment.BoardListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.boardList, "field 'mList'");
    target.mList = (ObservableRecyclerView) view;
    view = finder.findRequiredView(source, R.id.bg, "field 'mListBg'");
    target.mListBg = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.toolbarHolder, "field 'mToolbarHolder'");
    target.mToolbarHolder = view;
    view = finder.findRequiredView(source, R.id.statusbarHolder, "field 'mStatusbarHolder'");
    target.mStatusbarHolder = view;
    view = finder.findRequiredView(source, R.id.scrollWrapper, "field 'mInterceptionLayout'");
    target.mInterceptionLayout = (TouchInterceptionFrameLayout) view;
    view = finder.findRequiredView(source, R.id.title, "field 'mToolbarTitle'");
    target.mToolbarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.title_bottom, "field 'mBottomTitle'");
    target.mBottomTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.emptyState, "field 'mEmptyState'");
    target.mEmptyState = view;
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mProgress = view;
  }

  /**
   * Drops every reference inject set, so the fragment holds none of these views once reset has
   * run.
   */
  public static void reset(net.brasaro.go.fragment.BoardListFragment target) {
    target.mList = null;
    target.mListBg = null;
    target.mToolbar = null;
    target.mToolbarHolder = null;
    target.mStatusbarHolder = null;
    target.mInterceptionLayout = null;
    target.mToolbarTitle = null;
    target.mBottomTitle = null;
    target.mEmptyState = null;
    target.mProgress = null;
  }
}
