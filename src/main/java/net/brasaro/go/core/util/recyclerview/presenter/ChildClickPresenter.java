/*
 * Leanback Presenter base that stores one listener for clicks on views inside a presented cell.
 * Nothing here calls onViewClicked, so a subclass must fetch the listener and invoke it itself,
 * and it must allow for the null the field holds until a listener is set.
 */
package net.brasaro.go.core.util.recyclerview.presenter;

import android.support.v17.leanback.widget.Presenter;
import android.view.View;

public abstract class ChildClickPresenter extends Presenter {
    private OnCellChildClickListener mOnCellChildClickListener;

    public OnCellChildClickListener getOnCellChildClickListener() {
        return mOnCellChildClickListener;
    }

    public void setOnCellChildClickListener(OnCellChildClickListener onCellChildClickListener) {
        mOnCellChildClickListener = onCellChildClickListener;
    }

    public interface OnCellChildClickListener {
        void onViewClicked(View v, Object object);
    }
}
