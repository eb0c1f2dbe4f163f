/*
 * Pairs a string key with an arbitrary payload object. Both fields are public and mutable.
 */
package com.lanrarex.shopexpert.utils;

public class Action {
    public String key;
    public Object data;

    public Action(String key, Object data) {
        this.key = key;
        this.data = data;
    }

}
