/*
 * Describes a car hire provider with its id, name, logo, booking and mobile flags, and review
 * data, all fixed at construction. Rating and review count use -1 as an unknown marker, and the
 * constructor stores whatever it receives, so the marker appears only when the caller passes it.
 */
package com.brasaro.sdk.carhiresdk.model.quotes;

import java.io.Serializable;

public class Provider implements Serializable {
	/**
	 * Compared as exact values: a rating of -1.0 from getRating equals UNKNOWN_RATING, since -1
	 * widens exactly to double.
	 */
	public static final int UNKNOWN_NUMBER_OF_REVIEWS = -1;
	public static final double UNKNOWN_RATING = -1;

	private String mId;
	private boolean mFacilitatedBookingEnabled;
	private boolean mInProgress;
	private String mLogoUrl;
	private boolean mOptimisedForMobile;
	private String mProviderName;
	private double mRating = 0;
	private int mNumberOfReviews;

	public Provider(String id, boolean facilitatedBookingEnabled,
			boolean inProgress, String logoUrl, boolean optimisedForMobile,
			String providerName, double rating, int numberOfReviews) {
		this.mId = id;
		this.mFacilitatedBookingEnabled = facilitatedBookingEnabled;
		this.mInProgress = inProgress;
		this.mLogoUrl = logoUrl;
		this.mOptimisedForMobile = optimisedForMobile;
		this.mProviderName = providerName;
		this.mRating = rating;
		this.mNumberOfReviews = numberOfReviews;
	}

	public String getId() {
		return mId;
	}

	public boolean isFacilitatedBookingEnabled() {
		return mFacilitatedBookingEnabled;
	}

	public boolean isInProgress() {
		return mInProgress;
	}

	public String getLogoUrl() {
		return mLogoUrl;
	}

	public boolean isOptimisedForMobile() {
		return mOptimisedForMobile;
	}

	public String getProviderName() {
		return mProviderName;
	}

	/*
	 * See {@link #UNKNOWN_RATING} for special values of this property.
	 */
	public double getRating() {
		return mRating;
	}

	/**
	 * See {@link #UNKNOWN_NUMBER_OF_REVIEWS} for special values of this property.
	 */
	public int getNumberOfReviews() {
		return mNumberOfReviews;
	}
}
