/*
 * Adapts a list of AutoSuggestItem models into a RecyclerView. Each holder gets one
 * AutoSuggestCell that carries the shared selection callback, and the cell is re-rendered from its
 * model at each bind. Each position fades in the first time it is bound. lastAnimatedPosition
 * records the highest position animated so far, so scrolling back does not replay the effect.
 */
package com.brasaro.attachments.autosuggest.UI.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.brasaro.attachments.autosuggest.UI.cell.AutoSuggestCell;

import java.util.List;

import net.brasaro.autosuggestsdk.model.AutoSuggestItem;

public class AutoSuggestListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private Context mContext;
  /**
   * Holds the caller's list by reference, so updateItems expects that same list to have been
   * changed in place.
   */
  private List<AutoSuggestItem> mModels;
  private AutoSuggestCell.Callback mAutoSuggestDialogFragmentCallback;

  /**
   * Starts at -1 so that position 0 is above it and animates on its first bind.
   */
  private int lastAnimatedPosition = -1;

  public AutoSuggestListAdapter(Context context,
                                List<AutoSuggestItem> autoSuggestedItems,
                                AutoSuggestCell.Callback autoSuggestDialogFragmentCallback) {
    mContext = context;
    mModels = autoSuggestedItems;
    mAutoSuggestDialogFragmentCallback = autoSuggestDialogFragmentCallback;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType is ignored because every row uses the same cell type.
    return new AutoSuggestCellWrapper(new AutoSuggestCell(mContext, mAutoSuggestDialogFragmentCallback));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The animation is started before the model is rendered into the cell.
    runEnterAnimation(holder.itemView, position);
    ((AutoSuggestCellWrapper) holder).getCell().setModelAndRender(mModels.get(position));
  }

  @Override
  public int getItemCount() {
    return mModels.size();
  }

  public static class AutoSuggestCellWrapper extends RecyclerView.ViewHolder {
    private AutoSuggestCell mCell;

    public AutoSuggestCellWrapper(AutoSuggestCell cell) {
      super(cell);
      this.mCell = cell;
    }

    public AutoSuggestCell getCell() {
      return mCell;
    }
  }

  public void updateItems() {
    // Example: rows up to 9 were animated and the list shrinks to 5 items, so the mark becomes 4
    // and rows 5 onward animate again once new items fill them.
    if (mModels.size() < lastAnimatedPosition) {
      // The list shrank below the last animated position; animate again from its end.
      enableAnimationFromPosition(mModels.size());
    }
    notifyDataSetChanged();
  }

  private void enableAnimationFromPosition(int position) {
    lastAnimatedPosition = position - 1;
  }

  private void runEnterAnimation(final View view, int position) {
    // Example: position 3 waits 60 ms, then fades from transparent to opaque over 300 ms; a
    // position at or below the mark keeps its current alpha.
    if (position > lastAnimatedPosition) {
      lastAnimatedPosition = position;
      view.setAlpha(0f);
      view.animate()
              .alpha(1f)
              .setStartDelay(20 * (position))
              .setInterpolator(new DecelerateInterpolator(2f))
              .setDuration(300)
              .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                  // Forces full opacity once the fade has ended.
                  view.setAlpha(1f);
                }
              })
              .start();
    }
  }
}
