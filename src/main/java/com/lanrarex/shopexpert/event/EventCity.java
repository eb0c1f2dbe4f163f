/*
 * Event carrying the chosen city name, fixed at construction.
 */
package com.lanrarex.shopexpert.event;

/**
 * 城市已选择
 */
public class EventCity {

    private final String cityName;

    public EventCity(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }
}
