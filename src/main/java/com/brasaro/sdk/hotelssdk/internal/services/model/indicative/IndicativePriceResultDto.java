/*
 * Carries one indicative price result: a currency, an entity id, the minimal price and a
 * StarFacetDto with per-star breakdowns.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.indicative;

public class IndicativePriceResultDto {

    private String currency;
    private String entity_id;
    private Integer minimal_price;
    private StarFacetDto star_facet;

    public String getCurrency() {
        return currency;
    }


    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getEntityId() {
        return entity_id;
    }


    public void setEntityId(String entityId) {
        this.entity_id = entityId;
    }

    /**
     * The price is a whole Integer with no currency of its own; read it together with getCurrency.
     * It is null when never set.
     */
    public Integer getMinimalPrice() {
        return minimal_price;
    }


    public void setMinimalPrice(Integer minimalPrice) {
        this.minimal_price = minimalPrice;
    }

    public StarFacetDto getStarFacet() {
        return star_facet;
    }


    public void setStarFacet(StarFacetDto starFacet) {
        this.star_facet = starFacet;
    }
}
