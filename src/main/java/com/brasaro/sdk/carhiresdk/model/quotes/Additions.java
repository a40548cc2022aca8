/*
 * Holds the extras attached to a car hire quote: five yes-or-no covers, the number of additional
 * drivers, an excess insurance amount and a breakdown assist flag. Values are fixed by the
 * constructor, and the no-argument constructor leaves every flag false and both numbers at zero.
 * The class can travel by Java serialization or as an Android Parcel, where writeToParcel and the
 * Parcel constructor must handle the same fields in the same order.
 */
package com.brasaro.sdk.carhiresdk.model.quotes;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Additions implements Parcelable, Serializable {
    protected boolean mFreeCancellation = false;
    protected boolean mFreeCollisionDamageWaiver = false;
    protected boolean mTheftProtection = false;
    protected boolean mThirdPartyCover = false;
    protected boolean mUnlimitedMileage = false;
    protected int mAdditionalDrivers = 0;
    protected float mExcessInsurance = 0;
    protected boolean mFreeBreakdownAssist = false;

    public Additions(boolean freeCancellation, boolean freeCollisionDamageWaiver, boolean theftProtection, 
    				 boolean thirdPartyCover, boolean unlimitedMileage, int pAdditionalDrivers, 
    				 float pExcessInsurance, boolean pFreeBreakdownAssist) {
        mFreeCancellation = freeCancellation;
        mFreeCollisionDamageWaiver = freeCollisionDamageWaiver;
        mTheftProtection = theftProtection;
        mThirdPartyCover = thirdPartyCover;
        mUnlimitedMileage = unlimitedMileage;
        mAdditionalDrivers = pAdditionalDrivers;
        mExcessInsurance = pExcessInsurance; 
        mFreeBreakdownAssist = pFreeBreakdownAssist;
    }

    public boolean isFreeCancellation() {
        return mFreeCancellation;
    }

    public boolean isFreeCollisionDamageWaiver() {
        return mFreeCollisionDamageWaiver;
    }

    public boolean isTheftProtection() {
        return mTheftProtection;
    }

    public boolean isThirdPartyCover() {
        return mThirdPartyCover;
    }

    public boolean isUnlimitedMileage() {
        return mUnlimitedMileage;
    }
    
    public int getAdditionalDrivers() {
        return mAdditionalDrivers;
    }
    
    public float getExcessInsurance() {
        return mExcessInsurance;
    }
    
    public boolean isFreeBreakdownAssist() {
        return mFreeBreakdownAssist;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean takes one byte, 1 for true and 0 for false; the sequence is five flag
        // bytes, the driver count as an int, the excess as a float, then the breakdown flag byte.
        // A subclass appends its own fields after these, so this order must stay in step with the
        // Parcel constructor.
        dest.writeByte((byte) (this.mFreeCancellation ? 1 : 0));
        dest.writeByte((byte) (this.mFreeCollisionDamageWaiver ? 1 : 0));
        dest.writeByte((byte) (this.mTheftProtection ? 1 : 0));
        dest.writeByte((byte) (this.mThirdPartyCover ? 1 : 0));
        dest.writeByte((byte) (this.mUnlimitedMileage ? 1 : 0));
        dest.writeInt(this.mAdditionalDrivers);
        dest.writeFloat(this.mExcessInsurance); 
        dest.writeByte((byte) (this.mFreeBreakdownAssist ? 1 : 0));
    }

    public Additions() {
    }

    protected Additions(Parcel in) {
    	mFreeCancellation = false;
        mFreeCollisionDamageWaiver = false;
        mTheftProtection = false;
        mThirdPartyCover = false;
        mUnlimitedMileage = false;
        mAdditionalDrivers = 0;
        mExcessInsurance = 0;
        mFreeBreakdownAssist = false;
        // Reads back in writeToParcel's order, with any nonzero byte counting as true; swapping
        // two reads would put values into the wrong fields without raising an error.
        this.mFreeCancellation = in.readByte() != 0;
        this.mFreeCollisionDamageWaiver = in.readByte() != 0;
        this.mTheftProtection = in.readByte() != 0;
        this.mThirdPartyCover = in.readByte() != 0;
        this.mUnlimitedMileage = in.readByte() != 0;
        this.mAdditionalDrivers = in.readInt();
        this.mExcessInsurance = in.readFloat();
        this.mFreeBreakdownAssist = in.readByte() != 0;
    }

    public static final Creator<Additions> CREATOR = new Creator<Additions>() {
        @Override
        public Additions createFromParcel(Parcel source) {
            // Builds a plain Additions; a subclass that appends fields needs its own CREATOR to
            // read them back.
            return new Additions(source);
        }

        @Override
        public Additions[] newArray(int size) {
            return new Additions[size];
        }
    };
}
