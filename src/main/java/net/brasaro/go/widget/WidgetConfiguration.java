/*
 * Holds one widget's settings: the search configuration, the filter names handed to
 * WidgetDataModel.getFilteredModels, a direct flag and a deeplink URL. WidgetDataManagerImpl
 * stores it as JSON, and the no-argument constructor lets ObjectMapper rebuild it.
 */
package net.brasaro.go.widget;

import java.io.Serializable;
import java.util.ArrayList;

import net.brasaro.platform.flights.parameter.SearchConfig;

public class WidgetConfiguration implements Serializable {

    SearchConfig config;
    /**
     * Null unless set by a constructor or setFilters; the adapter passes it to getFilteredModels
     * as it is.
     */
    ArrayList<String> filters;
    boolean direct;
    /**
     * No constructor sets this; it comes only through setDeeplinkUrl or from stored JSON.
     */
    String deeplinkUrl;

    public WidgetConfiguration() {
    }

    public WidgetConfiguration(SearchConfig config) {
        this.config = config;
    }

    public WidgetConfiguration(SearchConfig config, boolean direct) {
        this.config = config;
        this.direct = direct;
    }

    public WidgetConfiguration(SearchConfig config, ArrayList<String> filters, boolean direct) {
        this.config = config;
        this.filters = filters;
        this.direct = direct;
    }

    public SearchConfig getConfig() {
        return config;
    }

    public void setConfig(SearchConfig config) {
        this.config = config;
    }

    public boolean isDirect() {
        return direct;
    }

    public void setIsDirect(boolean direct) {
        this.direct = direct;
    }

    public ArrayList<String> getFilters() {
        return filters;
    }

    public void setFilters(ArrayList<String> filters) {
        this.filters = filters;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }
}
