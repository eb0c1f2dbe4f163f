/*
 * Carries one page of the shops whose contact the user has viewed: data holds the page total and
 * the list of shop entries. As in the demand history, every member is a plain field with a getter
 * and setter, and the list getters return the stored List itself rather than a copy. Missing
 * values stay at Java defaults: null for strings and lists, 0 for ints.
 */
package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * Shops whose contact the user has viewed (user.historys/index, type 1), one page.
 */
public class HisListDataModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Page count for this history; 0 if absent.
         */
        private int allpage;
        private List<ListBean> list;

        public int getAllpage() {
            return allpage;
        }

        public void setAllpage(int allpage) {
            this.allpage = allpage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A shop whose contact the user viewed; ck_time is when it was viewed, peitao its facility tags.
         */
        public static class ListBean {

            /**
             * Shop id; 0 when unset.
             */
            private int id;
            /**
             * Image is stored exactly as received, and nothing here turns it into a full address.
             */
            private String img;
            private String title;
            /**
             * Area and price stay strings, so unit or placeholder text is not lost to number
             * parsing.
             */
            private String square;
            private String price;
            private String shoptype;
            /**
             * State text for the shop, passed through unchanged.
             */
            private String isdo;
            private String city_name;
            private String area_name;
            private String ck_time;
            /**
             * Facility tag names; null when never set, so check before iterating. The list
             * returned is the same object held here.
             */
            private List<String> peitao;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSquare() {
                return square;
            }

            public void setSquare(String square) {
                this.square = square;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getShoptype() {
                return shoptype;
            }

            public void setShoptype(String shoptype) {
                this.shoptype = shoptype;
            }

            public String getIsdo() {
                return isdo;
            }

            public void setIsdo(String isdo) {
                this.isdo = isdo;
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

            public String getCk_time() {
                return ck_time;
            }

            public void setCk_time(String ck_time) {
                this.ck_time = ck_time;
            }

            public List<String> getPeitao() {
                return peitao;
            }

            public void setPeitao(List<String> peitao) {
                this.peitao = peitao;
            }
        }
    }
}
