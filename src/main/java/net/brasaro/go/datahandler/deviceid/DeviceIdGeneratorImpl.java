/*
 * Returns a persistent device id read from the injected string storage. When the load yields its
 * empty default, a random UUID is generated and saved, and later calls return that saved id.
 */
package net.brasaro.go.datahandler.deviceid;

import java.util.UUID;

import net.brasaro.go.datahandler.general.Storage;

public class DeviceIdGeneratorImpl implements DeviceIdGenerator {
    private final Storage<String> mStorage;

    public DeviceIdGeneratorImpl(Storage<String> pStorage) {
        mStorage = pStorage;
    }

    @Override
    public String getDeviceId() {
        String deviceId = mStorage.load("");
        if (deviceId.equals("")) {
            deviceId = UUID.randomUUID().toString();
            mStorage.save(deviceId);
        }

        return deviceId;
    }
}
