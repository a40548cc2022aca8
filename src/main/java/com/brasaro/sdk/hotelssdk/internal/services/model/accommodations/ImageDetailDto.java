package com.brasaro.sdk.hotelssdk.internal.services.model.accommodations;

/**
 * One size variant of a hotel image: the relative URL and its pixel dimensions. Filled by
 * ImageDto.addImages, not bound by Jackson.
 */
public class ImageDetailDto {

    private String url;
    private int width;
    private int height;

    public ImageDetailDto() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Takes the two numbers of a size array in their response order: width, then height.
     */
    public void setDimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "ImageDetailDto{" +
                "url='" + url + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
