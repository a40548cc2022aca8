/*
 * Describes one agent as seventeen fields behind getter/setter pairs: id, name and defaultUrl
 * strings, a bookingNumber string, Boolean flags, and the numeric monetaryValue and
 * monetaryPriority. Every field is a wrapper type, so each stays null until set, and unboxing an
 * unset flag throws NullPointerException. Implementing Serializable lets instances go through Java
 * object serialization.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.pricing;

import java.io.Serializable;

public class AgentDto implements Serializable {

    private String id;
    private String name;
    private String defaultUrl;
    private Boolean isCarrier;
    /**
     * The live-update flags are independent fields, and nothing here makes the two
     * allowUserLiveUpdate flags depend on liveUpdateAllowed.
     */
    private Boolean liveUpdateAllowed;
    private Boolean allowUserLiveUpdateDirects;
    private Boolean allowUserLiveUpdateIndirects;
    private Boolean isMonetized;
    /**
     * Both values are boxed, so a null check must come before arithmetic or comparison, and no
     * range is enforced.
     */
    private Double monetaryValue;
    private Integer monetaryPriority;
    private Boolean deepLink;
    private Boolean optimisedForMobile;
    private Boolean liveUpdateForBookingOnly;
    /**
     * bookingNumber is a free string, and premiumRateBookingNumber is a separate flag that is not
     * derived from it.
     */
    private String bookingNumber;
    private Boolean premiumRateBookingNumber;
    private Boolean isFacilitatedBooking;
    private Boolean showLogo;

    /**
     * getShowLogo and getIsFacilitatedBooking use a get prefix while the other Boolean accessors
     * use is, so callers must use these exact names.
     */
    public Boolean getShowLogo() {
        return showLogo;
    }

    public void setShowLogo(Boolean showLogo) {
        this.showLogo = showLogo;
    }

    public Boolean getIsFacilitatedBooking() {
        return isFacilitatedBooking;
    }

    public void setIsFacilitatedBooking(Boolean isFacilitatedBooking) {
        this.isFacilitatedBooking = isFacilitatedBooking;
    }

    public Boolean isPremiumRateBookingNumber() {
        return premiumRateBookingNumber;
    }

    public void setPremiumRateBookingNumber(Boolean premiumRateBookingNumber) {
        this.premiumRateBookingNumber = premiumRateBookingNumber;
    }

    public String getBookingNumber() {
        return bookingNumber;
    }

    public void setBookingNumber(String bookingNumber) {
        this.bookingNumber = bookingNumber;
    }

    public Boolean isLiveUpdateForBookingOnly() {
        return liveUpdateForBookingOnly;
    }

    public void setLiveUpdateForBookingOnly(Boolean liveUpdateForBookingOnly) {
        this.liveUpdateForBookingOnly = liveUpdateForBookingOnly;
    }

    public Boolean isOptimisedForMobile() {
        return optimisedForMobile;
    }

    public void setOptimisedForMobile(Boolean optimisedForMobile) {
        this.optimisedForMobile = optimisedForMobile;
    }

    public Boolean isDeepLink() {
        return deepLink;
    }

    public void setDeepLink(Boolean deepLink) {
        this.deepLink = deepLink;
    }

    public Integer getMonetaryPriority() {
        return monetaryPriority;
    }

    public void setMonetaryPriority(Integer monetaryPriority) {
        this.monetaryPriority = monetaryPriority;
    }

    public Double getMonetaryValue() {
        return monetaryValue;
    }

    public void setMonetaryValue(Double monetaryValue) {
        this.monetaryValue = monetaryValue;
    }

    public Boolean isIsMonetized() {
        return isMonetized;
    }

    public void setIsMonetized(Boolean isMonetized) {
        this.isMonetized = isMonetized;
    }

    public Boolean isAllowUserLiveUpdateIndirects() {
        return allowUserLiveUpdateIndirects;
    }

    public void setAllowUserLiveUpdateIndirects(Boolean allowUserLiveUpdateIndirects) {
        this.allowUserLiveUpdateIndirects = allowUserLiveUpdateIndirects;
    }

    public Boolean isAllowUserLiveUpdateDirects() {
        return allowUserLiveUpdateDirects;
    }

    public void setAllowUserLiveUpdateDirects(Boolean allowUserLiveUpdateDirects) {
        this.allowUserLiveUpdateDirects = allowUserLiveUpdateDirects;
    }

    /**
     * Returns null, not false, when the flag was never set, and
     * Boolean.TRUE.equals(agent.isLiveUpdateAllowed()) treats that case as false.
     */
    public Boolean isLiveUpdateAllowed() {
        return liveUpdateAllowed;
    }

    public void setLiveUpdateAllowed(Boolean liveUpdateAllowed) {
        this.liveUpdateAllowed = liveUpdateAllowed;
    }

    public Boolean isIsCarrier() {
        return isCarrier;
    }

    public void setIsCarrier(Boolean isCarrier) {
        this.isCarrier = isCarrier;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
