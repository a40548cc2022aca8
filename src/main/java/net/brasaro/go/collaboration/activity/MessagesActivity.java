/*
 * Hosts the collaboration screens in one activity, swapping auth, group list, message thread and
 * group detail fragments into R.id.content, each pushed on the back stack under its own tag. On
 * first creation it reads the login state from the injected mCollabMessageClient and the group
 * extra to choose the starting fragments. Later intents and the login callback reuse the same
 * navigation helpers, with ids taken from the current intent. Injection goes through the component
 * built in createViewScopedComponent, and inject() casts that component back.
 */
package net.brasaro.go.collaboration.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;

import javax.inject.Inject;

import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.callback.MessageActivityCallback;
import net.brasaro.go.collaboration.dagger.CollaborationComponent;
import net.brasaro.go.collaboration.fragment.AuthFragment;
import net.brasaro.go.collaboration.fragment.GroupDetailFragment;
import net.brasaro.go.collaboration.fragment.GroupsFragment;
import net.brasaro.go.collaboration.fragment.MessagesFragment;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.util.logging.SLOG;

public class MessagesActivity extends GoActivityBase implements MessageActivityCallback {

    public static final String TAG = MessagesActivity.class.getSimpleName();
    /**
     * Intent extra keys written by createIntent and read back with getStringExtra.
     */
    private static final String KEY_GROUP_ID = "key_group_id";
    private static final String KEY_FROM_ID = "key_from_id";

    @Inject
    CollabMessageClient mCollabMessageClient;

    static {
        // The static block runs once when the class is loaded, before any instance exists.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MessagesActivity.class);
    }

    /**
     * putExtra records the key even when the value is null. hasExtra(KEY_GROUP_ID) in onNewIntent
     * therefore tests for the key's presence, not for a non-null id.
     */
    public static Intent createIntent(Context context, String groupId, String fromId) {
        Intent intent = createIntent(context);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra(KEY_FROM_ID, fromId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);

        // Fragments are chosen only on first creation. When the activity is recreated, the
        // fragment manager restores the earlier stack instead.
        if (savedInstanceState == null) {
            String groupId = getIntent().getStringExtra(KEY_GROUP_ID);
            if (mCollabMessageClient.isLoggedIn() && groupId != null) {
                // Groups is pushed first and messages on top, giving two back-stack entries. Back
                // then returns from the thread to the group list instead of finishing.
                if (getSupportFragmentManager().findFragmentByTag(MessagesFragment.TAG) == null) {
                    openGroupsFragment();
                    openMessageDetail(groupId, getIntent().getStringExtra(KEY_FROM_ID));
                }
            } else if (mCollabMessageClient.isLoggedIn()) {
                if (getSupportFragmentManager().findFragmentByTag(GroupsFragment.TAG) == null) {
                    openGroupsFragment();
                }
            } else {
                if (getSupportFragmentManager().findFragmentByTag(AuthFragment.TAG) == null) {
                    // When no one is logged in, only the auth fragment is shown. onLoggedIn
                    // continues navigation after authentication.
                    replaceFragmentAndAddToBackStack(AuthFragment.newInstance(), R.id.content, AuthFragment.TAG, AuthFragment.TAG);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return this new intent. Both the next line and onLoggedIn
        // then read the fresh extras.
        setIntent(intent);
        if (intent != null && intent.hasExtra(KEY_GROUP_ID) && mCollabMessageClient.isLoggedIn()) {
            // Returns to the groups fragment already on the stack before pushing the requested
            // thread.
            navigateToFragmentFromStack(GroupsFragment.TAG);
            String groupId = intent.getStringExtra(KEY_GROUP_ID);
            openMessageDetail(groupId, getIntent().getStringExtra(KEY_FROM_ID));
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // With one entry or none, the activity finishes instead of popping to an empty
            // container. Example: only groups on the stack means back closes the screen. Any
            // exception is logged and swallowed.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                super.onBackPressed();
            } else {
                finish();
            }
        } catch (Exception e) {
            SLOG.e(TAG, "", e);
        }
    }

    @Override
    protected void inject() {
        ((MessagesActivityComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    protected String getNavigationName() {
        return null;
    }

    @Override
    protected boolean showFloatingView() {
        return false;
    }

    @Override
    protected MessagesActivityComponent createViewScopedComponent(CoreComponent coreComponent) {
        // The cast throws ClassCastException if the core component passed in does not implement
        // CollaborationComponent.
        return DaggerMessagesActivity_MessagesActivityComponent
            .builder()
            .collaborationComponent((CollaborationComponent) coreComponent)
            .build();
    }

    @ActivityScope
    public interface MessagesActivityComponent extends ActivityComponent<MessagesActivity> {

    }

    @Override
    public void onLoggedIn() {
        // navigateTo falls back to a new groups fragment if none is on the stack. A pending group
        // id from the intent then opens its thread on top.
        navigateTo(GroupsFragment.TAG);
        if (getIntent() != null && getIntent().getStringExtra(KEY_GROUP_ID) != null) {
            openMessageDetail(getIntent().getStringExtra(KEY_GROUP_ID), getIntent().getStringExtra(KEY_FROM_ID));
        }
    }

    @Override
    public void openMessageDetail(String groupId, String fromId) {
        replaceFragmentAndAddToBackStack(
            MessagesFragment.newInstance(groupId, fromId), R.id.content, MessagesFragment.TAG, MessagesFragment.TAG);
    }

    @Override
    public void openGroupDetail(String groupId) {
        replaceFragmentAndAddToBackStack(GroupDetailFragment.newInstance(groupId), R.id.content, GroupDetailFragment.TAG,
            GroupDetailFragment.TAG);
    }


    public void openGroupsFragment() {
        replaceFragmentAndAddToBackStack(GroupsFragment.newInstance(), R.id.content, GroupsFragment.TAG, GroupsFragment.TAG);
    }

    @Override
    public void navigateTo(String fragmentTag) {
        // navigateToFragmentFromStack reports whether the tag was found. Only a miss pushes a
        // fresh groups fragment.
        boolean navigated = navigateToFragmentFromStack(fragmentTag);
        if (!navigated) {
            openGroupsFragment();
        }
    }
}
