/*
 * Plain holder of an entry's id, name and picture, all strings, with one getter and setter per
 * field and no checks, so any value, null included, is stored as given.
 */
package com.lanrarex.shopexpert.module;

/**
 * One entry of the home page's function grid, built on the client.
 */
public class CategoryModel {

    private String category_id;

    private String category_name;

    private String category_pic;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_pic() {
        return category_pic;
    }

    public void setCategory_pic(String category_pic) {
        this.category_pic = category_pic;
    }
}
