/*
 * Carries a facility group made of a title and a list of detail strings. It can be passed between
 * Android components as a Parcelable and sorted by title through its own Comparator
 * implementation. The parcel constructor reads fields in exactly the order writeToParcel writes
 * them.
 */
package com.brasaro.sdk.hotelssdk.model.prices;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class FacilitiesViewModel implements Parcelable, Comparator<FacilitiesViewModel> {

    public static final Creator<FacilitiesViewModel> CREATOR = new Creator<FacilitiesViewModel>() {
        @Override
        public FacilitiesViewModel createFromParcel(Parcel in) {
            return new FacilitiesViewModel(in);
        }

        @Override
        public FacilitiesViewModel[] newArray(int size) {
            return new FacilitiesViewModel[size];
        }
    };

    private String mTitle;
    /**
     * May be null; the parcel tells null apart from an empty list by a leading flag byte.
     */
    private List<String> mDetails;

    public FacilitiesViewModel() {
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String pTitle) {
        this.mTitle = pTitle;
    }

    public List<String> getDetails() {
        return mDetails;
    }

    public void setDetails(List<String> pDetails) {
        this.mDetails = pDetails;
    }

    protected FacilitiesViewModel(Parcel in) {
        mTitle = in.readString();
        // A flag of 1 means a list follows; any other value leaves the details null.
        if (in.readByte() == 0x01) {
            mDetails = new ArrayList<String>();
            in.readList(mDetails, String.class.getClassLoader());
        } else {
            mDetails = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        if (mDetails == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mDetails);
        }
    }

    @Override
    public int compare(FacilitiesViewModel lhs, FacilitiesViewModel rhs) {
        int result = 0;
        if (lhs != null && rhs != null && lhs.getTitle() != null && rhs.getTitle() != null) {
            result = lhs.getTitle().compareTo(rhs.getTitle());
        }

        return result;
    }
}
