package net.brasaro.remoteconfig.network;

/**
 * Interface for defining a HTTP connector for the remote configuration service
 */
interface HttpExecutor {

    /**
     * Running HttpExecutor implementation on background
     * @return RemoteConfigHttpResponse
     */
    RemoteConfigHttpResponse retrieveRemoteConfig();
}
