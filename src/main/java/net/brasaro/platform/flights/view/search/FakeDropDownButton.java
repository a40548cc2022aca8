/*
 * A label-only layout that acts as a button and reports where it was tapped. Touches are passed to
 * a gesture detector. On each single tap up, every subscriber gathered by onClickWithCoordinates
 * receives a CoordinateClickEvent holding the tap's x and y relative to this view, and a TAPPED
 * analytics event is logged. AutoSuggestPopupView.setPopupText uses these coordinates as the
 * origin of its circular reveal.
 */
package net.brasaro.platform.flights.view.search;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.go.core.view.GoRelativeLayout;
import net.brasaro.platform.flights.R;

import rx.Observable;
import rx.Subscriber;

public class FakeDropDownButton extends GoRelativeLayout {

    TextView mLabel;

    GestureDetectorCompat mGestureDetector;

    /**
     * onClickWithCoordinates adds to this list, and onSingleTapUp sends an event to each entry in
     * the order they were added.
     */
    List<Subscriber<? super CoordinateClickEvent>> mListeners = new ArrayList<Subscriber<? super CoordinateClickEvent>>();

    public FakeDropDownButton(Context context) {
        super(context);
        init();
    }

    public FakeDropDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FakeDropDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The event goes to the gesture detector, but returning false leaves the touch unconsumed, so
     * the view's normal touch handling still runs.
     */
    public boolean onTouch(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        return false;
    }

    public void setText(CharSequence text) {
        mLabel.setText(text);
    }

    public CharSequence getText() {
        return mLabel.getText();
    }

    /**
     * Each subscription registers its subscriber. The observable never completes, and events reach
     * subscribers on the thread that delivers touch events.
     */
    public Observable<CoordinateClickEvent> onClickWithCoordinates() {
        return Observable.create(new Observable.OnSubscribe<CoordinateClickEvent>() {
            @Override
            public void call(Subscriber<? super CoordinateClickEvent> subscriber) {
                mListeners.add(subscriber);
            }
        });
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.part_fake_dropdown_button, this);

        mLabel = (TextView) findViewById(R.id.label);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return FakeDropDownButton.this.onTouch(event);
            }
        });

        // Only single tap up is handled. Each subscriber gets its own new event object.
        mGestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < mListeners.size(); i++) {
                    mListeners.get(i).onNext(new CoordinateClickEvent(FakeDropDownButton.this, e.getX(), e.getY()));
                }

                // mViewDataProvider is not declared here, so it comes from GoRelativeLayout and is
                // passed along with the TAPPED event.
                AnalyticsDispatcher.getInstance().log(AnalyticsEvent.TAPPED, mViewDataProvider);
                return false;
            }
        });
    }

    /**
     * Holds the tapped view and the tap position, as floats in that view's coordinates.
     */
    public static class CoordinateClickEvent {
        public View view;

        public float x;

        public float y;

        public CoordinateClickEvent(View view, float x, float y) {
            this.view = view;
            this.x = x;
            this.y = y;
        }
    }
}
