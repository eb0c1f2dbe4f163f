/*
 * Models one province from the bundled province file as a name plus nested cities, each with a
 * list of area names. This gives the three levels of a linked picker. The province implements the
 * picker library's item interface so it can be shown in the first column. Cities and areas are
 * plain data, and a caller builds the second and third columns from them.
 */
package com.lanrarex.shopexpert.province_picker;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One province of assets/province.json: its name and its cities, each with its areas.
 */
public class JsonBean implements IPickerViewData {

    /**
     * Null if the file entry has no name, and getPickerViewText then returns null.
     */
    private String name;
    /**
     * The field is named city while its accessors say CityList. A reader that maps JSON keys to
     * fields looks for the key city.
     */
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    /**
     * The text the picker shows for this province.
     */
    @Override
    public String getPickerViewText() {
        // Returns the stored name unchanged, so what the first column displays is exactly this
        // field.
        return name;
    }

    public static class CityBean {
        private String name;
        /**
         * Area names as plain strings, ready to use as the third column. An empty or absent list
         * leaves that column empty for this city.
         */
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
