package net.brasaro.remoteconfig.network;

/**
 * Helper interface used for checking the connectivity for the application
 */
public interface ConnectionChecker {

    /**
     * Check in implementation how to ensure connectivity
     *
     * @return true if a connection is available
     */
    boolean hasConnection();

}
