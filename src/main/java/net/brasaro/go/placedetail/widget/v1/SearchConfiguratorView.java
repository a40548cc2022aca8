/*
 * A compound LinearLayout that inflates a search summary with origin and destination buttons and a
 * dates row, and exposes each of their taps as an Rx observable. Callers fill the texts through
 * initConfigurator and subscribe to the click observables, while the dates row can be hidden from
 * the isDatesVisible XML attribute or at runtime. Every constructor inflates before reading
 * attributes, because applying the attribute changes the dates holder that inflation looks up.
 */
package net.brasaro.go.placedetail.widget.v1;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;

import net.brasaro.go.placedetail.R;

import rx.Observable;

public class SearchConfiguratorView extends LinearLayout {
    Button mOrigin;
    Button mDestination;
    TextView mDates;
    View mDateHolder;
    /**
     * Built once in init with RxView.clicks, so each getter hands out the same observable, which
     * emits nothing until someone subscribes.
     */
    Observable<Void> mOriginClick;
    Observable<Void> mDestinationClick;
    Observable<Void> mDatesClick;


    public SearchConfiguratorView(Context context) {
        super(context);
        init();
    }

    public SearchConfiguratorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Must run after init: processAttribute changes mDateHolder, which is null until init has
        // found it.
        processAttribute(attrs);
    }

    public SearchConfiguratorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        processAttribute(attrs);
    }

    public void initConfigurator(String origin, String destination, CharSequence date) {
        mOrigin.setText(origin);
        mDestination.setText(destination);
        // A null or empty date keeps whatever text the dates view already shows, such as the
        // layout's default.
        if (!TextUtils.isEmpty(date)) {
            mDates.setText(date);
        }
    }

    public void setDatesVisibile(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        // Only writes the visibility when it differs, which skips a redundant layout request.
        if (mDateHolder.getVisibility() != visibility) {
            mDateHolder.setVisibility(visibility);
        }
    }

    /**
     * Despite the set- prefix, this only returns the origin click stream built in init.
     */
    public Observable<Void> setOriginClickEvent() {
        return mOriginClick;
    }

    public Observable<Void> setDestinationClickEvent() {
        return mDestinationClick;
    }

    public Observable<Void> setDateClickEvent() {
        return mDatesClick;
    }

    private void init() {
        inflate(getContext(), R.layout.view_searchconfigurator, this);
        mOrigin = (Button) findViewById(R.id.configurator_origin);
        mDestination = (Button) findViewById(R.id.configurator_destination);
        mDates = (TextView) findViewById(R.id.configurator_dates);
        mDateHolder = findViewById(R.id.configurator_dates_holder);
        mOriginClick = RxView.clicks(mOrigin);
        mDestinationClick = RxView.clicks(mDestination);
        mDatesClick = RxView.clicks(mDates);
    }

    private void processAttribute(AttributeSet attrs) {
        if (attrs != null && getContext() != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SearchConfigurator, 0, 0);
            try {
                // With no isDatesVisible attribute in the XML, the dates row stays visible.
                boolean dateVisibility = a.getBoolean(R.styleable.SearchConfigurator_isDatesVisible, true);
                setDatesVisibile(dateVisibility);
            } finally {
                // Recycled in finally so the TypedArray is released even if reading the attribute
                // throws.
                a.recycle();
            }
        }
    }
}
