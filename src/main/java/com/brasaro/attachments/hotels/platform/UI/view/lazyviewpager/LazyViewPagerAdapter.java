package com.brasaro.attachments.hotels.platform.UI.view.lazyviewpager;

import android.view.View;
import android.view.ViewGroup;

import java.util.Observable;

/**
 * Observers are notified only after setChanged(), and the pager then recomputes its scroll range.
 */
public abstract class LazyViewPagerAdapter extends Observable {
    
    /**
     * Called repeatedly on the same recycled views, so it must overwrite all earlier content.
     */
    public abstract void bindView(int position, View view);
    
    /**
     * Return a reusable view element into which we can bind data
     * 
     * @param parent The parent view group
     * @return The view
     */
    public abstract View constructView(ViewGroup parent);
    
    public abstract int getItemCount();
    
    public abstract void notifyDataSetChanged();
}
