/*
 * Three levels of plain holders mirror the response. The outer class holds data, DataBean holds
 * the demand (info) and its recommendations, and InfoBean holds the demand's fields. None of the
 * setters check or copy anything, so every object field starts null, and hits and sc start at 0,
 * until a setter runs.
 */
package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * One demand's details (rentals/details): {data:{info:{...}, recommends:[MainDemandModel]}}.
 */
public class DemandDetailsModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * recommends are other demands shown under the details.
     */
    public static class DataBean {

        /**
         * Null until set, in which case there is no demand to show.
         */
        private InfoBean info;
        /**
         * Uses the same MainDemandModel type as the list pages, so one row layout can show both;
         * the setter stores the given list itself, not a copy.
         */
        private List<MainDemandModel> recommends;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<MainDemandModel> getRecommends() {
            return recommends;
        }

        public void setRecommends(List<MainDemandModel> recommends) {
            this.recommends = recommends;
        }

        /**
         * The demand itself; sc is non-zero when the user has collected it.
         */
        public static class InfoBean {

            private String title;
            private String create_time;
            /**
             * An int, so a hit count arrives as a number and defaults to 0.
             */
            private int hits;
            /**
             * mianji and price are kept as strings; nothing here parses or formats them.
             */
            private String mianji;
            private String price;
            private String cateone;
            /**
             * city_name, area_name and street_name are three separate strings; joining them into
             * one address is left to the caller.
             */
            private String city_name;
            private String area_name;
            private String street_name;
            /**
             * Starts at 0, which by the rule above reads as not collected until setSc runs.
             */
            private int sc;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getHits() {
                return hits;
            }

            public void setHits(int hits) {
                this.hits = hits;
            }

            public String getMianji() {
                return mianji;
            }

            public void setMianji(String mianji) {
                this.mianji = mianji;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCateone() {
                return cateone;
            }

            public void setCateone(String cateone) {
                this.cateone = cateone;
            }

            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public String getArea_name() {
                return area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }

            public String getStreet_name() {
                return street_name;
            }

            public void setStreet_name(String street_name) {
                this.street_name = street_name;
            }

            public int getSc() {
                return sc;
            }

            public void setSc(int sc) {
                this.sc = sc;
            }
        }
    }
}
