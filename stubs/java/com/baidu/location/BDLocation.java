// Stand-in for the Baidu Location SDK (not served; a location device): one location result.
package com.baidu.location;

public class BDLocation {

    private final String city;
    private final String locTypeDescription;

    BDLocation(String city, String locTypeDescription) {
        this.city = city;
        this.locTypeDescription = locTypeDescription;
    }

    public String getCity() {
        return city;
    }

    public String getLocTypeDescription() {
        return locTypeDescription;
    }

    /**
     * Here the city; the SDK gives a description of the place.
     */
    public String getLocationDescribe() {
        return city;
    }

}
