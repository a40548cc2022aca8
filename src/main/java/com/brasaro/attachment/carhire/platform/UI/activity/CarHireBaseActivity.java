/*
 * Gives car hire activities Up navigation: the home item runs the onHomeButtonPressed hook and
 * then returns to the parent activity, while every other menu item is left to GoActivityBase.
 */
package com.brasaro.attachment.carhire.platform.UI.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

import javax.inject.Inject;

import net.brasaro.go.core.activity.base.GoActivityBase;

/**
 * Base for car hire screens. It handles the Up button and the way back to the parent activity;
 * error dialogs are shown by the car hire fragments themselves.
 */
public abstract class CarHireBaseActivity extends GoActivityBase {

    /**
     * Application context, filled by CarHireBaseActivity_MembersInjector after the fields of
     * GoActivityBase.
     */
    @Inject
    protected Context mCarHireBaseActivityApplicationContext;

    protected void onHomeButtonPressed() {
        // do nothing, may be overridden by subclass
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Only the Up button is handled here. Every other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Returning true marks the Up press as consumed.
                navigateToTheParentActivity();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    /**
     * Runs the subclass hook, then goes up to the parent activity declared for this one, reusing
     * it if it is already in the task.
     */
    protected void navigateToTheParentActivity() {
        onHomeButtonPressed();

        // The parent must be declared in the manifest, because NavUtils gives no parent intent
        // otherwise.
        NavUtils.navigateUpTo(this, NavUtils.getParentActivityIntent(this).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
