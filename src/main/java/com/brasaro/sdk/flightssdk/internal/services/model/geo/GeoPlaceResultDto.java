/*
 * Holds one looked-up place entity together with its ancestor, child and concordance lists. The
 * constructor creates three empty ArrayLists so a new instance can be iterated at once. entity
 * stays null until it is set.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.geo;

import java.util.ArrayList;
import java.util.List;

public class GeoPlaceResultDto {
    private LookupEntityDto entity;
    private List<LookupEntityDto> ancestors;
    private List<LookupEntityDto> children;
    private List<ConcordanceDto> concordances;

    /**
     * Only this constructor sets these empty defaults, and passing null to a setter replaces the
     * list and brings back the null case.
     */
    public GeoPlaceResultDto() {
        ancestors = new ArrayList<LookupEntityDto>();
        children = new ArrayList<LookupEntityDto>();
        concordances = new ArrayList<ConcordanceDto>();
    }

    public LookupEntityDto getEntity() {
        return entity;
    }

    public void setEntity(LookupEntityDto Entity) {
        entity = Entity;
    }

    /**
     * Returns the live list, so adding an ancestor through it changes this object.
     */
    public List<LookupEntityDto> getAncestors() {
        return ancestors;
    }

    public void setAncestors(List<LookupEntityDto> pAncestors) {
        ancestors = pAncestors;
    }

    public List<LookupEntityDto> getChildren() {
        return children;
    }

    public void setChildren(List<LookupEntityDto> Children) {
        this.children = Children;
    }

    public List<ConcordanceDto> getConcordances() {
        return concordances;
    }

    public void setConcordances(List<ConcordanceDto> pConcordances) {
        concordances = pConcordances;
    }
}
