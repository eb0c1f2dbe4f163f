/*
 * Holds the filter dictionary for the demand list: districts with streets, industries with
 * sub-industries, rent ranges and area ranges. It uses its own nested types instead of
 * SearchModel's, so the two can drift apart. Street and sub-industry rows reuse RightPopModel and
 * RightPopNameModel, which accept both camel-case and underscore keys. Any list may be null when
 * the response omits it.
 */
package com.lanrarex.shopexpert.search;

import java.util.List;

/**
 * Filter dictionary of the demand list (rentals/searchs): districts, industries, rent and area ranges.
 */
public class SearchDemandModel {

    /**
     * Null until set; check it before reading any list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Drives the area popup. Each district gives the left column and its child list gives the
         * right column.
         */
        private List<CityBean> city;
        /**
         * Drives the industry popup in the same two-column way.
         */
        private List<TypesBean> types;
        /**
         * Rent ranges shown by name; the price string is what gets sent.
         */
        private List<PriceBean> price;
        /**
         * This MianjiBean has only id and name, with no separate mianji value, unlike
         * SearchModel's.
         */
        private List<MianjiBean> mianji;

        public List<CityBean> getCity() {
            return city;
        }

        public void setCity(List<CityBean> city) {
            this.city = city;
        }

        public List<TypesBean> getTypes() {
            return types;
        }

        public void setTypes(List<TypesBean> types) {
            this.types = types;
        }

        public List<PriceBean> getPrice() {
            return price;
        }

        public void setPrice(List<PriceBean> price) {
            this.price = price;
        }

        public List<MianjiBean> getMianji() {
            return mianji;
        }

        public void setMianji(List<MianjiBean> mianji) {
            this.mianji = mianji;
        }

        /**
         * A district with its streets.
         */
        public static class CityBean {

            /**
             * An int, 0 when absent.
             */
            private int id;
            /**
             * Unlike SearchModel.CityBean, there is no area_name alternate here, so only an
             * areaName key fills this field.
             */
            private String areaName;
            /**
             * RightPopModel accepts streetName or street_name for each street.
             */
            private List<RightPopModel> child;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public List<RightPopModel> getChild() {
                return child;
            }

            public void setChild(List<RightPopModel> child) {
                this.child = child;
            }
        }

        /**
         * An industry with its sub-types.
         */
        public static class TypesBean {

            /**
             * An int, 0 when absent.
             */
            private int id;
            private String name;
            /**
             * Each child reads its name from streetName or street_name.
             */
            private List<RightPopNameModel> child;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<RightPopNameModel> getChild() {
                return child;
            }

            public void setChild(List<RightPopNameModel> child) {
                this.child = child;
            }
        }

        /**
         * A rent range; price is the value sent as the filter ("8" is the custom range).
         */
        public static class PriceBean {

            /**
             * Display text of the range.
             */
            private String name;
            /**
             * Kept as a string and sent as-is, so compare it as text.
             */
            private String price;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        public static class MianjiBean {

            /**
             * With no mianji field, the id is the only value this row can send back.
             */
            private int id;
            /**
             * Display text of the range.
             */
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
