/*
 * Holds one place record: a string id, a parent id, an image reference, coordinates, a time zone,
 * an int id, a long id and a city string. The constructor sets every field and the class offers
 * only getters. equals compares eight of the fields, leaving out the city, and hashCode mixes
 * those same eight so that equal objects hash alike.
 */
package net.brasaro.platform.database.model;

import java.util.TimeZone;

public class DbPlaceDto {
	private String id;
	private String parentId;
	private String bestImage;
	private double lat;
	private double lng;
	private TimeZone mTimeZone;
	private int mPlaceId;
	private long mLongId;
	private String mRelevantCity;

	public DbPlaceDto(String id, String parentId, String bestImage, double lat, double lng, TimeZone timeZone, int placeId, long longId, String pRelevantCity) {
		this.id = id;
		this.parentId = parentId;
		this.bestImage = bestImage;
		this.lat = lat;
		this.lng = lng;
		mTimeZone = timeZone;
		mPlaceId = placeId;
		mLongId = longId;
		mRelevantCity = pRelevantCity;
	}

	public String getId() {
		return id;
	}

	public String getParentId() {
		return parentId;
	}

	public String getBestImage() {
		return bestImage;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public TimeZone getTimeZone() {
		return mTimeZone;
	}

	/**
	 * Returns the int passed to the constructor as placeId; the getter name differs from the field
	 * name.
	 */
	public int getRouteNodeId() {
		return mPlaceId;
	}

	/**
	 * Returns the long passed as longId; DayViewInitDataHandlerImpl stores this value as decimal
	 * text in a config's attachment place id.
	 */
	public long getDdbId() {
		return mLongId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		DbPlaceDto that = (DbPlaceDto) o;

		// Double.compare is used rather than == so that NaN equals NaN and 0.0 differs from -0.0,
		// which matches the doubleToLongBits hashing below.
		if (Double.compare(that.lat, lat) != 0) return false;
		if (Double.compare(that.lng, lng) != 0) return false;
		if (mPlaceId != that.mPlaceId) return false;
		if (mLongId != that.mLongId) return false;
		if (id != null ? !id.equals(that.id) : that.id != null) return false;
		if (parentId != null ? !parentId.equals(that.parentId) : that.parentId != null)
			return false;
		if (bestImage != null ? !bestImage.equals(that.bestImage) : that.bestImage != null)
			return false;
		// mRelevantCity is never compared, so two objects that differ only in their city are
		// equal.
		return !(mTimeZone != null ? !mTimeZone.equals(that.mTimeZone) : that.mTimeZone != null);

	}

	public String getRelevantCity() {
		return mRelevantCity;
	}

	@Override
	public int hashCode() {
		int result;
		long temp;
		result = id != null ? id.hashCode() : 0;
		result = 31 * result + (parentId != null ? parentId.hashCode() : 0);
		result = 31 * result + (bestImage != null ? bestImage.hashCode() : 0);
		temp = Double.doubleToLongBits(lat);
		// Folds the 64-bit pattern of the double into an int by XORing its high and low halves,
		// the same result Double.hashCode gives.
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(lng);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		result = 31 * result + (mTimeZone != null ? mTimeZone.hashCode() : 0);
		result = 31 * result + mPlaceId;
		result = 31 * result + (int) (mLongId ^ (mLongId >>> 32));
		return result;
	}

	@Override
	public String toString() {
		// The city and the long id do not appear in this text.
		return "DbPlaceDto{" +
			   "id='" + id + '\'' +
			   ", parentId='" + parentId + '\'' +
			   ", bestImage='" + bestImage + '\'' +
			   ", lat=" + lat +
			   ", lng=" + lng +
			   ", mTimeZone=" + mTimeZone +
			   ", mPlaceId=" + mPlaceId +
			   '}';
	}
}
