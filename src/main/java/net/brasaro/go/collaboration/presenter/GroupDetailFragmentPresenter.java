/*
 * Contract for the group detail presenter: the bundle key holding the group id, a view-creation
 * hook, and leaving the group.
 */
package net.brasaro.go.collaboration.presenter;

import net.brasaro.go.collaboration.fragment.GroupDetailFragment;
import net.brasaro.go.core.presenter.base.FragmentPresenterBase;

public interface GroupDetailFragmentPresenter extends FragmentPresenterBase<GroupDetailFragment> {
    String BUNDLE_KEY_GROUPS_ID = "key_group_id";

    void onCreateView();

    void leaveConversation();
}
