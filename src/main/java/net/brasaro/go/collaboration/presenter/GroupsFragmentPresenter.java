/*
 * Contract for the groups list presenter: a view-creation hook, binding a menu item id to its
 * click stream, and handling a new group name.
 */
package net.brasaro.go.collaboration.presenter;

import net.brasaro.go.collaboration.fragment.GroupsFragment;
import net.brasaro.go.core.presenter.base.FragmentPresenterBase;

import rx.Observable;

public interface GroupsFragmentPresenter extends FragmentPresenterBase<GroupsFragment> {
    void onCreateView() ;
    void initMenuItemClick(int itemId, Observable<Void> clickObservable);
    void onNewGroupNameSelected(String newGroupName);
}
