/*
 * Carries the settings screen's payload: three page links and two report contacts, all plain
 * strings. Nothing here checks or builds them. A link the response leaves out reads as null, so
 * any code that opens a page or dials must check it first.
 */
package com.lanrarex.shopexpert.module;

/**
 * 设置 (user.Setup/index): the pages the settings screen opens and the report contacts.
 */
public class SetupBean {

    /**
     * Null until set, for example when the response has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each field is a String taken as sent. There are no defaults, and the getters return null for
     * absent keys.
     */
    public static class DataBean {
        /**
         * 新版本介绍 page link
         */
        private String xbbts;
        /**
         * 帮助中心 page link
         */
        private String bzzx;
        /**
         * 特色功能 page link
         */
        private String tsgn;
        /**
         * 举报 phone
         */
        private String tel;
        /**
         * 举报 mailbox
         */
        private String mailbox;

        public String getXbbts() {
            return xbbts;
        }

        public void setXbbts(String xbbts) {
            this.xbbts = xbbts;
        }

        public String getBzzx() {
            return bzzx;
        }

        public void setBzzx(String bzzx) {
            this.bzzx = bzzx;
        }

        public String getTsgn() {
            return tsgn;
        }

        public void setTsgn(String tsgn) {
            this.tsgn = tsgn;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getMailbox() {
            return mailbox;
        }

        public void setMailbox(String mailbox) {
            this.mailbox = mailbox;
        }
    }
}
