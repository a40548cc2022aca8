/*
 * Domain model of one trending destination, filled through setters by the data-layer mapper and
 * holding the nested Image and PriceEstimate value classes. All three classes define equality
 * field by field with EqualsBuilder. Each requires the other object to have exactly the same
 * runtime class, so a subclass instance never equals a base-class instance. Their toString methods
 * produce multi-line, labelled dumps, and the destination's dump embeds the nested objects' own
 * dumps.
 */
package net.brasaro.flights.trending.domain;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;

public class TrendingDestination {

    private String id;
    private String type;
    private String name;
    /**
     * Order matters: equals compares these images position by position.
     */
    private List<Image> images;
    private String explanation;
    /**
     * Null when the source entity had no estimate, since the mapper passes null through.
     */
    private PriceEstimate priceEstimate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public PriceEstimate getPriceEstimate() {
        return priceEstimate;
    }

    public void setPriceEstimate(PriceEstimate priceEstimate) {
        this.priceEstimate = priceEstimate;
    }

    /**
     * Compares id, type, explanation, price estimate, name and images; both image lists must be
     * non-null because they are turned into arrays.
     */
    @Override
    public boolean equals(Object o){
        boolean result = false;

        if(o!=null) {
            if (o == this) {
                result = true;
            } else if (o.getClass() == getClass()) {
                TrendingDestination rhs = (TrendingDestination) o;
                // The image arrays are compared element by element with Image.equals, so two lists
                // holding the same two images in swapped order make the destinations unequal;
                // priceEstimate is compared with PriceEstimate.equals and may be null on both
                // sides.
                result = new EqualsBuilder()
                        .append(id, rhs.id)
                        .append(type, rhs.type)
                        .append(explanation, rhs.explanation)
                        .append(priceEstimate, rhs.priceEstimate)
                        .append(name, rhs.name)
                        .append(images.toArray(), rhs.images.toArray())
                        .isEquals();
            }
        }

        return result;
    }

    /**
     * Lists the fields one per line between banner lines, with priceEstimate and each image
     * expanding through their own toString; name and images are dereferenced, so both must be
     * non-null here.
     */
    @Override
    public String toString(){
        String idLine = "id=" + this.id + "\n";
        String typeLine = "type=" + this.type + "\n";
        String explanationLine = "explanation=" + this.explanation + "\n";
        String priceEstimateLine = "priceEstimate=" + this.priceEstimate+ "\n";
        String nameLine = "name=" + this.name.toString() + "\n";
        String imagesLine = "images=" + this.images.toString() + "\n";

        return "***** Trending Destination Model Details *****\n" +
                idLine +
                typeLine +
                explanationLine +
                priceEstimateLine +
                nameLine +
                imagesLine +
                "*****************************";
    }

    /**
     * Image description holding a URL, a MIME type and its dimensions; width and height stay 0
     * when never set.
     */
    public static class Image{
        private String url;
        private String mimeType;
        private int height;
        private int width;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMimeType() {
            return mimeType;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        /**
         * Equal when URL, MIME type, width and height all match; URL or MIME type may be null on
         * both sides and still count as equal.
         */
        @Override
        public boolean equals(Object o){
            boolean result = false;

            if(o!=null) {
                if (o == this) {
                    result = true;
                } else if (o.getClass() == getClass()) {
                    Image rhs = (Image) o;
                    result = new EqualsBuilder()
                            .append(url, rhs.url)
                            .append(mimeType, rhs.mimeType)
                            .append(width, rhs.width)
                            .append(height, rhs.height)
                            .isEquals();
                }
            }

            return result;
        }

        /**
         * The leading and trailing newlines set each image off as its own block inside the list's
         * bracketed, comma-separated output.
         */
        @Override
        public String toString() {
            String urlLine = "url=" + this.url + "\n";
            String mimeTypeLine = "mimeType=" + this.mimeType + "\n";
            String widthLine = "width=" + this.width + "\n";
            String heightLine = "height=" + this.height + "\n";

            return "\n***** Image Details *****\n" +
                    urlLine +
                    mimeTypeLine +
                    widthLine +
                    heightLine +
                    "*****************************\n";
        }
    }

    /**
     * Price estimate with a numeric value and a free-form partialData string; value stays 0.0 when
     * never set.
     */
    public static class PriceEstimate{
        private String partialData;
        private double value;

        public String getPartialData() {
            return partialData;
        }

        public void setPartialData(String partialData) {
            this.partialData = partialData;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

        @Override
        public boolean equals(Object o){
            boolean result = false;

            if(o!=null) {
                if (o == this) {
                    result = true;
                } else if (o.getClass() == getClass()) {
                    PriceEstimate rhs = (PriceEstimate) o;
                    // EqualsBuilder compares the doubles through Double.doubleToLongBits, so NaN
                    // equals NaN while 0.0 and -0.0 count as different.
                    result = new EqualsBuilder()
                            .append(partialData, rhs.partialData)
                            .append(value, rhs.value)
                            .isEquals();
                }
            }

            return result;
        }

        /**
         * Starts with a newline so the block begins on its own line when embedded after the
         * destination's priceEstimate label.
         */
        @Override
        public String toString() {
            String partialDataLine = "partialData=" + this.partialData+ "\n";
            String valueLine = "value=" + this.value + "\n";

            return "\n***** PricaEstimate Details *****\n" +
                    partialDataLine +
                    valueLine +
                    "*****************************\n";
        }
    }
}
