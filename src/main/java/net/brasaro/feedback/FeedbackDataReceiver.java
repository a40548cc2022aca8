/*
 * Supplies the view to capture and the device details sent along with it.
 */
package net.brasaro.feedback;

import android.view.View;

import net.brasaro.feedback.model.FeedbackDeviceInfo;

public interface FeedbackDataReceiver{
    FeedbackDeviceInfo getFeedbackInformation();
    View getViewForScreenshot();
}
