/*
 * Holds the five inputs of a car hire quote search and lets them be compared, hashed and carried
 * across Android Parcels. The public constructor stores the values as given, without checks.
 * CarHireQueryResultClientImpl rejects null place ids and dates when a search starts. The Parcel
 * constructor must read fields back in exactly the order writeToParcel writes them.
 */
package com.brasaro.sdk.carhiresdk.internal.clients.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class CarHireSearchConfig implements Parcelable {

    private Date pickUpDate;
    private Date dropOffDate;
    private String pickUpPlaceId;
    private String dropOffPlaceId;
    private int driverAge;

    public CarHireSearchConfig() {
    }

    /**
     * Keeps the given Date objects rather than copies, so changing a passed Date afterwards
     * changes this config, its equality and its hash.
     */
    public CarHireSearchConfig(String pickUpPlaceId, String dropOffPlaceId, Date pickUpDate,
                               Date dropOffDate, int driverAge) {
        this.pickUpDate = pickUpDate;
        this.dropOffDate = dropOffDate;
        this.pickUpPlaceId = pickUpPlaceId;
        this.dropOffPlaceId = dropOffPlaceId;
        this.driverAge = driverAge;
    }

    public int getDriverAge() {
        return driverAge;
    }

    public Date getPickUpDate() {
        return pickUpDate;
    }

    public Date getDropOffDate() {
        return dropOffDate;
    }

    public String getPickUpPlaceId() {
        return pickUpPlaceId;
    }

    public String getDropOffPlaceId() {
        return dropOffPlaceId;
    }

    /**
     * Compares all five fields and treats two nulls as equal; dates are equal when their
     * millisecond times match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CarHireSearchConfig)) {
            return false;
        }

        CarHireSearchConfig that = (CarHireSearchConfig) o;

        if (driverAge != that.driverAge) {
            return false;
        }
        if (pickUpDate != null ? !pickUpDate.equals(that.pickUpDate) : that.pickUpDate != null) {
            return false;
        }
        if (dropOffDate != null ? !dropOffDate.equals(that.dropOffDate) : that.dropOffDate != null) {
            return false;
        }
        if (pickUpPlaceId != null ? !pickUpPlaceId.equals(that.pickUpPlaceId)
                : that.pickUpPlaceId != null) {
            return false;
        }
        return dropOffPlaceId != null ? dropOffPlaceId.equals(that.dropOffPlaceId)
                : that.dropOffPlaceId == null;

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal configs hash equally; for example, all fields
        // null with driverAge 30 gives 31*0 + 30 = 30.
        int result = pickUpDate != null ? pickUpDate.hashCode() : 0;
        result = 31 * result + (dropOffDate != null ? dropOffDate.hashCode() : 0);
        result = 31 * result + (pickUpPlaceId != null ? pickUpPlaceId.hashCode() : 0);
        result = 31 * result + (dropOffPlaceId != null ? dropOffPlaceId.hashCode() : 0);
        result = 31 * result + driverAge;
        return result;
    }

    @Override
    public String toString() {
        return "CarHireSearchConfig{" +
                "pickUpDate=" + pickUpDate +
                ", dropOffDate=" + dropOffDate +
                ", pickUpPlaceId='" + pickUpPlaceId + '\'' +
                ", dropOffPlaceId='" + dropOffPlaceId + '\'' +
                ", driverAge=" + driverAge +
                '}';
    }

    /**
     * Used by Android to rebuild instances from a Parcel through the protected constructor below.
     */
    public static final Creator<CarHireSearchConfig> CREATOR = new Creator<CarHireSearchConfig>() {
        @Override
        public CarHireSearchConfig createFromParcel(Parcel source) {
            return new CarHireSearchConfig(source);
        }

        @Override
        public CarHireSearchConfig[] newArray(int size) {
            return new CarHireSearchConfig[size];
        }
    };

    /**
     * Reads two longs, two strings and an int, the order writeToParcel uses; a stored -1 is turned
     * back into a null date.
     */
    protected CarHireSearchConfig(Parcel in) {
        long tmpPickUpDate = in.readLong();
        this.pickUpDate = tmpPickUpDate != -1 ? new Date(tmpPickUpDate) : null;
        long tmpDropOffDate = in.readLong();
        this.dropOffDate = tmpDropOffDate != -1 ? new Date(tmpDropOffDate) : null;
        this.pickUpPlaceId = in.readString();
        this.dropOffPlaceId = in.readString();
        this.driverAge = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A long cannot hold null, so a missing date is written as -1 and mapped back to null on
        // reading.
        dest.writeLong(pickUpDate != null ? pickUpDate.getTime() : -1);
        dest.writeLong(dropOffDate != null ? dropOffDate.getTime() : -1);
        dest.writeString(this.pickUpPlaceId);
        dest.writeString(this.dropOffPlaceId);
        dest.writeInt(this.driverAge);
    }
}
