package com.lanrarex.shopexpert.search;

import com.google.gson.annotations.SerializedName;

/**
 * A street of a district (the right column of the area popup); id 0 is the client's "不限".
 */
public class RightPopModel {

    /**
     * 0 when the key is absent, which reads the same as the 不限 entry.
     */
    private int id;

    /**
     * Reads either streetName or street_name; if both appear, the last wins.
     */
    @SerializedName(value = "streetName", alternate = {"street_name"})
    private String streetName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }
}
