/*
 * Puts a floating chat button over an activity and opens the messages screen when it is tapped,
 * but only if the flag given at construction is on. showView(activity) builds the floating view
 * once and attaches it to the activity's window. If the decor view has no window token yet, it
 * waits until the decor view attaches. hideView removes the button and clears the activity, so a
 * later showView starts afresh.
 */
package net.brasaro.go.collaboration.view;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;

import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.activity.MessagesActivity;
import net.brasaro.go.core.view.FloatingView;

public class FloatingChatButton implements FloatingView {

  Activity mActivity;

  FloatingViewV2 mFloatingViewV2;

  /**
   * True from the first enabled showView until hideView, and it keeps a second floating view from
   * being built while one is already added.
   */
  boolean mIsAdded;

  boolean mIsEnabled;

  View.OnClickListener mOnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      mActivity.startActivity(MessagesActivity.createIntent(mActivity));
    }
  };

  public FloatingChatButton(boolean featureEnabled) {
    mIsEnabled = featureEnabled;
  }

  @Override
  public void showView(Activity activity) {
    if (!mIsEnabled) {
      return;
    }

    this.mActivity = activity;
    if (!mIsAdded) {
      mFloatingViewV2 = new FloatingViewV2(activity);
      mFloatingViewV2.setOnClickListener(mOnClickListener);
      mFloatingViewV2.setImageResource(R.drawable.ic_chat_head);
      showView();
    }
    mIsAdded = true;
  }

  @Override
  public void hideView() {
    if (!mIsEnabled) {
      return;
    }

    if (mIsAdded) {
      mFloatingViewV2.hideView();
    }
    mFloatingViewV2 = null;
    mActivity = null;
    mIsAdded = false;
  }

  View.OnAttachStateChangeListener mAttachStateChangeListener = new View.OnAttachStateChangeListener() {
    @Override
    public void onViewAttachedToWindow(View v) {
      // Unregisters itself so the button is shown only on the first attach; the null check covers
      // hideView having run before the decor view attached.
      v.removeOnAttachStateChangeListener(mAttachStateChangeListener);
      if (mFloatingViewV2 != null) {
        mFloatingViewV2.showView(v.getWindowToken());
      }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }
  };

  private void showView() {
    IBinder token = mActivity.getWindow().getDecorView().getWindowToken();
    if (token == null) {
      //probably our Activity just started and the decor view has not been attached to a Window yet
      mActivity.getWindow().getDecorView().addOnAttachStateChangeListener(mAttachStateChangeListener);
    } else {
      mFloatingViewV2.showView(token);
    }
  }

}
