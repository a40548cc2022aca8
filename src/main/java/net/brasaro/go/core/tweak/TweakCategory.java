/*
 * Holds a category's display name, given at construction and returned by getName.
 */
package net.brasaro.go.core.tweak;

/**
 * Named category of tweaks
 */
public class TweakCategory {
    String mName;
    public TweakCategory(String name) {
        mName = name;
    }
    public String getName() {
        return mName;
    }
}
