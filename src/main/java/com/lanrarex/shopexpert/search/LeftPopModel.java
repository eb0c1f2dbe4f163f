package com.lanrarex.shopexpert.search;

/**
 * An entry of a two-column popup's left column (a district or an industry).
 */
public class LeftPopModel {

    /**
     * A String id, while the right-column models use int ids.
     */
    private String id;

    private String name;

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
}
