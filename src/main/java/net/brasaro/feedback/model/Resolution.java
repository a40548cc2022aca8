/*
 * A serializable width and height pair in pixels with plain getters and setters; both values stay
 * 0 after the no-argument constructor until set.
 */
package net.brasaro.feedback.model;

import java.io.Serializable;

/**
 * Screen size in pixels, sent with the feedback device info. The field names are the JSON keys.
 */
public class Resolution implements Serializable {
    /**
     * No range check: negative or zero sizes are stored as given.
     */
    int width;
    int height;

    /**
     * No-argument constructor for Gson.
     */
    public Resolution() {
    }

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
