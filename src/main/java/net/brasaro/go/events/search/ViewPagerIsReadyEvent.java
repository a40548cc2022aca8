/*
 * Carries no data; the class type alone signals that the view pager is ready.
 */
package net.brasaro.go.events.search;

public class ViewPagerIsReadyEvent {
    public ViewPagerIsReadyEvent(){
    }
}
