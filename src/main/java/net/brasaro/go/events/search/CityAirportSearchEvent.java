/*
 * Carries a single flag, set once at construction and read through getIsRetour.
 */
package net.brasaro.go.events.search;

public class CityAirportSearchEvent {
    private boolean mIsRetour;

    public CityAirportSearchEvent(boolean pIsRetour){
        mIsRetour = pIsRetour;
    }

    public boolean getIsRetour(){
        return mIsRetour;
    }
}
