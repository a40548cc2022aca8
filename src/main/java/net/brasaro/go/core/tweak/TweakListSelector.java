package net.brasaro.go.core.tweak;

/**
 * String tweak whose value is selected from a list
 */

public class TweakListSelector extends TweakFeature<String> {
    public TweakListSelector(int featureId, String featureName, String featureValue, String featureOriginalValue, String sectionName, String categoryName) {
        // List selectors start as CM and baked-in features, so TweakManager stores their values.
        super(featureId, featureName, featureValue, featureOriginalValue, sectionName, categoryName, true, true);
    }
}
