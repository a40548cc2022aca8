package net.brasaro.attachment.di;

import net.brasaro.attachment.UI.view.base.BaseView;
import net.brasaro.attachment.core.analytics.BaseAnalytics;
import net.brasaro.go.core.dagger.CoreComponent;

/**
 * Define interface here for modules/component classes that are defined in
 * {@link CoreAttachmentComponentProvider#sCoreAttachmentComponent}
 */
public interface CoreAttachmentComponent extends CoreComponent {
    /**
     * Members are injected into views and analytics; callers reach this component through
     * CoreAttachmentComponentProvider.
     */
    void inject(BaseView injectedClass);

    void inject(BaseAnalytics injectedClass);
}
