package net.brasaro.facilitatedbooking.ui.fares;

import net.brasaro.facilitatedbooking.data.api.v3.model.Fares;
import net.brasaro.facilitatedbooking.ui.base.BaseView;

/**
 * Interface for fares Activity methods used by the presenter
 */
public interface FaBFaresView extends BaseView {
    void renderFares(Fares fares);
}
