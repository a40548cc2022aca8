/*
 * Fills a YearlyHorizontalBarChart's price boundary calculator and colour interpolator from two
 * providers. injectMembers sets both fields, and the two static methods each set one field from a
 * provider passed in. Each call takes a fresh value from the provider's get, so whether instances
 * are shared depends on the provider.
 */
package net.brasaro.go.view.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.util.ColorInterpolator;
import net.brasaro.go.util.coloring.PriceBoundaryCalculator;

public final class YearlyHorizontalBarChart_MembersInjector implements MembersInjector<YearlyHorizontalBarChart> {
  private final Provider<PriceBoundaryCalculator> mPriceBoundaryCalculatorProvider;
  private final Provider<ColorInterpolator> mColorInterpolatorProvider;

  public YearlyHorizontalBarChart_MembersInjector(Provider<PriceBoundaryCalculator> mPriceBoundaryCalculatorProvider, Provider<ColorInterpolator> mColorInterpolatorProvider) {  
    // The providers are asserted non-null once here, so injectMembers never checks them again.
    assert mPriceBoundaryCalculatorProvider != null;
    this.mPriceBoundaryCalculatorProvider = mPriceBoundaryCalculatorProvider;
    assert mColorInterpolatorProvider != null;
    this.mColorInterpolatorProvider = mColorInterpolatorProvider;
  }

  public static MembersInjector<YearlyHorizontalBarChart> create(Provider<PriceBoundaryCalculator> mPriceBoundaryCalculatorProvider, Provider<ColorInterpolator> mColorInterpolatorProvider) {
      return new YearlyHorizontalBarChart_MembersInjector(mPriceBoundaryCalculatorProvider, mColorInterpolatorProvider);
  }

  @Override
  public void injectMembers(YearlyHorizontalBarChart instance) {
    // A null chart is rejected with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPriceBoundaryCalculator = mPriceBoundaryCalculatorProvider.get();
    instance.mColorInterpolator = mColorInterpolatorProvider.get();
  }

  public static void injectMPriceBoundaryCalculator(YearlyHorizontalBarChart instance, Provider<PriceBoundaryCalculator> mPriceBoundaryCalculatorProvider) {
    instance.mPriceBoundaryCalculator = mPriceBoundaryCalculatorProvider.get();
  }

  public static void injectMColorInterpolator(YearlyHorizontalBarChart instance, Provider<ColorInterpolator> mColorInterpolatorProvider) {
    instance.mColorInterpolator = mColorInterpolatorProvider.get();
  }
}
