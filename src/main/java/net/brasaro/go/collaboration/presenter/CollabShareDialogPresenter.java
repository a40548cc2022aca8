/*
 * The presenter contract for the share dialog's bottom sheet: an enabled-state query, a
 * per-position full-width check, an inflation hook and a group-name selection callback.
 */
package net.brasaro.go.collaboration.presenter;

import net.brasaro.go.collaboration.fragment.CollabShareDialog;
import net.brasaro.go.core.presenter.base.BottomSheetPresenterBase;

public interface CollabShareDialogPresenter extends BottomSheetPresenterBase<CollabShareDialog> {

    boolean isCollabEnabled();

    boolean fullWidthItem(int position);

    void onLayoutInflated();

    void onNewGroupNameSelected(String name);
}
