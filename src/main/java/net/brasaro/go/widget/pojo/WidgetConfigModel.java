/*
 * Holds the values shown by one configuration row. Six of them are fixed when the row is built;
 * origin validity is set afterwards, once it is known.
 */
package net.brasaro.go.widget.pojo;

/**
 * The configuration row of the widget configurator: the formatted origin, destination and dates,
 * the return and direct switches, and whether the origin is usable (the row shows an error icon
 * when it is not).
 */
public class WidgetConfigModel {
    String originPlace;
    String destinationPlace;
    String departureDate;
    String returnDate;
    boolean isRetour;
    boolean isDirect;
    /**
     * Not set by the constructor, so it stays false, and the row counts as having an invalid
     * origin, until setIsOriginValid(true) is called.
     */
    boolean isOriginValid;

    /**
     * The fields are package-private, so code in this package can also read or change them
     * directly.
     */
    public WidgetConfigModel(String originPlace, String destinationPlace, String departureDate, String returnDate, boolean isRetour, boolean isDirect) {
        this.originPlace = originPlace;
        this.destinationPlace = destinationPlace;
        this.departureDate = departureDate;
        this.returnDate = returnDate;
        this.isRetour = isRetour;
        this.isDirect = isDirect;
    }

    public String getOriginPlace() {
        return originPlace;
    }

    public String getDestinationPlace() {
        return destinationPlace;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public boolean isRetour() {
        return isRetour;
    }

    public boolean isDirect() {
        return isDirect;
    }

    public boolean isOriginValid() {
        return isOriginValid;
    }

    public void setIsOriginValid(boolean originValid) {
        isOriginValid = originValid;
    }
}
