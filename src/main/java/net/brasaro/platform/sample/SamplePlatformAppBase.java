package net.brasaro.platform.sample;

import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.sample.SampleAppBase;

/**
 * Base Application for Platform Application
 *
 * @param <T> Type for the component instance associated with this application.
 */
public abstract class SamplePlatformAppBase<T extends CoreComponent> extends SampleAppBase<T> {
}
