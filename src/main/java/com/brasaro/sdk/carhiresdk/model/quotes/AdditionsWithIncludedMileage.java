package com.brasaro.sdk.carhiresdk.model.quotes;

import android.os.Parcel;

/**
 * Adds the included mileage to the base extras. Writing to a Parcel writes the base fields, then
 * the included mileage, and this class's own CREATOR reads them back into this type.
 */
public class AdditionsWithIncludedMileage extends Additions{
	private IncludedMileage mIncludedMileage;
	
	public AdditionsWithIncludedMileage(boolean freeCancellation, boolean freeCollisionDamageWaiver,
            boolean theftProtection, boolean thirdPartyCover, boolean unlimitedMileage,
            int pAdditionalDrivers, float pExcessInsurance, boolean pFreeBreakdownAssist, IncludedMileage includedMileage) {
		super(freeCancellation, freeCollisionDamageWaiver, theftProtection, thirdPartyCover,
				unlimitedMileage, pAdditionalDrivers, pExcessInsurance, pFreeBreakdownAssist);
		mIncludedMileage = includedMileage;
	}

	public IncludedMileage getIncludedMileage() {
		return mIncludedMileage;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeValue(mIncludedMileage);
	}

	protected AdditionsWithIncludedMileage(Parcel in) {
		super(in);
		mIncludedMileage = (IncludedMileage) in.readValue(IncludedMileage.class.getClassLoader());
	}

	public static final Creator<AdditionsWithIncludedMileage> CREATOR = new Creator<AdditionsWithIncludedMileage>() {
		@Override
		public AdditionsWithIncludedMileage createFromParcel(Parcel source) {
			return new AdditionsWithIncludedMileage(source);
		}

		@Override
		public AdditionsWithIncludedMileage[] newArray(int size) {
			return new AdditionsWithIncludedMileage[size];
		}
	};
}
