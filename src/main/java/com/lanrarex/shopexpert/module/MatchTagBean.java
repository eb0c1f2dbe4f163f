/*
 * Holds the tag lists used to match shops: eight lists under data, covering price, area, feature,
 * shop type, decoration, facilities, floor and payment. Each list item is an int id with a name.
 * Six item classes are declared with identical fields, and the decoration and floor lists both use
 * LoucengBean. Nothing is derived or checked; the getters return the stored lists, which are null
 * until set. Because ids here are ints, a missing id reads as 0.
 */
package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * Match tags for shops (user.types/index, types 2): price, area, feature, shop type, decoration,
 * facilities, floor and payment options.
 */
public class MatchTagBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each list is [{id, name}]; zhuangxiu shares the LoucengBean shape.
     */
    public static class DataBean {

        /**
         * Rent ranges, each an int id plus a display name.
         */
        private List<PriceBean> price;
        /**
         * Area ranges, in the same id and name form.
         */
        private List<MianjiBean> mianji;
        /**
         * Feature tags. ShoptsBean and ShoptypeBean have the same fields but are separate types,
         * so their lists are not interchangeable in Java.
         */
        private List<ShoptsBean> shopts;
        private List<ShoptypeBean> shoptype;
        /**
         * Decoration options reuse the floor item type, so a change to LoucengBean changes both
         * lists.
         */
        private List<LoucengBean> zhuangxiu;
        /**
         * Facility options, separate from the floor and decoration lists.
         */
        private List<MatchingBean> matching;
        private List<LoucengBean> louceng;
        /**
         * Payment options.
         */
        private List<FsczBean> fscz;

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

        public List<ShoptsBean> getShopts() {
            return shopts;
        }

        public void setShopts(List<ShoptsBean> shopts) {
            this.shopts = shopts;
        }

        public List<ShoptypeBean> getShoptype() {
            return shoptype;
        }

        public void setShoptype(List<ShoptypeBean> shoptype) {
            this.shoptype = shoptype;
        }

        public List<LoucengBean> getZhuangxiu() {
            return zhuangxiu;
        }

        public void setZhuangxiu(List<LoucengBean> zhuangxiu) {
            this.zhuangxiu = zhuangxiu;
        }

        public List<MatchingBean> getMatching() {
            return matching;
        }

        public void setMatching(List<MatchingBean> matching) {
            this.matching = matching;
        }

        public List<LoucengBean> getLouceng() {
            return louceng;
        }

        public void setLouceng(List<LoucengBean> louceng) {
            this.louceng = louceng;
        }

        public List<FsczBean> getFscz() {
            return fscz;
        }

        public void setFscz(List<FsczBean> fscz) {
            this.fscz = fscz;
        }

        public static class PriceBean {

            /**
             * An int field cannot be null, so an absent id and an id of 0 look the same.
             */
            private int id;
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

        public static class MianjiBean {

            private int id;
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

        public static class ShoptsBean {

            private int id;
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

        public static class ShoptypeBean {

            private int id;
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

        public static class LoucengBean {

            /**
             * Serves both the floor and the decoration lists. An id alone does not say which list
             * it came from, so keep the list together with the id.
             */
            private int id;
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

        public static class MatchingBean {

            private int id;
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

        public static class FsczBean {

            /**
             * Payment option id, an int like every other id in this bean.
             */
            private int id;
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
