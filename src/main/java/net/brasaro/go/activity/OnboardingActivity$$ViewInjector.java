/*
 * Binds six views of the onboarding layout into the activity's fields by id and wires clicks on
 * the done and skip views to onFinishClicked and onSkipClicked; reset nulls the same fields.
 */
package net.brasaro.go.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.viewpagerindicator.CirclePageIndicator;

import net.brasaro.go.R;
import net.brasaro.go.core.view.GoTextView;

public class OnboardingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OnboardingActivity target, Object source) {
    View view;
    // The description string names the field and method, so a view missing from the layout fails
    // with a message that points at them.
    view = finder.findRequiredView(source, R.id.indicator, "field 'mPageIndicator'");
    target.mPageIndicator = (CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.done, "field 'mDone' and method 'onFinishClicked'");
    target.mDone = view;
    // Debounced listener: repeat clicks that arrive before the current one is handled are dropped,
    // so a double tap calls the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onFinishClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = view;
    view = finder.findRequiredView(source, R.id.skip, "field 'mSkip' and method 'onSkipClicked'");
    target.mSkip = (GoTextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSkipClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.stableSkyscannerLogo, "field 'mStableLogo'");
    target.mStableLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.indicatorLane, "field 'mIndicatorLane'");
    target.mIndicatorLane = view;
  }

  /**
   * Clears every field that inject set, so the activity holds no views after teardown.
   */
  public static void reset(OnboardingActivity target) {
    target.mPageIndicator = null;
    target.mDone = null;
    target.mContent = null;
    target.mSkip = null;
    target.mStableLogo = null;
    target.mIndicatorLane = null;
  }
}
