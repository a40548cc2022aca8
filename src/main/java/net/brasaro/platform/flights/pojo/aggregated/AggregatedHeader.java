/*
 * Identifies a route by its origin and destination places, with an optional image. Equality and
 * hashing use only the two places, so headers can group items by route.
 */
package net.brasaro.platform.flights.pojo.aggregated;

import android.net.Uri;

import com.brasaro.sdk.flightssdk.model.Place;

public class AggregatedHeader {
    Place mOrigin;
    Place mDestination;
    Uri mImageUrl;

    public AggregatedHeader(Place pOrigin, Place pDestination, Uri pImageUrl) {
        mOrigin = pOrigin;
        mDestination = pDestination;
        mImageUrl = pImageUrl;
    }

    public Place getOrigin() {
        return mOrigin;
    }

    public Place getDestination() {
        return mDestination;
    }

    public Uri getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(Uri pImageUrl) {
        mImageUrl = pImageUrl;
    }

    /**
     * True only when both places and both place ids are non-null. A header whose places are set
     * but have a null id is invalid.
     */
    public boolean isValid() {
        return mOrigin != null && mDestination != null
                && mOrigin.getId() != null && mDestination.getId() != null;
    }

    /**
     * The image URL is left out of the comparison, so two headers for the same places with
     * different images are equal and hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AggregatedHeader that = (AggregatedHeader) o;

        return !(mOrigin != null ? !mOrigin.equals(that.mOrigin) : that.mOrigin != null)
                && !(mDestination != null ? !mDestination.equals(that.mDestination) : that.mDestination != null);

    }

    @Override
    public int hashCode() {
        int result = mOrigin != null ? mOrigin.hashCode() : 0;
        result = 31 * result + (mDestination != null ? mDestination.hashCode() : 0);
        return result;
    }
}
