/*
 * Holds a home airport as an immutable pair of an airport id and a geo service type, serialized
 * under the keys "Id" and "GeoServiceType". Jackson builds it through the annotated constructor,
 * which accepts any values, including null. Validity is checked separately by isValid. Equality
 * and hashing use both fields.
 */
package net.brasaro.travellerid.core.accountmanagement.datamodels.userpreferences;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class HomeAirport {

  private static final String TAG = HomeAirport.class.getSimpleName();

  public static final String KEY_AIRPORT_ID = "Id";
  public static final String KEY_GEO_SERVICE_TYPE = "GeoServiceType";

  private final String mAirportId;
  private final String mGeoServiceType;

  @JsonCreator
  public HomeAirport(@JsonProperty(KEY_AIRPORT_ID) String airportId, @JsonProperty(KEY_GEO_SERVICE_TYPE) String geoServiceType) {
    mAirportId = airportId;
    mGeoServiceType = geoServiceType;
  }

  @JsonProperty(KEY_AIRPORT_ID)
  public String getAirportId() {
    return mAirportId;
  }

  @JsonProperty(KEY_GEO_SERVICE_TYPE)
  public String getGeoServiceType() {
    return mGeoServiceType;
  }

  @JsonIgnore
  public boolean isValid() {
    // Both fields must be non-null and non-empty; a pair such as ("", "x") is invalid.
    return mAirportId != null && mGeoServiceType != null && !mAirportId.isEmpty() && !mGeoServiceType.isEmpty();
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof HomeAirport) {
      final HomeAirport other = (HomeAirport) obj;
      EqualsBuilder builder = new EqualsBuilder();

      builder.append(mAirportId, other.mAirportId);
      builder.append(mGeoServiceType, other.mGeoServiceType);

      return builder.isEquals();
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder();

    builder.append(mAirportId);
    builder.append(mGeoServiceType);

    return builder.toHashCode();

  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("*********HomeAirport*********\n");
    // Each field that is not null is printed on its own line.
    sb.append(getAirportId() == null ? "" : "Airport IDt=" + getAirportId() + "\n");
    sb.append(getGeoServiceType() == null ? "" : "GeoServiceType=" + getGeoServiceType() + "\n");

    return sb.toString();
  }
}
