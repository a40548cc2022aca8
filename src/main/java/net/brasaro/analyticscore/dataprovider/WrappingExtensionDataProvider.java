/*
 * Forwards context filling to another extension provider and does nothing when that provider is
 * null.
 */
package net.brasaro.analyticscore.dataprovider;

import java.util.Map;

public class WrappingExtensionDataProvider implements ExtensionDataProvider {

    private final ExtensionDataProvider mWrappedExtensionDataProvider;

    public WrappingExtensionDataProvider(ExtensionDataProvider wrappedExtensionDataProvider) {
        mWrappedExtensionDataProvider = wrappedExtensionDataProvider;
    }

    @Override
    public void fillContext(Map<String, Object> context) {
        // Guards against the null that the constructor accepts without checking.
        if (mWrappedExtensionDataProvider != null) {
            mWrappedExtensionDataProvider.fillContext(context);
        }
    }
}
