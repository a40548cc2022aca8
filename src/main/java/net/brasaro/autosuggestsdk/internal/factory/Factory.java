package net.brasaro.autosuggestsdk.internal.factory;

import java.util.concurrent.ExecutorService;

import net.brasaro.autosuggestsdk.Config;
import net.brasaro.autosuggestsdk.internal.services.network.HttpAdapter;
import net.brasaro.autosuggestsdk.internal.services.parser.JsonParser;

/**
 * The interface of factory class is responsible for creation of
 * various objects used by the SkyscannerClientImpl. This allows
 * different assignations for testing vs acutal provider implementations.
 */
public interface Factory {
    // For client side serialization and deserialization
    JsonParser getJsonParser();
    // For low-level HTTP communication
    HttpAdapter getHttpClient(Config config);
    // Executor for running Runnable tasks
    ExecutorService getExecutor();
}
