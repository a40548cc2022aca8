/*
 * Binds the navigation drawer fragment's view fields to views found by id, and clears them again.
 * inject asks the ButterKnife finder for each id as a required view and casts it where the field
 * is a TextView or ImageView; the quoted field name goes into the finder's message if a view is
 * missing. reset nulls the same 21 fields, undoing inject.
 */
package net.brasaro.go.fragment;

import android.view.View;

import butterknife.ButterKnife;

import net.brasaro.go.R;

public class NavDrawerFragment$$ViewInjector {
  /**
   * The fragment calls this through ButterKnife.inject(this, root) in onCreateView, so source is
   * the inflated root. Every id must exist in that layout or the lookup fails, including
   * R.id.tweak, which the fragment hides rather than leaving out.
   */
  public static void inject(ButterKnife.Finder finder, final NavDrawerFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userName, "field 'mUserName'");
    target.mUserName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.detailsTriangle, "field 'mDetailTriangle'");
    target.mDetailTriangle = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    // mContent stays a plain View; the fragment only moves, fades and posts to it.
    target.mContent = view;
    // Cast straight from the lookup without the view variable; the binding is the same as the
    // other lines.
    target.mSearchIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.searchIcon, "field 'mSearchIcon'");
    view = finder.findRequiredView(source, R.id.boardsIcon, "field 'mBoardsIcon'");
    target.mBoardsIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.searchTextView, "field 'mSearchTextView'");
    target.mSearchTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = view;
    view = finder.findRequiredView(source, R.id.login, "field 'mLogin'");
    target.mLogin = view;
    view = finder.findRequiredView(source, R.id.logout, "field 'mLogout'");
    target.mLogout = view;
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
    target.mSearch = view;
    view = finder.findRequiredView(source, R.id.boards, "field 'mBoards'");
    target.mBoards = view;
    view = finder.findRequiredView(source, R.id.watched, "field 'mWatched'");
    target.mWatched = view;
    view = finder.findRequiredView(source, R.id.settings, "field 'mSettings'");
    target.mSettings = view;
    view = finder.findRequiredView(source, R.id.about, "field 'mAbout'");
    target.mAbout = view;
    view = finder.findRequiredView(source, R.id.tweak, "field 'mTweak'");
    target.mTweak = view;
    view = finder.findRequiredView(source, R.id.invite, "field 'mInvite'");
    target.mInvite = view;
    view = finder.findRequiredView(source, R.id.manageAcc, "field 'mManageAccount'");
    target.mManageAccount = view;
    // The three dicriminator views are plain Views whose visibility the fragment switches per
    // login state.
    view = finder.findRequiredView(source, R.id.dicriminator1, "field 'mDicriminator1'");
    target.mDicriminator1 = view;
    view = finder.findRequiredView(source, R.id.dicriminator2, "field 'mDicriminator2'");
    target.mDicriminator2 = view;
    view = finder.findRequiredView(source, R.id.dicriminator3, "field 'mDicriminator3'");
    target.mDicriminator3 = view;
    target.mPlansAndRecentsTextView = (android.widget.TextView) finder.findRequiredView(source, R.id.plansAndRecentsText, "field 'mPlansAndRecentsTextView'");
  }

  /**
   * Runs through ButterKnife.reset in onDestroyView, after the presenter has dropped the view.
   * From then until the next inject every field here is null, which is why updateViewBasedOnState
   * does nothing when mContent is null.
   */
  public static void reset(NavDrawerFragment target) {
    target.mUserName = null;
    target.mDetailTriangle = null;
    target.mContent = null;
    target.mSearchIcon = null;
    target.mBoardsIcon = null;
    target.mSearchTextView = null;
    target.mHeader = null;
    target.mLogin = null;
    target.mLogout = null;
    target.mSearch = null;
    target.mBoards = null;
    target.mWatched = null;
    target.mSettings = null;
    target.mAbout = null;
    target.mTweak = null;
    target.mInvite = null;
    target.mManageAccount = null;
    target.mDicriminator1 = null;
    target.mDicriminator2 = null;
    target.mDicriminator3 = null;
    target.mPlansAndRecentsTextView = null;
  }
}
