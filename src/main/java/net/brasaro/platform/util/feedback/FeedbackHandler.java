/*
 * Declares a single method that sends a feedback message with an app rating.
 */
package net.brasaro.platform.util.feedback;

public interface FeedbackHandler {

    void sendProductFeedback(final String message, final int appRating);
}
