/*
 * Holds one page of the collected-shops reply as plain mutable fields. The outer object owns a
 * DataBean, and that DataBean owns the page count and the list of ZcBean entries. Field names
 * mirror the keys shown in the class comment. No getter or setter here validates, copies or
 * defaults anything.
 */
package com.lanrarex.shopexpert.view.mine;

import java.util.List;

/**
 * The user's collected shops (user.Story/details), one page: {data:{allpage, zc:[...]}}.
 */
public class CollctionBean {

    /**
     * Null until setData runs, so code reading getData().getZc() must handle a reply that has no
     * data object.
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
         * A primitive int, so it reads 0 rather than null when the reply never set it.
         */
        private int allpage;
        /**
         * The entries for this page. It stays null, not empty, until set, so a loop over it needs
         * a null check first.
         */
        private List<ZcBean> zc;

        public int getAllpage() {
            return allpage;
        }

        public void setAllpage(int allpage) {
            this.allpage = allpage;
        }

        public List<ZcBean> getZc() {
            return zc;
        }

        public void setZc(List<ZcBean> zc) {
            this.zc = zc;
        }

        /**
         * A collected shop; id is the shop id opened on click.
         */
        public static class ZcBean {

            /**
             * The only primitive in the entry: an unset id reads 0, while every other unset field
             * reads null.
             */
            private int id;
            private String img;
            private String title;
            /**
             * mianji and price are kept as Strings, so whatever text arrives is stored and
             * returned unchanged, with no parsing or unit handling here.
             */
            private String mianji;
            private String price;
            private String shoptype;
            private String onecate;
            private String isdo;
            private String city_name;
            private String area_name;
            private String street_name;
            /**
             * peitao is the one list field of an entry. It is null until set, and the setter keeps
             * the caller's list object rather than a copy.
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

            public String getShoptype() {
                return shoptype;
            }

            public void setShoptype(String shoptype) {
                this.shoptype = shoptype;
            }

            public String getOnecate() {
                return onecate;
            }

            public void setOnecate(String onecate) {
                this.onecate = onecate;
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

            public String getStreet_name() {
                return street_name;
            }

            public void setStreet_name(String street_name) {
                this.street_name = street_name;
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
