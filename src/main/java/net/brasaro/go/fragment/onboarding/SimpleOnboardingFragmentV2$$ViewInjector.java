/*
 * Binds the logo, title and description views into the fields of SimpleOnboardingFragmentV2 with
 * ButterKnife; reset nulls the same three fields.
 */
package net.brasaro.go.fragment.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.brasaro.go.R;

public class SimpleOnboardingFragmentV2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final net.brasaro.go.fragment.onboarding.SimpleOnboardingFragmentV2 target, Object source) {
    View view;
    // A missing id makes the lookup fail with an error naming the quoted field, and reset clears
    // every field that inject sets.
    view = finder.findRequiredView(source, R.id.skyscannerLogo, "field 'mSkyscannerLogo'");
    target.mSkyscannerLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.desc, "field 'mDesc'");
    target.mDesc = (TextView) view;
  }

  public static void reset(net.brasaro.go.fragment.onboarding.SimpleOnboardingFragmentV2 target) {
    target.mSkyscannerLogo = null;
    target.mTitle = null;
    target.mDesc = null;
  }
}
