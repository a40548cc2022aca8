/*
 * Binds and clears the four views of MigrationOnboardingFragment. inject finds each id in source
 * through the ButterKnife finder and casts the view onto the target's field. reset sets the same
 * fields back to null. A missing id makes findRequiredView fail, and a view of another type fails
 * at the cast.
 */
package net.brasaro.go.fragment.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.brasaro.go.R;

public class MigrationOnboardingFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MigrationOnboardingFragment target, Object source) {
    View view;
    // The quoted field name is only the description ButterKnife puts into its error when the id is
    // missing.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.desc, "field 'mDesc'");
    target.mDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.skyscannerLogo, "field 'mSkyscannerLogo'");
    target.mSkyscannerLogo = (ImageView) view;
  }

  public static void reset(MigrationOnboardingFragment target) {
    target.mTitle = null;
    target.mDesc = null;
    target.mIcon = null;
    target.mSkyscannerLogo = null;
  }
}
