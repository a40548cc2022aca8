/*
 * Inflates a quick-search layout with flights, hotels and car-hire views, and exposes taps on each
 * as an RxJava observable from RxBinding. The observables are created once in init, so every
 * getter call returns the same instance, and nothing is emitted until someone subscribes.
 */
package net.brasaro.go.placedetail.widget.v1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jakewharton.rxbinding.view.RxView;

import net.brasaro.go.placedetail.R;

import rx.Observable;

public class QuickSearchView extends LinearLayout {

    View mFlights;
    View mHotels;
    View mCarHire;

    Observable<Void> mFlightsCLick;
    Observable<Void> mHotelsClick;
    Observable<Void> mCarHireClick;

    public QuickSearchView(Context context) {
        super(context);
        init();
    }

    public QuickSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuickSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Returns the flights tap stream built in init.
     */
    public Observable<Void> setFlightsClickEvent() {
        return mFlightsCLick;
    }

    public Observable<Void> setHotelsClickEvent() {
        return mHotelsClick;
    }

    public Observable<Void> setCarHireClickEvent() {
        return mCarHireClick;
    }

    private void init() {
        inflate(getContext(), R.layout.view_quick_search_widget, this);
        mFlights = findViewById(R.id.quick_fligths);
        mHotels = findViewById(R.id.quick_hotels);
        mCarHire = findViewById(R.id.quick_carhire);
        // RxView.clicks installs the view's click listener on subscription, so only one subscriber
        // per view receives taps at a time.
        mFlightsCLick = RxView.clicks(mFlights);
        mHotelsClick = RxView.clicks(mHotels);
        mCarHireClick = RxView.clicks(mCarHire);

    }

}
