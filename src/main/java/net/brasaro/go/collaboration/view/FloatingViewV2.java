/*
 * A floating button added as a panel window over an activity, which can be dragged, tapped, and
 * released to snap to the left or right screen edge. showView must come first: it builds the
 * window params, restores the saved position and adds the view. Touch events then move paramsF,
 * and on release the x position snaps with an overshoot animation. The snapped position is saved
 * so the next showView reopens there.
 */
package net.brasaro.go.collaboration.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.IBinder;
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

import net.brasaro.go.collaboration.R;
import net.brasaro.go.core.util.logging.SLOG;

public class FloatingViewV2 extends RelativeLayout {

  /**
   * A release sooner than this after the press also fires the click listener; the snap and the
   * save run in both cases.
   */
  private static final int MAX_CLICK_DURATION_MS = 200;
  View mRootView;
  ImageView mImageView;
  ProgressBar mProgressBar;
  WindowManager windowManager;
  float initialTouchX;
  float initialTouchY;
  int initialX;
  int initialY;
  /**
   * Layout params of the live window, shared by touch handling and the snap animation; null until
   * showView runs.
   */
  WindowManager.LayoutParams paramsF;
  OnClickListener mOnClickListener;
  ValueAnimator mSnapAnimation;
  /**
   * Read in showView; it picks the edge to snap to and is also the x value used for the right
   * edge.
   */
  int mScreenWidth;

  SharedPreferences mSharedPreferences;

  public static final String KEY_PREFERENCES = "FloatingView";
  public static final String KEY_X = "x";
  public static final String KEY_Y = "y";

  long lastPressTime;

  public FloatingViewV2(Context context) {
    super(context);
    init(context);
  }

  private void init(Context context) {
    mRootView = LayoutInflater.from(getContext()).inflate(R.layout.view_floating_v2, this);
    mImageView = (ImageView) mRootView.findViewById(R.id.image);
    mProgressBar = (ProgressBar) mRootView.findViewById(R.id.progress);

    mSharedPreferences = context.getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE);
    windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
  }

  public void showView(IBinder rootWindowToken) {
    WindowManager.LayoutParams params = new WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT
    );
    params.token = rootWindowToken;

    DisplayMetrics dm = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(dm);
    mScreenWidth = dm.widthPixels;

    final int viewSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    // Measuring with unspecified specs gives the view's natural height before it is attached,
    // which the default vertical position below needs.
    mRootView.measure(viewSpec, viewSpec);

    params.gravity = Gravity.TOP | Gravity.LEFT;
    params.x = mSharedPreferences.getInt(KEY_X, 0);
    // With no saved position the button starts at the left edge, centred vertically: for a 1920 px
    // tall screen and a 150 px tall view, y = (1920 - 150) / 2 = 885.
    params.y = mSharedPreferences.getInt(KEY_Y, (dm.heightPixels - mRootView.getMeasuredHeight()) / 2);

    paramsF = params;

    addOnAttachStateChangeListener(mOnAttachStateChangeListener);
    try {
      // A failure to add the window is logged and swallowed, which leaves the view unattached.
      windowManager.addView(this, paramsF);
    } catch (Exception ex) {
      SLOG.e("FloatingViewV2", "", ex);
    }
  }

  public void hideView() {
    cancelAnimation();
    mSnapAnimation = null;
    try {
      windowManager.removeView(this);
    } catch (Exception ex) {
      SLOG.e("FloatingViewV2", "", ex);
    }
    mOnClickListener = null;
    removeOnAttachStateChangeListener(mOnAttachStateChangeListener);
  }

  public WindowManager.LayoutParams getParamsF() {
    return paramsF;
  }

  public void showProgress(boolean show) {
    mProgressBar.setVisibility(show ? VISIBLE : GONE);
  }

  public void setImageResource(int imageRes) {
    mImageView.setImageResource(imageRes);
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
        // Press length decides whether this is a tap: a 150 ms press fires the click listener,
        // while a 250 ms press does not.
        long pressDuration = System.currentTimeMillis() - lastPressTime;
        if (pressDuration < MAX_CLICK_DURATION_MS) {
          if (mOnClickListener != null) {
            mOnClickListener.onClick(this);
          }
        }
        // The saved x is the snapped edge, not the release point, so the next showView reopens
        // where the animation ends; y is kept as released.
        saveButtonLocation(getSnapX(paramsF.x), paramsF.y);
        snapToSides(paramsF.x);
        break;
      case MotionEvent.ACTION_MOVE:
        // Moves the window by the finger's travel since the press, in raw screen coordinates so
        // the window's own movement does not skew the delta.
        paramsF.x = initialX + (int) (event.getRawX() - initialTouchX);
        paramsF.y = initialY + (int) (event.getRawY() - initialTouchY);
        windowManager.updateViewLayout(this, paramsF);
        break;
    }
    return false;
  }

  @Override
  public void setOnClickListener(OnClickListener l) {
    mOnClickListener = l;
  }

  private int getSnapX(int startX) {
    // Halfway test on the window's left x: on a 1080 px wide screen, x = 600 snaps to 1080 and x =
    // 500 snaps to 0.
    return startX >= mScreenWidth / 2 ? mScreenWidth : 0;
  }

  private void snapToSides(int startX) {
    cancelAnimation();
    int endValue = getSnapX(startX);
    mSnapAnimation = ValueAnimator.ofInt(startX, endValue);
    mSnapAnimation.setInterpolator(new OvershootInterpolator());
    mSnapAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        int currentX = (Integer) animation.getAnimatedValue();
        paramsF.x = currentX;
        // Skips layout updates once the view has left its window, because updating a view that is
        // no longer in the window manager throws.
        if (mIsAttachedToWindow) {
          windowManager.updateViewLayout(FloatingViewV2.this, paramsF);
        }
      }
    });
    mSnapAnimation.start();
  }

  private void cancelAnimation() {
    if (mSnapAnimation != null && mSnapAnimation.isRunning()) {
      mSnapAnimation.cancel();
      // Removing the update listeners after the cancel keeps the old animation from writing to
      // paramsF again.
      mSnapAnimation.removeAllUpdateListeners();
    }
  }

  boolean mIsAttachedToWindow;

  OnAttachStateChangeListener mOnAttachStateChangeListener = new OnAttachStateChangeListener() {
    @Override
    public void onViewAttachedToWindow(View v) {
      mIsAttachedToWindow = true;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
      mIsAttachedToWindow = false;
    }
  };

  private void saveButtonLocation(int x, int y) {
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    editor.putInt(KEY_Y, y);
    editor.putInt(KEY_X, x);
    // apply() writes in the background, so saving on every release does not block the UI thread.
    editor.apply();
  }

}
