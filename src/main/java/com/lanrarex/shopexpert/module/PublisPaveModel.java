/*
 * Holds one page of the user's own shops as plain holders: the outer object wraps a DataBean with
 * a page count, a row count and ListBean rows. Unlike the other shop lists it uses its own row
 * type, which adds int flags for 安选, 精选 and 置顶 and a refund state next to the card fields. Getters
 * return what setters stored, so ints read 0 and objects null when unset.
 */
package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * The user's own published shops (user.shop/index), one page: {data:{allpage, num, list:[...]}}.
 */
public class PublisPaveModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int allpage;
        /**
         * Stored apart from allpage; nothing here ties it to list.size(), which counts only the
         * rows of this page.
         */
        private int num;
        private List<ListBean> list;

        public int getAllpage() {
            return allpage;
        }

        public void setAllpage(int allpage) {
            this.allpage = allpage;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One of the user's own shops. tag, jing and zhi are the 安选, 精选 and 置顶 flags (1 = on); zt is the
         * refund state: 0 申请退款, 1 退款中, 2 退款成功.
         */
        public static class ListBean {

            /**
             * An int, while IdentityBean's uid is a String, so keep the types apart when matching
             * shops.
             */
            private int id;
            private String img;
            private String title;
            /**
             * Text, so parse before arithmetic; parsing throws on empty or non-numeric values.
             */
            private String price;
            private String square;
            private String city_name;
            private String area_name;
            private String create_time;
            /**
             * Raw text; its values are not defined here, unlike the int flags below.
             */
            private String status;
            private List<String> peitao;
            /**
             * Only 1 means on, per the class comment; since an unset int reads 0, a missing flag
             * reads as off, and the same holds for jing and zhi.
             */
            private int tag;
            private int jing;
            private int zhi;
            /**
             * An unset value reads 0, the 申请退款 state, so a row whose refund state never arrived
             * looks like one that can still request a refund.
             */
            private int zt;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSquare() {
                return square;
            }

            public void setSquare(String square) {
                this.square = square;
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

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public List<String> getPeitao() {
                return peitao;
            }

            public void setPeitao(List<String> peitao) {
                this.peitao = peitao;
            }

            public int getTag() {
                return tag;
            }

            public void setTag(int tag) {
                this.tag = tag;
            }

            public int getJing() {
                return jing;
            }

            public void setJing(int jing) {
                this.jing = jing;
            }

            public int getZhi() {
                return zhi;
            }

            public void setZhi(int zhi) {
                this.zhi = zhi;
            }

            public int getZt() {
                return zt;
            }

            public void setZt(int zt) {
                this.zt = zt;
            }
        }
    }
}
