/*
 * Immutable holder of a view together with its x and y location and its width and height, all
 * fixed at construction and read back only through getters.
 */
package net.brasaro.flights.bookingdetails.model;

import android.view.View;

public class TransitionParameters {

    private final View mView;
    private final int mViewLocationX;
    private final int mViewLocationY;
    private final int mWidth;
    private final int mHeight;

    /**
     * The numbers are stored as given, so later layout changes to the view are not reflected in
     * them.
     */
    public TransitionParameters(View view, int viewLocationX, int viewLocationY, int width, int height) {
        mView = view;
        mViewLocationX = viewLocationX;
        mViewLocationY = viewLocationY;
        mWidth = width;
        mHeight = height;
    }

    public View getView() {
        return mView;
    }

    public int getViewLocationX() {
        return mViewLocationX;
    }

    public int getViewLocationY() {
        return mViewLocationY;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
