/*
 * Lets a configuration source report whether it holds a value for an id and supply that value as a
 * string or a boolean.
 */
package net.brasaro.go.core.configuration;

public interface ConfigurationInterceptor {

    boolean hasConfiguration(final int configId);

    String getStringConfiguration(final int configId);

    boolean getBoolConfiguration(final int configId);
}
