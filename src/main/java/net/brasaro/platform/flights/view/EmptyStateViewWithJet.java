/*
 * Animated empty-state illustration: four clouds drift and fade and a jet sways while the view is
 * attached and visible. A handler runs the loop. postUpdateIfVisible queues one delayed message;
 * the handler computes two phases from the wall clock and calls updateViewState, which moves every
 * view and queues the next message. Attaching or any visibility change re-evaluates the loop, and
 * detaching or any visibility other than VISIBLE leaves no message queued.
 */
package net.brasaro.platform.flights.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import net.brasaro.platform.flights.R;

public class EmptyStateViewWithJet extends RelativeLayout {

    public static final float CLOUD_REVEAL_RATIO = 0.15f;
    /**
     * Delay between frames in milliseconds, about 33 updates per second.
     */
    public static final int UPDATE_FPS_MS = 30;
    public static final int UPDATE_MESSAGE = 1;

    private View mJetView;
    private View mCloudLeft1;
    private View mCloudRight1;
    private View mCloudLeft2;
    private View mCloudRight2;
    private final Interpolator mJetInterpolator = new AccelerateDecelerateInterpolator();
    private final MyHandler mHandler = new MyHandler(this);

    public EmptyStateViewWithJet(Context context) {
        super(context);
        init();
    }

    public EmptyStateViewWithJet(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyStateViewWithJet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_empty_state_with_jet, this);
        mJetView = findViewById(R.id.jet);
        mCloudLeft1 = findViewById(R.id.cloudLeft1);
        mCloudRight1 = findViewById(R.id.cloudRight1);
        mCloudLeft2 = findViewById(R.id.cloudLeft2);
        mCloudRight2 = findViewById(R.id.cloudRight2);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postUpdateIfVisible();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeMessages(UPDATE_MESSAGE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        postUpdateIfVisible();
    }

    private void postUpdateIfVisible() {
        // Dropping any queued message first keeps at most one pending, so repeated calls cannot
        // start parallel loops that update faster.
        mHandler.removeMessages(UPDATE_MESSAGE);
        if (isAttachedToWindow() && getVisibility() == VISIBLE) {
            mHandler.sendEmptyMessageDelayed(UPDATE_MESSAGE, UPDATE_FPS_MS);
        }
    }

    private static final long PERIOD_TIME_CLOUDS__MS = 5000;
    /**
     * The jet's cycle is twice the clouds' cycle: 10000 ms against 5000 ms.
     */
    private static final long PERIOD_TIME_JET__MS = PERIOD_TIME_CLOUDS__MS * 2;

    /**
     * Both phases are fractions in [0, 1) of their periods. Each cloud rises by its height times
     * its phase and drifts sideways by half its width times the phase. Left clouds drift
     * rightward; right clouds drift leftward, scaled by 1.2.
     */
    protected void updateViewState(float periodFast, float periodSlow) {
        mCloudLeft1.setTranslationY(-periodFast * mCloudLeft1.getHeight());
        mCloudLeft1.setTranslationX(periodFast * mCloudLeft1.getWidth() / 2);
        mCloudLeft1.setAlpha(getAlphaForCloud(periodFast));

        // Each further cloud runs the same cycle shifted by a quarter period
        float p = periodFast < 1f / 2 * 1 ? periodFast + 1f / 2 * 1 : periodFast - 1f / 2 * 1;
        mCloudLeft2.setTranslationY(-p * mCloudLeft2.getHeight());
        mCloudLeft2.setTranslationX(p * mCloudLeft2.getWidth() / 2);
        mCloudLeft2.setAlpha(getAlphaForCloud(p));

        // The wrap keeps p in [0, 1). With periodFast 0.1, the second left cloud gets 0.6, the
        // first right cloud 0.85 and the second right cloud 0.35.
        p = periodFast < 1f / 4 * 1 ? periodFast + 3f / 4 * 1 : periodFast - 1f / 4 * 1;
        mCloudRight1.setTranslationY(-p * mCloudRight1.getHeight() * 1.2f);
        mCloudRight1.setTranslationX(-p * mCloudRight1.getWidth() / 2 * 1.2f);
        mCloudRight1.setAlpha(getAlphaForCloud(p));

        p = periodFast < 3f / 4 * 1 ? periodFast + 1f / 4 * 1 : periodFast - 3f / 4 * 1;
        mCloudRight2.setTranslationY(-p * mCloudRight2.getHeight() * 1.2f);
        mCloudRight2.setTranslationX(-p * mCloudRight2.getWidth() / 2 * 1.2f);
        mCloudRight2.setAlpha(getAlphaForCloud(p));

        // Both jet translations scale with its width. At offset 1 the jet moves width/50 right and
        // width/100 up, and rotates -3 degrees.
        p = getJetOffset(periodSlow);
        mJetView.setTranslationX(p * mJetView.getWidth() / 50);
        mJetView.setTranslationY(-p * mJetView.getWidth() / 100);
        mJetView.setRotation(-p * 3);

        // Queues the next frame; the chain stops once the view is detached or not visible.
        postUpdateIfVisible();
    }

    /**
     * Splits the cycle into quarters and feeds the interpolator a linear ramp in each: -1 to 0,
     * then 0 to 1, then 1 to 0, then 0 to -1. For example, period 0.375 gives input 0.5.
     */
    private float getJetOffset(float period) {
        float v;
        if (period < 1f / 4) {
            v = mJetInterpolator.getInterpolation(period / (1f / 4) - 1);
        } else if (period < 1f / 2) {
            v = mJetInterpolator.getInterpolation((period - 1f / 4) / (1f / 4));
        } else if (period < 3f / 4) {
            v = mJetInterpolator.getInterpolation(1 - (period - 1f / 2) / (1f / 4));
        } else {
            v = mJetInterpolator.getInterpolation(-(period - 3f / 4) / (1f / 4));
        }
        return v;
    }

    /**
     * Fades in over the first 15% of the cycle, then out over the rest: 0.075 gives 0.5, 0.15
     * gives 1 and 0.575 gives 0.5.
     */
    private float getAlphaForCloud(float period) {
        return period < CLOUD_REVEAL_RATIO ? period / CLOUD_REVEAL_RATIO : 1 - (period - CLOUD_REVEAL_RATIO) / (1 - CLOUD_REVEAL_RATIO);
    }

    /**
     * Holds the view only through a weak reference, so queued messages do not keep it reachable.
     * Once the view is collected, a message does nothing and the loop ends.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<EmptyStateViewWithJet> mView;

        public MyHandler(EmptyStateViewWithJet view) {
            mView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            final EmptyStateViewWithJet view = mView.get();
            if (view != null) {
                // Phases come from wall-clock time, so positions depend on the time rather than on
                // frame count. At 12500 ms the cloud phase is 0.5 and the jet phase 0.25.
                view.updateViewState(System.currentTimeMillis() % PERIOD_TIME_CLOUDS__MS / (float) PERIOD_TIME_CLOUDS__MS, System.currentTimeMillis() % PERIOD_TIME_JET__MS / (float) PERIOD_TIME_JET__MS);
            }
        }
    }

}
