/*
 * Jackson-mapped pair of a recent search and the string time it was added. The search is read from
 * and written to the "TripItem" key through getSearch, and the time goes under "UtcDateTimeAdded".
 * Equality and hashing use both fields.
 */
package net.brasaro.travellerid.core.recentsearch.datamodels;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ImportSearchItem {

    private String utcDateTimeAdded;

    /**
     * Declared as the parent model type, so equality on it defers to the concrete subclass's
     * equals.
     */
    private RecentSearchModel search;

    @JsonProperty("UtcDateTimeAdded")
    public String getUtcDateTimeAdded() {
        return utcDateTimeAdded;
    }

    public void setUtcDateTimeAdded(String utcDateTimeAdded) {
        this.utcDateTimeAdded = utcDateTimeAdded;
    }

    @JsonProperty("TripItem")
    public RecentSearchModel getSearch() {
        return search;
    }

    public void setSearch(RecentSearchModel search) {
        this.search = search;
    }

    /**
     * Equal only when both the added time and the nested searches match, with null matching null;
     * any other type or a null argument gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ImportSearchItem) {
            ImportSearchItem compared = (ImportSearchItem) obj;

            EqualsBuilder equalsBuilder = new EqualsBuilder();
            equalsBuilder.append(this.utcDateTimeAdded, compared.utcDateTimeAdded);
            equalsBuilder.append(this.search, compared.search);

            return equalsBuilder.isEquals();
        } else {
            return false;
        }
    }

    /**
     * Hashes the same two fields as equals.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        hashCodeBuilder.append(this.utcDateTimeAdded);
        hashCodeBuilder.append(this.search);

        return hashCodeBuilder.toHashCode();
    }
}
