/*
 * Binds one named entry of a Result: a text, a value and a highlighting list in which each inner
 * list is a group of integers. Jackson maps the keys onto the fields and skips unknown ones.
 */
package net.brasaro.autosuggestsdk.internal.services.model.autosuggest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Default {
    /**
     * Starts as an empty list, so an object without a highlighting key yields no groups instead of
     * null.
     */
    @JsonProperty("highlighting")
    private ArrayList<ArrayList<Integer>> mHighlighting = new ArrayList<ArrayList<Integer>>();

    @JsonProperty("text")
    private String mText;

    @JsonProperty("value")
    private String mValue;

    @JsonProperty("highlighting")
    public ArrayList<ArrayList<Integer>> getHighlighting() {
        return mHighlighting;
    }

    @JsonProperty("highlighting")
    public void setHighlighting(ArrayList<ArrayList<Integer>> mHighlighting) {
        this.mHighlighting = mHighlighting;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String mValue) {
        this.mValue = mValue;
    }

    public String getText() {
        return mText;
    }

    public void setText(String mText) {
        this.mText = mText;
    }

}
