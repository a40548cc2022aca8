/*
 * Holds the sort order and flight-result filter settings (time windows, durations, stop types,
 * airline and airport sets, flags) as a value that change methods never modify in place. Each
 * change or clear method copies every field through the full constructor, swaps in one new value,
 * and marks the copy dirty. The dirty flag is the only field altered after construction, via
 * setDirty. It is left out of equals and hashCode, and the class-level annotation keeps it out of
 * JSON. Jackson maps the remaining fields by the names given in their annotations.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.brasaro.sdk.flightssdk.model.enums.StopType;

import java.io.Serializable;

import net.brasaro.flights.dayview.pojo.enums.SortType;
import net.brasaro.platform.flights.model.AirlinesAndAirportsModel;

/**
 * Without this, the public isDirty getter would be written to JSON as a "dirty" property and read
 * back on input.
 */
@JsonIgnoreProperties("dirty")
public class SortFilterConfiguration implements Serializable {

    /**
     * The four time limits and two duration limits are nullable Integers. Only the full
     * constructor sets them, so every other constructor leaves them null.
     */
    @JsonProperty("outboundDepartureMinimumTime")
    private Integer outboundDepartureMinimumTime;

    @JsonProperty("outboundArrivalMaximumTime")
    private Integer outboundArrivalMaximumTime;

    @JsonProperty("inboundArrivalMaximumTime")
    private Integer inboundArrivalMaximumTime;

    @JsonProperty("inboundDepartureMinimumTime")
    private Integer inboundDepartureMinimumTime;
    
    @JsonProperty("minimumDuration")
    private Integer minimumDuration;

    @JsonProperty("maximumDuration")
    private Integer maximumDuration;

    /**
     * Stored under the JSON name stopsCount but read through getFilteredStopTypes. When the
     * direct-only constructor fills it, it holds the non-direct stop types ONESTOP and
     * TWOORMORESTOPS.
     */
    @JsonProperty("stopsCount")
    private ImmutableSet<StopType> stopsCount;

    @JsonProperty("isMobileFriendlyOnly")
    private Boolean isMobileFriendlyOnly;

    @JsonProperty("nonguaranteedEnabled")
    private Boolean nonguaranteedEnabled;

    /**
     * The three string sets are Guava immutable sets. Each change method therefore passes the same
     * set instances to the copy, and neither instance can alter them.
     */
    @JsonProperty("excludedAirlines")
    private ImmutableSet<String> excludedAirlines;

    @JsonProperty("includedAirlines")
    private ImmutableSet<String> includedAirlines;

    @JsonProperty("excludedAirports")
    private ImmutableSet<String> excludedAirports;

    /**
     * Starts as PRICE for the no-arg and direct-only constructors. The two constructors that take
     * a SortType assign it as given, so it may be null.
     */
    @JsonProperty("sortType")
    private SortType sortType = SortType.PRICE;

    /**
     * Not annotated with JsonProperty and ignored by the class-level annotation. It is also absent
     * from equals and hashCode, so two configurations that differ only in dirtiness compare equal.
     */
    private boolean dirty = false;

    public SortFilterConfiguration() {
        // Delegates with no airlines and no direct-only restriction, so every filter stays null,
        // sortType stays PRICE and dirty stays false.
        this(null, false);
    }

    public SortFilterConfiguration(String[] initialAirlineIds, boolean isDirectOnly) {
        if(initialAirlineIds != null) {
            // copyOf drops duplicate ids while keeping first-seen order; for example, ["X", "Y",
            // "X"] becomes {X, Y}. A null element makes Guava throw NullPointerException.
            this.includedAirlines = ImmutableSet.copyOf(initialAirlineIds);
        }
        if(isDirectOnly) {
            // With isDirectOnly false the field stays null, which is not the same as an empty set
            // under equals.
            this.stopsCount = ImmutableSet.copyOf(new StopType[]{StopType.ONESTOP,StopType.TWOORMORESTOPS});
        }
    }

    /**
     * Every filter field stays null; only the sort order is set.
     */
    public SortFilterConfiguration(SortType sortType) {
        this.sortType = sortType;
        this.dirty = false;
    }

