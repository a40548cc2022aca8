/*
 * Presenter for the car-hire quote screen that adds nothing of its own and takes all behaviour
 * from CarHireErrorHandlingBasePresenterImpl.
 */
package com.brasaro.attachments.carhire.quote.presenter;

import com.brasaro.attachment.carhire.platform.di.CarHireErrorHandlingBasePresenter;
import com.brasaro.attachment.carhire.platform.di.CarHireErrorHandlingBasePresenterImpl;

import net.brasaro.go.core.presenter.base.Watchdog;

public class CarHireQuotePresenterImpl extends CarHireErrorHandlingBasePresenterImpl implements CarHireErrorHandlingBasePresenter {

    /**
     * The watchdog is handed straight to the base constructor.
     */
    public CarHireQuotePresenterImpl(Watchdog watchdog) {
        super(watchdog);
    }
}
