/*
 * Jackson model for the gallery widget, which holds a list of image URL strings.
 */
package net.brasaro.go.placedetail.pojo.fixdestination.service;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GalleryWidgetResult implements Serializable {
    /**
     * Starts as an empty list, so a response without "ImageURLs" still gives an empty list rather
     * than null. The getter returns this list itself.
     */
    @JsonProperty("ImageURLs")
    private List<String> mImageURLs = new ArrayList<>();

    public List<String> getImageURLs() {
        return mImageURLs;
    }
}
