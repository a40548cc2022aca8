/*
 * Supplies the day-view search form's shared-preferences file name and the key within it; both
 * methods return the same string.
 */
package attachment.carhire.dayview.configuration;

public class CarHireDayViewConfiguration {

    public String getCarHireDayViewSearchConfigSharedPrefName() {
        return "carhire_day_view_search_form_data";
    }

    public String getCarHireDayViewSearchConfigSharedPrefKey() {
        return "carhire_day_view_search_form_data";
    }


}
