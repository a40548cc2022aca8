/*
 * Declares storage of the account and orchestration hosts; each read takes a default host.
 */
package net.brasaro.travellerid.core;

interface UrlPersister {
    void saveAccountHost(String host);

    void saveOrchestrationHost(String host);

    String getAccountHost(String defaultHost);

    String getOrchestrationHost(String defaultHost);
}
