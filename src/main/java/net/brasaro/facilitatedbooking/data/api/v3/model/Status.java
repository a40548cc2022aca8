/*
 * Models a booking's state as the API reports it: booking reference, lead passenger contact, a
 * BookingStatus, a totem config string and per-section validation errors. Jackson fills it through
 * the annotated constructor and skips any "messages" key. The nested ValidationErrors and
 * ValidationError types carry the error lists. All three classes are Parcelable, and each
 * writeToParcel writes fields in exactly the order its Parcel constructor reads them.
 * BookingStatus is parsed by exact, case-sensitive name.
 */
package net.brasaro.facilitatedbooking.data.api.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import net.brasaro.facilitatedbooking.data.api.model.TotemConfigDeserializer;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * The messages key is dropped on input and never reaches the constructor, so it neither fails
 * parsing nor is kept.
 */
@JsonIgnoreProperties({"messages"})
public class Status implements Parcelable {

    // Public constants shared by the creator annotations and toString, so printed output labels
    // fields with the same names the JSON uses.
    public static final String KEY_BOOKING_REFERENCE = "booking_reference";
    public static final String KEY_LEAD_PASSENGER_EMAIL = "lead_passenger_email";
    public static final String KEY_LEAD_PASSENGER_NAME = "lead_passenger_name";
    public static final String KEY_STATUS = "status";
    public static final String KEY_TOTEM_CONFIG = "totemConfig";
    public static final String KEY_VALIDATION_ERRORS = "validation_errors";

    private final String bookingReference;

    private final String leadPassengerEmail;

    private final String leadPassengerName;

    // Kept as the enum in memory; over a Parcel it becomes its ordinal, with -1 standing for null.
    private final BookingStatus status;

    // Filled from the creator parameter through TotemConfigDeserializer, and copied as a plain
    // string when parcelled.
    private final String totemConfig;
    private final ValidationErrors validationErrors;

    // The parameter order puts totemConfig before status, unlike the field order, so direct
    // callers must follow this signature rather than the field list.
    @JsonCreator
    public Status(
            @JsonProperty(KEY_BOOKING_REFERENCE) String bookingReference,
            @JsonProperty(KEY_LEAD_PASSENGER_EMAIL) String leadPassengerEmail,
            @JsonProperty(KEY_LEAD_PASSENGER_NAME) String leadPassengerName,
            @JsonProperty(KEY_TOTEM_CONFIG) @JsonDeserialize(using = TotemConfigDeserializer.class) String totemConfig,
            @JsonProperty(KEY_STATUS) BookingStatus status,
            @JsonProperty(KEY_VALIDATION_ERRORS) ValidationErrors validationErrors
    ) {
        this.bookingReference = bookingReference;
        this.leadPassengerEmail = leadPassengerEmail;
        this.leadPassengerName = leadPassengerName;
        this.status = status;
        this.totemConfig = totemConfig;
        this.validationErrors = validationErrors;
    }

    // The getters carry no @JsonProperty; the keys above are bound only on the constructor
    // parameters.
    public String getBookingReference() {
        return bookingReference;
    }

    public String getLeadPassengerEmail() {
        return leadPassengerEmail;
    }

    public String getLeadPassengerName() {
        return leadPassengerName;
    }

    public String getTotemConfig() {
        return totemConfig;
    }

    public BookingStatus getStatus() {
        return status;
    }

    public ValidationErrors getValidationErrors() {
        return validationErrors;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEquals;
        if (this == o) {
            isEquals = true;
        } else if (o == null || getClass() != o.getClass()) {
            isEquals = false;
        } else {
            Status status1 = (Status) o;

            // Compares all six fields. validationErrors goes through ValidationErrors.equals,
            // which itself compares each section array element by element.
            isEquals = new EqualsBuilder()
                    .append(bookingReference, status1.bookingReference)
                    .append(leadPassengerEmail, status1.leadPassengerEmail)
                    .append(leadPassengerName, status1.leadPassengerName)
                    .append(status, status1.status)
                    .append(totemConfig, status1.totemConfig)
                    .append(validationErrors, status1.validationErrors)
                    .isEquals();
        }
        return isEquals;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(bookingReference)
                .append(leadPassengerEmail)
                .append(leadPassengerName)
                .append(status)
                .append(totemConfig)
                .append(validationErrors)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append(KEY_BOOKING_REFERENCE, bookingReference)
                .append(KEY_LEAD_PASSENGER_EMAIL, leadPassengerEmail)
                .append(KEY_LEAD_PASSENGER_NAME, leadPassengerName)
                .append(KEY_STATUS, status)
                .append(KEY_TOTEM_CONFIG, totemConfig)
                .append(KEY_VALIDATION_ERRORS, validationErrors)
                .toString();
    }

