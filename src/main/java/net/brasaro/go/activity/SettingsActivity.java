/*
 * Hosts the settings screen by placing a SettingsFragment in the content area. When the user
 * leaves by Up or Back, it checks whether the new-navigation experiment flag changed while the
 * screen was open. The flag seen on first entry is kept in isUnifiedAppEnabled and carried across
 * recreation through the saved-instance Bundle. On exit the handler is reset and read again, and
 * any difference restarts HomeActivity in a fresh task.
 */
package net.brasaro.go.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import javax.inject.Inject;

import net.brasaro.android.widget.SkyscannerAppWidgetProvider;
import net.brasaro.go.R;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.activity.base.PresentationChangeTrigger;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.fragment.SettingsFragment;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;

public class SettingsActivity extends GoActivityBase {
    /**
     * Bundle key for isUnifiedAppEnabled. Bundle.getBoolean returns false when the key is absent.
     */
    private static final String KEY_UNIFIED_APP_EXPERIMENT_ENABLED = "UnifiedAppExperimentEnabled";
    public static final String TAG = "SettingsActivity";
    /**
     * Experiment state captured when the screen first opened, compared with a fresh read in
     * navigateBack.
     */
    private boolean isUnifiedAppEnabled;

    @Inject
    NewNavigationExperimentationHandler mNewNavigationExperimentationHandler;

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(mLocalizationManager.getLocalizedString(R.string.navdrawer_settings));

        setContentView(R.layout.activity_no_toolbar);

        // Only a first launch adds the fragment and reads the flag. After recreation, the fragment
        // manager restores the fragment, and the saved flag keeps the comparison tied to the value
        // from the first opening.
        if (savedInstanceState == null) {
            SettingsFragment fragment = SettingsFragment.newInstance();
            replaceFragment(fragment, R.id.activityContent, "SettingsFragment");
            // Runs the queued replace immediately instead of on a later main-loop pass, so the
            // fragment is attached before onCreate returns.
            getSupportFragmentManager().executePendingTransactions();
            isUnifiedAppEnabled = mNewNavigationExperimentationHandler.isNewNavigationEnabled();
        } else {
            // Reads back the value written in onSaveInstanceState, or false if the bundle lacks
            // the key.
            isUnifiedAppEnabled = savedInstanceState.getBoolean(KEY_UNIFIED_APP_EXPERIMENT_ENABLED);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_UNIFIED_APP_EXPERIMENT_ENABLED, isUnifiedAppEnabled);
    }

    @Override
    protected void inject() {
        ((SettingsActivityComponent)getViewScopedComponent()).inject(this);
    }

    @Override
    protected String getNavigationName() {
        return getString(R.string.analytics_settings_screen_main);
    }

    @Override
    public String getName() {
        return getString(R.string.analytics_settings_screen_main);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;

        // The Up arrow takes the same path as Back, so both run the experiment check in
        // navigateBack.
        switch (item.getItemId()) {
            case android.R.id.home:
                navigateBack();
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }

        return consumed;
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    @Override
    protected SettingsActivityComponent createViewScopedComponent(CoreComponent appComponent) {
        // The cast means any CoreComponent that is not an AppComponent throws ClassCastException
        // here.
        return DaggerSettingsActivity_SettingsActivityComponent.builder()
                .appComponent((AppComponent)appComponent)
                .build();
    }

    @Override
    protected void onPresentationChanged(PresentationChangeTrigger trigger) {

        if (trigger == PresentationChangeTrigger.LOCALIZATIONDEPENDENT) {
            // Swap in a whole new Fragment
            SettingsFragment fragment = SettingsFragment.newInstance();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.activityContent, fragment, "SettingsFragment");
            ft.commit();

            setTitle(mLocalizationManager.getLocalizedString(R.string.navdrawer_settings));
        }

        // Regardless of the type of change, ask the app widgets to update
        sendBroadcast(SkyscannerAppWidgetProvider.createWidgetUpdateBroadcastIntent(getApplicationContext()));
    }

    /**
     * finish() only marks the activity to close, so the code after it still runs. Example: the
     * screen opened with the flag false, and after reset() the re-read gives true. The values
     * differ, so HomeActivity starts with NEW_TASK and CLEAR_TASK, which drops the existing task's
     * activities. If both reads agree, nothing else starts.
     */
    private void navigateBack() {
        finish();

        mNewNavigationExperimentationHandler.reset();
        if (isUnifiedAppEnabled != mNewNavigationExperimentationHandler.isNewNavigationEnabled()) {
            Intent intent = HomeActivity.createIntent(this);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Activity-scoped Dagger component that takes its bindings from AppComponent and is built in
     * createViewScopedComponent.
     */
    @ActivityScope
    @dagger.Component(dependencies = AppComponent.class)
    public interface SettingsActivityComponent extends ActivityComponent<SettingsActivity> {
    }

}
