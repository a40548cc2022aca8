/*
 * Plain holder for one place record of a pricing response, with getters and setters and no
 * validation of any value.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3;

/**
 * A place of a pricing response. id and parent_id are numeric ids inside the response; alt_id is
 * the place code used by the models. Ints are primitives, so an unset one reads 0.
 */
public class PlaceDto {
    private int id;
    /**
     * Because an unset int also reads 0, a parent_id of 0 cannot be told apart from one that was
     * never set.
     */
    private int parent_id;
    /**
     * Unlike the two numeric ids, alt_id is a String and stays null until set.
     */
    private String alt_id;
    private String name;
    /**
     * type is a free string such as "Airport" or "City"; no allowed values are checked here.
     */
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getAlt_id() {
        return alt_id;
    }

    public void setAlt_id(String alt_id) {
        this.alt_id = alt_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Compare by string content, since the value is not held as an enum.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
