/*
 * Keeps the varargs array of tweak handlers given at construction and returns that same array.
 */
package net.brasaro.go.tweak;

import net.brasaro.go.core.tweak.TweakHandler;

public class TweakHandlerProvider {

    TweakHandler[] mTweakHandlers;

    public TweakHandlerProvider(TweakHandler... protocols) {

        mTweakHandlers = protocols;
    }

    public TweakHandler[] getTweakHandlers() {
        return mTweakHandlers;
    }
}
