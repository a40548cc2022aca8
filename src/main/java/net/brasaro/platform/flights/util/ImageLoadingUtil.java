/*
 * Turns a place's image name into a Uri for a 600x600 tile. It falls back to a bundled placeholder
 * drawable when there is no usable name. The placeholder Uri is built once in the constructor and
 * returned by both getters.
 */
package net.brasaro.platform.flights.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import net.brasaro.platform.flights.R;

public class ImageLoadingUtil {
    private static final String IMAGE_URL_BEGINNING = "http://images.travelsite.example/images/tiles/600x600/";
    private static final String IMAGE_URL_END = ".jpg";
    private static final String IMAGE_ANY = "ANY";
    private final Uri mCachedErrorImageUri;

    public ImageLoadingUtil(Context context) {
        final Resources resources = context.getResources();
        mCachedErrorImageUri = Uri.parse("android.resource://" + resources.getResourcePackageName(R.drawable.bg_city_detail_placeholder_normal)
                + '/' + resources.getResourceTypeName(R.drawable.bg_city_detail_placeholder_normal) + '/' + resources
                .getResourceEntryName(R.drawable.bg_city_detail_placeholder_normal));
    }


    public Uri getPlaceFallbackImageUri() {
        return mCachedErrorImageUri;
    }

    public Uri getPlaceImageUri(final String bestImageName) {
        if (bestImageName == null || IMAGE_ANY.equalsIgnoreCase(bestImageName)) {
            return mCachedErrorImageUri;
        } else {
            return Uri.parse(IMAGE_URL_BEGINNING + bestImageName + IMAGE_URL_END);
        }
    }

}
