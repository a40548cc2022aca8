package com.brasaro.attachment.carhire.platform.core.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import net.brasaro.attachment.core.util.AttachmentDateUtil;
import net.brasaro.platform.datahandler.dayviewinit.BasicSearchConfig;

/**
 * View model containing the data used to perform the carhire search
 */
public class CarHireSearchFormData implements Parcelable {
    private CarHireLocation mPickUpPlace;
    private CarHireLocation mDropOffPlace;

    private Date mPickUpDate;
    private Date mDropOffDate;

    private boolean mIsDriverAgeOverTwentyFive;
    private boolean mIsSingleLocation;

    /**
     * Every field starts as null or false, so isSingleLocation is false and a drop-off place is
     * required until this is changed.
     */
    public CarHireSearchFormData() {
    }

    /**
     * Constructor which sets pickup date and dropoff date, with driver age over 25 and a single
     * location
     * @param pickUpDate pickup date
     * @param dropOffDate return date
     */
    public CarHireSearchFormData(Date pickUpDate, Date dropOffDate) {
        // Both places stay null, so the form does not count as filled out until a pick-up place is
        // set.
        mPickUpDate = pickUpDate;
        mDropOffDate = dropOffDate;

        mIsDriverAgeOverTwentyFive = true;
        mIsSingleLocation = true;
    }

    /**
     * Main constructor which sets in the data.
     *
     * @param pickUpPlace pick up place
     * @param pickUpDate  pickup date
     * @param dropOffDate return date
     * @param isDriverAgeOverTwentyFive whether the driver age is over 25
     */
    public CarHireSearchFormData(CarHireLocation pickUpPlace, Date pickUpDate, Date dropOffDate, boolean isDriverAgeOverTwentyFive) {
        mPickUpPlace = pickUpPlace;
        // Drop-off points to the same object as pick-up, which keeps the form consistent with the
        // single-location flag set below.
        mDropOffPlace = pickUpPlace;

        mPickUpDate = pickUpDate;
        mDropOffDate = dropOffDate;

        mIsDriverAgeOverTwentyFive = isDriverAgeOverTwentyFive;
        mIsSingleLocation = true;
    }

    /**
     * Copy constructor
     *
     * @param basicCarHireSearchFormDataData search form data to be copied
     */
    public CarHireSearchFormData(CarHireSearchFormData basicCarHireSearchFormDataData) {
        // This is a shallow copy. Places and Date objects are shared with the source, so changing
        // a Date through one form also changes it in the other.
        mPickUpPlace = basicCarHireSearchFormDataData.getPickUpPlace();
        mDropOffPlace = basicCarHireSearchFormDataData.getDropOffPlace();

        mPickUpDate = basicCarHireSearchFormDataData.getPickUpDate();
        mDropOffDate = basicCarHireSearchFormDataData.getDropOffDate();

        mIsDriverAgeOverTwentyFive = basicCarHireSearchFormDataData.isDriverAgeOverTwentyFive();
        mIsSingleLocation = basicCarHireSearchFormDataData.isSingleLocation();
    }

    /**
     * Gets pickup location data
     *
     * @return value of location
     */
    public CarHireLocation getPickUpPlace() {
        return mPickUpPlace;
    }

    /**
     * Gets drop off location data
     *
     * @return value of location
     */
    public CarHireLocation getDropOffPlace() {
        return mDropOffPlace;
    }

    /**
     * Gets pickup date
     *
     * @return date of pickup
     */
    public Date getPickUpDate() {
        return mPickUpDate;
    }

    /**
     * Gets return date
     *
     * @return date of return
     */
    public Date getDropOffDate() {
        return mDropOffDate;
    }

    /**
     * Checks if the driver age is over twenty-five y.o.
     * @return true if the driver age is over 25 y.o., otherwise returns false
     */
    public boolean isDriverAgeOverTwentyFive() {
        return mIsDriverAgeOverTwentyFive;
    }

    /**
     * Checks if pick up and drop off locations are the same, that is we have a single location
     * @return true if the pick up and drop off location are the same, otherwise returns false
     */
    public boolean isSingleLocation() {
        return mIsSingleLocation;
    }

    /**
     * Sets pick up location
     *
     * @param pickUpPlace the place object
     */
    public void setPickUpPlace(CarHireLocation pickUpPlace) {
        mPickUpPlace = pickUpPlace;
    }

