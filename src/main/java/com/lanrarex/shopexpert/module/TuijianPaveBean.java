/*
 * Holds one page of matched shops, nested three levels deep: data, then info, then the list of
 * shops plus the page count. A caller has to walk getData().getInfo().getList(), and any of those
 * steps may be null when the response omits it. Each shop row keeps its display values as strings
 * and its badge flags as ints, so no parsing or formatting happens here.
 */
package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * Shops matching the saved match tags, one page: {data:{info:{allpage, list:[...]}}}.
 */
public class TuijianPaveBean {

    /**
     * Null until set; check it before calling getInfo().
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
         * A separate wrapper level, so paging data sits one step below data rather than directly
         * in it.
         */
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {

            /**
             * Total number of pages. As an int it reads 0 when the key is absent.
             */
            private int allpage;
            /**
             * The shops on this page only. It may be null or empty, so append to an existing list
             * rather than replacing it when more pages load.
             */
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
             * A matched shop; jing, tag, zhi and rec_position are badge flags (1 = shown).
             */
            public static class ListBean {

                /**
                 * An int id, 0 if absent, which is the value to pass when opening the shop.
                 */
                private int id;
                private String img;
                private String title;
                /**
                 * Area and rent are strings as sent, so any arithmetic or sorting needs a parse
                 * that can fail on non-numeric text.
                 */
                private String square;
                private String price;
                private String shoptype;
                /**
                 * A string, not a boolean or int, so compare its text rather than testing its
                 * truth.
                 */
                private String isdo;
                private String city_name;
                private String area_name;
                /**
                 * Plain facility names, unlike the {id, name} option lists elsewhere, so they can
                 * be shown directly without a lookup.
                 */
                private List<String> peitao;
                /**
                 * Each flag is an int and reads 0 when absent. For example, jing 1 with zhi 0
                 * shows the first badge but not the third.
                 */
                private int jing;
                private int tag;
                private int zhi;
                /**
                 * Same convention as the flags above: 0 when absent means the badge is hidden.
                 */
                private int rec_position;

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

                public List<String> getPeitao() {
                    return peitao;
                }

                public void setPeitao(List<String> peitao) {
                    this.peitao = peitao;
                }

                public int getJing() {
                    return jing;
                }

                public void setJing(int jing) {
                    this.jing = jing;
                }

                public int getTag() {
                    return tag;
                }

                public void setTag(int tag) {
                    this.tag = tag;
                }

                public int getZhi() {
                    return zhi;
                }

                public void setZhi(int zhi) {
                    this.zhi = zhi;
                }

                public int getRec_position() {
                    return rec_position;
                }

                public void setRec_position(int rec_position) {
                    this.rec_position = rec_position;
                }
            }
        }
    }
}
