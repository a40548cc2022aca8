/*
 * Hosts the about screen: it sets a localized title, shows the layout and adds one AboutFragment
 * under its tag. Its own Dagger component, built on the flights platform component, injects an
 * AppInviteHelper that receives every activity result.
 */
package net.brasaro.go.about.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import javax.inject.Inject;

import dagger.Component;

import net.brasaro.go.about.R;
import net.brasaro.go.about.fragment.AboutFragment;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.platform.flights.builder.AppInviteHelper;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;

public class AboutActivity extends GoActivityBase {

    @Inject
    AppInviteHelper mAppInviteHelper;

    public static Intent createIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(mLocalizationManager.getLocalizedString(R.string.accessibility_about_description_aboutskyscanner));

        setContentView(R.layout.activity_no_toolbar);

        // After a configuration change the fragment manager restores the existing fragment, so the
        // tag check stops a second copy from being added.
        if (!hasFragmentWithTag(AboutFragment.TAG)) {
            AboutFragment fragment = AboutFragment.newInstance();

            addFragment(fragment, R.id.activityContent, AboutFragment.TAG);
            // Runs the add at once, so the fragment is attached when onCreate returns rather than
            // on a later pass of the main thread.
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * The cast relies on the view-scoped component being the AboutActivityComponent built below;
     * any other type throws ClassCastException.
     */
    @Override
    protected void inject() {
        ((AboutActivityComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    protected String getNavigationName() {
        return getString(R.string.analytics_about_screen);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The toolbar home button closes the screen and reports the item as handled; other items
        // go to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper is passed every result, whatever the request code, after the base class has
        // seen it.
        mAppInviteHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected AboutActivityComponent createViewScopedComponent(CoreComponent coreComponent) {
        // The core component must be a FlightsPlatformComponent, or this cast throws
        // ClassCastException.
        return DaggerAboutActivity_AboutActivityComponent.builder()
            .flightsPlatformComponent((FlightsPlatformComponent) coreComponent)
            .build();
    }

    @ActivityScope
    @Component(dependencies = FlightsPlatformComponent.class)
    public interface AboutActivityComponent extends ActivityComponent<AboutActivity> {
    }

}
