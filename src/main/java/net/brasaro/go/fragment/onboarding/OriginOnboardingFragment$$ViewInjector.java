/*
 * Binds the originHolder view onto OriginOnboardingFragment.mCardviewButton through the
 * ButterKnife finder, failing if the id is missing; reset sets that field back to null.
 */
package net.brasaro.go.fragment.onboarding;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import net.brasaro.go.R;

public class OriginOnboardingFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OriginOnboardingFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.originHolder, "field 'mCardviewButton'");
    target.mCardviewButton = (Button) view;
  }

  public static void reset(OriginOnboardingFragment target) {
    target.mCardviewButton = null;
  }
}
