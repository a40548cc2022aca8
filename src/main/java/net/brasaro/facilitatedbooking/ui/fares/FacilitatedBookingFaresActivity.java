/*
 * Screen that lists the fares passed in its launch intent, lets the user pick one and returns the
 * chosen index as the result when back is pressed. The presenter survives configuration changes:
 * it is handed to the system in onRetainCustomNonConfigurationInstance and taken back in onCreate,
 * and only a fresh start injects a new one. The destroyedBySystem flag is set when state is saved
 * and cleared on resume, and onDestroy uses it to decide whether the presenter is finished for
 * good.
 */
package net.brasaro.facilitatedbooking.ui.fares;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import net.brasaro.facilitatedbooking.data.DaggerApplicationComponent;
import net.brasaro.facilitatedbooking.data.PriceHandler;
import net.brasaro.facilitatedbooking.data.api.v3.model.Fares;
import net.brasaro.facilitatedbooking.data.api.v3.model.Offer;
import net.brasaro.facilitatedbooking.ui.FacilitatedBookingBaseActivity;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.data.event.TotemActionEvent;

public class FacilitatedBookingFaresActivity extends FacilitatedBookingBaseActivity implements FaBFaresView {
    private final static String FARES = "fares";
    private final static String PRICE_HANDLER = "price_handler";

    public final static String SELECTED_FARE_INDEX = "selected_fare_index";

    @Inject
    FaBFaresPresenter presenter;

    private RecyclerView faresRecyclerView;

    private boolean destroyedBySystem = false;

    /**
     * The price handler is cast to Parcelable so the Parcelable overload of putExtra is used; an
     * implementation that is not Parcelable fails here with a ClassCastException.
     */
    public static Intent newInstance(final Context context, Fares fares, int selectedFare, PriceHandler priceHandler) {
        Intent intent = new Intent(context, FacilitatedBookingFaresActivity.class);
        intent.putExtra(FARES, fares);
        intent.putExtra(SELECTED_FARE_INDEX, selectedFare);
        intent.putExtra(PRICE_HANDLER, (Parcelable) priceHandler);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fab_fares_activity);
        setTitle(translationManager.getLocalisedString("FAB_FaresTitle"));
        // Must come before the adapter is built, because the adapter takes getPriceHandler().
        setPriceHandler((PriceHandler) getIntent().getParcelableExtra(PRICE_HANDLER));

        // Non-null only after a configuration change, when the earlier instance's presenter is
        // reused with its fares and selected index intact.
        if (getLastCustomNonConfigurationInstance() != null) {
            presenter = (FaBFaresPresenter) getLastCustomNonConfigurationInstance();
        } else {
            // if not retained, inject dependencies with dagger
            DaggerApplicationComponent.builder().build().inject(this);
        }

        faresRecyclerView = (RecyclerView) findViewById(R.id.fab_fares_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setAutoMeasureEnabled(true);
        faresRecyclerView.setLayoutManager(linearLayoutManager);

        faresRecyclerView.setAdapter(new FaBFaresRecyclerViewAdapter(
            new ArrayList<Offer>(),
            getIntent().getIntExtra(SELECTED_FARE_INDEX, 0),
            new FaBFaresRecyclerViewAdapter.FareSelectedListener() {
                @Override
                public void onSelected(int index) {
                    presenter.onFareSelected(index);
                }
            },
            translationManager,
                getPriceHandler()
        ));

        // The view is attached before onCreate. setFares runs after onCreate, so a fresh
        // presenter's fares are still unset and the load event is published. The fares are drawn
        // later, in onResume.
        presenter.attachView(this);
        presenter.onCreate();
        presenter.setFares(getIntent().<Fares>getParcelableExtra(FARES));
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Cleared so that an activity whose state was saved but which came back to the foreground
        // still finishes its presenter when it is later destroyed.
        destroyedBySystem = false;

        presenter.onResume();
    }

    @Override
    public void onBackPressed() {
        // return the selected fare index to the caller
        getIntent().putExtra(SELECTED_FARE_INDEX, presenter.getSelectedFareIndex());
        // The incoming intent is reused as the result, so it also carries the fares and price
        // handler extras.
        setResult(RESULT_OK, getIntent());

        super.onBackPressed();
    }

    /**
     * The activity is being destroyed. This will either be followed by
     * {@link #onCreate(Bundle)} (if system destroyed the activity because of configuration change)
     * or not
     */
    @Override
    protected void onDestroy() {
        // The view is always detached so a retained presenter keeps no reference to the destroyed
        // activity.
        presenter.detachView();

        // True when state was saved and the activity did not resume afterwards; the presenter is
        // then kept for the recreated activity.
        if (!destroyedBySystem) {
            presenter.onDestroy();
        }

        super.onDestroy();
    }

    /**
     * The system may recreate this activity, so the presenter is kept alive
     * when the activity gets destroyed.
     */
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        destroyedBySystem = true;
        super.onSaveInstanceState(bundle);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // return the presenter instance to be retained during configuration change
        return presenter;
    }

    @Override
    protected boolean onActionEvent(TotemActionEvent totemActionEvent) {
        // not used
        return false;
    }

    @Override
    protected void networkStateChanged(boolean offline) {
        // not used
    }

    @Override
    public void renderFares(Fares fares) {
        FaBFaresRecyclerViewAdapter currentAdapter = ((FaBFaresRecyclerViewAdapter) faresRecyclerView.getAdapter());
        currentAdapter.setData(Arrays.asList(fares.getOffers()));
    }
}
