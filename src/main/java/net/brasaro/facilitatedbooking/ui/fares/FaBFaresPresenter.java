/*
 * Holds the fares shown on the fares screen and the index of the fare the user picked, and hands
 * the fares to the attached view. The activity calls setFares after onCreate, so the null check in
 * onCreate passes only on a fresh presenter. onResume then renders whatever fares were set.
 */
package net.brasaro.facilitatedbooking.ui.fares;

import net.brasaro.facilitatedbooking.data.FaBAnalytics;
import net.brasaro.facilitatedbooking.data.FaBAnalyticsEvent;
import net.brasaro.facilitatedbooking.data.api.v3.model.Fares;
import net.brasaro.facilitatedbooking.ui.base.BasePresenter;
import net.brasaro.totem.android.lib.util.TotemEventBus;

/**
 * Presenter for holding selected fare values.
 */

public class FaBFaresPresenter extends BasePresenter<FaBFaresView> {
    Fares fares;

    int selectedFareIndex;

    public FaBFaresPresenter() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (fares == null) {
            // fares are only unset on first creation, not when the presenter was retained
            TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.FARES_LOADED));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on the view being attached and the fares being set beforehand; the activity does
        // both in its own onCreate.
        getView().renderFares(fares);
    }

    public void setFares(Fares fares) {
        this.fares = fares;
    }

    public void onFareSelected(int index) {
        this.selectedFareIndex = index;
    }

    public int getSelectedFareIndex() {
        return selectedFareIndex;
    }
}
