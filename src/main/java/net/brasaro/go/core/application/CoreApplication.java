/*
 * Abstract Android Application base that holds an injected instrumentation event bus and a
 * settable mock server URL, leaving component lookup and activity lifecycle callbacks to
 * subclasses.
 */
package net.brasaro.go.core.application;

import android.app.Application;

import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;

public abstract class CoreApplication extends Application {

    /**
     * Package-private so the generated members injector in this package can assign it; it stays
     * null until injection has run.
     */
    InstrumentationEventBus mInstrumentationEventBus;
    protected String mMockServerUrl;

    public InstrumentationEventBus getInstrumentationEventBus() {
        return mInstrumentationEventBus;
    }

    public void setMockServerUrl(final String mockServerUrl) {
        mMockServerUrl = mockServerUrl;
    }

    public String getMockServerUrl() {
        return mMockServerUrl;
    }

    public abstract <T extends CoreComponent> T getComponent();

    public abstract void onActivityCreated();

    public abstract void onActivityDestroyed();
}
