/*
 * Carries the dashboard reply as nested plain holders: MineModel wraps one DataBean, which pairs
 * the signed-in user's UserInfoBean with int counters and a list of BackimgBean slides. Every
 * getter returns what its setter stored, with no checks or conversions. Object and list fields
 * stay null and int fields stay 0 until their setters run, so a caller cannot tell an absent
 * counter from a real zero.
 */
package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * Response of the "mine" dashboard call.
 */
public class MineModel {

    /**
     * Null until setData runs; the user, the counters and the slides are all reached through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The user and the counters shown on the dashboard.
     */
    public static class DataBean {

        /**
         * Null when no user was set, so check it before reading any of the user's fields.
         */
        private UserInfoBean userInfo;

        /** Contact views of shops left. */
        private int sureNum;

        /** Contact views of shops used. */
        private int lookNum;

        /** Contact views of demands left. */
        private int msglevel;

        /** Contact views of demands used. */
        private int msglist;

        /**
         * Kept as an int like the other counters, so an unset value reads as 0.
         */
        private int collectionNum;

        /** Browse-history count. */
        private int lljl;

        /**
         * May be null when never set; nothing here guarantees a non-empty list of slides.
         */
        private List<BackimgBean> backimg;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public int getSureNum() {
            return sureNum;
        }

        public void setSureNum(int sureNum) {
            this.sureNum = sureNum;
        }

        public int getLookNum() {
            return lookNum;
        }

        public void setLookNum(int lookNum) {
            this.lookNum = lookNum;
        }

        public int getMsglevel() {
            return msglevel;
        }

        public void setMsglevel(int msglevel) {
            this.msglevel = msglevel;
        }

        public int getMsglist() {
            return msglist;
        }

        public void setMsglist(int msglist) {
            this.msglist = msglist;
        }

        public int getCollectionNum() {
            return collectionNum;
        }

        public void setCollectionNum(int collectionNum) {
            this.collectionNum = collectionNum;
        }

        /**
         * An int count, so a reply without it reads as 0 entries.
         */
        public int getLljl() {
            return lljl;
        }

        public void setLljl(int lljl) {
            this.lljl = lljl;
        }

        public List<BackimgBean> getBackimg() {
            return backimg;
        }

        public void setBackimg(List<BackimgBean> backimg) {
            this.backimg = backimg;
        }

        /**
         * The signed-in user. level is "" for a user without membership; franchisee 0 is not a
         * franchisee; limg is an absolute banner URL.
         */
        public static class UserInfoBean {

            private String headimgurl;

            private String mobile;

            /** Balance, as text. */
            private String fprice;

            private String nickname;

            /** Membership end date. */
            private String shopendtime;

            private String level;

            /** "1" or "2": the kind of user. */
            private String types;

            /**
             * An int, so an unset value reads as 0, the same as the not-a-franchisee case in the
             * class comment.
             */
            private int franchisee;

            /**
             * Stored apart from franchisee; nothing here keeps the two consistent.
             */
            private String franchiseename;

            private String limg;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            /**
             * Returns the balance exactly as stored text; parsing it for arithmetic throws on
             * empty or non-numeric text, so guard first.
             */
            public String getFprice() {
                return fprice;
            }

            public void setFprice(String fprice) {
                this.fprice = fprice;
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

            /**
             * Compare as text such as "1", not as a number; nothing here rules out other values or
             * null.
             */
            public String getTypes() {
                return types;
            }

            public void setTypes(String types) {
                this.types = types;
            }

            public int getFranchisee() {
                return franchisee;
            }

            public void setFranchisee(int franchisee) {
                this.franchisee = franchisee;
            }

            public String getFranchiseename() {
                return franchiseename;
            }

            public void setFranchiseename(String franchiseename) {
                this.franchiseename = franchiseename;
            }

            public String getLimg() {
                return limg;
            }

            public void setLimg(String limg) {
                this.limg = limg;
            }
        }

        /**
         * A banner slide of the "mine" page; its name selects what a click opens.
         */
        public static class BackimgBean {

            private String img;

            /**
             * Callers compare this raw text to choose the click target; no fixed set of values is
             * defined here.
             */
            private String name;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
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
