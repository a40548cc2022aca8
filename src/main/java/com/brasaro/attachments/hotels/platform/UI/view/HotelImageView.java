/*
 * ImageView that loads a URL through Glide as a bitmap and shows a "no image" drawable when
 * loading fails. Bitmaps set on the view crossfade in over the placeholder, fade out an optional
 * progress view, and notify an ImageLoadedListener. sourceUrl holds the last requested URL, or the
 * "error" marker once the error drawable is shown. That value lets loadImage skip repeat requests
 * and loadErrorImage run only once per failure. The context must be an Activity, because loadImage
 * casts it to one.
 */
package com.brasaro.attachments.hotels.platform.UI.view;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brasaro.attachments.hotels.platform.R;
import com.brasaro.attachments.hotels.platform.UI.listeners.ImageLoadedListener;

import net.brasaro.attachment.core.util.AttachmentUiUtil;

public class HotelImageView extends ImageView {

    private View mProgress;
    /**
     * Placeholder resource id; -1 means none, and transparent is used in its place.
     */
    private int mPlaceHolder;
	private String sourceUrl;
	private ImageLoadedListener mCallback;
    /**
     * Chooses the small error drawable over the regular one.
     */
    private boolean mIsSmallFixedSizeImage;
    /**
     * The scale type at construction, restored after a successful load because the error image
     * forces FIT_XY.
     */
    private ScaleType mOriginalScaleType;

    public HotelImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
    }

    public HotelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HotelImageView(Context context) {
        super(context);
        init();
    }

    private static final String ERROR_IMAGE_URL = "error";

    private void init() {
	    mPlaceHolder = -1;
        mOriginalScaleType = getScaleType();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
        // Crossfades from the placeholder (or transparent) to the bitmap over 300 ms.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                AttachmentUiUtil.getDrawable(getContext(), mPlaceHolder == -1 ? android.R.color.transparent : mPlaceHolder),
                new BitmapDrawable(getResources(), bm)});
        td.setCrossFadeEnabled(true);
		setImageDrawable(td);
		td.startTransition(300);

        // The progress view fades to alpha 0 over the same 300 ms instead of being hidden.
        if (mProgress != null) {
        	ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mProgress, "alpha", 0);
        	alphaAnimator.setDuration(300L);
        	alphaAnimator.setInterpolator(new AccelerateInterpolator());
        	alphaAnimator.start();
        }
        if (mCallback != null) {
        	mCallback.onImageLoaded();
        }
	}

    public void setSmallFixedSizeImage(boolean isSmallFixedSizeImage) {
        mIsSmallFixedSizeImage = isSmallFixedSizeImage;
    }

    public void setIndicator(View progress) {
        mProgress = progress;
    }

    public void setPlaceHolder(int resId) {
        mPlaceHolder = resId;
    }

	public ImageLoadedListener getCallback() {
		return mCallback;
	}



	public void setCallback(ImageLoadedListener mCallback) {
		this.mCallback = mCallback;
	}

	public void loadImage (String sourceUrl) {
	    // A null URL or the URL already requested is ignored, so rebinding the same item does not
	    // restart the load.
	    if (sourceUrl == null || sourceUrl.equals(this.sourceUrl)) {
	        return;
	    }

		if (mProgress != null) {
            // The progress view is made fully visible again before a new load starts.
            mProgress.setAlpha(1f);
        }

		this.sourceUrl = sourceUrl;
		// The URL is recorded first; if the activity is already destroyed, no Glide request is
		// made.
		if (isDestroyed((Activity) getContext())) {
			return;
		}

        Glide.with(getContext()).load(this.sourceUrl).asBitmap().asIs()
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target,
                            boolean isFromMemoryCache, boolean isFirstResource) {
                        // Restores the original scale type in case an earlier error image set
                        // FIT_XY.
                        setScaleType(mOriginalScaleType);
                        if (mCallback != null) {
                            mCallback.onImageLoaded();
                        }
                        // Returning false lets Glide go on and put the bitmap into the view.
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target,
                            boolean isFirstResource) {
                        loadErrorImage();
                        // Returning true tells Glide the failure is handled, since loadErrorImage
                        // has already set the image.
                        return true;
                    }
                })
                .placeholder(mPlaceHolder == -1 ? android.R.color.transparent : mPlaceHolder)
                .dontTransform()
                .into(this);

	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private static boolean isDestroyed(Activity activity) {
		// Below API 17 there is no isDestroyed check, so this reports false and loading goes
		// ahead.
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
	}

	public void loadErrorImage() {
        // Load the error image only if it isn't displayed yet
        if (!ERROR_IMAGE_URL.equals(sourceUrl)) {
            sourceUrl = ERROR_IMAGE_URL;
            // Clears any pending Glide request for this view so a late result cannot replace the
            // error image.
            Glide.clear(this);

            // FIT_XY stretches the error drawable to fill the view; a later successful load
            // restores the original scale type.
            setScaleType(ScaleType.FIT_XY);
            setImageResource(mIsSmallFixedSizeImage ? R.drawable.no_image_layer_list_small : R.drawable.no_image_layer_list);

            if (mProgress != null) {
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mProgress, "alpha", 0);
                alphaAnimator.setDuration(300L);
                alphaAnimator.setInterpolator(new AccelerateInterpolator());
                alphaAnimator.start();
            }
            if (mCallback != null) {
                // Listeners are notified on failure too, so they cannot tell an error image from a
                // loaded one.
                mCallback.onImageLoaded();
            }
        }
    }
}
