package net.brasaro.go.datahandler.deviceid;

/**
 * Interface to access the persisted device id.
 */
public interface DeviceIdGenerator {

    /**
     * Retrieve the device id. If not already set, this will generate it.
     * @return the device id
     */
    String getDeviceId();
}
