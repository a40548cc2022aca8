/*
 * Gives ObjectHolder a concrete ConfigurationManager type so it can be injected; CoreModule fills
 * it.
 */
package net.brasaro.go.core.module.app;

import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.dagger.ObjectHolder;

public class ConfigurationManagerHolder extends ObjectHolder<ConfigurationManager> {
}