    // Over a Parcel each constant travels as its ordinal, so reordering or inserting constants
    // changes which status an already written number maps to.
    public enum BookingStatus {
        NEW,
        PENDING,
        UPDATED,
        INVALID,
        CONFIRMED,
        UNCONFIRMED,
        READY,
        UNAVAILABLE,
        FAILED,
        PROVIDER_ERROR;

        @JsonCreator
        public static BookingStatus fromString(final String bookingStatus) {
            for (BookingStatus status : BookingStatus.values()) {
                if (status.name().equals(bookingStatus)) {
                    return status;
                }
            }
            throw new IllegalArgumentException("Booking status unknown: " + bookingStatus);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the reads in the Parcel constructor exactly; moving one
        // write without its read shifts every later field.
        dest.writeString(this.bookingReference);
        dest.writeString(this.leadPassengerEmail);
        dest.writeString(this.leadPassengerName);
        // -1 marks a null status; a real status writes its ordinal, so CONFIRMED writes 4.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeString(this.totemConfig);
        // writeParcelable stores the class name ahead of the contents, or a null marker when
        // validationErrors is null. This lets the reader find ValidationErrors.CREATOR or return
        // null.
        dest.writeParcelable(this.validationErrors, flags);
    }

    protected Status(Parcel in) {
        this.bookingReference = in.readString();
        this.leadPassengerEmail = in.readString();
        this.leadPassengerName = in.readString();
        int tmpStatus = in.readInt();
        // Reverses the write: -1 becomes null and any other number indexes values(), so 4 gives
        // CONFIRMED.
        this.status = tmpStatus == -1 ? null : BookingStatus.values()[tmpStatus];
        this.totemConfig = in.readString();
        // The class loader resolves the class name that writeParcelable stored.
        this.validationErrors = in.readParcelable(ValidationErrors.class.getClassLoader());
    }

