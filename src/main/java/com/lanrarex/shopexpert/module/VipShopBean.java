package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * 精选/置顶 packages (user.jz/index): seo_title is the price, seo_keys the number of days, zt the
 * kind ("1" 精选, "2" 置顶), id the package sent with the order.
 */
public class VipShopBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        /**
         * Both stay text; the price and day count must be parsed before any arithmetic.
         */
        private String seo_title;
        private String seo_keys;
        /**
         * A string, so compare with "1" and "2" as text; an absent key leaves it null, matching
         * neither kind.
         */
        private String zt;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSeo_title() {
            return seo_title;
        }

        public void setSeo_title(String seo_title) {
            this.seo_title = seo_title;
        }

        public String getSeo_keys() {
            return seo_keys;
        }

        public void setSeo_keys(String seo_keys) {
            this.seo_keys = seo_keys;
        }

        public String getZt() {
            return zt;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }
    }
}
