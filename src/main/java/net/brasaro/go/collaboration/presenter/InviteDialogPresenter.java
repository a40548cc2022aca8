/*
 * Contract for the invitation sheet's presenter: the view calls onLayoutInflated once its layout
 * exists, and asks isFullSizeSpan while it lays out grid rows.
 */
package net.brasaro.go.collaboration.presenter;

import net.brasaro.go.collaboration.fragment.InviteDialog;
import net.brasaro.go.core.presenter.base.BottomSheetPresenterBase;

public interface InviteDialogPresenter extends BottomSheetPresenterBase<InviteDialog> {

    /**
     * Returns whether the item at this position spans every column of the grid.
     */
    boolean isFullSizeSpan(int position);

    void onLayoutInflated();
}
