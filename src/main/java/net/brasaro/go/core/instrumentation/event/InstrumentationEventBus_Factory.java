/*
 * Dagger factory for the event bus, kept as a single enum constant because building the bus needs
 * no inputs.
 */
package net.brasaro.go.core.instrumentation.event;

import dagger.internal.Factory;

public enum InstrumentationEventBus_Factory implements Factory<InstrumentationEventBus> {
    INSTANCE;

    @Override
    public InstrumentationEventBus get() {
        // Each call builds a new bus; whether callers share one depends on the component's
        // scoping.
        return new InstrumentationEventBus();
    }

    public static Factory<InstrumentationEventBus> create() {
        return InstrumentationEventBus_Factory.INSTANCE;
    }
}
