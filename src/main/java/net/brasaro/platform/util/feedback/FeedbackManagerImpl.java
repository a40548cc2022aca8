/*
 * Connects a FeedbackController to the screen that is currently showing. onResume registers a data
 * receiver with the controller and stores the visible view, and onPause tells the controller to
 * pause and clears the view. On request, the receiver supplies that view for screenshots and
 * gathers device, app, locale and user details from the application context and the injected
 * managers.
 */
package net.brasaro.platform.util.feedback;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import net.brasaro.feedback.FeedbackController;
import net.brasaro.feedback.FeedbackDataReceiver;
import net.brasaro.feedback.model.FeedbackDeviceInfo;
import net.brasaro.feedback.model.Resolution;
import net.brasaro.go.core.util.Connectivity;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.identity.TravellerIdentityHandler;

public class FeedbackManagerImpl implements FeedbackManager {
    Context mApplicationContext;
    LocalizationManager mLocalizationManager;
    FeedbackController mFeedbackController;
    TravellerIdentityHandler mTravellerIdentityHandler;

    /**
     * Holds a view only between onResume and onPause; while paused it is null, so a screenshot
     * request made then gets null.
     */
    View mActiveView;

    private FeedbackDataReceiver mFeedbackDataReceiver = new FeedbackDataReceiver() {
        @Override
        public View getViewForScreenshot() {
            return mActiveView;
        }

        @Override
        public FeedbackDeviceInfo getFeedbackInformation() {
            PackageManager manager = mApplicationContext.getPackageManager();
            // The connection type is looked up by the network class name that the connectivity
            // helper reports.
            FeedbackDeviceInfo.Connection connection = FeedbackDeviceInfo.Connection.getConnectionByName(Connectivity.getNetworkClass(mApplicationContext));
            PackageInfo info = null;
            // If the package cannot be found, the stack trace is printed and the version name
            // stays empty.
            String versionName = "";
            try {
                info = manager.getPackageInfo(mApplicationContext.getPackageName(), 0);
                versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            WindowManager windowManager = (WindowManager)mApplicationContext.getSystemService(Context.WINDOW_SERVICE);

            // Market, language, currency and user id are read at the moment of each call, so they
            // reflect any change made since resume.
            return new FeedbackDeviceInfo(
                    "Android",
                    mLocalizationManager.getSelectedMarket().getCode(),
                    mLocalizationManager.getSelectedLanguage().getLanguageCode(),
                    mLocalizationManager.getSelectedCurrency().getCode(),
                    mTravellerIdentityHandler.user().userId(),
                    Build.VERSION.RELEASE,
                    versionName,
                    Build.MANUFACTURER,
                    Build.MODEL,
                    connection,
                    new Resolution(windowManager.getDefaultDisplay().getWidth(), windowManager.getDefaultDisplay().getHeight())
            );
        }
    };

    public FeedbackManagerImpl(Context applicationContext, LocalizationManager localizationManager, FeedbackController feedbackController, TravellerIdentityHandler travellerIdentityHandler) {
        mApplicationContext = applicationContext;
        mLocalizationManager = localizationManager;
        mFeedbackController = feedbackController;
        mTravellerIdentityHandler = travellerIdentityHandler;
    }

    @Override
    public void onResume(View activeView) {
        mFeedbackController.onResume(mFeedbackDataReceiver);
        mActiveView = activeView;
    }

    @Override
    public void onPause() {
        mFeedbackController.onPause();
        // Clearing the field drops the reference to the paused screen's view.
        mActiveView = null;
    }

}
