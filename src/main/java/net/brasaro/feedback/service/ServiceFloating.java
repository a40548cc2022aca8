/*
 * Keeps a draggable feedback button floating over other apps and turns a view into a JPEG
 * screenshot for the feedback screen. Creating the service adds a FloatingView to the window
 * manager. Tapping the button sends a local broadcast, and a client bound through LocalBinder can
 * answer by calling takeScreenShot with the view to capture. The bitmap is copied on the calling
 * thread, a ScreenshootTask writes it to the app's files directory, and its callback starts
 * FeedbackActivity with the file path. The bind counter and the delayed shutdownRunnable decide
 * when the service stops itself after its last client leaves.
 */
package net.brasaro.feedback.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.brasaro.feedback.R;
import net.brasaro.feedback.activity.FeedbackActivity;
import net.brasaro.feedback.model.FeedbackDeviceInfo;
import net.brasaro.feedback.ui.FloatingView;

public class ServiceFloating extends Service {

    /**
     * Local broadcast action sent on each tap of the floating button; only receivers registered
     * with LocalBroadcastManager in this process get it.
     */
    public static final String BROADCAST_ACTION_FEEDBACK_CLICK = "net.brasaro.go.feedback.floatingClicked";

    WindowManager windowManager;

    ScreenshootTask mScreenshootTask;
    /**
     * Builds the screenshot file name from the current time to the second, so two captures in the
     * same second share a name and the later one overwrites the file.
     */
    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd_hhmmss", Locale.ENGLISH);
    boolean mIsFloatingViewAdded;
    private FloatingView mFloatingView;

    Handler mHandler = new Handler();
    /**
     * Clients currently bound, counted up in onBind and onRebind and down in onUnbind.
     */
    int mBindCount;
    LocalBinder mBinder = new LocalBinder();


    @Override
    public IBinder onBind(Intent intent) {
        mBindCount++;
        // Cancels a shutdown queued by an earlier unbind, so a client binding within the 100 ms
        // delay keeps the service alive.
        mHandler.removeCallbacks(shutdownRunnable);
        // Starting itself puts the service in the started state, so it outlives unbinding clients
        // until shutdownRunnable calls stopSelf.
        startService(new Intent(ServiceFloating.this, ServiceFloating.class));
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        mBindCount--;
        if (mBindCount < 1) {
            // The 100 ms delay gives a reconnecting client time to cancel the stop in onBind or
            // onRebind.
            mHandler.postDelayed(shutdownRunnable, 100);
        }
        // Returning true makes the system call onRebind when a client binds again later.
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        mBindCount++;
        mHandler.removeCallbacks(shutdownRunnable);
        startService(new Intent(ServiceFloating.this, ServiceFloating.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        mFloatingView = new FloatingView(this);
        mFloatingView.setOnClickListener(mFeedbackButtonListener);
        mFloatingView.setImageResource(R.drawable.ic_feedback);

        // If the window manager refuses the overlay window, the error is only printed and the
        // service keeps running without a visible button.
        try {
            addFloatingView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does no capture itself; it only announces the tap, leaving the bound client to decide
     * whether to call takeScreenShot.
     */
    private View.OnClickListener mFeedbackButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent(ServiceFloating.BROADCAST_ACTION_FEEDBACK_CLICK);
            LocalBroadcastManager bm = LocalBroadcastManager.getInstance(ServiceFloating.this);
            bm.sendBroadcast(intent);

        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        mScreenshootTask = null;

        try {
            removeFloatingView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Runnable shutdownRunnable = new Runnable() {
        @Override
        public void run() {
            stopSelf();
        }
    };

    public interface ScreenshotReadyCallback {
        void onScreenshotReady(File imageFile);
    }

    public class LocalBinder extends Binder {
        public ServiceFloating getService() {
            return ServiceFloating.this;
        }
    }

    /**
     * Captures v as it is drawn now and saves it asynchronously; while an earlier task has not
     * finished, the call does nothing, so a second request during a RUNNING task creates no file
     * and opens no screen.
     */
    public void takeScreenShot(final View v, final FeedbackDeviceInfo feedbackDeviceInfo) {
        final File imageFile = new File(v.getContext().getFilesDir() + "/" + mDateFormat.format(new Date()) + ".jpeg");

        if (mScreenshootTask == null || mScreenshootTask.getStatus() == AsyncTask.Status.FINISHED) {
            if (mScreenshootTask == null || mScreenshootTask != null) {
                // A new task is built for each capture because an AsyncTask can be executed only
                // once.
                mScreenshootTask = new ScreenshootTask(imageFile, new ScreenshotReadyCallback() {
                    @Override
                    public void onScreenshotReady(File imageFile) {
                        if (v != null) {
                            v.getContext().startActivity(FeedbackActivity.createIntent(v.getContext(), imageFile.getPath(), feedbackDeviceInfo));
                        }
                    }
                });
            }

            v.setDrawingCacheEnabled(true);

            // Copies the cache into a new bitmap before the next line disables caching, which
            // releases the cached bitmap the task would otherwise read.
            Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
            v.setDrawingCacheEnabled(false);

            // The thread pool executor lets the write run alongside other AsyncTasks instead of
            // queueing behind them on the serial default.
            mScreenshootTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bitmap);
        }
    }

    /**
     * Shows progress and blocks taps on the button on the UI thread, writes the bitmap in the
     * background, then restores the button after the callback has run.
     */
    public class ScreenshootTask extends AsyncTask<Bitmap, Void, Void> {

        File imageFile;
        ScreenshotReadyCallback mScreenshotReadyCallback;

        public ScreenshootTask(File imageFile, ScreenshotReadyCallback callback) {
            this.imageFile = imageFile;
            this.mScreenshotReadyCallback = callback;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mFloatingView.showProgress(true);
            mFloatingView.setClickable(false);
        }

        @Override
        protected Void doInBackground(Bitmap... bitmaps) {
            OutputStream out = null;
            try {
                out = new FileOutputStream(imageFile);
                // Quality 50 trades image detail for a smaller file.
                bitmaps[0].compress(Bitmap.CompressFormat.JPEG, 50, out);
                out.flush();
            } catch (FileNotFoundException e) {
                // Write failures are ignored; the callback still runs.
            } catch (IOException e) {
                // Write failures are ignored; the callback still runs.
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (Exception ex) {
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (mScreenshotReadyCallback != null) {
                mScreenshotReadyCallback.onScreenshotReady(imageFile);
            }
            // Clearing the callback makes it fire at most once and drops its references to the
            // captured view and device info.
            mScreenshotReadyCallback = null;

            mFloatingView.showProgress(false);
            mFloatingView.setClickable(true);
        }
    }

    private void addFloatingView() throws Exception {
        // The flag keeps add and remove paired, since the window manager rejects adding a view
        // that is already shown or removing one that is not.
        if (mFloatingView != null && !mIsFloatingViewAdded) {
            windowManager.addView(mFloatingView, mFloatingView.getParamsF());
            mIsFloatingViewAdded = true;
        }
    }

    private void removeFloatingView() throws Exception {
        if (mFloatingView != null && mIsFloatingViewAdded) {
            windowManager.removeView(mFloatingView);
            mIsFloatingViewAdded = false;
        }
    }
}