    /**
     * Assigns each argument as given without copying or validating. This is the single path all
     * change and clear methods use to build their copies.
     */
    public SortFilterConfiguration(
            @JsonProperty("outboundDepartureMinimumTime") Integer outboundDepartureMinimumTime,
            @JsonProperty("outboundArrivalMaximumTime") Integer outboundArrivalMaximumTime,
            @JsonProperty("inboundArrivalMaximumTime") Integer inboundArrivalMaximumTime,
            @JsonProperty("inboundDepartureMinimumTime") Integer inboundDepartureMinimumTime,
            @JsonProperty("minimumDuration") Integer minimumDuration,
            @JsonProperty("maximumDuration") Integer maximumDuration,
            @JsonProperty("stopsCount") ImmutableSet<StopType> stopsCount,
            @JsonProperty("isMobileFriendlyOnly") Boolean isMobileFriendlyOnly,
            @JsonProperty("nonguaranteedEnabled") Boolean nonguaranteedEnabled,
            @JsonProperty("excludedAirlines") ImmutableSet<String> excludedAirlines,
            @JsonProperty("includedAirlines") ImmutableSet<String> includedAirlines,
            @JsonProperty("excludedAirports") ImmutableSet<String> excludedAirports,
            @JsonProperty("sortType") SortType sortType) {
        this.outboundDepartureMinimumTime = outboundDepartureMinimumTime;
        this.outboundArrivalMaximumTime = outboundArrivalMaximumTime;
        this.inboundArrivalMaximumTime = inboundArrivalMaximumTime;
        this.inboundDepartureMinimumTime = inboundDepartureMinimumTime;
        this.minimumDuration = minimumDuration;
        this.maximumDuration = maximumDuration;
        this.stopsCount = stopsCount;
        this.isMobileFriendlyOnly = isMobileFriendlyOnly;
        this.nonguaranteedEnabled = nonguaranteedEnabled;
        this.excludedAirlines = excludedAirlines;
        this.includedAirlines = includedAirlines;
        this.excludedAirports = excludedAirports;
        this.sortType = sortType;
        // Every construction resets dirty, so callers that want a dirty copy must call setDirty
        // afterwards.
        this.dirty = false;
    }

    public Integer getOutboundDepartureMinimumTime() {
        return outboundDepartureMinimumTime;
    }

    public Integer getOutboundArrivalMaximumTime() {
        return outboundArrivalMaximumTime;
    }

    public Integer getInboundArrivalMaximumTime() {
        return inboundArrivalMaximumTime;
    }

    public Integer getInboundDepartureMinimumTime() {
        return inboundDepartureMinimumTime;
    }

    public Integer getMaximumDuration() {
        return maximumDuration;
    }

    public Integer getMinimumDuration() {
        return minimumDuration;
    }

    /**
     * Returns the stopsCount field itself, null when no stop filter was set.
     */
    public ImmutableSet<StopType> getFilteredStopTypes() {
        return stopsCount;
    }

    /**
     * Returns the boxed value, which may be null; unboxing it directly would throw
     * NullPointerException.
     */
    public Boolean isIsMobileFriendlyOnly() {
        return isMobileFriendlyOnly;
    }

    public ImmutableSet<String> getExcludedAirlines() {
        return excludedAirlines;
    }

    public ImmutableSet<String> getIncludedAirlines() {
        return includedAirlines;
    }

    public ImmutableSet<String> getExcludedAirports() {
        return excludedAirports;
    }

    public SortType getSortType() {
        return sortType;
    }

    public Boolean isNonguaranteedEnabled() {
        return nonguaranteedEnabled;
    }

    /**
     * The copy differs from this instance only in sortType and dirtiness. This instance is left
     * untouched, so callers must use the returned object.
     */
    public SortFilterConfiguration changeSortType(SortType sortType) {
        SortFilterConfiguration changed = new SortFilterConfiguration(
                outboundDepartureMinimumTime,
                outboundArrivalMaximumTime,
                inboundArrivalMaximumTime,
                inboundDepartureMinimumTime,
                minimumDuration,
                maximumDuration,
                stopsCount,
                isMobileFriendlyOnly,
                nonguaranteedEnabled,
                excludedAirlines,
                includedAirlines,
                excludedAirports,
                sortType);
        // Needed because the constructor just forced dirty to false. Without this step, change
        // methods would return copies indistinguishable from fresh ones by isDirty.
        changed.setDirty(true);
        return changed;
    }

    /**
     * The parameter shadows the field, so only this argument reaches the constructor while all
     * other values come from the current fields. The same shadowing pattern drives every
     * single-field change method below.
     */
    public SortFilterConfiguration changeOutboundDepartureMinimumTime(Integer outboundDepartureMinimumTime) {
        SortFilterConfiguration changed = new SortFilterConfiguration(
                outboundDepartureMinimumTime,
                outboundArrivalMaximumTime,
                inboundArrivalMaximumTime,
                inboundDepartureMinimumTime,
                minimumDuration,
                maximumDuration,
                stopsCount,
                isMobileFriendlyOnly,
                nonguaranteedEnabled,
                excludedAirlines,
                includedAirlines,
                excludedAirports,
                sortType);
        changed.setDirty(true);
        return changed;
    }

