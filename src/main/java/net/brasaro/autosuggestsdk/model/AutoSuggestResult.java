/*
 * Wraps a list of suggestion items; the list starts empty, but setPlaces can replace it with any
 * list, including null.
 */
package net.brasaro.autosuggestsdk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AutoSuggestResult implements Serializable {

    private List<AutoSuggestItem> places = new ArrayList<>();

    public AutoSuggestResult() {
    }

    public List<AutoSuggestItem> getPlaces() {
        return places;
    }

    public void setPlaces(List<AutoSuggestItem> places) {
        this.places = places;
    }
}
