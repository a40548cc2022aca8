/*
 * Links a host screen to ServiceFloating so that a click on the floating control produces a
 * screenshot. onResume stores the data receiver, binds the service and registers
 * mBroadcastReceiver for the floating-click action. Each matching local broadcast asks the bound
 * service to capture the receiver's view together with its device info. onPause undoes all three
 * steps, so calls must alternate: onResume, then onPause.
 */
package net.brasaro.feedback;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import net.brasaro.feedback.service.ServiceFloating;

public class FeedbackControllerImpl implements FeedbackController{
    Context mContext;
    FeedbackDataReceiver mFeedbackDataReceiver;
    /**
     * Filled by onServiceConnected and null until the bind completes.
     */
    ServiceFloating mService;
    boolean mBound;

    private ServiceConnection mConnection=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName , IBinder iBinder) {
            // The cast assumes the service hands back a ServiceFloating.LocalBinder; any other
            // binder type throws ClassCastException.
            ServiceFloating.LocalBinder binder=(ServiceFloating.LocalBinder)iBinder;
            mService=binder.getService();
            mBound=true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBound=false;
        }
    };

    public FeedbackControllerImpl(Context context){
        mContext=context;
    }

    @Override
    public void onResume(FeedbackDataReceiver feedbackDataReceiver) {
        mFeedbackDataReceiver=feedbackDataReceiver;
        Intent intent=new Intent(mContext, ServiceFloating.class);
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        mBound=true;
        IntentFilter intentFilter=new IntentFilter();
        // Only local broadcasts carrying exactly this action string reach mBroadcastReceiver.
        intentFilter.addAction("net.brasaro.go.feedback.floatingClicked");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        // Unbinding, clearing the receiver and unregistering the broadcast all depend on mBound,
        // which onResume sets as soon as it has asked for the bind.
        if(mBound){
            mContext.unbindService(mConnection);
            // Clearing the reference stops the controller from holding the host, and onReceive
            // skips its work while the reference is null.
            mFeedbackDataReceiver=null;
            mBound=false;

            LocalBroadcastManager bm = LocalBroadcastManager.getInstance(mContext);
            bm.unregisterReceiver(mBroadcastReceiver);
        }
    }

    private final BroadcastReceiver mBroadcastReceiver= new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ((mFeedbackDataReceiver != null)) {
                // The view and device info are fetched when the click arrives, so they reflect the
                // screen at that moment.
                mService.takeScreenShot(mFeedbackDataReceiver.getViewForScreenshot(),mFeedbackDataReceiver.getFeedbackInformation());
            }
        }
    };
}
