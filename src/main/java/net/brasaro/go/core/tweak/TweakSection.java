/*
 * Holds a section header name, given at construction and returned by getName.
 */
package net.brasaro.go.core.tweak;

/**
 * Header of the lists
 */
public class TweakSection {
    String mName;
    public TweakSection(String name) {
        mName = name;
    }
    public String getName() {
        return mName;
    }
}
