/*
 * A serializable date paired with an AttachmentDateType precision. Equality and hash code compare
 * only the UTC string built by toFormattedString. Two values therefore match when they agree to
 * their precision, such as two DAY dates on the same UTC day. A YEAR value never equals a MONTH
 * value, because their strings differ in shape.
 */
package net.brasaro.attachment.core.pojo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import net.brasaro.attachment.core.enums.AttachmentDateType;

public class AttachmentDate implements Serializable {
    private Date mDate;
    /**
     * The constructor always overwrites this default. A null type passed in makes the switch in
     * toFormattedString throw when the value is formatted.
     */
    private AttachmentDateType mType = AttachmentDateType.ANYTIME;

    public AttachmentDate(Date date, AttachmentDateType type) {
        mDate = date;
        mType = type;
    }

    public void setDate(Date date) {
        mDate = date;
    }

    public Date getDate() {
        return mDate;
    }

    public AttachmentDateType getType() {
        return mType;
    }

    @Override
    public String toString() {
        return toFormattedString();
    }

    @Override
    public boolean equals(Object obj) {
        // Two ANYTIME values are equal whatever their dates, and two UNKNOWN values are equal
        // because both format to null.
        String dateVal = toFormattedString();
        return obj == this ||
               obj instanceof AttachmentDate &&
               (dateVal == null ? ((AttachmentDate) obj).toFormattedString() == null : dateVal.equals(((AttachmentDate) obj).toFormattedString()));
    }

    @Override
    public int hashCode() {
        String dateVal = toFormattedString();
        // Equal objects share one formatted string, so they hash alike; UNKNOWN hashes to 0.
        return dateVal == null ? 0 : dateVal.hashCode();
    }

    private String toFormattedString() {
        // Builds a new formatter on each call and pins it to UTC. A moment at 23:30 in a UTC-2
        // zone therefore formats as the following UTC day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String formattedDate;
        switch (getType()) {
            case MONTH:
                simpleDateFormat.applyPattern("yyyy-MM");
                formattedDate = simpleDateFormat.format(getDate());
                break;
            case ANYTIME:
                // The date is not read here, so a null date is harmless for ANYTIME.
                formattedDate = "anytime";
                break;
            case YEAR:
                simpleDateFormat.applyPattern("yyyy");
                formattedDate = simpleDateFormat.format(getDate());
                break;
            case UNKNOWN:
                formattedDate = null;
                break;
            case DAY:
                simpleDateFormat.applyPattern("yyyy-MM-dd");
                formattedDate = simpleDateFormat.format(getDate());
                break;
            default:
                throw new IllegalArgumentException(String.format("Invalid SkyDateType argument: %s", getType()));
        }
        return formattedDate;
    }
}
