/*
 * Adapts the converter to a one-argument function for streams that carry only itineraries. It
 * always passes true for the timetable-shown flag and null for the previous selections.
 */
package net.brasaro.platform.flights.converter.timetable;

import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import java.util.Collection;

import net.brasaro.platform.flights.model.timetable.TimetableWidgetDescriptor;

import rx.functions.Func1;

public class TimetableWidgetConverterFunc1 implements Func1<Collection<ItineraryV3>, TimetableWidgetDescriptor> {

    private final TimetableWidgetConverter mTimetableWidgetConverter;

    public TimetableWidgetConverterFunc1(TimetableWidgetConverter timetableWidgetConverter){
        mTimetableWidgetConverter = timetableWidgetConverter;
    }

    @Override
    public TimetableWidgetDescriptor call(Collection<ItineraryV3> itineraryV3s) {
        return mTimetableWidgetConverter.call(itineraryV3s, true, null);
    }
}
