/*
 * Hosts one ContestFragment, found by ContestFragment.TAG, and routes activity events to it.
 * createIntent packs a user id and a Contest into the intent extras, and onCreate reads them back
 * to build the fragment. Back presses and activity results are then forwarded to that fragment.
 * For injection, createViewScopedComponent builds a ContestActivityComponent from the core
 * component, and inject casts the view-scoped component back to that type.
 */
package net.brasaro.go.contest.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.brasaro.go.contest.R;
import net.brasaro.go.contest.fragment.ContestFragment;
import net.brasaro.go.contest.managers.data.Contest;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;

public class ContestActivity extends GoActivityBase {
    public static final String KEY_CONTEST = "Contest";

    public static Intent createIntent(Context context, String userId, Contest contest) {
        Intent intent = new Intent(context, ContestActivity.class);
        // The key "contest_user_id" is written as a literal here and again in onCreate, so both
        // places must change together.
        intent.putExtra("contest_user_id", userId);
        intent.putExtra(KEY_CONTEST, contest);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest);
        // If a fragment with this tag already exists, as after the activity is recreated, no
        // second copy is added.
        if (!hasFragmentWithTag(ContestFragment.TAG)) {
            // A missing intent or missing extras passes null for both the user id and the contest,
            // so the fragment must accept nulls.
            addFragment(ContestFragment.newInstance(getIntent() != null && getIntent().getExtras() != null ? getIntent().getExtras().getString("contest_user_id") : null,
                    getIntent() != null && getIntent().getExtras() != null ? (Contest) getIntent().getExtras().getParcelable(KEY_CONTEST) : null), R.id.content, ContestFragment.TAG);
        }
    }

    @Override
    protected void inject() {
        ((ContestActivityComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public void onBackPressed() {
        ContestFragment fragment = (ContestFragment) getSupportFragmentManager().findFragmentByTag(ContestFragment.TAG);
        if (fragment != null) {
            // The fragment decides what happens. The default back action runs only when its
            // onBackPressed returns true; false means the fragment handled the press itself.
            if (fragment.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ContestFragment fragment = (ContestFragment) getSupportFragmentManager().findFragmentByTag(ContestFragment.TAG);
        if (fragment != null) {
            // Results reach the fragment only while it is attached under the tag; otherwise they
            // are dropped after the superclass has seen them.
            fragment.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected String getNavigationName() {
        return getString(R.string.analytics_name_screen_contest);
    }

    @Override
    protected ContestActivityComponent createViewScopedComponent(CoreComponent coreComponent) {
        // The builder throws IllegalStateException if the core component is not set, so
        // coreComponent must be called before build.
        return DaggerContestActivity_ContestActivityComponent.builder()
                .coreComponent(coreComponent)
                .build();
    }

    @ActivityScope
    public interface ContestActivityComponent extends ActivityComponent<ContestActivity> {
    }
}
