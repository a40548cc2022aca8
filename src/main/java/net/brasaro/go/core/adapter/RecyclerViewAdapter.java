/*
 * Connects a leanback ObjectAdapter and its Presenters to a RecyclerView. The ObjectAdapter
 * supplies the items, count and ids, and a registered DataObserver turns its change events into
 * RecyclerView notifications. Each item's Presenter comes from the explicit PresenterSelector or
 * else the ObjectAdapter's own, and becomes a view type through its index in mPresenters. That
 * Presenter then creates, binds and unbinds the item view. Clicks are mapped back to a position
 * through the view tag set at bind time, focus changes feed an optional highlight handler, and an
 * optional ItemAnimatorAdapter animates views as positions are first bound.
 */
package net.brasaro.go.core.adapter;

import android.animation.Animator;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.PresenterSelector;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;
import net.brasaro.go.core.util.lists.FocusHighlightHelper;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;

public class RecyclerViewAdapter extends RecyclerView.Adapter {
    private static final boolean DEBUG = false;
    private static final String TAG = "ItemBridgeAdapter";
    private PresenterSelector mPresenterSelector;
    /**
     * The view type of an item is its presenter's index in this list. The list only grows, so
     * indices already handed to RecyclerView stay valid.
     */
    private ArrayList<Presenter> mPresenters = new ArrayList<>();
    private ObjectAdapter mAdapter;
    private FocusHighlightHelper.FocusHighlightHandler mFocusHighlight;
    private ItemAnimatorAdapter mAnimatorAdapter;
    /**
     * Highest position animated so far. Starting at -1 means position 0 is animated the first time
     * it is bound.
     */
    private int mLastPosition;
    private int mDuration;
    private Interpolator mInterpolator;
    private boolean mAnimateNewItemsOnly;
    @Deprecated
    private boolean mUseTagForPosition;
    private OnItemClickedListener mOnItemClickedListener;
    private ChildClickPresenter.OnCellChildClickListener mOnCellChildClickListener;

    public RecyclerViewAdapter(ObjectAdapter adapter, PresenterSelector presenterSelector) {
        mDuration = 300;
        mInterpolator = new LinearInterpolator();
        mLastPosition = -1;
        mAnimateNewItemsOnly = true;
        mUseTagForPosition = false;
        setAdapter(adapter);
        this.mPresenterSelector = presenterSelector;
    }

    @Deprecated
    public RecyclerViewAdapter(ObjectAdapter adapter, PresenterSelector presenterSelector, boolean useTagForPosition) {
        this.mDuration = 300;
        this.mInterpolator = new LinearInterpolator();
        this.mLastPosition = -1;
        this.mAnimateNewItemsOnly = true;
        this.mUseTagForPosition = false;
        setAdapter(adapter);
        this.mPresenterSelector = presenterSelector;
        this.mUseTagForPosition = useTagForPosition;
    }

