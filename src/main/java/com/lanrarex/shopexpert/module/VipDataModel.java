/*
 * Holds the membership purchase page's payload: one block describing the user and a list of
 * packages. The screen shows the user block as a header, lists the packages, and marks one of them
 * through the select flag. That flag lives only on the client, since each parse resets it to
 * false. All money and count values are strings, so no numeric checks happen here.
 */
package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * 会员购买 page: the user's membership state and the packages of one kind (转铺 or 求铺).
 */
public class VipDataModel {

    /**
     * Null until set; check it before reading userinfo or list.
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
         * A single object, not a list, that describes the current user.
         */
        private UserinfoBean userinfo;
        /**
         * May be null or empty when no packages are offered; the screen must handle that before
         * indexing into it.
         */
        private List<ListBean> list;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserinfoBean userinfo) {
            this.userinfo = userinfo;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * yprice is the user's balance, passed on to the pay screen.
         */
        public static class UserinfoBean {

            /**
             * Avatar and nickname are taken as sent and may be null.
             */
            private String headimgurl;
            private String nickname;
            /**
             * End time of the membership as a string, with no date parsing here.
             */
            private String shopendtime;
            /**
             * Level as a string, so compare it as text.
             */
            private String level;
            /**
             * A string, so a caller that checks whether it covers a price must parse both values
             * itself.
             */
            private String yprice;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getShopendtime() {
                return shopendtime;
            }

            public void setShopendtime(String shopendtime) {
                this.shopendtime = shopendtime;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getYprice() {
                return yprice;
            }

            public void setYprice(String yprice) {
                this.yprice = yprice;
            }
        }

        /**
         * One package: cknums entries may be viewed during longtime days. select is UI state only.
         */
        public static class ListBean {

            /**
             * An int, 0 if absent, which identifies the package chosen for the order.
             */
            private int id;
            private String name;
            /**
             * Price as text, shown and passed on without conversion.
             */
            private String prices;
            /**
             * Count and duration are strings. For example, cknums "30" with longtime "90" reads as
             * 30 views within 90 days.
             */
            private String cknums;
            private String longtime;
            /**
             * Defaults to false on every parse, and nothing in this class keeps only one package
             * selected, so the screen must clear the others itself.
             */
            private boolean select;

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

            public String getPrices() {
                return prices;
            }

            public void setPrices(String prices) {
                this.prices = prices;
            }

            public String getCknums() {
                return cknums;
            }

            public void setCknums(String cknums) {
                this.cknums = cknums;
            }

            public String getLongtime() {
                return longtime;
            }

            public void setLongtime(String longtime) {
                this.longtime = longtime;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
