/*
 * Builds one image entry from a raw Jackson ObjectNode that lists the sizes available for the
 * image. addImages reads the order value, then fills five size slots (normal, non-uniform normal,
 * thumbnail, full size, original). For each slot it takes the first key in a fixed preference list
 * that is present in the node. Each filled slot gets a URL made by appending that key to the base
 * URL, plus the two numbers stored under the key. The getters then return these slots, and any
 * slot whose keys are all absent stays null.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.image.ImageDetailDto;

public class ImageDto {
    /**
     * Each tag below is both a JSON key in the node and the file suffix appended to the base URL.
     */
    private static final String ORDER_TAG = "order";
    private static final String NORMAL_OLD_TAG = "gm.jpg";
    private static final String NORMAL_TAG = "mc.jpg";
    private static final String HIGHQUALITY_NORMAL_TAG = "rmc.jpg";
    private static final String HIGHQUALITY_FULL_SIZE_TAG = "rmf.jpg";
    private static final String HIGHQUALITY_THUMBNAIL_TAG = "rmt.jpg";
    private static final String THUMBNAIL_TAG = "mt.jpg";
    private static final String THUMBNAIL_OLD_TAG = "t.jpg";
    private static final String FULL_SIZE_TAG = "mf.jpg";
    private static final String ORIGINAL_TAG = "morig.jpg";
    private static final String ORIGINAL_OLD_TAG = "mo.jpg";
    private static final String ANDROID_NORMAL_TAG = "mca.jpg";
    private static final String ANDROID_HIGHQUALITY_NORMAL_TAG = "rmca.jpg";
    private static final String ANDROID_HIGHQUALITY_FULL_SIZE_TAG = "rmfa.jpg";
    /**
     * Same string as HIGHQUALITY_THUMBNAIL_TAG, so a node cannot show an Android-specific
     * high-quality thumbnail apart from the plain one.
     */
    private static final String ANDROID_HIGHQUALITY_THUMBNAIL_TAG = "rmt.jpg";
    private static final String ANDROID_FULL_SIZE_TAG = "mfa.jpg";

    /**
     * Each slot stays null unless addImages finds one of its keys; a later call only replaces the
     * slots it matches and leaves the rest as they were.
     */
    private ImageDetailDto normalImage;
    private ImageDetailDto normalImageNonUniform;
    private ImageDetailDto thumbnalImage;
    private ImageDetailDto fullSize;
    private ImageDetailDto originalImage;
    private int order;


    public ImageDto() {
    }

    /**
     * The node must hold an "order" key, since get returns null for a missing key before intValue
     * is called. Each matched size key must hold an array whose first two entries are numbers,
     * passed to setDimension in that order. Example: with baseUrl "base/42_" and a node holding
     * "rmc.jpg": [800, 600], normalImage gets URL "base/42_rmc.jpg" and dimensions 800 and 600.
     */
    public void addImages(String baseUrl, ObjectNode jsonNode) {
        this.order = jsonNode.get(ORDER_TAG).intValue();

        // Normal slot preference order: rmca.jpg, rmc.jpg, mca.jpg, mc.jpg, gm.jpg; the first key
        // present wins even if a later one is also present.
        if (jsonNode.has(ANDROID_HIGHQUALITY_NORMAL_TAG)) {
            ArrayNode sizeNode = jsonNode.withArray(ANDROID_HIGHQUALITY_NORMAL_TAG);
            this.normalImage = new ImageDetailDto();
            this.normalImage.setUrl(baseUrl + ANDROID_HIGHQUALITY_NORMAL_TAG);
            this.normalImage.setDimension(sizeNode.get(0).intValue(), sizeNode.get(1).intValue());
        } else if (jsonNode.has(HIGHQUALITY_NORMAL_TAG)) {
            ArrayNode sizeNode = jsonNode.withArray(HIGHQUALITY_NORMAL_TAG);
            this.normalImage = new ImageDetailDto();
            this.normalImage.setUrl(baseUrl + HIGHQUALITY_NORMAL_TAG);
            this.normalImage.setDimension(sizeNode.get(0).intValue(), sizeNode.get(1).intValue());
        } else if (jsonNode.has(ANDROID_NORMAL_TAG)) {
            ArrayNode sizeNode = jsonNode.withArray(ANDROID_NORMAL_TAG);
            this.normalImage = new ImageDetailDto();
            this.normalImage.setUrl(baseUrl + ANDROID_NORMAL_TAG);
            this.normalImage.setDimension(sizeNode.get(0).intValue(), sizeNode.get(1).intValue());
        } else if (jsonNode.has(NORMAL_TAG)) {
            ArrayNode sizeNode = jsonNode.withArray(NORMAL_TAG);
            this.normalImage = new ImageDetailDto();
            this.normalImage.setUrl(baseUrl + NORMAL_TAG);
            this.normalImage.setDimension(sizeNode.get(0).intValue(), sizeNode.get(1).intValue());
        } else if (jsonNode.has(NORMAL_OLD_TAG)) {
            ArrayNode sizeNode = jsonNode.withArray(NORMAL_OLD_TAG);
            this.normalImage = new ImageDetailDto();
            this.normalImage.setUrl(baseUrl + NORMAL_OLD_TAG);
            this.normalImage.setDimension(sizeNode.get(0).intValue(), sizeNode.get(1).intValue());
        }

        // Same chain as the normal slot but without the Android keys, so a node holding both
        // mca.jpg and mc.jpg gives normalImage the mca.jpg URL and this slot the mc.jpg URL.
        if (jsonNode.has(HIGHQUALITY_NORMAL_TAG)) {
            ArrayNode sizeNode = jsonNode.withArray(HIGHQUALITY_NORMAL_TAG);
            this.normalImageNonUniform = new ImageDetailDto();
            this.normalImageNonUniform.setUrl(baseUrl + HIGHQUALITY_NORMAL_TAG);
            this.normalImageNonUniform.setDimension(sizeNode.get(0).intValue(), sizeNode.get(1).intValue());
        } else if (jsonNode.has(NORMAL_TAG)) {
            ArrayNode sizeNode = jsonNode.withArray(NORMAL_TAG);
            this.normalImageNonUniform = new ImageDetailDto();
            this.normalImageNonUniform.setUrl(baseUrl + NORMAL_TAG);
            this.normalImageNonUniform.setDimension(sizeNode.get(0).intValue(), sizeNode.get(1).intValue());
        } else if (jsonNode.has(NORMAL_OLD_TAG)) {
            ArrayNode sizeNode = jsonNode.withArray(NORMAL_OLD_TAG);
            this.normalImageNonUniform = new ImageDetailDto();
            this.normalImageNonUniform.setUrl(baseUrl + NORMAL_OLD_TAG);
            this.normalImageNonUniform.setDimension(sizeNode.get(0).intValue(), sizeNode.get(1).intValue());
        }

        // Effective thumbnail order is rmt.jpg, then mt.jpg, then t.jpg; repeated conditions can
        // never match because the branch above them already took that key.
        if (jsonNode.has(HIGHQUALITY_THUMBNAIL_TAG)) {
            ArrayNode sizeNode = jsonNode.withArray(HIGHQUALITY_THUMBNAIL_TAG);
            this.thumbnalImage = new ImageDetailDto();
            this.thumbnalImage.setUrl(baseUrl + HIGHQUALITY_THUMBNAIL_TAG);
            this.thumbnalImage.setDimension(sizeNode.get(0).intValue(), sizeNode.get(1).intValue());
        } else if (jsonNode.has(HIGHQUALITY_THUMBNAIL_TAG)) {
            ArrayNode sizeNode = jsonNode.withArray(HIGHQUALITY_THUMBNAIL_TAG);
            this.thumbnalImage = new ImageDetailDto();
            this.thumbnalImage.setUrl(baseUrl + HIGHQUALITY_THUMBNAIL_TAG);
            this.thumbnalImage.setDimension(sizeNode.get(0).intValue(), sizeNode.get(1).intValue());
        } else if (jsonNode.has(THUMBNAIL_TAG)) {
            ArrayNode sizeNode = jsonNode.withArray(THUMBNAIL_TAG);
            this.thumbnalImage = new ImageDetailDto();
            this.thumbnalImage.setUrl(baseUrl + THUMBNAIL_TAG);
            this.thumbnalImage.setDimension(sizeNode.get(0).intValue(), sizeNode.get(1).intValue());
        } else if (jsonNode.has(THUMBNAIL_TAG)) {
            ArrayNode sizeNode = jsonNode.withArray(THUMBNAIL_TAG);
            this.thumbnalImage = new ImageDetailDto();
            this.thumbnalImage.setUrl(baseUrl + THUMBNAIL_TAG);
            this.thumbnalImage.setDimension(sizeNode.get(0).intValue(), sizeNode.get(1).intValue());
        } else if (jsonNode.has(THUMBNAIL_OLD_TAG)) {
            ArrayNode sizeNode = jsonNode.withArray(THUMBNAIL_OLD_TAG);
            this.thumbnalImage = new ImageDetailDto();
            this.thumbnalImage.setUrl(baseUrl + THUMBNAIL_OLD_TAG);
            this.thumbnalImage.setDimension(sizeNode.get(0).intValue(), sizeNode.get(1).intValue());
        }

        // Full size preference order: rmfa.jpg, rmf.jpg, mfa.jpg, mf.jpg.
        if (jsonNode.has(ANDROID_HIGHQUALITY_FULL_SIZE_TAG)) {
            ArrayNode sizeNode = jsonNode.withArray(ANDROID_HIGHQUALITY_FULL_SIZE_TAG);
            this.fullSize = new ImageDetailDto();
            this.fullSize.setUrl(baseUrl + ANDROID_HIGHQUALITY_FULL_SIZE_TAG);
            this.fullSize.setDimension(sizeNode.get(0).intValue(), sizeNode.get(1).intValue());
        } else if (jsonNode.has(HIGHQUALITY_FULL_SIZE_TAG)) {
            ArrayNode sizeNode = jsonNode.withArray(HIGHQUALITY_FULL_SIZE_TAG);
            this.fullSize = new ImageDetailDto();
            this.fullSize.setUrl(baseUrl + HIGHQUALITY_FULL_SIZE_TAG);
            this.fullSize.setDimension(sizeNode.get(0).intValue(), sizeNode.get(1).intValue());
        } else if (jsonNode.has(ANDROID_FULL_SIZE_TAG)) {
            ArrayNode sizeNode = jsonNode.withArray(ANDROID_FULL_SIZE_TAG);
            this.fullSize = new ImageDetailDto();
            this.fullSize.setUrl(baseUrl + ANDROID_FULL_SIZE_TAG);
            this.fullSize.setDimension(sizeNode.get(0).intValue(), sizeNode.get(1).intValue());
        } else if (jsonNode.has(FULL_SIZE_TAG)) {
            ArrayNode sizeNode = jsonNode.withArray(FULL_SIZE_TAG);
            this.fullSize = new ImageDetailDto();
            this.fullSize.setUrl(baseUrl + FULL_SIZE_TAG);
            this.fullSize.setDimension(sizeNode.get(0).intValue(), sizeNode.get(1).intValue());
        }

        // morig.jpg is chosen over mo.jpg when both are present.
        if (jsonNode.has(ORIGINAL_TAG)) {
            ArrayNode sizeNode = jsonNode.withArray(ORIGINAL_TAG);
            this.originalImage = new ImageDetailDto();
            this.originalImage.setUrl(baseUrl + ORIGINAL_TAG);
            this.originalImage.setDimension(sizeNode.get(0).intValue(), sizeNode.get(1).intValue());
        } else if (jsonNode.has(ORIGINAL_OLD_TAG)) {
            ArrayNode sizeNode = jsonNode.withArray(ORIGINAL_OLD_TAG);
            this.originalImage = new ImageDetailDto();
            this.originalImage.setUrl(baseUrl + ORIGINAL_OLD_TAG);
            this.originalImage.setDimension(sizeNode.get(0).intValue(), sizeNode.get(1).intValue());
        }
    }

    public int getOrder() {
        return this.order;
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
     * Replaces the order read by addImages; calling addImages again resets it from the node.
     */
    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Only the normal slot is printed, so two images can print the same text while differing in
     * their other sizes or their order.
     */
    @Override
    public String toString() {
        return "Image [normalImage=" + normalImage + "]";
    }
}
