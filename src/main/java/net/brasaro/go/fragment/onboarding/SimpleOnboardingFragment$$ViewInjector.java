/*
 * Binds the layout's title, description, icon and logo views into the fields of
 * SimpleOnboardingFragment with ButterKnife, and reset clears the same four fields again.
 */
package net.brasaro.go.fragment.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.brasaro.go.R;

public class SimpleOnboardingFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final net.brasaro.go.fragment.onboarding.SimpleOnboardingFragment target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field if the id is absent from source, and
    // a view of another class fails at the cast.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.desc, "field 'mDesc'");
    target.mDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.skyscannerLogo, "field 'mSkyscannerLogo'");
    target.mSkyscannerLogo = (ImageView) view;
  }

  public static void reset(net.brasaro.go.fragment.onboarding.SimpleOnboardingFragment target) {
    target.mTitle = null;
    target.mDesc = null;
    target.mIcon = null;
    target.mSkyscannerLogo = null;
  }
}
