/*
 * Contract for the messages screen's presenter: the view calls onCreateView whenever its layout is
 * built, and passes each toolbar item's click stream to initMenuItemClick.
 */
package net.brasaro.go.collaboration.presenter;

import net.brasaro.go.collaboration.fragment.MessagesFragment;
import net.brasaro.go.core.presenter.base.FragmentPresenterBase;

import rx.Observable;

public interface MessagesFragmentPresenter extends FragmentPresenterBase<MessagesFragment> {

    void onCreateView();

    /**
     * Binds the clicks of the toolbar menu item with this id.
     */
    void initMenuItemClick(int id, Observable<Void> menuItemClickObservable);
}
