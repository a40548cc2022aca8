/*
 * Wraps a single HomeAirport under the JSON key "homeAirport" and is built by Jackson through the
 * annotated constructor, with unknown JSON properties ignored and a null airport left out of the
 * output. The constructor stores whatever it is given. isValid is the only check: it requires an
 * airport that is present and itself valid. Equality, hashing and the text dump all rely on
 * HomeAirport's own equals, hashCode and toString.
 */
package net.brasaro.travellerid.core.accountmanagement.datamodels.userpreferences;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "GeoServiceType" })
public class UserPreferences {

  private static final String TAG = UserPreferences.class.getSimpleName();

  private static final String KEY_HOME_AIRPORT = "homeAirport";

  private final HomeAirport mHomeAirport;

  @JsonCreator
  public UserPreferences(@JsonProperty(KEY_HOME_AIRPORT) HomeAirport mHomeAirport) {
    this.mHomeAirport = mHomeAirport;
  }

  @JsonProperty(KEY_HOME_AIRPORT)
  public HomeAirport getHomeAirport() {
    return mHomeAirport;
  }

  @JsonIgnore
  public boolean isValid() {
    // A missing airport counts as invalid rather than failing, because the null check runs before
    // the delegated call.
    return mHomeAirport != null && mHomeAirport.isValid();
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof UserPreferences) {
      final UserPreferences other = (UserPreferences) obj;
      EqualsBuilder builder = new EqualsBuilder();

      builder.append(mHomeAirport, other.mHomeAirport);
      return builder.isEquals();
    } else {
      return false;
    }

  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder();

    builder.append(mHomeAirport);
    return builder.toHashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("*******UserPreferences*******\n");
    // When no airport is set, only a blank line follows the header.
    sb.append(getHomeAirport() == null ? "\n" : getHomeAirport().toString() + "\n");

    return sb.toString();
  }
}
