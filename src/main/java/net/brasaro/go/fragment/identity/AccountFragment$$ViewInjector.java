/*
 * Binds and unbinds the AccountFragment's view fields for ButterKnife. inject first lets the base
 * class's injector bind its own fields, then finds four required views in source and assigns them
 * to the target. reset clears the base fields first, then nulls these four.
 */
package net.brasaro.go.fragment.identity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import net.brasaro.go.R;

public class AccountFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final net.brasaro.go.fragment.identity.AccountFragment target, Object source) {
    net.brasaro.go.fragment.identity.IdentityWithThirdPartyLoginFragmentBase$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView fails, quoting the field description, when the id is absent, so every
    // layout this fragment is bound against must contain all four ids.
    view = finder.findRequiredView(source, R.id.nativeLoginButton, "field 'mNativeLoginButton'");
    target.mNativeLoginButton = view;
    view = finder.findRequiredView(source, R.id.registerButton, "field 'mRegisterButton'");
    target.mRegisterButton = view;
    view = finder.findRequiredView(source, R.id.accountRoot, "field 'mAccountRoot'");
    target.mAccountRoot = view;
    target.mProgressBar = (ProgressBar) finder.findRequiredView(source, R.id.progress, "field 'mProgressBar'");
  }

  public static void reset(net.brasaro.go.fragment.identity.AccountFragment target) {
    net.brasaro.go.fragment.identity.IdentityWithThirdPartyLoginFragmentBase$$ViewInjector.reset(target);
    target.mNativeLoginButton = null;
    target.mRegisterButton = null;
    target.mAccountRoot = null;
    target.mProgressBar = null;
  }
}
