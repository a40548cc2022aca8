/*
 * Serializable class with no members, so an instance carries information only through its type.
 */
package net.brasaro.flights.dayview.pojo;

import java.io.Serializable;

public class  DayViewEmptyItinerary implements Serializable {

}
