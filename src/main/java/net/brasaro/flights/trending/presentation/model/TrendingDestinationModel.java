/*
 * A mutable holder that the presentation layer fills through setters; every field starts null. The
 * nested Image keeps only the url and pixel size, not the mime type the entity also carries.
 */
package net.brasaro.flights.trending.presentation.model;

/**
 * What the trending list shows for one destination: its id, its name and at most one image,
 * which is null when the destination has none.
 */
public class TrendingDestinationModel {

    private String id;
    private String name;
    /**
     * Holds a single image, so code that maps from a list of images has to choose one or leave
     * this null.
     */
    private Image image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    /**
     * Image reference with its pixel size; width and height are 0 when never set.
     */
    public static class Image {
        private String url;
        /**
         * Stored as ints; code that computes an aspect ratio as width / height has to handle a
         * height of 0.
         */
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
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
}
