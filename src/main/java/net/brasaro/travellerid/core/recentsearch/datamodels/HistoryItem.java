/*
 * Plain holder for one saved history entry: an id, the time it was added as a string, the search
 * it refers to and a deep-link fragment. Equality and hashing cover all four fields, so two
 * entries match only when every one of them agrees.
 */
package net.brasaro.travellerid.core.recentsearch.datamodels;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class HistoryItem {
    private String id;
    private String utcDateTimeAdded;
    /**
     * Typed as the parent model, so it can hold any search subclass; comparing it runs that
     * subclass's own equals.
     */
    private RecentSearchModel tripItem;
    /**
     * Also part of equals and hashCode, although its accessors sit below them.
     */
    private String deepLinkUrlPart;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUtcDateTimeAdded() {
        return utcDateTimeAdded;
    }

    public void setUtcDateTimeAdded(String utcDateTimeAdded) {
        this.utcDateTimeAdded = utcDateTimeAdded;
    }

    public RecentSearchModel getTripItem() {
        return tripItem;
    }

    public void setTripItem(RecentSearchModel tripItem) {
        this.tripItem = tripItem;
    }

    /**
     * All four fields take part, deepLinkUrlPart included, and a null field equals a null field;
     * any other type or a null argument gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof HistoryItem) {
            HistoryItem compared = (HistoryItem) obj;

            EqualsBuilder equalsBuilder = new EqualsBuilder();
            equalsBuilder.append(this.id, compared.id);
            equalsBuilder.append(this.utcDateTimeAdded, compared.utcDateTimeAdded);
            equalsBuilder.append(this.tripItem, compared.tripItem);
            equalsBuilder.append(this.deepLinkUrlPart, compared.deepLinkUrlPart);

            return equalsBuilder.isEquals();
        } else {
            return false;
        }
    }

    /**
     * Uses the same four fields as equals, so equal entries always hash alike.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        hashCodeBuilder.append(this.id);
        hashCodeBuilder.append(this.utcDateTimeAdded);
        hashCodeBuilder.append(this.tripItem);
        hashCodeBuilder.append(this.deepLinkUrlPart);
        return hashCodeBuilder.toHashCode();
    }

    public String getDeepLinkUrlPart() {
        return deepLinkUrlPart;
    }

    public void setDeepLinkUrlPart(String deepLinkUrlPart) {
        this.deepLinkUrlPart = deepLinkUrlPart;
    }
}