    public SortFilterConfiguration changeOutboundArrivalMaximumTime(Integer outboundArrivalMaximumTime) {
        SortFilterConfiguration changed = new SortFilterConfiguration(
                outboundDepartureMinimumTime,
                outboundArrivalMaximumTime,
                inboundArrivalMaximumTime,
                inboundDepartureMinimumTime,
                minimumDuration,
                maximumDuration,
                stopsCount,
                isMobileFriendlyOnly,
                nonguaranteedEnabled,
                excludedAirlines,
                includedAirlines,
                excludedAirports,
                sortType);
        changed.setDirty(true);
        return changed;
    }

    public SortFilterConfiguration changeInboundArrivalMaximumTime(Integer inboundArrivalMaximumTime) {
        SortFilterConfiguration changed = new SortFilterConfiguration(
                outboundDepartureMinimumTime,
                outboundArrivalMaximumTime,
                inboundArrivalMaximumTime,
                inboundDepartureMinimumTime,
                minimumDuration,
                maximumDuration,
                stopsCount,
                isMobileFriendlyOnly,
                nonguaranteedEnabled,
                excludedAirlines,
                includedAirlines,
                excludedAirports,
                sortType);
        changed.setDirty(true);
        return changed;
    }

    public SortFilterConfiguration changeInboundDepartureMinimumTime(Integer inboundDepartureMinimumTime) {
        SortFilterConfiguration changed = new SortFilterConfiguration(
                outboundDepartureMinimumTime,
                outboundArrivalMaximumTime,
                inboundArrivalMaximumTime,
                inboundDepartureMinimumTime,
                minimumDuration,
                maximumDuration,
                stopsCount,
                isMobileFriendlyOnly,
                nonguaranteedEnabled,
                excludedAirlines,
                includedAirlines,
                excludedAirports,
                sortType);
        changed.setDirty(true);
        return changed;
    }

    /**
     * Replaces only maximumDuration; minimumDuration is carried over unchanged from this instance.
     */
    public SortFilterConfiguration changeMaximumDuration(Integer maximumDuration) {
        SortFilterConfiguration changed = new SortFilterConfiguration(
                outboundDepartureMinimumTime,
                outboundArrivalMaximumTime,
                inboundArrivalMaximumTime,
                inboundDepartureMinimumTime,
                minimumDuration,
                maximumDuration,
                stopsCount,
                isMobileFriendlyOnly,
                nonguaranteedEnabled,
                excludedAirlines,
                includedAirlines,
                excludedAirports,
                sortType);
        changed.setDirty(true);
        return changed;
    }

    /**
     * Passing null clears the stop filter in the copy. An empty set is kept as an empty set.
     */
    public SortFilterConfiguration changeStopsCount(ImmutableSet<StopType> stopsCount) {
        SortFilterConfiguration changed = new SortFilterConfiguration(
                outboundDepartureMinimumTime,
                outboundArrivalMaximumTime,
                inboundArrivalMaximumTime,
                inboundDepartureMinimumTime,
                minimumDuration,
                maximumDuration,
                stopsCount,
                isMobileFriendlyOnly,
                nonguaranteedEnabled,
                excludedAirlines,
                includedAirlines,
                excludedAirports,
                sortType);
        changed.setDirty(true);
        return changed;
    }

    public SortFilterConfiguration changeIsMobileFriendlyOnly(Boolean isMobileFriendlyOnly) {
        SortFilterConfiguration changed = new SortFilterConfiguration(
                outboundDepartureMinimumTime,
                outboundArrivalMaximumTime,
                inboundArrivalMaximumTime,
                inboundDepartureMinimumTime,
                minimumDuration,
                maximumDuration,
                stopsCount,
                isMobileFriendlyOnly,
                nonguaranteedEnabled,
                excludedAirlines,
                includedAirlines,
                excludedAirports,
                sortType);
        changed.setDirty(true);
        return changed;
    }

    public SortFilterConfiguration changeNonguaranteedEnabled(Boolean nonguaranteedEnabled) {
        SortFilterConfiguration changed = new SortFilterConfiguration(
                outboundDepartureMinimumTime,
                outboundArrivalMaximumTime,
                inboundArrivalMaximumTime,
                inboundDepartureMinimumTime,
                minimumDuration,
                maximumDuration,
                stopsCount,
                isMobileFriendlyOnly,
                nonguaranteedEnabled,
                excludedAirlines,
                includedAirlines,
                excludedAirports,
                sortType);
        changed.setDirty(true);
        return changed;
    }

