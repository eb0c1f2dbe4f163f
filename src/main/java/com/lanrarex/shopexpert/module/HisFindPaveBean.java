/*
 * Carries one page of the demands whose contact the user has viewed, wrapped as data with the page
 * total and the item list. The classes only store and return values. The list getter returns the
 * same List object that was set, so changes made through it show up in this bean. Unset reference
 * fields stay null, and allpage and id stay 0.
 */
package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * Demands whose contact the user has viewed (user.historys/index, type 2), one page.
 */
public class HisFindPaveBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Number of pages available; 0 if it was never set.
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
         * A demand whose contact the user viewed; ck_time is when it was viewed.
         */
        public static class ListBean {

            /**
             * Demand id; 0 means it was never set.
             */
            private int id;
            private String title;
            /**
             * Area and price are kept as strings, so range or unit text comes through unchanged,
             * and nothing here checks that they are numeric.
             */
            private String mianji;
            private String price;
            private String cateone;
            private String city_name;
            /**
             * View time as text; items are held in the order the list was set, and nothing here
             * sorts them by this value.
             */
            private String ck_time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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

            public String getCk_time() {
                return ck_time;
            }

            public void setCk_time(String ck_time) {
                this.ck_time = ck_time;
            }
        }
    }
}
