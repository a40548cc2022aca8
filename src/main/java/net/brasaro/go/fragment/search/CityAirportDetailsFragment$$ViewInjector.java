/*
 * Binds the eight view fields of CityAirportDetailsFragment to views looked up by id in a source
 * object, and clears them again. inject asks the ButterKnife finder for each required view and
 * casts it to the field's type. reset sets the same fields back to null, so the fragment keeps no
 * view references once its view is gone.
 */
package net.brasaro.go.fragment.search;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.brasaro.go.R;

public class CityAirportDetailsFragment$$ViewInjector {
  /**
   * Every lookup is required: a layout missing one of these ids fails here with the quoted field
   * description in its message, and a view of another type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final CityAirportDetailsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'");
    target.mCollapsingToolbarLayout = (CollapsingToolbarLayout) view;
    view = finder.findRequiredView(source, R.id.appbarLayout, "field 'mAppBarLayout'");
    target.mAppBarLayout = (AppBarLayout) view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'mCoordinatorLayout'");
    target.mCoordinatorLayout = (CoordinatorLayout) view;
    view = finder.findRequiredView(source, R.id.fragmentToolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.thumbnail, "field 'mThumbnail'");
    target.mThumbnail = (ImageView) view;
    view = finder.findRequiredView(source, R.id.parentName, "field 'mParentName'");
    target.mParentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'mSlidingTabLayout'");
    target.mSlidingTabLayout = (TabLayout) view;
  }

  /**
   * Must clear exactly the fields that inject assigns; the fragment reaches this through
   * ButterKnife.reset in onDestroyView.
   */
  public static void reset(CityAirportDetailsFragment target) {
    target.mCollapsingToolbarLayout = null;
    target.mAppBarLayout = null;
    target.mCoordinatorLayout = null;
    target.mToolbar = null;
    target.mThumbnail = null;
    target.mParentName = null;
    target.mPager = null;
    target.mSlidingTabLayout = null;
  }
}
