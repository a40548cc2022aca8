/*
 * Holds a committed passenger count (adults, children, infants) and a separate pending one. Each
 * can be read directly, set, reset to defaults and observed as a stream of changes.
 */
package net.brasaro.platform.flights.configuration;

import net.brasaro.platform.flights.parameter.PassengerConfig;

import rx.Observable;

public interface PassengerConfigurationProvider {
    int getAdultsNumber();

    int getChildrenNumber();

    int getInfantsNumber();

    void setPassengerInfo(int adultNumber, int childrenNumber, int infantNumber);

    void setBackDefaultPassengerInfo();

    void setPendingPassengerInfo(int adultNumber, int childrenNumber, int infantNumber);

    void setBackDefaultPendingPassengerInfo();

    Observable<PassengerConfig> getPassengerConfigChangedStream();

    Observable<PassengerConfig> getPendingPassengerConfigChangedStream();

    PassengerConfig getPassengerConfig();

    PassengerConfig getPendingPassengerConfig();
}
