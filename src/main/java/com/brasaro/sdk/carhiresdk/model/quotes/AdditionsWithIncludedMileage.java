package com.brasaro.sdk.carhiresdk.model.quotes;

/**
 * Adds the included mileage to the base extras. Writing to a Parcel uses only the inherited
 * writeToParcel, which covers the base fields alone.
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
}
