/*
 * Pushes its DetailParams to the DetailsFragment view whenever the params are set or the view
 * loads. updateView does nothing while no view is attached, so onLoad repeats the push to show
 * params given before attach.
 */
package net.brasaro.flights.bookingdetails.presenter;

import android.os.Bundle;

import net.brasaro.flights.bookingdetails.fragment.DetailsFragment;
import net.brasaro.flights.bookingdetails.parameter.DetailParams;
import net.brasaro.go.core.mortar.FragmentPresenter;

public class DetailsPresenterImpl extends FragmentPresenter<DetailsFragment> implements DetailsPresenter {
    DetailParams mParams;

    public DetailsPresenterImpl(DetailParams params) {
        mParams = params;
        updateView();
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        updateView();
    }

    private void updateView() {
        // Null while detached; the params are kept and drawn on the next onLoad.
        if (getView() != null) {
            getView().visualizeData(mParams);
        }
    }

    @Override
    public void setParams(DetailParams params) {
        mParams = params;
        updateView();
    }
}
