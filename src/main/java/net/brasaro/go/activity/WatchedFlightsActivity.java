/*
 * Shows the watched-flights screen: it hosts a WatchedFlightsFragment in a layout without a
 * toolbar, tints the status bar on Lollipop and later, and takes its title from a localized
 * string. The fragment is added only when none with its tag exists, so a recreated activity keeps
 * the restored one. The home button finishes the activity, and dependencies come from its own
 * activity-scoped component built on AppComponent.
 */
package net.brasaro.go.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.Window;

import dagger.Component;
import net.brasaro.go.R;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.activity.base.PresentationChangeTrigger;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.fragment.WatchedFlightsFragment;

public class WatchedFlightsActivity extends GoActivityBase {
    /**
     * A plain explicit Intent with no extras; the screen needs no input.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, WatchedFlightsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor exists only from API 21, hence the version check. Older devices keep
        // the theme's colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.watched_tag));
        }

        setContentView(R.layout.activity_no_toolbar);
        setTitle(mLocalizationManager.getLocalizedString(R.string.navdrawer_watched));

        // After recreation the fragment manager has already restored the fragment under this tag,
        // so adding another would stack a duplicate.
        if (!hasFragmentWithTag(WatchedFlightsFragment.TAG)) {
            WatchedFlightsFragment watchedFlightsFragment = WatchedFlightsFragment.newInstance();

            addFragment(watchedFlightsFragment, R.id.activityContent, WatchedFlightsFragment.TAG);
            // Runs the pending add at once, so the fragment is attached before onCreate returns.
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Deliberately empty: presentation changes trigger no work on this screen.
     */
    @Override
    protected void onPresentationChanged(PresentationChangeTrigger trigger) {
    }

    @Override
    protected void inject() {
        ((WatchedFlightsActivityComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    protected String getNavigationName() {
        return getString(R.string.analytics_name_screen_watched_flights);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        int id = item.getItemId();
        // The home/up item closes the activity, and any other item falls through to the base
        // class.
        if (id == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @ActivityScope
    @Component(dependencies = AppComponent.class)
    public interface WatchedFlightsActivityComponent extends ActivityComponent<WatchedFlightsActivity> {
    }

    /**
     * The given CoreComponent must actually be an AppComponent, or this cast throws
     * ClassCastException.
     */
    @Override
    protected WatchedFlightsActivityComponent createViewScopedComponent(CoreComponent appComponent) {
        return DaggerWatchedFlightsActivity_WatchedFlightsActivityComponent.builder()
                                                                           .appComponent(
                                                                                   (AppComponent) appComponent)
                                                                           .build();
    }
}
