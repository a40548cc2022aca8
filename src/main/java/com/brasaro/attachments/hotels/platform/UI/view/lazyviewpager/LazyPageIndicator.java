package com.brasaro.attachments.hotels.platform.UI.view.lazyviewpager;

/**
 * A PageIndicator is responsible to show an visual indicator on the total views
 * number and the current visible view.
 */
public interface LazyPageIndicator extends LazyViewPager.OnPageChangeListener {

    /**
     * Binds the indicator to a pager with initialPosition as its first current page. Being an
     * OnPageChangeListener itself, an indicator can follow the pager's scroll and selection
     * callbacks.
     */
    public void setViewPager(final LazyViewPager view, int initialPosition);

    /**
     * Bind the indicator to a ViewPager.
     *
     * @param view
     */
    public void setViewPager(LazyViewPager view);

    /**
     * Set position indicator
     */
    public void setCurrentItem(int item);

    /**
     * Interact with the indicator
     */
    public void setOnPageChangeListener(LazyViewPager.OnPageChangeListener listener);

    /**
     * Presents indicator onto the look depending of the pages
     */
    public void notifyDataSetChanged();
}
