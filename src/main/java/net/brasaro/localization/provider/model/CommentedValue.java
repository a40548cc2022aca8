/*
 * Maps one JSON translation entry to an immutable pair of strings, for Jackson to read and to
 * write.
 */
package net.brasaro.localization.provider.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One translation entry: the translated text and the translator's comment, read and written as
 * {"comment": "...", "value": "..."}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentedValue {

    private final String comment;
    private final String value;

    /**
     * Jackson builds the object through this annotated constructor; a key missing from the JSON
     * arrives as null.
     */
    public CommentedValue(@JsonProperty("comment") String comment,
                          @JsonProperty("value") String value) {
        this.comment = comment;
        this.value = value;
    }

    /**
     * The annotated getters give the same two key names when the entry is written back.
     */
    @JsonProperty("comment")
    public String getComment() {
        return comment;
    }

    @JsonProperty("value")
    public String getValue() {
        return value;
    }
}
