/*
 * Contract for counting app starts and deciding when to ask for a rating.
 */
package net.brasaro.platform.apprating;

public interface AppRater {
    void onApplicationStarted();
    void onRated();
    boolean shouldPresentRatingDialog();
    int getAppStartedCount();
}
