/*
 * Builds a fresh HotelImageView for each page the ViewPager asks for and removes it when the page
 * is destroyed, so no view is reused. The page's view also serves as its key object.
 */
package com.brasaro.attachments.hotels.gallery.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brasaro.attachments.hotels.platform.UI.view.HotelImageView;

import java.util.List;

/**
 * One full-screen picture per URL, fitted inside the page. The context must be the hosting
 * activity, since HotelImageView loads only while that activity is alive.
 */
public class GalleryPagerAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * Held as given, not copied; null means the pager shows no pages.
     */
    private final List<String> mImageUrls;

    public GalleryPagerAdapter(Context context, List<String> imageUrls) {
        mContext = context;
        mImageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return mImageUrls == null ? 0 : mImageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The view is added to the container before loading starts. It fills the page, and the picture
     * is scaled with its aspect ratio kept to fit inside it.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HotelImageView image = new HotelImageView(mContext);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(image);
        image.loadImage(mImageUrls.get(position));
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned.
        container.removeView((View) object);
    }
}
