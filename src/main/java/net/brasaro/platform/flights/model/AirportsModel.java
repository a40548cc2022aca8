/*
 * Extends the airline/airport entry with the Place it refers to and a checkable flag that starts
 * true. deepCopy rebuilds through the public constructor, which resets ids to just the key and
 * selection to false, so it then restores selection, the checkable flag and the full id set.
 */
package net.brasaro.platform.flights.model;

import com.brasaro.sdk.flightssdk.model.Place;

import java.io.Serializable;

public class AirportsModel extends AirlinesAndAirportsModel implements Serializable {

    boolean mCheckable = true;
    private Place place;

    public AirportsModel(String key, String name, AirlinesAndAirportsModel.TravelType travelType, Place origin, Double price) {
        super(key, name, travelType, price);
        place = origin;
    }

    @Override
    public AirlinesAndAirportsModel deepCopy() {
        AirportsModel airportsModel = new AirportsModel(this.mKey, this.mName, this.mTravelType, place, this.mPrice);
        airportsModel.setSelected(this.mSelected);
        airportsModel.setCheckable(this.mCheckable);
        airportsModel.addIds(this.mIds);
        return airportsModel;
    }

    public boolean isCheckable() {
        return mCheckable;
    }

    public void setCheckable(boolean pCheckable) {
        this.mCheckable = pCheckable;
    }

    public Place getPlace() {
        return place;
    }
}
