/*
 * Holds the message summary under data: for system messages and for service notices, the newest
 * title and an unread count.
 */
package com.lanrarex.shopexpert.module;

/**
 * Response of the message summary call.
 */
public class MessageBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Newest title and unread count of the system messages (x) and the service notices (f).
     */
    public static class DataBean {

        private String xtitle;

        /**
         * Unread system messages; 0 when absent, which reads the same as nothing unread.
         */
        private int xsum;

        /**
         * Newest notice title; null when missing.
         */
        private String ftitle;

        /**
         * Unread service notices, 0 by default; as an int it has no null case to handle.
         */
        private int fsum;

        public String getXtitle() {
            return xtitle;
        }

        public void setXtitle(String xtitle) {
            this.xtitle = xtitle;
        }

        public int getXsum() {
            return xsum;
        }

        public void setXsum(int xsum) {
            this.xsum = xsum;
        }

        public String getFtitle() {
            return ftitle;
        }

        public void setFtitle(String ftitle) {
            this.ftitle = ftitle;
        }

        public int getFsum() {
            return fsum;
        }

        public void setFsum(int fsum) {
            this.fsum = fsum;
        }
    }
}
