package net.brasaro.localization.provider;

import java.util.Set;

import net.brasaro.localization.manager.model.Language;
import net.brasaro.localization.manager.model.Market;

/**
 * The method's own <T> shadows the interface's T, so the caller's context picks the element type.
 */
public interface SetProvider<T> {
    /**
     * Returns a Set of provided objects of <T>.
     * @return the Set of available Objects of the specified type
     */
    <T> Set<T> provideSet(Language userLanguage, Market userMarket);
}