    /**
     * Java runs field initializers before the constructor body, so this observer already exists
     * when the constructors call setAdapter.
     */
    private ObjectAdapter.DataObserver mDataObserver = new ObjectAdapter.DataObserver() {
        public void onChanged() {
            notifyDataSetChanged();
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    };

    public void setAdapter(ObjectAdapter adapter) {
        // The first time through, mAdapter is still null, so this call throws a
        // NullPointerException, which the catch swallows. Later calls detach the observer from the
        // previous adapter.
        try {
            mAdapter.unregisterObserver(this.mDataObserver);
        } catch (Exception e) {
        }

        this.mAdapter = adapter;
        if (this.mAdapter != null) {
            this.mAdapter.registerObserver(this.mDataObserver);
            // setHasStableIds is only called when the value differs, because RecyclerView rejects
            // that call once the adapter has observers.
            if (this.hasStableIds() != this.mAdapter.hasStableIds()) {
                this.setHasStableIds(this.mAdapter.hasStableIds());
            }
        }
    }

    public boolean isEmpty() {
        return mAdapter == null || mAdapter.size() == 0;
    }

    public void clear() {
        // With a null adapter the observer is detached, getItemCount returns 0 and isEmpty returns
        // true.
        this.setAdapter((ObjectAdapter) null);
    }

    public int getItemCount() {
        return this.mAdapter == null ? 0 : this.mAdapter.size();
    }

    public int getItemViewType(int position) {
        int type;
        // A position at or beyond the current size gets type -1, which is not an index in
        // mPresenters.
        if (this.mAdapter.size() <= position) {

            type = -1;
        } else {
            PresenterSelector selector = this.mPresenterSelector != null ? this.mPresenterSelector : this.mAdapter.getPresenterSelector();
            Object item = this.getItemAt(position);
            Presenter presenter = selector.getPresenter(item);
            // Example: items A, B and C whose presenters are P1, P2 and P1 get types 0, 1 and 0.
            // P1 is appended on first sight and found again at index 0.
            type = this.mPresenters.indexOf(presenter);
            if (type < 0) {
                this.mPresenters.add(presenter);
                type = this.mPresenters.indexOf(presenter);
            }
        }

        return type;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the index assigned in getItemViewType.
        Presenter presenter = this.mPresenters.get(viewType);
        if (presenter instanceof ChildClickPresenter) {
            ChildClickPresenter clickPresenter = (ChildClickPresenter) presenter;
            // The child-click listener is copied into the presenter when a holder is created. A
            // listener set later reaches a presenter only when that presenter creates another
            // holder.
            clickPresenter.setOnCellChildClickListener(mOnCellChildClickListener);
        }

        Presenter.ViewHolder presenterVh = presenter.onCreateViewHolder(parent);

        View view = presenterVh.view;
        ViewHolder viewHolder = new ViewHolder(presenter, view, presenterVh);
        View presenterView = viewHolder.mHolder.view;
        if (presenterView != null) {
            // The presenter's own focus listener is kept and called after the highlight handler,
            // so replacing it here loses neither behavior.
            viewHolder.mFocusChangeListener.mChainedListener = presenterView.getOnFocusChangeListener();
            presenterView.setOnFocusChangeListener(viewHolder.mFocusChangeListener);
        }

        if (this.mFocusHighlight != null) {
            this.mFocusHighlight.onInitializeView(view);
        }

        return viewHolder;
    }

    public void setFocusHighlight(FocusHighlightHelper.FocusHighlightHandler listener) {
        this.mFocusHighlight = listener;
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.mOnItemClickedListener = onItemClickedListener;
    }

    public ChildClickPresenter.OnCellChildClickListener getOnCellChildClickListener() {
        return mOnCellChildClickListener;
    }


    public void setOnCellChildClickListener(ChildClickPresenter.OnCellChildClickListener onCellChildClickListener) {
        this.mOnCellChildClickListener = onCellChildClickListener;
    }

    public Object getItemAt(int position) {
        return this.mAdapter.get(position);
    }

    public void setAnimatorAdapter(ItemAnimatorAdapter adapter) {
        this.mAnimatorAdapter = adapter;
    }

    public void setAnimationStartPosition(int start) {
        this.mLastPosition = start;
    }

    public void setAnimationDuration(int duration) {
        this.mDuration = duration;
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
        this.mInterpolator = interpolator;
    }

    public void setAnimateNewItemsOnly(boolean animateNewItemsOnly) {
        this.mAnimateNewItemsOnly = animateNewItemsOnly;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mItem = this.getItemAt(position);
        // Add on click listener to item
        holder.itemView.setOnClickListener(mClickListener);
        viewHolder.mPresenter.onBindViewHolder(viewHolder.mHolder, viewHolder.mItem);
        if (this.mUseTagForPosition) {
            holder.itemView.setTag(position);
        } else {
            holder.itemView.setTag(holder);
        }

        // Example with mAnimateNewItemsOnly true: binding 0, 1 and 2 animates each one and moves
        // mLastPosition to 2. Rebinding 1 then clears its animations, and rebinding 2 does nothing
        // because it equals mLastPosition.
        if (position > this.mLastPosition && this.mAnimatorAdapter != null) {
            for (Animator anim : this.mAnimatorAdapter.getAnimators(holder.itemView)) {
                anim.setDuration((long) this.mDuration).start();
                anim.setInterpolator(this.mInterpolator);
            }

            this.mLastPosition = position;
        } else if (position < this.mLastPosition && this.mAnimatorAdapter != null) {
            this.mAnimatorAdapter.clearAnimations(holder.itemView);
        }

        // When not limited to new items, mLastPosition follows every bind. After binding 5 and
        // then 3, binding 4 animates again because 4 > 3.
        if (!this.mAnimateNewItemsOnly) {
            this.mLastPosition = position;
        }

    }

    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mPresenter.onUnbindViewHolder(viewHolder.mHolder);
        // Dropping the item stops a recycled holder from keeping a reference to data it no longer
        // shows.
        viewHolder.mItem = null;
    }

    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mPresenter.onViewAttachedToWindow(viewHolder.mHolder);
    }

    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mPresenter.onViewDetachedFromWindow(viewHolder.mHolder);
    }

    public long getItemId(int position) {
        // Ids come from the ObjectAdapter. They only count for RecyclerView when setAdapter turned
        // on stable ids.
        return this.mAdapter.getId(position);
    }


    TimedDebouncingOnClickListener mClickListener = new TimedDebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            if (mOnItemClickedListener != null) {
                int pos;
                if (mUseTagForPosition) {
                    // In tag mode the position stored at bind time is used, so it reflects the
                    // last bind rather than any later insertions or removals.
                    pos = (int) v.getTag();
                } else {
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
                    // getAdapterPosition can return -1 when the holder has no current position;
                    // the range check below filters that out.
                    pos = holder.getAdapterPosition();
                }

                // The item is read from mAdapter when the click happens, so the listener gets
                // whatever now sits at that position.
                if (pos >= 0 && mAdapter.size() > pos) {
                    mOnItemClickedListener.onItemClicked(v, mAdapter.get(pos), pos);
                }
            }
        }
    };

    final class OnFocusChangeListener implements android.view.View.OnFocusChangeListener {
        /**
         * Holds the listener that was on the presenter's view before this one replaced it, or null
         * if there was none.
         */
        android.view.View.OnFocusChangeListener mChainedListener;

        OnFocusChangeListener() {
        }

        public void onFocusChange(View view, boolean hasFocus) {
            if (RecyclerViewAdapter.this.mFocusHighlight != null) {
                RecyclerViewAdapter.this.mFocusHighlight.onItemFocused(view, hasFocus);
            }

            if (this.mChainedListener != null) {
                this.mChainedListener.onFocusChange(view, hasFocus);
            }

        }
    }

    /**
     * Pairs the RecyclerView holder with the Presenter that made it and the Presenter's own
     * holder. itemView is the presenter's view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final Presenter mPresenter;
        final Presenter.ViewHolder mHolder;
        /**
         * Set in onBindViewHolder and cleared in onViewRecycled.
         */
        Object mItem;
        final OnFocusChangeListener mFocusChangeListener = new OnFocusChangeListener();

        ViewHolder(Presenter presenter, View view, Presenter.ViewHolder holder) {
            super(view);
            this.mPresenter = presenter;
            this.mHolder = holder;
        }

        public final Presenter getPresenter() {
            return this.mPresenter;
        }

        public final Presenter.ViewHolder getViewHolder() {
            return this.mHolder;
        }

        public final Object getItem() {
            return this.mItem;
        }
    }

    /**
     * getAnimators is called for positions above mLastPosition, which then start with the set
     * duration. clearAnimations is called for positions below it.
     */
    public interface ItemAnimatorAdapter {
        void clearAnimations(View view);

        Animator[] getAnimators(View view);
    }

    /**
     * Gets the clicked view, the item now at that position in the ObjectAdapter, and the position.
     */
    public interface OnItemClickedListener {
        void onItemClicked(View view, Object item, int position);
    }
}
