/*
 * Models a booking-status element with a label and a SUCCESS or WARNING icon. The id and type are
 * stored in fields inherited from TotemElementModel. Jackson turns the icon's JSON string into a
 * constant through forStatus.
 */
package net.brasaro.facilitatedbooking.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.brasaro.totem.android.lib.data.model.TotemElementModel;

public class FaBBookingStatusElementModel extends TotemElementModel {

    private final FaBBookingIcon icon;
    private final String label;

    public static final String ICON_KEY = "icon";
    public static final String LABEL_KEY = "label";

    public enum FaBBookingIcon {

        SUCCESS("SUCCESS"),
        WARNING("WARNING");

        private final String type;

        FaBBookingIcon(String type) {
            this.type = type;
        }

        /**
         * Matches the incoming string exactly and case-sensitively against each constant's type.
         * Anything else, such as "success", throws IllegalArgumentException, so no default icon is
         * ever chosen. Calling it directly with null also throws.
         */
        @JsonCreator
        public static FaBBookingIcon forStatus(String status) {
            for (FaBBookingIcon faBBookingIcon : values()) {
                if (faBBookingIcon.type.equals(status)) {
                    return faBBookingIcon;
                }
            }
            throw new IllegalArgumentException(String.format("Status: %s is not supported", status));
        }
    }

    public FaBBookingStatusElementModel(@JsonProperty("id") String id,
                                        @JsonProperty("type") String type,
                                        @JsonProperty(LABEL_KEY) String label,
                                        @JsonProperty(ICON_KEY) FaBBookingIcon icon) {
        this.id = id;
        this.type = type;
        this.label = label;
        this.icon = icon;
    }

    @JsonProperty(LABEL_KEY)
    public String getLabel() {
        return label;
    }

    @JsonProperty(ICON_KEY)
    public FaBBookingIcon getIcon() {
        return icon;
    }
}
