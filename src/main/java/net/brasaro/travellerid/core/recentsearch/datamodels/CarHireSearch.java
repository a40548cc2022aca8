/*
 * Car-hire search record that Jackson reads and writes under capitalised keys, while the two place
 * names live only in memory. The constructor stamps the type tag through the parent's setter.
 * getTrackingPath flattens the searchable fields into a key/value string with the parent's append
 * helpers. equals and hashCode share one field set, so instances behave consistently in hash-based
 * collections.
 */
package net.brasaro.travellerid.core.recentsearch.datamodels;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CarHireSearch extends RecentSearchModel {

    /**
     * Type tag written by the constructor and emitted first in every tracking path.
     */
    public static final String TYPE = "CarHireSearch";
    /**
     * Fixed value appended last to every tracking path under the GeoServiceType key, whatever the
     * search holds.
     */
    public static final String GEO_SERVICE_TYPE = "Hotels";
    private static final String KEY_PICKUPPLACE = "pickupplace";
    private static final String KEY_DROPOFFPLACE = "dropoffplace";
    private static final String KEY_PICKUPDATETIME = "pickupdatetime";
    private static final String KEY_DROPOFFDATETIME = "dropoffdatetime";
    private static final String KEY_DRIVERAGE = "driverage";
    private static final String KEY_GEOSERVICETYPE = "GeoServiceType";

    /**
     * Place ids are plain ints, so a place missing from the JSON stays 0.
     */
    private int pickUpPlace;
    private int dropOffPlace;
    /**
     * Both names have ignored getters, so Jackson neither writes nor reads them; after
     * deserialisation they stay null until code sets them.
     */
    private String pickUpPlaceName;
    private String dropOffPlaceName;
    /**
     * Date-times are opaque strings; nothing here parses or checks their format.
     */
    private String pickUpDateTime;
    private String dropOffDateTime;
    /**
     * A driver age missing from the JSON stays 0.
     */
    private int driverAge;

    public CarHireSearch() {
        setType(TYPE);
    }

    @Override
    @JsonProperty("Id")
    public String getId() {
        return id;
    }

    @JsonIgnore
    @Override
    public String getTrackingPath() {
        // The append order fixes the key order: type, pickup place, drop-off place, pickup and
        // drop-off date-times, driver age, then GeoServiceType; the place names are left out.
        // trimLastCharacterFrom runs once, after the final append, so any new key must be appended
        // above it.
        StringBuilder trackingPath = new StringBuilder();
        appendValue(trackingPath, "type", getType());
        appendValue(trackingPath, KEY_PICKUPPLACE, getPickUpPlace());
        appendValue(trackingPath, KEY_DROPOFFPLACE, getDropOffPlace());
        appendValue(trackingPath, KEY_PICKUPDATETIME, getPickUpDateTime());
        appendValue(trackingPath, KEY_DROPOFFDATETIME, getDropOffDateTime());
        appendValue(trackingPath, KEY_DRIVERAGE, getDriverAge());
        appendValue(trackingPath, KEY_GEOSERVICETYPE, GEO_SERVICE_TYPE);
        trimLastCharacterFrom(trackingPath);
        return trackingPath.toString();
    }

    @JsonProperty("PickUpPlace")
    public int getPickUpPlace() {
        return pickUpPlace;
    }

    public void setPickUpPlace(int pickUpPlace) {
        this.pickUpPlace = pickUpPlace;
    }

    @JsonProperty("DropOffPlace")
    public int getDropOffPlace() {
        return dropOffPlace;
    }

    public void setDropOffPlace(int dropOffPlace) {
        this.dropOffPlace = dropOffPlace;
    }

    @JsonProperty("PickUpDateTime")
    public String getPickUpDateTime() {
        return pickUpDateTime;
    }

    public void setPickUpDateTime(String pickUpDateTime) {
        this.pickUpDateTime = pickUpDateTime;
    }

    @JsonProperty("DropOffDateTime")
    public String getDropOffDateTime() {
        return dropOffDateTime;
    }

    public void setDropOffDateTime(String dropOffDateTime) {
        this.dropOffDateTime = dropOffDateTime;
    }

    @JsonProperty("DriverAge")
    public int getDriverAge() {
        return driverAge;
    }

    public void setDriverAge(int driverAge) {
        this.driverAge = driverAge;
    }

    @JsonIgnore
    public String getPickUpPlaceName() {
        return pickUpPlaceName;
    }

    public void setPickUpPlaceName(String pickUpPlaceName) {
        this.pickUpPlaceName = pickUpPlaceName;
    }

    @JsonIgnore
    public String getDropOffPlaceName() {
        return dropOffPlaceName;
    }

    public void setDropOffPlaceName(String dropOffPlaceName) {
        this.dropOffPlaceName = dropOffPlaceName;
    }

    @Override
    public boolean equals(Object obj) {
        // Any argument that is not a CarHireSearch, null included, gives false.
        if (obj instanceof CarHireSearch) {
            CarHireSearch compared = (CarHireSearch) obj;

            // Compares id and seven search fields, including both place names that JSON does not
            // carry, but not the type. A freshly deserialised copy therefore equals a populated
            // original only once its names are set to the same values.
            EqualsBuilder equalsBuilder = new EqualsBuilder();
            equalsBuilder.append(this.id, compared.id);
            equalsBuilder.append(this.pickUpPlace, compared.pickUpPlace);
            equalsBuilder.append(this.pickUpPlaceName, compared.pickUpPlaceName);
            equalsBuilder.append(this.pickUpDateTime, compared.pickUpDateTime);
            equalsBuilder.append(this.dropOffPlace, compared.dropOffPlace);
            equalsBuilder.append(this.dropOffPlaceName, compared.dropOffPlaceName);
            equalsBuilder.append(this.dropOffDateTime, compared.dropOffDateTime);
            equalsBuilder.append(this.driverAge, compared.driverAge);

            return equalsBuilder.isEquals();
        } else {
            return false;
        }
    }

    /**
     * Hashes the same eight fields as equals, in the same order, so equal searches hash alike;
     * change both methods together.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        hashCodeBuilder.append(this.id);
        hashCodeBuilder.append(this.pickUpPlace);
        hashCodeBuilder.append(this.pickUpPlaceName);
        hashCodeBuilder.append(this.pickUpDateTime);
        hashCodeBuilder.append(this.dropOffPlace);
        hashCodeBuilder.append(this.dropOffPlaceName);
        hashCodeBuilder.append(this.dropOffDateTime);
        hashCodeBuilder.append(this.driverAge);
        return hashCodeBuilder.toHashCode();
    }
}
