/*
 * Turns one image entry, an object mapping file-name suffixes to two-number arrays plus an order
 * number, into up to five ImageDetailDto variants: normal, non-uniform normal, thumbnail, full
 * size and original. Each variant takes the first suffix present in its own preference chain. It
 * sets the URL to the caller's prefix plus that suffix and passes the array's first two elements
 * as the dimension. Until addImages runs, every variant is null and order is 0.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.accommodations;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.image.ImageDetailDto;

public class ImageDto {

	/**
	 * Package-visible and 0 by default; addImages and setOrder both overwrite it, and whichever
	 * runs last wins.
	 */
	int order=0;
    /**
     * Each suffix constant is used twice: as the JSON key to look up, and as the text appended to
     * the URL prefix.
     */
    private static final String ORDER_TAG = "order";
    private static final String ORIGINAL_OLD_TAG = "mo.jpg";
    private static final String ORIGINAL_TAG = "morig.jpg";
	private static final String THUMBNAIL_TAG = "mt.jpg";
	private static final String HIGHQUALITY_THUMBNAIL_TAG = "rmt.jpg";
	private static final String THUMBNAIL_OLD_TAG = "t.jpg";

	private static final String NORMAL_OLD_TAG = "gm.jpg";
	private static final String NORMAL_TAG = "mc.jpg";
	private static final String HIGHQUALITY_NORMAL_TAG = "rmc.jpg";
    private static final String ANDROID_NORMAL_TAG = "mca.jpg";
    private static final String ANDROID_HIGHQUALITY_NORMAL_TAG = "rmca.jpg";

    /**
     * These two Android thumbnail constants hold the same text as THUMBNAIL_TAG and
     * HIGHQUALITY_THUMBNAIL_TAG, so each pair matches the same JSON key.
     */
    private static final String ANDROID_THUMBNAIL_TAG = "mt.jpg";
    private static final String ANDROID_HIGHQUALITY_THUMBNAIL_TAG = "rmt.jpg";

	private static final String HIGHQUALITY_FULL_SIZE_TAG = "rmf.jpg";
	private static final String FULL_SIZE_TAG = "mf.jpg";
	private static final String ANDROID_FULL_SIZE_TAG = "mfa.jpg";
	private static final String ANDROID_HIGHQUALITY_FULL_SIZE_TAG = "rmfa.jpg";

	/**
	 * Each variant stays null when none of its suffixes is present. These fields are never
	 * cleared, so a second addImages call keeps earlier values for any chain that finds nothing.
	 */
	private ImageDetailDto thumbnalImage;
	private ImageDetailDto normalImage;
	private ImageDetailDto normalImageNonUniform;
	private ImageDetailDto fullSize;
	private ImageDetailDto originalImage;

	public ImageDto() {
		super();
	}

	/**
	 * The value must contain an order field: get returns null when it is absent, and the intValue
	 * call then throws NullPointerException. A non-numeric order reads as 0. Each matched array
	 * needs at least two elements, or get(0) or get(1) returns null and the same exception
	 * follows. Example: prefix p/ with rmc.jpg mapped to [800, 600] gives a normal image with URL
	 * p/rmc.jpg and dimension 800, 600.
	 */
	public void addImages(String firstUrlPart, ObjectNode value){
		
		order = value.get(ORDER_TAG).intValue();
		
		ArrayNode arrjson;
		//Normal image,  uniform
		if (value.has(ANDROID_HIGHQUALITY_NORMAL_TAG)) {
			arrjson = value.withArray(ANDROID_HIGHQUALITY_NORMAL_TAG);
			normalImage = new ImageDetailDto();
			normalImage.setUrl(firstUrlPart+ANDROID_HIGHQUALITY_NORMAL_TAG);
			normalImage.setDimension(arrjson.get(0).intValue(),arrjson.get(1).intValue());
		} else if (value.has(HIGHQUALITY_NORMAL_TAG)) {
			arrjson = value.withArray(HIGHQUALITY_NORMAL_TAG);
			normalImage = new ImageDetailDto();
			normalImage.setUrl(firstUrlPart+HIGHQUALITY_NORMAL_TAG);
			normalImage.setDimension(arrjson.get(0).intValue(),arrjson.get(1).intValue());
		}
		else if (value.has(ANDROID_NORMAL_TAG)) {
			arrjson = value.withArray(ANDROID_NORMAL_TAG);
			normalImage = new ImageDetailDto();
			normalImage.setUrl(firstUrlPart+ANDROID_NORMAL_TAG);
			normalImage.setDimension(arrjson.get(0).intValue(),arrjson.get(1).intValue());
		} else if (value.has(NORMAL_TAG)) {
			arrjson = value.withArray(NORMAL_TAG);
			normalImage = new ImageDetailDto();
			normalImage.setUrl(firstUrlPart+NORMAL_TAG);
			normalImage.setDimension(arrjson.get(0).intValue(),arrjson.get(1).intValue());
		} else if (value.has(NORMAL_OLD_TAG)) {
			arrjson = value.withArray(NORMAL_OLD_TAG);
			normalImage = new ImageDetailDto();
			normalImage.setUrl(firstUrlPart+NORMAL_OLD_TAG);
			normalImage.setDimension(arrjson.get(0).intValue(),arrjson.get(1).intValue());
		}
		
		//Normal image, non-uniform
		if (value.has(HIGHQUALITY_NORMAL_TAG)) {
			arrjson = value.withArray(HIGHQUALITY_NORMAL_TAG);
			normalImageNonUniform = new ImageDetailDto();
			normalImageNonUniform.setUrl(firstUrlPart+HIGHQUALITY_NORMAL_TAG);
			normalImageNonUniform.setDimension(arrjson.get(0).intValue(),arrjson.get(1).intValue());
		}
		else if (value.has(NORMAL_TAG)) {
			arrjson = value.withArray(NORMAL_TAG);
			normalImageNonUniform = new ImageDetailDto();
			normalImageNonUniform.setUrl(firstUrlPart+NORMAL_TAG);
			normalImageNonUniform.setDimension(arrjson.get(0).intValue(),arrjson.get(1).intValue());
		} else if (value.has(NORMAL_OLD_TAG)) {
			arrjson = value.withArray(NORMAL_OLD_TAG);
			normalImageNonUniform = new ImageDetailDto();
			normalImageNonUniform.setUrl(firstUrlPart+NORMAL_OLD_TAG);
			normalImageNonUniform.setDimension(arrjson.get(0).intValue(),arrjson.get(1).intValue());
		}
		
		
		//Thumbnail image
		if (value.has(HIGHQUALITY_THUMBNAIL_TAG)) {
			arrjson = value.withArray(HIGHQUALITY_THUMBNAIL_TAG);
			thumbnalImage = new ImageDetailDto();
			thumbnalImage.setUrl(firstUrlPart+HIGHQUALITY_THUMBNAIL_TAG);
			thumbnalImage.setDimension(arrjson.get(0).intValue(),arrjson.get(1).intValue());
		}
		else if (value.has(HIGHQUALITY_THUMBNAIL_TAG)) {
			arrjson = value.withArray(HIGHQUALITY_THUMBNAIL_TAG);
			thumbnalImage = new ImageDetailDto();
			thumbnalImage.setUrl(firstUrlPart+HIGHQUALITY_THUMBNAIL_TAG);
			thumbnalImage.setDimension(arrjson.get(0).intValue(),arrjson.get(1).intValue());
		}
        else if (value.has(ANDROID_THUMBNAIL_TAG)) {
            arrjson = value.withArray(ANDROID_THUMBNAIL_TAG);
            thumbnalImage = new ImageDetailDto();
            thumbnalImage.setUrl(firstUrlPart + ANDROID_THUMBNAIL_TAG);
            thumbnalImage.setDimension(arrjson.get(0).intValue(), arrjson.get(1).intValue());
        }
		else if (value.has(THUMBNAIL_TAG)) {
			arrjson = value.withArray(THUMBNAIL_TAG);
			thumbnalImage = new ImageDetailDto();
			thumbnalImage.setUrl(firstUrlPart+THUMBNAIL_TAG);
			thumbnalImage.setDimension(arrjson.get(0).intValue(),arrjson.get(1).intValue());
		}
		else if (value.has(THUMBNAIL_OLD_TAG)) {
			arrjson = value.withArray(THUMBNAIL_OLD_TAG);
			thumbnalImage = new ImageDetailDto();
			thumbnalImage.setUrl(firstUrlPart+THUMBNAIL_OLD_TAG);
			thumbnalImage.setDimension(arrjson.get(0).intValue(),arrjson.get(1).intValue());
		}
		
		//full-size image
		if (value.has(ANDROID_HIGHQUALITY_FULL_SIZE_TAG)) {
			arrjson = value.withArray(ANDROID_HIGHQUALITY_FULL_SIZE_TAG);
			fullSize = new ImageDetailDto();
			fullSize.setUrl(firstUrlPart + ANDROID_HIGHQUALITY_FULL_SIZE_TAG);
			fullSize.setDimension(arrjson.get(0).intValue(),arrjson.get(1).intValue());
		} else if (value.has(HIGHQUALITY_FULL_SIZE_TAG)) {
			arrjson = value.withArray(HIGHQUALITY_FULL_SIZE_TAG);
			fullSize = new ImageDetailDto();
			fullSize.setUrl(firstUrlPart+HIGHQUALITY_FULL_SIZE_TAG);
			fullSize.setDimension(arrjson.get(0).intValue(),arrjson.get(1).intValue());
		} else if (value.has(ANDROID_FULL_SIZE_TAG)) {
			arrjson = value.withArray(ANDROID_FULL_SIZE_TAG);
			fullSize = new ImageDetailDto();
			fullSize.setUrl(firstUrlPart + ANDROID_FULL_SIZE_TAG);
			fullSize.setDimension(arrjson.get(0).intValue(),arrjson.get(1).intValue());
		} else if (value.has(FULL_SIZE_TAG)) {
			arrjson = value.withArray(FULL_SIZE_TAG);
			fullSize = new ImageDetailDto();
			fullSize.setUrl(firstUrlPart+FULL_SIZE_TAG);
			fullSize.setDimension(arrjson.get(0).intValue(),arrjson.get(1).intValue());
		}

		//Original sized image
		if (value.has(ORIGINAL_TAG)) {
			arrjson = value.withArray(ORIGINAL_TAG);
			originalImage = new ImageDetailDto();
			originalImage.setUrl(firstUrlPart+ORIGINAL_TAG);
			originalImage.setDimension(arrjson.get(0).intValue(),arrjson.get(1).intValue());
		}
		else if (value.has(ORIGINAL_OLD_TAG)) {
			arrjson = value.withArray(ORIGINAL_OLD_TAG);
			originalImage = new ImageDetailDto();
			originalImage.setUrl(firstUrlPart+ORIGINAL_OLD_TAG);
			originalImage.setDimension(arrjson.get(0).intValue(),arrjson.get(1).intValue());
		}
		
		
	}	
	
	/**
	 * The order value read from the entry, or 0 if addImages has not run.
	 */
	public int getOrder() {
		return order;
	} 

	public ImageDetailDto getFullSizeImage() {
		return fullSize;
	}

	public ImageDetailDto getOriginalImage() {
		return originalImage;
	}

	public ImageDetailDto getThumbnalImage() {
		return thumbnalImage;
	}

	public ImageDetailDto getNormalImage() {
		return normalImage;
	}
	
	public ImageDetailDto getNonUniformNormalImage() {
		return normalImageNonUniform;
	}


	/**
	 * A later addImages call replaces this value with the order field from JSON.
	 */
	public void setOrder(int order) {
		this.order = order;
	}
    @Override
    public String toString() {
        // Prints only the normal variant; the other four are omitted.
        return "Image [normalImage=" + normalImage + "]";
    }
	
}
