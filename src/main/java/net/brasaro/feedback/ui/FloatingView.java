/*
 * Implements the floating feedback button as a small overlay window the user can drag. init builds
 * TYPE_PHONE, non-focusable layout params anchored at the top left and restores the last vertical
 * position from shared preferences. It exposes these params through getParamsF for whoever adds
 * the view to the window manager. onTouchEvent moves the window with the finger and treats a short
 * press as a click. On release it saves y and animates x back to the left edge, while the attach
 * listener records whether the window still exists so the animation skips updates after removal.
 */
package net.brasaro.feedback.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import net.brasaro.feedback.R;

public class FloatingView extends RelativeLayout {

    View mRootView;
    ImageView mImageView;
    ProgressBar mProgressBar;

    public static final String KEY_PREFERENCES = "FloatingView";
    public static final String KEY_Y = "y";

    WindowManager windowManager;
    SharedPreferences mSharedPreferences;

    WindowManager.LayoutParams paramsF;

    /**
     * Window position and raw touch point recorded at ACTION_DOWN; each move offsets the window by
     * how far the finger has travelled since then.
     */
    int initialX;
    int initialY;
    float initialTouchX;
    float initialTouchY;
    long lastPressTime;
    /**
     * Kept here instead of passed to View, because clicks are detected in onTouchEvent by press
     * duration, not by the framework's click handling.
     */
    View.OnClickListener mOnClickListener;
    ValueAnimator mSnapAnimation;
    boolean mIsAttachedToWindow;

    /**
     * Presses shorter than this count as taps; the check ignores how far the finger moved.
     */
    private static final int MAX_CLICK_DURATION_MS = 200;

    public FloatingView(Context context) {
        super(context);

        init(context);
    }

    private void init(Context context) {
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.view_floating, this);
        mImageView = (ImageView) mRootView.findViewById(R.id.image);
        mProgressBar = (ProgressBar) mRootView.findViewById(R.id.progress);

        mSharedPreferences = context.getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE);

        windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));

        // TYPE_PHONE places the view above other apps, and FLAG_NOT_FOCUSABLE lets key input keep
        // going to the window underneath.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        final DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);

        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring with unspecified specs gives the content's natural height before attachment,
        // which the default y needs; on a 1920 px tall screen with a 120 px view the default is
        // (1920 - 120) / 2 = 900.
        mRootView.measure(w, h);

        params.gravity = Gravity.TOP | Gravity.LEFT;        // Initially view will be added to top-left corner
        params.x = 0;
        // Restore the saved vertical position, defaulting to the vertical centre of the screen
        params.y = mSharedPreferences.getInt(KEY_Y, (dm.heightPixels - mRootView.getMeasuredHeight()) / 2);
        paramsF = params;

        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mIsAttachedToWindow = true;
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mIsAttachedToWindow = false;
            }
        });
    }


    public WindowManager.LayoutParams getParamsF() {
        return paramsF;
    }

    public void showProgress(boolean show) {
        mProgressBar.setVisibility(show ? VISIBLE : GONE);
    }

    public void setImageResource(int res) {
        mImageView.setImageResource(res);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastPressTime = System.currentTimeMillis();
                initialX = paramsF.x;
                initialY = paramsF.y;
                initialTouchX = event.getRawX();
                initialTouchY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:

                // For example, lifting 150 ms after the press fires the click, while lifting at
                // 250 ms only ends the drag; either way y is saved and x snaps back.
                long pressDuration = System.currentTimeMillis() - lastPressTime;
                if (pressDuration < MAX_CLICK_DURATION_MS && mOnClickListener != null) {
                    mOnClickListener.onClick(FloatingView.this);
                }
                saveButtonLocation(paramsF.y);
                snapToSides(paramsF.x);

                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are screen-relative, so the offset stays correct while the view
                // moves under the finger; dragging 40 px right from x = 0 gives x = 40.
                paramsF.x = initialX
                        + (int) (event.getRawX() - initialTouchX);
                paramsF.y = initialY
                        + (int) (event.getRawY() - initialTouchY);

                windowManager.updateViewLayout(this, paramsF);
                break;
        }
        return false;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
    }

    /**
     * Animates x from its release value to 0, the left edge, cancelling any snap still running so
     * two animators never write paramsF.x at once; the overshoot interpolator carries x from 300
     * slightly below 0 before it settles at 0.
     */
    private void snapToSides(int fromX) {
        if (mSnapAnimation != null && mSnapAnimation.isRunning()) {
            mSnapAnimation.cancel();
        }

        mSnapAnimation = ValueAnimator.ofInt(fromX, 0);
        mSnapAnimation.setInterpolator(new OvershootInterpolator());
        mSnapAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int x = (Integer) animation.getAnimatedValue();

                paramsF.x = x;
                // Skipped once the window is removed, because updateViewLayout on a detached view
                // throws; paramsF.x still changes.
                if (mIsAttachedToWindow) {
                    windowManager.updateViewLayout(FloatingView.this, paramsF);
                }
            }
        });
        mSnapAnimation.start();
    }

    /**
     * Only the vertical position is persisted, since x always returns to 0; apply writes
     * asynchronously.
     */
    private void saveButtonLocation(int height) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(KEY_Y, height);
        editor.apply();
    }

}
