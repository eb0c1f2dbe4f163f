package com.lanrarex.shopexpert.base;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries the chosen tag positions (row index to tag index) of the condition search through an
 * Intent bundle.
 */
public class SerializableHashMap implements Serializable {

    /**
     * Only a serializable Map can pass through the bundle. HashMap is one, and so are the Integers
     * inside.
     */
    private Map<Integer, Integer> map;

    public Map<Integer, Integer> getMap() {
        return map;
    }

    public void setMap(Map<Integer, Integer> map) {
        this.map = map;
    }
}
