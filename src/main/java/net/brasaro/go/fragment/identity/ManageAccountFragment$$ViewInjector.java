/*
 * Binds the fragment's web view and progress holder to views looked up by id in the given source,
 * and reset nulls both again. The quoted field names label the error ButterKnife raises when a
 * required id is missing from the layout.
 */
package net.brasaro.go.fragment.identity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import net.brasaro.go.R;

public class ManageAccountFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final net.brasaro.go.fragment.identity.ManageAccountFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.manage_account_web_view, "field 'mManageAccountWebView'");
    target.mManageAccountWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.progressBarHolder, "field 'mProgressBarHolder'");
    target.mProgressBarHolder = view;
  }

  public static void reset(net.brasaro.go.fragment.identity.ManageAccountFragment target) {
    target.mManageAccountWebView = null;
    target.mProgressBarHolder = null;
  }
}
