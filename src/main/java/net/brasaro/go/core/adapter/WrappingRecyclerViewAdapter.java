/*
 * Decorator base for nested RecyclerView adapters: lifecycle callbacks are routed to the inner
 * adapter only for holders it created. Data-change notices must be pushed from the outermost
 * wrapper.
 */
package net.brasaro.go.core.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Base of the adapters that decorate another RecyclerView adapter with extra rows (ads, paging
 * control, footer...). A subclass maps its positions and view types onto mWrappedAdapter and tells
 * through isPartOfWrappedAdapter which holders came from it; the view lifecycle callbacks of those
 * holders are passed on to the wrapped adapter. The wrapped adapter's own change notifications are
 * not forwarded: after its data changes, call notifyDataSetChangedIncludingWrapped on the outermost
 * adapter.
 */
public abstract class WrappingRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected final RecyclerView.Adapter mWrappedAdapter;

    public WrappingRecyclerViewAdapter(RecyclerView.Adapter pWrappedAdapter) {
        mWrappedAdapter = pWrappedAdapter;
    }

    /**
     * True for holders created by mWrappedAdapter, false for the rows this adapter adds itself.
     */
    protected abstract boolean isPartOfWrappedAdapter(VH pHolder);

    /**
     * Notifies every adapter of the chain, innermost first, then this one.
     */
    public void notifyDataSetChangedIncludingWrapped() {
        // Recursing through nested wrappers makes each inner wrapper, not just the innermost plain
        // adapter, send its own full change.
        if (mWrappedAdapter instanceof WrappingRecyclerViewAdapter) {
            ((WrappingRecyclerViewAdapter) mWrappedAdapter).notifyDataSetChangedIncludingWrapped();
        } else {
            mWrappedAdapter.notifyDataSetChanged();
        }
        notifyDataSetChanged();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(VH holder) {
        // Holders added by this wrapper get no forwarding; a subclass overrides these methods if
        // its own rows need the callbacks.
        if (isPartOfWrappedAdapter(holder)) {
            mWrappedAdapter.onViewRecycled(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFailedToRecycleView(VH holder) {
        if (isPartOfWrappedAdapter(holder)) {
            return mWrappedAdapter.onFailedToRecycleView(holder);
        }
        // Own rows fall back to RecyclerView's default answer.
        return super.onFailedToRecycleView(holder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(VH holder) {
        if (isPartOfWrappedAdapter(holder)) {
            mWrappedAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(VH holder) {
        if (isPartOfWrappedAdapter(holder)) {
            mWrappedAdapter.onViewDetachedFromWindow(holder);
        }
    }
}
