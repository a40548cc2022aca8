/*
 * Generic base for a tweakable setting, holding an id, a display name, current and original values
 * of type T, section and category names, and CM and baked-in flags. Identity rests on the id
 * alone: equals and hashCode ignore names and values. Ordering goes by display name instead. After
 * construction only the current value and the two flags can change.
 */
package net.brasaro.go.core.tweak;

/**
 * Base TweakFeature type for Tweak
 */

public abstract class TweakFeature<T> implements Comparable<TweakFeature> {
    protected int featureId;
    protected String featureName;
    protected T featureValue;
    /**
     * Value before tweaking; TweakManager fills it from its configuration snapshot, and nothing
     * here changes it.
     */
    protected T featureOriginalValue;
    protected String sectionName;
    protected String categoryName;
    /**
     * TweakManager persists value changes only while this is true; toggles and list selectors
     * start true.
     */
    protected boolean isCMFeature;
    protected boolean isBakedIn;

    public TweakFeature(int featureId, String featureName, T featureValue, T featureOriginalValue, String sectionName, String categoryName, boolean isCMFeature, boolean isBakedIn) {
        this.featureId = featureId;
        this.featureName = featureName;
        this.featureValue = featureValue;
        this.featureOriginalValue = featureOriginalValue;
        this.sectionName = sectionName;
        this.categoryName = categoryName;
        this.isCMFeature = isCMFeature;
        this.isBakedIn = isBakedIn;
    }

    public int getFeatureId() {
        return featureId;
    }

    public String getFeatureName() {
        return featureName;
    }

    public T getFeatureValue() {
        return featureValue;
    }

    public T getFeatureOriginalValue() {
        return featureOriginalValue;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getSectionName() {
        return sectionName;
    }

    public boolean isCMFeature() {
        return isCMFeature;
    }

    public void setCMFeature(boolean CMFeature) {
        isCMFeature = CMFeature;
    }

    public boolean isBakedIn() {
        return isBakedIn;
    }

    public void setBakedIn(boolean bakedIn) {
        isBakedIn = bakedIn;
    }

    public void setFeatureValue(T featureValue) {
        this.featureValue = featureValue;
    }

    @Override
    public String toString() {
        return featureName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check keeps a TweakToggle and a TweakListSelector that share an id unequal.
        if (o == null || getClass() != o.getClass()) return false;
        TweakFeature that = (TweakFeature) o;
        return featureId == that.featureId;
    }

    @Override
    public int hashCode() {
        return featureId;
    }

    @Override
    public int compareTo(TweakFeature another) {
        // Case-sensitive, so "Zeta" sorts before "alpha"; a null name on this feature throws
        // NullPointerException.
        return featureName.compareTo(another.getFeatureName());
    }
}
