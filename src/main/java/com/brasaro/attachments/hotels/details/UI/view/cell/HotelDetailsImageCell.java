/*
 * Shows one gallery image at a fixed row height, sizing the cell's width to keep the model's
 * aspect ratio, and reports taps with the cell's position in the adapter.
 */
package com.brasaro.attachments.hotels.details.UI.view.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.brasaro.attachments.hotels.details.R;
import com.brasaro.attachments.hotels.details.core.viewmodel.HotelDetailsImageViewModel;
import com.brasaro.attachments.hotels.platform.UI.view.HotelImageView;

import net.brasaro.attachment.UI.view.base.BaseContentCell;

public class HotelDetailsImageCell extends BaseContentCell<HotelDetailsImageViewModel> implements View.OnClickListener{
    private HotelImageView mImage;
    private View mRoot;
    private String mUrl;

    /**
     * Fixed cell height in pixels from the gallery_height dimension, read once per instance during
     * construction.
     */
    private int height = (int) getResources().getDimension(R.dimen.gallery_height);
    /**
     * Position reported on click; stays -1 until setElementInAdapter is called.
     */
    private int elementInAdapter = -1;

    private GalleryClickListener mGalleryClickListener;

    public HotelDetailsImageCell(Context context) {
        super(context);
    }

    public HotelDetailsImageCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotelDetailsImageCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void setModel(HotelDetailsImageViewModel model) {
        mModel = model;
        // The URL is kept here for render to load.
        mUrl = model.getUrl();
    }

    @Override
    protected void render() {
        // Scales the model's width by row height over image height; e.g. row height 200 and a 400
        // high, 600 wide image give ratio 0.5 and width 300.
        float ratio = (float) height / mModel.getHeight();
        int newWidth = (int)(mModel.getWidth()*ratio);
        // Replaces the root's layout params with FrameLayout params of the scaled width and fixed
        // height.
        mRoot.setLayoutParams(new FrameLayout.LayoutParams(newWidth, height));
        mImage.loadImage(mUrl);
    }

    public void setElementInAdapter(int elementInAdapter){
        this.elementInAdapter = elementInAdapter;
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        mRoot = inflater.inflate(R.layout.cell_detail_image, this, false);
        mImage = (HotelImageView) mRoot.findViewById(R.id.image);
        // The listener sits on the cell itself rather than on the inflated root.
        this.setOnClickListener(this);
        return mRoot;
    }

    public void setOnGalleryClickListener(GalleryClickListener listener){
        mGalleryClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until a gallery listener is set.
        if(mGalleryClickListener!=null)
            mGalleryClickListener.onGalleryItemClicked(elementInAdapter);
    }

    public interface GalleryClickListener{
        void onGalleryItemClicked(int position);
    }
}
