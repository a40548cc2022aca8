/*
 * Describes a day-view search: two alternative place ids (attachment and flights), a place name
 * and a from/to date range. Each factory method fills one id and leaves the other null, so a later
 * lookup can supply it. The Parcelable methods write and read all five fields in one fixed order.
 * equals and hashCode both cover all five fields.
 */
package net.brasaro.platform.datahandler.dayviewinit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * This class stores the basic configuration to have a search
 * place(attachment place id and flight place id), a place name and a time period
 * (from date and to date) inside.
 */
public class BasicSearchConfig implements Parcelable {
	private String mAttachmentPlaceId;
	private String mFlightsPlaceId;
	private String mPlaceName;
	private Date mFromDate;
	private Date mToDate;

	/**
	 * Package-private empty constructor used by the factories; it leaves every field null until
	 * setters run.
	 */
	BasicSearchConfig() {

	}

	public BasicSearchConfig(String attachmentPlaceId, String flightsPlaceId, String placeName, Date fromDate, Date toDate) {
		mAttachmentPlaceId = attachmentPlaceId;
		mFlightsPlaceId = flightsPlaceId;
		mPlaceName = placeName;
		mFromDate = fromDate;
		mToDate = toDate;
	}

	/**
	 * Sets only the attachment id. The flights id stays null until DayViewInitDataHandlerImpl
	 * fills it from the places database.
	 */
	public static BasicSearchConfig createAttachmentBasedBasicSearchConfig(
		String attachmentPlaceId,
		String placeName,
		Date fromDate,
		Date toDate) {
		BasicSearchConfig basicSearchConfig = new BasicSearchConfig();
		basicSearchConfig.setAttachmentPlaceId(attachmentPlaceId);
		basicSearchConfig.setPlaceName(placeName);
		basicSearchConfig.setFromDate(fromDate);
		basicSearchConfig.setToDate(toDate);

		return basicSearchConfig;
	}

	/**
	 * Mirrors the attachment factory: only the flights id is set, and the attachment id stays
	 * null.
	 */
	public static BasicSearchConfig createFlightsBasedBasicSearchConfig(
		String flightsPlaceId,
		String placeName,
		Date fromDate,
		Date toDate) {
		BasicSearchConfig basicSearchConfig = new BasicSearchConfig();
		basicSearchConfig.setFlightsPlaceId(flightsPlaceId);
		basicSearchConfig.setPlaceName(placeName);
		basicSearchConfig.setFromDate(fromDate);
		basicSearchConfig.setToDate(toDate);

		return basicSearchConfig;
	}

	public String getAttachmentPlaceId() {
		return mAttachmentPlaceId;
	}

	public void setAttachmentPlaceId(String attachmentPlaceId) {
		mAttachmentPlaceId = attachmentPlaceId;
	}

	public String getFlightsPlaceId() {
		return mFlightsPlaceId;
	}

	public void setFlightsPlaceId(String flightsPlaceId) {
		mFlightsPlaceId = flightsPlaceId;
	}

	public String getPlaceName() {
		return mPlaceName;
	}

	public void setPlaceName(String placeName) {
		mPlaceName = placeName;
	}

	public Date getFromDate() {
		return mFromDate;
	}

	public void setFromDate(Date fromDate) {
		mFromDate = fromDate;
	}

	public Date getToDate() {
		return mToDate;
	}

	public void setToDate(Date toDate) {
		mToDate = toDate;
	}

	@Override
	public String toString() {
		return "BasicSearchConfig{" +
			   "mAttachmentPlaceId='" + mAttachmentPlaceId + '\'' +
			   ", mFlightsPlaceId='" + mFlightsPlaceId + '\'' +
			   ", mPlaceName='" + mPlaceName + '\'' +
			   ", mFromDate=" + mFromDate +
			   ", mToDate=" + mToDate +
			   '}';
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
	 * the other would shift every later value into the wrong field.
	 */
	protected BasicSearchConfig(Parcel in) {
		mAttachmentPlaceId = in.readString();
		mFlightsPlaceId = in.readString();
		mPlaceName = in.readString();
		long tmpMFromDate = in.readLong();
		// -1 is the marker for a null date, so a Date set exactly to -1 ms would also come back as
		// null.
		mFromDate = tmpMFromDate != -1 ? new Date(tmpMFromDate) : null;
		long tmpMToDate = in.readLong();
		mToDate = tmpMToDate != -1 ? new Date(tmpMToDate) : null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mAttachmentPlaceId);
		dest.writeString(mFlightsPlaceId);
		dest.writeString(mPlaceName);
		// Parcel.writeLong cannot carry null, so a missing date is written as -1. For example, a
		// null mFromDate writes -1 and reads back as null.
		dest.writeLong(mFromDate != null ? mFromDate.getTime() : -1L);
		dest.writeLong(mToDate != null ? mToDate.getTime() : -1L);
	}

	/**
	 * Android calls this creator to rebuild an instance from a Parcel through the protected
	 * constructor, or to size an array of them.
	 */
	public static final Parcelable.Creator<BasicSearchConfig> CREATOR = new Parcelable.Creator<BasicSearchConfig>() {
		@Override
		public BasicSearchConfig createFromParcel(Parcel in) {
			return new BasicSearchConfig(in);
		}

		@Override
		public BasicSearchConfig[] newArray(int size) {
			return new BasicSearchConfig[size];
		}
	};

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Uses instanceof rather than a getClass check, so an instance of a subclass can compare
		// equal to a plain BasicSearchConfig.
		if (!(o instanceof BasicSearchConfig)) return false;

		BasicSearchConfig that = (BasicSearchConfig) o;

		if (mAttachmentPlaceId != null ? !mAttachmentPlaceId.equals(that.mAttachmentPlaceId) : that.mAttachmentPlaceId != null)
			return false;
		if (mFlightsPlaceId != null ? !mFlightsPlaceId.equals(that.mFlightsPlaceId) : that.mFlightsPlaceId != null)
			return false;
		if (mPlaceName != null ? !mPlaceName.equals(that.mPlaceName) : that.mPlaceName != null)
			return false;
		if (mFromDate != null ? !mFromDate.equals(that.mFromDate) : that.mFromDate != null)
			return false;
		return !(mToDate != null ? !mToDate.equals(that.mToDate) : that.mToDate != null);

	}

	@Override
	public int hashCode() {
		// Combines the same five fields that equals compares, in the same order, so equal configs
		// produce equal hashes.
		int result = mAttachmentPlaceId != null ? mAttachmentPlaceId.hashCode() : 0;
		result = 31 * result + (mFlightsPlaceId != null ? mFlightsPlaceId.hashCode() : 0);
		result = 31 * result + (mPlaceName != null ? mPlaceName.hashCode() : 0);
		result = 31 * result + (mFromDate != null ? mFromDate.hashCode() : 0);
		result = 31 * result + (mToDate != null ? mToDate.hashCode() : 0);
		return result;
	}
}
