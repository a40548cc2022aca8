/*
 * Carries one booking-details result with these parts: an id, a deeplink URL, a lastUpdated
 * number, four has- flags, a pendingCount, outbound and inbound segment lists, booking options,
 * station, city and country lists, and a serviceVersion string. Every field starts null. Unlike in
 * GeoPlaceResultDto, the lists are not pre-created, so callers check for null before iterating.
 * Setters keep the caller's list and getters return it uncopied.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.pricing;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also serializes every list and its elements, so the lists and element
 * objects set here must be serializable, or writeObject throws NotSerializableException.
 */
public class BookingDetailsResultDto implements Serializable {
    private String id;
    private String websiteDeeplinkUrl;
    /**
     * lastUpdated is kept exactly as set, with no unit conversion.
     */
    private Long lastUpdated;
    /**
     * The four has- flags are independent Booleans, and none is computed from pendingCount or from
     * the options list.
     */
    private Boolean hasFailed;
    private Boolean hasNotAvailable;
    private Boolean hasEstimated;
    /**
     * A never-set pendingCount is null rather than 0, so getPendingCount() == 0 throws
     * NullPointerException in that case.
     */
    private Integer pendingCount;
    private Boolean hasCurrent;
    /**
     * Both directions use SegmentDto elements but live in separate lists that are set
     * independently.
     */
    private List<SegmentDto> outboundSegments;
    private List<SegmentDto> inboundSegments;
    private List<BookingOptionDto> options;
    private List<StationDto> stations;
    private List<CityDto> cities;
    private List<CountryDto> countries;
    private String serviceVersion;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWebsiteDeeplinkUrl() {
        return websiteDeeplinkUrl;
    }

    public void setWebsiteDeeplinkUrl(String websiteDeeplinkUrl) {
        this.websiteDeeplinkUrl = websiteDeeplinkUrl;
    }

    public Long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(Long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public Boolean isHasFailed() {
        return hasFailed;
    }

    public void setHasFailed(Boolean hasFailed) {
        this.hasFailed = hasFailed;
    }

    public Boolean isHasNotAvailable() {
        return hasNotAvailable;
    }

    public void setHasNotAvailable(Boolean hasNotAvailable) {
        this.hasNotAvailable = hasNotAvailable;
    }

    public Boolean isHasEstimated() {
        return hasEstimated;
    }

    public void setHasEstimated(Boolean hasEstimated) {
        this.hasEstimated = hasEstimated;
    }

    public Integer getPendingCount() {
        return pendingCount;
    }

    public void setPendingCount(Integer pendingCount) {
        this.pendingCount = pendingCount;
    }

    public Boolean isHasCurrent() {
        return hasCurrent;
    }

    public void setHasCurrent(Boolean hasCurrent) {
        this.hasCurrent = hasCurrent;
    }

    public List<SegmentDto> getOutboundSegments() {
        return outboundSegments;
    }

    public void setOutboundSegments(List<SegmentDto> outboundSegments) {
        this.outboundSegments = outboundSegments;
    }

    public List<SegmentDto> getInboundSegments() {
        return inboundSegments;
    }

    public void setInboundSegments(List<SegmentDto> inboundSegments) {
        this.inboundSegments = inboundSegments;
    }

    public List<BookingOptionDto> getOptions() {
        return options;
    }

    public void setOptions(List<BookingOptionDto> options) {
        this.options = options;
    }

    public List<StationDto> getStations() {
        return stations;
    }

    public void setStations(List<StationDto> stations) {
        this.stations = stations;
    }

    public List<CityDto> getCities() {
        return cities;
    }

    public void setCities(List<CityDto> cities) {
        this.cities = cities;
    }

    public List<CountryDto> getCountries() {
        return countries;
    }

    public void setCountries(List<CountryDto> countries) {
        this.countries = countries;
    }

    public String getServiceVersion() {
        return serviceVersion;
    }

    public void setServiceVersion(String serviceVersion) {
        this.serviceVersion = serviceVersion;
    }
}
