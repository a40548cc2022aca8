/*
 * Models a date-picker form element. Its JSON form carries its bounds and the chosen date as
 * yyyy-MM-dd strings in UTC, and the data map uses that same text form. Jackson builds it through
 * the annotated constructor. update copies a chosen date from another instance only when that date
 * lies inside the bounds, while injectData parses a date string from a data map and sets it with
 * no bounds check. getData returns the chosen date as a single map entry, and its callback variant
 * reports a "required" validation error when nothing has been chosen.
 */
package net.brasaro.totem.android.lib.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import net.brasaro.totem.android.lib.data.TotemDataCallback;
import net.brasaro.totem.android.lib.data.TotemMutableElementModel;
import net.brasaro.totem.android.lib.util.TotemMapUtils;
import net.brasaro.totem.android.lib.util.exceptions.TotemError;
import net.brasaro.totem.android.lib.util.exceptions.TotemException;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * DatePickerElementModel holds information to render a
 * Date picker to user, in case of user choosing a date,
 * selected date is saved in {@link DatePickerElementModel#selectedDate}
 */
public class DatePickerElementModel extends TotemElementModel implements TotemMutableElementModel {

    /**
     * Map and JSON keys. KEY_SELECTED_DATE is both the JSON property name and the key that getData
     * writes and injectData reads.
     */
    public static final String KEY_LABEL = "label";
    public static final String KEY_INITIAL_DATE = "initialDate";
    public static final String KEY_MIN_DATE = "minDate";
    public static final String KEY_MAX_DATE = "maxDate";
    public static final String KEY_ERROR_MESSAGE = "errorMessage";
    public static final String KEY_SELECTED_DATE = "selectedDate";

    private final String label;

    /**
     * The JSON form of this date is a yyyy-MM-dd string read and written in UTC, so any time of
     * day is lost on a round trip.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd", timezone = "UTC")
    private final Date initialDate;

    /**
     * Lower bound checked by update; null leaves the lower end open.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd", timezone = "UTC")
    private final Date minDate;

    /**
     * Upper bound checked by update; null leaves the upper end open.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd", timezone = "UTC")
    private final Date maxDate;

    private final String errorMessage;

    /**
     * The only mutable model field. Null means nothing is chosen, which the callback form of
     * getData reports as a validation error.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd", timezone = "UTC")
    private Date selectedDate;

    /**
     * Left out of equals, hashCode and toString, so setting it never changes whether two models
     * are equal.
     */
    private transient String error;   // transient field will not be serialized/deserialized

    private final transient SimpleDateFormat dateFormat;   // transient field will not be serialized/deserialized

    /**
     * @param id           the id of the element
     * @param type         the type of the element (should be the same as defined in the factory)
     * @param label        the label to show to user
     * @param initialDate  the date that the datepicker will show (default month/year and "today" in this case) in case of no selectedDate available
     * @param minDate      the minimum selectable date
     * @param maxDate      the maximum selectable date
     * @param errorMessage the error message to show in case of validation fail
     * @param selectedDate the selected date
     */
    @JsonCreator
    public DatePickerElementModel(@JsonProperty("id") String id,
                                  @JsonProperty("type") String type,
                                  @JsonProperty("label") String label,
                                  @JsonProperty("initialDate") Date initialDate,
                                  @JsonProperty("minDate") Date minDate,
                                  @JsonProperty("maxDate") Date maxDate,
                                  @JsonProperty("errorMessage") String errorMessage,
                                  @JsonProperty("selectedDate") Date selectedDate) {
        // Every value is stored as given, without checking that minDate precedes maxDate or that
        // selectedDate lies between them.
        this.id = id;
        this.type = type;
        this.label = label;
        this.initialDate = initialDate;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.errorMessage = errorMessage;
        this.selectedDate = selectedDate;
        // The formatter uses the same pattern as the JSON annotations, so map data and JSON write
        // a date as the same text.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // UTC matches the JSON annotations; with the device default zone instead, formatting could
        // shift a date to the neighbouring day.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @JsonProperty(KEY_LABEL)
    public String getLabel() {
        return label;
    }

    @JsonProperty(KEY_INITIAL_DATE)
    public Date getInitialDate() {
        return initialDate;
    }

    @JsonProperty(KEY_MIN_DATE)
    public Date getMinDate() {
        return minDate;
    }

    @JsonProperty(KEY_MAX_DATE)
    public Date getMaxDate() {
        return maxDate;
    }

    @JsonProperty(KEY_ERROR_MESSAGE)
    public String getErrorMessage() {
        return errorMessage;
    }

    @JsonProperty(KEY_SELECTED_DATE)
    public Date getSelectedDate() {
        return selectedDate;
    }

    @JsonProperty(KEY_SELECTED_DATE)
    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Compares every field except type and the transient error. The getClass check means a
     * subclass instance never equals an instance of this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DatePickerElementModel that = (DatePickerElementModel) o;

        return new EqualsBuilder()
                .append(id, that.id)
                .append(label, that.label)
                .append(initialDate, that.initialDate)
                .append(minDate, that.minDate)
                .append(maxDate, that.maxDate)
                .append(errorMessage, that.errorMessage)
                .append(selectedDate, that.selectedDate)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal models hash alike.
        return new HashCodeBuilder(17, 37)
                .append(id)
                .append(label)
                .append(initialDate)
                .append(minDate)
                .append(maxDate)
                .append(errorMessage)
                .append(selectedDate)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("id", id)
                .append("label", label)
                .append("initialDate", initialDate)
                .append("minDate", minDate)
                .append("maxDate", maxDate)
                .append("errorMessage", errorMessage)
                .append("selectedDate", selectedDate)
                .toString();
    }

    /**
     * Only the chosen date is taken from another model of this class. A null argument, another
     * class, a null date or a date outside the bounds each leave the current choice unchanged.
     */
    @Override
    public void update(final TotemElementModel totemElementModel) {
        if (totemElementModel != null && totemElementModel instanceof DatePickerElementModel) {
            final Date date = ((DatePickerElementModel) totemElementModel).getSelectedDate();

            // Both comparisons are strict, so a date equal to minDate or maxDate is rejected; a
            // null bound skips its check.
            if (date != null && (getMinDate() == null || date.after(getMinDate())) && (getMaxDate() == null || date.before(getMaxDate()))) {
                setSelectedDate(date);
            }
        }
    }

    @Override
    public Map<String, Object> getData() {
        // With no date chosen, the key maps to null rather than being left out. Otherwise the date
        // becomes its UTC yyyy-MM-dd text.
        return TotemMapUtils.createMapAndPut(KEY_SELECTED_DATE, getSelectedDate() == null ? null : dateFormat.format(getSelectedDate()));
    }

    @Override
    public void getData(final TotemDataCallback<Map<String, Object>> totemDataCallback) {
        // Only the presence of a date is checked here; the bounds are not checked again.
        if (getSelectedDate() != null) {
            totemDataCallback.onDataLoaded(getData());
        } else {
            totemDataCallback.onError(new TotemException("required", TotemError.ELEMENT_VALIDATION_FAILED));
        }
    }

    @Override
    public void injectData(Map<String, Object> data) {
        // Needs a non-null value under the key; a missing key or a null value keeps the current
        // date.
        if (data != null && data.containsKey(KEY_SELECTED_DATE) && data.get(KEY_SELECTED_DATE) != null) {
            try {
                // The value is cast to String, so the map must hold date text of the kind getData
                // produces.
                final Date date = dateFormat.parse((String) data.get(KEY_SELECTED_DATE));
                // Reached only when parsing succeeds; a string the format cannot parse is ignored
                // and the previous date is kept.
                setSelectedDate(date);
            } catch (ParseException ignored) {
                // ignore
            }
        }
    }
}
