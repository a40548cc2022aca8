package net.brasaro.travellerid.core;

/**
 * Interface to get the configured urls.
 */
interface TidSettings {

    /**
     * @return full host name for orchestration api of travel identity.
     */
    public String getOrchestrationHostName();

    /**
     * @return full host name  for account api of travel identity.
     */
    public String getAccountHostName();
}
