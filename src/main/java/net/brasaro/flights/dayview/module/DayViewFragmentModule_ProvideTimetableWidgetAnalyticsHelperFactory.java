/*
 * Supplies a TimetableWidgetAnalyticsHelper by calling the no-argument
 * DayViewFragmentModule.provideTimetableWidgetAnalyticsHelper on each get(), rejecting a null
 * result with a NullPointerException.
 */
package net.brasaro.flights.dayview.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.flights.analytics.helper.TimetableWidgetAnalyticsHelper;

public final class DayViewFragmentModule_ProvideTimetableWidgetAnalyticsHelperFactory implements Factory<TimetableWidgetAnalyticsHelper> {
    private final DayViewFragmentModule module;

    public DayViewFragmentModule_ProvideTimetableWidgetAnalyticsHelperFactory(DayViewFragmentModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Every call goes back to the module, because this class keeps only the module reference and
     * stores no helper instance.
     */
    @Override
    public TimetableWidgetAnalyticsHelper get() {
        return Preconditions.checkNotNull(
            module.provideTimetableWidgetAnalyticsHelper(),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<TimetableWidgetAnalyticsHelper> create(DayViewFragmentModule module) {
        return new DayViewFragmentModule_ProvideTimetableWidgetAnalyticsHelperFactory(module);
    }
}
