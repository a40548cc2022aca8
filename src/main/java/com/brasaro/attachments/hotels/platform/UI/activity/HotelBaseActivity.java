/*
 * Base screen for the hotel flow that turns the action bar home item into Up navigation to the
 * parent activity and can show a timeout error dialog. onOptionsItemSelected sends the home item
 * to navigateToTheParentActivity, which runs the onHomeButtonPressed hook before leaving.
 * showTimeoutDialog checks isDialogActive, so a dialog already attached under the shared tag
 * blocks a second one.
 */
package com.brasaro.attachments.hotels.platform.UI.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

import com.brasaro.attachments.hotels.platform.UI.fragment.dialog.ErrorDialogFragment;

import javax.inject.Inject;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.analytics.core.extension.AnalyticsExtensionProvider;

public abstract class HotelBaseActivity extends GoActivityBase implements ErrorDialogFragment.ErrorDialogCallback, AnalyticsDataProvider, AnalyticsExtensionProvider {
    private static final String KEY_ERROR_TIMEOUT = "error_timeout";

    //region members

    @Inject
    protected Context mHotelBaseActivityApplicationContext;

    //endregion

    protected void onHomeButtonPressed() {
        // do nothing, may be overridden by subclass
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the home item as consumed; every other item goes to the superclass,
        // and its answer is passed back unchanged.
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                navigateToTheParentActivity();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    protected void showTimeoutDialog() {
        // Does nothing when an ErrorDialogFragment is already attached or the activity is
        // finishing, so a second timeout while the first dialog is up does not stack another one.
        if (!isDialogActive() && !isFinishing()) {
            ErrorDialogFragment err = ErrorDialogFragment.newInstance(mLocalizationManager,
                                                                      "MSG_RESULTS_Timeout_Header_updated",
                                                                      "LABEL_Error_Timeout_Just_New_search",
                                                                      "LABEL_COMMON_Ok",
                                                                      null,
                                                                      KEY_ERROR_TIMEOUT,
                                                                      true);
            // This tag must stay equal to the one isDialogActive looks up, or the duplicate check
            // no longer finds the shown dialog.
            err.show(getSupportFragmentManager(), "ErrorDialogFragment");
        }
    }

    private boolean isDialogActive() {
        return getSupportFragmentManager().findFragmentByTag("ErrorDialogFragment") != null;
    }

    protected void navigateToTheParentActivity() {
        onHomeButtonPressed();

        // The two flags are distinct bits, so adding them gives the same value as or-ing them.
        // Together they bring back an existing parent instance and finish the activities above it,
        // instead of creating a new parent.
        NavUtils.navigateUpTo(this, NavUtils.getParentActivityIntent(this).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
