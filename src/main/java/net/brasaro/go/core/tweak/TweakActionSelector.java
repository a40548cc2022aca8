/*
 * Value-less tweak that TweakManager builds for config types other than 0 and 2; its CM and
 * baked-in flags both start false.
 */
package net.brasaro.go.core.tweak;

public class TweakActionSelector extends TweakFeature {
    public TweakActionSelector(int featureId, String featureName, String sectionName, String categoryName) {
        super(featureId, featureName, null, null, sectionName, categoryName, false, false);
    }
}
