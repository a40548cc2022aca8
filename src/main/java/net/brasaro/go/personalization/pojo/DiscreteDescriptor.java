/*
 * Holds three ordered lists of strings for origins, destinations and carriers, mapped to the JSON
 * properties origin, destination and carriers. The constructor and setters store the given list
 * references without copying. A descriptor built by DiscreteUserModeller therefore reflects later
 * changes to that modeller's caches. equals and hashCode follow List semantics.
 */
package net.brasaro.go.personalization.pojo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscreteDescriptor {

    /**
     * These initializers give a default-constructed instance empty lists rather than null.
     */
    @JsonProperty(value = "origin")
    private List<String> origin = new ArrayList<>();

    @JsonProperty(value = "destination")
    private List<String> destination = new ArrayList<>();

    @JsonProperty(value = "carriers")
    private List<String> carriers = new ArrayList<>();

    public DiscreteDescriptor() {
    }

    /**
     * Stores the references, not copies, so changing a passed list afterwards changes this
     * descriptor's content, equality and hash.
     */
    public DiscreteDescriptor(List<String> origin, List<String> destination, List<String>
            carriers) {
        this.origin = origin;
        this.destination = destination;
        this.carriers = carriers;
    }

    @JsonProperty(value = "origin")
    public List<String> getOrigin() {
        return origin;
    }

    @JsonProperty(value = "origin")
    public void setOrigin(List<String> values) {
        origin = values;
    }

    @JsonProperty(value = "destination")
    public List<String> getDestination() {
        return destination;
    }

    @JsonProperty(value = "destination")
    public void setDestination(List<String> values) {
        destination = values;
    }

    @JsonProperty(value = "carriers")
    public List<String> getCarriers() {
        return carriers;
    }

    @JsonProperty(value = "carriers")
    public void setCarriers(List<String> values) {
        carriers = values;
    }

    @JsonIgnore
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DiscreteDescriptor that = (DiscreteDescriptor) o;

        // Each field check is null-safe because the constructor and setters accept null.
        // List.equals is order-sensitive, so [A, B] and [B, A] are not equal.
        if (origin != null ? !origin.equals(that.origin) : that.origin != null) {
            return false;
        }
        if (destination != null ? !destination.equals(that.destination) : that.destination != null) {
            return false;
        }
        return carriers != null ? carriers.equals(that.carriers) : that.carriers == null;

    }

    @JsonIgnore
    @Override
    public int hashCode() {
        // Combines the three list hashes with the same 31 multiplier as ContinuousDescriptor, and
        // a null list counts as 0.
        int result = (origin != null ? origin.hashCode() : 0);
        result = 31 * result + (destination != null ? destination.hashCode() : 0);
        result = 31 * result + (carriers != null ? carriers.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DiscreteDescriptor{" +
                "origin=" + origin +
                ", destination=" + destination +
                ", carriers=" + carriers +
                '}';
    }
}
