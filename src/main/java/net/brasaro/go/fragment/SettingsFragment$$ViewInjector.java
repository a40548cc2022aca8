/*
 * Copies the views found in a source into a SettingsFragment's fields, and clears those fields
 * again. inject looks up each id through the Finder. The required lookups fail when the view is
 * absent and name the quoted field in the message, while the about and tid lookups may return
 * null. reset sets all eleven fields back to null.
 */
package net.brasaro.go.fragment;

import android.view.View;

import butterknife.ButterKnife;

import net.brasaro.go.R;

public class SettingsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final net.brasaro.go.fragment.SettingsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activityToolbar, "field 'mToolbar'");
    target.mToolbar = (android.support.v7.widget.Toolbar) view;
  view = finder.findRequiredView(source, R.id.settings_currency_value, "field 'mCurrency'");
    target.mCurrency = (android.widget.TextView) view;
  view = finder.findRequiredView(source, R.id.settings_market_value, "field 'mBilling'");
    target.mBilling = (android.widget.TextView) view;
  view = finder.findRequiredView(source, R.id.settings_language_value, "field 'mLanguage'");
    target.mLanguage = (android.widget.TextView) view;
  view = finder.findRequiredView(source, R.id.settings_distance_value, "field 'mDistance'");
    target.mDistance = (android.widget.TextView) view;
  view = finder.findRequiredView(source, R.id.settings_remember_button, "field 'mRememberButton'");
    target.mRememberButton = view;
  view = finder.findRequiredView(source, R.id.settings_remember_Switch, "field 'mRememberSwitch'");
    target.mRememberSwitch = (android.support.v7.widget.SwitchCompat) view;
  view = finder.findRequiredView(source, R.id.deleteProgress, "field 'mClearThrobber'");
    target.mClearThrobber = view;
  view = finder.findRequiredView(source, R.id.clearButton, "field 'mClearButton'");
    target.mClearButton = view;
  // These two optional lookups leave mAboutButton and mTidTextView null when the layout has no
  // such id, which is why the fragment null-checks mTidTextView before using it.
  view = finder.findOptionalView(source, R.id.settings_about_button);
    target.mAboutButton = view;
  target.mTidTextView = (android.widget.TextView) finder.findOptionalView(source, R.id.settings_tid_button);
  }

  /**
   * Must clear every field that inject sets; a field added to inject but left out here would keep
   * its view reference after the view is gone.
   */
  public static void reset(net.brasaro.go.fragment.SettingsFragment target) {
    target.mToolbar = null;
    target.mCurrency = null;
    target.mBilling = null;
    target.mLanguage = null;
    target.mDistance = null;
    target.mRememberButton = null;
    target.mRememberSwitch = null;
    target.mClearThrobber = null;
    target.mClearButton = null;
    target.mAboutButton = null;
    target.mTidTextView = null;
  }
}