    /**
     * Merges rather than replaces. The new set is the given ids followed by previously excluded
     * ids whose key is absent from available. Example: field {A, B}, available keys {B, C},
     * argument {C} gives {C, A}, because B is dropped as available and A is kept.
     */
    public SortFilterConfiguration changeExcludedAirlines(ImmutableSet<String> excludedAirlines, ImmutableList<AirlinesAndAirportsModel> available) {
        ImmutableSet.Builder<String> builder = new ImmutableSet.Builder<>();

        // Iterating a null argument throws NullPointerException, so callers must pass at least an
        // empty set.
        for (String excludedAirline : excludedAirlines) {
            builder.add(excludedAirline);
        }

        if (this.excludedAirlines != null) {
            // Previously excluded airlines are kept only if they are not among the available ones
            for (String airlineId : this.excludedAirlines) {
                // With available null, no previous id is dropped, and the result is the argument
                // plus the whole old set. Each check is a linear scan of available.
                if (available != null && contains(available, airlineId)) {
                    continue;
                }

                // The builder ignores an id already added from the argument, so overlap between
                // old and new sets yields no duplicates.
                builder.add(airlineId);
            }
        }

        SortFilterConfiguration changed = new SortFilterConfiguration(
                outboundDepartureMinimumTime,
                outboundArrivalMaximumTime,
                inboundArrivalMaximumTime,
                inboundDepartureMinimumTime,
                minimumDuration,
                maximumDuration,
                stopsCount,
                isMobileFriendlyOnly,
                nonguaranteedEnabled,
                builder.build(),
                includedAirlines,
                excludedAirports,
                sortType);
        changed.setDirty(true);
        return changed;
    }

    /**
     * Sets includedAirlines to null rather than an empty set, matching the state the no-arg
     * constructor produces.
     */
    public SortFilterConfiguration clearIncludedAirlines() {
        SortFilterConfiguration changed = new SortFilterConfiguration(
                outboundDepartureMinimumTime,
                outboundArrivalMaximumTime,
                inboundArrivalMaximumTime,
                inboundDepartureMinimumTime,
                minimumDuration,
                maximumDuration,
                stopsCount,
                isMobileFriendlyOnly,
                nonguaranteedEnabled,
                excludedAirlines,
                null,
                excludedAirports,
                sortType);
        changed.setDirty(true);
        return changed;
    }

    /**
     * Follows the same merge rule as changeExcludedAirlines, applied to airport ids and the
     * excludedAirports field. A null argument throws, and a null available keeps every old id.
     */
    public SortFilterConfiguration changeExcludedAirports(ImmutableSet<String> excludedAirports, ImmutableList<AirlinesAndAirportsModel> available) {
        ImmutableSet.Builder<String> builder = new ImmutableSet.Builder<>();

        for (String excludedAirport : excludedAirports) {
            builder.add(excludedAirport);
        }

        if(this.excludedAirports != null) {
            // Previously excluded airports are kept only if they are not among the available ones
            for (String airportId : this.excludedAirports) {
                if (available != null && contains(available, airportId)) {
                    continue;
                }

                builder.add(airportId);
            }
        }

        SortFilterConfiguration changed = new SortFilterConfiguration(
                outboundDepartureMinimumTime,
                outboundArrivalMaximumTime,
                inboundArrivalMaximumTime,
                inboundDepartureMinimumTime,
                minimumDuration,
                maximumDuration,
                stopsCount,
                isMobileFriendlyOnly,
                nonguaranteedEnabled,
                excludedAirlines,
                includedAirlines,
                builder.build(),
                sortType);
        changed.setDirty(true);
        return changed;
    }

    /**
     * Linear search through data for an entry whose getKey equals key, using null as the not-found
     * default of Iterables.find. An entry with a null key throws NullPointerException when
     * reached.
     */
    private boolean contains(ImmutableList<AirlinesAndAirportsModel> data, final String key) {
        return Iterables.find(data, new Predicate<AirlinesAndAirportsModel>() {
            @Override
            public boolean apply(AirlinesAndAirportsModel input) {
                return input.getKey().equals(key);
            }
        }, null) != null;
    }

