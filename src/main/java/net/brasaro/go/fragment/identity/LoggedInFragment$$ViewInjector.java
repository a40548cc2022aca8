/*
 * Binds LoggedInFragment's two view fields to the views found by id in source, and reset sets both
 * back to null. Both lookups use findRequiredView, so the layout must contain both ids.
 */
package net.brasaro.go.fragment.identity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.brasaro.go.R;

public class LoggedInFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final net.brasaro.go.fragment.identity.LoggedInFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logged_in_userid_textview, "field 'userIdTextView'");
    target.userIdTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mLogo = (ImageView) view;
  }

  public static void reset(net.brasaro.go.fragment.identity.LoggedInFragment target) {
    target.userIdTextView = null;
    target.mLogo = null;
  }
}