    // Android uses this creator to rebuild a Status from a Parcel through the protected
    // constructor.
    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel source) {
            return new Status(source);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    // Groups validation errors by booking section: fares, billing, passengers, extras and payment.
    // A section whose key is missing stays null, and its getter returns null.
    public static class ValidationErrors implements Parcelable {
        public static final String KEY_FARES = "fares";
        public static final String KEY_BILLING = "billing";
        public static final String KEY_PASSENGERS = "passengers";
        public static final String KEY_EXTRAS = "extras";
        public static final String KEY_PAYMENT = "payment";

        private final ValidationError[] fares;
        private final ValidationError[] billing;
        private final ValidationError[] passengers;
        private final ValidationError[] extras;
        private final ValidationError[] payment;

        public ValidationErrors(
                @JsonProperty(KEY_FARES) ValidationError[] fares,
                @JsonProperty(KEY_BILLING) ValidationError[] billing,
                @JsonProperty(KEY_PASSENGERS) ValidationError[] passengers,
                @JsonProperty(KEY_EXTRAS) ValidationError[] extras,
                @JsonProperty(KEY_PAYMENT) ValidationError[] payment) {
            this.fares = fares;
            this.billing = billing;
            this.passengers = passengers;
            this.extras = extras;
            this.payment = payment;
        }

        public ValidationError[] getFares() {
            return fares;
        }

        public ValidationError[] getBilling() {
            return billing;
        }

        public ValidationError[] getPassengers() {
            return passengers;
        }

        public ValidationError[] getExtras() {
            return extras;
        }

        public ValidationError[] getPayment() {
            return payment;
        }

        @Override
        public boolean equals(Object o) {
            boolean isEquals;
            if (this == o) {
                isEquals = true;
            } else if (o == null || getClass() != o.getClass()) {
                isEquals = false;
            } else {
                ValidationErrors that = (ValidationErrors) o;

                // Each array is compared element by element through ValidationError.equals, so
                // equal codes and messages in the same order make two instances equal. A null
                // array and an empty array are not equal.
                isEquals = new EqualsBuilder()
                        .append(fares, that.fares)
                        .append(billing, that.billing)
                        .append(passengers, that.passengers)
                        .append(extras, that.extras)
                        .append(payment, that.payment)
                        .isEquals();
            }
            return isEquals;
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder(17, 37)
                    .append(fares)
                    .append(billing)
                    .append(passengers)
                    .append(extras)
                    .append(payment)
                    .toHashCode();
        }

        @Override
        public String toString() {
            return new ToStringBuilder(this)
                    .append(KEY_FARES, fares)
                    .append(KEY_BILLING, billing)
                    .append(KEY_PASSENGERS, passengers)
                    .append(KEY_EXTRAS, extras)
                    .append(KEY_PAYMENT, payment)
                    .toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Five arrays are written back to back, each prefixed by its length or -1 for null.
            // The Parcel constructor reads them in the same fares, billing, passengers, extras,
            // payment order.
            dest.writeTypedArray(this.fares, flags);
            dest.writeTypedArray(this.billing, flags);
            dest.writeTypedArray(this.passengers, flags);
            dest.writeTypedArray(this.extras, flags);
            dest.writeTypedArray(this.payment, flags);
        }

        /**
         * Reads the five arrays in the order they were written, rebuilding each element with
         * ValidationError.CREATOR.
         */
        protected ValidationErrors(Parcel in) {
            this.fares = in.createTypedArray(ValidationError.CREATOR);
            this.billing = in.createTypedArray(ValidationError.CREATOR);
            this.passengers = in.createTypedArray(ValidationError.CREATOR);
            this.extras = in.createTypedArray(ValidationError.CREATOR);
            this.payment = in.createTypedArray(ValidationError.CREATOR);
        }

        public static final Parcelable.Creator<ValidationErrors> CREATOR = new Parcelable.Creator<ValidationErrors>() {
            @Override
            public ValidationErrors createFromParcel(Parcel source) {
                return new ValidationErrors(source);
            }

            @Override
            public ValidationErrors[] newArray(int size) {
                return new ValidationErrors[size];
            }
        };
    }

    // One validation error as a code and message pair, both plain strings.
    public static class ValidationError implements Parcelable {
        public static final String KEY_CODE = "code";
        public static final String KEY_MESSAGE = "message";

        private final String code;
        private final String message;

        @JsonCreator
        public ValidationError(
                @JsonProperty(KEY_CODE) String code,
                @JsonProperty(KEY_MESSAGE) String message) {
            this.code = code;
            this.message = message;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public boolean equals(Object o) {
            boolean isEquals;
            if (this == o) {
                isEquals = true;
            } else if (o == null || getClass() != o.getClass()) {
                isEquals = false;
            } else {
                ValidationError that = (ValidationError) o;

                isEquals = new EqualsBuilder()
                        .append(code, that.code)
                        .append(message, that.message)
                        .isEquals();
            }
            return isEquals;
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder(17, 37)
                    .append(code)
                    .append(message)
                    .toHashCode();
        }

        @Override
        public String toString() {
            return new ToStringBuilder(this)
                    .append(KEY_CODE, code)
                    .append(KEY_MESSAGE, message)
                    .toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as two strings in code, message order, matching the reads in the Parcel
            // constructor.
            dest.writeString(this.code);
            dest.writeString(this.message);
        }

        protected ValidationError(Parcel in) {
            this.code = in.readString();
            this.message = in.readString();
        }

        /**
         * createTypedArray in ValidationErrors uses this creator to rebuild each element of every
         * section array.
         */
        public static final Creator<ValidationError> CREATOR = new Creator<ValidationError>() {
            @Override
            public ValidationError createFromParcel(Parcel source) {
                return new ValidationError(source);
            }

            @Override
            public ValidationError[] newArray(int size) {
                return new ValidationError[size];
            }
        };
    }
}
