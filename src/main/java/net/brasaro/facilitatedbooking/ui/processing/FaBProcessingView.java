/*
 * The screen operations FaBProcessingPresenter calls: dialogs, offline notice, waiting display,
 * error display and the exits to completion, cancellation or a finished status.
 */
package net.brasaro.facilitatedbooking.ui.processing;

import net.brasaro.facilitatedbooking.data.api.v3.model.Status;
import net.brasaro.facilitatedbooking.ui.base.BaseView;

public interface FaBProcessingView extends BaseView {
    void showLeaveAlert();
    void showOfflineMessage();
    void dismissOfflineMessage();
    void finishCancelled();
    void finishWithStatus(Status status);
    void goToComplete(Status status);
    void stopProcessing();
    void displayError(String heading);
    void displayError(String heading, String message, String buttonText, final int id);
    void displayProcessing(String... messages);
}
