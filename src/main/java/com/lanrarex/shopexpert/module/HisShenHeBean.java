package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * Review history of one listing (user.record/index): {"data":[{"title":..,"time":..}]}, newest
 * first as the server sends it.
 */
public class HisShenHeBean {

    /**
     * Nothing here re-sorts the list. Index 0 is the newest only while the server keeps that
     * order.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * What happened at this step, e.g. the review result and its reason.
         */
        private String title;
        /**
         * time is stored as text, as sent, with no parsing.
         */
        private String time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
