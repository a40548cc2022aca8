/*
 * Stand-in for leanback-v17's Presenter (android.support.v17.leanback.widget; not served by any
 * registry): creates a view holder for a parent, binds an item into it and unbinds it again. The
 * app's RecyclerViewAdapter drives it; the attach/detach hooks default to doing nothing.
 */
package android.support.v17.leanback.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class Presenter {

    /**
     * Holds the view a presenter created; subclasses keep references to the child views.
     */
    public static class ViewHolder {
        public final View view;

        public ViewHolder(View view) {
            this.view = view;
        }
    }

    public abstract ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(ViewHolder viewHolder, Object item);

    public abstract void onUnbindViewHolder(ViewHolder viewHolder);

    public void onViewAttachedToWindow(ViewHolder holder) {
    }

    /**
     * Does nothing here; the library's version cancels animations still running on holder.view.
     */
    public void onViewDetachedFromWindow(ViewHolder holder) {
    }
}
