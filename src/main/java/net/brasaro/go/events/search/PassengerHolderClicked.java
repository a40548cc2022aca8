/*
 * Carries no data; the class type alone signals the click.
 */
package net.brasaro.go.events.search;

public class PassengerHolderClicked {
    public PassengerHolderClicked(){
    }
}
