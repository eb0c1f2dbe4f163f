/*
 * Holds the full filter dictionary for the shop list: districts with streets, industries with
 * sub-industries, nine {id, name} option lists, and three range lists. The option lists share
 * OptionBean, so one adapter can show any of them, and each selection sends back the option's id.
 * The range lists instead send back a dedicated string field. Any list may be null when its key is
 * missing.
 */
package com.lanrarex.shopexpert.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the shop filter dictionary: the districts of the city, the industries, the ranges
 * and the option lists of the "more" filters.
 */
public class SearchModel {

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

    /**
     * Every filter list. zhuangxiu is read as LoucengBean by its callers.
     */
    public static class DataBean {

        /**
         * Feeds the area popup. The left column shows districts and the right column shows each
         * one's child streets.
         */
        private List<CityBean> city;

        /**
         * Feeds the industry popup in the same two-column way.
         */
        private List<TypesBean> types;

        /**
         * The lists from here down through shoptype use the OptionBean subtypes, so each one sends
         * back an int id.
         */
        private List<ShoptsBean> shopts;

        private List<FsczBean> fscz;

        private List<DirectionBean> direction;

        private List<LoucengBean> louceng;

        private List<ShoplxBean> shoplx;

        private List<IsfengeBean> isfenge;

        private List<LeaseTypeBean> lease_type;

        private List<MatchingBean> matching;

        /**
         * Declared with LoucengBean, so it parses exactly like the floor list, into the same {id,
         * name} shape.
         */
        private List<LoucengBean> zhuangxiu;

        private List<ShoptypeBean> shoptype;

        /**
         * The ranges differ from the option lists: mianji sends back a string field, and zprice
         * and price have no id at all.
         */
        private List<MianjiBean> mianji;

        private List<ZpriceBean> zprice;

        private List<PriceBean> price;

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

        public List<ShoptsBean> getShopts() {
            return shopts;
        }

        public void setShopts(List<ShoptsBean> shopts) {
            this.shopts = shopts;
        }

        public List<FsczBean> getFscz() {
            return fscz;
        }

        public void setFscz(List<FsczBean> fscz) {
            this.fscz = fscz;
        }

        public List<DirectionBean> getDirection() {
            return direction;
        }

        public void setDirection(List<DirectionBean> direction) {
            this.direction = direction;
        }

        public List<LoucengBean> getLouceng() {
            return louceng;
        }

        public void setLouceng(List<LoucengBean> louceng) {
            this.louceng = louceng;
        }

        public List<ShoplxBean> getShoplx() {
            return shoplx;
        }

        public void setShoplx(List<ShoplxBean> shoplx) {
            this.shoplx = shoplx;
        }

        public List<IsfengeBean> getIsfenge() {
            return isfenge;
        }

        public void setIsfenge(List<IsfengeBean> isfenge) {
            this.isfenge = isfenge;
        }

        public List<LeaseTypeBean> getLease_type() {
            return lease_type;
        }

        public void setLease_type(List<LeaseTypeBean> lease_type) {
            this.lease_type = lease_type;
        }

        public List<MatchingBean> getMatching() {
            return matching;
        }

        public void setMatching(List<MatchingBean> matching) {
            this.matching = matching;
        }

        public List<LoucengBean> getZhuangxiu() {
            return zhuangxiu;
        }

        public void setZhuangxiu(List<LoucengBean> zhuangxiu) {
            this.zhuangxiu = zhuangxiu;
        }

        public List<ShoptypeBean> getShoptype() {
            return shoptype;
        }

        public void setShoptype(List<ShoptypeBean> shoptype) {
            this.shoptype = shoptype;
        }

        public List<MianjiBean> getMianji() {
            return mianji;
        }

        public void setMianji(List<MianjiBean> mianji) {
            this.mianji = mianji;
        }

        public List<ZpriceBean> getZprice() {
            return zprice;
        }

        public void setZprice(List<ZpriceBean> zprice) {
            this.zprice = zprice;
        }

        public List<PriceBean> getPrice() {
            return price;
        }

        public void setPrice(List<PriceBean> price) {
            this.price = price;
        }

        /**
         * A district of the chosen city with its streets.
         */
        public static class CityBean {

            private int id;

            /**
             * Accepts either areaName or area_name. If a row carries both keys, the one that
             * appears later in the JSON wins.
             */
            @SerializedName(value = "areaName", alternate = {"area_name"})
            private String areaName;

            /**
             * Streets of this district. RightPopModel accepts streetName or street_name.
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
         * An industry with its sub-industries.
         */
        public static class TypesBean {

            private int id;

            private String name;

            /**
             * Sub-industries of this industry. Each reads its name from streetName or street_name.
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
         * An {id, name} option; the id is sent back as the filter value.
         */
        public static class OptionBean {

            /**
             * An int, 0 when absent, so a missing id sends 0 as the filter value.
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

        /**
         * 特色 (features).
         */
        public static class ShoptsBean extends OptionBean {
        }

        /**
         * 分时出租 (time-share letting).
         */
        public static class FsczBean extends OptionBean {
        }

        /**
         * 朝向 (orientation).
         */
        public static class DirectionBean extends OptionBean {
        }

        /**
         * 楼层 (floor); also the decoration options.
         */
        public static class LoucengBean extends OptionBean {
        }

        /**
         * 商铺性质 (tenure).
         */
        public static class ShoplxBean extends OptionBean {
        }

        /**
         * 是否分割 (divisible).
         */
        public static class IsfengeBean extends OptionBean {
        }

        /**
         * 出租方式 (letting mode).
         */
        public static class LeaseTypeBean extends OptionBean {
        }

        /**
         * 配套 (facilities).
         */
        public static class MatchingBean extends OptionBean {
        }

        /**
         * 商铺类型 (shop type).
         */
        public static class ShoptypeBean extends OptionBean {
        }

        /**
         * An area range; its mianji value (not the id) is sent back as the filter.
         */
        public static class MianjiBean {

            /**
             * Row identity only, since the filter uses mianji below.
             */
            private int id;

            private String name;

            /**
             * For example, a row named for a 50–100 m² range shows its name and sends this string,
             * not its id.
             */
            private String mianji;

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

            public String getMianji() {
                return mianji;
            }

            public void setMianji(String mianji) {
                this.mianji = mianji;
            }
        }

        /**
         * A transfer-fee range; its total_price value is sent back as the filter.
         */
        public static class ZpriceBean {

            private String name;

            /**
             * A string sent as-is; nothing here parses or validates it.
             */
            private String total_price;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTotal_price() {
                return total_price;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }
        }

        /**
         * A monthly-rent range; its price value is sent back as the filter ("8" is the client's custom range).
         */
        public static class PriceBean {

            private String name;

            /**
             * A string, so compare it by text, as in price.equals("8"), rather than numerically.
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
    }
}
