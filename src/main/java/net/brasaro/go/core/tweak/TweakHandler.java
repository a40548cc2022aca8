package net.brasaro.go.core.tweak;

import java.util.List;

/**
 * Custom Feature Tweaks by implementing an TweakHandler
 *
 */
public interface TweakHandler {

    /**
     * If this handler can handle tweaking the feature with the passed id
     *
     * @param featureId Id of the feature
     *
     * @return True if it can handle
     */
    boolean isCanHandleTweak(int featureId);

    /**
     * What to do if the action of the feature was clicked
     *
     * @param featureId Id of the feature
     *
     * @return Result of handling the click
     */
    boolean onTweakActionClicked(int featureId);

    /**
     * Choices offered for the selector of the given feature id.
     */
    List<String> getTweakSelectorList(int featureId);
}