    /**
     * Compares each nullable field with null-safe equality and sortType by identity, which
     * suffices for enum constants; dirty is never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SortFilterConfiguration that = (SortFilterConfiguration) o;

        if (outboundDepartureMinimumTime != null ? !outboundDepartureMinimumTime.equals(that.outboundDepartureMinimumTime) : that.outboundDepartureMinimumTime != null)
            return false;
        if (outboundArrivalMaximumTime != null ? !outboundArrivalMaximumTime.equals(that.outboundArrivalMaximumTime) : that.outboundArrivalMaximumTime != null)
            return false;
        if (inboundArrivalMaximumTime != null ? !inboundArrivalMaximumTime.equals(that.inboundArrivalMaximumTime) : that.inboundArrivalMaximumTime != null)
            return false;
        if (inboundDepartureMinimumTime != null ? !inboundDepartureMinimumTime.equals(that.inboundDepartureMinimumTime) : that.inboundDepartureMinimumTime != null)
            return false;
        if (minimumDuration != null ? !minimumDuration.equals(that.minimumDuration) : that.minimumDuration != null)
            return false;
        if (maximumDuration != null ? !maximumDuration.equals(that.maximumDuration) : that.maximumDuration != null)
            return false;
        if (stopsCount != null ? !stopsCount.equals(that.stopsCount) : that.stopsCount != null)
            return false;
        if (isMobileFriendlyOnly != null ? !isMobileFriendlyOnly.equals(that.isMobileFriendlyOnly) : that.isMobileFriendlyOnly != null)
            return false;
        if (nonguaranteedEnabled != null ? !nonguaranteedEnabled.equals(that.nonguaranteedEnabled) : that.nonguaranteedEnabled != null)
            return false;
        if (excludedAirlines != null ? !excludedAirlines.equals(that.excludedAirlines) : that.excludedAirlines != null)
            return false;
        if (includedAirlines != null ? !includedAirlines.equals(that.includedAirlines) : that.includedAirlines != null)
            return false;
        if (excludedAirports != null ? !excludedAirports.equals(that.excludedAirports) : that.excludedAirports != null)
            return false;
        return sortType == that.sortType;
    }

    /**
     * Standard 31-multiplier combination in which a null field contributes 0. Dirty is not
     * included, so toggling it never changes the hash.
     */
    @Override
    public int hashCode() {
        int result = outboundDepartureMinimumTime != null ? outboundDepartureMinimumTime.hashCode() : 0;
        result = 31 * result + (outboundArrivalMaximumTime != null ? outboundArrivalMaximumTime.hashCode() : 0);
        result = 31 * result + (inboundArrivalMaximumTime != null ? inboundArrivalMaximumTime.hashCode() : 0);
        result = 31 * result + (inboundDepartureMinimumTime != null ? inboundDepartureMinimumTime.hashCode() : 0);
        result = 31 * result + (maximumDuration != null ? maximumDuration.hashCode() : 0);
        result = 31 * result + (stopsCount != null ? stopsCount.hashCode() : 0);
        result = 31 * result + (isMobileFriendlyOnly != null ? isMobileFriendlyOnly.hashCode() : 0);
        result = 31 * result + (nonguaranteedEnabled != null ? nonguaranteedEnabled.hashCode() : 0);
        result = 31 * result + (excludedAirlines != null ? excludedAirlines.hashCode() : 0);
        result = 31 * result + (includedAirlines != null ? includedAirlines.hashCode() : 0);
        result = 31 * result + (excludedAirports != null ? excludedAirports.hashCode() : 0);
        result = 31 * result + (sortType != null ? sortType.hashCode() : 0);
        return result;
    }

    /**
     * Resets to a fresh configuration that keeps only the current sortType. Chaining
     * changeNonguaranteedEnabled(true) means the result is not a plain default:
     * nonguaranteedEnabled is TRUE, every other filter is null and dirty is true.
     */
    public SortFilterConfiguration clearConfiguration() {
        return new SortFilterConfiguration(sortType).changeNonguaranteedEnabled(true);
    }

    /**
     * Unlike equals and hashCode, the output includes dirty.
     */
    @Override
    public String toString() {
        return "SortFilterConfiguration{" +
                "outboundDepartureMinimumTime=" + outboundDepartureMinimumTime +
                ", outboundArrivalMaximumTime=" + outboundArrivalMaximumTime +
                ", inboundArrivalMaximumTime=" + inboundArrivalMaximumTime +
                ", inboundDepartureMinimumTime=" + inboundDepartureMinimumTime +
                ", minimumDuration=" + minimumDuration +
                ", maximumDuration=" + maximumDuration +
                ", stopsCount=" + stopsCount +
                ", isMobileFriendlyOnly=" + isMobileFriendlyOnly +
                ", excludedAirlines=" + excludedAirlines +
                ", includedAirlines=" + includedAirlines +
                ", excludedAirports=" + excludedAirports +
                ", sortType=" + sortType +
                ", dirty=" + dirty +
                ", nonguaranteedEnabled=" + nonguaranteedEnabled +
                '}';
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * The only mutator; all configuration values are fixed once an instance is built.
     */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
