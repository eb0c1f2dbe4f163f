package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * Response of the home page's "换一批" call: a fresh batch of recommended shops.
 */
public class AnotherModel {

    /**
     * Null until set. No empty list is made here.
     */
    private List<MainbottomModel> data;

    public List<MainbottomModel> getData() {
        return data;
    }

    public void setData(List<MainbottomModel> data) {
        this.data = data;
    }
}
