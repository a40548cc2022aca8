/*
 * Holds an immutable id and name that can be built three ways: by Jackson from an object with "id"
 * and "name" keys, from an autosuggest result, or from a Parcel filled by writeToParcel.
 */
package com.brasaro.attachment.carhire.platform.core.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.brasaro.autosuggestsdk.model.AutoSuggestItem;

/**
 * A pick-up or drop-off place of the car hire search form: the place id sent to the car hire
 * service and the name shown to the user. It travels in Parcels with the search form and is
 * stored as JSON with it.
 */
public class CarHireLocation implements Parcelable {
    /**
     * Both fields are final and are not checked, so either may be null.
     */
    private final String mId;
    private final String mName;

    @JsonCreator
    public CarHireLocation(@JsonProperty("id") String id, @JsonProperty("name") String name) {
        mId = id;
        mName = name;
    }

    /**
     * Takes the id of the suggested place and the value of its entity, the text the search form
     * shows for it.
     */
    public CarHireLocation(AutoSuggestItem autoSuggestItem) {
        // Needs an item whose getEntity() is not null; otherwise this throws NullPointerException.
        this(autoSuggestItem.getId(), autoSuggestItem.getEntity().getValue());
    }

    /**
     * Reads the id, then the name, the order writeToParcel writes them; changing one order without
     * the other swaps the two values.
     */
    protected CarHireLocation(Parcel in) {
        mId = in.readString();
        mName = in.readString();
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
    }

    /**
     * Android rebuilds the object through this field, which Parcelable requires to be public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<CarHireLocation> CREATOR = new Parcelable.Creator<CarHireLocation>() {
        @Override
        public CarHireLocation createFromParcel(Parcel in) {
            return new CarHireLocation(in);
        }

        @Override
        public CarHireLocation[] newArray(int size) {
            return new CarHireLocation[size];
        }
    };
}
