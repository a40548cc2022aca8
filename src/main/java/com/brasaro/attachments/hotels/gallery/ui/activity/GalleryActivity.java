/*
 * Shows a full-screen, swipeable gallery of hotel images and reports the last viewed index back to
 * its caller. On first creation the image models and start index come from the launching intent;
 * after recreation they come from the saved state. Their full-size URLs feed a
 * GalleryPagerAdapter. A page listener keeps mPosition and the "n / total" caption in step, and
 * pressing back returns mPosition as the result.
 */
package com.brasaro.attachments.hotels.gallery.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.brasaro.attachments.hotels.gallery.R;
import com.brasaro.attachments.hotels.gallery.di.HotelsAttachmentGalleryComponent;
import com.brasaro.attachments.hotels.gallery.ui.adapter.GalleryPagerAdapter;
import com.brasaro.attachments.hotels.platform.UI.activity.HotelBaseActivity;
import com.brasaro.sdk.hotelssdk.model.prices.HotelImageViewModel;

import java.util.ArrayList;

import dagger.Component;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;

public class GalleryActivity extends HotelBaseActivity {
    /**
     * These keys serve as the intent extras, the saved-state keys and, for the position, the
     * result extra. Callers must use these constants both to pass data in and to read the result.
     */
    public static final String KEY_IMAGE_MODELS = "ImageModels";
    public static final String KEY_IMAGE_POSITION = "ImagePosition";
    private static final String NAVIGATION_NAME = "HotelsGalleryScreen";
    private ArrayList<HotelImageViewModel> mHotelImageLinks;
    /**
     * Zero-based index of the selected page; it starts at the first image when no index is
     * supplied.
     */
    private int mPosition = 0;
    private TextView mPageText;
    private ViewPager.OnPageChangeListener galleryPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Stored before the caption is touched, so the saved state and the result intent see
            // the new page even when the caption is not ready.
            mPosition = position;
            // mPageText is assigned only after the pager is set up in onCreate, so a selection
            // callback during setCurrentItem can arrive while it is still null.
            if (mPageText != null) {
                // Shows a one-based count: position 2 of 5 images gives "3 / 5".
                mPageText.setText((position + 1) + " / " + mHotelImageLinks.size());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * The cast expects the view-scoped component to be the type built in
     * createViewScopedComponent; any other type throws ClassCastException.
     */
    @Override
    protected void inject() {
        ((HotelsAttachmentGalleryActivityComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(android.R.color.black);
        setContentView(R.layout.activity_gallery);

        // Saved state takes priority over the intent, so a recreated screen keeps the page the
        // user had reached rather than the starting page.
        if (savedInstanceState != null) {
            mHotelImageLinks = savedInstanceState.getParcelableArrayList(KEY_IMAGE_MODELS);
            mPosition = savedInstanceState.getInt(KEY_IMAGE_POSITION);
        } else {
            // With no model list there is nothing to show, so first creation fails fast. The
            // position extra is optional and defaults to 0.
            if (!getIntent().hasExtra(KEY_IMAGE_MODELS)) {
                throw new IllegalStateException("Missing image models argument!");
            }
            mHotelImageLinks = getIntent().getParcelableArrayListExtra(KEY_IMAGE_MODELS);
            mPosition = getIntent().getIntExtra(KEY_IMAGE_POSITION, 0);
        }

        // The URLs keep the models' order, so pager index i shows model i and mPosition maps
        // straight back to the caller's list.
        ArrayList<String> imageUrls = setupImageUrls(mHotelImageLinks);
        GalleryPagerAdapter adapter = new GalleryPagerAdapter(this, imageUrls);
        ViewPager galleryViewPager = (ViewPager) findViewById(R.id.viewer);
        if (galleryViewPager != null) {
            galleryViewPager.setOnPageChangeListener(galleryPageChangeListener);
            // Keeps one page on each side of the current page alive, which limits how many images
            // are held at once.
            galleryViewPager.setOffscreenPageLimit(1);
            galleryViewPager.setAdapter(adapter);
            // Called after setAdapter so the pager has pages to select from when the stored index
            // is applied.
            galleryViewPager.setCurrentItem(mPosition);
        }

        mPageText = (TextView) findViewById(R.id.pageText);
        // Set here directly because the listener is not relied on to fire for the starting page.
        mPageText.setText((mPosition + 1) + " / " + mHotelImageLinks.size());
    }

    @Override
    protected String getNavigationName() {
        return NAVIGATION_NAME;
    }

    @Override
    public String getName() {
        return NAVIGATION_NAME;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving both values lets onCreate restore the same list and page without reading the
        // intent again.
        outState.putParcelableArrayList(KEY_IMAGE_MODELS, mHotelImageLinks);
        outState.putInt(KEY_IMAGE_POSITION, mPosition);
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super finishes the activity; otherwise the caller would
        // not receive the position.
        setReturnIntent();
        super.onBackPressed();
    }

    /**
     * Takes each model's full-size image URL in list order. A null list throws
     * NullPointerException at the loop.
     */
    private ArrayList<String> setupImageUrls(ArrayList<HotelImageViewModel> imageViewModels) {
        ArrayList<String> tmpUrls = new ArrayList<>();
        for (HotelImageViewModel h : imageViewModels) {
            tmpUrls.add(h.getFullSize().getUrl());
        }
        return tmpUrls;
    }

    private void setReturnIntent() {
        Intent returnIntent = new Intent();
        // Only the index goes back, under KEY_IMAGE_POSITION, and it is returned with RESULT_OK.
        returnIntent.putExtra(KEY_IMAGE_POSITION, mPosition);
        setResult(Activity.RESULT_OK, returnIntent);
    }

    @Override
    public void onErrorAcknowledge(String extraTag) {
        // Do nothing with this action for this class.
    }

    @Override
    public void onErrorCancel(String extraTag) {
        // Do nothing with this action for this class.
    }

    @Override
    protected HotelsAttachmentGalleryActivityComponent createViewScopedComponent(CoreComponent coreComponent) {
        // Casts the core component to the gallery parent that the builder requires; passing any
        // other CoreComponent throws ClassCastException here.
        return DaggerGalleryActivity_HotelsAttachmentGalleryActivityComponent.builder()
                .hotelsAttachmentGalleryComponent((HotelsAttachmentGalleryComponent) coreComponent).build();
    }

    /**
     * An activity-scoped component that takes all its bindings from the gallery component. Its
     * inject(GalleryActivity) method is declared by ActivityComponent.
     */
    @ActivityScope
    @Component(dependencies = HotelsAttachmentGalleryComponent.class)
    public interface HotelsAttachmentGalleryActivityComponent extends ActivityComponent<GalleryActivity> {
    }
}
