/*
 * Pair of calls that start feedback capture for a data receiver and later stop it.
 */
package net.brasaro.feedback;

public interface FeedbackController{
    public void onResume(FeedbackDataReceiver feedbackDataReceiver);
    public void onPause();
}
