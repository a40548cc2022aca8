/*
 * Looks up the single title view of a BrowseTopHeaderCell holder and assigns it, and reset sets it
 * back to null. The finder fails with the quoted field description if the id is missing.
 */
package net.brasaro.go.listcell;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.brasaro.go.R;

public class BrowseTopHeaderCell$SearchFromCellViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BrowseTopHeaderCell.SearchFromCellViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.browse_header_top_title, "field 'mTitleText'");
    target.mTitleText = (TextView) view;
  }

  public static void reset(BrowseTopHeaderCell.SearchFromCellViewHolder target) {
    target.mTitleText = null;
  }
}
