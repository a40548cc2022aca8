package net.brasaro.go.core.tweak;

/**
 * Boolean Tweaks front ends;
 * Boolean - toggle
 */

public class TweakToggle extends TweakFeature<Boolean> {
    public TweakToggle(int featureId, String featureName, Boolean featureValue, Boolean featureOriginalValue, String sectionName, String categoryName) {
        super(featureId, featureName, featureValue, featureOriginalValue, sectionName, categoryName, true, true);
    }

    /**
     * feature can be: null, true, false
     *
     * @return null, if feature is false, true if feature is null
     */
    public Boolean getNextValue() {
        // The cycle runs null, true, false, then back to null. Reaching null means untweaked, and
        // TweakManager then removes the stored value.
        if (featureValue == null) {
            return true;
        } else if (featureValue) {
            return false;
        } else {
            return null;
        }
    }
}
