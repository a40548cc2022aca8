/*
 * A nav-drawer screen that hosts a single BoardListFragment in R.id.activityContent, takes its
 * title from the localization manager and draws full-bleed on newer Android versions. Its fields
 * are injected through BoardListActivityComponent, which createViewScopedComponent builds from the
 * app-level component, and back presses go to the fragment before the default handling.
 */
package net.brasaro.go.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import net.brasaro.go.R;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.fragment.BoardListFragment;
import net.brasaro.platform.activity.base.GoNavDrawerActivityBase;

public class BoardListActivity extends GoNavDrawerActivityBase {

    public static final String TAG = BoardListActivity.class.getSimpleName();

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, BoardListActivity.class);
        // REORDER_TO_FRONT brings an existing instance of this activity to the top instead of
        // starting a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_color));
        }

        setContentView(R.layout.activity_recent_searches);

        setTitle(mLocalizationManager.getLocalizedString(R.string.common_titlerecentsandpricealerts));

        // After recreation the fragment manager restores the fragment under its tag, so this check
        // stops a duplicate from being added.
        if (!hasFragmentWithTag(BoardListFragment.TAG)) {
            addFragment(BoardListFragment.newNoExtraFancinessInstance(), R.id.activityContent, BoardListFragment.TAG);
        }
    }

    /**
     * The cast relies on the view-scoped component being the one returned by
     * createViewScopedComponent.
     */
    @Override
    protected void inject() {
        ((BoardListActivityComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    protected String getNavigationName() {
        return getString(R.string.analytics_name_screen_recent_searches);
    }

    @Override
    protected boolean isHasToggle() {
        return true;
    }

    @Override
    public boolean isFullBleed() {
        // True on any API level above KitKat (19).
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT;
    }

    @Override
    public void onBackPressed() {
        // The fragment is told first so it can react before super.onBackPressed closes or pops the
        // screen.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(BoardListFragment.TAG);
        if (fragment != null) {
            ((BoardListFragment) fragment).onBackNavigation();
        }

        super.onBackPressed();
    }

    @Override
    protected BoardListActivityComponent createViewScopedComponent(CoreComponent appComponent) {
        // Throws ClassCastException if the supplied core component is not an AppComponent.
        return DaggerBoardListActivity_BoardListActivityComponent.builder()
                .appComponent((AppComponent) appComponent)
                .build();
    }

    @ActivityScope
    public interface BoardListActivityComponent extends ActivityComponent<BoardListActivity> {
    }
}
