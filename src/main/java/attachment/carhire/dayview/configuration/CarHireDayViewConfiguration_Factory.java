/*
 * Enum singleton factory that builds a new CarHireDayViewConfiguration on every get() call;
 * create() always returns the single INSTANCE.
 */
package attachment.carhire.dayview.configuration;

import dagger.internal.Factory;

public enum  CarHireDayViewConfiguration_Factory implements Factory<CarHireDayViewConfiguration> {
    INSTANCE;

    @Override
    public CarHireDayViewConfiguration get() {
        return new CarHireDayViewConfiguration();
    }

    public static Factory<CarHireDayViewConfiguration> create() {
        return INSTANCE;
    }
}
