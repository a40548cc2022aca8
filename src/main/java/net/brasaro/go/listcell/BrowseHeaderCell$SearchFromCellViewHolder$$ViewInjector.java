/*
 * Finds the two text views of a BrowseHeaderCell holder in its layout and assigns them, and reset
 * sets both fields back to null. inject must run before the holder's fields are read.
 */
package net.brasaro.go.listcell;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.brasaro.go.R;

public class BrowseHeaderCell$SearchFromCellViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BrowseHeaderCell.SearchFromCellViewHolder target, Object source) {
    View view;
    // The quoted field name is the description the ButterKnife finder reports if this id is absent
    // from the source view.
    view = finder.findRequiredView(source, R.id.browse_header_title, "field 'mTitleText'");
    target.mTitleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.browse_header_desc, "field 'mDescText'");
    target.mDescText = (TextView) view;
  }

  public static void reset(BrowseHeaderCell.SearchFromCellViewHolder target) {
    target.mTitleText = null;
    target.mDescText = null;
  }
}