    /**
     * Sets drop off location
     *
     * @param dropOffPlace the place object
     */
    public void setDropOffPlace(CarHireLocation dropOffPlace) {
        mDropOffPlace = dropOffPlace;
    }

    /**
     * Sets pick up date
     *
     * @param pickUpDate date of pick up
     */
    public void setPickUpDate(Date pickUpDate) {
        mPickUpDate = pickUpDate;
    }

    /**
     * Sets drop off date
     *
     * @param dropOffDate date of drop off
     */
    public void setDropOffDate(Date dropOffDate) {
        mDropOffDate = dropOffDate;
    }

    /**
     * Sets whether the driver age is over 25
     * @param isDriverAgeOverTwentyFive the current state of the driver age is over 25 y.o.
     */
    public void setDriverAgeOverTwentyFive(boolean isDriverAgeOverTwentyFive) {
        mIsDriverAgeOverTwentyFive = isDriverAgeOverTwentyFive;
    }

    /**
     * Sets whether the pick up and drop off location are the same
     * @param isSingleLocation the current state of the single location flag
     */
    public void setSingleLocation(boolean isSingleLocation) {
        mIsSingleLocation = isSingleLocation;
    }

    /**
     * Create the search data from the search params sent for attachment activation
     * Previous search Place is used for both pick up and drop off, dates are taken from the search
     * @return Car hire search data
     */
    public static CarHireSearchFormData createCarHireSearchFormDataFromBasicSearchConfig(BasicSearchConfig basicSearchConfig) {
        CarHireSearchFormData searchData = new CarHireSearchFormData();
        // The offsets are given in milliseconds. Pick-up is 9 hours (32,400,000 ms) after the from
        // date, and drop-off is 10 hours (36,000,000 ms) after the to date.
        searchData.setPickUpDate(AttachmentDateUtil.addHourtoDate(basicSearchConfig.getFromDate(), TimeUnit.HOURS.toMillis(9)));
        searchData.setDropOffDate(AttachmentDateUtil.addHourtoDate(basicSearchConfig.getToDate(), TimeUnit.HOURS.toMillis(10)));
        searchData.setSingleLocation(true);
        // Pick-up and drop-off get two separate CarHireLocation objects that hold the same id and
        // name.
        searchData.setDropOffPlace(new CarHireLocation(basicSearchConfig.getAttachmentPlaceId(), basicSearchConfig.getPlaceName()));
        searchData.setPickUpPlace(new CarHireLocation(basicSearchConfig.getAttachmentPlaceId(), basicSearchConfig.getPlaceName()));
        return searchData;
    }

    protected CarHireSearchFormData(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them. Changing the order in
        // one method without the other mixes up the fields.
        mPickUpPlace = (CarHireLocation) in.readValue(CarHireLocation.class.getClassLoader());
        mDropOffPlace = (CarHireLocation) in.readValue(CarHireLocation.class.getClassLoader());
        long tmpMPickUpDate = in.readLong();
        // -1 stands for a null date, so a Date that is exactly -1 ms from the epoch comes back as
        // null.
        mPickUpDate = tmpMPickUpDate != -1 ? new Date(tmpMPickUpDate) : null;
        long tmpMDropOffDate = in.readLong();
        mDropOffDate = tmpMDropOffDate != -1 ? new Date(tmpMDropOffDate) : null;
        // Flags are stored as one byte each, 1 for true and 0 for false. Any byte other than 0 is
        // read as true.
        mIsDriverAgeOverTwentyFive = in.readByte() != 0;
        mIsSingleLocation = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mPickUpPlace);
        dest.writeValue(mDropOffPlace);
        // A null date is written as -1 so the constructor that reads the Parcel can restore it as
        // null.
        dest.writeLong(mPickUpDate != null ? mPickUpDate.getTime() : -1L);
        dest.writeLong(mDropOffDate != null ? mDropOffDate.getTime() : -1L);
        dest.writeByte((byte) (mIsDriverAgeOverTwentyFive ? 1 : 0));
        dest.writeByte((byte) (mIsSingleLocation ? 1 : 0));
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<CarHireSearchFormData> CREATOR = new Parcelable.Creator<CarHireSearchFormData>() {
        @Override
        public CarHireSearchFormData createFromParcel(Parcel in) {
            return new CarHireSearchFormData(in);
        }

        @Override
        public CarHireSearchFormData[] newArray(int size) {
            return new CarHireSearchFormData[size];
        }
    };
}
