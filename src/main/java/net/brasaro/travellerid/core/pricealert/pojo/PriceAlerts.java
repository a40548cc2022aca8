/*
 * Top-level container that Jackson fills from a response holding the Alerts, Places and Currencies
 * arrays, with each element bound by its own class; unknown top-level keys are ignored.
 */
package net.brasaro.travellerid.core.pricealert.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PriceAlerts {

    /**
     * Each list starts empty, so a response that lacks the key leaves an empty list, not null; an
     * explicit JSON null goes through the setter and does store null.
     */
    @JsonProperty("Alerts")
    private List<Alert> Alerts = new ArrayList<Alert>();
    @JsonProperty("Places")
    private List<Place> Places = new ArrayList<Place>();
    @JsonProperty("Currencies")
    private List<Currency> Currencies = new ArrayList<Currency>();

    /**
     * The getters hand back the stored list itself, so a caller's changes alter this object.
     */
    @JsonProperty("Alerts")
    public List<Alert> getAlerts() {
        return Alerts;
    }

    @JsonProperty("Alerts")
    public void setAlerts(List<Alert> value) {
        this.Alerts = value;
    }

    @JsonProperty("Places")
    public List<Place> getPlaces() {
        return Places;
    }

    @JsonProperty("Places")
    public void setPlaces(List<Place> value) {
        this.Places = value;
    }

    @JsonProperty("Currencies")
    public List<Currency> getCurrencies() {
        return Currencies;
    }

    @JsonProperty("Currencies")
    public void setCurrencies(List<Currency> value) {
        this.Currencies = value;
    }

}
